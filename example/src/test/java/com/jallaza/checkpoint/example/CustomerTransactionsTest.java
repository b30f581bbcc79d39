/*
 * Drives the customer transaction pages through the host's request commands and checks each page's
 * listed row count against a direct SQL count over sales_trans, keyed by transaction_type. Each
 * step of the first test creates a row, expects the count to rise by one with the new row current,
 * then deletes and commits it so the shared database gets its seeded counts back. The refund test
 * instead removes its order with SQL in a finally block. Later requests rely on the page and
 * current row left by earlier ones, so they must run in the order written.
 */
package com.jallaza.checkpoint.example;

import static org.junit.jupiter.api.Assertions.assertEquals;
import static org.junit.jupiter.api.Assertions.assertTrue;

import org.junit.jupiter.api.Test;

/** Job 25: customer payments and the other transaction types, listed through SalesTransView by its bind variables. */
class CustomerTransactionsTest extends LoggedInPageTest {
    /**
     * Expression printed after a request; its printed value is parsed as the payment list's row
     * count.
     */
    private static final String PAYMENTS = "#{bindings.SalesTransView1Iterator.estimatedRowCount}";

    /** The payments page opened by its button lists the payments only. */
    private int openPayments() {
        // Opens the customers page, navigates to payments and parses the printed count; a value
        // that is not a number makes parseInt throw and fails the test.
        return Integer.parseInt(printed(on("customersFrPageDef", "action #{customCommitBean.navigateCustPayment}; print " + PAYMENTS), PAYMENTS));
    }

    @Test
    void recordAPaymentAndListOpeningBalances() throws Exception {
        int before = openPayments();
        // Payments are type 2 rows of org 1 with no order_net, so the page must list exactly
        // those.
        assertEquals(count("select count(*) from sales_trans where org_id = 1 and transaction_type = 2 and order_net is null"), before);
        host.request("action #{bindings.CreateInsert.execute}");
        // Saving and printing in one request makes the printed values those of the row just
        // committed.
        String saved = host.request("set CustomerId=2; set PayedAmount=2.86; set PayRefInvoice=2; listener " +
                                    "#{customCommitBean.commitCustPayAndExecute} ActionEvent; print " + PAYMENTS +
                                    "; print #{bindings.CustomerName.inputValue}; print #{bindings.PayedAmount.inputValue}");
        assertTrue(saved.contains("message INFO: Saved successfully."), saved);
        assertEquals(before + 1, Integer.parseInt(printed(saved, PAYMENTS)));
        assertEquals("Nour Market", printed(saved, "#{bindings.CustomerName.inputValue}"), "the saved payment stays current");
        assertEquals("2.86", printed(saved, "#{bindings.PayedAmount.inputValue}"));
        // Deleting the current row and committing restores the earlier count, which reopening the
        // page then checks.
        host.request("action #{bindings.masterDeleteOp.execute}; action #{bindings.Commit.execute}");
        assertEquals(before, openPayments());

        String open = "action #{customCommitBean.navigateCustOpening}; print #{bindings.SalesTransViewIterator.estimatedRowCount}";
        int balances = Integer.parseInt(printed(host.request(open), "#{bindings.SalesTransViewIterator.estimatedRowCount}"));
        // Opening balances are type 7 rows of org 1, with no order_net filter.
        assertEquals(count("select count(*) from sales_trans where org_id = 1 and transaction_type = 7"), balances);
        host.request("action #{bindings.CreateInsert.execute}");
        host.request("set CustomerId=1; set OrderNet=100; action #{bindings.Commit.execute}");
        // Reopening the page is expected to list the committed balance as the current row.
        String listed = host.request(open + "; print #{bindings.CustomerName.inputValue}; print #{bindings.OrderNet.inputValue}");
        assertEquals(balances + 1, Integer.parseInt(printed(listed, "#{bindings.SalesTransViewIterator.estimatedRowCount}")));
        assertEquals("Ahmad Stores", printed(listed, "#{bindings.CustomerName.inputValue}"));
        assertEquals("100", printed(listed, "#{bindings.OrderNet.inputValue}"));
        host.request("action #{bindings.masterDeleteOp.execute}; action #{bindings.Commit.execute}");
    }

    /** The refund button leads to the sales page with type 3: a refund of two lines is saved as such and puts their stock back. */
    @Test
    void refundOpenedByItsButtonRaisesTheStock() throws Exception {
        // Stock of the refunded products in warehouse 1, summed before and after the refund.
        String stock = "select sum(quantity) from inventories where warehouse_id = 1 and product_id in (1, 2)";
        int before = count(stock);
        assertShows(host.request("action #{customCommitBean.navigateSalesRefund}"),
                    "outcome: toSalesRefund\npage: com_jallaza_retail_view_salesOrderFrPageDef\n");
        host.request("action #{bindings.CreateInsert.execute}");
        host.request("set CustomerId=3");
        // Two lines, of 3 and 2 pieces; each insert must report a save.
        for (String[] line : new String[][] { { "0", "3" }, { "1", "2" } })
            assertShows(host.request("set ProductId=" + line[0] + "; set WarehouseId=1; set DeliveredUnitId=1; set DeliveredUnitQuant=" + line[1] +
                                     "; set UnitPrice=0.5; action #{salesOrderBean.insertOrderLineAction}"), "message INFO: Saved successfully.");
        String order = printed(host.request("print #{bindings.OrderId.inputValue}"), "#{bindings.OrderId.inputValue}");
        try {
            // Here count reads the order's transaction_type, which must be 3 for a refund.
            assertEquals(3, count("select transaction_type from sales_trans where order_id = " + order));
            // The refund puts back 3 + 2 = 5 pieces.
            assertEquals(before + 5, count(stock));
        } finally {
            // Removes the order even when an assertion fails.
            sql("delete from sales_trans where order_id = " + order);
        }
    }
}
