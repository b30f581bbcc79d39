package com.jallaza.checkpoint.example;

import static org.junit.jupiter.api.Assertions.assertTrue;

import org.junit.jupiter.api.AfterEach;
import org.junit.jupiter.api.BeforeEach;
import org.junit.jupiter.api.Test;

/** Job 17: a database error on the users page's Commit comes back as the bundle's message through CheckpointDCErrorHandler. */
class ErrorTranslationTest {
    private static final String PAGE = "page com_jallaza_retail_view_usersFrPageDef; ";
    private CheckpointHost host;

    @BeforeEach
    void start() throws Exception {
        host = new CheckpointHost();
        host.request(PAGE + "set #{userInfo.orgId}=1; set #{userInfo.userId}=1; set #{userInfo.systemId}=1; set #{userInfo.locale}=en");
    }

    @AfterEach
    void stop() {
        host.close();
    }

    private String saveNewUser(String name, String orgId) {
        host.request(PAGE + "action #{bindings.CreateInsert.execute}");
        String out = host.request(PAGE + "set UserName=" + name + "; set OrgId=" + orgId + "; action #{customCommitBean.doCommit}");
        host.request(PAGE + "action #{bindings.Rollback.execute}");
        return out;
    }

    @Test
    void insertBreakingAUniqueOrForeignKeyIsNotSaved() {
        String unique = saveNewUser("admin", "1");
        assertTrue(unique.contains("message ERROR: The record cannot be saved: it conflicts with an existing record.\n"), unique);
        assertTrue(!unique.contains("Saved successfully"), unique);
        String foreign = saveNewUser("user" + System.nanoTime(), "999");
        assertTrue(foreign.contains("message ERROR: The record cannot be saved: it conflicts with an existing record.\n"), foreign);
    }

    @Test
    void deleteOfAReferencedRowIsNotSaved() {
        host.request(PAGE + "action #{bindings.DeleteSystem.execute}");
        String out = host.request(PAGE + "action #{customCommitBean.doCommit}");
        host.request(PAGE + "action #{bindings.Rollback.execute}");
        assertTrue(out.contains("message ERROR: The record cannot be deleted: other records use it.\n"), out);
    }
}
