package com.jallaza.checkpoint.model.transactions.vo.pr;

import com.jallaza.checkpoint.basic.classes.CheckpointViewRowImpl;

import java.math.BigDecimal;
import java.text.DecimalFormat;
import java.text.DecimalFormatSymbols;
import java.util.Locale;

import oracle.jbo.RowSet;
import oracle.jbo.domain.Number;
import oracle.jbo.server.AttributeDefImpl;

/**
 * Row of the sales order items view. Setting UnitPrice, Quantity or DeliveredUnitQuant recomputes
 * ItemTotal. Setting Quantity or DeliveredUnitId copies the value into the matching stored-unit
 * attribute.
 */
public class SalesOrderItemsPRViewRowImpl extends CheckpointViewRowImpl {

    /**
     * Maps each attribute to its index and typed accessors. The index is firstIndex plus the
     * ordinal, so the order of the constants fixes every index constant declared below. Inserting
     * or reordering a constant shifts all later indices.
     */
    protected enum AttributesEnum {
        LineItemId {
            @Override
            protected Object get(SalesOrderItemsPRViewRowImpl obj) {
                return obj.getLineItemId();
            }

            @Override
            protected void put(SalesOrderItemsPRViewRowImpl obj, Object value) {
                obj.setLineItemId((Number) value);
            }
        },
        OrderId {
            @Override
            protected Object get(SalesOrderItemsPRViewRowImpl obj) {
                return obj.getOrderId();
            }

            @Override
            protected void put(SalesOrderItemsPRViewRowImpl obj, Object value) {
                obj.setOrderId((Number) value);
            }
        },
        ProductId {
            @Override
            protected Object get(SalesOrderItemsPRViewRowImpl obj) {
                return obj.getProductId();
            }

            @Override
            protected void put(SalesOrderItemsPRViewRowImpl obj, Object value) {
                obj.setProductId((Number) value);
            }
        },
        UnitPrice {
            @Override
            protected Object get(SalesOrderItemsPRViewRowImpl obj) {
                return obj.getUnitPrice();
            }

            @Override
            protected void put(SalesOrderItemsPRViewRowImpl obj, Object value) {
                obj.setUnitPrice((Number) value);
            }
        },
        Quantity {
            @Override
            protected Object get(SalesOrderItemsPRViewRowImpl obj) {
                return obj.getQuantity();
            }

            @Override
            protected void put(SalesOrderItemsPRViewRowImpl obj, Object value) {
                obj.setQuantity((Number) value);
            }
        },
        ItemTotal {
            @Override
            protected Object get(SalesOrderItemsPRViewRowImpl obj) {
                return obj.getItemTotal();
            }

            @Override
            protected void put(SalesOrderItemsPRViewRowImpl obj, Object value) {
                obj.setItemTotal((Number) value);
            }
        },
        ProductName {
            @Override
            protected Object get(SalesOrderItemsPRViewRowImpl obj) {
                return obj.getProductName();
            }

            @Override
            protected void put(SalesOrderItemsPRViewRowImpl obj, Object value) {
                obj.setProductName((String) value);
            }
        },
        WarehouseId {
            @Override
            protected Object get(SalesOrderItemsPRViewRowImpl obj) {
                return obj.getWarehouseId();
            }

            @Override
            protected void put(SalesOrderItemsPRViewRowImpl obj, Object value) {
                obj.setWarehouseId((Number) value);
            }
        },
        DeliveredUnitId {
            @Override
            protected Object get(SalesOrderItemsPRViewRowImpl obj) {
                return obj.getDeliveredUnitId();
            }

            @Override
            protected void put(SalesOrderItemsPRViewRowImpl obj, Object value) {
                // DeliveredUnitId, StoredUnitId and CurrBal take BigDecimal, while the other
                // numeric attributes take Number. A value of the other type fails this cast with a
                // ClassCastException.
                obj.setDeliveredUnitId((BigDecimal) value);
            }
        },
        StoredUnitId {
            @Override
            protected Object get(SalesOrderItemsPRViewRowImpl obj) {
                return obj.getStoredUnitId();
            }

            @Override
            protected void put(SalesOrderItemsPRViewRowImpl obj, Object value) {
                obj.setStoredUnitId((BigDecimal) value);
            }
        },
        DeliveredUnitQuant {
            @Override
            protected Object get(SalesOrderItemsPRViewRowImpl obj) {
                return obj.getDeliveredUnitQuant();
            }

            @Override
            protected void put(SalesOrderItemsPRViewRowImpl obj, Object value) {
                obj.setDeliveredUnitQuant((Number) value);
            }
        },
        StoredUnitQuant {
            @Override
            protected Object get(SalesOrderItemsPRViewRowImpl obj) {
                return obj.getStoredUnitQuant();
            }

            @Override
            protected void put(SalesOrderItemsPRViewRowImpl obj, Object value) {
                obj.setStoredUnitQuant((Number) value);
            }
        },
        Voperator {
            @Override
            protected Object get(SalesOrderItemsPRViewRowImpl obj) {
                return obj.getVoperator();
            }

            @Override
            protected void put(SalesOrderItemsPRViewRowImpl obj, Object value) {
                obj.setVoperator((String) value);
            }
        },
        ConvValue {
            @Override
            protected Object get(SalesOrderItemsPRViewRowImpl obj) {
                return obj.getConvValue();
            }

            @Override
            protected void put(SalesOrderItemsPRViewRowImpl obj, Object value) {
                obj.setConvValue((Number) value);
            }
        },
        SumQuant {
            @Override
            protected Object get(SalesOrderItemsPRViewRowImpl obj) {
                return obj.getSumQuant();
            }

            @Override
            protected void put(SalesOrderItemsPRViewRowImpl obj, Object value) {
                obj.setSumQuant((Number) value);
            }
        },
        MaxQuantity {
            @Override
            protected Object get(SalesOrderItemsPRViewRowImpl obj) {
                return obj.getMaxQuantity();
            }

            @Override
            protected void put(SalesOrderItemsPRViewRowImpl obj, Object value) {
                obj.setMaxQuantity((Number) value);
            }
        },
        CurrBal {
            @Override
            protected Object get(SalesOrderItemsPRViewRowImpl obj) {
                return obj.getCurrBal();
            }

            @Override
            protected void put(SalesOrderItemsPRViewRowImpl obj, Object value) {
                obj.setCurrBal((BigDecimal) value);
            }
        },
        ProductsLov1 {
            @Override
            protected Object get(SalesOrderItemsPRViewRowImpl obj) {
                return obj.getProductsLov1();
            }

            @Override
            protected void put(SalesOrderItemsPRViewRowImpl obj, Object value) {
                // Rowset attributes have no typed setter, so the value is stored straight under
                // this constant's index.
                obj.setAttributeInternal(index(), value);
            }
        },
        VProductsUnitsConversionDistinctManual1 {
            @Override
            protected Object get(SalesOrderItemsPRViewRowImpl obj) {
                return obj.getVProductsUnitsConversionDistinctManual1();
            }

            @Override
            protected void put(SalesOrderItemsPRViewRowImpl obj, Object value) {
                obj.setAttributeInternal(index(), value);
            }
        },
        VProductsUnitsConversionManual1 {
            @Override
            protected Object get(SalesOrderItemsPRViewRowImpl obj) {
                return obj.getVProductsUnitsConversionManual1();
            }

            @Override
            protected void put(SalesOrderItemsPRViewRowImpl obj, Object value) {
                obj.setAttributeInternal(index(), value);
            }
        },
        WarehousesStockManualView1 {
            @Override
            protected Object get(SalesOrderItemsPRViewRowImpl obj) {
                return obj.getWarehousesStockManualView1();
            }

            @Override
            protected void put(SalesOrderItemsPRViewRowImpl obj, Object value) {
                obj.setAttributeInternal(index(), value);
            }
        },
        ProductsProdUnitsLov1 {
            @Override
            protected Object get(SalesOrderItemsPRViewRowImpl obj) {
                return obj.getProductsProdUnitsLov1();
            }

            @Override
            protected void put(SalesOrderItemsPRViewRowImpl obj, Object value) {
                obj.setAttributeInternal(index(), value);
            }
        },
        ProdsWarehousesLov1 {
            @Override
            protected Object get(SalesOrderItemsPRViewRowImpl obj) {
                return obj.getProdsWarehousesLov1();
            }

            @Override
            protected void put(SalesOrderItemsPRViewRowImpl obj, Object value) {
                obj.setAttributeInternal(index(), value);
            }
        };
        /**
         * Filled on first use. values() returns a new array on every call, and caching it saves
         * that copy on each lookup.
         */
        private static AttributesEnum[] vals = null;
        private static final int firstIndex = 0;

