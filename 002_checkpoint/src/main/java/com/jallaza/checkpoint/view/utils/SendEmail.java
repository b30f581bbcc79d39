/*
 * Sends one HTML mail with SMTP settings read from the emailInfoBean. That bean supplies the
 * property names and values in pairs, a Session is built from them, and the message is filled in.
 * A transport is then connected, used and closed, even when sending fails.
 */
package com.jallaza.checkpoint.view.utils;

import java.util.Properties;

import javax.mail.Message;
import javax.mail.MessagingException;
import javax.mail.Session;
import javax.mail.Transport;
import javax.mail.internet.InternetAddress;
import javax.mail.internet.MimeMessage;

public class SendEmail {

    public SendEmail() {
        super();
    }

    /** Sends an HTML message with the SMTP settings of the emailInfoBean; the caller sends no cc. */
    public static void sendMessage(String[] to, String subject, String htmlBody, String[] cc) throws MessagingException {
        // This resolves a bean through EL, so it works only during a faces request.
        EmailInfo info = (EmailInfo)JSFUtils.resolveExpression("#{emailInfoBean}");
        Properties props = new Properties();
        // setProperty skips null values, so JavaMail's default applies; for example, a null port
        // value leaves SMTP on port 25.
        setProperty(props, info.getEmailHostName(), info.getEmailHostValue());
        setProperty(props, info.getMailSmtpPortName(), info.getMailSmtpPortValue());
        setProperty(props, info.getMailSmtpAuthName(), info.getMailSmtpAuthValue());
        setProperty(props, info.getMailSmtpStarttlsEnableName(), info.getMailSmtpStarttlsEnableValue());
        Session session = Session.getInstance(props);

        MimeMessage message = new MimeMessage(session);
        message.setFrom(new InternetAddress(info.getSenderEmailAddressValue()));
        for (String address : to)
            message.addRecipient(Message.RecipientType.TO, new InternetAddress(address));
        message.setSubject(subject, "UTF-8");
        message.setContent(htmlBody, "text/html; charset=UTF-8");

        // Credentials are sent only when the auth value is "true" in any case; any other text, or
        // null, connects without a login.
        boolean auth = Boolean.parseBoolean(info.getMailSmtpAuthValue());
        Transport transport = session.getTransport(info.getTransportValue());
        try {
            transport.connect(info.getEmailHostValue(), auth ? info.getSenderEmailAddressValue() : null,
                              auth ? info.getSenderEmailPasswordValue() : null);
            transport.sendMessage(message, message.getAllRecipients());
        } finally {
            // The close sits in finally, so a failed connect or send does not leave the connection
            // open.
            transport.close();
        }
    }

    private static void setProperty(Properties props, String name, String value) {
        if (value != null)
            props.setProperty(name, value);
    }
}
