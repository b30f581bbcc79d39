/* Stand-in for Oracle ADF Business Components oracle.jbo.server.EntityCache: the class of an entity's row cache (no members are called). */
package oracle.jbo.server;

public class EntityCache {
}
