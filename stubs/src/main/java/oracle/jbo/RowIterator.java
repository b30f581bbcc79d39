/* Stand-in for Oracle ADF Business Components oracle.jbo.RowIterator: only the members this project calls. */
package oracle.jbo;

/**
 * Declares navigation, range, key lookup and row creation without any behaviour.
 */
public interface RowIterator {
    Row first();

    Row last();

    Row next();

    Row previous();

    boolean hasNext();

    boolean hasPrevious();

    void reset();

    Row getCurrentRow();

    boolean setCurrentRow(Row row);

    int getCurrentRowIndex();

    Row createRow();

    void insertRow(Row row);

    void insertRowAtRangeIndex(int index, Row row);

    Row[] findByKey(Key key, int maxRows);

    Row getRow(Key key);

    Row[] getAllRowsInRange();

    Row getRowAtRangeIndex(int index);

    int getRangeIndexOf(Row row);

    int scrollRangeTo(Row row, int index);

    int getRowCount();

    long getEstimatedRowCount();
}
