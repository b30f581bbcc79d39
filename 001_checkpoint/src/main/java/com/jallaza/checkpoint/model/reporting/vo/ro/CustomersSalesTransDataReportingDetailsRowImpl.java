package com.jallaza.checkpoint.model.reporting.vo.ro;

import com.jallaza.checkpoint.basic.classes.CheckpointViewRowImpl;

import java.math.BigDecimal;

import oracle.jbo.Row;
import oracle.jbo.RowIterator;
import oracle.jbo.RowSet;
import oracle.jbo.RowSetIterator;
import oracle.jbo.ViewObject;
import oracle.jbo.domain.Date;

/**
 * Row class for a reporting view object. Each attribute is read and written by its position, and
 * each position is an AttributesEnum ordinal.
 */
public class CustomersSalesTransDataReportingDetailsRowImpl extends CheckpointViewRowImpl {


    /**
     * Constant order sets each attribute's index: the index is firstIndex plus the ordinal.
     * Inserting or reordering constants shifts every index after that point.
     */
    public static enum AttributesEnum {
        CustomerId,
        OrderId,
        TransactionType,
        OrderDate,
        OrderNet,
        PayedAmount,
        Balance,
        TransactionTypeNameAr,
        TransactionTypeNameEn,
        TotalSales,
        CustomersDataReportingMaster,
        AllDataOrderDetailsROView,
        SalesTransTypesStaticView;
        static AttributesEnum[] vals = null;
        ;
        private static final int firstIndex = 0;


        public int index() {
            return AttributesEnum.firstIndex() + ordinal();
        }


        public static final int firstIndex() {
            return firstIndex;
        }


        /**
         * With firstIndex 0 and 13 constants, this returns 13.
         */
        public static int count() {
            return AttributesEnum.firstIndex() + AttributesEnum.staticValues().length;
        }


        /**
         * values() returns a fresh copy on every call, so the first copy is cached and shared.
         * Callers must not modify the returned array.
         */
        public static final AttributesEnum[] staticValues() {
            if (vals == null)
                vals = AttributesEnum.values();
            return vals;
        }
    }

    /**
     * Fixed once when the class loads. For example, CUSTOMERID is 0, TOTALSALES is 9 and
     * SALESTRANSTYPESSTATICVIEW is 12.
     */
    public static final int CUSTOMERID = AttributesEnum.CustomerId.index();
    public static final int ORDERID = AttributesEnum.OrderId.index();
    public static final int TRANSACTIONTYPE = AttributesEnum.TransactionType.index();
    public static final int ORDERDATE = AttributesEnum.OrderDate.index();
    public static final int ORDERNET = AttributesEnum.OrderNet.index();
    public static final int PAYEDAMOUNT = AttributesEnum.PayedAmount.index();
    public static final int BALANCE = AttributesEnum.Balance.index();
    public static final int TRANSACTIONTYPENAMEAR = AttributesEnum.TransactionTypeNameAr.index();
    public static final int TRANSACTIONTYPENAMEEN = AttributesEnum.TransactionTypeNameEn.index();
    public static final int TOTALSALES = AttributesEnum.TotalSales.index();
    public static final int CUSTOMERSDATAREPORTINGMASTER = AttributesEnum.CustomersDataReportingMaster.index();
    public static final int ALLDATAORDERDETAILSROVIEW = AttributesEnum.AllDataOrderDetailsROView.index();
    public static final int SALESTRANSTYPESSTATICVIEW = AttributesEnum.SalesTransTypesStaticView.index();


