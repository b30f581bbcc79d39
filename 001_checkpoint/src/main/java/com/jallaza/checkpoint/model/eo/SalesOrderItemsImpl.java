package com.jallaza.checkpoint.model.eo;

import com.jallaza.checkpoint.basic.classes.CheckpointEntityImpl;

import java.math.BigDecimal;
import java.util.ArrayList;

import oracle.jbo.Key;
import oracle.jbo.RowIterator;
import oracle.jbo.domain.DBSequence;
import oracle.jbo.server.EntityDefImpl;

// ---------------------------------------------------------------------
// ---    Custom code may be added to this class.
// ---    Warning: Do not modify method signatures of generated methods.
// ---------------------------------------------------------------------
public class SalesOrderItemsImpl extends CheckpointEntityImpl 
{
  /**
   * Each constant's ordinal is the attribute index passed to getAttributeInternal and
   * setAttributeInternal. Declaration order must therefore match the attribute order of the entity
   * definition, and inserting or moving a constant shifts every index after it. The 18 constants
   * give indexes 0 to 17; for example, Bal is 11.
   */
  public enum AttributesEnum
  {
    LineItemId,
    OrderId,
    ProductId,
    UnitPrice,
    Quantity,
    ItemTotal,
    WarehouseId,
    MaxQuantity,
    DeliveredUnitId,
    StoredUnitId,
    DeliveredUnitQuant,
    Bal,
    Products,
    SalesTrans,
    Inventories,
    TreasuryTransactions,
    Warehouses,
    Warehouses1;
    private static AttributesEnum[] vals = null;
    private static final int firstIndex = 0;

    public int index()
    {
      return firstIndex() + ordinal();
    }

    public static final int firstIndex()
    {
      return firstIndex;
    }

    /**
     * With firstIndex 0, this equals the number of constants, 18.
     */
    public static int count()
    {
      return firstIndex() + AttributesEnum.staticValues().length;
    }

    /**
     * values() builds a new array on every call, so one array is cached and the same array is
     * returned to every caller. There is no synchronization, so concurrent first calls may each
     * store an array, but both hold the same constants.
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
  public static final int LINEITEMID = AttributesEnum.LineItemId.index();
  public static final int ORDERID = AttributesEnum.OrderId.index();
  public static final int PRODUCTID = AttributesEnum.ProductId.index();
  public static final int UNITPRICE = AttributesEnum.UnitPrice.index();
  public static final int QUANTITY = AttributesEnum.Quantity.index();
  public static final int ITEMTOTAL = AttributesEnum.ItemTotal.index();
  public static final int WAREHOUSEID = AttributesEnum.WarehouseId.index();
  public static final int MAXQUANTITY = AttributesEnum.MaxQuantity.index();
  public static final int DELIVEREDUNITID = AttributesEnum.DeliveredUnitId.index();
  public static final int STOREDUNITID = AttributesEnum.StoredUnitId.index();
  public static final int DELIVEREDUNITQUANT = AttributesEnum.DeliveredUnitQuant.index();
  public static final int BAL = AttributesEnum.Bal.index();
  public static final int PRODUCTS = AttributesEnum.Products.index();
  public static final int SALESTRANS = AttributesEnum.SalesTrans.index();
  public static final int INVENTORIES = AttributesEnum.Inventories.index();
  public static final int TREASURYTRANSACTIONS = AttributesEnum.TreasuryTransactions.index();
  public static final int WAREHOUSES = AttributesEnum.Warehouses.index();
  public static final int WAREHOUSES1 = AttributesEnum.Warehouses1.index();

  /**
   * This is the default constructor (do not remove).
   */
  public SalesOrderItemsImpl()
  {
  }

  /**
   * @return the definition object for this instance class.
   */
  public static synchronized EntityDefImpl getDefinitionObject()
  {
    // The string must match the full name of the entity definition. Renaming the package or the
    // definition stops this lookup from finding it.
    return EntityDefImpl.findDefObject("com.jallaza.checkpoint.model.eo.SalesOrderItems");
  }

