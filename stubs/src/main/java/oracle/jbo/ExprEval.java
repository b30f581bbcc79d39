/* Stand-in for Oracle ADF Business Components oracle.jbo.ExprEval: the modes named by compiled expression classes. */
package oracle.jbo;

public class ExprEval {
    public enum TypeCheckedMode { never, always }

    public enum TrustMode { trusted, untrusted }
}