        protected abstract Object get(SalesOrderItemsPRViewRowImpl obj);

        protected abstract void put(SalesOrderItemsPRViewRowImpl obj, Object value);

        /**
         * With firstIndex 0, LineItemId is 0 and ProdsWarehousesLov1, the 23rd constant, is 22.
         */
        protected int index() {
            return firstIndex() + ordinal();
        }

        protected static final int firstIndex() {
            return firstIndex;
        }

        /**
         * One past the last index (23 here), used as the exclusive upper bound in the accessor
         * dispatch.
         */
        protected static int count() {
            return firstIndex() + staticValues().length;
        }

        protected static final AttributesEnum[] staticValues() {
            if (vals == null) {
                vals = AttributesEnum.values();
            }
            return vals;
        }
    }
    
  /**
   * Keeps at most two fraction digits, drops trailing zeros and uses no grouping. US symbols keep
   * the decimal point a dot whatever the default locale, so the text parses back as a Number. For
   * example, 6.999 gives "7" and 12345.678 gives "12345.68".
   */
  private DecimalFormat dc=new DecimalFormat("#.##", DecimalFormatSymbols.getInstance(Locale.US));

    /**
     * Evaluated when the class loads, from the enum order above.
     */
    public static final int LINEITEMID = AttributesEnum.LineItemId.index();
    public static final int ORDERID = AttributesEnum.OrderId.index();
    public static final int PRODUCTID = AttributesEnum.ProductId.index();
    public static final int UNITPRICE = AttributesEnum.UnitPrice.index();

