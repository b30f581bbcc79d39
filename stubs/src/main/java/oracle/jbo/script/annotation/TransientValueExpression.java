/* Stand-in for Oracle ADF Business Components oracle.jbo.script.annotation.TransientValueExpression: marks the compiled expression of a transient attribute's value. */
package oracle.jbo.script.annotation;

import java.lang.annotation.Retention;
import java.lang.annotation.RetentionPolicy;

@Retention(RetentionPolicy.RUNTIME)
public @interface TransientValueExpression {
    String attributeName();
}