  /**
   * Gets the attribute value for LineItemId, using the alias name LineItemId.
   * @return the value of LineItemId
   */
  public DBSequence getLineItemId()
  {
    return (DBSequence) getAttributeInternal(LINEITEMID);
  }

  /**
   * Sets <code>value</code> as the attribute value for LineItemId.
   * @param value value to set the LineItemId
   */
  public void setLineItemId(DBSequence value)
  {
    setAttributeInternal(LINEITEMID, value);
  }

  /**
   * Gets the attribute value for OrderId, using the alias name OrderId.
   * @return the value of OrderId
   */
  public Long getOrderId()
  {
    return (Long) getAttributeInternal(ORDERID);
  }

  /**
   * Sets <code>value</code> as the attribute value for OrderId.
   * @param value value to set the OrderId
   */
  public void setOrderId(Long value)
  {
    setAttributeInternal(ORDERID, value);
  }

  /**
   * Gets the attribute value for ProductId, using the alias name ProductId.
   * @return the value of ProductId
   */
  public Integer getProductId()
  {
    return (Integer) getAttributeInternal(PRODUCTID);
  }

  /**
   * Sets <code>value</code> as the attribute value for ProductId.
   * @param value value to set the ProductId
   */
  public void setProductId(Integer value)
  {
    setAttributeInternal(PRODUCTID, value);
  }

  /**
   * Gets the attribute value for UnitPrice, using the alias name UnitPrice.
   * @return the value of UnitPrice
   */
  public BigDecimal getUnitPrice()
  {
    return (BigDecimal) getAttributeInternal(UNITPRICE);
  }

  /**
   * Sets <code>value</code> as the attribute value for UnitPrice.
   * @param value value to set the UnitPrice
   */
  public void setUnitPrice(BigDecimal value)
  {
    setAttributeInternal(UNITPRICE, value);
  }

  /**
   * Gets the attribute value for Quantity, using the alias name Quantity.
   * @return the value of Quantity
   */
  public Double getQuantity()
  {
    return (Double) getAttributeInternal(QUANTITY);
  }

  /**
   * Sets <code>value</code> as the attribute value for Quantity.
   * @param value value to set the Quantity
   */
  public void setQuantity(Double value)
  {
    setAttributeInternal(QUANTITY, value);
  }

  /**
   * Gets the attribute value for ItemTotal, using the alias name ItemTotal.
   * @return the value of ItemTotal
   */
  public BigDecimal getItemTotal()
  {
    return (BigDecimal) getAttributeInternal(ITEMTOTAL);
  }

  /**
   * Sets <code>value</code> as the attribute value for ItemTotal.
   * @param value value to set the ItemTotal
   */
  public void setItemTotal(BigDecimal value)
  {
    setAttributeInternal(ITEMTOTAL, value);
  }

  /**
   * Gets the attribute value for WarehouseId, using the alias name WarehouseId.
   * @return the value of WarehouseId
   */
  public BigDecimal getWarehouseId()
  {
    return (BigDecimal) getAttributeInternal(WAREHOUSEID);
  }

  /**
   * Sets <code>value</code> as the attribute value for WarehouseId.
   * @param value value to set the WarehouseId
   */
  public void setWarehouseId(BigDecimal value)
  {
    setAttributeInternal(WAREHOUSEID, value);
  }

  /**
   * Gets the attribute value for MaxQuantity, using the alias name MaxQuantity.
   * @return the value of MaxQuantity
   */
  public Double getMaxQuantity()
  {
    return (Double) getAttributeInternal(MAXQUANTITY);
  }

  /**
   * Sets <code>value</code> as the attribute value for MaxQuantity.
   * @param value value to set the MaxQuantity
   */
  public void setMaxQuantity(Double value)
  {
    setAttributeInternal(MAXQUANTITY, value);
  }

  /**
   * Gets the attribute value for DeliveredUnitId, using the alias name DeliveredUnitId.
   * @return the value of DeliveredUnitId
   */
  public BigDecimal getDeliveredUnitId()
  {
    return (BigDecimal) getAttributeInternal(DELIVEREDUNITID);
  }

  /**
   * Sets <code>value</code> as the attribute value for DeliveredUnitId.
   * @param value value to set the DeliveredUnitId
   */
  public void setDeliveredUnitId(BigDecimal value)
  {
    setAttributeInternal(DELIVEREDUNITID, value);
  }

