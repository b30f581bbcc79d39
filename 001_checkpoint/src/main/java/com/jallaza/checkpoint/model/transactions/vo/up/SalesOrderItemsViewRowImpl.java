package com.jallaza.checkpoint.model.transactions.vo.up;

import com.jallaza.checkpoint.DBUtils.DatabaseStoredProceduresFunctions;
import com.jallaza.checkpoint.basic.classes.CheckpointViewRowImpl;
import com.jallaza.checkpoint.model.constants.CheckpointConstants;
import com.jallaza.checkpoint.model.eo.SalesOrderItemsImpl;
import com.jallaza.checkpoint.model.transactions.vo.up.common.SalesOrderItemsViewRow;

import java.math.BigDecimal;
import java.text.DecimalFormat;
import java.text.DecimalFormatSymbols;
import java.util.Locale;

import oracle.jbo.JboException;
import oracle.jbo.Key;
import oracle.jbo.Row;
import oracle.jbo.RowSet;
import oracle.jbo.RowSetIterator;
import oracle.jbo.ViewObject;
import oracle.jbo.domain.DBSequence;
import oracle.jbo.server.AttributeDefImpl;
import oracle.jbo.server.ViewRowImpl;

/**
 * View row for a sales order item. Setters feed each other: DeliveredUnitQuant sets Quantity,
 * ConvValue sets Quantity, and Quantity and UnitPrice recompute ItemTotal. A change to any of them
 * can therefore rewrite the others.
 */
public class SalesOrderItemsViewRowImpl extends CheckpointViewRowImpl implements SalesOrderItemsViewRow {
    /**
     * This is the default constructor.
     */
    public SalesOrderItemsViewRowImpl() {
    }

    /**
     * Entity usage index passed to getEntity for this row's sales order item.
     */
    public static final int ENTITY_SALESORDERITEMS = 0;

    /**
     * Gets SalesOrderItems entity object.
     *
     * @return the SalesOrderItems
     */
    public SalesOrderItemsImpl getSalesOrderItems() {
        return (SalesOrderItemsImpl) getEntity(ENTITY_SALESORDERITEMS);
    }

    /**
     * Gets the attribute value for the calculated attribute LineItemId.
     *
     * @return the LineItemId
     */
    public DBSequence getLineItemId() {
        return (DBSequence) getAttributeInternal(LINEITEMID);
    }

    /**
     * Sets &lt;code&gt;value&lt;/code&gt; as the attribute value for the calculated attribute LineItemId.
     *
     * @param value value to set the LineItemId
     */
    public void setLineItemId(DBSequence value) {
        setAttributeInternal(LINEITEMID, value);
    }

    /**
     * Gets the attribute value for the calculated attribute OrderId.
     *
     * @return the OrderId
     */
    public Long getOrderId() {
        return (Long) getAttributeInternal(ORDERID);
    }

    /**
     * Sets &lt;code&gt;value&lt;/code&gt; as the attribute value for the calculated attribute OrderId.
     *
     * @param value value to set the OrderId
     */
    public void setOrderId(Long value) {
        setAttributeInternal(ORDERID, value);
    }

    /**
     * Gets the attribute value for the calculated attribute ProductId.
     *
     * @return the ProductId
     */
    public Integer getProductId() {
        return (Integer) getAttributeInternal(PRODUCTID);
    }

    /**
     * Sets &lt;code&gt;value&lt;/code&gt; as the attribute value for the calculated attribute ProductId.
     *
     * @param value value to set the ProductId
     */
    public void setProductId(Integer value) {
        setAttributeInternal(PRODUCTID, value);
    }

    /**
     * Gets the attribute value for the calculated attribute UnitPrice.
     *
     * @return the UnitPrice
     */
    public BigDecimal getUnitPrice() {
        return (BigDecimal) getAttributeInternal(UNITPRICE);
    }

    /**
     * ItemTotal becomes DeliveredUnitQuant times UnitPrice, worked in double and then rounded by
     * setItemTotal; 4 times 2.5 stores 10. When either value is null the old total stays.
     */
    public void setUnitPrice(BigDecimal value) {
        setAttributeInternal(UNITPRICE, value);
        if (getAttributeInternal(DELIVEREDUNITQUANT) != null && value != null) {
            double itemTot = ((BigDecimal) getAttributeInternal(DELIVEREDUNITQUANT)).doubleValue() * value.doubleValue();
            setItemTotal(new BigDecimal(itemTot));
        }
    }

    /**
     * Gets the attribute value for the calculated attribute Quantity.
     *
     * @return the Quantity
     */
    public Double getQuantity() {
        return (Double) getAttributeInternal(QUANTITY);
    }