   public static final int QUANTITY = AttributesEnum.Quantity.index();

   
   public static final int ITEMTOTAL = AttributesEnum.ItemTotal.index();
   
   
    public static final int PRODUCTNAME = AttributesEnum.ProductName.index();
    public static final int WAREHOUSEID = AttributesEnum.WarehouseId.index();
    public static final int DELIVEREDUNITID = AttributesEnum.DeliveredUnitId.index();
    public static final int STOREDUNITID = AttributesEnum.StoredUnitId.index();
    public static final int DELIVEREDUNITQUANT = AttributesEnum.DeliveredUnitQuant.index();
    public static final int STOREDUNITQUANT = AttributesEnum.StoredUnitQuant.index();
    public static final int VOPERATOR = AttributesEnum.Voperator.index();
    public static final int CONVVALUE = AttributesEnum.ConvValue.index();
    public static final int SUMQUANT = AttributesEnum.SumQuant.index();
    public static final int MAXQUANTITY = AttributesEnum.MaxQuantity.index();
    public static final int CURRBAL = AttributesEnum.CurrBal.index();
    public static final int PRODUCTSLOV1 = AttributesEnum.ProductsLov1.index();
    public static final int VPRODUCTSUNITSCONVERSIONDISTINCTMANUAL1 = AttributesEnum.VProductsUnitsConversionDistinctManual1.index();
    public static final int VPRODUCTSUNITSCONVERSIONMANUAL1 = AttributesEnum.VProductsUnitsConversionManual1.index();
    public static final int WAREHOUSESSTOCKMANUALVIEW1 = AttributesEnum.WarehousesStockManualView1.index();
    public static final int PRODUCTSPRODUNITSLOV1 = AttributesEnum.ProductsProdUnitsLov1.index();
    public static final int PRODSWAREHOUSESLOV1 = AttributesEnum.ProdsWarehousesLov1.index();
    


    /**
     * This is the default constructor.
     */
    public SalesOrderItemsPRViewRowImpl() {
    }

    /**
     * Gets the attribute value for LineItemId using the alias name LineItemId.
     * @return the value of LineItemId
     */
    public Number getLineItemId() {
        return (Number) getAttributeInternal(LINEITEMID);
    }

    /**
     * Sets <code>value</code> as the attribute value for LineItemId using the alias name LineItemId.
     * @param value value to set the LineItemId
     */
    public void setLineItemId(Number value) {
        setAttributeInternal(LINEITEMID, value);
    }

    /**
     * Gets the attribute value for OrderId using the alias name OrderId.
     * @return the value of OrderId
     */
    public Number getOrderId() {
        return (Number) getAttributeInternal(ORDERID);
    }

    /**
     * Sets <code>value</code> as the attribute value for OrderId using the alias name OrderId.
     * @param value value to set the OrderId
     */
    public void setOrderId(Number value) {
        setAttributeInternal(ORDERID, value);
    }

    /**
     * Gets the attribute value for ProductId using the alias name ProductId.
     * @return the value of ProductId
     */
    public Number getProductId() {
        return (Number) getAttributeInternal(PRODUCTID);
    }