  /**
   * Gets the attribute value for StoredUnitId, using the alias name StoredUnitId.
   * @return the value of StoredUnitId
   */
  public BigDecimal getStoredUnitId()
  {
    return (BigDecimal) getAttributeInternal(STOREDUNITID);
  }

  /**
   * Sets <code>value</code> as the attribute value for StoredUnitId.
   * @param value value to set the StoredUnitId
   */
  public void setStoredUnitId(BigDecimal value)
  {
    setAttributeInternal(STOREDUNITID, value);
  }

  /**
   * Gets the attribute value for DeliveredUnitQuant, using the alias name DeliveredUnitQuant.
   * @return the value of DeliveredUnitQuant
   */
  public BigDecimal getDeliveredUnitQuant()
  {
    
    return (BigDecimal) getAttributeInternal(DELIVEREDUNITQUANT);
  }

  /**
   * Sets <code>value</code> as the attribute value for DeliveredUnitQuant.
   * @param value value to set the DeliveredUnitQuant
   */
  public void setDeliveredUnitQuant(BigDecimal value)
  {
    setAttributeInternal(DELIVEREDUNITQUANT, value);
  }

public Double getBal() {
    return (Double) getAttributeInternal(BAL);
}

public void setBal(Double value) {
    
    // the balance taken is deducted from the remaining maximum quantity, in place of the balance taken before
    if (getMaxQuantity() != null  ) {
        // Adjusts the remaining allowance in MaxQuantity by the change in Bal, so new max = max +
        // old Bal - new Bal. With max 10 and Bal 2, setting Bal to 5 leaves 10 + 2 - 5 = 7.
        // Setting it back to 2 restores 10. A null old Bal or a null new value counts as 0.
        setMaxQuantity (getMaxQuantity() + (getBal() != null ? getBal() : 0) - (value != null ? value : 0));
    }
    // This must stay after the MaxQuantity update, because that line needs getBal() to still
    // return the previous balance. If Bal were stored first, the old and new terms would cancel
    // and the allowance would never move. When MaxQuantity is null, Bal is still stored, but that
    // change is never charged against any allowance.
    setAttributeInternal(BAL, value); 
}


  /**
   * Gets the associated <code>CheckpointEntityImpl</code> using master-detail link Products.
   */
  public CheckpointEntityImpl getProducts()
  {
    return (CheckpointEntityImpl) getAttributeInternal(PRODUCTS);
  }

  /**
   * Sets <code>value</code> as the associated entity CheckpointEntityImpl using master-detail link Products.
   */
  public void setProducts(CheckpointEntityImpl value)
  {
    setAttributeInternal(PRODUCTS, value);
  }

  /**
   * Gets the associated <code>SalesTransImpl</code> using master-detail link SalesTrans.
   */
  public SalesTransImpl getSalesTrans()
  {
    return (SalesTransImpl) getAttributeInternal(SALESTRANS);
  }

  /**
   * Sets <code>value</code> as the associated entity SalesTransImpl using master-detail link SalesTrans.
   */
  public void setSalesTrans(SalesTransImpl value)
  {
    setAttributeInternal(SALESTRANS, value);
  }

  /**
   * Gets the associated <code>RowIterator</code> using master-detail link Inventories.
   */
  public RowIterator getInventories()
  {
    // This is the detail side of the link, so it returns matching rows as an iterator and has no
    // setter.
    return (RowIterator) getAttributeInternal(INVENTORIES);
  }

  /**
   * Gets the associated <code>RowIterator</code> using master-detail link TreasuryTransactions.
   */
  public RowIterator getTreasuryTransactions()
  {
    return (RowIterator) getAttributeInternal(TREASURYTRANSACTIONS);
  }

  /**
   * Gets the associated <code>CheckpointEntityImpl</code> using master-detail link Warehouses.
   */
  public CheckpointEntityImpl getWarehouses()
  {
    return (CheckpointEntityImpl) getAttributeInternal(WAREHOUSES);
  }

