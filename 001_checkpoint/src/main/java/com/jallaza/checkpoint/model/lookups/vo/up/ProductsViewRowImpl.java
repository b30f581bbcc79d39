package com.jallaza.checkpoint.model.lookups.vo.up;

import com.jallaza.checkpoint.basic.classes.CheckpointEntityImpl;
import com.jallaza.checkpoint.basic.classes.CheckpointViewRowImpl;

import java.math.BigDecimal;

import oracle.jbo.RowIterator;
import oracle.jbo.RowSet;
import oracle.jbo.domain.DBSequence;

/**
 * View row over one entity usage, Products, holding its columns, calculated names and child
 * accessors. Every accessor reads by the index constants below, which must match the attribute
 * order in the view definition.
 */
public class ProductsViewRowImpl extends CheckpointViewRowImpl {
    /**
     * Index of the only entity usage, passed to getEntity by getProducts.
     */
    public static final int ENTITY_PRODUCTS = 0;

    /**
     * Delegates unchanged to the framework, so the row's new-row state can be read through this
     * class.
     */
    public byte getNewRowState() {
        return super.getNewRowState();
    }

    /**
     * Delegates unchanged; the byte must be one of the framework's Row status values.
     */
    public void setNewRowState(byte state) {
        super.setNewRowState(state);
    }

    /**
     * Constant order is the attribute order: index() is ordinal plus firstIndex 0, so ProductId is
     * 0, OrgId 13 and ProductUnitslov1 20. Adding or moving a constant shifts every later index
     * and every constant below.
     */
    public enum AttributesEnum {
        ProductId,
        ProductName,
        ProductDescription,
        CategoryId,
        WeightClass,
        WarrantyPeriod,
        ProductStatus,
        ProdUnitId,
        ListUnitPrice,
        MinUnitPrice,
        CatalogUrl,
        CategoryName,
        UnitName,
        OrgId,
        PurchaseOrderItemsView,
        SalesOrderItemsView,
        WarehouseProdsView,
        ProductProdUnitsView,
        ProductSuppliersView,
        ProductCategoryLOV1,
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
         * Equals the number of constants, 21, because firstIndex is 0.
         */
        public static int count() {
            return firstIndex() + staticValues().length;
        }

        /**
         * Built on the first call and reused, so all callers share one array and must not write
         * into it.
         */
        public static final AttributesEnum[] staticValues() {
            if (vals == null) {
                vals = AttributesEnum.values();
            }
            return vals;
        }
    }
    /**
     * Evaluated once at class load from the enum. The value attributes take indexes 0 to 13 and
     * the accessors take 14 to 20.
     */
    public static final int PRODUCTID = AttributesEnum.ProductId.index();
    public static final int PRODUCTNAME = AttributesEnum.ProductName.index();
    public static final int PRODUCTDESCRIPTION = AttributesEnum.ProductDescription.index();
    public static final int CATEGORYID = AttributesEnum.CategoryId.index();
    public static final int WEIGHTCLASS = AttributesEnum.WeightClass.index();
    public static final int WARRANTYPERIOD = AttributesEnum.WarrantyPeriod.index();
    public static final int PRODUCTSTATUS = AttributesEnum.ProductStatus.index();
    public static final int PRODUNITID = AttributesEnum.ProdUnitId.index();
    public static final int LISTUNITPRICE = AttributesEnum.ListUnitPrice.index();
    public static final int MINUNITPRICE = AttributesEnum.MinUnitPrice.index();
    public static final int CATALOGURL = AttributesEnum.CatalogUrl.index();
    public static final int CATEGORYNAME = AttributesEnum.CategoryName.index();
    public static final int UNITNAME = AttributesEnum.UnitName.index();
    public static final int ORGID = AttributesEnum.OrgId.index();
    public static final int PURCHASEORDERITEMSVIEW = AttributesEnum.PurchaseOrderItemsView.index();
    public static final int SALESORDERITEMSVIEW = AttributesEnum.SalesOrderItemsView.index();
    public static final int WAREHOUSEPRODSVIEW = AttributesEnum.WarehouseProdsView.index();
    public static final int PRODUCTPRODUNITSVIEW = AttributesEnum.ProductProdUnitsView.index();
    public static final int PRODUCTSUPPLIERSVIEW = AttributesEnum.ProductSuppliersView.index();
    public static final int PRODUCTCATEGORYLOV1 = AttributesEnum.ProductCategoryLOV1.index();
    public static final int PRODUCTUNITSLOV1 = AttributesEnum.ProductUnitslov1.index();

    /**
     * This is the default constructor (do not remove).
     */
    public ProductsViewRowImpl() {
    }

