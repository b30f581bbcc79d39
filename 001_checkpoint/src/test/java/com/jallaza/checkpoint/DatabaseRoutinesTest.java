package com.jallaza.checkpoint;

import static org.junit.jupiter.api.Assertions.assertArrayEquals;
import static org.junit.jupiter.api.Assertions.assertEquals;
import static org.junit.jupiter.api.Assertions.assertFalse;
import static org.junit.jupiter.api.Assertions.assertNull;

import com.jallaza.checkpoint.view.utils.EncryptDecrypt;

import java.math.BigDecimal;
import java.sql.Statement;
import java.util.Map;

import oracle.jbo.domain.Number;

import org.junit.jupiter.api.Test;
import org.postgresql.PGConnection;

/** The database routines through CheckpointAM; their writes stay in the module's transaction, which is rolled back after each test. */
class DatabaseRoutinesTest extends AmTestBase {
    /** A user of org 1 / system 1 made in this transaction only. */
    private String newUser(String password) throws Exception {
        String name = "u" + System.nanoTime();
        // javaencrypt in the database must give the same text as EncryptDecrypt.encrypt, which
        // login is given.
        Object id = value("insert into adm_users (user_name, password, user_type, user_status, org_id, locale) values ('" + name +
                          "', javaencrypt('" + password + "'), 2, 1, 1, 'en') returning user_id");
        // Without this link to system 1 the login below is not for a system of the user.
        value("insert into adm_user_systems (user_id, sys_id) values (" + id + ", 1) returning seq_id");
        return name;
    }

    private Map login(String user, String password, int orgId) throws Exception {
        // The password is encrypted on the client, as the application does.
        return am.login(user, EncryptDecrypt.encrypt(password), "1", "127.0.0.1", orgId, 1);
    }

    /** The right password gives the user's data; a wrong one 999; a locked user and an ended trial keep their states. */
    @Test
    void loginGivesAccountStateAndTrialFlag() throws Exception {
        Map ok = login("admin", "admin123", 1);
        assertEquals("000", ok.get("RES_CODE"));
        assertEquals("1", ok.get("USER_ID"));
        assertEquals("1", ok.get("USER_STATUS"));
        assertEquals("Checkpoint Trading", ok.get("ORG_NAME"));
        assertEquals("TRUE", ok.get("VALIDATETRIAL"));
        Map wrong = login("admin", "bad", 1);
        assertEquals("999", wrong.get("RES_CODE"));
        // A failed login returns no account state.
        assertFalse(wrong.containsKey("USER_STATUS"));
        // admin belongs to organisation 1 only, so organisation 2 refuses it.
        assertEquals("999", login("admin", "admin123", 2).get("RES_CODE"));
        // A locked user with the right password gets 000, with status 3 to report the lock.
        assertEquals("3", login("locked", "locked123", 1).get("USER_STATUS"));
        Map trial = login("trialuser", "trial123", 2);
        assertEquals("1", trial.get("USER_STATUS"));
        assertEquals("FALSE", trial.get("VALIDATETRIAL"));
    }

    /** The third wrong password locks the user; the right one then gives status 3. */
    @Test
    void threeWrongPasswordsLockTheUser() throws Exception {
        String user = newUser("pw1");
        // The three wrong logins run in this transaction, so their count adds up.
        for (int i = 0; i < 3; i++)
            login(user, "bad", 1);
        // After the lock, even the right password gives status 3.
        Map locked = login(user, "pw1", 1);
        assertEquals("000", locked.get("RES_CODE"));
        assertEquals("3", locked.get("USER_STATUS"));
    }

