/* Stand-in for Oracle ADF Business Components oracle.jbo.server.ProgrammaticViewRowImpl: only its constructor is called. */
package oracle.jbo.server;

public class ProgrammaticViewRowImpl extends ViewRowImpl {
}
