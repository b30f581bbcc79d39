package com.jallaza.checkpoint.model.eo;

import com.jallaza.checkpoint.basic.classes.CheckpointEntityImpl;

import java.math.BigDecimal;
import java.util.ArrayList;

import oracle.jbo.Key;
import oracle.jbo.RowIterator;
import oracle.jbo.domain.DBSequence;
import oracle.jbo.server.EntityDefImpl;

/**
 * One line of a purchase order: product, quantities, prices and warehouse, with links to related
 * entities.
 */
public class PurchaseOrderItemsImpl extends CheckpointEntityImpl {
    /**
     * The index constants follow the enum ordinals, from LineItemId at 0 to PurchaseTrans1 at 17.
     * Reordering the enum shifts them all.
     */
    public static final int LINEITEMID = AttributesEnum.LineItemId.index();
    public static final int ORDERID = AttributesEnum.OrderId.index();
    public static final int PRODUCTID = AttributesEnum.ProductId.index();
    public static final int UNITPRICE = AttributesEnum.UnitPrice.index();
    public static final int QUANTITY = AttributesEnum.Quantity.index();
    public static final int ITEMTOTAL = AttributesEnum.ItemTotal.index();
    public static final int WAREHOUSEID = AttributesEnum.WarehouseId.index();
    public static final int DELIVEREDUNITID = AttributesEnum.DeliveredUnitId.index();
    public static final int STOREDUNITID = AttributesEnum.StoredUnitId.index();
    public static final int DELIVEREDUNITQUANT = AttributesEnum.DeliveredUnitQuant.index();
    public static final int PRODUCTS = AttributesEnum.Products.index();
    public static final int PURCHASETRANS = AttributesEnum.PurchaseTrans.index();
    public static final int INVENTORIES = AttributesEnum.Inventories.index();
    public static final int TREASURYTRANSACTIONS = AttributesEnum.TreasuryTransactions.index();
    public static final int WAREHOUSES = AttributesEnum.Warehouses.index();
    public static final int WAREHOUSES1 = AttributesEnum.Warehouses1.index();
    public static final int PRODUCTS1 = AttributesEnum.Products1.index();
    public static final int PURCHASETRANS1 = AttributesEnum.PurchaseTrans1.index();

    public PurchaseOrderItemsImpl() {
        super();
    }
    
    /**
     * Returns false when any one of the three values is null, whatever else the line holds.
     * ctxList is not read.
     */
    public boolean validatePurchaseOrderItems(ArrayList ctxList) {
        // A line needs a delivered quantity, a quantity and a warehouse
        if(getDeliveredUnitQuant() == null || getQuantity() == null || getWarehouseId() == null)
            return false;
        return true; // Represents a valid state
    }

    /**
     * The constant order is the attribute order, so count() is 18.
     */
    public enum AttributesEnum {
        LineItemId, OrderId, ProductId, UnitPrice, Quantity, ItemTotal, WarehouseId, DeliveredUnitId, StoredUnitId,
        DeliveredUnitQuant, Products, PurchaseTrans, Inventories, TreasuryTransactions, Warehouses, Warehouses1, Products1,
        PurchaseTrans1;
        /**
         * Cached on first use, because values() builds a new array on each call.
         */
        private static AttributesEnum[] vals = null;
        private static final int firstIndex = 0;
        
        public int index() {
            return firstIndex() + ordinal();
        }
        
        public static final int firstIndex() {
            return firstIndex;
        }
        
        public static int count() {
            return firstIndex() + staticValues().length;
        }
        
        public static final AttributesEnum[] staticValues() {
            if (vals == null) {
                vals = AttributesEnum.values();
            }
            return vals;
        }
    }


    /**
     * The string must equal the entity definition's full name.
     */
    public static synchronized EntityDefImpl getDefinitionObject() {
        return EntityDefImpl.findDefObject("com.jallaza.checkpoint.model.eo.PurchaseOrderItems");
    }

    /**
     * @return the attribute value for LineItemId
     */
    public DBSequence getLineItemId() {
        // A DBSequence value is filled in by the database when the row is posted. Until then, a
        // new line's key is provisional.
        return (DBSequence) getAttributeInternal(LINEITEMID);
    }

    /**
     * @param value value to set the attribute LineItemId
     */
    public void setLineItemId(DBSequence value) {
        setAttributeInternal(LINEITEMID, value);
    }

    /**
     * @return the attribute value for OrderId
     */
    public Long getOrderId() {
        return (Long) getAttributeInternal(ORDERID);
    }

    /**
     * @param value value to set the attribute OrderId
     */
    public void setOrderId(Long value) {
        setAttributeInternal(ORDERID, value);
    }

    /**
     * @return the attribute value for ProductId
     */
    public Integer getProductId() {
        return (Integer) getAttributeInternal(PRODUCTID);
    }

    /**
     * @param value value to set the attribute ProductId
     */
    public void setProductId(Integer value) {
        setAttributeInternal(PRODUCTID, value);
    }

    /**
     * @return the attribute value for UnitPrice
     */
    public BigDecimal getUnitPrice() {
        return (BigDecimal) getAttributeInternal(UNITPRICE);
    }

    /**
     * @param value value to set the attribute UnitPrice
     */
    public void setUnitPrice(BigDecimal value) {
        setAttributeInternal(UNITPRICE, value);
    }

    /**
     * @return the attribute value for Quantity
     */
    public Double getQuantity() {
        // Quantity is held as Double, while the other amounts are BigDecimal. Mixing them in
        // arithmetic needs an explicit conversion.
        return (Double) getAttributeInternal(QUANTITY);
    }

