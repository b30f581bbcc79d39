package com.jallaza.checkpoint.model.eo;

import com.jallaza.checkpoint.basic.classes.CheckpointEntityImpl;

import java.math.BigDecimal;

import oracle.jbo.Key;
import oracle.jbo.domain.Number;
import oracle.jbo.server.EntityDefImpl;
import oracle.jbo.server.TransactionEvent;

// ---------------------------------------------------------------------
// ---    Entity Object Implementation Class for SalesOrderInsert
// ---------------------------------------------------------------------
public class SalesOrderInsertImpl extends CheckpointEntityImpl {
    /**
     * Index constants are the enum ordinal plus firstIndex (0): LineItemId is 0, Quantity 4 and
     * MaxQuantity 14. Reordering the enum entries changes which attribute every getter and setter
     * touches.
     */
    public static final int LINEITEMID =
        AttributesEnum.LineItemId.index();
    public static final int ORDERID =
        AttributesEnum.OrderId.index();
    public static final int PRODUCTID =
        AttributesEnum.ProductId.index();
    public static final int UNITPRICE =
        AttributesEnum.UnitPrice.index();
    public static final int QUANTITY =
        AttributesEnum.Quantity.index();
    public static final int ITEMTOTAL =
        AttributesEnum.ItemTotal.index();
    public static final int PRODUCTNAME =
        AttributesEnum.ProductName.index();
    public static final int WAREHOUSEID =
        AttributesEnum.WarehouseId.index();
    public static final int DELIVEREDUNITID =
        AttributesEnum.DeliveredUnitId.index();
    public static final int STOREDUNITID =
        AttributesEnum.StoredUnitId.index();
    public static final int DELIVEREDUNITQUANT =
        AttributesEnum.DeliveredUnitQuant.index();
    public static final int VOPERATOR =
        AttributesEnum.Voperator.index();
    public static final int CONVVALUE =
        AttributesEnum.ConvValue.index();
    public static final int SUMQUANT =
        AttributesEnum.SumQuant.index();
    public static final int MAXQUANTITY =
        AttributesEnum.MaxQuantity.index();

    /**
     * This is the default constructor (do not remove).
     */
    public SalesOrderInsertImpl()  {
    }

    /**
     * Gets the attribute value for LineItemId, using the alias name LineItemId.
     * @return the LineItemId
     */
    public Number getLineItemId()  {
        // Number here is oracle.jbo.domain.Number, because the import shadows java.lang.Number
        // throughout this file. LineItemId, OrderId, Voperator, ConvValue, SumQuant and
        // MaxQuantity all use that type.
        return (Number)getAttributeInternal(LINEITEMID);
    }

    /**
     * Sets <code>value</code> as the attribute value for LineItemId.
     * @param value value to set the LineItemId
     */
    public void setLineItemId(Number value)  {
        setAttributeInternal(LINEITEMID, value);
    }

    /**
     * Gets the attribute value for OrderId, using the alias name OrderId.
     * @return the OrderId
     */
    public Number getOrderId()  {
        return (Number)getAttributeInternal(ORDERID);
    }

    /**
     * Sets <code>value</code> as the attribute value for OrderId.
     * @param value value to set the OrderId
     */
    public void setOrderId(Number value)  {
        setAttributeInternal(ORDERID, value);
    }

    /**
     * Gets the attribute value for ProductId, using the alias name ProductId.
     * @return the ProductId
     */
    public Integer getProductId()  {
        return (Integer)getAttributeInternal(PRODUCTID);
    }

    /**
     * Sets <code>value</code> as the attribute value for ProductId.
     * @param value value to set the ProductId
     */
    public void setProductId(Integer value)  {
        setAttributeInternal(PRODUCTID, value);
    }

    /**
     * Gets the attribute value for UnitPrice, using the alias name UnitPrice.
     * @return the UnitPrice
     */
    public BigDecimal getUnitPrice()  {
        return (BigDecimal)getAttributeInternal(UNITPRICE);
    }