    /**
     * Sets &lt;code&gt;value&lt;/code&gt; as the attribute value for the calculated attribute Quantity.
     *
     * @param value value to set the Quantity
     */
    public void setQuantity(Double value) {
        // Quantity is stored as given, but ItemTotal is recomputed from UnitPrice times
        // DeliveredUnitQuant, not from this quantity. When either of those is null, the old total
        // stays.
        setAttributeInternal(QUANTITY, value);
        if (getAttributeInternal(UNITPRICE) != null) {
            if (getAttributeInternal(UNITPRICE) != null && getAttributeInternal(UNITPRICE) != null && getAttributeInternal(DELIVEREDUNITQUANT) != null) {
                double itemTot = ((BigDecimal) getAttributeInternal(UNITPRICE)).doubleValue() * ((BigDecimal) getAttributeInternal(DELIVEREDUNITQUANT)).doubleValue();
                setItemTotal(new BigDecimal(itemTot));
            }
        }
    }

    /**
     * Gets the attribute value for the calculated attribute ItemTotal.
     *
     * @return the ItemTotal
     */
    public BigDecimal getItemTotal() {
        return (BigDecimal) getAttributeInternal(ITEMTOTAL);
    }

    /**
     * US symbols fix the decimal separator to a dot, so the formatted string always parses back
     * into BigDecimal whatever the default locale. Each row instance has its own formatter.
     */
    private DecimalFormat dc = new DecimalFormat("#.##", DecimalFormatSymbols.getInstance(Locale.US));

    /**
     * Rounds to at most two decimals with the pattern "#.##" and drops trailing zeros, so 3.14159
     * becomes 3.14 and 7.0 becomes 7. Rounding is half-even and is applied to the double value. A
     * null value clears the total.
     */
    public void setItemTotal(BigDecimal value) {
        if (value != null) {
            String val = dc.format(value.doubleValue());
            setAttributeInternal(ITEMTOTAL, new BigDecimal(val));
        } else {
            setAttributeInternal(ITEMTOTAL, value);
        }
    }

    /**
     * Gets the attribute value for the calculated attribute ProductName.
     *
     * @return the ProductName
     */
    public String getProductName() {
        return (String) getAttributeInternal(PRODUCTNAME);
    }

    /**
     * Sets &lt;code&gt;value&lt;/code&gt; as the attribute value for the calculated attribute ProductName.
     *
     * @param value value to set the ProductName
     */
    public void setProductName(String value) {
        setAttributeInternal(PRODUCTNAME, value);
    }

    public String getProduct() {
        return (String) getAttributeInternal(PRODUCT);
    }

    public void setProduct(String value) {
        setAttributeInternal(PRODUCT, value);
    }

    /**
     * Gets the attribute value for the calculated attribute WarehouseId.
     *
     * @return the WarehouseId
     */
    public BigDecimal getWarehouseId() {
        return (BigDecimal) getAttributeInternal(WAREHOUSEID);
    }

    /**
     * The stock accessor is re-queried before the new warehouse id is stored.
     */
    public void setWarehouseId(BigDecimal value) {
        getWarehousesStockManualView1().executeQuery();
        setAttributeInternal(WAREHOUSEID, value);
    }

    /**
     * Gets the attribute value for the calculated attribute MaxQuantity.
     *
     * @return the MaxQuantity
     */
    public Double getMaxQuantity() {
        return (Double) getAttributeInternal(MAXQUANTITY);
    }

    /**
     * Sets &lt;code&gt;value&lt;/code&gt; as the attribute value for the calculated attribute MaxQuantity.
     *
     * @param value value to set the MaxQuantity
     */
    public void setMaxQuantity(Double value) {
        // MaxQuantity itself is stored as given; the work here fills Bal. Bal is the sum of
        // DeliveredUnitQuant over every row of this view object, this one included, whose entity
        // is in any state other than unmodified and whose ProductId and DeliveredUnitId equal this
        // row's. The warehouse is not compared. Two new lines for the same product and unit with 2
        // and 5 give a Bal of 7.
        double res = 0;
        ViewObject vo = getViewObject();
        RowSetIterator rowIterator = vo.createRowSetIterator(null);
        while (rowIterator.hasNext()) {
            SalesOrderItemsViewRowImpl next =
                    (SalesOrderItemsViewRowImpl) rowIterator.next();
            // Entity index 0 is the same usage as ENTITY_SALESORDERITEMS.
            if (next.getEntities()[0].getEntityState() != Row.STATUS_UNMODIFIED) {
                System.out.println("next.getEntities()[0].getEntityState() != 1");
                if (next.getAttribute("ProductId") != null &&
                    next.getAttribute("DeliveredUnitId") != null &&
                    next.getAttribute("ProductId").equals(getAttribute("ProductId")) &&
                    next.getAttribute("DeliveredUnitId").equals(getAttribute("DeliveredUnitId")) &&
                    next.getAttribute("DeliveredUnitQuant") != null) {
                    res += ((BigDecimal) next.getAttribute("DeliveredUnitQuant"))
                            .doubleValue();
                }
            } else {
                System.out.println(" next.getEntities()[0].getEntityState() == 1");
            }
        }
        setBal(res);
        System.out.println("resxxx = " + res);
        System.out.println("getBal = " + getBal());
        rowIterator.reset();
        // Closed so the secondary iterator does not stay attached to the view object.
        rowIterator.closeRowSetIterator();
        setAttributeInternal(MAXQUANTITY, value);
    }

