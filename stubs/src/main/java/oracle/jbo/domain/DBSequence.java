/* Stand-in for Oracle ADF Business Components oracle.jbo.domain.DBSequence: a key the database fills on insert. */
package oracle.jbo.domain;

public class DBSequence {
    private final Number value;

    public DBSequence(Number value) {
        this.value = value;
    }

    public DBSequence(long value) {
        this.value = new Number(value);
    }

    public Number getSequenceNumber() {
        return value;
    }

    @Override
    public boolean equals(Object o) {
        return o instanceof DBSequence && value.equals(((DBSequence)o).value);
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
