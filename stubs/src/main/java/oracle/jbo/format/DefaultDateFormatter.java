/* Stand-in for Oracle ADF Business Components oracle.jbo.format.DefaultDateFormatter: formats dates with a pattern. */
package oracle.jbo.format;

import java.text.SimpleDateFormat;

import oracle.jbo.domain.TypeFactory;

public class DefaultDateFormatter {
    public String format(String pattern, Object value) throws FormatErrorException {
        try {
            return new SimpleDateFormat(pattern).format(TypeFactory.getInstance(java.util.Date.class, value));
        } catch (RuntimeException e) {
            throw new FormatErrorException("Cannot format " + value + " with " + pattern);
        }
    }
}
