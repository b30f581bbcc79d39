package com.jallaza.checkpoint.example;

import static org.junit.jupiter.api.Assertions.assertEquals;
import static org.junit.jupiter.api.Assertions.assertTrue;

import org.junit.jupiter.api.Test;

/** Job 14: the commit and rollback buttons of CustomCommitBean and UnitConversionBean. */
class CommitButtonsTest extends LoggedInPageTest {
    private static final String PAGE = "customersFrPageDef";

    @Test
    void commitWithAndWithoutMessageThenRollbackButtons() throws Exception {
        on(PAGE, "action #{bindings.CreateInsert.execute}");
        // The nanoTime suffix makes the name differ on every run, so a row left by an earlier run
        // cannot be taken for this one.
        String customer = "Buttons " + System.nanoTime();
        String saved = on(PAGE, "set CustName=" + customer + "; action #{customCommitBean.doCommit}; print #{bindings.CustomerId.inputValue}");
        assertTrue(saved.contains("message INFO: Saved successfully.\n"), saved);
        // The new customer's id keys the database check near the end of the test.
        String id = printed(saved, "#{bindings.CustomerId.inputValue}");
        String quiet = on(PAGE, "set CustPhone=1; action #{customCommitBean.doCommitWithoutMessage}");
        // The quiet commit must print no message line at all, not even an INFO one.
        assertTrue(!quiet.contains("message"), quiet);
        String undone = on(PAGE, "set CustPhone=2; action #{customCommitBean.doRollback}; print #{bindings.CustPhone.inputValue}; " +
                           "print #{customCommitBean.isDirty}");
        // The phone is back at 1, the value the quiet commit saved, so the rollback dropped only
        // the unsaved 2.
        assertEquals("1", printed(undone, "#{bindings.CustPhone.inputValue}"));
        assertEquals("false", printed(undone, "#{customCommitBean.isDirty}"));
        // the "rollback" buttons commit first, then press the page's rollback button (cb8 on this page)
        String pressed = on(PAGE, "set CustPhone=3; action #{customCommitBean.customersRollback}; print #{bindings.CustPhone.inputValue}; " +
                            "print #{customCommitBean.isDirty}");
        // The 3 survives the "rollback" and, as the count below shows, is in the database: this
        // method commits before it rolls back.
        assertEquals("3", printed(pressed, "#{bindings.CustPhone.inputValue}"));
        assertEquals("false", printed(pressed, "#{customCommitBean.isDirty}"));
        assertEquals(1, count("select count(*) from customers where customer_id = " + id + " and cust_phone = '3'"));
        // Deletes the test customer and commits, so the shared data goes back to what the other
        // tests expect.
        on(PAGE, "action #{bindings.masterDeleteOp.execute}; action #{bindings.Commit.execute}");
    }

    /** The supplier opening-balance "rollback" method saves the new balance first, as the customer one does. */
    @Test
    void supplierOpeningRollbackMethodSavesTheBalanceFirst() throws Exception {
        on("suppliersFrPageDef", "action #{customCommitBean.navigateSuppOpening}");
        host.request("action #{bindings.CreateInsert.execute}");
        // The modulo keeps the net small while still varying per run, and the +1 keeps it above
        // zero; the count and the delete below match only this row.
        String net = "" + (System.nanoTime() % 100000 + 1);
        host.request("set SupplierId=2; set OrderNet=" + net + "; action #{customCommitBean.SuppOpenRollback}");
        try {
            assertEquals(1, count("select count(*) from purchase_trans where transaction_type = 7 and supplier_id = 2 and order_net = " + net));
        } finally {
            // Runs even when the count fails, so the balance row never stays behind.
            sql("delete from purchase_trans where transaction_type = 7 and supplier_id = 2 and order_net = " + net);
        }
    }

    /** A change the commit refuses (a product without its name) is undone by the button the page's rollback method presses. */
    @Test
    void pagesRollbackMethodUndoesWhatTheCommitRefused() {
        assertEquals("true", printed(on("productsPageDef1", "action #{bindings.CreateInsert.execute}; print #{customCommitBean.isDirty}"),
                                     "#{customCommitBean.isDirty}"));
        String out = on("productsPageDef1", "action #{customCommitBean.productsRollback}; print #{customCommitBean.isDirty}");
        // The refusal must reach the page as an ERROR message, not surface as an "error:" line of
        // the host.
        assertTrue(out.contains("message ERROR") && !out.contains("error:"), out);
        assertEquals("false", printed(out, "#{customCommitBean.isDirty}"));
    }

    @Test
    void unitConversionCommitShowsTheSaveOrTheTranslatedError() {
        String page = "unitsConversionFrPageDef";
        // With nothing changed, the commit still reports the save.
        assertTrue(on(page, "action #{unitConversionBean.customCommitAction}").contains("message INFO: Saved successfully.\n"));
        on(page, "action #{bindings.CreateInsert.execute}");
        // A row with only ProductId set is refused; the text checked is the translated message
        // shown to the user.
        String refused = on(page, "set ProductId=1; action #{unitConversionBean.customCommitAction}");
        assertTrue(refused.contains("message ERROR: The record cannot be saved: check its values (a required one may be missing, or one already used by another record).\n") &&
                   !refused.contains("Saved successfully"), refused);
        // The rollback leaves the page clean, dropping the refused row.
        String rolledBack = on(page, "action #{customCommitBean.unitsConversionsRollback}; print #{customCommitBean.isDirty}");
        assertEquals("false", printed(rolledBack, "#{customCommitBean.isDirty}"));
    }
}
