/*
 * Exercises the edit template bean on the customers page: the record buttons, save, delete,
 * rollback, back and the report actions. Every request carries the template's attributes through
 * #{requestScope.attrs}. template sends the full attribute map, while withAttrs sends only the
 * keys given, so an absent or changed key shows how the bean reacts to it. Customers are named
 * with System.nanoTime so each run's rows are distinct, and rows reaching the database are checked
 * or deleted by SQL afterwards. In the first test the navigation and delete depend on the record
 * saved just before them.
 */
package com.jallaza.checkpoint.example;

import static org.junit.jupiter.api.Assertions.assertEquals;
import static org.junit.jupiter.api.Assertions.assertNotEquals;
import static org.junit.jupiter.api.Assertions.assertTrue;

import org.junit.jupiter.api.Test;

/** Job 13: EditTemplateBean on the customers page; the template's attributes come as #{attrs}. */
class EditTemplateTest extends LoggedInPageTest {
    /**
     * Full attribute map: CreateInsert and Delete as operations, toCustomers as the back outcome
     * and an empty print method name.
     */
    private static final String ATTRS = "set #{requestScope.attrs}=#{{'pageDefinitionName':'com_jallaza_retail_view_customersFrPageDef'," +
        "'backOnly':'false','createOpName':'CreateInsert','deleteOpName':'Delete','backAction':'toCustomers','reportsPrintBtnMethodName':''}}; ";

    /**
     * Puts the full attribute map ahead of the request's own clauses.
     */
    private String template(String clauses) {
        return on("customersFrPageDef", ATTRS + clauses);
    }

    /**
     * Sends only the given attributes, so every key left out is absent for the bean.
     */
    private String withAttrs(String attrs, String clauses) {
        return on("customersFrPageDef", "set #{requestScope.attrs}=#{{" + attrs + "}}; " + clauses);
    }

    /**
     * Runs one navigation action and returns the name of the customer that is then current.
     */
    private String name(String action) {
        String out = template("action #{editTemplateBean." + action + "}; print #{bindings.CustName.inputValue}");
        return printed(out, "#{bindings.CustName.inputValue}");
    }

    @Test
    void insertSaveNavigateDeleteAndBack() throws Exception {
        // After the insert the printed flags must show first disabled and next enabled.
        String inserted = template("listener #{editTemplateBean.insertRecordActionListener} ActionEvent; " +
                                   "print #{editTemplateBean.firstOperationEnabled}; print #{editTemplateBean.nextOperationEnabled}");
        assertEquals("false", printed(inserted, "#{editTemplateBean.firstOperationEnabled}"));
        assertEquals("true", printed(inserted, "#{editTemplateBean.nextOperationEnabled}"));
        // Saving the new row with no name must fail with both error messages and commit nothing.
        String refused = template("listener #{editTemplateBean.saveActionListener} ActionEvent");
        assertTrue(refused.contains("message ERROR: The record cannot be saved: check its values (a required one may be missing, or one already used by another record).\n" +
                                    "message ERROR: The changes were not saved.\n"), refused);
        String customer = "Template " + System.nanoTime();
        String saved = template("set CustName=" + customer + "; listener #{editTemplateBean.saveActionListener} ActionEvent; " +
                                "print #{bindings.CustomerId.inputValue}");
        assertTrue(saved.contains("message INFO: Saved successfully.\n"), saved);
        String id = printed(saved, "#{bindings.CustomerId.inputValue}");
        // After lastAction, next is off and previous on.
        String last = template("action #{editTemplateBean.lastAction}; print #{editTemplateBean.nextOperationEnabled}; " +
                               "print #{editTemplateBean.previousOperationEnabled}");
        assertEquals("false", printed(last, "#{editTemplateBean.nextOperationEnabled}"));
        assertEquals("true", printed(last, "#{editTemplateBean.previousOperationEnabled}"));
        // The saved customer is expected first in the page's order: first shows it, next leaves it
        // and previous comes back, leaving it current for the delete.
        assertEquals(customer, name("firstAction"));
        assertNotEquals(customer, name("nextAction"));
        assertEquals(customer, name("previousAction"));
        // The delete only reaches the database through the save, which the SQL count then checks.
        String deleted = template("listener #{editTemplateBean.deleteRecord} ActionEvent; listener #{editTemplateBean.saveActionListener} ActionEvent");
        assertTrue(deleted.contains("message INFO: Saved successfully.\n"), deleted);
        assertEquals(0, count("select count(*) from customers where customer_id = " + id));
        // The back action must yield the backAction outcome.
        assertTrue(template("action #{editTemplateBean.backEditTemplate_action}").contains("\noutcome: toCustomers\n"));
    }

