package com.jallaza.checkpoint.model.reporting.vo.ro;

import com.jallaza.checkpoint.basic.classes.CheckpointViewRowImpl;

import java.math.BigDecimal;

import oracle.jbo.Row;
import oracle.jbo.RowSetIterator;
import oracle.jbo.ViewObject;

/**
 * Row class for a pool, customer and product sales view. Attribute positions come from the
 * AttributesEnum ordinals.
 */
public class PoolsCustomersProductsSalesRowImpl extends CheckpointViewRowImpl {

    /**
     * Constant order sets each attribute's index, from SalesPoolId at 0 to GrandTotal at 11.
     * Inserting or reordering constants shifts every index after the change.
     */
    public static enum AttributesEnum {
        SalesPoolId,
        SalesPoolSpecs,
        CustomerId,
        CustName,
        ProductId,
        ProductName,
        OrgId,
        UnitName,
        TotalQuantity,
        TotalAmount,
        AverageUnitPrice,
        GrandTotal;
        private static AttributesEnum[] vals = null;
        ;
        private static final int firstIndex = 0;

        public int index() {
            return AttributesEnum.firstIndex() + ordinal();
        }

        public static final int firstIndex() {
            return firstIndex;
        }

        /**
         * With firstIndex 0 and 12 constants, this returns 12.
         */
        public static int count() {
            return AttributesEnum.firstIndex() + AttributesEnum.staticValues().length;
        }

        /**
         * values() returns a new copy on every call, so the first copy is kept and shared. Callers
         * must not change its elements.
         */
        public static final AttributesEnum[] staticValues() {
            if (vals == null)
                vals = AttributesEnum.values();
            return vals;
        }
    }

    /**
     * Fixed once when the class loads. For example, TOTALAMOUNT is 9 and GRANDTOTAL is 11.
     */
    public static final int SALESPOOLID = AttributesEnum.SalesPoolId.index();
    public static final int SALESPOOLSPECS = AttributesEnum.SalesPoolSpecs.index();
    public static final int CUSTOMERID = AttributesEnum.CustomerId.index();
    public static final int CUSTNAME = AttributesEnum.CustName.index();
    public static final int PRODUCTID = AttributesEnum.ProductId.index();
    public static final int PRODUCTNAME = AttributesEnum.ProductName.index();
    public static final int ORGID = AttributesEnum.OrgId.index();
    public static final int UNITNAME = AttributesEnum.UnitName.index();
    public static final int TOTALQUANTITY = AttributesEnum.TotalQuantity.index();
    public static final int TOTALAMOUNT = AttributesEnum.TotalAmount.index();
    public static final int AVERAGEUNITPRICE = AttributesEnum.AverageUnitPrice.index();
    public static final int GRANDTOTAL = AttributesEnum.GrandTotal.index();

    /**
     * Gets the attribute value for the calculated attribute SalesPoolId.
     *
     * @return the SalesPoolId
     */
    public Integer getSalesPoolId() {
        return (Integer)getAttributeInternal(SALESPOOLID);
    }

    /**
     * Sets <code>value</code> as the attribute value for the calculated attribute SalesPoolId.
     *
     * @param value value to set the SalesPoolId
     */
    public void setSalesPoolId(Integer value) {
        setAttributeInternal(SALESPOOLID, value);
    }

    /**
     * Gets the attribute value for the calculated attribute SalesPoolSpecs.
     *
     * @return the SalesPoolSpecs
     */
    public String getSalesPoolSpecs() {
        return (String)getAttributeInternal(SALESPOOLSPECS);
    }

    /**
     * Sets <code>value</code> as the attribute value for the calculated attribute SalesPoolSpecs.
     *
     * @param value value to set the SalesPoolSpecs
     */
    public void setSalesPoolSpecs(String value) {
        setAttributeInternal(SALESPOOLSPECS, value);
    }

