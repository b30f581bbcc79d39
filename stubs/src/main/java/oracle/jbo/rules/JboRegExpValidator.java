/* Stand-in for Oracle ADF Business Components oracle.jbo.rules.JboRegExpValidator: only the members this project calls; no definition here holds one. */
package oracle.jbo.rules;

public class JboRegExpValidator {
    public String getValidatingAttributeName() {
        return null;
    }

    /**
     * Always null in this stub, unlike ADF, whose getPattern returns the validator's regular
     * expression.
     */
    public String getPattern() {
        return null;
    }
}
