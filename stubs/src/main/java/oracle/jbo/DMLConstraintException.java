/* Stand-in for Oracle ADF Business Components oracle.jbo.DMLConstraintException (a database constraint was violated during post). */
package oracle.jbo;

public class DMLConstraintException extends DMLException {
    public DMLConstraintException(String message) {
        super(message);
    }

    public DMLConstraintException(String message, Throwable cause) {
        super(message, cause);
    }
}
