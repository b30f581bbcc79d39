/* Stand-in for Oracle ADF Business Components oracle.jbo.AttrSetValException (a value could not be set on an attribute). */
package oracle.jbo;

public class AttrSetValException extends JboException {
    public AttrSetValException(String message) {
        super(message);
    }

    public AttrSetValException(String message, Throwable cause) {
        super(message, cause);
    }
}
