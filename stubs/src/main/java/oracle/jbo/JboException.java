/* Stand-in for Oracle ADF Business Components oracle.jbo.JboException: only the members this project calls. */
package oracle.jbo;

public class JboException extends RuntimeException {
    private Object[] details;
    private boolean appendCodes = true;

    public JboException(String message) {
        super(message);
    }

    public JboException(String message, Throwable cause) {
        super(message, cause);
    }

    public JboException(Throwable cause) {
        super(cause.getMessage(), cause);
    }

    public void setAppendCodes(boolean appendCodes) {
        this.appendCodes = appendCodes;
    }

    public Object[] getDetails() {
        return details;
    }

    public void setDetails(Object[] details) {
        this.details = details;
    }

    /** The message without its leading "JBO-nnnnn: " code when codes are not appended. */
    @Override
    public String getMessage() {
        String m = super.getMessage();
        return appendCodes || m == null ? m : m.replaceFirst("^JBO-\\d+: ", "");
    }
}
