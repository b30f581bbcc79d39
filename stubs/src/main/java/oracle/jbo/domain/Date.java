/* Stand-in for Oracle ADF Business Components oracle.jbo.domain.Date: a date (with time of day, as Oracle's DATE). */
package oracle.jbo.domain;

/**
 * A plain class holding a java.sql.Timestamp, unlike ADF's Date, which extends oracle.sql.DATE.
 */
public class Date implements Comparable<Date> {
    private final java.sql.Timestamp value;

    public Date() {
        this.value = new java.sql.Timestamp(System.currentTimeMillis());
    }

    public Date(java.sql.Date value) {
        this.value = new java.sql.Timestamp(value.getTime());
    }

    public Date(java.sql.Timestamp value) {
        this.value = new java.sql.Timestamp(value.getTime());
    }

    public Date(String value) {
        this.value = value.length() <= 10 ? new java.sql.Timestamp(java.sql.Date.valueOf(value).getTime()) : java.sql.Timestamp.valueOf(value);
    }

    public java.sql.Date dateValue() {
        return new java.sql.Date(value.getTime());
    }

    public java.sql.Timestamp timestampValue() {
        return new java.sql.Timestamp(value.getTime());
    }

    public java.util.Date getValue() {
        return new java.util.Date(value.getTime());
    }

    @Override
    public int compareTo(Date o) {
        return value.compareTo(o.value);
    }

    @Override
    public boolean equals(Object o) {
        return o instanceof Date && value.equals(((Date)o).value);
    }

    @Override
    public int hashCode() {
        return value.hashCode();
    }

    @Override
    public String toString() {
        return new java.text.SimpleDateFormat("yyyy-MM-dd").format(value);
    }
}
