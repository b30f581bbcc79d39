/*
 * Exercises the login page with a new host for each test and no sign-in beforehand. It checks
 * doLogin's messages for correct credentials refused by the machine licence, a wrong password, a
 * missing business id and a missing user name or password. It also checks how the first request
 * reads busId and lang from the address while later requests keep those values.
 */
package com.jallaza.checkpoint.example;

import static org.junit.jupiter.api.Assertions.assertFalse;
import static org.junit.jupiter.api.Assertions.assertTrue;

import org.junit.jupiter.api.AutoClose;
import org.junit.jupiter.api.Test;

/** Jobs 1 and 6: the login page before sign-in, as a user opens it; the licence check stays in force. */
class LoginTest {
    private static final String LOGIN_PAGE = "page com_jallaza_checkpoint_view_loginPageDef";
    /**
     * JUnit closes this host after each test, and because each test gets its own instance, the
     * constructor opens a new host every time.
     */
    @AutoClose
    private final CheckpointHost host;

    LoginTest() throws Exception {
        host = new CheckpointHost();
    }

    @Test
    void knownUserEndsAtTheMotherboardRefusal() {
        // Opening the page with a busId parameter gives the session a business id, so the next
        // doLogin gets past that check to the credentials and the licence.
        host.request(LOGIN_PAGE + "; param busId=tYjPdEtd4rnwYubqO8iTFg%3D%3D");
        String out = host.request("set #{loginBean.userName}=admin; set #{loginBean.password}=admin123; " +
                                  "action #{loginBean.doLogin}; print #{userInfo.orgId}");
        assertTrue(out.contains("message ERROR: This installation is not licensed for this machine."), out);
        // The absence of the toHome outcome shows that correct credentials alone do not sign the
        // user in.
        assertTrue(!out.contains("outcome: toHome"), out);
        String wrong = host.request("set #{loginBean.userName}=admin; set #{loginBean.password}=bad; action #{loginBean.doLogin}");
        assertTrue(wrong.contains("message ERROR: The user name or the password is wrong."), wrong);
    }

    @Test
    void missingUserNameOrBusinessIdIsRefused() {
        // The page is opened without busId, so doLogin refuses for the missing business id even
        // with correct credentials.
        host.request(LOGIN_PAGE);
        String noBusId = host.request("set #{loginBean.userName}=admin; set #{loginBean.password}=admin123; action #{loginBean.doLogin}");
        assertTrue(noBusId.contains("message ERROR: The login link has no business id"), noBusId);
        // Leaving out either field on its own gives the same message.
        String noUser = host.request("set #{loginBean.password}=admin123; action #{loginBean.doLogin}");
        assertTrue(noUser.contains("message ERROR: Enter the user name and the password."), noUser);
        String noPassword = host.request("set #{loginBean.userName}=admin; action #{loginBean.doLogin}");
        assertTrue(noPassword.contains("message ERROR: Enter the user name and the password."), noPassword);
    }

    @Test
    void firstRequestTakesBusinessIdAndLanguageFromTheAddress() {
        // The encoded busId comes back decoded, but with its space kept as "+": "ab cd%3D%3D" is
        // read as "ab+cd==".
        String first = host.request(LOGIN_PAGE + "; param busId=ab cd%3D%3D; param lang=ar; " +
                                    "print #{userInfo.busId}; print #{facesContext.viewRoot.locale}");
        assertTrue(first.contains("print #{userInfo.busId} = ab+cd=="), first);
        assertTrue(first.contains("print #{facesContext.viewRoot.locale} = ar"), first);
        // A second request on the same page is a postback, so the new busId parameter is ignored
        // and the first value stays.
        String postback = host.request(LOGIN_PAGE + "; param busId=other; set #{userInfo.locale}=en; print #{userInfo.busId}");
        assertTrue(postback.contains("print #{userInfo.busId} = ab+cd=="), postback);
        // After userInfo.locale was set to en, the view locale follows it rather than the lang=ar
        // of the first request.
        String own = host.request(LOGIN_PAGE + "; print #{facesContext.viewRoot.locale}");
        assertTrue(own.contains("print #{facesContext.viewRoot.locale} = en"), own);
        // The print script appears only when the PrintablePage request attribute is true, as the
        // next request sets it.
        assertFalse(own.contains("window.print"), own);
        String printable = host.request(LOGIN_PAGE + "; set #{requestScope['oracle.adfinternal.view.faces.el.PrintablePage']}=#{true}");
        assertTrue(printable.contains("shows: script window.print();"), printable);
    }
}
