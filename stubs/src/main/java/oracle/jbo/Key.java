/* Stand-in for Oracle ADF Business Components oracle.jbo.Key: a row key made of attribute values. */
package oracle.jbo;

import java.util.Arrays;
import java.util.Base64;
import java.util.Objects;

import oracle.jbo.domain.TypeFactory;

public class Key {
    private final Object[] values;

    public Key(Object[] values) {
        this.values = values == null ? new Object[0] : values.clone();
    }

    public Object[] getAttributeValues() {
        return values.clone();
    }

    /** Text form used by setCurrentRowWithKey: Base64 of the values' text joined by a unit separator. */
    public String toStringFormat(boolean withType) {
        StringBuilder b = new StringBuilder();
        for (int i = 0; i < values.length; i++) {
            if (i > 0)
                b.append('\u001f');
            b.append(values[i] == null ? "" : values[i].toString());
        }
        return Base64.getUrlEncoder().encodeToString(b.toString().getBytes(java.nio.charset.StandardCharsets.UTF_8));
    }

    public static Key parseKeyString(String text) {
        String s = new String(Base64.getUrlDecoder().decode(text), java.nio.charset.StandardCharsets.UTF_8);
        return new Key(s.split("\u001f", -1));
    }

    /** Keys are equal when their values are equal as text (a key may be built from Strings or typed values). */
    @Override
    public boolean equals(Object o) {
        if (!(o instanceof Key))
            return false;
        Object[] other = ((Key)o).values;
        if (other.length != values.length)
            return false;
        for (int i = 0; i < values.length; i++)
            if (!Objects.equals(norm(values[i]), norm(other[i])))
                return false;
        return true;
    }

    private static String norm(Object v) {
        return v == null || "".equals(v) ? null : TypeFactory.keyText(v);
    }

    @Override
    public int hashCode() {
        int h = 1;
        for (Object v : values)
            h = 31 * h + Objects.hashCode(norm(v));
        return h;
    }

    @Override
    public String toString() {
        return Arrays.toString(values);
    }
}
