/*
 * Exercises the TransactionsAM sales rows and the related CheckpointAM methods against seeded
 * invoices 1 and 2. It covers undo and rollback, line totals and unit conversion, stock checks,
 * header totals and discounts, entity validators, and lines inserted through a routine. Each test
 * makes an invoice current through order before it reads that invoice's lines. Edits to seeded
 * rows are never committed, and the one test that commits removes its own invoice and commits
 * again.
 */
package com.jallaza.checkpoint;

import static org.junit.jupiter.api.Assertions.assertEquals;
import static org.junit.jupiter.api.Assertions.assertFalse;
import static org.junit.jupiter.api.Assertions.assertNull;
import static org.junit.jupiter.api.Assertions.assertThrows;
import static org.junit.jupiter.api.Assertions.assertTrue;

import com.jallaza.checkpoint.model.eo.SalesOrderItemsImpl;
import com.jallaza.checkpoint.model.transactions.vo.up.SalesOrderItemsViewRowImpl;
import com.jallaza.checkpoint.model.transactions.vo.up.SalesTransViewRowImpl;

import java.math.BigDecimal;
import java.util.Locale;

import oracle.jbo.AttrValException;
import oracle.jbo.JboException;
import oracle.jbo.Key;
import oracle.jbo.Row;
import oracle.jbo.RowValException;
import oracle.jbo.ViewObject;
import oracle.jbo.domain.Number;

import org.junit.jupiter.api.Test;

/** Undo, the sales rows and the sales CheckpointAM methods at model level; seeded rows change only in memory. */
class TransactionsModelTest extends AmTestBase {
    /**
     * Views are looked up through the nested TransactionsAM instance name.
     */
    private ViewObject vo(String name) {
        return am.findViewObject("TransactionsAM." + name);
    }

    /** The seeded invoice with this id, made current. */
    private SalesTransViewRowImpl order(int id) {
        // getRow finds the seeded invoice by key, and making it current sets which lines the
        // detail view holds.
        ViewObject orders = vo("SalesTransView");
        Row row = orders.getRow(new Key(new Object[] { id }));
        orders.setCurrentRow(row);
        return (SalesTransViewRowImpl)row;
    }

    /**
     * Compares numbers whatever their type or scale. Every value goes through its string form, and
     * stripTrailingZeros makes 25.40 equal to 25.4.
     */
    private static BigDecimal dec(Object v) {
        return new BigDecimal(v.toString()).stripTrailingZeros();
    }

    /** Revert edits, remove new rows, and keep the current row (or the next saved one) across a rollback. */
    @Test
    void undoEditsAndKeepTheCurrentRowAcrossARollback() {
        ViewObject orders = vo("SalesTransView");
        Row first = order(1);
        first.setAttribute("DiscountPercent", 50);
        // The rollback discards the edited discount, but the current row stays on invoice 1.
        am.getDBTransaction().rollback();
        assertEquals(first.getKey(), orders.getCurrentRow().getKey());
        assertEquals(0, dec(orders.getCurrentRow().getAttribute("DiscountPercent")).signum());

        Row top = orders.first();
        Row fresh = orders.createRow();
        orders.insertRow(fresh);
        fresh.setAttribute("CustomerId", 3);
        // The new row is discarded, so the current row moves to the first saved row, which was
        // read before the insert.
        am.getDBTransaction().rollback();
        assertEquals(top.getKey(), orders.getCurrentRow().getKey(), "a new current row gives way to the next saved one");

        Row two = order(2);
        two.setAttribute("OrderTotal", 1);
        // Only this row's stored values come back, and 25.40 is the seeded total of invoice 2.
        am.revertChangesCurrentRow(two);
        assertEquals(dec("25.40"), dec(two.getAttribute("OrderTotal")));
        order(1).setAttribute("DiscountPercent", 50);
        orders.insertRow(orders.createRow());
        orders.getCurrentRow().setAttribute("CustomerId", 3);
        assertTrue(am.isDirtyAppModule());
        // Reverts the edited row and removes the new one, leaving the module clean without a
        // rollback.
        am.revertOrremoveRowValues(orders);
        assertFalse(am.isDirtyAppModule());
        assertEquals(0, dec(orders.getRow(first.getKey()).getAttribute("DiscountPercent")).signum());
    }

