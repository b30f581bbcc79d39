/*
 * Exercises administration business components through the root module that AmTestBase creates for
 * user 1 of organisation 1 and system 1: user and notification rows, keys from sequences and table
 * maxima, error texts in ADM_MESSAGES, mail settings and the HTML documentation the modules print.
 * Rows made through newRow join the module's pending changes. postChanges sends them to the
 * database without a commit, and the value helper then reads them back in the same transaction.
 * The base class releases the module after each test.
 */
package com.jallaza.checkpoint;

import static org.junit.jupiter.api.Assertions.assertEquals;
import static org.junit.jupiter.api.Assertions.assertNotNull;
import static org.junit.jupiter.api.Assertions.assertNull;
import static org.junit.jupiter.api.Assertions.assertThrows;
import static org.junit.jupiter.api.Assertions.assertTrue;

import com.jallaza.checkpoint.DBUtils.DatabaseStoredProceduresFunctions;
import com.jallaza.checkpoint.basic.classes.CheckpointApplicationModuleImpl;
import com.jallaza.checkpoint.basic.classes.CheckpointViewRowImpl;
import com.jallaza.checkpoint.model.administration.vo.up.UserNotificationsViewRowImpl;
import com.jallaza.checkpoint.model.eo.AdmUserSystemsImpl;
import com.jallaza.checkpoint.model.lookups.vo.up.AdmUsersViewRowImpl;
import com.jallaza.checkpoint.view.utils.EncryptDecrypt;

import java.io.ByteArrayOutputStream;
import java.io.PrintStream;
import java.math.BigDecimal;
import java.nio.charset.StandardCharsets;
import java.util.Map;

import oracle.jbo.JboException;
import oracle.jbo.Row;
import oracle.jbo.RowSet;
import oracle.jbo.ViewObject;
import oracle.jbo.server.ViewRowImpl;

import org.junit.jupiter.api.Test;

/** Administration rows, keys, messages and documentation of the business components. */
class AdministrationRowsTest extends AmTestBase {
    /**
     * Creates a row in the named view object and inserts it, so its setters and validators run as
     * they would on a page and it is posted with the transaction. The view name includes the
     * nested module, for example LookupsAM.AdmUsersView.
     */
    private Row newRow(String view) {
        ViewObject vo = am.findViewObject(view);
        Row row = vo.createRow();
        vo.insertRow(row);
        return row;
    }

    /** A password set on a user row is stored as JAVAENCRYPT and getEncryptionOf give it, resets the must-change state, logs in. */
    @Test
    void passwordSetOnAUserRowLogsIn() throws Exception {
        AdmUsersViewRowImpl user = (AdmUsersViewRowImpl)newRow("LookupsAM.AdmUsersView");
        // System.nanoTime makes a user name that is unlikely to clash with users left by earlier
        // runs.
        String name = "u" + System.nanoTime();
        user.setUserName(name);
        user.setOrgId(BigDecimal.ONE);
        user.setUserType(new BigDecimal(2));
        // Status 4 and two wrong passwords are set first so the checks after the password change
        // can show them reset to 1 and 0.
        user.setUserStatus(new BigDecimal(4));
        user.setWrongPassword(new BigDecimal(2));
        // Setting Password through setAttribute runs the row's attribute logic, which the next
        // assertions show stores the encrypted form rather than the plain text.
        user.setAttribute("Password", "secret9");
        assertEquals(EncryptDecrypt.encrypt("secret9"), user.getPassword());
        // The module's getEncryptionOf gives the same string as EncryptDecrypt.encrypt, so the two
        // ways of encrypting agree.
        assertEquals(user.getPassword(), am.getEncryptionOf("secret9"));
        assertEquals(1, user.getUserStatus().intValue());
        assertEquals(0, user.getWrongPassword().intValue());
        assertNotNull(user.getLastChangePassword());
        // postChanges writes the user row so that its generated UserId exists for the raw insert
        // below; nothing is committed.
        am.getDBTransaction().postChanges();
        // Links the new user to system 1, the system passed to login below. The returning clause
        // lets the insert run through value, which expects a result set.
        value("insert into adm_user_systems (user_id, sys_id) values (" + user.getUserId() + ", 1) returning seq_id");
        // login receives the password already encrypted, the same form the row stored, with
        // organisation 1 and system 1 as the last two arguments.
        Map res = am.login(name, EncryptDecrypt.encrypt("secret9"), "1", "127.0.0.1", 1, 1);
        assertEquals("000", res.get("RES_CODE"));
        // USER_STATUS comes back as the string 1, the status set by the password change, instead
        // of the 4 the row began with.
        assertEquals("1", res.get("USER_STATUS"));
    }

