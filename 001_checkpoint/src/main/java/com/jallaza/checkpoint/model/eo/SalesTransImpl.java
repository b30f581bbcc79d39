package com.jallaza.checkpoint.model.eo;

import com.jallaza.checkpoint.basic.classes.CheckpointEntityImpl;

import java.math.BigDecimal;

import oracle.jbo.Key;
import oracle.jbo.RowIterator;
import oracle.jbo.domain.DBSequence;
import oracle.jbo.domain.TimestampLTZ;
import oracle.jbo.server.EntityDefImpl;
import oracle.jbo.server.TransactionEvent;

// ---------------------------------------------------------------------
// ---    Custom code may be added to this class.
// ---    Warning: Do not modify method signatures of generated methods.
// ---------------------------------------------------------------------
public class SalesTransImpl extends CheckpointEntityImpl 
{
  /**
   * Each constant's ordinal is the attribute index used by getAttributeInternal and
   * setAttributeInternal. Declaration order must therefore match the attribute order of the entity
   * definition, and inserting or moving a constant shifts every later index. The 22 constants give
   * indexes 0 to 21; for example, TransactionType is 16.
   */
  public enum AttributesEnum
  {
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
    TransactionType,
    OrgId,
    TransactionNotes,
    SalesOrderItems,
    Customers,
    PaymentMethods;
    /**
     * This field is package-visible, so other classes in this package can read or reset the cache.
     * staticValues refills it whenever it is null.
     */
    static AttributesEnum[] vals = null;
    private static final int firstIndex = 0;

    public int index()
    {
      return firstIndex() + ordinal();
    }

    public static final int firstIndex()
    {
      return firstIndex;
    }

    public static int count()
    {
      // With firstIndex 0, this equals the number of constants, 22.
      return firstIndex() + AttributesEnum.staticValues().length;
    }

    /**
     * values() returns a new array on every call, so one array is cached and shared with every
     * caller. Without synchronization, concurrent first calls may each store an array, but both
     * hold the same constants.
     */
    public static final AttributesEnum[] staticValues()
    {
      if (vals == null)
      {
        vals = AttributesEnum.values();
      }
      return vals;
    }
  }
  /**
   * These are resolved once when the class loads, so they change whenever the enum order changes.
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
  public static final int TRANSACTIONTYPE = AttributesEnum.TransactionType.index();
  public static final int ORGID = AttributesEnum.OrgId.index();
  public static final int TRANSACTIONNOTES = AttributesEnum.TransactionNotes.index();
  public static final int SALESORDERITEMS = AttributesEnum.SalesOrderItems.index();
  public static final int CUSTOMERS = AttributesEnum.Customers.index();
  public static final int PAYMENTMETHODS = AttributesEnum.PaymentMethods.index();

  /**
   * This is the default constructor (do not remove).
   */
  public SalesTransImpl()
  {
  }

  /**
   * @return the definition object for this instance class.
   */
  public static synchronized EntityDefImpl getDefinitionObject()
  {
    // The string must match the full name of the entity definition. A renamed package or
    // definition no longer resolves.
    return EntityDefImpl.findDefObject("com.jallaza.checkpoint.model.eo.SalesTrans");
  }

  /**
   * Gets the attribute value for OrderId, using the alias name OrderId.
   * @return the value of OrderId
   */
  public DBSequence getOrderId()
  {
    // OrderId is a DBSequence, so a new row carries a temporary value until it is posted and
    // refreshed from the database.
    return (DBSequence) getAttributeInternal(ORDERID);
  }

  /**
   * Sets <code>value</code> as the attribute value for OrderId.
   * @param value value to set the OrderId
   */
  public void setOrderId(DBSequence value)
  {
    setAttributeInternal(ORDERID, value);
  }

  /**
   * Gets the attribute value for OrderDate, using the alias name OrderDate.
   * @return the value of OrderDate
   */
  public TimestampLTZ getOrderDate()
  {
    return (TimestampLTZ) getAttributeInternal(ORDERDATE);
  }

