/* Stand-in for Oracle ADF Business Components oracle.jbo.server.DBTransaction: only the members this project calls. */
package oracle.jbo.server;

import java.sql.CallableStatement;
import java.sql.PreparedStatement;
import java.sql.Statement;

import oracle.jbo.ApplicationModule;
import oracle.jbo.Transaction;

public interface DBTransaction extends Transaction {
    Statement createStatement(int noRowsPrefetch);

    PreparedStatement createPreparedStatement(String sql, int noRowsPrefetch);

    CallableStatement createCallableStatement(String sql, int noRowsPrefetch);

    ApplicationModule getRootApplicationModule();
}