    /**
     * Gets the attribute value for the calculated attribute CustomerId.
     *
     * @return the CustomerId
     */
    public Integer getCustomerId() {
      oracle.jbo.domain.Number tot=new oracle.jbo.domain.Number(0);
      ViewObject vo=getViewObject();
      // A separate iterator walks the rows, so the view object's default iterator keeps its
      // current row.
      RowSetIterator custDetails=vo.createRowSetIterator(null);
      while(custDetails.hasNext()) {
        Row r=custDetails.next();
        // The cast throws ClassCastException if OrderNet holds any type other than BigDecimal.
        BigDecimal orderNet=(BigDecimal )r.getAttribute("OrderNet");
        if(orderNet != null){
          tot=tot.add(orderNet.doubleValue());
          
        }
      }
      // The secondary iterator is closed after every scan so that it does not stay open on the
      // view object.
      custDetails.reset();
      custDetails.closeRowSetIterator();
      System.out.println("Detail tot.doubleValue() = " + tot.doubleValue());
        return (Integer)getAttributeInternal(CUSTOMERID);
    }

    /**
     * Sets <code>value</code> as the attribute value for the calculated attribute CustomerId.
     *
     * @param value value to set the CustomerId
     */
    public void setCustomerId(Integer value) {
        setAttributeInternal(CUSTOMERID, value);
    }

    /**
     * Gets the attribute value for the calculated attribute OrderId.
     *
     * @return the OrderId
     */
    public Long getOrderId() {
        return (Long)getAttributeInternal(ORDERID);
    }

    /**
     * Sets <code>value</code> as the attribute value for the calculated attribute OrderId.
     *
     * @param value value to set the OrderId
     */
    public void setOrderId(Long value) {
        setAttributeInternal(ORDERID, value);
    }

    /**
     * Gets the attribute value for the calculated attribute TransactionType.
     *
     * @return the TransactionType
     */
    public BigDecimal getTransactionType() {
        return (BigDecimal)getAttributeInternal(TRANSACTIONTYPE);
    }

    /**
     * Sets <code>value</code> as the attribute value for the calculated attribute TransactionType.
     *
     * @param value value to set the TransactionType
     */
    public void setTransactionType(BigDecimal value) {
        setAttributeInternal(TRANSACTIONTYPE, value);
    }

    /**
     * Gets the attribute value for the calculated attribute OrderDate.
     *
     * @return the OrderDate
     */
    public Date getOrderDate() {
        return (Date)getAttributeInternal(ORDERDATE);
    }

    /**
     * Sets <code>value</code> as the attribute value for the calculated attribute OrderDate.
     *
     * @param value value to set the OrderDate
     */
    public void setOrderDate(Date value) {
        setAttributeInternal(ORDERDATE, value);
    }

    /**
     * Gets the attribute value for the calculated attribute OrderNet.
     *
     * @return the OrderNet
     */
    public BigDecimal getOrderNet() {
        return (BigDecimal)getAttributeInternal(ORDERNET);
    }

    /**
     * Sets <code>value</code> as the attribute value for the calculated attribute OrderNet.
     *
     * @param value value to set the OrderNet
     */
    public void setOrderNet(BigDecimal value) {
        setAttributeInternal(ORDERNET, value);
    }

    /**
     * Gets the attribute value for the calculated attribute PayedAmount.
     *
     * @return the PayedAmount
     */
    public BigDecimal getPayedAmount() {
        return (BigDecimal)getAttributeInternal(PAYEDAMOUNT);
    }

    /**
     * Sets <code>value</code> as the attribute value for the calculated attribute PayedAmount.
     *
     * @param value value to set the PayedAmount
     */
    public void setPayedAmount(BigDecimal value) {
        setAttributeInternal(PAYEDAMOUNT, value);
    }

    /**
     * Gets the attribute value for the calculated attribute Balance.
     *
     * @return the Balance
     */
    public BigDecimal getBalance() {
        return (BigDecimal)getAttributeInternal(BALANCE);
    }

    /**
     * Sets <code>value</code> as the attribute value for the calculated attribute Balance.
     *
     * @param value value to set the Balance
     */
    public void setBalance(BigDecimal value) {
        setAttributeInternal(BALANCE, value);
    }

