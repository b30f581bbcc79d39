package com.jallaza.checkpoint.model.reporting.vo.ro;

import com.jallaza.checkpoint.basic.classes.CheckpointViewRowImpl;

import java.math.BigDecimal;

import oracle.jbo.Row;
import oracle.jbo.RowSet;
import oracle.jbo.RowSetIterator;
import oracle.jbo.ViewObject;
import oracle.jbo.domain.TimestampLTZ;

/**
 * Row for a read-only reporting view. Attribute indexes come from AttributesEnum, and
 * TotalQuantity is computed across the whole view object rather than read from this row.
 */
public class AllDataCustomersProductsROViewRowImpl extends CheckpointViewRowImpl {
  /**
   * Constant order defines the attribute indexes, so it must follow the attribute order of the
   * view definition. Inserting a constant shifts every index after it.
   */
  protected enum AttributesEnum {
    CustomerId,
    ProductId,
    CustName,
    OrderId,
    OrderDate,
    ProductName,
    UnitName,
    Quantity,
    TotalQuantity,
    ProductsLov1;
    /**
     * Filled lazily by staticValues so that values(), which returns a new array on each call, is
     * not called on every lookup.
     */
    private static AttributesEnum[] vals = null;
    private static final int firstIndex = 0;


    /**
     * With firstIndex 0, CustomerId is 0 and ProductsLov1 is 9.
     */
    protected int index() {
      return AttributesEnum.firstIndex() + ordinal();
    }

    protected static final int firstIndex() {
      return firstIndex;
    }

    /**
     * One past the last index: 0 + 10 constants = 10.
     */
    protected static int count() {
      return AttributesEnum.firstIndex() + AttributesEnum.staticValues().length;
    }

    protected static final AttributesEnum[] staticValues() {
      if (vals == null) {
        vals = AttributesEnum.values();
      }
      return vals;
    }
  }
  public static final int CUSTOMERID = AttributesEnum.CustomerId.index();
  public static final int PRODUCTID = AttributesEnum.ProductId.index();
  public static final int CUSTNAME = AttributesEnum.CustName.index();
  public static final int ORDERID = AttributesEnum.OrderId.index();
  public static final int ORDERDATE = AttributesEnum.OrderDate.index();
  public static final int PRODUCTNAME = AttributesEnum.ProductName.index();
  public static final int UNITNAME = AttributesEnum.UnitName.index();
  public static final int QUANTITY = AttributesEnum.Quantity.index();
  public static final int TOTALQUANTITY = AttributesEnum.TotalQuantity.index();
  public static final int PRODUCTSLOV1 = AttributesEnum.ProductsLov1.index();

  /**
   * This is the default constructor.
   */
  public AllDataCustomersProductsROViewRowImpl() {
  }

  /**
   * Gets the attribute value for the attribute CustomerId.
   * @return the CustomerId
   */
  public Integer getCustomerId() {
    return (Integer) getAttributeInternal(CUSTOMERID);
  }

  /**
   * Sets <code>value</code> as the attribute value for the attribute CustomerId.
   * @param value value to set the CustomerId
   */
  public void setCustomerId(Integer value) {
    setAttributeInternal(CUSTOMERID, value);
  }

  /**
   * Gets the attribute value for the attribute ProductId.
   * @return the ProductId
   */
  public Integer getProductId() {
    return (Integer) getAttributeInternal(PRODUCTID);
  }

  /**
   * Sets <code>value</code> as the attribute value for the attribute ProductId.
   * @param value value to set the ProductId
   */
  public void setProductId(Integer value) {
    setAttributeInternal(PRODUCTID, value);
  }

  /**
   * Gets the attribute value for the attribute CustName.
   * @return the CustName
   */
  public String getCustName() {
    return (String) getAttributeInternal(CUSTNAME);
  }

  /**
   * Sets <code>value</code> as the attribute value for the attribute CustName.
   * @param value value to set the CustName
   */
  public void setCustName(String value) {
    setAttributeInternal(CUSTNAME, value);
  }

  /**
   * Gets the attribute value for the attribute OrderId.
   * @return the OrderId
   */
  public Long getOrderId() {
    return (Long) getAttributeInternal(ORDERID);
  }

