/* Stand-in for Oracle ADF Business Components oracle.jbo.RowInconsistentException (a row changed in the database since it was read). */
package oracle.jbo;

public class RowInconsistentException extends JboException {
    public RowInconsistentException(String message) {
        super(message);
    }

    public RowInconsistentException(String message, Throwable cause) {
        super(message, cause);
    }
}
