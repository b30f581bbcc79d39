/* Stand-in for Oracle ADF Business Components oracle.jbo.server.ProgrammaticEntityImpl: only its constructor is called. */
package oracle.jbo.server;

public class ProgrammaticEntityImpl extends EntityImpl {
}
