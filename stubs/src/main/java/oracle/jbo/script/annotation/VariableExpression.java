/* Stand-in for Oracle ADF Business Components oracle.jbo.script.annotation.VariableExpression: marks the compiled expression of a view object bind variable's default value. */
package oracle.jbo.script.annotation;

import java.lang.annotation.Retention;
import java.lang.annotation.RetentionPolicy;

@Retention(RetentionPolicy.RUNTIME)
public @interface VariableExpression {
    String path();
}