    /**
     * Gets the attribute value for the calculated attribute DeliveredUnitId.
     *
     * @return the DeliveredUnitId
     */
    public BigDecimal getDeliveredUnitId() {
        return (BigDecimal) getAttributeInternal(DELIVEREDUNITID);
    }

    /**
     * Sets &lt;code&gt;value&lt;/code&gt; as the attribute value for the calculated attribute DeliveredUnitId.
     *
     * @param value value to set the DeliveredUnitId
     */
    public void setDeliveredUnitId(BigDecimal value) {
        // StoredUnitId follows DeliveredUnitId, so after this setter both hold the same value.
        setAttributeInternal(DELIVEREDUNITID, value);
        setStoredUnitId(value);
    }

    /**
     * Gets the attribute value for the calculated attribute StoredUnitId.
     *
     * @return the StoredUnitId
     */
    public BigDecimal getStoredUnitId() {
        return (BigDecimal) getAttributeInternal(STOREDUNITID);
    }

    /**
     * Sets &lt;code&gt;value&lt;/code&gt; as the attribute value for the calculated attribute StoredUnitId.
     *
     * @param value value to set the StoredUnitId
     */
    public void setStoredUnitId(BigDecimal value) {
        setAttributeInternal(STOREDUNITID, value);
    }

    /**
     * Gets the attribute value for the calculated attribute DeliveredUnitQuant.
     *
     * @return the DeliveredUnitQuant
     */
    public BigDecimal getDeliveredUnitQuant() {
        return (BigDecimal) getAttributeInternal(DELIVEREDUNITQUANT);
    }

    /**
     * Sets &lt;code&gt;value&lt;/code&gt; as the attribute value for the calculated attribute DeliveredUnitQuant.
     *
     * @param value value to set the DeliveredUnitQuant
     */
    public void setDeliveredUnitQuant(BigDecimal value) {
        // The stock check runs only when the quantity, delivered unit, warehouse and product are
        // all set; otherwise the value is stored unchecked. It runs before the value is stored, so
        // a rejected quantity never reaches the row.
        if (value != null && getDeliveredUnitId() != null && getWarehouseId() != null && getProductId() != null) {

            BigDecimal cachedQuant = this.getCachedQuant(getProductId(), getWarehouseId(), getDeliveredUnitId());
            System.out.println("cachedQuant from impl " + cachedQuant);
            BigDecimal max = calculateAvailBal();

            // The allowed quantity is the database balance minus what other pending lines already
            // hold for the same product, warehouse and unit. With a balance of 100 and 30 held
            // elsewhere, 70 remains: asking for 80 throws with "balance is 70", while exactly 70
            // passes.
            BigDecimal maxAv = max.subtract(cachedQuant);
            if (maxAv.compareTo(value) < 0) {
                throw new JboException("Insufficient Stock , balance is " + maxAv);
            }
        }
        // Stored before setQuantity is called, so the ItemTotal recalculation inside setQuantity
        // reads this new quantity.
        setAttributeInternal(DELIVEREDUNITQUANT, value);
        if (value != null) {
            setQuantity(value.doubleValue());
        }
    }

    /**
     * Gets the attribute value for the calculated attribute Voperator.
     *
     * @return the Voperator
     */
    public String getVoperator() {
        return (String) getAttributeInternal(VOPERATOR);
    }

    /**
     * Sets &lt;code&gt;value&lt;/code&gt; as the attribute value for the calculated attribute Voperator.
     *
     * @param value value to set the Voperator
     */
    public void setVoperator(String value) {
        setAttributeInternal(VOPERATOR, value);
    }

