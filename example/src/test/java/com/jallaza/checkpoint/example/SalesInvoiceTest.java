/*
 * Drives the sales invoice page through scripts sent to host.request. Each script is a
 * ';'-separated list of set, action, listener and print steps. Each test then checks the messages,
 * "shows:" notices and printed binding values in the returned text. invoice opens the page,
 * creates an invoice for customer 3 and saves its lines, stock reads a balance through
 * calcProdBal, and deleteInvoice rolls back, checks the customer, then deletes and commits. Most
 * tests begin with invoice and end with deleteInvoice, so their invoice is removed only when every
 * assertion before the delete passes. Two tests switch the JVM default locale to German and
 * restore it in finally.
 */
package com.jallaza.checkpoint.example;

import static org.junit.jupiter.api.Assertions.assertEquals;
import static org.junit.jupiter.api.Assertions.assertTrue;

import java.math.BigDecimal;
import java.util.Locale;

import org.junit.jupiter.api.Test;

/** Jobs 21-24: the sales invoice page after login, as a user runs it; each test works on an invoice of its own. */
class SalesInvoiceTest extends LoggedInPageTest {
    /**
     * Only the first request of a test names the page; later requests omit it and rely on the
     * session staying where the earlier steps left it.
     */
    private static final String PAGE = "page com_jallaza_retail_view_salesOrderFrPageDef";
    /**
     * Counts the lines of the current invoice in the entry iterator; the tests expect 0, 1 or 2.
     */
    private static final String LINES = "#{bindings.SalesOrderItemsView1Iterator.estimatedRowCount}";

    /**
     * The printed text is parsed with the BigDecimal constructor, so a printed "null" or any
     * non-numeric value throws NumberFormatException and fails the test.
     */
    private static BigDecimal number(String out, String el) {
        return new BigDecimal(printed(out, el));
    }

    /** A new invoice of the cash customer with lines (product list index, unit id, quantity, price) in warehouse 1. */
    private void invoice(String... lines) {
        host.request(PAGE + "; action #{customCommitBean.navigateSInvoice}");
        host.request("action #{bindings.CreateInsert.execute}");
        // Customer 3 is what deleteInvoice later checks for, so that it deletes this test's
        // invoice and not another row.
        host.request("set CustomerId=3");
        for (String l : lines) {
            // "0 1 3 0.5" splits into p = {"0", "1", "3", "0.5"}, a line of 3 × 0.5 = 1.5; a
            // string with fewer than four fields throws ArrayIndexOutOfBoundsException.
            String[] p = l.split(" ");
            // Every line must report it was saved, so a refused line fails the test here, before
            // any deleteInvoice can run.
            assertTrue(host.request("set ProductId=" + p[0] + "; set WarehouseId=1; set DeliveredUnitId=" + p[1] + "; set DeliveredUnitQuant=" +
                                    p[2] + "; set UnitPrice=" + p[3] + "; action #{salesOrderBean.insertOrderLineAction}")
                           .contains("message INFO: Saved successfully."));
        }
    }

    private void deleteInvoice() {
        // The Rollback drops pending edits first; CustomerId printed afterwards must still be 3,
        // which confirms the current row is this test's invoice before masterDeleteOp removes it.
        String out = host.request("action #{bindings.Rollback.execute}; print #{bindings.OrderId.inputValue}; print #{bindings.CustomerId.inputValue}");
        assertEquals("3", printed(out, "#{bindings.CustomerId.inputValue}"), out);
        out = host.request("action #{bindings.masterDeleteOp.execute}; action #{bindings.Commit.execute}");
        // Any message at all, informational or error, after the delete and commit fails the test.
        assertTrue(!out.contains("message"), out);
    }

    /**
     * Overwrites the product, warehouse and unit fields of the entry form as a side effect, so it
     * is called only where the form may be changed.
     */
    private BigDecimal stock(String product, String unit) {
        return number(host.request("set ProductId=" + product + "; set WarehouseId=1; set DeliveredUnitId=" + unit +
                                   "; listener #{salesOrderBean.calcProdBal} ValueChangeEvent it8; print #{bindings.CurrBal.inputValue}"),
                      "#{bindings.CurrBal.inputValue}");
    }