    /**
     * Gets Products entity object.
     * @return the Products
     */
    public CheckpointEntityImpl getProducts() {
        return (CheckpointEntityImpl) getEntity(ENTITY_PRODUCTS);
    }

    /**
     * Gets the attribute value for Products's attribute ProductId using the alias name ProductId.
     * @return the ProductId
     */
    public DBSequence getProductId() {
        // On a new row, DBSequence holds a temporary negative value until the database assigns the
        // key when the row is posted, so the value is not final before commit.
        return (DBSequence) getAttributeInternal(PRODUCTID);
    }

    /**
     * Sets <code>value</code> as attribute value for Products's attribute ProductId using the alias name ProductId.
     * @param value value to set the  ProductId
     */
    public void setProductId(DBSequence value) {
        setAttributeInternal(PRODUCTID, value);
    }

    /**
     * Gets the attribute value for Products's attribute ProductName using the alias name ProductName.
     * @return the ProductName
     */
    public String getProductName() {
        return (String) getAttributeInternal(PRODUCTNAME);
    }

    /**
     * Sets <code>value</code> as attribute value for Products's attribute ProductName using the alias name ProductName.
     * @param value value to set the  ProductName
     */
    public void setProductName(String value) {
        setAttributeInternal(PRODUCTNAME, value);
    }

    /**
     * Gets the attribute value for Products's attribute ProductDescription using the alias name ProductDescription.
     * @return the ProductDescription
     */
    public String getProductDescription() {
        return (String) getAttributeInternal(PRODUCTDESCRIPTION);
    }

    /**
     * Sets <code>value</code> as attribute value for Products's attribute ProductDescription using the alias name ProductDescription.
     * @param value value to set the  ProductDescription
     */
    public void setProductDescription(String value) {
        setAttributeInternal(PRODUCTDESCRIPTION, value);
    }

    /**
     * Gets the attribute value for Products's attribute CategoryId using the alias name CategoryId.
     * @return the CategoryId
     */
    public Integer getCategoryId() {
        // The cast throws ClassCastException if the stored value is not an Integer.
        return (Integer) getAttributeInternal(CATEGORYID);
    }

    /**
     * Sets <code>value</code> as attribute value for Products's attribute CategoryId using the alias name CategoryId.
     * @param value value to set the  CategoryId
     */
    public void setCategoryId(Integer value) {
        setAttributeInternal(CATEGORYID, value);
    }

    /**
     * Gets the attribute value for Products's attribute WeightClass using the alias name WeightClass.
     * @return the WeightClass
     */
    public Integer getWeightClass() {
        return (Integer) getAttributeInternal(WEIGHTCLASS);
    }

    /**
     * Sets <code>value</code> as attribute value for Products's attribute WeightClass using the alias name WeightClass.
     * @param value value to set the  WeightClass
     */
    public void setWeightClass(Integer value) {
        setAttributeInternal(WEIGHTCLASS, value);
    }

    /**
     * Gets the attribute value for Products's attribute WarrantyPeriod using the alias name WarrantyPeriod.
     * @return the WarrantyPeriod
     */
    public BigDecimal getWarrantyPeriod() {
        return (BigDecimal) getAttributeInternal(WARRANTYPERIOD);
    }

    /**
     * Sets <code>value</code> as attribute value for Products's attribute WarrantyPeriod using the alias name WarrantyPeriod.
     * @param value value to set the  WarrantyPeriod
     */
    public void setWarrantyPeriod(BigDecimal value) {
        setAttributeInternal(WARRANTYPERIOD, value);
    }

    /**
     * Gets the attribute value for Products's attribute ProductStatus using the alias name ProductStatus.
     * @return the ProductStatus
     */
    public String getProductStatus() {
        return (String) getAttributeInternal(PRODUCTSTATUS);
    }

    /**
     * Sets <code>value</code> as attribute value for Products's attribute ProductStatus using the alias name ProductStatus.
     * @param value value to set the  ProductStatus
     */
    public void setProductStatus(String value) {
        setAttributeInternal(PRODUCTSTATUS, value);
    }

    /**
     * Gets the attribute value for Products's attribute ProdUnitId using the alias name ProdUnitId.
     * @return the ProdUnitId
     */
    public BigDecimal getProdUnitId() {
        return (BigDecimal) getAttributeInternal(PRODUNITID);
    }

    /**
     * Sets <code>value</code> as attribute value for Products's attribute ProdUnitId using the alias name ProdUnitId.
     * @param value value to set the  ProdUnitId
     */
    public void setProdUnitId(BigDecimal value) {
        setAttributeInternal(PRODUNITID, value);
    }

