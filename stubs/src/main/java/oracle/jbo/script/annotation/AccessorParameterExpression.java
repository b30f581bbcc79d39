/* Stand-in for Oracle ADF Business Components oracle.jbo.script.annotation.AccessorParameterExpression: marks the compiled expression of a view accessor's bind parameter. */
package oracle.jbo.script.annotation;

import java.lang.annotation.Retention;
import java.lang.annotation.RetentionPolicy;

@Retention(RetentionPolicy.RUNTIME)
public @interface AccessorParameterExpression {
    String name();

    String accessorName();
}