    /** Job 21: the stock is shown and proposed as quantity; the routine commits the line, so the Rollback after it keeps it. */
    @Test
    void addLineShowsTheStockAndTheLineOutlivesTheRollback() {
        // With no line strings, only the invoice header is created.
        invoice();
        String bal = host.request("set ProductId=0; set WarehouseId=1; set DeliveredUnitId=1; listener #{salesOrderBean.calcProdBal} " +
                                  "ValueChangeEvent it8; print #{bindings.CurrBal.inputValue}; print #{bindings.DeliveredUnitQuant.inputValue}");
        BigDecimal stock = number(bal, "#{bindings.CurrBal.inputValue}");
        // calcProdBal proposes the whole balance as the quantity, so DeliveredUnitQuant must equal
        // CurrBal.
        assertEquals(stock, number(bal, "#{bindings.DeliveredUnitQuant.inputValue}"), bal);
        assertTrue(bal.contains("shows: partial target it8"), bal);
        // Replaces the proposed quantity with 3 at 0.5, so OrderTotal becomes 3 × 0.5 = 1.5 and
        // the invoice holds one line.
        String out = host.request("set DeliveredUnitQuant=3; set UnitPrice=0.5; action #{salesOrderBean.insertOrderLineAction}; print " +
                                  LINES + "; print #{bindings.OrderTotal.inputValue}; print #{bindings.ProductId1.inputValue}");
        assertTrue(out.contains("message INFO: Saved successfully."), out);
        assertEquals("1", printed(out, LINES));
        assertEquals("1.5", printed(out, "#{bindings.OrderTotal.inputValue}"));
        assertEquals("null", printed(out, "#{bindings.ProductId1.inputValue}"), "the rollback clears the entry form");
        // With a stock of 100 before the line, the balance read again for the same product and
        // unit must be 97.
        assertEquals(stock.subtract(new BigDecimal(3)), stock("0", "1"), "the line's stock movement stays too");
        deleteInvoice();
    }

    /** Job 21: on a server whose locale writes decimals with a comma, the line keeps its total of 1.5. */
    @Test
    void lineTotalUnderACommaLocale() {
        // Keeps the JVM default so finally can restore it; otherwise later tests in the same JVM
        // would run with the German locale.
        Locale locale = Locale.getDefault();
        Locale.setDefault(Locale.GERMANY);
        try {
            invoice("0 1 3 0.5");
            // German formatting would write 1,5; the expected text keeps the dot.
            assertEquals("1.5", printed(host.request("print #{bindings.OrderTotal.inputValue}"), "#{bindings.OrderTotal.inputValue}"));
            deleteInvoice();
        } finally {
            Locale.setDefault(locale);
        }
    }

    /** Job 21: clearing the price of the entry form sets its total to 0; the line is then refused for the missing price. */
    @Test
    void clearedPriceResetsTheEntryTotal() {
        invoice();
        // The entry form is complete here, with a total of 3 × 0.5 = 1.5, before the price is
        // cleared.
        host.request("set ProductId=0; set WarehouseId=1; set DeliveredUnitId=1; set DeliveredUnitQuant=3; set UnitPrice=0.5");
        String out = host.request("set UnitPrice=null; print #{bindings.ItemTotal.inputValue}");
        // Clearing the price must recompute ItemTotal to 0 rather than leave the old 1.5.
        assertEquals("0", printed(out, "#{bindings.ItemTotal.inputValue}"), out);
        assertTrue(host.request("action #{salesOrderBean.insertOrderLineAction}").contains("message ERROR: Enter the unit price."));
        deleteInvoice();
    }

    /**
     * No invoice is created and no field is set, so there is nothing to delete; the product check
     * is the message expected.
     */
    @Test
    void lineWithoutProductIsRefused() {
        String out = host.request(PAGE + "; action #{salesOrderBean.insertOrderLineAction}");
        assertTrue(out.contains("message ERROR: Choose the product."), out);
    }

