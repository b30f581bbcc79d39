/* Stand-in for Oracle ADF Business Components oracle.jbo.TxnValException (the transaction failed validation). */
package oracle.jbo;

public class TxnValException extends ValidationException {
    public TxnValException(String message) {
        super(message);
    }

    public TxnValException(String message, Throwable cause) {
        super(message, cause);
    }
}
