/* Stand-in for the Oracle JDBC driver's OracleCallableStatement: part of the Oracle-server replacement; the calls made on it are java.sql ones. */
package oracle.jdbc.internal;

import java.sql.CallableStatement;

public interface OracleCallableStatement extends CallableStatement {
}
