/* Stand-in for WebLogic URLCallbackHandler (part of the sign-in service stand-in): only the members this project calls; answers the user name and password callbacks. */
package weblogic.security;

import java.nio.charset.Charset;

import javax.security.auth.callback.Callback;
import javax.security.auth.callback.CallbackHandler;
import javax.security.auth.callback.NameCallback;
import javax.security.auth.callback.PasswordCallback;
import javax.security.auth.callback.UnsupportedCallbackException;

public class URLCallbackHandler implements CallbackHandler {
    private final String username;
    private final byte[] password;

    public URLCallbackHandler(String username, byte[] password) {
        this.username = username;
        this.password = password == null ? null : password.clone();
    }

    @Override
    public void handle(Callback[] callbacks) throws UnsupportedCallbackException {
        for (Callback callback : callbacks) {
            if (callback instanceof NameCallback) {
                ((NameCallback) callback).setName(username);
            } else if (callback instanceof PasswordCallback) {
                ((PasswordCallback) callback).setPassword(password == null ? null : new String(password, Charset.defaultCharset()).toCharArray());
            } else {
                throw new UnsupportedCallbackException(callback);
            }
        }
    }
}
