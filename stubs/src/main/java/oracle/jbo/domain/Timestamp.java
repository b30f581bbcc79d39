/* Stand-in for Oracle ADF Business Components oracle.jbo.domain.Timestamp: a point in time. */
package oracle.jbo.domain;

/**
 * A plain class holding a java.sql.Timestamp, unlike ADF's Timestamp, which extends
 * oracle.sql.TIMESTAMP.
 */
public class Timestamp implements Comparable<Timestamp> {
    private final java.sql.Timestamp value;

    public Timestamp(java.util.Date value) {
        this.value = new java.sql.Timestamp(value.getTime());
    }

    public Timestamp(long millis) {
        this.value = new java.sql.Timestamp(millis);
    }

    public java.sql.Timestamp timestampValue() {
        return new java.sql.Timestamp(value.getTime());
    }

    public long getTime() {
        return value.getTime();
    }

    @Override
    public int compareTo(Timestamp o) {
        return value.compareTo(o.value);
    }

    @Override
    public boolean equals(Object o) {
        return o instanceof Timestamp && value.equals(((Timestamp)o).value);
    }

    @Override
    public int hashCode() {
        return value.hashCode();
    }

    @Override
    public String toString() {
        return value.toString();
    }
}
