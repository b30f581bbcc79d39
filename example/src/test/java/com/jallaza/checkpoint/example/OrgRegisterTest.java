/*
 * Registers an organisation through the registration page and checks the result from three sides:
 * the popup shown on the page, the mail captured by an in-process GreenMail SMTP server, and a
 * login lookup of the new user. Each test gets a fresh SMTP server and CheckpointHost, started
 * before it and closed after it. A second test captures standard output around the registration
 * and checks the generated password is not printed there. A third leaves out the organisation name
 * and expects an error with no popup and no mail.
 */
package com.jallaza.checkpoint.example;

import static com.jallaza.checkpoint.example.LoggedInPageTest.printed;
import static org.junit.jupiter.api.Assertions.assertEquals;
import static org.junit.jupiter.api.Assertions.assertTrue;

import com.icegreen.greenmail.util.GreenMail;
import com.icegreen.greenmail.util.ServerSetupTest;
import com.jallaza.checkpoint.view.utils.EncryptDecrypt;

import java.io.ByteArrayOutputStream;
import java.io.PrintStream;

import javax.mail.internet.MimeMessage;

import org.junit.jupiter.api.AfterEach;
import org.junit.jupiter.api.BeforeEach;
import org.junit.jupiter.api.Test;

/** Job 4: register an organisation from the registration page; the credentials arrive by mail at the SMTP server of the settings. */
class OrgRegisterTest {
    private static final String PAGE = "page com_jallaza_checkpoint_view_orgRegisterPageDef; ";
    /**
     * ServerSetupTest.SMTP is GreenMail's SMTP test setup, and waitForIncomingEmail only sees mail
     * that registration sends to this server.
     */
    private final GreenMail smtp = new GreenMail(ServerSetupTest.SMTP);
    private CheckpointHost host;

    @BeforeEach
    void start() throws Exception {
        smtp.start();
        host = new CheckpointHost();
    }

    @AfterEach
    void stop() {
        // The host is closed before the mail server stops, the reverse of the start order.
        host.close();
        smtp.stop();
    }

    @Test
    void registrationMailsTheCredentialsOfTheNewOrganisation() throws Exception {
        // nanoTime makes the user name unique per run, so repeated runs do not collide with users
        // registered earlier.
        String user = "owner" + System.nanoTime();
        String out = host.request(PAGE + "set #{orgRegister.orgName}=Corner Shop; set #{orgRegister.orgDesc}=Groceries; " +
                                  "set #{orgRegister.abbrev}=CS; set #{orgRegister.userName}=" + user +
                                  "; set #{orgRegister.mobile}=0790000009; set #{orgRegister.email}=owner@corner.example; " +
                                  "set #{orgRegister.systemId}=1; listener #{orgRegister.oregRegisterListner} ActionEvent; " +
                                  "print #{orgRegister.opassword}; print #{orgRegister.ouRL}");
        assertTrue(out.contains("shows: popup shown p1"), out);
        String password = printed(out, "#{orgRegister.opassword}"), url = printed(out, "#{orgRegister.ouRL}");
        // Waits up to 5000 ms for one message, because the mail may arrive after the request has
        // returned.
        assertTrue(smtp.waitForIncomingEmail(5000, 1));
        MimeMessage mail = smtp.getReceivedMessages()[0];
        assertEquals("owner@corner.example", mail.getAllRecipients()[0].toString());
        String body = mail.getContent().toString();
        assertTrue(body.contains(user) && body.contains(password) && body.contains(url), body);
        // The text after "busId=" (6 characters) is the encrypted, URL-encoded id; replacing %3D
        // restores its '=' characters before decrypting, which gives a value such as
        // orgId=42,sId=1 that is compared below with the orgId the login page finds.
        String busId = EncryptDecrypt.decrypt(url.substring(url.indexOf("busId=") + 6).replace("%3D", "="));
        String login = host.request("page com_jallaza_checkpoint_view_loginPageDef; set #{loginBean.userName}=" + user +
                                    "; action #{bindings.ExecuteWithParams.execute}; " +
                                    "print #{bindings.VLoginDataManualView1Iterator.currentRow.orgId}; " +
                                    "print #{bindings.VLoginDataManualView1Iterator.currentRow.orgName}");
        assertEquals("orgId=" + printed(login, "#{bindings.VLoginDataManualView1Iterator.currentRow.orgId}") + ",sId=1", busId);
        assertEquals("Corner Shop", printed(login, "#{bindings.VLoginDataManualView1Iterator.currentRow.orgName}"));
    }

    @Test
    void registrationLeavesThePasswordOutOfTheServerLog() {
        // System.out is swapped for an in-memory stream and restored in finally, so a failing
        // request still gives the console back to later tests.
        PrintStream console = System.out;
        ByteArrayOutputStream log = new ByteArrayOutputStream();
        System.setOut(new PrintStream(log, true));
        String out;
        try {
            out = host.request(PAGE + "set #{orgRegister.orgName}=Corner Shop; set #{orgRegister.userName}=owner" + System.nanoTime() +
                               "; set #{orgRegister.email}=owner@corner.example; set #{orgRegister.systemId}=1; " +
                               "listener #{orgRegister.oregRegisterListner} ActionEvent; print #{orgRegister.opassword}");
        } finally {
            System.setOut(console);
        }
        String password = printed(out, "#{orgRegister.opassword}");
        // Checking that the password is non-empty keeps the log check meaningful, since an empty
        // string is contained in every log.
        assertTrue(!password.isEmpty() && !log.toString().contains(password), log.toString());
    }

    @Test
    void missingOrganisationNameShowsTheRoutinesMessage() {
        String out = host.request(PAGE + "set #{orgRegister.userName}=owner" + System.nanoTime() +
                                  "; set #{orgRegister.email}=owner@corner.example; set #{orgRegister.systemId}=1; " +
                                  "listener #{orgRegister.oregRegisterListner} ActionEvent");
        assertTrue(out.contains("message ERROR: Organization name is required"), out);
        assertTrue(!out.contains("popup shown"), out);
        // No received messages shows that the validation stopped the routine before any mail was
        // sent.
        assertEquals(0, smtp.getReceivedMessages().length);
    }
}