  /**
   * Sets <code>value</code> as the associated entity CheckpointEntityImpl using master-detail link Warehouses.
   */
  public void setWarehouses(CheckpointEntityImpl value)
  {
    setAttributeInternal(WAREHOUSES, value);
  }

  /**
   * Gets the associated <code>CheckpointEntityImpl</code> using master-detail link Warehouses1.
   */
  public CheckpointEntityImpl getWarehouses1()
  {
    return (CheckpointEntityImpl) getAttributeInternal(WAREHOUSES1);
  }

  /**
   * Sets <code>value</code> as the associated entity CheckpointEntityImpl using master-detail link Warehouses1.
   */
  public void setWarehouses1(CheckpointEntityImpl value)
  {
    setAttributeInternal(WAREHOUSES1, value);
  }

  /**
   * @param lineItemId key constituent

   * @return a Key object based on given key constituents.
   */
  public static Key createPrimaryKey(DBSequence lineItemId)
  {
    return new Key(new Object[] { lineItemId });
  }

  /**
   * Passes only when both DeliveredUnitQuant and WarehouseId are set. ctxList is only printed to
   * standard output and never affects the result, and a null or empty list is accepted.
   */
  public boolean validateSalesOrderItemsQtyNoNull(ArrayList ctxList) {
        
      if (ctxList != null  ) {
        if (ctxList.size() > 0)  {
             for(int i=0;i < ctxList.size();i++){
                 System.out.println("ctxList.get(i) == " + ctxList.get(i));
             }
        }
      }  
    
      if (getDeliveredUnitQuant() != null && getWarehouseId() != null)
            return true;
      else 
            return false;
    }

  /**
   * Row-level check that the stored DeliveredUnitQuant does not exceed MaxQuantity, except for
   * transaction type 3. Equality passes: with max 7.0, delivering 7 is valid and 7.5 is not. If
   * either value is null, the row passes without reading the transaction type. Unlike
   * validateDeliveredUnitQuant, Bal is not added here.
   */
  public boolean validateSalesOrderItems() {
  
        SalesTransImpl salesTrans = this.getSalesTrans();
  
      // transaction type 3 is not limited by the maximum quantity
      if (getDeliveredUnitQuant()  != null && getMaxQuantity() != null)  {
        if (salesTrans.getTransactionType() != 3){
            if (getDeliveredUnitQuant().doubleValue() > getMaxQuantity()) {
              return false;
            }
        }
      }  
      return true;
}

  /**
   * Checks a proposed delivered quantity against the allowance, using the argument rather than the
   * stored DeliveredUnitQuant. It fails only when delivered + Bal > MaxQuantity and the
   * transaction type is not 3. With MaxQuantity 10 and Bal 3, a value of 7 passes (total 10) and 8
   * fails (total 11). If any of the three values is null, the check passes.
   */
  public boolean validateDeliveredUnitQuant(BigDecimal deliveredunitquant) {
        SalesTransImpl salesTrans = this.getSalesTrans();
        // The master's transaction type is read before the quantity null checks, so this needs a
        // SalesTrans row with a non-null TransactionType to unbox.
        if (salesTrans.getTransactionType() != 3){
            if (getBal() != null && getMaxQuantity() != null && deliveredunitquant != null)  {  
                // The comparison runs in double, and BigDecimal values are converted with
                // doubleValue.
                double maxQuant =  getMaxQuantity().doubleValue();
                double delivered = deliveredunitquant.doubleValue();
                double inMemoryQuant = getBal().doubleValue();
                double delPlusInMemory = delivered + inMemoryQuant;

                if (delPlusInMemory > maxQuant) {
                System.out.println("delivered == " + delivered);
                System.out.println("inMemoryQuant == " + inMemoryQuant);
                System.out.println("maxQuant == " + maxQuant);
                  return false;
                }
            }
        }
        return true;
    }
    
    /**
     * Narrower than validateSalesOrderItemsQtyNoNull: only DeliveredUnitQuant must be set, and
     * WarehouseId is not checked.
     */
    public boolean validateSalesOrderItemsQtyNotNull() {

      if (getDeliveredUnitQuant() == null)  {
          return false;
      }
    return true;
    }
}
