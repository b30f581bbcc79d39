/* Stand-in for Oracle ADF Business Components oracle.jbo.domain.TimestampLTZ: a point in time in the local time zone. */
package oracle.jbo.domain;

import java.sql.SQLException;

public class TimestampLTZ extends Timestamp {
    public TimestampLTZ(Timestamp value) throws SQLException {
        super(value.getTime());
    }

    public TimestampLTZ(java.util.Date value) {
        super(value);
    }
}
