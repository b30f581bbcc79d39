/* Stand-in for Oracle JDBC oracle.sql.STRUCT: part of the Oracle-server replacement; the attributes of one PostgreSQL composite value. */
package oracle.sql;

import java.sql.Connection;
import java.sql.SQLException;
import java.sql.Struct;
import java.util.ArrayList;
import java.util.List;

public class STRUCT implements Struct {
    private final StructDescriptor descriptor;
    private final Object[] attributes;

    public STRUCT(StructDescriptor descriptor, Connection conn, Object[] attributes) throws SQLException {
        this.descriptor = descriptor;
        this.attributes = attributes.clone();
    }

    @Override
    public String getSQLTypeName() {
        return descriptor.getName();
    }

    @Override
    public Object[] getAttributes() {
        return attributes.clone();
    }

    /**
     * The type map is ignored here and the plain attributes come back, whereas java.sql.Struct
     * uses a map entry to turn an attribute of that SQL type into a custom Java object.
     */
    @Override
    public Object[] getAttributes(java.util.Map<String, Class<?>> map) {
        return getAttributes();
    }

    /** Splits PostgreSQL's composite text form "(a,,"b ""c""")" into its fields; an empty unquoted field is null. */
    public static Object[] parse(String text) {
        List<Object> out = new ArrayList<>();
        String s = text.substring(1, text.length() - 1);
        int i = 0;
        while (i <= s.length()) {
            if (i == s.length() || s.charAt(i) == ',') {
                out.add(null);
                i++;
                continue;
            }
            StringBuilder b = new StringBuilder();
            boolean quoted = false;
            while (i < s.length() && (quoted || s.charAt(i) != ',')) {
                char c = s.charAt(i++);
                if (c == '"') {
                    if (quoted && i < s.length() && s.charAt(i) == '"') {
                        b.append('"');
                        i++;
                    } else {
                        quoted = !quoted;
                    }
                } else if (c == '\\' && i < s.length()) {
                    b.append(s.charAt(i++));
                } else {
                    b.append(c);
                }
            }
            out.add(b.toString());
            i++;
        }
        return out.toArray();
    }
}
