/*
 * Checks two sales reports against data made for each test in June 2030. sales builds a test
 * customer with two invoices, one line stored in boxes, and a pool holding that customer; remove
 * closes the page session, then deletes the data and the connection. The transactions search runs
 * as a QueryEvent over a date range, while the pool, product and customer report reads fields set
 * one request after another, so each request keeps the filters left by the one before.
 */
package com.jallaza.checkpoint.example;

import static org.junit.jupiter.api.Assertions.assertEquals;
import static org.junit.jupiter.api.Assertions.assertFalse;

import java.math.BigDecimal;
import java.time.LocalDate;

import org.junit.jupiter.api.AfterEach;
import org.junit.jupiter.api.BeforeEach;
import org.junit.jupiter.api.Test;

/** Jobs 42 and 43 over sales of a customer made for the test, in June 2030 (a month no seeded row uses). */
class SalesReportsTest extends LoggedInPageTest {
    /**
     * Opens the transactions page and fires the filter query; the caller appends the range as
     * "start,end", with null for a missing end.
     */
    private static final String TRANS = "page com_jallaza_retail_view_allCustomersSalesTransPageDef; " +
        "listener #{allCustomersSalesTransBean.processTransFilterQuery} QueryEvent CustomersSalesTransDataReportingDetailsCriteriaQuery OrderDate=";
    /**
     * Prints the row count, totalSales of the current row, and the bean's order net and paid
     * amount.
     */
    private static final String TOTALS = "; print #{bindings.CustomersSalesTransDataReportingDetails1Iterator.estimatedRowCount}" +
        "; print #{bindings.CustomersSalesTransDataReportingDetails1Iterator.currentRow.totalSales}" +
        "; print #{allCustomersSalesTransBean.orderNetOutput}; print #{allCustomersSalesTransBean.payedAmountOutput}";
    private Db db;
    private int customer, warehouse, pool;

    /** Invoices of 10 June 2030 15:00 (100, paid 40: 24 pieces of product 1 for 60, 10 of product 2 for 40) and 11 June 00:00 (50, paid). */
    @BeforeEach
    void sales() throws Exception {
        db = new Db();
        // The returned array holds the customer, the warehouse and the order of the 11 June sale,
        // in that order of use below.
        int[] made = db.customerWithSale("Report customer " + System.nanoTime(), "2030-06-11", "50");
        customer = made[0];
        warehouse = made[1];
        // Marks the 11 June invoice of 50 as fully paid.
        db.run("update sales_trans set payed_amount = 50 where order_id = " + made[2]);
        int order = db.sale(customer, warehouse, "2030-06-10 15:00", "100", "40");
        db.line(order, warehouse, 1, 24, "60");
        // as the line popup writes it: 2 boxes, with the quantity in boxes; the database keeps it in pieces
        db.run("update sales_order_items set delivered_unit_id = 2, delivered_unit_quant = 2, quantity = 2 " +
               "where product_id = 1 and order_id = " + order);
        db.line(order, warehouse, 2, 10, "40");
        pool = db.id("insert into sales_pools (sales_pool_specs, org_id) values ('Report pool', 1) returning sales_pool_id");
        db.run("insert into sales_pools_customers (sales_pool_id, customer_id) values (" + pool + ", " + customer + ")");
    }

    @AfterEach
    void remove() throws Exception {
        host.close();
        db.remove(customer, warehouse);
        db.run("delete from sales_pools where sales_pool_id = " + pool);
        db.close();
    }

    /** Job 42: the search by dates (the end day included) with its totals; a start after the end or a missing date is refused. */
    @Test
    void customersSalesTransactionsByDates() {
        // The first to the tenth includes only the 10 June invoice at 15:00: 1 row, 100, paid 40;
        // the summary action refreshes ot6 and ot7.
        assertShows(host.request(TRANS + "2030-06-01,2030-06-10" + TOTALS + "; action #{allReportsProcessingBean.calculetSalesTransSummary}"),
                    "partial target ot6", "partial target ot7", "estimatedRowCount} = 1", "totalSales} = 100.0",
                    "orderNetOutput} = 100", "payedAmountOutput} = 40");
        // The whole month takes both invoices: 100 + 50 = 150, paid 40 + 50 = 90.
        assertShows(host.request(TRANS + "2030-06-01,2030-06-30" + TOTALS),
                    "estimatedRowCount} = 2", "totalSales} = 150.0", "orderNetOutput} = 150", "payedAmountOutput} = 90");
        String after = host.request(TRANS + "2030-06-30,2030-06-01" + TOTALS);
        // A reversed range is refused and leaves the previous result of 2 rows in place, without
        // refreshing ot6.
        assertShows(after, "message ERROR: The start date must be before the end date.", "estimatedRowCount} = 2");
        assertFalse(after.contains("partial target ot6"), after);
        assertShows(host.request(TRANS + "2030-06-01,null"), "message ERROR: Enter the start and the end date.");
    }