  /**
   * Sets <code>value</code> as the attribute value for OrderDate.
   * @param value value to set the OrderDate
   */
  public void setOrderDate(TimestampLTZ value)
  {
    setAttributeInternal(ORDERDATE, value);
  }

  /**
   * Gets the attribute value for OrderMode, using the alias name OrderMode.
   * @return the value of OrderMode
   */
  public String getOrderMode()
  {
    return (String) getAttributeInternal(ORDERMODE);
  }

  /**
   * Sets <code>value</code> as the attribute value for OrderMode.
   * @param value value to set the OrderMode
   */
  public void setOrderMode(String value)
  {
    setAttributeInternal(ORDERMODE, value);
  }

  /**
   * Gets the attribute value for CustomerId, using the alias name CustomerId.
   * @return the value of CustomerId
   */
  public Integer getCustomerId()
  {
    return (Integer) getAttributeInternal(CUSTOMERID);
  }

  /**
   * Sets <code>value</code> as the attribute value for CustomerId.
   * @param value value to set the CustomerId
   */
  public void setCustomerId(Integer value)
  {
    setAttributeInternal(CUSTOMERID, value);
  }

  /**
   * Gets the attribute value for OrderStatus, using the alias name OrderStatus.
   * @return the value of OrderStatus
   */
  public Integer getOrderStatus()
  {
    return (Integer) getAttributeInternal(ORDERSTATUS);
  }

  /**
   * Sets <code>value</code> as the attribute value for OrderStatus.
   * @param value value to set the OrderStatus
   */
  public void setOrderStatus(Integer value)
  {
    setAttributeInternal(ORDERSTATUS, value);
  }

  /**
   * Gets the attribute value for OrderTotal, using the alias name OrderTotal.
   * @return the value of OrderTotal
   */
  public BigDecimal getOrderTotal()
  {
    return (BigDecimal) getAttributeInternal(ORDERTOTAL);
  }

  /**
   * Sets <code>value</code> as the attribute value for OrderTotal.
   * @param value value to set the OrderTotal
   */
  public void setOrderTotal(BigDecimal value)
  {
    setAttributeInternal(ORDERTOTAL, value);
  }

  /**
   * Gets the attribute value for DiscountPercent, using the alias name DiscountPercent.
   * @return the value of DiscountPercent
   */
  public BigDecimal getDiscountPercent()
  {
    return (BigDecimal) getAttributeInternal(DISCOUNTPERCENT);
  }

  /**
   * Sets <code>value</code> as the attribute value for DiscountPercent.
   * @param value value to set the DiscountPercent
   */
  public void setDiscountPercent(BigDecimal value)
  {
    setAttributeInternal(DISCOUNTPERCENT, value);
  }

  /**
   * Gets the attribute value for DiscountValue, using the alias name DiscountValue.
   * @return the value of DiscountValue
   */
  public BigDecimal getDiscountValue()
  {
    return (BigDecimal) getAttributeInternal(DISCOUNTVALUE);
  }

  /**
   * Sets <code>value</code> as the attribute value for DiscountValue.
   * @param value value to set the DiscountValue
   */
  public void setDiscountValue(BigDecimal value)
  {
    setAttributeInternal(DISCOUNTVALUE, value);
  }

  /**
   * Gets the attribute value for OrderNet, using the alias name OrderNet.
   * @return the value of OrderNet
   */
  public BigDecimal getOrderNet()
  {
    return (BigDecimal) getAttributeInternal(ORDERNET);
  }

  /**
   * Sets <code>value</code> as the attribute value for OrderNet.
   * @param value value to set the OrderNet
   */
  public void setOrderNet(BigDecimal value)
  {
    setAttributeInternal(ORDERNET, value);
  }

