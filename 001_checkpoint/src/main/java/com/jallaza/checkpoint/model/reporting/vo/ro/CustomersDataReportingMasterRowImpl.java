package com.jallaza.checkpoint.model.reporting.vo.ro;

import com.jallaza.checkpoint.basic.classes.CheckpointViewRowImpl;

import java.math.BigDecimal;

import oracle.jbo.Row;
import oracle.jbo.RowIterator;
import oracle.jbo.RowSetIterator;
import oracle.jbo.ViewObject;

/**
 * Master reporting row with three detail accessors. The enum and index constants are public here,
 * so other classes may depend on the index values.
 */
public class CustomersDataReportingMasterRowImpl extends CheckpointViewRowImpl {
  /**
   * Constant order fixes the attribute indexes 0 to 10 and must follow the attribute order of the
   * view definition.
   */
  public enum AttributesEnum {
    CustomerId,
    CustName,
    OrgId,
    SalesPoolId,
    SalesPoolSpecs,
    TotalDue,
    TotalSales,
    TotalPayed,
    CustomersDataReportingDetails,
    CustomersSalesTransDataReportingDetails,
    AllDataCustomersProductsROView;
    /**
     * Lazily cached result of values(), returned by staticValues.
     */
    private static AttributesEnum[] vals = null;;
    
    private static final int firstIndex = 0;

    public  int index() {
      return AttributesEnum.firstIndex() + ordinal();
    }

    public static final int firstIndex() {
      return firstIndex;
    }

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
  public static final int CUSTOMERID = AttributesEnum.CustomerId.index();
  public static final int CUSTNAME = AttributesEnum.CustName.index();
  public static final int ORGID = AttributesEnum.OrgId.index();
  public static final int SALESPOOLID = AttributesEnum.SalesPoolId.index();
  public static final int SALESPOOLSPECS = AttributesEnum.SalesPoolSpecs.index();
  public static final int TOTALDUE = AttributesEnum.TotalDue.index();
  /**
   * GRANDTOTALDUES takes the index of TotalSales (6), so setGrandTotalDues writes into the
   * TotalSales attribute.
   */
  public static final int GRANDTOTALDUES = AttributesEnum.TotalSales.index();
  public static final int TOTALPAYED = AttributesEnum.TotalPayed.index();
  public static final int CUSTOMERSDATAREPORTINGDETAILS = AttributesEnum.CustomersDataReportingDetails.index();
  public static final int CUSTOMERSSALESTRANSDATAREPORTINGDETAILS = AttributesEnum.CustomersSalesTransDataReportingDetails.index();
  public static final int ALLDATACUSTOMERSPRODUCTSROVIEW = AttributesEnum.AllDataCustomersProductsROView.index();

