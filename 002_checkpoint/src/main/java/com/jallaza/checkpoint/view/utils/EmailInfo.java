/*
 * Carries SMTP settings as strings. For port, auth, STARTTLS and host, a Name field holds the
 * JavaMail session property key, preset to the standard mail.smtp.* key, and a Value field holds
 * the setting. The body, sender address, sender password and transport have values only. Value
 * fields stay null until set, and no setter parses or checks its input, so a port is kept as text
 * such as "587".
 */
package com.jallaza.checkpoint.view.utils;

public class EmailInfo {
   

    /**
     * Name fields can be replaced through their setters, so a reader gets the key that was last
     * set, not necessarily this default.
     */
    String mailSmtpPortName="mail.smtp.port";
    String mailSmtpPortValue;

    String mailSmtpAuthName="mail.smtp.auth";
    String mailSmtpAuthValue;
    
    String mailSmtpStarttlsEnableName="mail.smtp.starttls.enable";
    String mailSmtpStarttlsEnableValue;
    
    /**
     * The content body is stored as given, and its format is never checked.
     */
    String emailCotentBodyValue;
    String senderEmailAddressValue;
    String senderEmailPasswordValue;
    /**
     * Kept as plain text like the other values; nothing in this class interprets it.
     */
    String transportValue;
    
    
    String emailHostName="mail.smtp.host";
        String emailHostValue;

    
    /**
     * Only calls Object's constructor, so every Value field starts null.
     */
    public EmailInfo() {
        super();
    }

    /**
     * Accepts any string, including null, and never converts the port to a number.
     */
    public void setMailSmtpPortValue(String mailSmtpPort) {
        this.mailSmtpPortValue = mailSmtpPort;
    }

    public String getMailSmtpPortValue() {
        return mailSmtpPortValue;
    }

    public void setMailSmtpAuthValue(String mailSmtpAuth) {
        this.mailSmtpAuthValue = mailSmtpAuth;
    }

    public String getMailSmtpAuthValue() {
        return mailSmtpAuthValue;
    }

    public void setMailSmtpStarttlsEnableValue(String mailSmtpStarttlsEnable) {
        this.mailSmtpStarttlsEnableValue = mailSmtpStarttlsEnable;
    }

    public String getMailSmtpStarttlsEnableValue() {
        return mailSmtpStarttlsEnableValue;
    }

    public void setEmailCotentBodyValue(String emailCotentBody) {
        this.emailCotentBodyValue = emailCotentBody;
    }

    public String getEmailCotentBodyValue() {
        return emailCotentBodyValue;
    }

    public void setSenderEmailAddressValue(String senderEmailAddress) {
        this.senderEmailAddressValue = senderEmailAddress;
    }

    public String getSenderEmailAddressValue() {
        return senderEmailAddressValue;
    }

    public void setSenderEmailPasswordValue(String senderEmailPassword) {
        this.senderEmailPasswordValue = senderEmailPassword;
    }

    public String getSenderEmailPasswordValue() {
        return senderEmailPasswordValue;
    }

    public void setTransportValue(String transport) {
        this.transportValue = transport;
    }

    public String getTransportValue() {
        return transportValue;
    }

    public void setEmailHostValue(String emailHost) {
        this.emailHostValue = emailHost;
    }

    public String getEmailHostValue() {
        return emailHostValue;
    }

    public void setMailSmtpPortName(String mailSmtpPortName) {
        this.mailSmtpPortName = mailSmtpPortName;
    }

    public String getMailSmtpPortName() {
        return mailSmtpPortName;
    }

    public void setMailSmtpAuthName(String mailSmtpAuthName) {
        this.mailSmtpAuthName = mailSmtpAuthName;
    }

    public String getMailSmtpAuthName() {
        return mailSmtpAuthName;
    }

    public void setMailSmtpStarttlsEnableName(String mailSmtpStarttlsEnableName) {
        this.mailSmtpStarttlsEnableName = mailSmtpStarttlsEnableName;
    }

    public String getMailSmtpStarttlsEnableName() {
        return mailSmtpStarttlsEnableName;
    }

    public void setEmailHostName(String emailHostName) {
        this.emailHostName = emailHostName;
    }

    public String getEmailHostName() {
        return emailHostName;
    }
}
