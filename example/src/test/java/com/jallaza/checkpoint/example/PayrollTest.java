/*
 * Exercises the payroll page's salary calculation and its popup for adding a payroll type. calc
 * sets employee, date and amount, runs calcSalaryAction and returns the amount field as printed
 * afterwards, so the tests compare the recalculated salary with the amount entered. The popup test
 * saves a new type and commits a payroll row that uses it. It then checks in the database that the
 * type was stored for org 1 and that a cancelled type was not, and deletes its rows afterwards.
 */
package com.jallaza.checkpoint.example;

import static org.junit.jupiter.api.Assertions.assertEquals;
import static org.junit.jupiter.api.Assertions.assertTrue;

import org.junit.jupiter.api.Test;

/** Job 32: PayrollBean's salary after absence (CheckpointAM.calcSalAfterAbsence) and its new-payroll-type popup. */
class PayrollTest extends LoggedInPageTest {
    private static final String PAGE = "payrollFrPageDef";

    /**
     * The amount is set in the same request as the action, so each call starts from the value
     * given here; "null" leaves no amount.
     */
    private String calc(String employee, String date, String amount) {
        return printed(on(PAGE, "set EmployeeId=" + employee + "; set PayrollDate=" + date + "; set PayrollAmount=" + amount +
                          "; action #{payrollBean.calcSalaryAction}; print #{bindings.PayrollAmount.inputValue}"),
                       "#{bindings.PayrollAmount.inputValue}");
    }

    @Test
    void salaryLessAbsenceDaysAndAmountsReceivedInTheMonth() {
        // isNewRow reports false before CreateInsert and true right after it in the same page
        // state.
        assertEquals("false", printed(on(PAGE, "print #{bindings.isNewRow.execute()}"), "#{bindings.isNewRow.execute()}"));
        assertEquals("true", printed(on(PAGE, "action #{bindings.CreateInsert.execute}; print #{bindings.isNewRow.execute()}"),
                                     "#{bindings.isNewRow.execute()}"));
        assertEquals("691.94", calc("1", "2025-01-01", "900"));
        // Employee 2 keeps 750 but comes back as "750.0", which shows the calculation ran; with no
        // employee, on the next line, the amount comes back exactly as entered.
        assertEquals("750.0", calc("2", "2025-01-01", "750"));
        assertEquals("750", calc("null", "2025-01-01", "750"));
    }

    /** A second calculation starts again from the salary entered; without an amount there is nothing to calculate. */
    @Test
    void calculatedAgainOrWithoutAnAmount() {
        assertEquals("691.94", calc("1", "2025-01-01", "900"));
        // Running the action again without entering a new amount still gives 691.94, not a further
        // reduction of it.
        assertEquals("691.94", printed(on(PAGE, "action #{payrollBean.calcSalaryAction}; print #{bindings.PayrollAmount.inputValue}"),
                                       "#{bindings.PayrollAmount.inputValue}"));
        assertEquals("null", calc("1", "2025-01-01", "null"));
    }

    @Test
    void newPayrollTypeSavedOrCancelled() throws Exception {
        String name = "Overtime " + System.nanoTime();
        assertTrue(on(PAGE, "action #{payrollBean.openNewPayrollsPopupAction}").contains("shows: popup shown p1\n"));
        String saved = on(PAGE, "set PayrollTypeName=" + name + "; action #{payrollBean.saveNewPayrollAction}");
        assertTrue(saved.contains("shows: partial target payrollTypeNameId\nshows: popup cancelled p1\n"), saved);
        on(PAGE, "action #{bindings.CreateInsert.execute}"); // a payroll row of the new type, the last of the list
        on(PAGE, "set EmployeeId=2; set PayrollDate=2031-03-01; set PayrollAmount=100; " +
                 "set PayrollType=#{bindings.PayrollType.items.size() - 1}; action #{bindings.Commit.execute}");
        // The shared fragment matches payroll rows by the new type's name, and it is used once to
        // count them and once to delete them.
        String ofType = " from payroll where payroll_type in (select payroll_type_id from payroll_types where payroll_type_name = '" + name + "')";
        assertEquals(1, count("select count(*)" + ofType));
        // The payroll row is deleted here, before the type it refers to is deleted at the end.
        sql("delete" + ofType);
        on(PAGE, "action #{payrollBean.openNewPayrollsPopupAction}");
        String cancelled = on(PAGE, "set PayrollTypeName=" + name + " cancelled; action #{payrollBean.newPayrollAction}");
        assertTrue(cancelled.contains("shows: popup cancelled p1\n") && !cancelled.contains("partial target"), cancelled);
        assertEquals(1, count("select count(*) from payroll_types where payroll_type_name = '" + name + "' and org_id = 1"));
        // The query has no org filter, so the cancelled name must not exist for any org;
        // newPayrollAction closed the popup without saving it.
        assertEquals(0, count("select count(*) from payroll_types where payroll_type_name = '" + name + " cancelled'"));
        sql("delete from payroll_types where payroll_type_name = '" + name + "'");
    }
}