    /**
     * Gets the attribute value for the calculated attribute TransactionTypeNameAr.
     *
     * @return the TransactionTypeNameAr
     */
    public String getTransactionTypeNameAr() {
        return (String)getAttributeInternal(TRANSACTIONTYPENAMEAR);
    }

    /**
     * Sets <code>value</code> as the attribute value for the calculated attribute TransactionTypeNameAr.
     *
     * @param value value to set the TransactionTypeNameAr
     */
    public void setTransactionTypeNameAr(String value) {
        setAttributeInternal(TRANSACTIONTYPENAMEAR, value);
    }

    /**
     * Gets the attribute value for the calculated attribute TransactionTypeNameEn.
     *
     * @return the TransactionTypeNameEn
     */
    public String getTransactionTypeNameEn() {
        return (String)getAttributeInternal(TRANSACTIONTYPENAMEEN);
    }

    /**
     * Sets <code>value</code> as the attribute value for the calculated attribute TransactionTypeNameEn.
     *
     * @param value value to set the TransactionTypeNameEn
     */
    public void setTransactionTypeNameEn(String value) {
        setAttributeInternal(TRANSACTIONTYPENAMEEN, value);
    }

    /**
     * Gets the attribute value for the calculated attribute TotalSales.
     *
     * @return the TotalSales
     */
    public Double getTotalSales() {
      // Sums OrderNet over every row of the view object, not only this row, so all rows report the
      // same total. The rows are scanned again on each call. With no rows the result is 0.0.
      oracle.jbo.domain.Number tot=new oracle.jbo.domain.Number(0);
      ViewObject vo=getViewObject();
      RowSetIterator custDetails=vo.createRowSetIterator(null);
      while(custDetails.hasNext()) {
        Row r=custDetails.next();
        BigDecimal orderNet=(BigDecimal )r.getAttribute("OrderNet");
        // A null OrderNet adds nothing. For example, rows holding 100.50, null and 49.50 give
        // 150.0.
        if(orderNet != null){
          tot=tot.add(orderNet.doubleValue());
          
        }
        
      }
      custDetails.reset();
      custDetails.closeRowSetIterator();
      System.out.println("Detail tot.doubleValue() = " + tot.doubleValue());
        return tot.doubleValue();
    }

    /**
     * Sets <code>value</code> as the attribute value for the calculated attribute TotalSales.
     *
     * @param value value to set the TotalSales
     */
    public void setTotalSales(Double value) {
        setAttributeInternal(TOTALSALES, value);
    }

    /**
     * Gets the associated entity CustomersDataReportingMaster {@link Row}.
     *
     * @return the associated entity CustomersDataReportingMaster {@link Row}.
     */
    public Row getCustomersDataReportingMaster() {
        // Master row reached through the CustomersDataReportingMaster link.
        return (Row)getAttributeInternal(CUSTOMERSDATAREPORTINGMASTER);
    }

    /**
     * Sets the master-detail link CustomersDataReportingMaster between this object and {@link Row} object.
     *
     * @param value the {@link Row} object being related to this object.
     */
    public void setCustomersDataReportingMaster(Row value) {
        setAttributeInternal(CUSTOMERSDATAREPORTINGMASTER, value);
    }

    /**
     * Gets the associated entity AllDataOrderDetailsROView {@link RowIterator}.
     *
     * @return the associated entity AllDataOrderDetailsROView {@link RowIterator}.
     */
    public RowIterator getAllDataOrderDetailsROView() {
        // Detail rows reached through the AllDataOrderDetailsROView accessor.
        return (RowIterator)getAttributeInternal(ALLDATAORDERDETAILSROVIEW);
    }

    /**
     * Gets the associated entity SalesTransTypesStaticView {@link RowSet}.
     *
     * @return the associated entity SalesTransTypesStaticView {@link RowSet}.
     */
    public RowSet getSalesTransTypesStaticView() {
        return (RowSet)getAttributeInternal(SALESTRANSTYPESSTATICVIEW);
    }

}