    /**
     * Gets the attribute value for the calculated attribute CustomerId.
     *
     * @return the CustomerId
     */
    public Integer getCustomerId() {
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
     * Gets the attribute value for the calculated attribute CustName.
     *
     * @return the CustName
     */
    public String getCustName() {
        return (String)getAttributeInternal(CUSTNAME);
    }

    /**
     * Sets <code>value</code> as the attribute value for the calculated attribute CustName.
     *
     * @param value value to set the CustName
     */
    public void setCustName(String value) {
        setAttributeInternal(CUSTNAME, value);
    }

    /**
     * Gets the attribute value for the calculated attribute ProductId.
     *
     * @return the ProductId
     */
    public Integer getProductId() {
        return (Integer)getAttributeInternal(PRODUCTID);
    }

    /**
     * Sets <code>value</code> as the attribute value for the calculated attribute ProductId.
     *
     * @param value value to set the ProductId
     */
    public void setProductId(Integer value) {
        setAttributeInternal(PRODUCTID, value);
    }

    /**
     * Gets the attribute value for the calculated attribute ProductName.
     *
     * @return the ProductName
     */
    public String getProductName() {
        return (String)getAttributeInternal(PRODUCTNAME);
    }

    /**
     * Sets <code>value</code> as the attribute value for the calculated attribute ProductName.
     *
     * @param value value to set the ProductName
     */
    public void setProductName(String value) {
        setAttributeInternal(PRODUCTNAME, value);
    }

    /**
     * Gets the attribute value for the calculated attribute OrgId.
     *
     * @return the OrgId
     */
    public Integer getOrgId() {
        return (Integer)getAttributeInternal(ORGID);
    }

    /**
     * Sets <code>value</code> as the attribute value for the calculated attribute OrgId.
     *
     * @param value value to set the OrgId
     */
    public void setOrgId(Integer value) {
        setAttributeInternal(ORGID, value);
    }

    /**
     * Gets the attribute value for the calculated attribute UnitName.
     *
     * @return the UnitName
     */
    public String getUnitName() {
        return (String)getAttributeInternal(UNITNAME);
    }

    /**
     * Sets <code>value</code> as the attribute value for the calculated attribute UnitName.
     *
     * @param value value to set the UnitName
     */
    public void setUnitName(String value) {
        setAttributeInternal(UNITNAME, value);
    }

    /**
     * Gets the attribute value for the calculated attribute TotalQuantity.
     *
     * @return the TotalQuantity
     */
    public BigDecimal getTotalQuantity() {
        return (BigDecimal)getAttributeInternal(TOTALQUANTITY);
    }

    /**
     * Sets <code>value</code> as the attribute value for the calculated attribute TotalQuantity.
     *
     * @param value value to set the TotalQuantity
     */
    public void setTotalQuantity(BigDecimal value) {
        setAttributeInternal(TOTALQUANTITY, value);
    }

    /**
     * Gets the attribute value for the calculated attribute TotalAmount.
     *
     * @return the TotalAmount
     */
    public BigDecimal getTotalAmount() {
        return (BigDecimal)getAttributeInternal(TOTALAMOUNT);
    }

    /**
     * Sets <code>value</code> as the attribute value for the calculated attribute TotalAmount.
     *
     * @param value value to set the TotalAmount
     */
    public void setTotalAmount(BigDecimal value) {
        setAttributeInternal(TOTALAMOUNT, value);
    }

    /**
     * Gets the attribute value for the calculated attribute AverageUnitPrice.
     *
     * @return the AverageUnitPrice
     */
    public BigDecimal getAverageUnitPrice() {
        return (BigDecimal)getAttributeInternal(AVERAGEUNITPRICE);
    }

    /**
     * Sets <code>value</code> as the attribute value for the calculated attribute AverageUnitPrice.
     *
     * @param value value to set the AverageUnitPrice
     */
    public void setAverageUnitPrice(BigDecimal value) {
        setAttributeInternal(AVERAGEUNITPRICE, value);
    }

    /**
     * Gets the attribute value for the calculated attribute GrandTotal.
     *
     * @return the GrandTotal
     */
    public Double getGrandTotal() {
      // Sums TotalAmount across every row of the view object, so the same grand total appears on
      // each row. Every call scans all rows again. An empty view gives 0.0.
      oracle.jbo.domain.Number tot=new oracle.jbo.domain.Number(0);
      ViewObject vo=getViewObject();
      // A separate iterator is used so that the default iterator's current row does not move.
      RowSetIterator rowIterator=vo.createRowSetIterator(null);
      while(rowIterator.hasNext()) {
        Row r=rowIterator.next();
        // The cast throws ClassCastException if TotalAmount holds any type other than BigDecimal.
        BigDecimal totalAmount=(BigDecimal )r.getAttribute("TotalAmount");
        // Rows with a null TotalAmount are skipped. For example, 20, null and 5 give 25.0.
        if(totalAmount != null){
          tot=tot.add(totalAmount.doubleValue());
          
        }
        
      }
      // The iterator is closed after every scan so that repeated calls do not leave iterators open
      // on the view object.
      rowIterator.reset();
      rowIterator.closeRowSetIterator();
      System.out.println("Detail tot.doubleValue() = " + tot.doubleValue());
        return tot.doubleValue();
    }

    /**
     * Sets <code>value</code> as the attribute value for the calculated attribute GrandTotal.
     *
     * @param value value to set the GrandTotal
     */
    public void setGrandTotal(Double value) {
        setAttributeInternal(GRANDTOTAL, value);
    }
}
