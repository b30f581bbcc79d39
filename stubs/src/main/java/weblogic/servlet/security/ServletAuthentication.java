/* Stand-in for WebLogic ServletAuthentication (part of the sign-in service stand-in): only the members this project calls; the signed-in subject is kept as a request attribute. */
package weblogic.servlet.security;

import javax.security.auth.Subject;
import javax.servlet.http.HttpServletRequest;

public final class ServletAuthentication {
    public static final String SUBJECT_ATTRIBUTE = "weblogic.servlet.security.Subject";

    private ServletAuthentication() {
    }

    public static void runAs(Subject subject, HttpServletRequest request) {
        request.setAttribute(SUBJECT_ATTRIBUTE, subject);
    }
}
