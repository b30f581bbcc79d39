/* Part of the stand-in for Oracle ADF Business Components: a row iterator with its own current row, over a list of entity rows or over a view object's rows. */
package oracle.jbo.server;

import java.util.List;

import oracle.jbo.JboException;
import oracle.jbo.Key;
import oracle.jbo.Row;
import oracle.jbo.RowSetIterator;

class RowListIterator implements RowSetIterator {
    private final List<? extends Row> list;
    private final ViewObjectImpl vo;
    private int current = -1;

    RowListIterator(List<? extends Row> list, ViewObjectImpl vo) {
        this.list = list;
        this.vo = vo;
    }

    private List<? extends Row> rows() {
        return vo == null ? list : java.util.Arrays.asList(vo.getAllRowsInRange());
    }

    public void closeRowSetIterator() {
    }

    private Row at(int i) {
        if (i < 0 || i >= rows().size())
            return null;
        current = i;
        return rows().get(i);
    }

    public Row first() {
        return at(0);
    }

    public Row last() {
        return at(rows().size() - 1);
    }

    public Row next() {
        return at(current + 1);
    }

    public Row previous() {
        return at(current - 1);
    }

    public boolean hasNext() {
        return current + 1 < rows().size();
    }

    public boolean hasPrevious() {
        return current > 0;
    }

    public void reset() {
        current = -1;
    }

    public Row getCurrentRow() {
        return current < 0 || current >= rows().size() ? null : rows().get(current);
    }

    public boolean setCurrentRow(Row row) {
        current = rows().indexOf(row);
        return current >= 0;
    }

    public int getCurrentRowIndex() {
        return current;
    }

    public Row createRow() {
        if (vo == null)
            throw new JboException("JBO-25000: Rows cannot be created through an entity accessor");
        return vo.createRow();
    }

    public void insertRow(Row row) {
        if (vo == null)
            throw new JboException("JBO-25000: Rows cannot be inserted through an entity accessor");
        vo.insertRowAtRangeIndex(current < 0 ? 0 : current, row);
        setCurrentRow(row);
    }

    /**
     * The index is ignored: the row goes in at the current row, or at 0 when there is none,
     * whereas ADF inserts at the given range index.
     */
    public void insertRowAtRangeIndex(int index, Row row) {
        insertRow(row);
    }

    /**
     * maxRows is ignored and at most one row comes back, the first whose key equals the given one;
     * ADF can return up to maxRows matches.
     */
    public Row[] findByKey(Key key, int maxRows) {
        Row r = getRow(key);
        return r == null ? new Row[0] : new Row[] { r };
    }

    public Row getRow(Key key) {
        for (Row r : rows())
            if (r.getKey().equals(key))
                return r;
        return null;
    }

    public Row[] getAllRowsInRange() {
        return rows().toArray(new Row[0]);
    }

    public Row getRowAtRangeIndex(int index) {
        return index < 0 || index >= rows().size() ? null : rows().get(index);
    }

    public int getRangeIndexOf(Row row) {
        return rows().indexOf(row);
    }

    /**
     * Nothing scrolls and the index comes back unchanged; ADF moves the range so that the row sits
     * at that index.
     */
    public int scrollRangeTo(Row row, int index) {
        return index;
    }

    public int getRowCount() {
        return rows().size();
    }

    public long getEstimatedRowCount() {
        return rows().size();
    }
}
