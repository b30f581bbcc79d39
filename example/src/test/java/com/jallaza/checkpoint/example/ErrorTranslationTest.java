package com.jallaza.checkpoint.example;

import static org.junit.jupiter.api.Assertions.assertTrue;

import org.junit.jupiter.api.Test;

/** Job 17: a database error on the users page's Commit comes back as the bundle's message through CheckpointDCErrorHandler. */
class ErrorTranslationTest extends LoggedInPageTest {
    private static final String PAGE = "page com_jallaza_retail_view_usersFrPageDef; ";

    /** The users page's Commit after an operation (and the values given), rolled back after it. */
    private String commitAfter(String operation, String values) {
        host.request(PAGE + "action #{bindings." + operation + ".execute}");
        String out = host.request(PAGE + values + "action #{customCommitBean.doCommit}");
        // Rolls back in its own request, so the refused changes do not stay in the session for the
        // next call.
        host.request(PAGE + "action #{bindings.Rollback.execute}");
        return out;
    }

    @Test
    void insertBreakingAUniqueKeyIsNotSaved() {
        // UserName admin in org 1 is already taken by the signed-in user, so the unique key
        // breaks.
        String out = commitAfter("CreateInsert", "set UserName=admin; set OrgId=1; ");
        assertTrue(out.contains("message ERROR: The record cannot be saved: check its values (a required one may be missing, or one already used by another record).\n"), out);
        assertTrue(!out.contains("Saved successfully"), out);
    }

    @Test
    void deleteOfAReferencedRowIsNotSaved() {
        // The current system row is referenced by other rows, so the delete is refused.
        String out = commitAfter("DeleteSystem", "");
        assertTrue(out.contains("message ERROR: The record cannot be deleted: other records use it.\n"), out);
    }
}
