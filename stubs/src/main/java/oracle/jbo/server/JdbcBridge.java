/* Part of the stand-in for the Oracle database: wraps the PostgreSQL connection so that the project's JDBC calls behave as on Oracle. */
package oracle.jbo.server;

import java.lang.reflect.InvocationHandler;
import java.lang.reflect.InvocationTargetException;
import java.lang.reflect.Proxy;
import java.sql.Array;
import java.sql.CallableStatement;
import java.sql.Connection;
import java.sql.PreparedStatement;
import java.sql.SQLException;
import java.sql.SQLWarning;
import java.sql.Statement;

import oracle.jbo.domain.TypeFactory;
import oracle.jdbc.internal.OracleCallableStatement;
import oracle.sql.STRUCT;
import oracle.sql.StructDescriptor;

final class JdbcBridge {
    private JdbcBridge() {
    }

    static Connection wrap(Connection raw) {
        Connection[] self = new Connection[1];
        self[0] = proxy(Connection.class, (p, m, a) -> {
            switch (m.getName()) {
            case "prepareCall":
                return statement(OracleCallableStatement.class, raw.prepareCall((String)a[0]), self[0], raw);
            case "prepareStatement":
                return statement(PreparedStatement.class, raw.prepareStatement((String)a[0]), self[0], raw);
            case "createStatement":
                return statement(Statement.class, raw.createStatement(), self[0], raw);
            case "close":
                return null;
            default:
                return invoke(raw, m, a);
            }
        });
        return self[0];
    }

    /**
     * Statements convert domain values to JDBC values, accept Oracle's typed OUT registration and return object arrays
     * as STRUCTs. A PL/SQL routine that ends with COMMIT cannot commit on PostgreSQL: it raises the notice COMMIT and
     * the connection commits when the call returns.
     */
    private static <T> T statement(Class<T> type, Statement raw, Connection conn, Connection rawConn) {
        return proxy(type, (p, m, a) -> {
            String n = m.getName();
            if (n.equals("getConnection"))
                return conn;
            if (n.equals("setObject") && a.length >= 2)
                a[1] = TypeFactory.toJdbc(a[1]);
            if (n.equals("registerOutParameter") && a.length == 3 && a[2] instanceof String) {
                ((CallableStatement)raw).registerOutParameter((Integer)a[0], (Integer)a[1]);
                return null;
            }
            Object r = invoke(raw, m, a);
            if (n.startsWith("execute"))
                for (SQLWarning w = raw.getWarnings(); w != null; w = w.getNextWarning())
                    if ("COMMIT".equals(w.getMessage()))
                        rawConn.commit();
            if (n.equals("getArray") && r != null)
                return array((Array)r, conn);
            return r;
        });
    }

    private static Array array(Array raw, Connection conn) {
        return proxy(Array.class, (p, m, a) -> {
            if (!m.getName().equals("getArray") || a != null && a.length > 0)
                return invoke(raw, m, a);
            Object[] els = (Object[])raw.getArray();
            STRUCT[] out = new STRUCT[els.length];
            StructDescriptor d = StructDescriptor.createDescriptor(raw.getBaseTypeName(), conn);
            for (int i = 0; i < els.length; i++)
                out[i] = els[i] == null ? null : new STRUCT(d, conn, STRUCT.parse(els[i].toString()));
            return out;
        });
    }

    @SuppressWarnings("unchecked")
    private static <T> T proxy(Class<T> type, InvocationHandler h) {
        return (T)Proxy.newProxyInstance(JdbcBridge.class.getClassLoader(), new Class<?>[] { type }, h);
    }

    private static Object invoke(Object target, java.lang.reflect.Method m, Object[] a) throws Throwable {
        try {
            return m.invoke(target, a);
        } catch (InvocationTargetException e) {
            Throwable t = e.getCause();
            String state = t instanceof SQLException ? ((SQLException)t).getSQLState() : null;
            // Oracle numbers every database error; PostgreSQL gives 0, so each SQLSTATE (read in base 36) gets a number
            if (state != null && state.matches("[0-9A-Z]{5}") && ((SQLException)t).getErrorCode() == 0)
                t = new SQLException(t.getMessage(), state, Integer.parseInt(state, 36), t);
            throw t;
        }
    }
}