    /** Job 22: edit a line in the popup with enough stock, then beyond the stock, then cancel the edits. */
    @Test
    void editLineInThePopup() {
        invoice("0 1 3 0.5");
        // A double click on the lines table must open the editOrderLine popup.
        assertTrue(host.request("listener #{salesOrderBean.handleTableDoubleClick} ClientEvent invoiceLinesTable")
                   .contains("shows: popup shown editOrderLine"));
        // The popup's limit is CurrBal2 plus the line's own 3, because the saved quantity is
        // already taken out of the stock: with CurrBal2 = 97, availableQuant is 100.
        String fetch = host.request("listener #{salesOrderBean.popupFetchListener} PopupFetchEvent editOrderLine; " +
                                    "print #{bindings.CurrBal2.inputValue}; print #{salesOrderBean.availableQuant}");
        BigDecimal bal = number(fetch, "#{bindings.CurrBal2.inputValue}");
        assertEquals(bal.add(new BigDecimal(3)), number(fetch, "#{salesOrderBean.availableQuant}"));
        // Raising the quantity to 5 gives 5 × 0.5 = 2.5; OrderNet prints with two decimals, and a
        // successful submit closes the popup.
        String ok = host.request("set DeliveredUnitQuant1=5; listener #{salesOrderBean.onSubmitPopup} ActionEvent; " +
                                 "print #{bindings.OrderTotal.inputValue}; print #{bindings.OrderNet.inputValue}");
        assertTrue(ok.contains("message INFO: Saved successfully.") && ok.contains("shows: popup cancelled editOrderLine"), ok);
        assertEquals("2.5", printed(ok, "#{bindings.OrderTotal.inputValue}"));
        assertEquals("2.50", printed(ok, "#{bindings.OrderNet.inputValue}"));
        // The popup is fetched again so that the next submit starts from the saved line of 5.
        host.request("listener #{salesOrderBean.popupFetchListener} PopupFetchEvent editOrderLine");
        // the line's own rule refuses a quantity above the stock before the popup compares it with CurrBal2
        String tooMuch = host.request("set DeliveredUnitQuant1=" + bal.add(new BigDecimal(1000)) +
                                      "; listener #{salesOrderBean.onSubmitPopup} ActionEvent; print #{bindings.DeliveredUnitQuant1.inputValue}");
        // The reported balance is bal − 2 because bal was read while the line held 3 and it now
        // holds 5: a bal of 97 is reported as 95.
        assertTrue(tooMuch.contains("message ERROR: Insufficient Stock , balance is " + bal.subtract(new BigDecimal(2))), tooMuch);
        // The refused quantity is not kept; the binding is back at the saved 5.
        assertEquals("5", printed(tooMuch, "#{bindings.DeliveredUnitQuant1.inputValue}"));
        // onCancel discards the typed 4 and closes the popup, leaving the quantity at 5.
        String cancel = host.request("set DeliveredUnitQuant1=4; listener #{salesOrderBean.onCancel} ActionEvent; " +
                                     "print #{bindings.DeliveredUnitQuant1.inputValue}");
        assertTrue(cancel.contains("shows: popup cancelled editOrderLine"), cancel);
        assertEquals("5", printed(cancel, "#{bindings.DeliveredUnitQuant1.inputValue}"));
        // Changing the popup's warehouse to 2 makes calcProdBalPopup refresh it20 and reset the
        // quantity to 0.
        String other = host.request("set WarehouseId2=2; listener #{salesOrderBean.calcProdBalPopup} ValueChangeEvent; " +
                                    "print #{bindings.DeliveredUnitQuant1.inputValue}");
        assertTrue(other.contains("shows: partial target it20"), other);
        assertEquals("0", printed(other, "#{bindings.DeliveredUnitQuant1.inputValue}"));
        // Cancelling the popup event hides it and restores both the warehouse (1) and the quantity
        // (5), undoing the change made just before.
        String closed = host.request("listener #{salesOrderBean.cancelPopup} PopupCanceledEvent editOrderLine; " +
                                     "print #{bindings.WarehouseId2.inputValue}; print #{bindings.DeliveredUnitQuant1.inputValue}");
        assertTrue(closed.contains("shows: popup hidden editOrderLine"), closed);
        assertEquals("1", printed(closed, "#{bindings.WarehouseId2.inputValue}"));
        assertEquals("5", printed(closed, "#{bindings.DeliveredUnitQuant1.inputValue}"));
        deleteInvoice();
    }

