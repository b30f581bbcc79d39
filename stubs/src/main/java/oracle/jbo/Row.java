/* Stand-in for Oracle ADF Business Components oracle.jbo.Row: only the members this project calls. */
package oracle.jbo;

/**
 * Refresh flags are separate bits (1 to 16) that may be ORed together.
 */
public interface Row {
    byte STATUS_INITIALIZED = -1;
    byte STATUS_NEW = 0;
    byte STATUS_UNMODIFIED = 1;
    byte STATUS_MODIFIED = 2;
    byte STATUS_DELETED = 3;
    byte STATUS_DEAD = 4;

    int REFRESH_WITH_DB_ONLY_IF_UNCHANGED = 1;
    int REFRESH_WITH_DB_FORGET_CHANGES = 2;
    int REFRESH_FORGET_NEW_ROWS = 4;
    int REFRESH_UNDO_CHANGES = 8;
    int REFRESH_REMOVE_NEW_ROWS = 16;

    Object getAttribute(int index);

    Object getAttribute(String name);

    void setAttribute(int index, Object value);

    void setAttribute(String name, Object value);

    String[] getAttributeNames();

    Key getKey();

    void refresh(int flags);

    void remove();

    void setNewRowState(byte state);
}
