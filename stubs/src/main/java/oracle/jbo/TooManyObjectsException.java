/* Stand-in for Oracle ADF Business Components oracle.jbo.TooManyObjectsException (a row with the same key exists). */
package oracle.jbo;

public class TooManyObjectsException extends JboException {
    public TooManyObjectsException(String message) {
        super(message);
    }

    public TooManyObjectsException(String message, Throwable cause) {
        super(message, cause);
    }
}