    @Test
    void popupQuantityOfZeroIsRefused() {
        // The quantity check is tried in English, then in Arabic after the user locale is
        // switched.
        invoice("0 1 3 0.5");
        host.request("listener #{salesOrderBean.popupFetchListener} PopupFetchEvent editOrderLine");
        String out = host.request("set DeliveredUnitQuant1=0; listener #{salesOrderBean.onSubmitPopup} ActionEvent");
        assertTrue(out.contains("message ERROR: Quantity must be more than zero"), out);
        // Switching the user locale to ar makes the same check answer in Arabic; the expected text
        // includes the line end, so nothing may follow the message on its line.
        host.request("set #{userInfo.locale}=ar");
        out = host.request("set DeliveredUnitQuant1=0; listener #{salesOrderBean.onSubmitPopup} ActionEvent");
        assertTrue(out.contains("message ERROR: يجب أن تكون الكمية أكبر من صفر\n"), out);
        deleteInvoice();
    }

    /** Job 22: a quantity cleared in the popup is emptied, and the popup asks for one. */
    @Test
    void popupQuantityClearedIsAskedFor() {
        invoice("0 1 3 0.5");
        host.request("listener #{salesOrderBean.popupFetchListener} PopupFetchEvent editOrderLine");
        String out = host.request("set DeliveredUnitQuant1=null; listener #{salesOrderBean.onSubmitPopup} ActionEvent");
        // A cleared quantity must get the same message as zero, and the output must hold no other
        // "error:" text.
        assertTrue(out.contains("message ERROR: Quantity must be more than zero") && !out.contains("error:"), out);
        deleteInvoice();
    }

    /** Job 22: stock arriving while the popup is open lets the line take more than CurrBal2 plus its old quantity; onSubmitPopup refuses. */
    @Test
    void popupRefusesMoreThanTheBalanceItOpenedWith() throws Exception {
        invoice("0 1 3 0.5");
        // CurrBal2 and the order id are read at fetch time; the purchase below changes the stock
        // after this point.
        String fetch = host.request("listener #{salesOrderBean.popupFetchListener} PopupFetchEvent editOrderLine; " +
                                    "print #{bindings.CurrBal2.inputValue}; print #{bindings.OrderId.inputValue}");
        String bal = printed(fetch, "#{bindings.CurrBal2.inputValue}");
        try (Db db = new Db()) {
            // Ten more pieces of product 1 in warehouse 1 and unit 1 arrive behind the open popup,
            // so the line's own rule now sees CurrBal2 + 13.
            int purchase = db.id("insert into inventories (product_id, warehouse_id, unit_id, quantity, movement_type, org_id) " +
                                 "values (1, 1, 1, 10, 'PURCHASE', 1) returning inventory_id");
            try { // the popup allows CurrBal2 + 3, the line now the stock of CurrBal2 + 10
                // CurrBal2 + 4 is one more than the popup allowed when it opened, yet within the
                // new stock, so only onSubmitPopup can refuse it, and the popup must stay open.
                String out = host.request("set DeliveredUnitQuant1=" + new BigDecimal(bal).add(new BigDecimal(4)) +
                                          "; listener #{salesOrderBean.onSubmitPopup} ActionEvent");
                assertTrue(out.contains("message ERROR: The quantity is not available. Only " + bal + " of Mineral water 500 ml are in stock in " +
                                        "Main warehouse in the unit Piece . Available:" + bal + "\n") && !out.contains("popup cancelled"), out);
                // The saved line still holds 3: exactly one row of this order has that quantity.
                assertEquals(1, db.id("select count(*) from sales_order_items where delivered_unit_quant = 3 and order_id = " +
                                      printed(fetch, "#{bindings.OrderId.inputValue}")));
            } finally {
                // Removing the purchase in finally restores the stock even when an assertion above
                // fails.
                db.run("delete from inventories where inventory_id = " + purchase);
            }
        }
        deleteInvoice();
    }