    /**
     * Gets the attribute value for Products's attribute ListUnitPrice using the alias name ListUnitPrice.
     * @return the ListUnitPrice
     */
    public BigDecimal getListUnitPrice() {
        return (BigDecimal) getAttributeInternal(LISTUNITPRICE);
    }

    /**
     * Sets <code>value</code> as attribute value for Products's attribute ListUnitPrice using the alias name ListUnitPrice.
     * @param value value to set the  ListUnitPrice
     */
    public void setListUnitPrice(BigDecimal value) {
        setAttributeInternal(LISTUNITPRICE, value);
    }

    /**
     * Gets the attribute value for Products's attribute MinUnitPrice using the alias name MinUnitPrice.
     * @return the MinUnitPrice
     */
    public BigDecimal getMinUnitPrice() {
        return (BigDecimal) getAttributeInternal(MINUNITPRICE);
    }

    /**
     * Sets <code>value</code> as attribute value for Products's attribute MinUnitPrice using the alias name MinUnitPrice.
     * @param value value to set the  MinUnitPrice
     */
    public void setMinUnitPrice(BigDecimal value) {
        setAttributeInternal(MINUNITPRICE, value);
    }

    /**
     * Gets the attribute value for Products's attribute CatalogUrl using the alias name CatalogUrl.
     * @return the CatalogUrl
     */
    public String getCatalogUrl() {
        return (String) getAttributeInternal(CATALOGURL);
    }

    /**
     * Sets <code>value</code> as attribute value for Products's attribute CatalogUrl using the alias name CatalogUrl.
     * @param value value to set the  CatalogUrl
     */
    public void setCatalogUrl(String value) {
        setAttributeInternal(CATALOGURL, value);
    }

    /**
     * Gets the attribute value for the calculated attribute CategoryName.
     * @return the CategoryName
     */
    public String getCategoryName() {
        return (String) getAttributeInternal(CATEGORYNAME);
    }

    /**
     * Sets <code>value</code> as attribute value for the calculated attribute CategoryName.
     * @param value value to set the  CategoryName
     */
    public void setCategoryName(String value) {
        setAttributeInternal(CATEGORYNAME, value);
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
     * Gets the attribute value for Products's attribute OrgId using the alias name OrgId.
     * @return the OrgId
     */
    public Integer getOrgId() {
        return (Integer) getAttributeInternal(ORGID);
    }

    /**
     * Sets <code>value</code> as attribute value for Products's attribute OrgId using the alias name OrgId.
     * @param value value to set the  OrgId
     */
    public void setOrgId(Integer value) {
        setAttributeInternal(ORGID, value);
    }

    /**
     * Gets the view accessor <code>RowIterator</code> PurchaseOrderItemsView.
     */
    public RowIterator getPurchaseOrderItemsView() {
        // The child accessors are read-only: there is no setter, and child rows are reached
        // through the returned iterator.
        return (RowIterator) getAttributeInternal(PURCHASEORDERITEMSVIEW);
    }

    /**
     * Gets the view accessor <code>RowIterator</code> SalesOrderItemsView.
     */
    public RowIterator getSalesOrderItemsView() {
        return (RowIterator) getAttributeInternal(SALESORDERITEMSVIEW);
    }

    /**
     * Gets the view accessor <code>RowIterator</code> WarehouseProdsView.
     */
    public RowIterator getWarehouseProdsView() {
        return (RowIterator) getAttributeInternal(WAREHOUSEPRODSVIEW);
    }

    /**
     * Gets the view accessor <code>RowIterator</code> ProductProdUnitsView.
     */
    public RowIterator getProductProdUnitsView() {
        return (RowIterator) getAttributeInternal(PRODUCTPRODUNITSVIEW);
    }

    /**
     * Gets the view accessor <code>RowIterator</code> ProductSuppliersView.
     */
    public RowIterator getProductSuppliersView() {
        return (RowIterator) getAttributeInternal(PRODUCTSUPPLIERSVIEW);
    }

    /**
     * Gets the view accessor <code>RowSet</code> ProductCategoryLOV1.
     */
    public RowSet getProductCategoryLOV1() {
        // The list-of-values accessors return a RowSet rather than a RowIterator. Like the child
        // accessors, they have no setter.
        return (RowSet) getAttributeInternal(PRODUCTCATEGORYLOV1);
    }

    /**
     * Gets the view accessor <code>RowSet</code> ProductUnitslov1.
     */
    public RowSet getProductUnitslov1() {
        return (RowSet) getAttributeInternal(PRODUCTUNITSLOV1);
    }
}