    /** The user-type list leaves out type 3 unless the user already is of type 3. */
    @Test
    void userTypeListOffersTypeThreeOnlyToItsUsers() {
        // The first row of AdmUsersView is not of type 3, so its list holds two entries.
        AdmUsersViewRowImpl admin = (AdmUsersViewRowImpl)am.findViewObject("LookupsAM.AdmUsersView").first();
        assertEquals(2, admin.getUserTypesManualLov1().getRowCount());
        // After the row's type is changed to 3, the list accessor is called again and now offers
        // three entries.
        admin.setUserType(new BigDecimal(3));
        RowSet types = admin.getUserTypesManualLov1();
        assertEquals(3, types.getRowCount());
    }

    /** Marking a notification received sets UserReceived 1 (0 when cleared), stored on post. */
    @Test
    void notificationIsMarkedReceived() throws Exception {
        UserNotificationsViewRowImpl n = (UserNotificationsViewRowImpl)newRow("AdministrationAM.UserNotificationsView");
        // NotificationId takes the next number above the highest id in the table, as
        // keysComeFromSequencesAndMaxNumbers checks.
        n.setNotificationId(n.getMaxNumber("USER_NOTIFICATIONS", "NOTIFICATION_ID").bigDecimalValue());
        n.setNotificationDetails("Stock of Orange juice is low");
        n.setNotificationUserId(1);
        n.setUserReceived(0);
        // IsReceived is a Boolean view attribute mapped onto the integer UserReceived: TRUE gives
        // 1, and setIsReceived(false) below gives 0.
        n.setAttribute("IsReceived", Boolean.TRUE);
        assertEquals(1, n.getUserReceived());
        am.getDBTransaction().postChanges();
        // value runs in the module's own transaction, so it sees the posted but uncommitted row.
        assertEquals(1, value("select user_received from user_notifications where notification_id = " + n.getNotificationId()));
        n.setIsReceived(false);
        assertEquals(0, n.getUserReceived());
    }

    /** Sequence values of the module and of an entity, ADM_USER_SYSTEMS_SEQ given at insert, and getMaxNumber counting up. */
    @Test
    void keysComeFromSequencesAndMaxNumbers() throws Exception {
        // Reading the module's sequence first gives a lower bound. Each nextval advances the
        // shared database sequence, so the entity's later read must be higher.
        BigDecimal fromModule = am.getSequenceNextValue("ADM_USER_SYSTEMS_SEQ").bigDecimalValue();
        Row link = newRow("AdministrationAM.AdmUserSystemsView");
        link.setAttribute("UserId", 1);
        link.setAttribute("SysId", 1);
        // The view row is built on one entity, reached through getEntity(0), whose
        // getSequenceNextValue is the entity-level counterpart of the module's method.
        AdmUserSystemsImpl entity = (AdmUserSystemsImpl)((ViewRowImpl)link).getEntity(0);
        BigDecimal fromEntity = entity.getSequenceNextValue("ADM_USER_SYSTEMS_SEQ").bigDecimalValue();
        assertTrue(fromEntity.compareTo(fromModule) > 0);
        // SeqId stays empty until post, so the key is taken at insert. For example, a module read
        // of n and an entity read of n+1 leave the inserted key at n+2 or more.
        assertNull(entity.getSeqId());
        am.getDBTransaction().postChanges();
        assertTrue(entity.getSeqId().compareTo(fromEntity) > 0);
        assertEquals(1L, value("select count(*) from adm_user_systems where seq_id = " + entity.getSeqId()));
        CheckpointViewRowImpl row = (CheckpointViewRowImpl)am.findViewObject("AdministrationAM.UserNotificationsView").first();
        // The database computes max + 1, and the result goes through its string form so it
        // compares as a BigDecimal. The first getMaxNumber call must match it and the second must
        // give one more (a maximum of 7 gives 8, then 9), so the method counts up on each call
        // rather than re-reading the maximum.
        BigDecimal next = new BigDecimal(value("select max(notification_id) + 1 from user_notifications").toString());
        assertEquals(next, row.getMaxNumber("USER_NOTIFICATIONS", "NOTIFICATION_ID").bigDecimalValue());
        assertEquals(next.add(BigDecimal.ONE), row.getMaxNumber("USER_NOTIFICATIONS", "NOTIFICATION_ID").bigDecimalValue());
    }

