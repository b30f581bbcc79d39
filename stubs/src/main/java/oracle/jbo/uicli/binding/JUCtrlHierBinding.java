/* Stand-in for Oracle ADF Model oracle.jbo.uicli.binding.JUCtrlHierBinding: a tree or table binding over an iterator and its child accessors. */
package oracle.jbo.uicli.binding;

import java.util.ArrayList;
import java.util.Collections;
import java.util.List;

import oracle.adf.model.binding.DCBindingContainer;
import oracle.adf.model.binding.DCControlBinding;
import oracle.jbo.Key;
import oracle.jbo.Row;
import oracle.jbo.RowIterator;

import org.apache.myfaces.trinidad.event.SelectionEvent;
import org.apache.myfaces.trinidad.model.TreeModel;

/**
 * A tree or table binding whose model walks only the iterator's top-level rows, while key paths
 * can reach child rows through the accessors.
 */
public class JUCtrlHierBinding extends DCControlBinding {
    private final List<String> accessors;

    public JUCtrlHierBinding(DCBindingContainer container, String name, String iteratorName, List<String> accessors) {
        super(container, name, iteratorName);
        this.accessors = accessors;
    }

    /** The node at a key path: a top-level row's key, then keys of rows reached through the child accessors. */
    public JUCtrlHierNodeBinding findNodeByKeyPath(List keyPath) {
        Row[] level = getDCIteratorBinding().getAllRowsInRange();
        Row found = null;
        for (Object k : keyPath) {
            Key key = k instanceof Key ? (Key)k : Key.parseKeyString(k.toString());
            found = null;
            for (Row r : level)
                if (r.getKey().equals(key))
                    found = r;
            if (found == null)
                return null;
            level = children(found);
        }
        return found == null ? null : new JUCtrlHierNodeBinding(found);
    }

    private Row[] children(Row r) {
        List<Row> out = new ArrayList<>();
        for (String a : accessors) {
            if (a == null || r.getAttributeNames() == null || !java.util.Arrays.asList(r.getAttributeNames()).contains(a))
                continue;
            Object acc = r.getAttribute(a);
            if (acc instanceof RowIterator)
                Collections.addAll(out, ((RowIterator)acc).getAllRowsInRange());
        }
        return out.toArray(new Row[0]);
    }

    public TreeModel getTreeModel() {
        return new Model();
    }

    public TreeModel getCollectionModel() {
        return getTreeModel();
    }

    /** The tree/table model of the binding: top-level rows by index; getWrappedData() is the binding. */
    public class Model extends TreeModel {
        private int index = -1;

        /** Makes the selected node's top-level row the iterator's current row. */
        public void makeCurrent(SelectionEvent event) {
            for (Object path : event.getAddedSet()) {
                List keyPath = (List)path;
                JUCtrlHierNodeBinding top = findNodeByKeyPath(keyPath.subList(0, 1));
                if (top != null)
                    getDCIteratorBinding().getViewObject().setCurrentRow(top.getRow());
            }
        }

        private Row[] rows() {
            return getDCIteratorBinding().getAllRowsInRange();
        }

        public Object getRowKey() {
            return isRowAvailable() ? Collections.singletonList(rows()[index].getKey()) : null;
        }

        public void setRowKey(Object key) {
            index = -1;
            Row[] rows = rows();
            for (int i = 0; key != null && i < rows.length; i++)
                if (Collections.singletonList(rows[i].getKey()).equals(key))
                    index = i;
        }

        public boolean isRowAvailable() {
            return index >= 0 && index < rows().length;
        }

        public int getRowCount() {
            return rows().length;
        }

        public Object getRowData() {
            return isRowAvailable() ? new JUCtrlHierNodeBinding(rows()[index]) : null;
        }

        public int getRowIndex() {
            return index;
        }

        public void setRowIndex(int i) {
            index = i;
        }

        public Object getWrappedData() {
            return JUCtrlHierBinding.this;
        }

        /**
         * The argument is ignored, so the wrapped data stays this binding, unlike a Trinidad
         * collection model, whose setWrappedData replaces the data it wraps.
         */
        public void setWrappedData(Object data) {
        }

        /**
         * Always false here, and enterContainer and exitContainer do nothing, so the model shows
         * only top-level rows, unlike an ADF tree binding, whose nodes open into their accessor
         * children.
         */
        public boolean isContainer() {
            return false;
        }

        public void enterContainer() {
        }

        public void exitContainer() {
        }

        public Object getContainerRowKey(Object childKey) {
            return null;
        }
    }
}