    /**
     * Sets <code>value</code> as the attribute value for ProductId using the alias name ProductId.
     * @param value value to set the ProductId
     */
    public void setProductId(Number value) {
        setAttributeInternal(PRODUCTID, value);
    }

    /**
     * Gets the attribute value for UnitPrice using the alias name UnitPrice.
     * @return the value of UnitPrice
     */
    public Number getUnitPrice() {
        return (Number) getAttributeInternal(UNITPRICE);
    }

    /**
     * Sets <code>value</code> as the attribute value for UnitPrice using the alias name UnitPrice.
     * @param value value to set the UnitPrice
     */
    public void setUnitPrice(Number value) {
        setAttributeInternal(UNITPRICE, value);
        
        // ItemTotal = DeliveredUnitQuant × UnitPrice, with a null price counted as 0. So 4 × 2.5
        // gives 10, and 4 × null gives 0. While DeliveredUnitQuant is null, ItemTotal keeps its
        // prior value.
        if(getAttributeInternal(DELIVEREDUNITQUANT)!=null){
                    
                       Number itemTotal= ((Number) getAttributeInternal(DELIVEREDUNITQUANT)).multiply(value!=null?value:new Number(0));
                        
                       setItemTotal(itemTotal);
            
               }
    }

    /**
     * Gets the attribute value for Quantity using the alias name Quantity.
     * @return the value of Quantity
     */
    public Number getQuantity() {
        return (Number) getAttributeInternal(QUANTITY);
    }

    /**
     * Sets <code>value</code> as the attribute value for Quantity using the alias name Quantity.
     * @param value value to set the Quantity
     */
    public void setQuantity(Number value) {
        setAttributeInternal(QUANTITY, value);
        
        
        // StoredUnitQuant mirrors Quantity whenever Quantity is set through this setter, including
        // a null.
        setStoredUnitQuant(value);
        
        
        // Quantity itself does not enter the total. ItemTotal is recomputed as UnitPrice ×
        // DeliveredUnitQuant, and only when both are set; otherwise it keeps its prior value.
        if(getAttributeInternal(UNITPRICE)!=null &&getAttributeInternal(UNITPRICE)!=null ){
            
            if(getAttributeInternal(DELIVEREDUNITQUANT)!=null){
                    
                    Number itemTotal= ((Number) getAttributeInternal(UNITPRICE)).multiply((Number) getAttributeInternal(DELIVEREDUNITQUANT));
                        
                    setItemTotal(itemTotal);
            }
            
        }
    }

    /**
     * Gets the attribute value for ItemTotal using the alias name ItemTotal.
     * @return the value of ItemTotal
     */
    public Number getItemTotal() {
        return (Number) getAttributeInternal(ITEMTOTAL);
    }

    /**
     * Sets <code>value</code> as the attribute value for ItemTotal using the alias name ItemTotal,
     * rounded to at most two decimal places.
     * @param value value to set the ItemTotal
     */
    
    public void setItemTotal(Number value) {
      // Every ItemTotal written here passes through the two-decimal format first, so 3.333 × 3 =
      // 9.999 is stored as 10. A null clears the attribute. The value is converted through double,
      // so digits beyond double precision are lost before rounding.
      try {
           String val = value != null ? dc.format(value.doubleValue()) : null;
            setAttributeInternal(ITEMTOTAL, val != null ? new Number(val) : null);
        } catch (Exception e) {
            // Any failure while formatting, parsing or storing is printed and swallowed. The
            // caller sees no error.
            e.printStackTrace();
        }
    }



    /**
     * Gets the attribute value for ProductName using the alias name ProductName.
     * @return the value of ProductName
     */
    public String getProductName() {
        return (String) getAttributeInternal(PRODUCTNAME);
    }

    /**
     * Sets <code>value</code> as the attribute value for ProductName using the alias name ProductName.
     * @param value value to set the ProductName
     */
    public void setProductName(String value) {
        setAttributeInternal(PRODUCTNAME, value);
    }

    /**
     * Gets the attribute value for WarehouseId using the alias name WarehouseId.
     * @return the value of WarehouseId
     */
    public Number getWarehouseId() {
        return (Number) getAttributeInternal(WAREHOUSEID);
    }

    /**
     * Sets <code>value</code> as the attribute value for WarehouseId using the alias name WarehouseId.
     * @param value value to set the WarehouseId
     */
    public void setWarehouseId(Number value) {
        setAttributeInternal(WAREHOUSEID, value);
    }

