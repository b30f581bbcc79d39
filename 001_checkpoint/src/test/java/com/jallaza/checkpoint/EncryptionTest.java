package com.jallaza.checkpoint;

import static org.junit.jupiter.api.Assertions.assertEquals;

import com.jallaza.checkpoint.view.utils.EncryptDecrypt;

import org.apache.commons.lang.StringUtils;
import org.junit.jupiter.api.Test;

class EncryptionTest extends AmTestBase {
    /** The busId of the login URL decodes to the organisation and system, the way LoginBean reads it. */
    @Test
    void busIdDecodesToOrganisationAndSystem() throws Exception {
        String busId = EncryptDecrypt.decrypt("tYjPdEtd4rnwYubqO8iTFg%3D%3D".replace("%3D", "=").replace(" ", "+"));
        assertEquals("1", StringUtils.substringBetween(busId, "orgId=", ","));
        assertEquals("1", StringUtils.substringAfter(busId, ",sId="));
    }

    /** Login compares the password encrypted in Java with the one the database's JAVAENCRYPT stored. */
    @Test
    void databaseEncryptionEqualsJavaEncryption() throws Exception {
        assertEquals(EncryptDecrypt.encrypt("admin123"), am.getEncryptionOf("admin123"));
    }
}
