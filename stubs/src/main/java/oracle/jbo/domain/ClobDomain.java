/* Stand-in for Oracle ADF Business Components oracle.jbo.domain.ClobDomain: character large object text. */
package oracle.jbo.domain;

public class ClobDomain {
    private final String text;

    public ClobDomain(String text) {
        this.text = text;
    }

    @Override
    public boolean equals(Object o) {
        return o instanceof ClobDomain && text.equals(((ClobDomain)o).text);
    }

    @Override
    public int hashCode() {
        return text.hashCode();
    }

    @Override
    public String toString() {
        return text;
    }
}