  /**
   * Sets <code>value</code> as the attribute value for the attribute OrderId.
   * @param value value to set the OrderId
   */
  public void setOrderId(Long value) {
    setAttributeInternal(ORDERID, value);
  }

  /**
   * Gets the attribute value for the attribute OrderDate.
   * @return the OrderDate
   */
  public TimestampLTZ getOrderDate() {
    return (TimestampLTZ) getAttributeInternal(ORDERDATE);
  }

  /**
   * Sets <code>value</code> as the attribute value for the attribute OrderDate.
   * @param value value to set the OrderDate
   */
  public void setOrderDate(TimestampLTZ value) {
    setAttributeInternal(ORDERDATE, value);
  }

  /**
   * Gets the attribute value for the attribute ProductName.
   * @return the ProductName
   */
  public String getProductName() {
    return (String) getAttributeInternal(PRODUCTNAME);
  }

  /**
   * Sets <code>value</code> as the attribute value for the attribute ProductName.
   * @param value value to set the ProductName
   */
  public void setProductName(String value) {
    setAttributeInternal(PRODUCTNAME, value);
  }

  /**
   * Gets the attribute value for the attribute UnitName.
   * @return the UnitName
   */
  public String getUnitName() {
    return (String) getAttributeInternal(UNITNAME);
  }

  /**
   * Sets <code>value</code> as the attribute value for the attribute UnitName.
   * @param value value to set the UnitName
   */
  public void setUnitName(String value) {
    setAttributeInternal(UNITNAME, value);
  }

  /**
   * Gets the attribute value for the attribute Quantity.
   * @return the Quantity
   */
  public BigDecimal getQuantity() {
    return (BigDecimal) getAttributeInternal(QUANTITY);
  }

  /**
   * Sets <code>value</code> as the attribute value for the attribute Quantity.
   * @param value value to set the Quantity
   */
  public void setQuantity(BigDecimal value) {
    setAttributeInternal(QUANTITY, value);
  }

  /**
   * Sums the Quantity attribute over all rows of the view object.
   * @return the TotalQuantity
   */
  public Double getTotalQuantity() {
    
      // The total is recomputed on every call by walking all rows of the view object. Every row
      // therefore reports the same total, and the cost grows with the row count. Null quantities
      // are skipped, and an empty view returns 0.0. Example: quantities 2.5, null and 4 give 6.5.
      oracle.jbo.domain.Number tot = new oracle.jbo.domain.Number(0);
           
      //Get the View Object
      ViewObject vo =this.getViewObject();
             
      //Create a row iterator for the query
      RowSetIterator rowIterator = vo.createRowSetIterator(null);
      Row row;
      rowIterator.reset();        
             
      while(rowIterator.hasNext()){
        row=rowIterator.next();                  
        BigDecimal quantity = (BigDecimal) row.getAttribute("Quantity");
        
        if(quantity!=null){
          // Each BigDecimal is converted to double before adding, so the sum has double precision,
          // not an exact decimal value.
          tot = tot.add(quantity.doubleValue());
        }
        
      }     
      
      rowIterator.reset();
      // Closing releases the secondary iterator once the loop ends, so repeated calls do not leave
      // iterators open on the view object.
      rowIterator.closeRowSetIterator();
      System.out.println("tot.doubleValue() = " + tot.doubleValue());
      return tot.doubleValue();   
  }

  /**
   * Sets <code>value</code> as the attribute value for the attribute TotalQuantity.
   * @param value value to set the TotalQuantity
   */
  public void setTotalQuantity(Double value) {
    // Stores into the TotalQuantity slot, but getTotalQuantity computes its result instead of
    // reading this slot.
    setAttributeInternal(TOTALQUANTITY, value);
  }

  /**
   * Gets the attribute value for the attribute ProductsLov1.
   * @return the ProductsLov1
   */
  public RowSet getProductsLov1() {
    // Accessor-only attribute; ProductsLov1 has no setter.
    return (RowSet) getAttributeInternal(PRODUCTSLOV1);
  }
}
