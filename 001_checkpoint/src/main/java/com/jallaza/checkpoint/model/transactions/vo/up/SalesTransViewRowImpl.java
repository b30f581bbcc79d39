/*
 * Row class for one sales transaction, backed by the single entity usage at index 0. Each accessor
 * reads or writes its attribute by an integer index taken from an AttributesEnum constant. Three
 * methods derive money values from a total and a discount percent: setDiscountPercent and
 * processTotals use OrderTotalTrans, processDiscount uses OrderTotal, and all of them round
 * through the shared dc formatter before storing DiscountValue and OrderNet. getRowStatus and
 * getCheckRowStatus both report the backing entity's state rather than a stored value.
 */
package com.jallaza.checkpoint.model.transactions.vo.up;

import com.jallaza.checkpoint.basic.classes.CheckpointViewRowImpl;
import com.jallaza.checkpoint.model.eo.SalesTransImpl;
import com.jallaza.checkpoint.model.transactions.vo.up.common.SalesTransViewRow;

import java.math.BigDecimal;
import java.text.DecimalFormat;
import java.text.DecimalFormatSymbols;
import java.util.Locale;

import oracle.jbo.RowIterator;
import oracle.jbo.RowSet;
import oracle.jbo.domain.DBSequence;
import oracle.jbo.domain.TimestampLTZ;

public class SalesTransViewRowImpl extends CheckpointViewRowImpl implements SalesTransViewRow {
  
  /**
   * Formats to at most two fraction digits with no grouping, using US symbols so the decimal
   * separator is always a dot whatever the default locale; that is what lets new
   * BigDecimal(String) parse the result. For example 33.3333 becomes "33.33" and 170.0 becomes
   * "170".
   */
  private DecimalFormat dc = new DecimalFormat("#.##", DecimalFormatSymbols.getInstance(Locale.US));
  /**
   * AttributesEnum: enum for identifying attributes and accessors.
   */
  public enum AttributesEnum {
    OrderId,
    OrderDate,
    OrderMode,
    CustomerId,
    OrderStatus,
    OrderTotal,
    DiscountPercent,
    DiscountValue,
    OrderNet,
    PayedAmount,
    PayRefInvoice,
    PaymentMethodId,
    CheckNumber,
    BankAccount,
    BranchName,
    PaymentDescription,
    CustomerName,
    OrderTotalTrans,
    TransactionType,
    OrgId,
    TransactionNotes,
    SumItemsDelQuant,
    Due,
    TempDue,
    RowStatus,
    SalesOrderItemsView,
    SalesOrderItemsView13,
    CustomersView1,
    OrderModesStaticView1,
    PaymentMethodsView1;
    /**
     * Cache of values(), filled on the first staticValues() call, so later calls skip the array
     * copy that values() makes.
     */
    private static AttributesEnum[] vals = null;
    private static final int firstIndex = 0;
    
    /**
     * With firstIndex 0 the index equals the ordinal, so OrderId is 0 and PaymentMethodsView1 is
     * 29. These indexes are what getAttributeInternal and setAttributeInternal receive, so
     * inserting or reordering a constant shifts every later accessor onto a different attribute.
     */
    public int index() {
      return AttributesEnum.firstIndex() + ordinal();
    }
    
    public static final int firstIndex() {
      return firstIndex;
    }
    
    /**
     * There are 30 constants, so with firstIndex 0 this returns 30.
     */
    public static int count() {
      return AttributesEnum.firstIndex() + AttributesEnum.staticValues().length;
    }
    
    public static final AttributesEnum[] staticValues() {
      if (vals == null) {
        vals = AttributesEnum.values();
      }
      return vals;
    }
  }
  
  /**
   * Entity usage index passed to getEntity; this row has only this one backing entity.
   */
  public static final int ENTITY_SALESTRANS = 0;
  
  /**
   * These index constants are fixed during class initialization from the enum ordinals and hold
   * their values after that.
   */
  public static final int ORDERID = AttributesEnum.OrderId.index();
  
  public static final int ORDERDATE = AttributesEnum.OrderDate.index();
  
  public static final int ORDERMODE = AttributesEnum.OrderMode.index();
  
  public static final int CUSTOMERID = AttributesEnum.CustomerId.index();
  
  public static final int ORDERSTATUS = AttributesEnum.OrderStatus.index();
  
  public static final int ORDERTOTAL = AttributesEnum.OrderTotal.index();
  
  public static final int DISCOUNTPERCENT = AttributesEnum.DiscountPercent.index();
  
  public static final int DISCOUNTVALUE = AttributesEnum.DiscountValue.index();
  