    /** A right old password changes it (the new one logs in), a wrong one is refused. */
    @Test
    void changePasswordNeedsTheOldOne() throws Exception {
        String user = newUser("old1");
        String id = value("select user_id from adm_users where user_name = '" + user + "'").toString();
        assertArrayEquals(new String[] { "999", "Wrong old password" }, am.changeUserPassword(id, "bad", "new1", 1, 1));
        assertArrayEquals(new String[] { "000", "Password changed" }, am.changeUserPassword(id, "old1", "new1", 1, 1));
        assertEquals("000", login(user, "new1", 1).get("RES_CODE"));
        // After the change the old password no longer logs in.
        assertEquals("999", login(user, "old1", 1).get("RES_CODE"));
    }

    /** The balance in the given unit (boxes of 12, truncated to 4 decimals); no conversion gives 0; a missing id gives null. */
    @Test
    void stockBalanceInTheGivenUnit() throws Exception {
        // A new warehouse, so its balance comes only from the single movement below.
        Object id = value("insert into warehouses (warehouse_name, org_id) values ('Test A', 1) returning warehouse_id");
        value("insert into inventories (product_id, warehouse_id, unit_id, quantity, movement_type, org_id) values (1, " + id +
              ", 1, 31, 'OPENING', 1) returning 1");
        BigDecimal w = new BigDecimal(id.toString());
        assertEquals(new BigDecimal(31), am.calculateBalance(1, BigDecimal.ONE, w));
        // Unit 2 is a box of 12: 31 / 12 = 2.58333…, truncated to 2.5833.
        assertEquals(new BigDecimal("2.5833"), am.calculateBalance(1, new BigDecimal(2), w));
        // Unit 99 has no conversion and gives 0, not null.
        assertEquals(BigDecimal.ZERO, am.calculateBalance(1, new BigDecimal(99), w));
        assertNull(am.calculateBalance(1, null, w));
    }

    /** One audit header and one detail row; positions 8 and 13 carry the organisation. */
    @Test
    void auditRecordIsWritten() throws Exception {
        String[] res = am.insertAudRecord(1, 1, "price changed", 1, 2, "Orange juice", 7, 3, "10", "12", "Unit price");
        assertEquals("000", res[0]);
        // res[1] holds the id among other text, so every non-digit is stripped.
        String aud = res[1].replaceAll("\\D", "");
        assertEquals("price changed|1|7", value("select notes || '|' || ref_org_id || '|' || function_id from aud_ui_master where aud_id = " + aud));
        assertEquals("10|12|Unit price|1", value("select old_value || '|' || new_value || '|' || field_desc || '|' || org_id " +
                                                  "from aud_ui_details where aud_id = " + aud));
    }

    /** login, changeUserPassword, insertAudRecord and transferItems: each call closes its statement; with statements prepared on the server, two calls leave one. */
    @Test
    void routineCallsCloseTheirStatements() throws Exception {
        try (Statement st = am.getDBTransaction().createStatement(0)) {
            // Threshold 1 prepares every statement on the server from its first use, so each one
            // shows in pg_prepared_statements. The setting stays on the connection after this
            // statement closes.
            st.getConnection().unwrap(PGConnection.class).setPrepareThreshold(1);
        }
        // In a second round, any statement left open by the first round shows up as a duplicate.
        for (int i = 0; i < 2; i++) {
            login("admin", "admin123", 1);
            // User "0" does not exist, so the refusal path is checked as well.
            am.changeUserPassword("0", "bad", "new1", 1, 1);
            am.insertAudRecord(1, 1, "price changed", 1, 2, "Orange juice", 7, 3, "10", "12", "Unit price");
            am.transferItems(1, 1, 1, 1, 1, BigDecimal.ONE);
        }
        // Each statement text should appear once: count minus distinct count is 0.
        assertEquals(0L, value("select count(*) - count(distinct statement) from pg_prepared_statements where statement like 'select * from %'"));
    }

    /** dragMenuItem refuses to move a menu that does not exist (the move and the refusal under a sub-menu run from the menus page). */
    @Test
    void dragOfAnUnknownMenuIsRefused() {
        // Menu "0" does not exist; 2000281 is the refusal.
        assertEquals("2000281", am.dragMenuItem("0", "13", new Number(1)));
    }
}
