/* Stand-in for Oracle ADF Business Components oracle.jbo.server.QueryCollection: the rows one execution of a query produced. */
package oracle.jbo.server;

import java.util.ArrayList;
import java.util.List;

public class QueryCollection {
    final String sql;
    final List<ViewRowImpl> rows = new ArrayList<>();

    QueryCollection(String sql) {
        this.sql = sql;
    }
}