  public static final int ORDERNET = AttributesEnum.OrderNet.index();
  
  public static final int PAYEDAMOUNT = AttributesEnum.PayedAmount.index();
  
  public static final int PAYREFINVOICE = AttributesEnum.PayRefInvoice.index();
  
  public static final int PAYMENTMETHODID = AttributesEnum.PaymentMethodId.index();
  
  public static final int CHECKNUMBER = AttributesEnum.CheckNumber.index();
  
  public static final int BANKACCOUNT = AttributesEnum.BankAccount.index();
  
  public static final int BRANCHNAME = AttributesEnum.BranchName.index();
  
  public static final int PAYMENTDESCRIPTION = AttributesEnum.PaymentDescription.index();
  
  public static final int CUSTOMERNAME = AttributesEnum.CustomerName.index();
  
  public static final int ORDERTOTALTRANS = AttributesEnum.OrderTotalTrans.index();
  
  public static final int TRANSACTIONTYPE = AttributesEnum.TransactionType.index();
  
  public static final int ORGID = AttributesEnum.OrgId.index();
  
  public static final int TRANSACTIONNOTES = AttributesEnum.TransactionNotes.index();
  
  public static final int SUMITEMSDELQUANT = AttributesEnum.SumItemsDelQuant.index();
  
  public static final int DUE = AttributesEnum.Due.index();
  
  public static final int TEMPDUE = AttributesEnum.TempDue.index();
  
  public static final int ROWSTATUS = AttributesEnum.RowStatus.index();
  
  public static final int SALESORDERITEMSVIEW = AttributesEnum.SalesOrderItemsView.index();
  
  public static final int SALESORDERITEMSVIEW13 = AttributesEnum.SalesOrderItemsView13.index();
  
  public static final int CUSTOMERSVIEW1 = AttributesEnum.CustomersView1.index();
  
  public static final int ORDERMODESSTATICVIEW1 = AttributesEnum.OrderModesStaticView1.index();
  
  public static final int PAYMENTMETHODSVIEW1 = AttributesEnum.PaymentMethodsView1.index();
  
  /**This is the default constructor.
   */
  public SalesTransViewRowImpl() {
  }
  
  /**
   * @return the associated entity SalesTransImpl.
   */
  public SalesTransImpl getSalesTrans() {
    // Cast to the concrete entity class so callers can use its own methods.
    return (SalesTransImpl) getEntity(ENTITY_SALESTRANS);
  }
  
  /**
   * Gets the OrderId attribute.
   * @return the OrderId
   */
  public DBSequence getOrderId() {
    return (DBSequence) getAttributeInternal(ORDERID);
  }
  
  /**
   * Sets <code>value</code> as attribute value for OrderId.
   * @param value value to set the OrderId
   */
  public void setOrderId(DBSequence value) {
    setAttributeInternal(ORDERID, value);
  }
  
  public TimestampLTZ getOrderDate() {
    return (TimestampLTZ) getAttributeInternal(ORDERDATE);
  }
  
  public void setOrderDate(TimestampLTZ value) {
    setAttributeInternal(ORDERDATE, value);
  }
  
  public String getOrderMode() {
    return (String) getAttributeInternal(ORDERMODE);
  }
  
  public void setOrderMode(String value) {
    setAttributeInternal(ORDERMODE, value);
  }
  
  public Integer getCustomerId() {
    return (Integer) getAttributeInternal(CUSTOMERID);
  }
  
  public void setCustomerId(Integer value) {
    setAttributeInternal(CUSTOMERID, value);
  }
  
  public Integer getOrderStatus() {
    return (Integer) getAttributeInternal(ORDERSTATUS);
  }
  
  public void setOrderStatus(Integer value) {
    setAttributeInternal(ORDERSTATUS, value);
  }
  
  public BigDecimal getOrderTotal() {
    return (BigDecimal) getAttributeInternal(ORDERTOTAL);
  }
  
  public void setOrderTotal(BigDecimal value) {
    setAttributeInternal(ORDERTOTAL, value);
  }
  
  public BigDecimal getDiscountPercent() {
    return (BigDecimal) getAttributeInternal(DISCOUNTPERCENT);
  }
  
  /**
   * The percent is stored first. DiscountValue and OrderNet are recomputed only when both the new
   * percent and OrderTotalTrans are non-null; clearing the percent to null leaves the earlier
   * DiscountValue and OrderNet in place.
   */
  public void setDiscountPercent(BigDecimal value) {
    setAttributeInternal(DISCOUNTPERCENT, value);
    if (value != null && this.getOrderTotalTrans() != null) {
      // Arithmetic runs in double and is rounded only when formatted. Example: OrderTotalTrans 200
      // and percent 15 give discVal 30 and net 170.
      double discVal = (this.getOrderTotalTrans().doubleValue() * value.doubleValue())/100;
      double net = this.getOrderTotalTrans().doubleValue() - discVal;
      // Format then parse, so the stored BigDecimal carries at most two fraction digits, for
      // example "30" and "170".
      this.setDiscountValue(new BigDecimal(dc.format(discVal)));
      this.setOrderNet(new BigDecimal(dc.format(net)));
    }
  }
  
