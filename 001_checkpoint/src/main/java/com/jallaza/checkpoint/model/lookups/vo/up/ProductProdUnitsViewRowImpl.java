package com.jallaza.checkpoint.model.lookups.vo.up;

import com.jallaza.checkpoint.basic.classes.CheckpointEntityImpl;
import com.jallaza.checkpoint.basic.classes.CheckpointViewRowImpl;

import java.math.BigDecimal;

import oracle.jbo.RowSet;
import oracle.jbo.domain.Number;

/**
 * View row over a single entity usage, ProductProdUnits. Every getter and setter reads by the
 * index constants below, so each constant must match the attribute's position in the view
 * definition.
 */
public class ProductProdUnitsViewRowImpl extends CheckpointViewRowImpl {
    /**
     * Index of the only entity usage; getProductProdUnits passes it to getEntity.
     */
    public static final int ENTITY_PRODUCTPRODUNITS = 0;

    /**
     * Constant order is the attribute order: index() is ordinal plus firstIndex, and firstIndex is
     * 0, so ProductId is 0 and ProductUnitslov1 is 7. Inserting or reordering a constant shifts
     * every later index.
     */
    public enum AttributesEnum {
        ProductId,
        UnitId,
        PurchasePrice,
        SalesPrice,
        IsDefault,
        UnitName,
        Id,
        ProductUnitslov1;
        private static AttributesEnum[] vals = null;
        private static final int firstIndex = firstIndex();

        public int index() {
            return firstIndex() + ordinal();
        }

        public static final int firstIndex() {
            return 0;
        }

        /**
         * With firstIndex at 0 this equals the number of constants, 8 here.
         */
        public static int count() {
            return firstIndex() + staticValues().length;
        }

        /**
         * Built on the first call and then reused, so every caller shares one array; writing into
         * it changes what later callers see.
         */
        public static final AttributesEnum[] staticValues() {
            if (vals == null) {
                vals = AttributesEnum.values();
            }
            return vals;
        }
    }
    /**
     * Computed once at class load, for example ProductId 0, UnitId 1 and Id 6.
     */
    public static final int PRODUCTID = AttributesEnum.ProductId.index();
    public static final int UNITID = AttributesEnum.UnitId.index();
    public static final int PURCHASEPRICE = AttributesEnum.PurchasePrice.index();
    public static final int SALESPRICE = AttributesEnum.SalesPrice.index();
    public static final int ISDEFAULT = AttributesEnum.IsDefault.index();
    public static final int UNITNAME = AttributesEnum.UnitName.index();
    public static final int ID = AttributesEnum.Id.index();
    public static final int PRODUCTUNITSLOV1 = AttributesEnum.ProductUnitslov1.index();

    /**
     * This is the default constructor (do not remove).
     */
    public ProductProdUnitsViewRowImpl() {
    }

    /**
     * Gets ProductProdUnits entity object.
     * @return the ProductProdUnits
     */
    public CheckpointEntityImpl getProductProdUnits() {
        return (CheckpointEntityImpl) getEntity(ENTITY_PRODUCTPRODUNITS);
    }

    /**
     * Gets the attribute value for the calculated attribute ProductId.
     * @return the ProductId
     */
    public BigDecimal getProductId() {
        // The cast throws ClassCastException if the stored value is not a BigDecimal.
        return (BigDecimal) getAttributeInternal(PRODUCTID);
    }

    /**
     * Sets <code>value</code> as attribute value for the calculated attribute ProductId.
     * @param value value to set the  ProductId
     */
    public void setProductId(BigDecimal value) {
        setAttributeInternal(PRODUCTID, value);
    }

    /**
     * Gets the attribute value for the calculated attribute UnitId.
     * @return the UnitId
     */
    public BigDecimal getUnitId() {
        return (BigDecimal) getAttributeInternal(UNITID);
    }

    /**
     * Sets <code>value</code> as attribute value for the calculated attribute UnitId.
     * @param value value to set the  UnitId
     */
    public void setUnitId(BigDecimal value) {
        setAttributeInternal(UNITID, value);
    }

    /**
     * Gets the attribute value for ProductProdUnits's attribute PurchasePrice using the alias name PurchasePrice.
     * @return the PurchasePrice
     */
    public BigDecimal getPurchasePrice() {
        return (BigDecimal) getAttributeInternal(PURCHASEPRICE);
    }

    /**
     * Sets <code>value</code> as attribute value for ProductProdUnits's attribute PurchasePrice using the alias name PurchasePrice.
     * @param value value to set the  PurchasePrice
     */
    public void setPurchasePrice(BigDecimal value) {
        setAttributeInternal(PURCHASEPRICE, value);
    }

    /**
     * Gets the attribute value for ProductProdUnits's attribute SalesPrice using the alias name SalesPrice.
     * @return the SalesPrice
     */
    public BigDecimal getSalesPrice() {
        return (BigDecimal) getAttributeInternal(SALESPRICE);
    }

    /**
     * Sets <code>value</code> as attribute value for ProductProdUnits's attribute SalesPrice using the alias name SalesPrice.
     * @param value value to set the  SalesPrice
     */
    public void setSalesPrice(BigDecimal value) {
        setAttributeInternal(SALESPRICE, value);
    }

    /**
     * Gets the attribute value for ProductProdUnits's attribute IsDefault using the alias name IsDefault.
     * @return the IsDefault
     */
    public Integer getIsDefault() {
        return (Integer) getAttributeInternal(ISDEFAULT);
    }

    /**
     * Sets <code>value</code> as attribute value for ProductProdUnits's attribute IsDefault using the alias name IsDefault.
     * @param value value to set the  IsDefault
     */
    public void setIsDefault(Integer value) {
        setAttributeInternal(ISDEFAULT, value);
    }

    /**
     * Gets the attribute value for the calculated attribute UnitName.
     * @return the UnitName
     */
    public String getUnitName() {
        return (String) getAttributeInternal(UNITNAME);
    }

    /**
     * Sets <code>value</code> as attribute value for the calculated attribute UnitName.
     * @param value value to set the  UnitName
     */
    public void setUnitName(String value) {
        setAttributeInternal(UNITNAME, value);
    }

    /**
     * Gets the attribute value for ProductProdUnits's attribute Id using the alias name Id.
     * @return the Id
     */
    public Number getId() {
        // Id uses the ADF Number domain type, unlike the BigDecimal attributes above, so callers
        // must pass that type when setting it.
        return (Number) getAttributeInternal(ID);
    }

    /**
     * Sets <code>value</code> as attribute value for ProductProdUnits's attribute Id using the alias name Id.
     * @param value value to set the  Id
     */
    public void setId(Number value) {
        setAttributeInternal(ID, value);
    }

    /**
     * Gets the view accessor <code>RowSet</code> ProductUnitslov1.
     */
    public RowSet getProductUnitslov1() {
        // Returns the row set behind the unit list of values. It is not a stored value and has no
        // setter.
        return (RowSet) getAttributeInternal(PRODUCTUNITSLOV1);
    }
}
