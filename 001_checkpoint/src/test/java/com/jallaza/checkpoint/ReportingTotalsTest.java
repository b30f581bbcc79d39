/*
 * Checks the customers' sales report: each master row's dues, sales and payments, the grand total
 * of dues across the rows, and three detail collections reached as attributes of a master row. Two
 * sales for a fresh customer are inserted with raw SQL in the module's transaction, so the report
 * queries see them without a commit.
 */
package com.jallaza.checkpoint;

import static org.junit.jupiter.api.Assertions.assertEquals;
import static org.junit.jupiter.api.Assertions.assertNull;

import com.jallaza.checkpoint.model.reporting.vo.ro.CustomersDataReportingMasterRowImpl;

import java.math.BigDecimal;

import oracle.jbo.Key;
import oracle.jbo.Row;
import oracle.jbo.RowIterator;
import oracle.jbo.ViewObject;

import org.junit.jupiter.api.Test;

/** Row totals of the customers' sales report: a customer's dues and sales in the master, and the totals of its detail rows (made in the module's transaction). */
class ReportingTotalsTest extends AmTestBase {
    /**
     * Inserts an order header and one line whose total equals the net. The pieces fill both the
     * quantity and the delivered quantity, in unit 1.
     */
    private Object sale(Object customer, String net, String paid, int pieces) throws Exception {
        Object order = value("insert into sales_trans (order_date, customer_id, order_net, payed_amount, transaction_type, org_id) values " +
                             "('2030-06-10', " + customer + ", " + net + ", " + paid + ", 1, 1) returning order_id");
        value("insert into sales_order_items (order_id, product_id, quantity, item_total, warehouse_id, delivered_unit_id, stored_unit_id, " +
              "delivered_unit_quant) values (" + order + ", 1, " + pieces + ", " + net + ", 1, 1, 1, " + pieces + ") returning line_item_id");
        return order;
    }

    @Test
    void customerTotals() throws Exception {
        Object customer = value("insert into customers (cust_name, org_id) values ('Totals customer', 1) returning customer_id");
        // Net 100 with 40 paid leaves 60 due, while 50 of 50 leaves nothing. So TotalDue is 60,
        // TotalSales 150 and TotalPayed 90.
        Object unpaid = sale(customer, "100", "40", 24);
        sale(customer, "50", "50", 12);
        ViewObject master = am.getReportingAM().findViewObject("CustomersDataReportingMaster");
        master.executeQuery();
        Row mine = master.getRow(new Key(new Object[] { customer }));
        assertEquals(0, new BigDecimal("60").compareTo((BigDecimal)mine.getAttribute("TotalDue")));
        assertEquals(150.0, mine.getAttribute("TotalSales"));
        assertEquals(90.0, mine.getAttribute("TotalPayed"));
        // Sums TotalDue over the master rows in range, counting empty dues as zero, to compare
        // with the grand total the row computes.
        double dues = 0;
        for (Row r : master.getAllRowsInRange())
            dues += r.getAttribute("TotalDue") == null ? 0 : ((BigDecimal)r.getAttribute("TotalDue")).doubleValue();
        assertEquals(dues, ((CustomersDataReportingMasterRowImpl)mine).getGrandTotalDues(), 0.001);

        RowIterator sales = (RowIterator)mine.getAttribute("CustomersSalesTransDataReportingDetails");
        assertEquals(150.0, sales.first().getAttribute("TotalSales"));
        RowIterator products = (RowIterator)mine.getAttribute("AllDataCustomersProductsROView");
        // 24 and 12 pieces of product 1 give a total quantity of 36.
        assertEquals(36.0, products.first().getAttribute("TotalQuantity"));
        RowIterator due = (RowIterator)mine.getAttribute("CustomersDataReportingDetails");
        // Only the unpaid order is listed as due, and next gives null after it.
        assertEquals(((Number)unpaid).longValue(), due.first().getAttribute("OrderId"));
        assertNull(due.next());
    }
}
