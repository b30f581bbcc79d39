/* Stand-in for Oracle ADF Business Components oracle.jbo.format.FormatErrorException: a value could not be formatted. */
package oracle.jbo.format;

public class FormatErrorException extends Exception {
    public FormatErrorException(String message) {
        super(message);
    }
}
