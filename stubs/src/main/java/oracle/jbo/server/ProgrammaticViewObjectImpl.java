/* Stand-in for Oracle ADF Business Components oracle.jbo.server.ProgrammaticViewObjectImpl: only its constructor is called. */
package oracle.jbo.server;

public class ProgrammaticViewObjectImpl extends ViewObjectImpl {
}
