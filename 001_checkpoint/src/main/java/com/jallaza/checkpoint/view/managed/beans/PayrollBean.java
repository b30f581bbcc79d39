/*
 * Drives a payroll entry popup p1. One action creates a row and opens the popup, one commits and
 * refreshes the payroll type list before closing it, and one rolls back and closes.
 * calcSalaryAction recalculates PayrollAmount through the calcSalAfterAbsence operation. It keeps
 * the base salary across repeated runs by remembering both the base and the last written result.
 */
package com.jallaza.checkpoint.view.managed.beans;

import com.jallaza.checkpoint.view.utils.ADFUtils;
import com.jallaza.checkpoint.view.utils.JSFUtils;

import java.math.BigDecimal;
import java.text.DecimalFormat;
import java.text.DecimalFormatSymbols;
import java.util.Locale;
import java.util.Map;

import oracle.adf.model.BindingContext;
import oracle.adf.view.rich.component.rich.RichPopup;
import oracle.adf.view.rich.component.rich.input.RichInputListOfValues;
import oracle.binding.BindingContainer;
import oracle.binding.OperationBinding;
import oracle.jbo.domain.TimestampLTZ;

public class PayrollBean {
  /**
   * salary is the base amount sent to the calculation; calculatedAmount is the last PayrollAmount
   * this bean wrote back.
   */
  private BigDecimal salary;
  private BigDecimal calculatedAmount;
  
  public BindingContainer getBindings() {
    return BindingContext.getCurrent().getCurrentBindingsEntry();
  }

  /**
   * The popup closes only when Rollback1 reports no errors; otherwise it stays open showing the
   * pending row.
   */
  public String newPayrollAction() {
    BindingContainer bindings = getBindings();
    OperationBinding operationBinding = bindings.getOperationBinding("Rollback1");
    operationBinding.execute();
    if (!operationBinding.getErrors().isEmpty()) {
        return null;
    }
    RichPopup p1 =
        (RichPopup)JSFUtils.findComponentInRoot("p1");
    p1.cancel();    
    return null;
  }

  public String saveNewPayrollAction() {
    BindingContainer bindings = getBindings();
    OperationBinding operationBinding = bindings.getOperationBinding("Commit1");
    operationBinding.execute();
    if (!operationBinding.getErrors().isEmpty()) {
        return null;
    }
    // Repainting the list of values after the commit lets it pick up the saved data without a full
    // page refresh.
    RichInputListOfValues payrollTypeNameLov =
        (RichInputListOfValues)JSFUtils.findComponentInRoot("payrollTypeNameId");
    ADFUtils.addPartialTarget(payrollTypeNameLov);
    RichPopup p1 =
        (RichPopup)JSFUtils.findComponentInRoot("p1");
    p1.cancel();    
    return null;
  }

  public String openNewPayrollsPopupAction() {
    BindingContainer bindings = getBindings();
    OperationBinding operationBinding = bindings.getOperationBinding("Createwithparameters");
    operationBinding.execute();
    if (!operationBinding.getErrors().isEmpty()) {
        return null;
    }
    RichPopup p1 =
        (RichPopup)JSFUtils.findComponentInRoot("p1");
       p1.show(new RichPopup.PopupHints());
    return null;
  }

  public String calcSalaryAction() {
      DecimalFormat df = new DecimalFormat("#.##", DecimalFormatSymbols.getInstance(Locale.US));
      if(ADFUtils.getBoundAttributeValue("EmployeeId")!=null && ADFUtils.getBoundAttributeValue("PayrollDate")!=null && ADFUtils.getBoundAttributeValue("PayrollAmount")!=null){
            BigDecimal emplId=(BigDecimal)ADFUtils.getBoundAttributeValue("EmployeeId");
            TimestampLTZ payrollDate=(TimestampLTZ)ADFUtils.getBoundAttributeValue("PayrollDate");
            BigDecimal payrollAMount=(BigDecimal)ADFUtils.getBoundAttributeValue("PayrollAmount");
            // If PayrollAmount still equals the last calculated value, the user has not edited it
            // and the earlier base is reused. For example, typing 3000 may write back 2800, and a
            // second run still sends 3000; typing 3500 makes 3500 the new base.
            if(calculatedAmount==null || payrollAMount.compareTo(calculatedAmount)!=0){
                salary=payrollAMount;
            }
            OperationBinding op=ADFUtils.findOperation("calcSalAfterAbsence");
            Map map = op.getParamsMap();
            // The month length is always passed as 31 days.
            map.put("monthDays",Integer.valueOf("31"));
            map.put("salary",salary.doubleValue());
            map.put("payrollDate", payrollDate);
            map.put("empId", emplId);
            map.put("orgId",ADFUtils.resolvEl("#{userInfo.orgId}"));
            
            
            Double  calculated=(Double)op.execute();
            // Rounds to at most two decimals with a dot separator so new Double can parse the
            // text; 2793.5483 becomes "2793.55". Reading the value back makes calculatedAmount
            // match what the binding actually stored.
            ADFUtils.setBoundAttributeValue("PayrollAmount", new Double(df.format(calculated)));
            calculatedAmount=(BigDecimal)ADFUtils.getBoundAttributeValue("PayrollAmount");
          
      }
      return null;
  }
}