    /** A sales line: its total from price and quantity, its stored quantity from the unit, and the stock it may take. */
    @Test
    void salesLineTotalConversionAndStockRefusal() {
        order(1);
        // The first line of invoice 1 uses the * operator: its stored quantity is the delivered
        // quantity times the conversion value.
        SalesOrderItemsViewRowImpl boxes = (SalesOrderItemsViewRowImpl)vo("SalesOrderItemsView1").first();
        assertEquals("*", boxes.getVoperator());
        // A price of 5.555 on the line's delivered quantity of 2 gives 11.11.
        boxes.setAttribute("UnitPrice", new BigDecimal("5.555"));
        assertEquals(dec("11.11"), dec(boxes.getItemTotal()));
        // With the * operator, a conversion value of 12 turns 2 delivered units into a stored
        // quantity of 24.
        boxes.setAttribute("ConvValue", BigDecimal.valueOf(12));
        assertEquals(24.0, boxes.getQuantity());
        // Delivering in unit 1 makes unit 1 the stored unit too.
        boxes.setAttribute("DeliveredUnitId", BigDecimal.ONE);
        assertEquals(dec(1), dec(boxes.getStoredUnitId()));
        // The available balance equals the module's calculateBalance for product 1 in unit 1 at
        // warehouse 1.
        BigDecimal stock = am.calculateBalance(1, BigDecimal.ONE, BigDecimal.ONE);
        assertEquals(stock, boxes.calculateAvailBal());
        // Asking for one more than the balance is refused with a message that quotes the balance,
        // and the delivered quantity keeps its old value of 2.
        JboException refused = assertThrows(JboException.class, () -> boxes.setAttribute("DeliveredUnitQuant", stock.add(BigDecimal.ONE)));
        assertEquals("Insufficient Stock , balance is " + stock, refused.getMessage());
        assertEquals(dec(2), dec(boxes.getDeliveredUnitQuant()));
    }

    /** A sales line whose price, conversion value or quantity is cleared, or whose new neighbour has no product yet. */
    @Test
    void salesLineFieldsClearedAndANewLineWithoutProduct() {
        order(1);
        ViewObject lines = vo("SalesOrderItemsView1");
        SalesOrderItemsViewRowImpl boxes = (SalesOrderItemsViewRowImpl)lines.first();
        // Clearing the price leaves it empty instead of failing while the total is worked out.
        boxes.setAttribute("UnitPrice", null);
        assertNull(boxes.getUnitPrice());
        // A cleared conversion value gives a stored quantity of 0.
        boxes.setAttribute("ConvValue", null);
        assertEquals(0.0, boxes.getQuantity());
        // A new line without a product is inserted, then the boxes line is made current again, and
        // its quantity can still be set.
        lines.insertRow(lines.createRow());
        lines.setCurrentRow(boxes);
        boxes.setAttribute("DeliveredUnitQuant", BigDecimal.ONE);
        assertEquals(dec(1), dec(boxes.getDeliveredUnitQuant()));
        // With MaxQuantity set, clearing the delivered quantity is accepted and leaves it empty.
        boxes.setAttribute("MaxQuantity", 5.0);
        boxes.setAttribute("DeliveredUnitQuant", null);
        assertNull(boxes.getDeliveredUnitQuant());
    }

    /** The line total is rounded to two decimals whatever decimal separator the server's locale uses. */
    @Test
    void salesLineTotalUnderACommaLocale() {
        Locale before = Locale.getDefault();
        // The German locale uses a comma as its decimal separator, yet the total must still be
        // 11.11. The default is restored in finally so other tests keep theirs.
        Locale.setDefault(Locale.GERMANY);
        try {
            order(1);
            SalesOrderItemsViewRowImpl boxes = (SalesOrderItemsViewRowImpl)vo("SalesOrderItemsView1").first();
            boxes.setAttribute("UnitPrice", new BigDecimal("5.555"));
            assertEquals(dec("11.11"), dec(boxes.getItemTotal()));
        } finally {
            Locale.setDefault(before);
        }
    }

    /** Header totals come from the lines (processTotals) or from OrderTotal (processDiscount), with the discount. */
    @Test
    void headerTotalsAndDiscount() {
        SalesTransViewRowImpl two = order(2);
        // processTotals rebuilds the total from the lines as 25.4. Invoice 2's discount then takes
        // 2.54, a tenth of it, leaving a net of 22.86.
        two.setAttribute("OrderTotal", 0);
        two.processTotals();
        assertEquals(dec("25.4"), dec(two.getOrderTotal()));
        assertEquals(dec("2.54"), dec(two.getDiscountValue()));
        assertEquals(dec("22.86"), dec(two.getOrderNet()));
        // processDiscount works from OrderTotal as set: with no discount, 30 stays 30 and the
        // discount value is zero.
        two.setDiscountPercent(BigDecimal.ZERO);
        two.setOrderTotal(new BigDecimal("30"));
        two.processDiscount();
        assertEquals(0, two.getDiscountValue().signum());
        assertEquals(dec(30), dec(two.getOrderNet()));
    }