    /** A routine's error comes back through DatabaseStoredProceduresFunctions as the ADM_MESSAGES text of its code (registered on first sight),
     * and the module opened to look it up is released with its connection. */
    @Test
    void routineErrorComesBackAsItsAdmMessage() throws Exception {
        // Counts the backend connections to the current database, so the test can show that the
        // module opened for the message lookup gave its connection back.
        String connections = "select count(*) from pg_stat_activity where datname = current_database()";
        Object before = value(connections);
        CheckpointViewRowImpl row = (CheckpointViewRowImpl)am.findViewObject("AdministrationAM.UserNotificationsView").first();
        // On a missing table the database raises an undefined-table error. It surfaces as a
        // JboException carrying the ADM_MESSAGES text for that code.
        JboException e = assertThrows(JboException.class, () -> row.getMaxIdOfTable("NO_SUCH_TABLE", "ID"));
        assertTrue(e.getMessage().contains("\"no_such_table\" does not exist"), e.getMessage());
        // In PostgreSQL a failed statement aborts the transaction, so it is rolled back before the
        // module runs the lookup below.
        am.getDBTransaction().rollback();
        // Messages are keyed by the SQLSTATE read as a base-36 number with a minus sign in front.
        // The text was registered when the error was first seen, so this lookup gives the same
        // message.
        assertEquals(e.getMessage(), am.getMsgFromAdmMessagesByMsg2Code("-" + Integer.parseInt("42P01", 36)));
        // An unchanged count shows that the module opened for the lookup was released along with
        // its connection.
        assertEquals(before, value(connections));
    }

    /** An error code unknown to ADM_MESSAGES is registered with its text, which the next lookup of that code gives. */
    @Test
    void unknownErrorCodeIsRegisteredWithItsText() throws Exception {
        // A code made from nanoTime has no row in ADM_MESSAGES yet, so the first call registers it
        // with its text.
        String code = String.valueOf(System.nanoTime());
        try {
            assertEquals("Disk full", DatabaseStoredProceduresFunctions.getAdmMessage(code, "Disk full", am.getDBTransaction()));
            // The second call passes different text but gets back the registered one, so an
            // existing code keeps its text.
            assertEquals("Disk full", DatabaseStoredProceduresFunctions.getAdmMessage(code, "Another text", am.getDBTransaction()));
        } finally {
            // The row is removed by its stored code, which carries a leading minus, and the delete
            // is committed so no test message remains.
            value("delete from adm_messages where msg2_code = '-" + code + "' returning id");
            am.getDBTransaction().commit();
        }
    }

    /** fillEmailInfoMap gives the SMTP settings. */
    @Test
    void mailSettingsFromTheDatabase() {
        // The mail settings come back as a map of eight string entries. Some keys are plain names
        // such as emailHost, others JavaMail property names such as mail.smtp.port.
        Map mail = am.fillEmailInfoMap();
        assertEquals("localhost", mail.get("emailHost"));
        assertEquals("3025", mail.get("mail.smtp.port"));
        assertEquals(8, mail.size());
    }

    /** The documentation printed for a module names its entities, tables, columns and view attributes. */
    @Test
    void documentationDescribesTheRealDefinitions() {
        // The nested administration module is cast to the shared base module class, whose
        // documentation writers print to System.out.
        CheckpointApplicationModuleImpl admin = (CheckpointApplicationModuleImpl)am.getAdministrationAM();
        PrintStream out = System.out;
        ByteArrayOutputStream buf = new ByteArrayOutputStream();
        // System.out is swapped for a buffer so the printed HTML can be searched. It is restored
        // in finally even if a writer throws, so later tests keep the real console.
        System.setOut(new PrintStream(buf, true, StandardCharsets.UTF_8));
        try {
            admin.writeAllEntityObjects();
            admin.writeAllViewObjects();
        } finally {
            System.setOut(out);
        }
        String html = buf.toString(StandardCharsets.UTF_8);
        // The expected strings must match the output exactly, spacing and spelling included, so
        // any change to the writers' HTML breaks these checks.
        assertTrue(html.contains("<h2>Entity Name  :   AdmMessages</h2>"), html);
        assertTrue(html.contains("<tr><td>Phycial Table Name</td><td>ADM_MESSAGES</td></tr>"), html);
        // The physical table row is followed directly by the primary-key row: the view section
        // names ADM_MESSAGES with Id as its key attribute.
        assertTrue(html.contains("<td>ADM_MESSAGES</td></tr><tr><td>VO Primary Key Attribute</td><td>Id</td></tr>"), html);
        assertTrue(html.contains("<tr><td>AText</td><td>String</td><td>A_TEXT</td><td></td></tr>"), html);
        assertTrue(html.contains("<h2>View Object Name  :  UserNotificationsView</h2>"), html);
        // View attributes are listed with their Java type and the entity attribute they map to,
        // written as the entity name, a dot and the attribute.
        assertTrue(html.contains("<tr><td>UserReceived</td><td>Integer</td><td>UserNotifications.UserReceived</td>"), html);
    }
}
