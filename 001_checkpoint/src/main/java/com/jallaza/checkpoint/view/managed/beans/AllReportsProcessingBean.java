/*
 * Runs report operations for the sales pages. calculetSalesTransSummary reaches into another
 * page's binding container and executes that page's two summary operations.
 * searchForPoolProdOrCustWithDatesAction collects the start and end dates and the customer,
 * product and pool ids from the current bindings, plus the organisation id from userInfo. It then
 * fills the parameters of searchForProdCustOrPoolSales and executes it.
 */
package com.jallaza.checkpoint.view.managed.beans;

import com.jallaza.checkpoint.view.utils.ADFUtils;

import java.sql.Timestamp;
import java.text.SimpleDateFormat;
import java.util.Calendar;
import java.util.Map;

import oracle.binding.BindingContainer;
import oracle.binding.OperationBinding;
import oracle.jbo.domain.Date;

public class AllReportsProcessingBean {
    
    /**
     * The operations run against the other page's bindings; their results are not returned or read
     * here.
     */
    public void calculetSalesTransSummary() {
        BindingContainer allCustomersSalesTransPageDef =
            ADFUtils.getBindingsContOfOtherPage("com_jallaza_retail_view_allCustomersSalesTransPageDef");
        OperationBinding getViewObjectAttrSummaryOrderNet =
            allCustomersSalesTransPageDef.getOperationBinding("getViewObjectAttrSummaryOrderNet");
        OperationBinding getViewObjectAttrSummaryPayedAmount =
            allCustomersSalesTransPageDef.getOperationBinding("getViewObjectAttrSummaryPayedAmount");
        getViewObjectAttrSummaryOrderNet.execute();
        getViewObjectAttrSummaryPayedAmount.execute();
    }
    
    public String searchForPoolProdOrCustWithDatesAction(){
        try{
            SimpleDateFormat defaultDateFormat = new SimpleDateFormat("dd/MM/yyyy");
            OperationBinding searchForProdCustOrPoolSales = ADFUtils.findOperation("searchForProdCustOrPoolSales");
            Map map = searchForProdCustOrPoolSales.getParamsMap();
            Date stDate = (Date) ADFUtils.getBoundAttributeValue("StartDate");
            Date edDate = (Date) ADFUtils.getBoundAttributeValue("EndDate");
            Integer custId = (Integer) ADFUtils.getBoundAttributeValue("CustomerId");
            Integer prodId = (Integer) ADFUtils.getBoundAttributeValue("ProductId");
            Integer polId = (Integer) ADFUtils.getBoundAttributeValue("PoolId");
            Integer orgId = (Integer) ADFUtils.resolvEl("#{userInfo.orgId}");
            Calendar calendarStart = Calendar.getInstance();
            Calendar calendarEnd = Calendar.getInstance();
            // A null start falls back to a fixed far-past date, which in practice leaves no lower
            // limit.
            if (stDate == null){
                calendarStart.setTime(defaultDateFormat.parse("01/01/1900"));
            }else{
                calendarStart.setTime(stDate.getValue());
            }
            
             // A null end falls back to a fixed far-future date. A given end is moved forward one
             // day, so end day 10 is sent as day 11, while the fallback is not shifted.
             if (edDate == null){
                 calendarEnd.setTime(defaultDateFormat.parse("01/01/2900"));
             }else{
                 calendarEnd.setTime(edDate.getValue());
                 calendarEnd.add(Calendar.DATE, 1);
             }
            
            Date finalStart = new Date(new Timestamp(calendarStart.getTime().getTime()));
            Date finalEnd = new Date(new Timestamp(calendarEnd.getTime().getTime()));
            System.out.println("finalStart = " + finalStart);
            System.out.println("finalEnd = " + finalEnd);
            // These keys must match the operation's parameter names, including the trailing
            // underscore.
            map.put("bindStartDate_",finalStart);
            map.put("bindEndDate_",finalEnd);
            map.put("bindCustId_",custId);
            map.put("bindProdId_",prodId);
            map.put("bindPoolId_",polId);
            map.put("bindOrgId_",orgId);
            searchForProdCustOrPoolSales.execute();

        }catch( Exception e){
            // Any failure, such as a bad cast or a parse error, is printed and swallowed, so the
            // user sees no message.
            e.printStackTrace();
        }
        // Returning null keeps JSF on the current page.
        return null;
    }

}
