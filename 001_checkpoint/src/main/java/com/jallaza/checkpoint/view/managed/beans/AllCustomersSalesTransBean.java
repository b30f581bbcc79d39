/*
 * Handles the search on the customers' sales transactions report and supplies two summary totals
 * to the page. processTransFilterQuery takes the OrderDate range from the query and rejects a
 * missing or reversed range with a message from the bundle. Otherwise it moves the bound end date
 * forward a day, runs the query through the page binding and pushes fresh totals into two output
 * components. The getters fetch the same totals by running the summary operations again on each
 * read.
 */
package com.jallaza.checkpoint.view.managed.beans;

import com.jallaza.checkpoint.view.utils.ADFUtils;
import com.jallaza.checkpoint.view.utils.JSFUtils;

import java.sql.Timestamp;
import java.text.DecimalFormat;
import java.util.Calendar;
import java.util.List;

import javax.faces.application.FacesMessage;

import oracle.adf.view.rich.component.rich.output.RichOutputText;
import oracle.adf.view.rich.event.QueryEvent;
import oracle.adf.view.rich.model.AttributeCriterion;
import oracle.adf.view.rich.model.AttributeDescriptor;
import oracle.adf.view.rich.model.ConjunctionCriterion;
import oracle.adf.view.rich.model.Criterion;
import oracle.adf.view.rich.model.QueryDescriptor;
import oracle.jbo.ViewObject;
import oracle.jbo.domain.Date;
import oracle.jbo.domain.Number;

public class AllCustomersSalesTransBean {

    private Number orderNetOutput, payedAmountOutput;
    DecimalFormat decimalFormat = new DecimalFormat("#,###,##");

    public AllCustomersSalesTransBean() {
        super();
    }

    /**
     * Expects the OrderDate criterion to carry two values, from and to. Every criterion is cast to
     * AttributeCriterion, and if several name OrderDate, the last one wins.
     */
    public void processTransFilterQuery(QueryEvent queryEvent) {
        QueryDescriptor qd = queryEvent.getDescriptor();
        ConjunctionCriterion conCrit = qd.getConjunctionCriterion();
        List<Criterion> criterionList = conCrit.getCriterionList();
        Date fromDate = null;
        Date toDate = null;

        for (Criterion criterion : criterionList) {
            AttributeDescriptor attrDescriptor =
                ((AttributeCriterion) criterion).getAttribute();

            if ((attrDescriptor.getName()).equalsIgnoreCase("OrderDate")) {
                fromDate =
                        (Date) ((AttributeCriterion) criterion).getValues().get(0);
                toDate =
                        (Date) ((AttributeCriterion) criterion).getValues().get(1);
            }
        }
        
        // Both bounds are required; if either is null, the missing-date message is shown and no
        // query runs.
        if (fromDate != null && toDate != null) {
            // Equal dates pass; only a start later than the end is refused.
            if (fromDate.compareTo(toDate) > 0) {
                ADFUtils.showMessage(FacesMessage.SEVERITY_ERROR,
                                     ADFUtils.ManualGetStringFromBundle("START_DATE_BEFORE_END_DATE"));
            } else {

                ViewObject vo = ADFUtils.findIterator("CustomersSalesTransDataReportingDetails1Iterator").getViewObject();

                Calendar calendar = Calendar.getInstance();
                // Reads the end date already bound on the view object, not toDate, and adds one
                // day, so an end of day 10 is bound as day 11.
                calendar.setTime(((Date) vo.getNamedWhereClauseParam("bindEndDate")).getValue());
                calendar.add(Calendar.DATE, 1);
                vo.setNamedWhereClauseParam("bindEndDate", new Date(new Timestamp(calendar.getTime().getTime())));
                // The query runs after the bind change, so it uses the shifted end date.
                ADFUtils.invokeEL("#{bindings.CustomersSalesTransDataReportingDetailsCriteriaQuery.processQuery}",
                                  new Class[] { QueryEvent.class },
                                  new Object[] { queryEvent });
                // The totals are fetched after the query so that they reflect the filtered rows.
                Number orderNetSummary = (Number)ADFUtils.executeOperation("getViewObjectAttrSummaryOrderNet");
                Number payedAmountSummary = (Number)ADFUtils.executeOperation("getViewObjectAttrSummaryPayedAmount");
                
                // Finds the two outputs by component id. Adding them as partial targets repaints
                // them in this request without a full page refresh.
                RichOutputText orderNetOutputText = (RichOutputText)JSFUtils.findComponentInRoot("ot6");
                RichOutputText payedAmountOutputText = (RichOutputText)JSFUtils.findComponentInRoot("ot7");
                  
                orderNetOutputText.setValue(orderNetSummary);
                payedAmountOutputText.setValue(payedAmountSummary);
                
                  ADFUtils.addPartialTarget(orderNetOutputText);
                  ADFUtils.addPartialTarget(payedAmountOutputText);
            }
        } else {
            ADFUtils.showMessage(FacesMessage.SEVERITY_ERROR,
                                 ADFUtils.ManualGetStringFromBundle("MISSING_START_OR_END_DATE"));
        }
    }

    public void setOrderNetOutput(Number orderNetOutput) {
        this.orderNetOutput = orderNetOutput;
    }

    /**
     * Runs the summary operation on every read rather than returning the stored field.
     */
    public Number getOrderNetOutput() {
        return (Number)ADFUtils.executeOperation("getViewObjectAttrSummaryOrderNet");
    }

    public void setPayedAmountOutput(Number payedAmountOutput) {
        this.payedAmountOutput = payedAmountOutput;
    }

    /**
     * Same as the order net getter, but for the paid amount summary operation.
     */
    public Number getPayedAmountOutput() {
        return (Number)ADFUtils.executeOperation("getViewObjectAttrSummaryPayedAmount");
    }


}