    /** Entity rules: a sales line within MaxQuantity less Bal (refunds exempt), with its quantity and warehouse; Bal corrected or cleared. */
    @Test
    void lineEntityValidators() {
        order(1);
        SalesOrderItemsViewRowImpl line = (SalesOrderItemsViewRowImpl)vo("SalesOrderItemsView1").first();
        SalesOrderItemsImpl entity = line.getSalesOrderItems();
        // MaxQuantity 5 with a Bal of 0 allows up to 5, so 6 fails attribute validation.
        line.setAttribute("MaxQuantity", 5.0);
        assertEquals(0.0, entity.getBal());
        AttrValException above = assertThrows(AttrValException.class, () -> line.setAttribute("DeliveredUnitQuant", BigDecimal.valueOf(6)));
        assertTrue(above.getMessage().endsWith("The quantity of the line is more than the quantity available."));
        // setBal takes the balance off MaxQuantity: 5 less 2 gives 3. A new value of 1 replaces
        // the 2, giving 4, and null gives 5 again.
        entity.setBal(2.0);
        assertEquals(3.0, entity.getMaxQuantity());
        entity.setBal(1.0); // a corrected balance replaces the one taken before; a cleared one gives it back
        assertEquals(4.0, entity.getMaxQuantity());
        entity.setBal(null);
        assertNull(entity.getBal());
        assertEquals(5.0, entity.getMaxQuantity());
        entity.setBal(2.0);
        assertEquals(3.0, entity.getMaxQuantity());
        // A quantity of 1 is accepted, then MaxQuantity is lowered on the entity so the row-level
        // rule fails when the transaction validates.
        line.setAttribute("DeliveredUnitQuant", BigDecimal.ONE);
        entity.setAttribute("MaxQuantity", 0.5);
        RowValException atCommit = assertThrows(RowValException.class, () -> am.getDBTransaction().validate());
        assertTrue(atCommit.getMessage().endsWith("The quantity of the line is more than the quantity available."));
        // Transaction type 3 is a refund, which validateSalesOrderItems accepts in spite of the
        // limit.
        entity.getSalesTrans().setAttribute("TransactionType", 3);
        assertTrue(entity.validateSalesOrderItems(), "a refund is not limited by the stock");
        // Clearing MaxQuantity and the warehouse leaves the line without a required value, which
        // commit-time validation reports.
        entity.setAttribute("MaxQuantity", null);
        line.setAttribute("WarehouseId", null);
        RowValException missing = assertThrows(RowValException.class, () -> am.getDBTransaction().validate());
        assertTrue(missing.getMessage().endsWith("Enter the quantity and the warehouse of the line."));
    }

    /** The sales line entry form: total from quantity and price, stored unit and stored quantity follow the entry. */
    @Test
    void lineEntryFormTotals() throws Exception {
        Row form = vo("SalesOrderItemsPRView").first();
        // The entry form multiplies 3 by 0.5 to give a total of 1.5.
        form.setAttribute("DeliveredUnitQuant", new Number(3));
        form.setAttribute("UnitPrice", new Number("0.5"));
        assertEquals(dec("1.5"), dec(form.getAttribute("ItemTotal")));
        // Entering unit 2 and a quantity of 36 makes unit 2 the stored unit, with a stored
        // quantity of 36.
        form.setAttribute("DeliveredUnitId", BigDecimal.valueOf(2));
        form.setAttribute("Quantity", new Number(36));
        assertEquals(dec(2), dec(form.getAttribute("StoredUnitId")));
        assertEquals(dec(36), dec(form.getAttribute("StoredUnitQuant")));
    }

    /** CheckpointAM: sum of the order's line totals, dirty state, a line from the routine, then the order net. */
    @Test
    void summaryDirtyStateInsertOrderLineAndOrderNet() {
        order(1);
        // The ItemTotal values of invoice 1's lines sum to 21.5.
        assertEquals(dec("21.5"), dec(am.getViewObjectAttrSummary("TransactionsAM", "SalesOrderItemsView1", "ItemTotal")));
        assertFalse(am.isDirtyAppModule());
        ViewObject orders = vo("SalesTransView");
        Row fresh = orders.createRow();
        orders.insertRow(fresh);
        fresh.setAttribute("CustomerId", 3);
        fresh.setAttribute("OrgId", 1);
        fresh.setAttribute("TransactionType", 1);
        fresh.setAttribute("DiscountPercent", 10);
        assertTrue(am.isDirtyAppModule());
        // The new invoice is committed before the routine is called for its lines.
        assertEquals("COMMIT_SUCCEEDED", am.customCommit());
        am.insertOrderLine(new Number(2), new Number(1), new Number(1), new Number(2), new Number(5), new Number(10));
        // This call passes zero in its last two arguments, and the totals below show the routine
        // stored no line for it.
        am.insertOrderLine(new Number(2), new Number(1), new Number(1), new Number(2), new Number(0), new Number(0));
        // updateOrderNet recomputes the invoice net. Re-executing the query reads the stored
        // values: a total of 10 and, after the 10 percent discount, a net of 9.
        am.updateOrderNet(null);
        orders.executeQuery();
        Row saved = orders.getRow(fresh.getKey());
        assertEquals(dec(10), dec(saved.getAttribute("OrderTotal")));
        assertEquals(dec(9), dec(saved.getAttribute("OrderNet")));
        assertEquals(dec(10), dec(saved.getAttribute("OrderTotalTrans")), "the zero quantity line was refused");
        // The test invoice is removed and the removal committed, so only the seeded invoices
        // remain.
        saved.remove();
        assertEquals("COMMIT_SUCCEEDED", am.customCommit());
    }
}
