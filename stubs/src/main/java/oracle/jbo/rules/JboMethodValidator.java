/* Stand-in for Oracle ADF Business Components oracle.jbo.rules.JboMethodValidator: a rule that calls a validateXxx method. */
package oracle.jbo.rules;

public class JboMethodValidator {
    private final String methodName;
    private final String attributeName;
    private final String resId;

    public JboMethodValidator(String methodName, String attributeName, String resId) {
        this.methodName = methodName;
        this.attributeName = attributeName;
        this.resId = resId;
    }

    public String getMethodName() {
        return methodName;
    }

    public String getValidatingAttributeName() {
        return attributeName;
    }

    public String getResId() {
        return resId;
    }
}