    /**
     * Gets the attribute value for the calculated attribute ConvValue.
     *
     * @return the ConvValue
     */
    public BigDecimal getConvValue() {
        return (BigDecimal) getAttributeInternal(CONVVALUE);
    }

    /**
     * Sets &lt;code&gt;value&lt;/code&gt; as the attribute value for the calculated attribute ConvValue.
     *
     * @param value value to set the ConvValue
     */
    public void setConvValue(BigDecimal value) {
        // Quantity is derived from DeliveredUnitQuant and this conversion value: "*" multiplies
        // and any other Voperator divides. With a quantity of 3 and a value of 12, "*" gives 36
        // and anything else gives 0.25. If the quantity, the value or the operator is null,
        // Quantity is set to 0.0. Because the arithmetic is in double, a zero value under division
        // gives Infinity, or NaN for 0 / 0, not an exception. setQuantity then recomputes
        // ItemTotal.
        setAttributeInternal(CONVVALUE, value);
        Double val = 0.0;
        if (getDeliveredUnitQuant() != null && value != null && getVoperator() != null) {
            System.out.println("getDeliveredUnitQuant() != null && getConvValue().getVoperator() = " +
                               getVoperator());
            if (getVoperator().equals("*")) {
                val = getDeliveredUnitQuant().doubleValue() * value.doubleValue();
            } else {
                val = getDeliveredUnitQuant().doubleValue() / value.doubleValue();
            }
        }
        setQuantity(val);
    }

    /**
     * Gets the attribute value for the calculated attribute SumQuant.
     *
     * @return the SumQuant
     */
    public BigDecimal getSumQuant() {
        return (BigDecimal) getAttributeInternal(SUMQUANT);
    }

    /**
     * Sets &lt;code&gt;value&lt;/code&gt; as the attribute value for the calculated attribute SumQuant.
     *
     * @param value value to set the SumQuant
     */
    public void setSumQuant(BigDecimal value) {
        setAttributeInternal(SUMQUANT, value);
    }

    /**
     * Gets the attribute value for the calculated attribute Bal.
     *
     * @return the Bal
     */
    public Double getBal() {
        return (Double) getAttributeInternal(BAL);
    }

    /**
     * Sets &lt;code&gt;value&lt;/code&gt; as the attribute value for the calculated attribute Bal.
     *
     * @param value value to set the Bal
     */
    public void setBal(Double value) {
        setAttributeInternal(BAL, value);
    }

    /**
     * Gets the attribute value for the calculated attribute CurrBal2.
     *
     * @return the CurrBal2
     */
    public BigDecimal getCurrBal2() {
        return (BigDecimal) getAttributeInternal(CURRBAL2);
    }

    /**
     * Sets &lt;code&gt;value&lt;/code&gt; as the attribute value for the calculated attribute CurrBal2.
     *
     * @param value value to set the CurrBal2
     */
    public void setCurrBal2(BigDecimal value) {
        setAttributeInternal(CURRBAL2, value);
    }

    /**
     * Gets the associated &lt;code&gt;SalesTransViewRowImpl&lt;/code&gt; object using master-detail link SalesTransView.
     *
     * @return the associated &lt;code&gt;SalesTransViewRowImpl&lt;/code&gt; object using master-detail link SalesTransView
     */
    public SalesTransViewRowImpl getSalesTransView() {
        return (SalesTransViewRowImpl) getAttributeInternal(SALESTRANSVIEW);
    }

    /**
     * Sets the master-detail link SalesTransView between this object and &lt;code&gt;SalesTransViewRowImpl&lt;/code&gt; object.
     *
     * @param value &lt;code&gt;SalesTransViewRowImpl&lt;/code&gt; object to associate
     */
    public void setSalesTransView(SalesTransViewRowImpl value) {
        setAttributeInternal(SALESTRANSVIEW, value);
    }

    /**
     * Gets the view accessor &lt;code&gt;RowSet&lt;/code&gt; ProductsView
     *
     * @return the view accessor &lt;code&gt;RowSet&lt;/code&gt; ProductsView
     */
    public RowSet getProductsView() {
        return (RowSet) getAttributeInternal(PRODUCTSVIEW);
    }

    /**
     * Gets the view accessor &lt;code&gt;RowSet&lt;/code&gt; ProductsLov1
     *
     * @return the view accessor &lt;code&gt;RowSet&lt;/code&gt; ProductsLov1
     */
    public RowSet getProductsLov1() {
        return (RowSet) getAttributeInternal(PRODUCTSLOV1);
    }