  /**
   * Gets the attribute value for PayedAmount, using the alias name PayedAmount.
   * @return the value of PayedAmount
   */
  public BigDecimal getPayedAmount()
  {
    return (BigDecimal) getAttributeInternal(PAYEDAMOUNT);
  }

  /**
   * Sets <code>value</code> as the attribute value for PayedAmount.
   * @param value value to set the PayedAmount
   */
  public void setPayedAmount(BigDecimal value)
  {
    setAttributeInternal(PAYEDAMOUNT, value);
  }

  /**
   * Gets the attribute value for PayRefInvoice, using the alias name PayRefInvoice.
   * @return the value of PayRefInvoice
   */
  public BigDecimal getPayRefInvoice()
  {
    return (BigDecimal) getAttributeInternal(PAYREFINVOICE);
  }

  /**
   * Sets <code>value</code> as the attribute value for PayRefInvoice.
   * @param value value to set the PayRefInvoice
   */
  public void setPayRefInvoice(BigDecimal value)
  {
    setAttributeInternal(PAYREFINVOICE, value);
  }

  /**
   * Gets the attribute value for PaymentMethodId, using the alias name PaymentMethodId.
   * @return the value of PaymentMethodId
   */
  public BigDecimal getPaymentMethodId()
  {
    return (BigDecimal) getAttributeInternal(PAYMENTMETHODID);
  }

  /**
   * Sets <code>value</code> as the attribute value for PaymentMethodId.
   * @param value value to set the PaymentMethodId
   */
  public void setPaymentMethodId(BigDecimal value)
  {
    setAttributeInternal(PAYMENTMETHODID, value);
  }

  /**
   * Gets the attribute value for CheckNumber, using the alias name CheckNumber.
   * @return the value of CheckNumber
   */
  public String getCheckNumber()
  {
    return (String) getAttributeInternal(CHECKNUMBER);
  }

  /**
   * Sets <code>value</code> as the attribute value for CheckNumber.
   * @param value value to set the CheckNumber
   */
  public void setCheckNumber(String value)
  {
    setAttributeInternal(CHECKNUMBER, value);
  }

  /**
   * Gets the attribute value for BankAccount, using the alias name BankAccount.
   * @return the value of BankAccount
   */
  public String getBankAccount()
  {
    return (String) getAttributeInternal(BANKACCOUNT);
  }

  /**
   * Sets <code>value</code> as the attribute value for BankAccount.
   * @param value value to set the BankAccount
   */
  public void setBankAccount(String value)
  {
    setAttributeInternal(BANKACCOUNT, value);
  }

  /**
   * Gets the attribute value for BranchName, using the alias name BranchName.
   * @return the value of BranchName
   */
  public String getBranchName()
  {
    return (String) getAttributeInternal(BRANCHNAME);
  }

  /**
   * Sets <code>value</code> as the attribute value for BranchName.
   * @param value value to set the BranchName
   */
  public void setBranchName(String value)
  {
    setAttributeInternal(BRANCHNAME, value);
  }

  /**
   * Gets the attribute value for PaymentDescription, using the alias name PaymentDescription.
   * @return the value of PaymentDescription
   */
  public String getPaymentDescription()
  {
    return (String) getAttributeInternal(PAYMENTDESCRIPTION);
  }

  /**
   * Sets <code>value</code> as the attribute value for PaymentDescription.
   * @param value value to set the PaymentDescription
   */
  public void setPaymentDescription(String value)
  {
    setAttributeInternal(PAYMENTDESCRIPTION, value);
  }

  /**
   * Gets the attribute value for TransactionType, using the alias name TransactionType.
   * @return the value of TransactionType
   */
  public Integer getTransactionType()
  {
    // The quantity checks in SalesOrderItemsImpl read this value and exempt type 3 from the
    // MaxQuantity limit. Those checks unbox it, so it must be set whenever they run.
    return (Integer) getAttributeInternal(TRANSACTIONTYPE);
  }