    /**
     * @param value value to set the attribute Quantity
     */
    public void setQuantity(Double value) {
        setAttributeInternal(QUANTITY, value);
    }

    /**
     * @return the attribute value for ItemTotal
     */
    public BigDecimal getItemTotal() {
        return (BigDecimal) getAttributeInternal(ITEMTOTAL);
    }

    /**
     * @param value value to set the attribute ItemTotal
     */
    public void setItemTotal(BigDecimal value) {
        setAttributeInternal(ITEMTOTAL, value);
    }

    /**
     * @return the attribute value for WarehouseId
     */
    public BigDecimal getWarehouseId() {
        return (BigDecimal) getAttributeInternal(WAREHOUSEID);
    }

    /**
     * @param value value to set the attribute WarehouseId
     */
    public void setWarehouseId(BigDecimal value) {
        setAttributeInternal(WAREHOUSEID, value);
    }

    /**
     * @return the attribute value for DeliveredUnitId
     */
    public BigDecimal getDeliveredUnitId() {
        return (BigDecimal) getAttributeInternal(DELIVEREDUNITID);
    }

    /**
     * @param value value to set the attribute DeliveredUnitId
     */
    public void setDeliveredUnitId(BigDecimal value) {
        setAttributeInternal(DELIVEREDUNITID, value);
    }

    /**
     * @return the attribute value for StoredUnitId
     */
    public BigDecimal getStoredUnitId() {
        return (BigDecimal) getAttributeInternal(STOREDUNITID);
    }

    /**
     * @param value value to set the attribute StoredUnitId
     */
    public void setStoredUnitId(BigDecimal value) {
        setAttributeInternal(STOREDUNITID, value);
    }

    /**
     * @return the attribute value for DeliveredUnitQuant
     */
    public BigDecimal getDeliveredUnitQuant() {
        return (BigDecimal) getAttributeInternal(DELIVEREDUNITQUANT);
    }

    /**
     * @param value value to set the attribute DeliveredUnitQuant
     */
    public void setDeliveredUnitQuant(BigDecimal value) {
         setAttributeInternal(DELIVEREDUNITQUANT, value);
    }

    /**
     * @return the attribute value for Products
     */
    public CheckpointEntityImpl getProducts() {
        return (CheckpointEntityImpl) getAttributeInternal(PRODUCTS);
    }

    /**
     * @param value value to set the attribute Products
     */
    public void setProducts(CheckpointEntityImpl value) {
        setAttributeInternal(PRODUCTS, value);
    }

    /**
     * @return the attribute value for PurchaseTrans
     */
    public PurchaseTransImpl getPurchaseTrans() {
        return (PurchaseTransImpl) getAttributeInternal(PURCHASETRANS);
    }

    /**
     * @param value value to set the attribute PurchaseTrans
     */
    public void setPurchaseTrans(PurchaseTransImpl value) {
        setAttributeInternal(PURCHASETRANS, value);
    }

    /**
     * @return the attribute value for Inventories
     */
    public RowIterator getInventories() {
        // There is no setter. This side of the association returns the set of related rows, not a
        // single entity.
        return (RowIterator) getAttributeInternal(INVENTORIES);
    }

    /**
     * @return the attribute value for TreasuryTransactions
     */
    public RowIterator getTreasuryTransactions() {
        return (RowIterator) getAttributeInternal(TREASURYTRANSACTIONS);
    }

    /**
     * @return the attribute value for Warehouses
     */
    public CheckpointEntityImpl getWarehouses() {
        return (CheckpointEntityImpl) getAttributeInternal(WAREHOUSES);
    }

    /**
     * @param value value to set the attribute Warehouses
     */
    public void setWarehouses(CheckpointEntityImpl value) {
        setAttributeInternal(WAREHOUSES, value);
    }

    /**
     * @return the attribute value for Warehouses1
     */
    public CheckpointEntityImpl getWarehouses1() {
        return (CheckpointEntityImpl) getAttributeInternal(WAREHOUSES1);
    }

    /**
     * @param value value to set the attribute Warehouses1
     */
    public void setWarehouses1(CheckpointEntityImpl value) {
        setAttributeInternal(WAREHOUSES1, value);
    }

    /**
     * @return the attribute value for Products1
     */
    public CheckpointEntityImpl getProducts1() {
        return (CheckpointEntityImpl) getAttributeInternal(PRODUCTS1);
    }

    /**
     * @param value value to set the attribute Products1
     */
    public void setProducts1(CheckpointEntityImpl value) {
        setAttributeInternal(PRODUCTS1, value);
    }

    /**
     * @return the attribute value for PurchaseTrans1
     */
    public PurchaseTransImpl getPurchaseTrans1() {
        return (PurchaseTransImpl) getAttributeInternal(PURCHASETRANS1);
    }

    /**
     * @param value value to set the attribute PurchaseTrans1
     */
    public void setPurchaseTrans1(PurchaseTransImpl value) {
        setAttributeInternal(PURCHASETRANS1, value);
    }

    /**
     * The key is the DBSequence alone, so a key built before posting holds the provisional value.
     */
    public static Key createPrimaryKey(DBSequence lineItemId) {
        return new Key(new Object[] { lineItemId });
    }

    /**
     * Validation method for DeliveredUnitQuant.
     */
    public boolean validateDeliveredUnitQuant(BigDecimal deliveredunitquant) {
        // A false result rejects the new DeliveredUnitQuant value. Only isApproved decides the
        // outcome.
        return isApproved(deliveredunitquant); // Represents a valid state
    }

    private boolean isApproved(BigDecimal deliveredunitquant) {
        return true;
    }
}