    /**
     * Gets the view accessor &lt;code&gt;RowSet&lt;/code&gt; WarehouseProdsView1
     *
     * @return the view accessor &lt;code&gt;RowSet&lt;/code&gt; WarehouseProdsView1
     */
    public RowSet getWarehouseProdsView1() {
        return (RowSet) getAttributeInternal(WAREHOUSEPRODSVIEW1);
    }

    /**
     * Gets the view accessor &lt;code&gt;RowSet&lt;/code&gt; WarehousesStockManualView1
     *
     * @return the view accessor &lt;code&gt;RowSet&lt;/code&gt; WarehousesStockManualView1
     */
    public RowSet getWarehousesStockManualView1() {
        return (RowSet) getAttributeInternal(WAREHOUSESSTOCKMANUALVIEW1);
    }

    /**
     * Gets the view accessor &lt;code&gt;RowSet&lt;/code&gt; VProductsUnitsConversionManual2
     *
     * @return the view accessor &lt;code&gt;RowSet&lt;/code&gt; VProductsUnitsConversionManual2
     */
    public RowSet getVProductsUnitsConversionManual2() {
        return (RowSet) getAttributeInternal(VPRODUCTSUNITSCONVERSIONMANUAL2);
    }

    /**
     * Gets the view accessor &lt;code&gt;RowSet&lt;/code&gt; VProductsUnitsConversionDistinctManual1
     *
     * @return the view accessor &lt;code&gt;RowSet&lt;/code&gt; VProductsUnitsConversionDistinctManual1
     */
    public RowSet getVProductsUnitsConversionDistinctManual1() {
        return (RowSet) getAttributeInternal(VPRODUCTSUNITSCONVERSIONDISTINCTMANUAL1);
    }

    /**
     * Each attribute index comes from its AttributesEnum constant's position.
     */
    public static final int LINEITEMID = AttributesEnum.LineItemId.index();

    public static final int ORDERID = AttributesEnum.OrderId.index();

    public static final int PRODUCTID = AttributesEnum.ProductId.index();

    public static final int UNITPRICE = AttributesEnum.UnitPrice.index();

    public static final int QUANTITY = AttributesEnum.Quantity.index();

    public static final int ITEMTOTAL = AttributesEnum.ItemTotal.index();

    public static final int PRODUCTNAME = AttributesEnum.ProductName.index();

    public static final int PRODUCT = AttributesEnum.Product.index();

    public static final int WAREHOUSEID = AttributesEnum.WarehouseId.index();

    public static final int MAXQUANTITY = AttributesEnum.MaxQuantity.index();

    public static final int DELIVEREDUNITID = AttributesEnum.DeliveredUnitId.index();

    public static final int STOREDUNITID = AttributesEnum.StoredUnitId.index();

    public static final int DELIVEREDUNITQUANT = AttributesEnum.DeliveredUnitQuant.index();

    public static final int VOPERATOR = AttributesEnum.Voperator.index();

    public static final int CONVVALUE = AttributesEnum.ConvValue.index();

    public static final int SUMQUANT = AttributesEnum.SumQuant.index();

    public static final int BAL = AttributesEnum.Bal.index();

    public static final int CURRBAL2 = AttributesEnum.CurrBal2.index();

    public static final int SALESTRANSVIEW = AttributesEnum.SalesTransView.index();

    public static final int PRODUCTSVIEW = AttributesEnum.ProductsView.index();

    public static final int PRODUCTSLOV1 = AttributesEnum.ProductsLov1.index();

    public static final int WAREHOUSEPRODSVIEW1 = AttributesEnum.WarehouseProdsView1.index();

    public static final int WAREHOUSESSTOCKMANUALVIEW1 = AttributesEnum.WarehousesStockManualView1.index();

    public static final int VPRODUCTSUNITSCONVERSIONMANUAL2 = AttributesEnum.VProductsUnitsConversionManual2.index();

    public static final int VPRODUCTSUNITSCONVERSIONDISTINCTMANUAL1 = AttributesEnum.VProductsUnitsConversionDistinctManual1.index();


    /**
     * getAttrInvokeAccessor: reads an attribute through its accessor.
     * @param index the index identifying the attribute
     * @param attrDef the attribute
     * @return the attribute value
     * @throws Exception
     */
    protected Object getAttrInvokeAccessor(int index,
                                           AttributeDefImpl attrDef) throws Exception {
        // Indices inside the enum's range, 0 up to but not including 25, go to the typed getters.
        // Anything outside that range goes to the superclass.
        if ((index >= AttributesEnum.firstIndex()) &&
            (index < AttributesEnum.count())) {
            return AttributesEnum.staticValues()[index -
                                          AttributesEnum.firstIndex()].get(this);
        }
        return super.getAttrInvokeAccessor(index, attrDef);
    }