  public BigDecimal getDiscountValue() {
    return (BigDecimal) getAttributeInternal(DISCOUNTVALUE);
  }
  
  public void setDiscountValue(BigDecimal value) {
    setAttributeInternal(DISCOUNTVALUE, value);
  }
  
  public BigDecimal getOrderNet() {
    return (BigDecimal) getAttributeInternal(ORDERNET);
  }
  
  public void setOrderNet(BigDecimal value) {
    setAttributeInternal(ORDERNET, value);
  }
  
  public BigDecimal getPayedAmount() {
    return (BigDecimal) getAttributeInternal(PAYEDAMOUNT);
  }
  
  public void setPayedAmount(BigDecimal value) {
    setAttributeInternal(PAYEDAMOUNT, value);
  }
  
  public BigDecimal getPayRefInvoice() {
    return (BigDecimal) getAttributeInternal(PAYREFINVOICE);
  }
  
  public void setPayRefInvoice(BigDecimal value) {
    setAttributeInternal(PAYREFINVOICE, value);
  }
  
  public BigDecimal getPaymentMethodId() {
    return (BigDecimal) getAttributeInternal(PAYMENTMETHODID);
  }
  
  public void setPaymentMethodId(BigDecimal value) {
    setAttributeInternal(PAYMENTMETHODID, value);
  }
  
  public String getCheckNumber() {
    return (String) getAttributeInternal(CHECKNUMBER);
  }
  
  public void setCheckNumber(String value) {
    setAttributeInternal(CHECKNUMBER, value);
  }
  
  public String getBankAccount() {
    return (String) getAttributeInternal(BANKACCOUNT);
  }
  
  public void setBankAccount(String value) {
    setAttributeInternal(BANKACCOUNT, value);
  }
  
  public String getBranchName() {
    return (String) getAttributeInternal(BRANCHNAME);
  }
  
  public void setBranchName(String value) {
    setAttributeInternal(BRANCHNAME, value);
  }
  
  public String getPaymentDescription() {
    return (String) getAttributeInternal(PAYMENTDESCRIPTION);
  }
  
  public void setPaymentDescription(String value) {
    setAttributeInternal(PAYMENTDESCRIPTION, value);
  }
  
  public oracle.jbo.domain.Number getOrderTotalTrans() {
    return (oracle.jbo.domain.Number) getAttributeInternal(ORDERTOTALTRANS);
  }
  
  /**
   * Setting the transaction total does not by itself update OrderTotal, DiscountValue or OrderNet;
   * processTotals copies and derives those.
   */
  public void setOrderTotalTrans(oracle.jbo.domain.Number value) {
    setAttributeInternal(ORDERTOTALTRANS, value);
  }
  
  public Integer getTransactionType() {
    return (Integer) getAttributeInternal(TRANSACTIONTYPE);
  }
  
  public void setTransactionType(Integer value) {
    setAttributeInternal(TRANSACTIONTYPE, value);
  }
  
  public Integer getOrgId() {
    return (Integer) getAttributeInternal(ORGID);
  }
  
  public void setOrgId(Integer value) {
    setAttributeInternal(ORGID, value);
  }
  
  public String getTransactionNotes() {
    return (String) getAttributeInternal(TRANSACTIONNOTES);
  }
  
  public void setTransactionNotes(String value) {
    setAttributeInternal(TRANSACTIONNOTES, value);
  }
  
  public oracle.jbo.domain.Number getSumItemsDelQuant() {
    return (oracle.jbo.domain.Number) getAttributeInternal(SUMITEMSDELQUANT);
  }
  
  public void setSumItemsDelQuant(oracle.jbo.domain.Number value) {
    setAttributeInternal(SUMITEMSDELQUANT, value);
  }
  
  /**
   * Due and TempDue are held as Double, unlike the BigDecimal money attributes above.
   */
  public Double getDue() {
    return (Double) getAttributeInternal(DUE);
  }
  
  public void setDue(Double value) {
    setAttributeInternal(DUE, value);
  }
  
  public Double getTempDue() {
    return (Double) getAttributeInternal(TEMPDUE);
  }
  
