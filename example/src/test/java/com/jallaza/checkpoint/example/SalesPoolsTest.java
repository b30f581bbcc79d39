/*
 * Checks the sales pool page end to end. The test creates a pool with a unique name and assigns
 * customers through the shuttle's value change followed by the assign action. It reads the
 * assignment back both from the bean after a refresh and from sales_pools_customers. A changed
 * selection must replace the old rows, and an unchanged one must save nothing.
 */
package com.jallaza.checkpoint.example;

import static org.junit.jupiter.api.Assertions.assertEquals;
import static org.junit.jupiter.api.Assertions.assertTrue;

import org.junit.jupiter.api.Test;

/** Job 31: PoolsBean's shuttle assigns customers to a sales pool, and a changed assignment replaces the old one. */
class SalesPoolsTest extends LoggedInPageTest {
    private static final String PAGE = "poolsFrPageDef";

    private String assign(String customers) {
        // The listener receives the new selection as an EL list such as #{[1,3]}; the action then
        // stores it.
        return on(PAGE, "listener #{poolsBean.onCustomersAssign} ValueChangeEvent sms1 #{poolsBean.selectedCustomers} " + customers +
                  "; action #{poolsBean.assignCustomersAction}");
    }

    private String selected() {
        // The list is refreshed before printing, so the value reflects what was stored.
        return printed(on(PAGE, "listener #{poolsBean.refreshCustomersList} ValueChangeEvent nl1; print #{poolsBean.selectedCustomers}"),
                       "#{poolsBean.selectedCustomers}");
    }

    @Test
    void customersAssignedThroughTheShuttleThenChanged() throws Exception {
        on(PAGE, "action #{bindings.CreateInsert.execute}");
        // System.nanoTime keeps the pool name distinct across runs.
        String pool = on(PAGE, "set SalesPoolSpecs=South " + System.nanoTime() + "; action #{bindings.Commit.execute}; " +
                         "print #{bindings.SalesPoolId.inputValue}; print #{poolsBean.allCustomers[0].label}; print #{poolsBean.selectedCustomers}");
        String id = printed(pool, "#{bindings.SalesPoolId.inputValue}");
        assertEquals("Ahmad Stores", printed(pool, "#{poolsBean.allCustomers[0].label}"));
        assertEquals("[]", printed(pool, "#{poolsBean.selectedCustomers}"));
        String first = assign("#{[1,3]}");
        assertTrue(first.contains("message INFO: Saved successfully.\nshows: partial target sms1\n"), first);
        assertEquals("[1, 3]", selected());
        // Going from [1, 3] to [2, 3] must leave exactly two rows for the pool, with customer 1
        // dropped.
        assign("#{[2,3]}");
        assertEquals("[2, 3]", selected());
        assertEquals(2, count("select count(*) from sales_pools_customers where sales_pool_id = " + id + " and customer_id in (2, 3)"));
        assertEquals(2, count("select count(*) from sales_pools_customers where sales_pool_id = " + id));
        assertTrue(!assign("#{poolsBean.selectedCustomers}").contains("Saved"), "an unchanged assignment saves nothing");
        // Only the pool row is deleted here, and only when every assertion before it passes.
        sql("delete from sales_pools where sales_pool_id = " + id);
    }
}
