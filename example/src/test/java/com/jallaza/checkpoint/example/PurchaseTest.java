/*
 * Builds purchase invoices on the purchase order page and checks the line quantity, line and order
 * totals, discount and net as values are entered, then saves and deletes the invoice. invoice
 * opens a new invoice with its first line, and each test that calls it goes on in the same host
 * session and ends with a delete or rollback. Other tests check a line total under a German
 * default locale, a commit refused for a line without a warehouse, and a supplier payment
 * recorded, listed and deleted, with counts compared to the database.
 */
package com.jallaza.checkpoint.example;

import static org.junit.jupiter.api.Assertions.assertEquals;
import static org.junit.jupiter.api.Assertions.assertTrue;

import java.util.Locale;

import org.junit.jupiter.api.Test;

/** Jobs 26 and 27: a purchase invoice with its lines, totals and discount; supplier payments. */
class PurchaseTest extends LoggedInPageTest {
    private static final String PAGE = "page com_jallaza_retail_view_purchaseOrderFrPageDef";
    /**
     * The expression serves both as the print command and as the key to read its printed value
     * back.
     */
    private static final String PAYMENTS = "#{bindings.PurchaseTransView1Iterator.estimatedRowCount}";

    /** A new invoice of supplier 2 with a first line of product 3 (list index 2) in boxes, warehouse 1. */
    private void invoice() {
        host.request(PAGE + "; action #{customCommitBean.navigatePInvoice}");
        host.request("action #{bindings.CreateInsert.execute}");
        host.request("set SupplierId=2; set InvoiceRefNum=SW-77; action #{bindings.CreateInsert1.execute}");
        // Choosing the product fires refreshUnitsList, and the test requires soc4 to be redrawn
        // before the unit is set on the line.
        assertTrue(host.request("set ProductId=2; listener #{purchaseBean.refreshUnitsList} ValueChangeEvent")
                   .contains("shows: partial target soc4"));
    }

    @Test
    void invoiceLinesTotalsAndDiscount() {
        invoice();
        String first = host.request("set DeliveredUnitId=1; set WarehouseId=0; set DeliveredUnitQuant=2; set UnitPrice=12.5; " +
                                    "print #{bindings.Quantity.inputValue}; print #{bindings.ItemTotal.inputValue}; print #{bindings.OrderTotal.inputValue}; " +
                                    "print #{bindings.OrderNet.inputValue}");
        // 2 boxes show as quantity 2.0; the line total is 2 × 12.5 = 25, and with one line the
        // order total and net are also 25.
        assertEquals("2.0", printed(first, "#{bindings.Quantity.inputValue}"));
        assertEquals("25", printed(first, "#{bindings.ItemTotal.inputValue}"));
        assertEquals("25", printed(first, "#{bindings.OrderTotal.inputValue}"));
        assertEquals("25", printed(first, "#{bindings.OrderNet.inputValue}"), "without a discount the net is the total");
        host.request("action #{bindings.CreateInsert1.execute}");
        // product 1 in boxes of 12 pieces: the stored quantity is converted
        String second = host.request("set ProductId=0; set DeliveredUnitId=1; set WarehouseId=0; set DeliveredUnitQuant=10; set UnitPrice=0.2; " +
                                     "set DiscountPercent=10; print #{bindings.Quantity.inputValue}; print #{bindings.OrderTotal.inputValue}; " +
                                     "print #{bindings.DiscountValue.inputValue}; print #{bindings.OrderNet.inputValue}");
        // 10 boxes of 12 are stored as 120 pieces while the line total stays 10 × 0.2 = 2, so the
        // order total is 25 + 2 = 27, the 10% discount is 2.7 and the net is 27 − 2.7 = 24.3.
        assertEquals("120.0", printed(second, "#{bindings.Quantity.inputValue}"));
        assertEquals("27", printed(second, "#{bindings.OrderTotal.inputValue}"));
        assertEquals("2.7", printed(second, "#{bindings.DiscountValue.inputValue}"));
        assertEquals("24.3", printed(second, "#{bindings.OrderNet.inputValue}"));
        // savePurchaseInvoiceThenRollback must report success and leave the page showing both
        // lines and the same totals.
        String saved = host.request("listener #{customCommitBean.savePurchaseInvoiceThenRollback} ActionEvent; print " +
                                    "#{bindings.PurchaseOrderItemsView3Iterator.estimatedRowCount}; print #{bindings.OrderTotal.inputValue}; " +
                                    "print #{bindings.OrderNet.inputValue}");
        assertTrue(saved.contains("message INFO: Saved successfully.") && saved.contains("shows: partial target it10"), saved);
        assertEquals("2", printed(saved, "#{bindings.PurchaseOrderItemsView3Iterator.estimatedRowCount}"));
        assertEquals("27", printed(saved, "#{bindings.OrderTotal.inputValue}"));
        assertEquals("24.3", printed(saved, "#{bindings.OrderNet.inputValue}"));
        // Deleting and committing the invoice must produce no message at all, neither an error nor
        // a warning.
        assertTrue(!host.request("action #{bindings.masterDeleteOp.execute}; action #{bindings.Commit.execute}").contains("message"));
    }

