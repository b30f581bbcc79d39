/* Stand-in for Oracle ADF Business Components oracle.jbo.domain.TypeFactory: converts values between attribute types. */
package oracle.jbo.domain;

import java.math.BigDecimal;
import java.math.BigInteger;
import java.sql.Clob;
import java.sql.SQLException;

public class TypeFactory {
    private TypeFactory() {
    }

    /** Converts a value (from JDBC, a page or another attribute) to the given attribute type. */
    public static Object getInstance(Class<?> type, Object v) {
        if (v == null || type == null || type.isInstance(v))
            return v;
        if (v instanceof String && ((String)v).isEmpty() && type != String.class)
            return null;
        try {
            if (type == String.class)
                return v instanceof Clob ? ((Clob)v).getSubString(1, (int)((Clob)v).length()) : v.toString();
            if (type == Object.class)
                return v;
            if (type == ClobDomain.class)
                return new ClobDomain((String)getInstance(String.class, v));
            if (isNumeric(v) || v instanceof String && !isDate(type)) {
                BigDecimal d = toBigDecimal(v);
                if (type == BigDecimal.class)
                    return d;
                if (type == Integer.class || type == int.class)
                    return d.intValue();
                if (type == Long.class || type == long.class)
                    return d.longValue();
                if (type == Double.class || type == double.class)
                    return d.doubleValue();
                if (type == Float.class || type == float.class)
                    return d.floatValue();
                if (type == Short.class || type == short.class)
                    return d.shortValue();
                if (type == BigInteger.class)
                    return d.toBigInteger();
                if (type == Number.class || type == java.lang.Number.class)
                    return new Number(d);
                if (type == DBSequence.class)
                    return new DBSequence(new Number(d));
                if (type == Boolean.class || type == boolean.class)
                    return v instanceof String ? Boolean.valueOf((String)v) : d.signum() != 0;
            }
            java.sql.Timestamp ts = toTimestamp(v);
            if (ts != null) {
                if (type == java.sql.Timestamp.class)
                    return ts;
                if (type == Date.class)
                    return new Date(ts);
                if (type == TimestampLTZ.class)
                    return new TimestampLTZ(ts);
                if (type == Timestamp.class)
                    return new Timestamp(ts);
                if (type == java.sql.Date.class)
                    return new java.sql.Date(ts.getTime());
                if (type == java.util.Date.class)
                    return new java.util.Date(ts.getTime());
            }
            if (type == Boolean.class && v instanceof String)
                return Boolean.valueOf((String)v);
        } catch (SQLException | RuntimeException e) {
            throw new oracle.jbo.AttrSetValException("JBO-25009: Cannot create an object of type " + type.getName() +
                                                     " from type " + v.getClass().getName() + " with value " + v, e);
        }
        throw new oracle.jbo.AttrSetValException("JBO-25009: Cannot create an object of type " + type.getName() +
                                                 " from type " + v.getClass().getName() + " with value " + v);
    }

    private static boolean isDate(Class<?> t) {
        return java.util.Date.class.isAssignableFrom(t) || t == Date.class || Timestamp.class.isAssignableFrom(t);
    }

    private static boolean isNumeric(Object v) {
        return v instanceof java.lang.Number || v instanceof DBSequence || v instanceof Boolean;
    }

    public static BigDecimal toBigDecimal(Object v) {
        if (v instanceof BigDecimal)
            return (BigDecimal)v;
        if (v instanceof Number)
            return ((Number)v).bigDecimalValue();
        if (v instanceof DBSequence)
            return ((DBSequence)v).getSequenceNumber().bigDecimalValue();
        if (v instanceof BigInteger)
            return new BigDecimal((BigInteger)v);
        if (v instanceof Double || v instanceof Float)
            return BigDecimal.valueOf(((java.lang.Number)v).doubleValue());
        if (v instanceof java.lang.Number)
            return BigDecimal.valueOf(((java.lang.Number)v).longValue());
        if (v instanceof Boolean)
            return ((Boolean)v) ? BigDecimal.ONE : BigDecimal.ZERO;
        return new BigDecimal(v.toString().trim().replace(",", ""));
    }

    private static java.sql.Timestamp toTimestamp(Object v) {
        if (v instanceof java.util.Date)
            return new java.sql.Timestamp(((java.util.Date)v).getTime());
        if (v instanceof Date)
            return ((Date)v).timestampValue();
        if (v instanceof Timestamp)
            return ((Timestamp)v).timestampValue();
        if (v instanceof java.time.LocalDateTime)
            return java.sql.Timestamp.valueOf((java.time.LocalDateTime)v);
        if (v instanceof java.time.LocalDate)
            return java.sql.Timestamp.valueOf(((java.time.LocalDate)v).atStartOfDay());
        if (v instanceof String) {
            String s = ((String)v).trim();
            return s.length() <= 10 ? java.sql.Timestamp.valueOf(s + " 00:00:00") : java.sql.Timestamp.valueOf(s);
        }
        return null;
    }

    /** The plain JDBC value for a domain value, as the Oracle driver would accept it. */
    public static Object toJdbc(Object v) {
        if (v instanceof Number || v instanceof DBSequence)
            return toBigDecimal(v);
        if (v instanceof Date || v instanceof Timestamp)
            return toTimestamp(v);
        if (v instanceof ClobDomain)
            return v.toString();
        return v;
    }

    /** Text of a key value, equal for equal numbers of any type. */
    public static String keyText(Object v) {
        if (isNumeric(v) && !(v instanceof Boolean))
            return toBigDecimal(v).stripTrailingZeros().toPlainString();
        if (v instanceof String && ((String)v).matches("-?\\d+(\\.\\d+)?"))
            return new BigDecimal((String)v).stripTrailingZeros().toPlainString();
        return v.toString();
    }
}
