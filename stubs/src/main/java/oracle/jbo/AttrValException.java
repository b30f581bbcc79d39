/* Stand-in for Oracle ADF Business Components oracle.jbo.AttrValException (an attribute validation rule failed). */
package oracle.jbo;

public class AttrValException extends ValidationException {
    public AttrValException(String message) {
        super(message);
    }

    public AttrValException(String message, Throwable cause) {
        super(message, cause);
    }
}
