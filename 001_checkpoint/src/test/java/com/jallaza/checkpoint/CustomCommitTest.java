/*
 * Checks that customCommit returns COMMIT_FAILED, rather than throwing, for a new product unit
 * without a name. It returns COMMIT_SUCCEEDED once the name is set, and again after the unit is
 * removed.
 */
package com.jallaza.checkpoint;

import static org.junit.jupiter.api.Assertions.assertEquals;

import oracle.jbo.Row;
import oracle.jbo.ViewObject;

import org.junit.jupiter.api.Test;

/** CheckpointAM.customCommit answers whether the commit worked. */
class CustomCommitTest extends AmTestBase {
    @Test
    void customCommitSucceedsOrReportsTheFailure() {
        ViewObject units = am.findViewObject("LookupsAM.ProductUnitsView");
        Row unit = units.createRow();
        units.insertRow(unit);
        unit.setAttribute("OrgId", 1);
        assertEquals("COMMIT_FAILED", am.customCommit());
        unit.setAttribute("UnitName", "Pallet " + System.nanoTime());
        assertEquals("COMMIT_SUCCEEDED", am.customCommit());
        unit.remove();
        assertEquals("COMMIT_SUCCEEDED", am.customCommit());
    }
}
