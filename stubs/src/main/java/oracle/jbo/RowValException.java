/* Stand-in for Oracle ADF Business Components oracle.jbo.RowValException (an entity validation rule failed). */
package oracle.jbo;

public class RowValException extends ValidationException {
    public RowValException(String message) {
        super(message);
    }

    public RowValException(String message, Throwable cause) {
        super(message, cause);
    }
}