  /**
   * This is the default constructor.
   */
  public CustomersDataReportingMasterRowImpl() {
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
   * Gets the attribute value for the attribute OrgId.
   * @return the OrgId
   */
  public BigDecimal getOrgId() {
    return (BigDecimal) getAttributeInternal(ORGID);
  }

  /**
   * Sets <code>value</code> as the attribute value for the attribute OrgId.
   * @param value value to set the OrgId
   */
  public void setOrgId(BigDecimal value) {
    setAttributeInternal(ORGID, value);
  }

  /**
   * Gets the attribute value for the attribute SalesPoolId.
   * @return the SalesPoolId
   */
  public BigDecimal getSalesPoolId() {
    return (BigDecimal) getAttributeInternal(SALESPOOLID);
  }

  /**
   * Sets <code>value</code> as the attribute value for the attribute SalesPoolId.
   * @param value value to set the SalesPoolId
   */
  public void setSalesPoolId(BigDecimal value) {
    setAttributeInternal(SALESPOOLID, value);
  }

  /**
   * Gets the attribute value for the attribute SalesPoolSpecs.
   * @return the SalesPoolSpecs
   */
  public String getSalesPoolSpecs() {
    return (String) getAttributeInternal(SALESPOOLSPECS);
  }

  /**
   * Sets <code>value</code> as the attribute value for the attribute SalesPoolSpecs.
   * @param value value to set the SalesPoolSpecs
   */
  public void setSalesPoolSpecs(String value) {
    setAttributeInternal(SALESPOOLSPECS, value);
  }

  /**
   * Gets the attribute value for the attribute TotalDue.
   * @return the TotalDue
   */
  public BigDecimal getTotalDue() {
    return (BigDecimal) getAttributeInternal(TOTALDUE);
  }

  /**
   * Sets <code>value</code> as the attribute value for the attribute TotalDue.
   * @param value value to set the TotalDue
   */
  public void setTotalDue(BigDecimal value) {
    setAttributeInternal(TOTALDUE, value);
  }

  /**
   * Sums the TotalDue attribute over all rows of the view object.
   * @return the grand total of dues
   */
  public Double getGrandTotalDues() {
    
    // The total is recomputed on each call across every row of the view object, not only this row.
    // Null TotalDue values are skipped, and an empty view yields 0.0. Example: dues 100.50, null
    // and 20 give 120.5.
    oracle.jbo.domain.Number tot = new oracle.jbo.domain.Number(0);
         
    //Get the View Object
    ViewObject vo =this.getViewObject();
           
    //Create a row iterator for the query
    RowSetIterator rowIterator = vo.createRowSetIterator(null);
    Row row;
    rowIterator.reset();        
           
    while(rowIterator.hasNext()){
      row=rowIterator.next();                  
      BigDecimal totalDue = (BigDecimal) row.getAttribute("TotalDue");
      
      if(totalDue!=null){
        // Values are added as doubles, so the total is not an exact decimal sum.
        tot = tot.add(totalDue.doubleValue());
      }
      
    }     
    
    rowIterator.reset();
    // Closed after the loop so that repeated calls do not leave iterators on the view object.
    rowIterator.closeRowSetIterator();
    System.out.println("tot.doubleValue() = " + tot.doubleValue());
    return tot.doubleValue();    
  }

  /**
   * Sets <code>value</code> as the attribute value for the attribute TotalSales.
   * @param value value to set the TotalSales
   */
  public void setGrandTotalDues(Double value) {
    // Index 6 is the TotalSales slot, and getGrandTotalDues does not read it back.
    setAttributeInternal(GRANDTOTALDUES, value);
  }

  /**
   * Gets the attribute value for the attribute TotalPayed.
   * @return the TotalPayed
   */
  public Double getTotalPayed() {
    // The stored value is cast to Double, so any other type here throws ClassCastException.
    return (Double) getAttributeInternal(TOTALPAYED);
  }

  /**
   * Sets <code>value</code> as the attribute value for the attribute TotalPayed.
   * @param value value to set the TotalPayed
   */
  public void setTotalPayed(Double value) {
    setAttributeInternal(TOTALPAYED, value);
  }

  /**
   * Gets the association accessor <code>RowIterator</code> CustomersDataReportingDetails.
   */
  public RowIterator getCustomersDataReportingDetails() {
    return (RowIterator) getAttributeInternal(CUSTOMERSDATAREPORTINGDETAILS);
  }

  /**
   * Gets the association accessor <code>RowIterator</code> CustomersSalesTransDataReportingDetails.
   */
  public RowIterator getCustomersSalesTransDataReportingDetails() {
    return (RowIterator) getAttributeInternal(CUSTOMERSSALESTRANSDATAREPORTINGDETAILS);
  }

  /**
   * Gets the association accessor <code>RowIterator</code> AllDataCustomersProductsROView.
   */
  public RowIterator getAllDataCustomersProductsROView() {
    return (RowIterator) getAttributeInternal(ALLDATACUSTOMERSPRODUCTSROVIEW);
  }

}