    @Test
    void technicalInfoAndProgramReports() {
        // The technical info must open in a new window through a script.
        String info = template("listener #{editTemplateBean.openTechnicalInfoAtNewWindowActionListener} ActionEvent");
        assertTrue(info.contains("shows: script window.open('/checkpoint/faces/shared/pages/techInfo.jspx'"), info);
        // funcId 4 picks the program whose reports the popup fetch loads; running then opens the
        // report servlet URL carrying the user and org.
        String report = template("set #{pageFlowScope.funcId}=4; listener #{editTemplateBean.reportfuncPopupFetchListener} PopupFetchEvent; " +
                                 "listener #{editTemplateBean.runReportActionListener} ActionEvent");
        assertTrue(report.contains("shows: script window.open('http://203.0.113.10:7001/reports/rwservlet?report=Customers&H_USER=1&H_ORG=1&"), report);
        // With a print method name given, the run must print the page instead of calling the
        // report servlet.
        String custom = withAttrs("'reportsPrintBtnMethodName':'customCommitBean.PrintThisPage'",
                                  "listener #{editTemplateBean.runReportActionListener} ActionEvent");
        assertTrue(custom.contains("shows: script window.print();\n") && !custom.contains("rwservlet"), custom);
    }

    /** A pre-save method that fails stops the save; the report run is the one chosen in the program reports' table. */
    @Test
    void failedPreSaveMethodAndChosenProgramReport() throws Exception {
        // A new row is inserted first so the save below has a record to save.
        template("listener #{editTemplateBean.insertRecordActionListener} ActionEvent");
        String customer = "PreSave " + System.nanoTime();
        // A pre-save method that throws must stop the save: only the not-saved error appears and
        // no customer row exists.
        String stopped = withAttrs("'preSaveMethodName':'homeBean.throwExceptionAction'", "set CustName=" + customer +
                                   "; listener #{editTemplateBean.saveActionListener} ActionEvent");
        assertTrue(stopped.contains("message ERROR: The changes were not saved.\n") && !stopped.contains("Saved successfully"), stopped);
        assertEquals(0, count("select count(*) from customers where cust_name = '" + customer + "'"));
        // Rolls the unsaved row back so the report requests start without it.
        template("listener #{editTemplateBean.rollbackActionListener} ActionEvent");
        // Adds a report for menu 4, the funcId used below; its id is the row key the selection
        // listener takes.
        int report = count("insert into adm_prog_reports (name, report_title_en, menu_id, system_id) values ('CustomerBalances', " +
                           "'Customer balances', 4, 1) returning id");
        try {
            String chosen = template("set #{pageFlowScope.funcId}=4; listener #{editTemplateBean.reportfuncPopupFetchListener} PopupFetchEvent; " +
                                     "listener #{editTemplateBean.progReportsSelectionListener} SelectionEvent t1 " + report +
                                     "; listener #{editTemplateBean.runReportActionListener} ActionEvent");
            // The run must use the chosen report's name in the servlet URL.
            assertTrue(chosen.contains("rwservlet?report=CustomerBalances&"), chosen);
        } finally {
            // Removes the added report even when an assertion fails.
            sql("delete from adm_prog_reports where id = " + report);
        }
    }

    @Test
    void rollbackUnlessBackOnlyAndMissingTemplateAttributes() {
        // With backOnly true the rollback must leave the pending edit, so the binding stays dirty.
        String kept = withAttrs("'backOnly':'true'", "set CustPhone=0790000000; listener #{editTemplateBean.rollbackActionListener} ActionEvent; " +
                                "print #{customCommitBean.isDirty}");
        assertEquals("true", printed(kept, "#{customCommitBean.isDirty}"));
        // With the full map (backOnly false) the same rollback discards the edit.
        String undone = template("listener #{editTemplateBean.rollbackActionListener} ActionEvent; print #{customCommitBean.isDirty}");
        assertEquals("false", printed(undone, "#{customCommitBean.isDirty}"));
        // This map sets only createOpName, so each of the four actions must report its own error
        // and the back action gives no outcome.
        String missing = withAttrs("'createOpName':'CreateRow'", "listener #{editTemplateBean.rollbackActionListener} ActionEvent; " +
                                   "listener #{editTemplateBean.insertRecordActionListener} ActionEvent; listener #{editTemplateBean.deleteRecord} ActionEvent; " +
                                   "action #{editTemplateBean.backEditTemplate_action}");
        assertTrue(missing.contains("message ERROR: error at rollback operation , be sure there is operation at page defination named Rollback\n" +
                                    "message ERROR: Missing CreateInsert operation\nmessage ERROR: Missing Delete operation\n" +
                                    "message ERROR: dev error : add backAction attribute at page\n") && !missing.contains("outcome:"), missing);
    }
}