  public void setTempDue(Double value) {
    setAttributeInternal(TEMPDUE, value);
  }
  
  public Integer getRowStatus() {
    // The stored RowStatus attribute is never read: the value is the backing entity's current
    // state byte, widened to a new Integer on every call.
    byte entityState = this.getEntity(ENTITY_SALESTRANS).getEntityState();
    return new Integer(entityState);
  }
  
  /**
   * Gets the associated SalesOrderItemsView rows.
   * @return the SalesOrderItemsView
   */
  public RowIterator getSalesOrderItemsView() {
    // Detail rows reached through the SalesOrderItemsView accessor attribute, typed as a
    // RowIterator.
    return (RowIterator) getAttributeInternal(SALESORDERITEMSVIEW);
  }
  
  /**
   * Gets the associated SalesOrderItemsView13 rows.
   * @return the SalesOrderItemsView13
   */
  public RowIterator getSalesOrderItemsView13() {
    return (RowIterator) getAttributeInternal(SALESORDERITEMSVIEW13);
  }
  
  public String getCustomerName() {
    return (String) getAttributeInternal(CUSTOMERNAME);
  }
  
  public void setCustomerName(String value) {
    setAttributeInternal(CUSTOMERNAME, value);
  }
  
  /**
   * Gets the view accessor row set CustomersView1.
   * @return the CustomersView1
   */
  public RowSet getCustomersView1() {
    return (RowSet) getAttributeInternal(CUSTOMERSVIEW1);
  }
  
  /**
   * Gets the view accessor row set OrderModesStaticView1.
   * @return the OrderModesStaticView1
   */
  public RowSet getOrderModesStaticView1() {
    return (RowSet) getAttributeInternal(ORDERMODESSTATICVIEW1);
  }
  
  /**
   * Gets the view accessor row set PaymentMethodsView1.
   * @return the PaymentMethodsView1
   */
  public RowSet getPaymentMethodsView1() {
    return (RowSet) getAttributeInternal(PAYMENTMETHODSVIEW1);
  }
  
  /**
   * Returns the same entity state as getRowStatus, through the interface method.
   */
  @Override
  public Integer getCheckRowStatus() {
    byte entityState = this.getEntity(ENTITY_SALESTRANS).getEntityState();
    return new Integer(entityState);
  }
  
  @Override
  public void processTotals() {
    // When OrderTotalTrans is null nothing changes at all. Otherwise OrderTotal becomes its
    // BigDecimal value, and OrderNet is then either derived from the percent or equal to
    // OrderTotal.
    if (this.getOrderTotalTrans() != null) {
      this.setOrderTotal(this.getOrderTotalTrans().bigDecimalValue());
      if (this.getDiscountPercent() != null ) {
        // Same value as getOrderTotalTrans(), read directly by index.
        oracle.jbo.domain.Number totTrans = (oracle.jbo.domain.Number)this.getAttributeInternal(ORDERTOTALTRANS);
        // Example: a total of 120.50 with percent 10 gives discVal 12.05 and net 108.45.
        double discVal = (totTrans.doubleValue() * this.getDiscountPercent().doubleValue())/100;
        double net = totTrans.doubleValue() - discVal;
        this.setDiscountValue(new BigDecimal(dc.format(discVal)));
        // In the branch below, with no percent, DiscountValue keeps whatever it held before; only
        // OrderNet is reset to OrderTotal.
        this.setOrderNet(new BigDecimal(dc.format(net)));
      }
      else this.setOrderNet(this.getOrderTotal());
    }
  }
  
  @Override
  public void processDiscount() {
    // Only a percent strictly above zero applies a discount; null, zero or a negative percent all
    // take the else branch. In the discount branch OrderTotal must be non-null, because
    // doubleValue() is called on it.
    if (this.getDiscountPercent() != null && this.getDiscountPercent().compareTo(new BigDecimal(0)) > 0) {
      // Unlike processTotals, this one works from OrderTotal, not OrderTotalTrans. Example:
      // OrderTotal 99.99 and percent 10 give discVal about 9.999, stored as "10", and net about
      // 89.991, stored as "89.99".
      double discVal = (this.getOrderTotal().doubleValue() * this.getDiscountPercent().doubleValue())/100;
      double net = this.getOrderTotal().doubleValue() - discVal;
      this.setDiscountValue(new BigDecimal(dc.format(discVal)));
      this.setOrderNet(new BigDecimal(dc.format(net)));
    }else{
      // Without a discount the discount value is forced to zero and OrderNet copies OrderTotal,
      // which may be null.
      this.setDiscountValue(new BigDecimal(0));
      this.setOrderNet(this.getOrderTotal());
    }
  }
}
