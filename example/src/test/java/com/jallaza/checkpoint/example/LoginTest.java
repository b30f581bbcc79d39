package com.jallaza.checkpoint.example;

import static org.junit.jupiter.api.Assertions.assertTrue;

import org.junit.jupiter.api.Test;

/** Job 1: log in from the login page, as a user would; the licence check stays in force. */
class LoginTest {
    private static final String LOGIN_PAGE = "page com_jallaza_checkpoint_view_loginPageDef";

    @Test
    void knownUserEndsAtTheMotherboardRefusal() throws Exception {
        CheckpointHost host = new CheckpointHost();
        try {
            host.request(LOGIN_PAGE + "; param busId=tYjPdEtd4rnwYubqO8iTFg%3D%3D");
            String out = host.request("set #{loginBean.userName}=admin; set #{loginBean.password}=admin123; " +
                                      "action #{loginBean.doLogin}; print #{userInfo.orgId}");
            assertTrue(out.contains("message ERROR: This installation is not licensed for this machine."), out);
            assertTrue(!out.contains("outcome: toHome"), out);
            String wrong = host.request("set #{loginBean.userName}=admin; set #{loginBean.password}=bad; action #{loginBean.doLogin}");
            assertTrue(wrong.contains("message ERROR: The user name or the password is wrong."), wrong);
        } finally {
            host.close();
        }
    }

    @Test
    void missingUserNameOrBusinessIdIsRefused() throws Exception {
        CheckpointHost host = new CheckpointHost();
        try {
            host.request(LOGIN_PAGE);
            String noBusId = host.request("set #{loginBean.userName}=admin; set #{loginBean.password}=admin123; action #{loginBean.doLogin}");
            assertTrue(noBusId.contains("message ERROR: The login link has no business id"), noBusId);
            String noUser = host.request("set #{loginBean.password}=admin123; action #{loginBean.doLogin}");
            assertTrue(noUser.contains("message ERROR: Enter the user name and the password."), noUser);
        } finally {
            host.close();
        }
    }
}