    /**
     * setAttrInvokeAccessor: writes an attribute through its accessor.
     * @param index the index identifying the attribute
     * @param value the value to assign to the attribute
     * @param attrDef the attribute
     * @throws Exception
     */
    protected void setAttrInvokeAccessor(int index,
                                         Object value,
                                         AttributeDefImpl attrDef) throws Exception {
        // Writes in range go through the typed setters, so framework-driven changes also trigger
        // their side effects: the stock check, quantity conversion and total recalculation. Other
        // indices go to the superclass.
        if ((index >= AttributesEnum.firstIndex()) &&
            (index < AttributesEnum.count())) {
            AttributesEnum.staticValues()[index -
                                       AttributesEnum.firstIndex()].put(this, value);
            return;
        }
        super.setAttrInvokeAccessor(index, value, attrDef);
    }

    @Override
    public BigDecimal calculateAvailBal() {
        String balance = null;
        BigDecimal availableBalance = null;
        if (getProductId() != null && getDeliveredUnitId() != null && getWarehouseId() != null) {
            Object procedureResult =
                DatabaseStoredProceduresFunctions.callOutInProcedure(CheckpointConstants.CALCULATE_BALANCE,
                                                                     new Object[] { getProductId(),
                                                                                    getDeliveredUnitId(),
                                                                                    getWarehouseId() },
                                                                     new Object[] { balance },
                                                                     getDBTransaction());
            System.out.println("calculateAvailBal = " + procedureResult);
            if (procedureResult != null) {
                // Commas are stripped before parsing, so "1,250.50" becomes 1250.50.
                availableBalance = procedureResult != null ? new BigDecimal(procedureResult.toString().replace(",", "")) : new BigDecimal(0);
            }
        }
        return availableBalance;
    }

    /**
     * Sums DeliveredUnitQuant over the other rows of this view object that match the given
     * product, warehouse and delivered unit and whose entity is new or modified. Unmodified rows
     * add nothing. For example, if the current row sits beside a matching new row of 5, a matching
     * modified row of 3 and a matching unmodified row of 10, the result is 8.
     */
    public BigDecimal getCachedQuant(Integer productId, BigDecimal warehouseId, BigDecimal deliveredUnitId) {
        double tempVal = 0;
        ViewObject vo = getViewObject();
        // The row left out of the sum is the view object's current row, matched by key. The view
        // object needs a current row and at least one row here.
        Row currentRow = vo.getCurrentRow();
        Key currentRowKey = currentRow.getKey();
        // A secondary iterator walks the rows, so the view object's current row does not move.
        RowSetIterator rowSetIterator = vo.createRowSetIterator(null);
        // first() positions on the first row, and the loop below starts with next() from there. So
        // the first row has to be checked here, or it would never be counted.
        ViewRowImpl first = (ViewRowImpl) rowSetIterator.first();
        Key rowKey = first.getKey();
        if (!currentRowKey.equals(rowKey)) {
            SalesOrderItemsImpl salesOrderItemsImp = (SalesOrderItemsImpl) first.getEntity(ENTITY_SALESORDERITEMS);
            if (salesOrderItemsImp.getProductId() != null && salesOrderItemsImp.getWarehouseId() != null &&
                salesOrderItemsImp.getDeliveredUnitId() != null &&
                salesOrderItemsImp.getProductId().compareTo(productId) == 0 &&
                salesOrderItemsImp.getWarehouseId().compareTo(warehouseId) == 0 &&
                salesOrderItemsImp.getDeliveredUnitId().compareTo(deliveredUnitId) == 0) {
                if (Row.STATUS_MODIFIED == salesOrderItemsImp.getEntityState() ||
                    Row.STATUS_NEW == salesOrderItemsImp.getEntityState()) {
                    if (salesOrderItemsImp.getDeliveredUnitQuant() != null) {
                        tempVal += salesOrderItemsImp.getDeliveredUnitQuant().doubleValue();
                    }
                }
            }
        }
        while (rowSetIterator.hasNext()) {
            ViewRowImpl next = (ViewRowImpl) rowSetIterator.next();
            rowKey = next.getKey();
            if (!currentRowKey.equals(rowKey)) {
                SalesOrderItemsImpl salesOrderItemsImp = (SalesOrderItemsImpl) next.getEntity(ENTITY_SALESORDERITEMS);
                if (salesOrderItemsImp.getProductId() != null && salesOrderItemsImp.getWarehouseId() != null &&
                    salesOrderItemsImp.getDeliveredUnitId() != null &&
                    salesOrderItemsImp.getProductId().compareTo(productId) == 0 &&
                    salesOrderItemsImp.getWarehouseId().compareTo(warehouseId) == 0 &&
                    salesOrderItemsImp.getDeliveredUnitId().compareTo(deliveredUnitId) == 0) {
                    if (Row.STATUS_MODIFIED == salesOrderItemsImp.getEntityState() ||
                        Row.STATUS_NEW == salesOrderItemsImp.getEntityState()) {
                        if (salesOrderItemsImp.getDeliveredUnitQuant() != null) {
                            tempVal += salesOrderItemsImp.getDeliveredUnitQuant().doubleValue();
                        }
                    }
                }
            }
        }
        rowSetIterator.closeRowSetIterator();

        // The sum is built in double, so the BigDecimal holds the double's exact binary value. For
        // example, 0.1 + 0.2 gives 0.3000000000000000444... rather than 0.3.
        return new BigDecimal(tempVal);
    }


