/* Stand-in for Oracle ADF Business Components oracle.jbo.RowSet: only the members this project calls. */
package oracle.jbo;

public interface RowSet extends RowSetIterator {
    void executeQuery();

    boolean isExecuted();

    ViewObject getViewObject();

    RowSetIterator createRowSetIterator(String name);

    void setNamedWhereClauseParam(String name, Object value);

    Object getNamedWhereClauseParam(String name);
}
