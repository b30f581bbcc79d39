package com.jallaza.checkpoint;

import static org.junit.jupiter.api.Assertions.assertEquals;
import static org.junit.jupiter.api.Assertions.assertNotNull;
import static org.junit.jupiter.api.Assertions.assertTrue;

import com.jallaza.checkpoint.view.utils.UserInfo;

import java.sql.ResultSet;
import java.sql.Statement;
import java.sql.Timestamp;

import oracle.adf.share.ADFContext;
import oracle.jbo.Row;
import oracle.jbo.ViewObject;

import org.junit.jupiter.api.Test;

/** CheckpointEntityDefImpl / CheckpointEntityImpl stamp the audit columns and Status on commit, and retry a failed lock. */
class AuditStampingTest extends AmTestBase {
    /**
     * Commits at once, so the customer exists for the raw reads and later edits on the returned
     * row are updates.
     */
    private Row newCustomer() {
        ViewObject customers = am.findViewObject("LookupsAM.CustomersView");
        Row row = customers.createRow();
        row.setAttribute("CustName", "Audit " + System.nanoTime());
        row.setAttribute("OrgId", 1);
        customers.insertRow(row);
        am.getDBTransaction().commit();
        return row;
    }

    /** CREATE_USER, LAST_CHANGE_USER, CREATE_DATE, LAST_CHANGE_DATE, STATUS, CUST_NAME, CUST_PHONE as committed. */
    private Object[] columns(Object customerId) throws Exception {
        // Reads the seven columns in the order listed above, for the one customer whose id is
        // given.
        try (Statement st = am.getDBTransaction().createStatement(0);
             ResultSet rs = st.executeQuery("select create_user, last_change_user, create_date, last_change_date, status, cust_name, " +
                                            "cust_phone from customers where customer_id = " + customerId)) {
            rs.next();
            Object[] v = new Object[7];
            for (int i = 0; i < v.length; i++)
                v[i] = rs.getObject(i + 1);
            return v;
        }
    }

    @Test
    void insertStampsAllAuditColumnsAndUpdateTheChangeOnes() throws Exception {
        Row row = newCustomer();
        Object[] inserted = columns(row.getAttribute("CustomerId"));
        // the signed-in user and the entity
        assertEquals("1,Customers", inserted[0]);
        assertEquals("1,Customers", inserted[1]);
        assertNotNull(inserted[2]);
        assertEquals("I", inserted[4]);
        // The short pause makes the update's change time strictly later than the insert's, which
        // the after check relies on.
        Thread.sleep(5);
        row.setAttribute("CustPhone", "0790000000");
        am.getDBTransaction().commit();
        Object[] updated = columns(row.getAttribute("CustomerId"));
        assertEquals("U", updated[4]);
        // The creation date stays as inserted; only the change columns move.
        assertEquals(inserted[2], updated[2]);
        assertTrue(((Timestamp)updated[3]).after((Timestamp)inserted[3]));
        row.remove();
        am.getDBTransaction().commit();
    }

    @Test
    void updateStampsTheUserWhoChangedTheRow() throws Exception {
        Row row = newCustomer();
        ((UserInfo)ADFContext.getCurrent().getSessionScope().get("userInfo")).setUserId(2);
        row.setAttribute("CustPhone", "0790000001");
        am.getDBTransaction().commit();
        Object[] updated = columns(row.getAttribute("CustomerId"));
        assertEquals("1,Customers", updated[0]);
        assertEquals("2,Customers", updated[1]);
        row.remove();
        am.getDBTransaction().commit();
    }

    @Test
    void lockRefreshesAndRetriesWhenTheRowChangedBehindIt() throws Exception {
        Row row = newCustomer();
        Object id = row.getAttribute("CustomerId");
        // Renames the customer directly in the database, inside the module's transaction, so the
        // cached row is stale when it is locked for the update.
        value("update customers set cust_name = 'Renamed elsewhere' where customer_id = " + id + " returning 1");
        row.setAttribute("CustPhone", "0791234567");
        am.getDBTransaction().commit();
        Object[] after = columns(id);
        // Both the outside rename and the new phone survive, so the lock refreshed the row and
        // reapplied only the changed attribute.
        assertEquals("Renamed elsewhere", after[5]);
        assertEquals("0791234567", after[6]);
        assertEquals("U", after[4]);
        row.remove();
        am.getDBTransaction().commit();
    }
}
