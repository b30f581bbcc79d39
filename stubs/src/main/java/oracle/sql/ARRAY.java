/* Stand-in for Oracle JDBC oracle.sql.ARRAY: part of the Oracle-server replacement; an array value built on the client. */
package oracle.sql;

import java.sql.Connection;
import java.sql.SQLException;

public class ARRAY {
    private final Object elements;

    public ARRAY(ArrayDescriptor descriptor, Connection conn, Object elements) throws SQLException {
        this.elements = elements;
    }

    public Object getArray() {
        return elements;
    }
}