    /**
     * Gets the attribute value for DeliveredUnitId using the alias name DeliveredUnitId.
     * @return the value of DeliveredUnitId
     */
    public BigDecimal getDeliveredUnitId() {
        return (BigDecimal) getAttributeInternal(DELIVEREDUNITID);
    }

    /**
     * Sets <code>value</code> as the attribute value for DeliveredUnitId using the alias name DeliveredUnitId.
     * @param value value to set the DeliveredUnitId
     */
    public void setDeliveredUnitId(BigDecimal value) {
        setAttributeInternal(DELIVEREDUNITID, value);
        
        
        // StoredUnitId follows DeliveredUnitId whenever it is set through this setter, including a
        // null.
        setStoredUnitId(value);
    }

    /**
     * Gets the attribute value for StoredUnitId using the alias name StoredUnitId.
     * @return the value of StoredUnitId
     */
    public BigDecimal getStoredUnitId() {
        return (BigDecimal) getAttributeInternal(STOREDUNITID);
    }

    /**
     * Sets <code>value</code> as the attribute value for StoredUnitId using the alias name StoredUnitId.
     * @param value value to set the StoredUnitId
     */
    public void setStoredUnitId(BigDecimal value) {
        setAttributeInternal(STOREDUNITID, value);
    }

    /**
     * Gets the attribute value for DeliveredUnitQuant using the alias name DeliveredUnitQuant.
     * @return the value of DeliveredUnitQuant
     */
    public Number getDeliveredUnitQuant() {
        return (Number) getAttributeInternal(DELIVEREDUNITQUANT);
    }

    /**
     * Sets <code>value</code> as the attribute value for DeliveredUnitQuant using the alias name DeliveredUnitQuant.
     * @param value value to set the DeliveredUnitQuant
     */
    public void setDeliveredUnitQuant(Number value) {
        setAttributeInternal(DELIVEREDUNITQUANT, value);
        // A null quantity leaves ItemTotal unchanged. A null UnitPrice counts as 0, so 5 × null
        // stores 0. Unlike setQuantity, this path writes a total even when no price is set.
        if (value != null) {
            setItemTotal(value.multiply(getUnitPrice()!=null?getUnitPrice():new Number(0)) );  
        } 
    }

    /**
     * Gets the attribute value for StoredUnitQuant using the alias name StoredUnitQuant.
     * @return the value of StoredUnitQuant
     */
    public Number getStoredUnitQuant() {
        return (Number) getAttributeInternal(STOREDUNITQUANT);
    }

    /**
     * Sets <code>value</code> as the attribute value for StoredUnitQuant using the alias name StoredUnitQuant.
     * @param value value to set the StoredUnitQuant
     */
    public void setStoredUnitQuant(Number value) {
        setAttributeInternal(STOREDUNITQUANT, value);
    }

    /**
     * Gets the attribute value for Voperator using the alias name Voperator.
     * @return the value of Voperator
     */
    public String getVoperator() {
        return (String) getAttributeInternal(VOPERATOR);
    }

    /**
     * Sets <code>value</code> as the attribute value for Voperator using the alias name Voperator.
     * @param value value to set the Voperator
     */
    public void setVoperator(String value) {
        setAttributeInternal(VOPERATOR, value);
    }

    /**
     * Gets the attribute value for ConvValue using the alias name ConvValue.
     * @return the value of ConvValue
     */
    public Number getConvValue() {
        return (Number) getAttributeInternal(CONVVALUE);
    }

    /**
     * Sets <code>value</code> as the attribute value for ConvValue using the alias name ConvValue.
     * @param value value to set the ConvValue
     */
    public void setConvValue(Number value) {
        setAttributeInternal(CONVVALUE, value);
    }

    /**
     * Gets the attribute value for SumQuant using the alias name SumQuant.
     * @return the value of SumQuant
     */
    public Number getSumQuant() {
        return (Number) getAttributeInternal(SUMQUANT);
    }

    /**
     * Sets <code>value</code> as the attribute value for SumQuant using the alias name SumQuant.
     * @param value value to set the SumQuant
     */
    public void setSumQuant(Number value) {
        setAttributeInternal(SUMQUANT, value);
    }

    /**
     * Gets the attribute value for MaxQuantity using the alias name MaxQuantity.
     * @return the value of MaxQuantity
     */
    public Number getMaxQuantity() {
        return (Number) getAttributeInternal(MAXQUANTITY);
    }

