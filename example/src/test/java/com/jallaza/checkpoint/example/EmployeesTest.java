package com.jallaza.checkpoint.example;

import static org.junit.jupiter.api.Assertions.assertEquals;
import static org.junit.jupiter.api.Assertions.assertTrue;

import org.junit.jupiter.api.Test;

/** Job 33: EmployeesBean's new-department popup, saved and cancelled. */
class EmployeesTest extends LoggedInPageTest {
    private static final String PAGE = "emplyeesFrPageDef";

    @Test
    void newDepartmentSavedOrCancelled() throws Exception {
        String name = "Finance " + System.nanoTime();
        assertTrue(on(PAGE, "action #{employeesBean.openNewDepartmentPopupAction}").contains("shows: popup shown addNewDeptPopup\n"));
        String saved = on(PAGE, "set DepartmentName=" + name + "; action #{employeesBean.saveNewDepartmentAction}");
        assertTrue(saved.contains("shows: partial target departmentNameId\nshows: popup cancelled addNewDeptPopup\n"), saved);
        on(PAGE, "action #{employeesBean.openNewDepartmentPopupAction}");
        String cancelled = on(PAGE, "set DepartmentName=" + name + " cancelled; action #{employeesBean.cancelAction}");
        assertTrue(cancelled.contains("shows: popup cancelled addNewDeptPopup\n") && !cancelled.contains("partial target"), cancelled);
        assertEquals(1, count("select count(*) from departments where department_name = '" + name + "' and org_id = 1"));
        assertEquals(0, count("select count(*) from departments where department_name = '" + name + " cancelled'"));
        sql("delete from departments where department_name = '" + name + "'");
    }
}
