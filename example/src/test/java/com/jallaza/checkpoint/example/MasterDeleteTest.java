/*
 * Creates and commits a customer, then runs the delete confirmation twice: answering no keeps the
 * row, and answering yes deletes and commits it. Between the steps the test reads
 * sessionScope.masterDeletePageDef, which holds the page key from preparePageDef until the dialog
 * is answered, and counts the row in the database.
 */
package com.jallaza.checkpoint.example;

import static org.junit.jupiter.api.Assertions.assertEquals;
import static org.junit.jupiter.api.Assertions.assertTrue;

import org.junit.jupiter.api.Test;

/** Job 15: the delete button stores its page key (preparePageDef), the popup asks, and yes deletes the master row and commits. */
class MasterDeleteTest extends LoggedInPageTest {
    private static final String PAGE = "customersFrPageDef";

    /**
     * The delBtn pageDef attribute is set before the listener runs so that preparePageDef has a
     * key to store, and the output prints what was stored.
     */
    private String ask() {
        return on(PAGE, "set #{facesContext.viewRoot.findComponent('delBtn').attributes['pageDef']}=customers; " +
                  "listener #{customCommitBean.preparePageDef} ActionEvent delBtn; action #{customCommitBean.showDeleteConfirmationPopup}; " +
                  "print #{sessionScope.masterDeletePageDef}");
    }

    /**
     * The outcome is "yes" or "no"; the printed values show whether the stored key was cleared and
     * the transaction committed.
     */
    private String answer(String outcome) {
        return on(PAGE, "listener #{customCommitBean.deleteConfirmed} DialogEvent deleteConfirmPopup " + outcome +
                  "; print #{sessionScope.masterDeletePageDef}; print #{customCommitBean.isDirty}");
    }

    @Test
    void noKeepsTheRowAndYesDeletesIt() throws Exception {
        on(PAGE, "action #{bindings.CreateInsert.execute}");
        // The new customer's id is read from the output and used in the SQL counts below.
        String id = printed(on(PAGE, "set CustName=Delete " + System.nanoTime() + "; action #{bindings.Commit.execute}; " +
                               "print #{bindings.CustomerId.inputValue}"), "#{bindings.CustomerId.inputValue}");
        String asked = ask();
        assertTrue(asked.contains("shows: popup shown deleteConfirmPopup\n"), asked);
        assertEquals("customers", printed(asked, "#{sessionScope.masterDeletePageDef}"));
        assertEquals("null", printed(answer("no"), "#{sessionScope.masterDeletePageDef}"));
        assertEquals(1, count("select count(*) from customers where customer_id = " + id));
        // The confirmation is asked again because answering no cleared the stored key.
        ask();
        String yes = answer("yes");
        assertEquals("null", printed(yes, "#{sessionScope.masterDeletePageDef}"));
        // With isDirty false and the count at 0, the delete was committed and not only removed in
        // memory.
        assertEquals("false", printed(yes, "#{customCommitBean.isDirty}"));
        assertEquals(0, count("select count(*) from customers where customer_id = " + id));
    }
}
