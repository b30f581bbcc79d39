/* Part of the stand-in for the Oracle database: wraps the PostgreSQL connection so that the project's JDBC calls behave as on Oracle. */
package oracle.jbo.server;

import java.lang.reflect.InvocationHandler;
import java.lang.reflect.InvocationTargetException;
import java.lang.reflect.Proxy;
import java.sql.Array;
import java.sql.CallableStatement;
import java.sql.Connection;
import java.sql.PreparedStatement;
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
                return statement(OracleCallableStatement.class, raw.prepareCall((String)a[0]), self[0]);
            case "prepareStatement":
                return statement(PreparedStatement.class, raw.prepareStatement((String)a[0]), self[0]);
            case "createStatement":
                return statement(Statement.class, raw.createStatement(), self[0]);
            case "close":
                return null;
            default:
                return invoke(raw, m, a);
            }
        });
        return self[0];
    }

    /** Statements convert domain values to JDBC values, accept Oracle's typed OUT registration and return object arrays as STRUCTs. */
    private static <T> T statement(Class<T> type, Statement raw, Connection conn) {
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
            throw e.getCause();
        }
    }
}
