/*
 * Drives the employees page to create an employee, add a department from its popup and commit,
 * then checks in the database that the employee is joined to that department. It then opens the
 * popup again and cancels it, and checks that the typed name never reaches the database. Each
 * request returns text, and the test looks in it for "shows:" lines. The rows it made are deleted
 * as it goes.
 */
package com.jallaza.checkpoint.example;

import static org.junit.jupiter.api.Assertions.assertEquals;
import static org.junit.jupiter.api.Assertions.assertTrue;

import org.junit.jupiter.api.Test;

/** Job 33: EmployeesBean's new-department popup, saved and cancelled. */
class EmployeesTest extends LoggedInPageTest {
    private static final String PAGE = "emplyeesFrPageDef";

    @Test
    void newDepartmentSavedOrCancelled() throws Exception {
        // The nanoTime suffix makes the name unique to this run, so the counts below see only this
        // run's rows and the deletes remove only them.
        String name = "Finance " + System.nanoTime();
        // CreateInsert gives EmployeeName a new row to be set on before the popup opens.
        on(PAGE, "action #{bindings.CreateInsert.execute}");
        assertTrue(on(PAGE, "set EmployeeName=Clerk of " + name + "; action #{employeesBean.openNewDepartmentPopupAction}")
                   .contains("shows: popup shown addNewDeptPopup\n"));
        String saved = on(PAGE, "set DepartmentName=" + name + "; action #{employeesBean.saveNewDepartmentAction}");
        // Save must both refresh departmentNameId and close the popup, in that order.
        assertTrue(saved.contains("shows: partial target departmentNameId\nshows: popup cancelled addNewDeptPopup\n"), saved);
        on(PAGE, "set DepartmentId=0; action #{bindings.Commit.execute}"); // the new department heads the list
        // The join proves that the committed employee points at the department made in the popup,
        // not merely that both rows exist.
        assertEquals(1, count("select count(*) from employees e join departments d on d.department_id = e.department_id " +
                              "where e.employee_name = 'Clerk of " + name + "' and d.department_name = '" + name + "'"));
        // The employee row is removed first because it refers to the department deleted at the
        // end.
        sql("delete from employees where employee_name = 'Clerk of " + name + "'");
        on(PAGE, "action #{employeesBean.openNewDepartmentPopupAction}");
        // The " cancelled" suffix gives the cancelled text its own name, so the count of 0 below
        // can tell whether it was saved.
        String cancelled = on(PAGE, "set DepartmentName=" + name + " cancelled; action #{employeesBean.cancelAction}");
        assertTrue(cancelled.contains("shows: popup cancelled addNewDeptPopup\n") && !cancelled.contains("partial target"), cancelled);
        // The department saved earlier belongs to org 1, the org that signIn puts in userInfo.
        assertEquals(1, count("select count(*) from departments where department_name = '" + name + "' and org_id = 1"));
        assertEquals(0, count("select count(*) from departments where department_name = '" + name + " cancelled'"));
        sql("delete from departments where department_name = '" + name + "'");
    }
}