    /** Job 23: delete a line on "yes" (not on "no") and without confirmation; totals follow; the save button commits. */
    @Test
    void deleteLines() {
        // Two lines: 3 × 0.5 = 1.5 and 4 × 1 = 4, a total of 5.5.
        invoice("0 1 3 0.5", "1 1 4 1");
        // A "no" outcome of dialog d1 keeps both lines.
        String no = host.request("listener #{salesOrderBean.deletOrderLine} DialogEvent d1 no; print " + LINES);
        assertEquals("2", printed(no, LINES));
        // "yes" deletes one line; the total drops from 5.5 to 4, so the 1.5 line is the one
        // removed.
        String yes = host.request("listener #{salesOrderBean.deletOrderLine} DialogEvent d1 yes; print " + LINES +
                                  "; print #{bindings.OrderTotal.inputValue}");
        assertTrue(yes.contains("message INFO: Deleted successfully."), yes);
        assertEquals("1", printed(yes, LINES));
        assertEquals("4", printed(yes, "#{bindings.OrderTotal.inputValue}"));
        // The save commits and refreshes it7; the second iterator then counts 1 row.
        String saved = host.request("listener #{customCommitBean.saveSalesInvoiceThenRollback} ActionEvent; " +
                                    "print #{bindings.SalesOrderItemsView3Iterator.estimatedRowCount}");
        assertTrue(saved.contains("message INFO: Saved successfully.") && saved.contains("shows: partial target it7"), saved);
        assertEquals("1", printed(saved, "#{bindings.SalesOrderItemsView3Iterator.estimatedRowCount}"));
        // As an ActionEvent, deletOrderLine removes the last line with no dialog;
        // updateAfterDelete then refreshes pfl2, and the count and total fall to 0.
        String last = host.request("listener #{salesOrderBean.deletOrderLine} ActionEvent; listener #{salesOrderBean.updateAfterDelete} ActionEvent; print " +
                                   LINES + "; print #{bindings.OrderTotal.inputValue}");
        assertTrue(last.contains("shows: partial target pfl2"), last);
        assertEquals("0", printed(last, LINES));
        assertEquals("0", printed(last, "#{bindings.OrderTotal.inputValue}"));
        deleteInvoice();
    }

    /** Job 24: on a server whose locale writes decimals with a comma, a line added to a discounted invoice gives its discount and net. */
    @Test
    void discountUnderACommaLocale() {
        Locale locale = Locale.getDefault();
        Locale.setDefault(Locale.GERMANY);
        try {
            host.request(PAGE + "; action #{customCommitBean.navigateSInvoice}");
            host.request("action #{bindings.CreateInsert.execute}");
            // The discount is set on the header before any line exists.
            host.request("set CustomerId=3; set DiscountPercent=10");
            String out = host.request("set ProductId=0; set WarehouseId=1; set DeliveredUnitId=1; set DeliveredUnitQuant=3; set UnitPrice=1; " +
                                      "action #{salesOrderBean.insertOrderLineAction}; print #{bindings.DiscountValue.inputValue}; " +
                                      "print #{bindings.OrderNet.inputValue}");
            // One line of 3 × 1 = 3 gives a discount of 10% = 0.3 and a net of 3 − 0.3 = 2.7,
            // printed with dots under the German locale.
            assertEquals("0.3", printed(out, "#{bindings.DiscountValue.inputValue}"), out);
            assertEquals("2.7", printed(out, "#{bindings.OrderNet.inputValue}"));
            deleteInvoice();
        } finally {
            Locale.setDefault(locale);
        }
    }