  /**
   * Sets <code>value</code> as the attribute value for TransactionType.
   * @param value value to set the TransactionType
   */
  public void setTransactionType(Integer value)
  {
    setAttributeInternal(TRANSACTIONTYPE, value);
  }

  /**
   * Gets the attribute value for OrgId, using the alias name OrgId.
   * @return the value of OrgId
   */
  public Integer getOrgId()
  {
    return (Integer) getAttributeInternal(ORGID);
  }

  /**
   * Sets <code>value</code> as the attribute value for OrgId.
   * @param value value to set the OrgId
   */
  public void setOrgId(Integer value)
  {
    setAttributeInternal(ORGID, value);
  }

  /**
   * Gets the attribute value for TransactionNotes, using the alias name TransactionNotes.
   * @return the value of TransactionNotes
   */
  public String getTransactionNotes()
  {
    return (String) getAttributeInternal(TRANSACTIONNOTES);
  }

  /**
   * Sets <code>value</code> as the attribute value for TransactionNotes.
   * @param value value to set the TransactionNotes
   */
  public void setTransactionNotes(String value)
  {
    setAttributeInternal(TRANSACTIONNOTES, value);
  }

  /**
   * Gets the associated <code>RowIterator</code> using master-detail link SalesOrderItems.
   */
  public RowIterator getSalesOrderItems()
  {
    // Returns the detail rows of this order as an iterator. This side of the link has no setter.
    return (RowIterator) getAttributeInternal(SALESORDERITEMS);
  }

  /**
   * Gets the associated <code>CheckpointEntityImpl</code> using master-detail link Customers.
   */
  public CheckpointEntityImpl getCustomers()
  {
    return (CheckpointEntityImpl) getAttributeInternal(CUSTOMERS);
  }

  /**
   * Sets <code>value</code> as the associated entity CheckpointEntityImpl using master-detail link Customers.
   */
  public void setCustomers(CheckpointEntityImpl value)
  {
    setAttributeInternal(CUSTOMERS, value);
  }

  /**
   * Gets the associated <code>CheckpointEntityImpl</code> using master-detail link PaymentMethods.
   */
  public CheckpointEntityImpl getPaymentMethods()
  {
    return (CheckpointEntityImpl) getAttributeInternal(PAYMENTMETHODS);
  }

  /**
   * Sets <code>value</code> as the associated entity CheckpointEntityImpl using master-detail link PaymentMethods.
   */
  public void setPaymentMethods(CheckpointEntityImpl value)
  {
    setAttributeInternal(PAYMENTMETHODS, value);
  }

  /**
   * @param orderId key constituent

   * @return a Key object based on given key constituents.
   */
  public static Key createPrimaryKey(DBSequence orderId)
  {
    // This is a single-part key holding only the DBSequence OrderId.
    return new Key(new Object[] { orderId });
  }

  /**
   * @see oracle.jbo.server.EntityImpl#lock()
   */
  @Override
  public void lock()
   {
     // Only delegates to the inherited row locking.
     super.lock();
   }


  /**
   * Only delegates. operation is one of the EntityImpl DML_INSERT, DML_UPDATE or DML_DELETE codes.
   * Any per-operation logic added here has to keep the super call, because that call issues the
   * SQL.
   */
  @Override
  protected void doDML(int operation, TransactionEvent e) {
    super.doDML(operation, e);
  }


  /**
   * Runs when this row's change is posted, before commit. Super is called first so the row is
   * written before the print. For a new row, the printed OrderId is therefore the number the
   * database assigned, not the temporary value a DBSequence holds before posting. Moving the print
   * above the super call would show that temporary value instead.
   */
  @Override
  public void postChanges(TransactionEvent transactionEvent) {
    
    super.postChanges(transactionEvent);
    // getOrderId() is dereferenced without a null check, so every row that reaches posting must
    // have an OrderId.
    System.out.println(this.getOrderId().getSequenceNumber());

  }
}
