/* Stand-in for WebLogic Authentication, a sign-in service stand-in: only the members this project calls. It checks the user name and password against the application's own ADM_USERS table over JDBC. */
package weblogic.security.services;

import java.io.IOException;
import java.sql.Connection;
import java.sql.PreparedStatement;
import java.sql.ResultSet;
import java.sql.SQLException;

import javax.security.auth.Subject;
import javax.security.auth.callback.Callback;
import javax.security.auth.callback.CallbackHandler;
import javax.security.auth.callback.NameCallback;
import javax.security.auth.callback.PasswordCallback;
import javax.security.auth.callback.UnsupportedCallbackException;
import javax.security.auth.login.FailedLoginException;
import javax.security.auth.login.LoginException;

import com.sun.security.auth.UserPrincipal;

import oracle.jbo.client.Configuration;

public final class Authentication {
    private static final String QUERY = "select 1 from ADM_USERS where USER_NAME = ? and PASSWORD = ?";

    private Authentication() {
    }

    public static Subject login(CallbackHandler handler) throws LoginException {
        NameCallback name = new NameCallback("username: ");
        PasswordCallback password = new PasswordCallback("password: ", false);
        try {
            handler.handle(new Callback[] { name, password });
        } catch (IOException | UnsupportedCallbackException e) {
            throw (LoginException) new LoginException("cannot read the credentials: " + e.getMessage()).initCause(e);
        }
        String user = name.getName();
        char[] secret = password.getPassword();
        password.clearPassword();
        if (user == null || secret == null) {
            throw new FailedLoginException("user name and password are required");
        }
        try (Connection con = Configuration.connect();
             PreparedStatement ps = con.prepareStatement(QUERY)) {
            ps.setString(1, user);
            ps.setString(2, new String(secret));
            try (ResultSet rs = ps.executeQuery()) {
                if (!rs.next()) {
                    throw new FailedLoginException("invalid user name or password for " + user);
                }
            }
        } catch (SQLException e) {
            throw (LoginException) new LoginException("cannot check the credentials: " + e.getMessage()).initCause(e);
        }
        Subject subject = new Subject();
        // The subject gets one UserPrincipal and no group principals, unlike WebLogic, whose login
        // fills it with the realm's user and group principals.
        subject.getPrincipals().add(new UserPrincipal(user));
        return subject;
    }
}
