/* Stand-in for Oracle JDBC oracle.sql.StructDescriptor: part of the Oracle-server replacement; names a PostgreSQL composite type. */
package oracle.sql;

import java.sql.Connection;
import java.sql.PreparedStatement;
import java.sql.ResultSet;
import java.sql.SQLException;

public class StructDescriptor {
    private final String name;

    private StructDescriptor(String name) {
        this.name = name;
    }

    /** Fails, as Oracle's does, when the database has no such object type. */
    public static StructDescriptor createDescriptor(String name, Connection conn) throws SQLException {
        String plain = name.startsWith("_") ? name.substring(1) : name;
        try (PreparedStatement ps = conn.prepareStatement("select 1 from pg_type where typname = lower(?) and typtype = 'c'")) {
            ps.setString(1, plain.replace("\"", ""));
            try (ResultSet rs = ps.executeQuery()) {
                if (!rs.next())
                    throw new SQLException("invalid name pattern: " + name);
            }
        }
        return new StructDescriptor(plain);
    }

    public String getName() {
        return name;
    }
}
