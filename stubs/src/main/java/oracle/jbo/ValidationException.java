/* Stand-in for Oracle ADF Business Components oracle.jbo.ValidationException (a validation rule failed). */
package oracle.jbo;

public class ValidationException extends JboException {
    public ValidationException(String message) {
        super(message);
    }

    public ValidationException(String message, Throwable cause) {
        super(message, cause);
    }
}