    /**
     * This enum only exists as a convenient way to access attribute information.
     */
    protected static enum AttributesEnum {
        LineItemId {
            protected Object get(SalesOrderItemsViewRowImpl obj) {
                return obj.getLineItemId();
            }

            protected void put(SalesOrderItemsViewRowImpl obj,
                               Object value) {
                obj.setLineItemId((DBSequence) value);
            }
        },
        OrderId {
            protected Object get(SalesOrderItemsViewRowImpl obj) {
                return obj.getOrderId();
            }

            protected void put(SalesOrderItemsViewRowImpl obj,
                               Object value) {
                obj.setOrderId((Long) value);
            }
        },
        ProductId {
            protected Object get(SalesOrderItemsViewRowImpl obj) {
                return obj.getProductId();
            }

            protected void put(SalesOrderItemsViewRowImpl obj,
                               Object value) {
                obj.setProductId((Integer) value);
            }
        },
        UnitPrice {
            protected Object get(SalesOrderItemsViewRowImpl obj) {
                return obj.getUnitPrice();
            }

            protected void put(SalesOrderItemsViewRowImpl obj,
                               Object value) {
                obj.setUnitPrice((BigDecimal) value);
            }
        },
        Quantity {
            protected Object get(SalesOrderItemsViewRowImpl obj) {
                return obj.getQuantity();
            }

            protected void put(SalesOrderItemsViewRowImpl obj,
                               Object value) {
                obj.setQuantity((Double) value);
            }
        },
        ItemTotal {
            protected Object get(SalesOrderItemsViewRowImpl obj) {
                return obj.getItemTotal();
            }

            protected void put(SalesOrderItemsViewRowImpl obj,
                               Object value) {
                obj.setItemTotal((BigDecimal) value);
            }
        },
        ProductName {
            protected Object get(SalesOrderItemsViewRowImpl obj) {
                return obj.getProductName();
            }

            protected void put(SalesOrderItemsViewRowImpl obj,
                               Object value) {
                obj.setProductName((String) value);
            }
        },
        Product {
            protected Object get(SalesOrderItemsViewRowImpl obj) {
                return obj.getProduct();
            }

            protected void put(SalesOrderItemsViewRowImpl obj,
                               Object value) {
                obj.setProduct((String) value);
            }
        },
        WarehouseId {
            protected Object get(SalesOrderItemsViewRowImpl obj) {
                return obj.getWarehouseId();
            }

            protected void put(SalesOrderItemsViewRowImpl obj,
                               Object value) {
                obj.setWarehouseId((BigDecimal) value);
            }
        },
        MaxQuantity {
            protected Object get(SalesOrderItemsViewRowImpl obj) {
                return obj.getMaxQuantity();
            }

            protected void put(SalesOrderItemsViewRowImpl obj,
                               Object value) {
                obj.setMaxQuantity((Double) value);
            }
        },
        DeliveredUnitId {
            protected Object get(SalesOrderItemsViewRowImpl obj) {
                return obj.getDeliveredUnitId();
            }

            protected void put(SalesOrderItemsViewRowImpl obj,
                               Object value) {
                obj.setDeliveredUnitId((BigDecimal) value);
            }
        },
        StoredUnitId {
            protected Object get(SalesOrderItemsViewRowImpl obj) {
                return obj.getStoredUnitId();
            }

            protected void put(SalesOrderItemsViewRowImpl obj,
                               Object value) {
                obj.setStoredUnitId((BigDecimal) value);
            }
        },
        DeliveredUnitQuant {
            protected Object get(SalesOrderItemsViewRowImpl obj) {
                return obj.getDeliveredUnitQuant();
            }

            protected void put(SalesOrderItemsViewRowImpl obj,
                               Object value) {
                obj.setDeliveredUnitQuant((BigDecimal) value);
            }
        },
        Voperator {
            protected Object get(SalesOrderItemsViewRowImpl obj) {
                return obj.getVoperator();
            }

            protected void put(SalesOrderItemsViewRowImpl obj,
                               Object value) {
                obj.setVoperator((String) value);
            }
        },
        ConvValue {
            protected Object get(SalesOrderItemsViewRowImpl obj) {
                return obj.getConvValue();
            }

            protected void put(SalesOrderItemsViewRowImpl obj,
                               Object value) {
                obj.setConvValue((BigDecimal) value);
            }
        },
        SumQuant {
            protected Object get(SalesOrderItemsViewRowImpl obj) {
                return obj.getSumQuant();
            }

            protected void put(SalesOrderItemsViewRowImpl obj,
                               Object value) {
                obj.setSumQuant((BigDecimal) value);
            }
        },
        Bal {
            protected Object get(SalesOrderItemsViewRowImpl obj) {
                return obj.getBal();
            }

            protected void put(SalesOrderItemsViewRowImpl obj,
                               Object value) {
                obj.setBal((Double) value);
            }
        },
        CurrBal2 {
            protected Object get(SalesOrderItemsViewRowImpl obj) {
                return obj.getCurrBal2();
            }

            protected void put(SalesOrderItemsViewRowImpl obj,
                               Object value) {
                obj.setCurrBal2((BigDecimal) value);
            }
        },
        /**
         * From this constant on come the master link and the view accessors. put writes them
         * through setAttributeInternal, with no typed setter.
         */
        SalesTransView {
            protected Object get(SalesOrderItemsViewRowImpl obj) {
                return obj.getSalesTransView();
            }

            protected void put(SalesOrderItemsViewRowImpl obj,
                               Object value) {
                obj.setAttributeInternal(index(), value);
            }
        },
        ProductsView {
            protected Object get(SalesOrderItemsViewRowImpl obj) {
                return obj.getProductsView();
            }

            protected void put(SalesOrderItemsViewRowImpl obj,
                               Object value) {
                obj.setAttributeInternal(index(), value);
            }
        },
        ProductsLov1 {
            protected Object get(SalesOrderItemsViewRowImpl obj) {
                return obj.getProductsLov1();
            }

            protected void put(SalesOrderItemsViewRowImpl obj,
                               Object value) {
                obj.setAttributeInternal(index(), value);
            }
        },
        WarehouseProdsView1 {
            protected Object get(SalesOrderItemsViewRowImpl obj) {
                return obj.getWarehouseProdsView1();
            }

            protected void put(SalesOrderItemsViewRowImpl obj,
                               Object value) {
                obj.setAttributeInternal(index(), value);
            }
        },
        WarehousesStockManualView1 {
            protected Object get(SalesOrderItemsViewRowImpl obj) {
                return obj.getWarehousesStockManualView1();
            }

            protected void put(SalesOrderItemsViewRowImpl obj,
                               Object value) {
                obj.setAttributeInternal(index(), value);
            }
        },
        VProductsUnitsConversionManual2 {
            protected Object get(SalesOrderItemsViewRowImpl obj) {
                return obj.getVProductsUnitsConversionManual2();
            }

            protected void put(SalesOrderItemsViewRowImpl obj,
                               Object value) {
                obj.setAttributeInternal(index(), value);
            }
        },
        VProductsUnitsConversionDistinctManual1 {
            protected Object get(SalesOrderItemsViewRowImpl obj) {
                return obj.getVProductsUnitsConversionDistinctManual1();
            }

            protected void put(SalesOrderItemsViewRowImpl obj,
                               Object value) {
                obj.setAttributeInternal(index(), value);
            }
        };
        private static AttributesEnum[] vals = null;
        private static final int firstIndex = 0;

        protected abstract Object get(SalesOrderItemsViewRowImpl object);

        protected abstract void put(SalesOrderItemsViewRowImpl object,
                                    Object value);

        protected int index() {
            return AttributesEnum.firstIndex() + ordinal();
        }

        protected static final int firstIndex() {
            return firstIndex;
        }

        /**
         * With 25 constants this is 25, one past the last valid index.
         */
        protected static int count() {
            return AttributesEnum.firstIndex() + AttributesEnum.staticValues().length;
        }

        /**
         * values() builds a new array on every call, so the array is cached on first use.
         */
        protected static final AttributesEnum[] staticValues() {
            if (vals == null) {
                vals = AttributesEnum.values();
            }
            return vals;
        }
    }
}