    /**
     * Sets <code>value</code> as the attribute value for MaxQuantity using the alias name MaxQuantity.
     * @param value value to set the MaxQuantity
     */
    public void setMaxQuantity(Number value) {
        setAttributeInternal(MAXQUANTITY, value);
    }

    /**
     * Gets the attribute value for CurrBal using the alias name CurrBal.
     * @return the value of CurrBal
     */
    public BigDecimal getCurrBal() {
        return (BigDecimal) getAttributeInternal(CURRBAL);
    }

    /**
     * Sets <code>value</code> as the attribute value for CurrBal using the alias name CurrBal.
     * @param value value to set the CurrBal
     */
    public void setCurrBal(BigDecimal value) {
        setAttributeInternal(CURRBAL, value);
    }


    /**
     * Gets the viewlink rowset for ProductsLov1 using the alias name ProductsLov1.
     * @return viewlink rowset for ProductsLov1
     */
    public RowSet getProductsLov1() {
        return (RowSet) getAttributeInternal(PRODUCTSLOV1);
    }


    /**
     * Gets the viewlink rowset for VProductsUnitsConversionDistinctManual1 using the alias name VProductsUnitsConversionDistinctManual1.
     * @return viewlink rowset for VProductsUnitsConversionDistinctManual1
     */
    public RowSet getVProductsUnitsConversionDistinctManual1() {
        return (RowSet) getAttributeInternal(VPRODUCTSUNITSCONVERSIONDISTINCTMANUAL1);
    }


    /**
     * Gets the viewlink rowset for VProductsUnitsConversionManual1 using the alias name VProductsUnitsConversionManual1.
     * @return viewlink rowset for VProductsUnitsConversionManual1
     */
    public RowSet getVProductsUnitsConversionManual1() {
        return (RowSet) getAttributeInternal(VPRODUCTSUNITSCONVERSIONMANUAL1);
    }


    /**
     * Gets the viewlink rowset for WarehousesStockManualView1 using the alias name WarehousesStockManualView1.
     * @return viewlink rowset for WarehousesStockManualView1
     */
    public RowSet getWarehousesStockManualView1() {
        return (RowSet) getAttributeInternal(WAREHOUSESSTOCKMANUALVIEW1);
    }


    /**
     * Gets the viewlink rowset for ProductsProdUnitsLov1 using the alias name ProductsProdUnitsLov1.
     * @return viewlink rowset for ProductsProdUnitsLov1
     */
    public RowSet getProductsProdUnitsLov1() {
        return (RowSet) getAttributeInternal(PRODUCTSPRODUNITSLOV1);
    }


    /**
     * Gets the viewlink rowset for ProdsWarehousesLov1 using the alias name ProdsWarehousesLov1.
     * @return viewlink rowset for ProdsWarehousesLov1
     */
    public RowSet getProdsWarehousesLov1() {
        return (RowSet) getAttributeInternal(PRODSWAREHOUSESLOV1);
    }

    /**
     * getAttrInvokeAccessor: reads the attribute through its AttributesEnum accessor.
     * @param index the index identifying the attribute
     * @param attrDef the attribute
     * @return the attribute value
     * @throws Exception
     */
    @Override
    protected Object getAttrInvokeAccessor(int index,
                                           AttributeDefImpl attrDef) throws Exception {
        // Indices inside the enum range go to the typed getters. Any other index falls back to the
        // superclass.
        if ((index >= AttributesEnum.firstIndex()) &&
            (index < AttributesEnum.count())) {
            return AttributesEnum.staticValues()[index -
                                                 AttributesEnum.firstIndex()].get(this);
        } else {
            return super.getAttrInvokeAccessor(index, attrDef);
        }
    }

    /**
     * setAttrInvokeAccessor: writes the attribute through its AttributesEnum accessor.
     * @param index the index identifying the attribute
     * @param value the value to assign to the attribute
     * @param attrDef the attribute
     * @throws Exception
     */
    @Override
    protected void setAttrInvokeAccessor(int index, Object value,
                                         AttributeDefImpl attrDef) throws Exception {
        // Writes by index go through the typed setters, so the derived updates in setUnitPrice,
        // setQuantity, setDeliveredUnitId and setDeliveredUnitQuant also run for them.
        // Out-of-range indices fall back to the superclass.
        if ((index >= AttributesEnum.firstIndex()) &&
            (index < AttributesEnum.count())) {
            AttributesEnum.staticValues()[index -
                                          AttributesEnum.firstIndex()].put(this,
                                                                           value);
            return;
        } else {
            super.setAttrInvokeAccessor(index, value, attrDef);
        }
    }
}
