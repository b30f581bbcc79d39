/* Stand-in for Oracle ADF Business Components oracle.jbo.script.ExprDef: the META annotation of compiled expressions. */
package oracle.jbo.script;

import java.lang.annotation.Retention;
import java.lang.annotation.RetentionPolicy;

import oracle.jbo.ExprEval;

public class ExprDef {
    @Retention(RetentionPolicy.RUNTIME)
    public @interface META {
        ExprEval.TypeCheckedMode typeCheckedMode() default ExprEval.TypeCheckedMode.never;

        ExprEval.TrustMode trustMode() default ExprEval.TrustMode.untrusted;
    }
}