    /**
     * Sets <code>value</code> as the attribute value for UnitPrice.
     * @param value value to set the UnitPrice
     */
    public void setUnitPrice(BigDecimal value)  {
        setAttributeInternal(UNITPRICE, value);
    }

    /**
     * Gets the attribute value for Quantity, using the alias name Quantity.
     * @return the Quantity
     */
    public Double getQuantity()  {
        // Quantity is a Double, while UnitPrice and ItemTotal are BigDecimal and SumQuant and
        // MaxQuantity are domain Number. Combining them needs explicit conversion, and a Double
        // cannot hold every decimal exactly; 0.1, for example, is stored approximately.
        return (Double)getAttributeInternal(QUANTITY);
    }

    /**
     * Sets <code>value</code> as the attribute value for Quantity.
     * @param value value to set the Quantity
     */
    public void setQuantity(Double value)  {
        setAttributeInternal(QUANTITY, value);
    }

    /**
     * Gets the attribute value for ItemTotal, using the alias name ItemTotal.
     * @return the ItemTotal
     */
    public BigDecimal getItemTotal()  {
        return (BigDecimal)getAttributeInternal(ITEMTOTAL);
    }

    /**
     * Sets <code>value</code> as the attribute value for ItemTotal.
     * @param value value to set the ItemTotal
     */
    public void setItemTotal(BigDecimal value)  {
        setAttributeInternal(ITEMTOTAL, value);
    }

    /**
     * Gets the attribute value for ProductName, using the alias name ProductName.
     * @return the ProductName
     */
    public String getProductName()  {
        return (String)getAttributeInternal(PRODUCTNAME);
    }

    /**
     * Sets <code>value</code> as the attribute value for ProductName.
     * @param value value to set the ProductName
     */
    public void setProductName(String value)  {
        setAttributeInternal(PRODUCTNAME, value);
    }

    /**
     * Gets the attribute value for WarehouseId, using the alias name WarehouseId.
     * @return the WarehouseId
     */
    public BigDecimal getWarehouseId()  {
        return (BigDecimal)getAttributeInternal(WAREHOUSEID);
    }

    /**
     * Sets <code>value</code> as the attribute value for WarehouseId.
     * @param value value to set the WarehouseId
     */
    public void setWarehouseId(BigDecimal value)  {
        setAttributeInternal(WAREHOUSEID, value);
    }

    /**
     * Gets the attribute value for DeliveredUnitId, using the alias name DeliveredUnitId.
     * @return the DeliveredUnitId
     */
    public BigDecimal getDeliveredUnitId()  {
        return (BigDecimal)getAttributeInternal(DELIVEREDUNITID);
    }

    /**
     * Sets <code>value</code> as the attribute value for DeliveredUnitId.
     * @param value value to set the DeliveredUnitId
     */
    public void setDeliveredUnitId(BigDecimal value)  {
        setAttributeInternal(DELIVEREDUNITID, value);
    }

    /**
     * Gets the attribute value for StoredUnitId, using the alias name StoredUnitId.
     * @return the StoredUnitId
     */
    public BigDecimal getStoredUnitId()  {
        return (BigDecimal)getAttributeInternal(STOREDUNITID);
    }

    /**
     * Sets <code>value</code> as the attribute value for StoredUnitId.
     * @param value value to set the StoredUnitId
     */
    public void setStoredUnitId(BigDecimal value)  {
        setAttributeInternal(STOREDUNITID, value);
    }

    /**
     * Gets the attribute value for DeliveredUnitQuant, using the alias name DeliveredUnitQuant.
     * @return the DeliveredUnitQuant
     */
    public BigDecimal getDeliveredUnitQuant()  {
        return (BigDecimal)getAttributeInternal(DELIVEREDUNITQUANT);
    }

    /**
     * Sets <code>value</code> as the attribute value for DeliveredUnitQuant.
     * @param value value to set the DeliveredUnitQuant
     */
    public void setDeliveredUnitQuant(BigDecimal value)  {
        setAttributeInternal(DELIVEREDUNITQUANT, value);
    }

