/* Stand-in for Oracle JDBC oracle.sql.ArrayDescriptor: part of the Oracle-server replacement; names an array of a composite type. */
package oracle.sql;

import java.sql.Connection;
import java.sql.SQLException;

public class ArrayDescriptor {
    private final String name;

    private ArrayDescriptor(String name) {
        this.name = name;
    }

    public static ArrayDescriptor createDescriptor(String name, Connection conn) throws SQLException {
        return new ArrayDescriptor(name);
    }

    public String getName() {
        return name;
    }
}
