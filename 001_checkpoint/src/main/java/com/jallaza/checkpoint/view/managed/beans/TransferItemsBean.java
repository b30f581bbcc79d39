/*
 * Runs the transferItems1 operation binding from a page action and shows its result code as a
 * localized info message. When a code comes back, it also blanks the five transfer form fields
 * through EL.
 */
package com.jallaza.checkpoint.view.managed.beans;

import com.jallaza.checkpoint.view.utils.ADFUtils;
import com.jallaza.checkpoint.view.utils.CheckpointUtils;

import java.util.Map;

import javax.faces.application.FacesMessage;

import oracle.adf.model.BindingContext;
import oracle.binding.BindingContainer;
import oracle.binding.OperationBinding;

public class TransferItemsBean {
    public BindingContainer getBindings() {
        return BindingContext.getCurrent().getCurrentBindingsEntry();
    }

    public TransferItemsBean() {
        super();
    }

    /**
     * Expects the operation to return a Map holding resCode and resDesc. The navigation outcome is
     * the two strings joined, so resCode "A1" with resDesc "done" gives "A1done".
     */
    public String transferAction() {
        BindingContainer bindings = getBindings();
        OperationBinding operationBinding = bindings.getOperationBinding("transferItems1");
        Map result = (Map) operationBinding.execute();
        System.out.println("result.get(\"resCode\") == " +result.get("resCode"));
        // The code is also the resource bundle key for the message text. The form is cleared only
        // when a code is present.
        if(result.get("resCode")!=null){
            ADFUtils.showMessage(FacesMessage.SEVERITY_INFO, ADFUtils.ManualGetStringFromBundle((String) result.get("resCode")));
            clearForm();
        }
        return ((String) result.get("resCode")) + ((String) result.get("resDesc"));
    }
    /**
     * Writes null into each bound input so the next transfer starts from empty fields.
     */
    private void clearForm(){
        CheckpointUtils.setEl("#{bindings.ProductName.inputValue}",null);
        CheckpointUtils.setEl("#{bindings.UnitId.inputValue}",null);
        CheckpointUtils.setEl("#{bindings.WarehouseFromName.inputValue}",null);
        CheckpointUtils.setEl("#{bindings.WarehouseToName.inputValue}",null);
        CheckpointUtils.setEl("#{bindings.Quantity.inputValue}",null);
    }
}
