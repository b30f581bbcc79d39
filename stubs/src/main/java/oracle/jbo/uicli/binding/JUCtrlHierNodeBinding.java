/* Stand-in for Oracle ADF Model oracle.jbo.uicli.binding.JUCtrlHierNodeBinding: one node (row) of a tree binding. */
package oracle.jbo.uicli.binding;

import oracle.jbo.Row;

public class JUCtrlHierNodeBinding {
    private final Row row;

    public JUCtrlHierNodeBinding(Row row) {
        this.row = row;
    }

    public Row getRow() {
        return row;
    }

    public Object getRowKey() {
        return row.getKey();
    }
}
