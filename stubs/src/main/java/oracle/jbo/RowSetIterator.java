/* Stand-in for Oracle ADF Business Components oracle.jbo.RowSetIterator: only the members this project calls. */
package oracle.jbo;

public interface RowSetIterator extends RowIterator {
    void closeRowSetIterator();
}