    /** Jobs 21 and 42: an invoice made on the sales page is dated today and counted with its net. */
    @Test
    void invoiceOfTheSalesPageIsInTodaysTransactions() {
        // The range starts and ends today, so the sales page's invoice falls inside it.
        String today = TRANS + LocalDate.now() + "," + LocalDate.now() + TOTALS;
        String before = host.request(today);
        host.request("action #{customCommitBean.navigateSInvoice}");
        host.request("action #{bindings.CreateInsert.execute}");
        // One line of 3 × 0.5 = 1.5 for the test customer.
        host.request("set CustomerId=" + customer + "; set ProductId=0; set WarehouseId=1; set DeliveredUnitId=1; set DeliveredUnitQuant=3; " +
                     "set UnitPrice=0.5; action #{salesOrderBean.insertOrderLineAction}");
        String after = host.request(today);
        String rows = "#{bindings.CustomersSalesTransDataReportingDetails1Iterator.estimatedRowCount}", net = "#{allCustomersSalesTransBean.orderNetOutput}";
        assertEquals(Integer.parseInt(printed(before, rows)) + 1, Integer.parseInt(printed(after, rows)), after);
        // stripTrailingZeros is needed because the net can print with a different scale, and
        // BigDecimal.equals compares scale.
        assertEquals(new BigDecimal(printed(before, net)).add(new BigDecimal("1.5")).stripTrailingZeros(),
                     new BigDecimal(printed(after, net)).stripTrailingZeros());
    }

    /** Job 43: sales by pool, product and customer in a date range (end day included; no dates: all); GrandTotal sums the rows' amounts. */
    @Test
    void poolProductCustomerSales() {
        String rows = "; action #{allReportsProcessingBean.searchForPoolProdOrCustWithDatesAction}" +
                      "; print #{bindings.PoolsCustomersProductsSalesIterator.estimatedRowCount}" +
                      "; print #{bindings.PoolsCustomersProductsSalesIterator.currentRow.productName}" +
                      "; print #{bindings.PoolsCustomersProductsSalesIterator.currentRow.totalQuantity}" +
                      "; print #{bindings.PoolsCustomersProductsSalesIterator.currentRow.totalAmount}" +
                      "; print #{bindings.PoolsCustomersProductsSalesIterator.currentRow.grandTotal}";
        // Whole June for the test pool gives 2 rows with a grand total of 100 + 50 = 150.
        assertShows(host.request("page com_jallaza_retail_view_poolsSalesPageDef; set StartDate=2030-06-01; set EndDate=2030-06-30; " +
                                 "set PoolId=" + pool + rows),
                    "estimatedRowCount} = 2", "productName} = Mineral water 500 ml", "totalQuantity} = 48", "totalAmount} = 110",
                    "grandTotal} = 150.0");
        // StartDate stays from the previous request; the pool filter is cleared and the customer
        // filter set, and the end on the tenth leaves only the 100 invoice.
        assertShows(host.request("set EndDate=2030-06-10; set PoolId=null; set CustomerId=" + customer + rows),
                    "estimatedRowCount} = 2", "totalQuantity} = 24", "grandTotal} = 100.0");
        // Both dates are cleared while CustomerId stays set; product 2 then gives one row of 40.
        assertShows(host.request("set StartDate=null; set EndDate=null; set ProductId=2" + rows),
                    "estimatedRowCount} = 1", "productName} = Orange juice 1 L", "totalAmount} = 40", "grandTotal} = 40.0");
    }
}
