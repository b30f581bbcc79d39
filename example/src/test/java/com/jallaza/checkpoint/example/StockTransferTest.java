package com.jallaza.checkpoint.example;

import static org.junit.jupiter.api.Assertions.assertEquals;
import static org.junit.jupiter.api.Assertions.assertTrue;

import org.junit.jupiter.api.AfterEach;
import org.junit.jupiter.api.BeforeEach;
import org.junit.jupiter.api.Test;

/** Job 28: TransferItemsBean.transferAction runs TRANSFER_PRODUCTS; the code it returns is the bundle key of the message. */
class StockTransferTest extends LoggedInPageTest {
    /** Two warehouses of this test; the first holds 50 pieces of product 1. */
    private int a, b;

    /**
     * Fresh warehouses in each test, so balances start at 50 and 0 whatever other tests did.
     */
    @BeforeEach
    void stock() throws Exception {
        try (Db db = new Db()) {
            a = db.id("insert into warehouses (warehouse_name, org_id) values ('Transfer A', 1) returning warehouse_id");
            b = db.id("insert into warehouses (warehouse_name, org_id) values ('Transfer B', 1) returning warehouse_id");
            db.run("insert into inventories (product_id, warehouse_id, unit_id, quantity, movement_type, org_id) values (1, " + a + ", 1, 50, 'OPENING', 1)");
        }
    }

    @AfterEach
    void removeStock() throws Exception {
        host.close(); // the transfers were never committed: closing the session drops them
        try (Db db = new Db()) {
            // Inventories go first, then the warehouses they name.
            db.run("delete from inventories where warehouse_id in (" + a + ", " + b + ")");
            db.run("delete from warehouses where warehouse_id in (" + a + ", " + b + ")");
        }
    }

    /** Product 1 (first of the list) in pieces (first unit) between two warehouses of the list, chosen by id. */
    private String transfer(int from, int to, String quantity) {
        // ProductName and UnitId take list indexes, while the warehouses are set by id through
        // attributeValue.
        return on("productTransFrPageDef", "set ProductName=0; set UnitId=0; set #{bindings.WarehouseFromName.attributeValue}=" + from +
                  "; set #{bindings.WarehouseToName.attributeValue}=" + to + "; set Quantity=" + quantity +
                  "; action #{transferItemsBean.transferAction}; print #{bindings.ProductName.inputValue}; print #{bindings.Quantity.inputValue}");
    }

    /** The balance of the source warehouse that a transfer above the stock reports. */
    private String balance(int from, int to) {
        // 100000 is above any stock here, so the refusal only reports the balance and moves
        // nothing.
        String refused = transfer(from, to, "100000");
        assertTrue(refused.contains("message INFO: The stock of the source warehouse is not enough.\n"), refused);
        // (?s) lets .* span lines. If the pattern does not match, the whole output is returned and
        // the caller's assertEquals shows it.
        return refused.replaceAll("(?s).*outcome: INSUFFICIENT_STOCKBalance is (\\S+)\n.*", "$1");
    }

    @Test
    void goodTransferMovesTheStockAndOneAboveTheStockIsRefused() {
        assertEquals("50", balance(a, b));
        String done = transfer(a, b, "5");
        // Done: the form resets, with ProductName at -1 and Quantity null.
        assertTrue(done.contains("outcome: TRANSFER_DONE5 moved\nmessage INFO: The products were transferred.\n"), done);
        assertEquals("-1", printed(done, "#{bindings.ProductName.inputValue}"));
        assertEquals("null", printed(done, "#{bindings.Quantity.inputValue}"));
        // 50 − 5 = 45 is left in a, and b now holds the 5.
        assertEquals("45", balance(a, b));
        assertEquals("5", balance(b, a));
    }

    @Test
    void sameWarehouseOrMissingQuantityIsRefused() {
        String same = transfer(a, a, "5");
        assertTrue(same.contains("outcome: TRANSFER_SAME_WAREHOUSE"), same);
        assertTrue(same.contains("message INFO: The source and destination warehouses must differ.\n"), same);
        String missing = transfer(a, b, "null");
        assertTrue(missing.contains("message INFO: Enter the product, unit, warehouses and quantity.\n"), missing);
        // Neither refusal changed the stock.
        assertEquals("50", balance(a, b));
    }
}
