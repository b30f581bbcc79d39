/*
 * Drives the customers page through the inherited on and printed helpers, runs navigation actions
 * of customCommitBean and reads back the session and request values they set, first on a clean
 * transaction and then after an edit that leaves it dirty.
 */
package com.jallaza.checkpoint.example;

import static org.junit.jupiter.api.Assertions.assertEquals;
import static org.junit.jupiter.api.Assertions.assertTrue;

import org.junit.jupiter.api.Test;

/** Job 7: CustomCommitBean.navigate* go to their module unless the transaction (isDirtyAppModule) has unsaved changes. */
class NavigationTest extends LoggedInPageTest {
    private static final String PAGE = "customersFrPageDef";

    @Test
    void navigationSetsTheModuleWhenNothingIsUnsaved() {
        // One request runs the action and prints both session values, so the printed lines belong
        // to the same outcome; Customers should give menu name Customers and selected link 3.
        String customers = on(PAGE, "action #{customCommitBean.navigateCustomers}; print #{sessionScope.menuN}; print #{sessionScope.selectedLink}");
        assertTrue(customers.startsWith("> page") && customers.contains("\noutcome: toCustomers\n"), customers);
        assertEquals("Customers", printed(customers, "#{sessionScope.menuN}"));
        assertEquals("3", printed(customers, "#{sessionScope.selectedLink}"));
        String invoice = on(PAGE, "action #{customCommitBean.navigateSInvoice}; print #{requestScope.transType}; print #{sessionScope.menuN}");
        assertTrue(invoice.contains("\noutcome: toSalesInvoice\n"), invoice);
        assertEquals("1", printed(invoice, "#{requestScope.transType}"));
        assertEquals("Sales invoice", printed(invoice, "#{sessionScope.menuN}"));
    }

    @Test
    void unsavedChangesKeepTheUserOnThePage() {
        // Setting the phone field without saving makes the transaction dirty before
        // navigateProducts runs, and the warning branch depends on that.
        String out = on(PAGE, "set CustPhone=0790000000; action #{customCommitBean.navigateProducts}; print #{customCommitBean.isDirty}; " +
                        "print #{sessionScope.menuN}");
        assertTrue(out.contains("message WARN: There are unsaved changes: save or undo them first.\n") && !out.contains("outcome:"), out);
        assertEquals("true", printed(out, "#{customCommitBean.isDirty}"));
        // "null" shows that the refused navigation left menuN unset rather than setting it for
        // products.
        assertEquals("null", printed(out, "#{sessionScope.menuN}"));
    }
}
