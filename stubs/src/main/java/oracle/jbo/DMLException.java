/* Stand-in for Oracle ADF Business Components oracle.jbo.DMLException (a post to the database failed). */
package oracle.jbo;

public class DMLException extends JboException {
    public DMLException(String message) {
        super(message);
    }

    public DMLException(String message, Throwable cause) {
        super(message, cause);
    }
}