    /**
     * Gets the attribute value for Voperator, using the alias name Voperator.
     * @return the Voperator
     */
    public Number getVoperator()  {
        return (Number)getAttributeInternal(VOPERATOR);
    }

    /**
     * Sets <code>value</code> as the attribute value for Voperator.
     * @param value value to set the Voperator
     */
    public void setVoperator(Number value)  {
        setAttributeInternal(VOPERATOR, value);
    }

    /**
     * Gets the attribute value for ConvValue, using the alias name ConvValue.
     * @return the ConvValue
     */
    public Number getConvValue()  {
        return (Number)getAttributeInternal(CONVVALUE);
    }

    /**
     * Sets <code>value</code> as the attribute value for ConvValue.
     * @param value value to set the ConvValue
     */
    public void setConvValue(Number value)  {
        setAttributeInternal(CONVVALUE, value);
    }

    /**
     * Gets the attribute value for SumQuant, using the alias name SumQuant.
     * @return the SumQuant
     */
    public Number getSumQuant()  {
        return (Number)getAttributeInternal(SUMQUANT);
    }

    /**
     * Sets <code>value</code> as the attribute value for SumQuant.
     * @param value value to set the SumQuant
     */
    public void setSumQuant(Number value)  {
        setAttributeInternal(SUMQUANT, value);
    }

    /**
     * Gets the attribute value for MaxQuantity, using the alias name MaxQuantity.
     * @return the MaxQuantity
     */
    public Number getMaxQuantity()  {
        return (Number)getAttributeInternal(MAXQUANTITY);
    }

    /**
     * Sets <code>value</code> as the attribute value for MaxQuantity.
     * @param value value to set the MaxQuantity
     */
    public void setMaxQuantity(Number value)  {
        setAttributeInternal(MAXQUANTITY, value);
    }

    /**
     * @param lineItemId key constituent
     * @return a Key object based on given key constituents.
     */
    public static Key createPrimaryKey(Number lineItemId) {
        // The key is LineItemId alone, so OrderId plays no part in identity. Two rows with the
        // same LineItemId under different orders produce equal keys.
        return new Key(new Object[]{lineItemId});
    }

    /**
     * Retrieves the definition object for this instance class.
     */
    public static synchronized EntityDefImpl getDefinitionObject()  {
        // Looked up by the fully qualified definition name as text. Renaming or moving the
        // definition requires changing this string.
        return EntityDefImpl.findDefObject("com.jallaza.checkpoint.model.eo.SalesOrderInsert");
    }
    
    

  public enum AttributesEnum {
    LineItemId,
    OrderId,
    ProductId,
    UnitPrice,
    Quantity,
    ItemTotal,
    ProductName,
    WarehouseId,
    DeliveredUnitId,
    StoredUnitId,
    DeliveredUnitQuant,
    Voperator,
    ConvValue,
    SumQuant,
    MaxQuantity,;

    private static AttributesEnum[] vals = null;
    private static final int firstIndex = 0;

    public int index() {
       return AttributesEnum.firstIndex() + ordinal();
     }

     public static final int firstIndex() {
       return firstIndex;
     }

     public static int count() {
       // The entry count offset by firstIndex: 0 + 15 = 15 here.
       return AttributesEnum.firstIndex() + AttributesEnum.staticValues().length;
     }

     /**
      * values() returns a new array on each call, so the result is cached once. Callers share that
      * array and must not modify it.
      */
     public static final AttributesEnum[] staticValues() {
       if (vals == null) {
          vals = AttributesEnum.values();
       }
       return vals;
     }
  }
/**
 * Only delegates to the superclass; removing it leaves locking behaviour unchanged.
 */
@Override
public void lock() {
    super.lock();
}

/**
 * The operation argument is never read, so insert, update and delete are all handled identically.
 * None of them reaches the database through this method.
 */
@Override
protected void doDML(int operation, TransactionEvent transactionEvent) {
    // Skips the framework's default DML, so these rows are not written to the database here.
}
}