    /** Job 24: the stock cap of a line is worked out while another line has no product. */
    @Test
    void stockCapBesideALineWithoutProduct() {
        invoice("0 1 3 0.5", "1 1 4 1");
        // Prefix that stores in requestScope.row the table node of the n-th row in range; each use
        // appends the index and closes the expression.
        String row = "set #{requestScope.row}=#{bindings.invoiceLinesTable.findNodeByKeyPath([bindings.SalesOrderItemsView1Iterator.allRowsInRange[";
        // The second row's product is cleared without saving, so that row has no product while the
        // first row's cap is worked out.
        host.request(row + "1].key])}; set #{row.ProductId}=null");
        String cap = host.request(row + "0].key])}; listener #{salesOrderBean.updateMaxAvail} ValueChangeEvent; print #{salesOrderBean.maxAvailable}");
        // The first row's cap must be worked out without an error message and must print as a
        // value other than "null".
        assertTrue(!cap.contains("message ERROR") && !printed(cap, "#{salesOrderBean.maxAvailable}").equals("null"), cap);
        deleteInvoice();
    }

    /** Job 24: discount, totals from the lines, the order net from the database, and a line capped at the stock. */
    @Test
    void totalsDiscountNetAndStockCap() {
        // Lines of 1.5 and 4 give a total of 5.5.
        invoice("0 1 3 0.5", "1 1 4 1");
        String disc = host.request("set DiscountPercent=10; print #{bindings.DiscountValue.inputValue}; print #{bindings.OrderNet.inputValue}");
        // 10% of 5.5 is 0.55, and the net is 5.5 − 0.55 = 4.95.
        assertEquals("0.55", printed(disc, "#{bindings.DiscountValue.inputValue}"));
        assertEquals("4.95", printed(disc, "#{bindings.OrderNet.inputValue}"));
        // The three recalculations must refresh pfl2 and it14 and leave the total at 5.5 and the
        // net at 4.95.
        String totals = host.request("listener #{salesOrderBean.calculateTotals} ValueChangeEvent; action #{salesOrderBean.setItemTotAction}; " +
                                     "listener #{salesOrderBean.updateOrderTotal} ActionEvent; print #{bindings.OrderTotal.inputValue}; " +
                                     "print #{bindings.OrderNet.inputValue}");
        assertTrue(totals.contains("shows: partial target pfl2") && totals.contains("shows: partial target it14"), totals);
        assertEquals("5.5", printed(totals, "#{bindings.OrderTotal.inputValue}"));
        assertEquals("4.95", printed(totals, "#{bindings.OrderNet.inputValue}"));
        // updateMaxAvail on the first row sets its quantity to maxAvailable, and the total
        // follows.
        String cap = host.request("set #{requestScope.row}=#{bindings.invoiceLinesTable.findNodeByKeyPath([bindings.SalesOrderItemsView1Iterator.allRowsInRange[0].key])}; listener #{salesOrderBean.updateMaxAvail} " +
                                  "ValueChangeEvent; print #{salesOrderBean.maxAvailable}; print #{row.DeliveredUnitQuant}; " +
                                  "print #{bindings.OrderTotal.inputValue}; print #{bindings.CurrBal.inputValue}");
        BigDecimal max = number(cap, "#{salesOrderBean.maxAvailable}");
        assertEquals(max, number(cap, "#{row.DeliveredUnitQuant}"));
        // With a cap of 97 the total is 97 × 0.5 + 4 = 52.5; stripTrailingZeros is needed because
        // BigDecimal.equals also compares scale, so 52.50 would not equal 52.5.
        assertEquals(max.multiply(new BigDecimal("0.5")).add(new BigDecimal(4)).stripTrailingZeros(),
                     number(cap, "#{bindings.OrderTotal.inputValue}").stripTrailingZeros());
        deleteInvoice();
    }
}