    /** On a server whose locale writes decimals with a comma, a line keeps its total; a cleared quantity stores none. */
    @Test
    void lineTotalUnderACommaLocaleAndQuantityCleared() {
        // The default locale becomes Germany, where 0.75 is written 0,75, and it is restored in
        // finally so later tests run under the original locale.
        Locale locale = Locale.getDefault();
        Locale.setDefault(Locale.GERMANY);
        try {
            invoice();
            String out = host.request("set DeliveredUnitId=1; set WarehouseId=0; set DeliveredUnitQuant=3; set UnitPrice=0.25; " +
                                      "print #{bindings.ItemTotal.inputValue}");
            // 3 × 0.25 must come back as 0.75, with a point, under the comma locale.
            assertEquals("0.75", printed(out, "#{bindings.ItemTotal.inputValue}"), out);
        } finally {
            Locale.setDefault(locale);
        }
        // This runs after the locale is restored but on the same line; clearing the delivered
        // quantity leaves a stored quantity of 0.0.
        String cleared = host.request("set DeliveredUnitQuant=null; print #{bindings.Quantity.inputValue}");
        assertEquals("0.0", printed(cleared, "#{bindings.Quantity.inputValue}"), cleared);
        // Rollback discards the unsaved invoice so nothing of it is stored.
        host.request("action #{bindings.Rollback.execute}");
    }

    @Test
    void lineWithoutWarehouseIsRefused() {
        invoice();
        // WarehouseId is never set, so the commit fails on the line's validation.
        String out = host.request("set DeliveredUnitId=1; set DeliveredUnitQuant=2; set UnitPrice=12.5; action #{bindings.Commit.execute}");
        assertTrue(out.contains("message ERROR: JBO-27015: Enter the quantity and the warehouse of the line."), out);
        host.request("action #{bindings.Rollback.execute}");
    }

    /** The payments page opened by its button lists the payments only. */
    private int openSupplierPayments() {
        // Opens the suppliers page, follows its payments button and returns the payments
        // iterator's row count.
        return Integer.parseInt(printed(on("suppliersFrPageDef", "action #{customCommitBean.navigateSuppPayment}; print " + PAYMENTS), PAYMENTS));
    }

    @Test
    void recordASupplierPayment() throws Exception {
        int before = openSupplierPayments();
        // Payments are the rows of transaction type 2 with no order net, and the listed count must
        // equal the count of these rows.
        assertEquals(count("select count(*) from purchase_trans where org_id = 1 and transaction_type = 2 and order_net is null"), before);
        host.request("action #{bindings.CreateInsert.execute}");
        String saved = host.request("set SupplierId=1; set PayedAmount=5; set PayRefInvoice=1; listener #{customCommitBean.commitSuppPayAndExecute} " +
                                    "ActionEvent; print " + PAYMENTS + "; print #{bindings.SupplierName.inputValue}");
        assertTrue(saved.contains("message INFO: Saved successfully."), saved);
        assertEquals(before + 1, Integer.parseInt(printed(saved, PAYMENTS)));
        // Supplier 1's name is filled in on the new row after the commit and re-execute.
        assertEquals("Aqua Springs Co.", printed(saved, "#{bindings.SupplierName.inputValue}"));
        assertEquals(before + 1, openSupplierPayments(), "the payments page lists it when opened again");
        host.request("action #{bindings.masterDeleteOp.execute}; action #{bindings.Commit.execute}");
        // After the delete is committed the reopened page lists the same number as before the
        // test.
        assertEquals(before, openSupplierPayments());
    }
}
