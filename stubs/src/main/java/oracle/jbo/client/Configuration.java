/* Stand-in for Oracle ADF Business Components oracle.jbo.client.Configuration: creates a root application module over a database connection from the settings. */
package oracle.jbo.client;

import java.sql.Connection;
import java.sql.DriverManager;
import java.sql.SQLException;
import java.util.Properties;

import oracle.jbo.ApplicationModule;
import oracle.jbo.JboException;
import oracle.jbo.server.ApplicationModuleImpl;
import oracle.jbo.server.DBTransactionImpl;

public class Configuration {
    private Configuration() {
    }

    /** A setting from a system property or the environment: CHECKPOINT_DB_URL, CHECKPOINT_DB_USER, CHECKPOINT_DB_PASSWORD. */
    private static String setting(String name, String dflt) {
        String v = System.getProperty(name);
        if (v == null)
            v = System.getenv(name);
        return v == null || v.isEmpty() ? dflt : v;
    }

    /** Oracle undoes only a failed statement: autosave gives PostgreSQL the same statement-level rollback. */
    public static Connection connect() throws SQLException {
        Properties p = new Properties();
        p.setProperty("user", setting("CHECKPOINT_DB_USER", "checkpoint"));
        p.setProperty("password", setting("CHECKPOINT_DB_PASSWORD", "checkpoint"));
        p.setProperty("stringtype", "unspecified");
        p.setProperty("autosave", "always");
        return DriverManager.getConnection(setting("CHECKPOINT_DB_URL", "jdbc:postgresql://localhost:5432/checkpoint"), p);
    }

    /** The configuration name selects nothing more here: every configuration uses the database of the settings. */
    public static ApplicationModule createRootApplicationModule(String amDefName, String configName) {
        try {
            return ApplicationModuleImpl.create(amDefName, amDefName.substring(amDefName.lastIndexOf('.') + 1),
                                                new DBTransactionImpl(connect()));
        } catch (SQLException e) {
            throw new JboException("JBO-30003: The application pool failed to check out an application module: " +
                                   e.getMessage(), e);
        }
    }

    public static void releaseRootApplicationModule(ApplicationModule am, boolean remove) {
        ((ApplicationModuleImpl)am).remove();
    }
}
