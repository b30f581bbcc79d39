/*
 * Drives an add-department popup from the employees page using operations in the current binding
 * container. Createwithparameters creates the row and opens the popup. Rollback1 discards the row
 * and closes the popup. Commit1 saves the row, refreshes the department name list of values and
 * closes the popup. If an operation reports errors, the method returns early and leaves the popup
 * as it was. Every action returns null, so the user stays on the same view.
 */
package com.jallaza.checkpoint.view.managed.beans;

import com.jallaza.checkpoint.view.utils.ADFUtils;
import com.jallaza.checkpoint.view.utils.JSFUtils;

import oracle.adf.model.BindingContext;
import oracle.adf.view.rich.component.rich.RichPopup;
import oracle.adf.view.rich.component.rich.input.RichInputListOfValues;
import oracle.binding.BindingContainer;
import oracle.binding.OperationBinding;

public class EmployeesBean {
    public BindingContainer getBindings() {
        return BindingContext.getCurrent().getCurrentBindingsEntry() ;
    }

    public EmployeesBean() {
    }

    public String openNewDepartmentPopupAction() {
        BindingContainer bindings = getBindings();
        OperationBinding operationBinding = bindings.getOperationBinding("Createwithparameters");
        operationBinding.execute();
        if(!operationBinding.getErrors().isEmpty())
            return null;
        // The popup is looked up by id from the view root. It is opened only after the new row
        // exists, so its fields bind to that row.
        RichPopup p1 = (RichPopup)JSFUtils.findComponentInRoot("addNewDeptPopup");
        p1.show(new RichPopup.PopupHints());
        
        return null;
    }

    public String cancelAction() {
        BindingContainer bindings = getBindings();
        OperationBinding operationBinding = bindings.getOperationBinding("Rollback1");
        operationBinding.execute();
        if(!operationBinding.getErrors().isEmpty())
            return null;
        RichPopup p1 = (RichPopup)JSFUtils.findComponentInRoot("addNewDeptPopup");
        p1.cancel();
        return null;
    }

    public String saveNewDepartmentAction() {
        BindingContainer bindings = getBindings();
        OperationBinding operationBinding = bindings.getOperationBinding("Commit1");
        operationBinding.execute();
        if(!operationBinding.getErrors().isEmpty())
            return null;
        RichInputListOfValues departmentNameLov = (RichInputListOfValues)JSFUtils.findComponentInRoot("departmentNameId");
        // Adding the list of values as a partial target redisplays it with the newly committed
        // department, without a full page refresh.
        ADFUtils.addPartialTarget(departmentNameLov);
        RichPopup p1 = (RichPopup)JSFUtils.findComponentInRoot("addNewDeptPopup");
        p1.cancel();      
        return null;
    }
}
