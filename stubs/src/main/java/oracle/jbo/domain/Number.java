/* Stand-in for Oracle ADF Business Components oracle.jbo.domain.Number: a decimal number over BigDecimal. */
package oracle.jbo.domain;

import java.math.BigDecimal;
import java.sql.SQLException;

/**
 * Extends java.lang.Number and keeps a BigDecimal, unlike ADF's Number, which extends
 * oracle.sql.NUMBER; so here a value of this class passes instanceof java.lang.Number checks,
 * which ADF's would not.
 */
public class Number extends java.lang.Number implements Comparable<Number> {
    private final BigDecimal value;

    public Number() {
        this.value = BigDecimal.ZERO;
    }

    public Number(int value) {
        this.value = BigDecimal.valueOf(value);
    }

    public Number(long value) {
        this.value = BigDecimal.valueOf(value);
    }

    public Number(double value) {
        this.value = BigDecimal.valueOf(value);
    }

    public Number(BigDecimal value) {
        this.value = value == null ? BigDecimal.ZERO : value;
    }

    public Number(String value) throws SQLException {
        try {
            this.value = new BigDecimal(value.trim());
        } catch (RuntimeException e) {
            throw new SQLException("Invalid number: " + value);
        }
    }

    public Number(Object value) {
        this.value = value instanceof java.lang.Number ? TypeFactory.toBigDecimal(value) : new BigDecimal(value.toString().trim());
    }

    public BigDecimal bigDecimalValue() {
        return value;
    }

    public Object getValue() {
        return value;
    }

    public Number add(int v) {
        return new Number(value.add(BigDecimal.valueOf(v)));
    }

    public Number add(double v) {
        return new Number(value.add(BigDecimal.valueOf(v)));
    }

    public Number add(Number v) {
        return new Number(value.add(v.value));
    }

    public Number subtract(Number v) {
        return new Number(value.subtract(v.value));
    }

    public Number multiply(Number v) {
        return new Number(value.multiply(v.value));
    }

    @Override
    public int intValue() {
        return value.intValue();
    }

    @Override
    public long longValue() {
        return value.longValue();
    }

    @Override
    public float floatValue() {
        return value.floatValue();
    }

    @Override
    public double doubleValue() {
        return value.doubleValue();
    }

    @Override
    public int compareTo(Number o) {
        return value.compareTo(o.value);
    }

    @Override
    public boolean equals(Object o) {
        return o instanceof Number && value.compareTo(((Number)o).value) == 0;
    }

    @Override
    public int hashCode() {
        return value.stripTrailingZeros().hashCode();
    }

    @Override
    public String toString() {
        return value.stripTrailingZeros().toPlainString();
    }
}
