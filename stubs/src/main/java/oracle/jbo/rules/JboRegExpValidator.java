/* Stand-in for Oracle ADF Business Components oracle.jbo.rules.JboRegExpValidator: only the members this project calls. */
package oracle.jbo.rules;

public class JboRegExpValidator {
    private final String attributeName;
    private final String pattern;

    public JboRegExpValidator(String attributeName, String pattern) {
        this.attributeName = attributeName;
        this.pattern = pattern;
    }

    public String getValidatingAttributeName() {
        return attributeName;
    }

    public String getPattern() {
        return pattern;
    }
}
