/* Stand-in for Oracle ADF Business Components oracle.jbo.server.SequenceImpl: the next value of a database sequence. */
package oracle.jbo.server;

import java.sql.PreparedStatement;
import java.sql.ResultSet;
import java.sql.SQLException;

import oracle.jbo.JboException;

public class SequenceImpl {
    private final String name;
    private final DBTransaction txn;

    public SequenceImpl(String name, DBTransaction txn) {
        this.name = name;
        this.txn = txn;
    }

    public oracle.jbo.domain.Number getSequenceNumber() {
        // The sequence is read with PostgreSQL's nextval(name), whereas ADF issues Oracle's
        // NEXTVAL query.
        try (PreparedStatement ps = txn.createPreparedStatement("select nextval(?)", 1)) {
            ps.setString(1, name);
            try (ResultSet rs = ps.executeQuery()) {
                rs.next();
                return new oracle.jbo.domain.Number(rs.getBigDecimal(1));
            }
        } catch (SQLException e) {
            throw new JboException("JBO-26030: Failed to read sequence " + name + ": " + e.getMessage(), e);
        }
    }
}
