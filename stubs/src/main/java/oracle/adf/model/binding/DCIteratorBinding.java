/* Stand-in for Oracle ADF Model oracle.adf.model.binding.DCIteratorBinding: a page's iterator over a view object instance, or over page variables. */
package oracle.adf.model.binding;

import java.util.LinkedHashMap;
import java.util.Map;

import oracle.jbo.ApplicationModule;
import oracle.jbo.JboException;
import oracle.jbo.Key;
import oracle.jbo.Row;
import oracle.jbo.RowSetIterator;
import oracle.jbo.ViewObject;
import oracle.jbo.domain.TypeFactory;

public class DCIteratorBinding {
    private final String name;
    private final DCDataControl dataControl;
    private final String binds;
    private final Map<String, Class<?>> variableTypes;
    private VariableRow variables;
    private boolean refreshed;

    DCIteratorBinding(String name, DCDataControl dataControl, String binds, Map<String, Class<?>> variableTypes) {
        this.name = name;
        this.dataControl = dataControl;
        this.binds = binds;
        this.variableTypes = variableTypes;
    }

    public String getName() {
        return name;
    }

    public DCDataControl getDataControl() {
        return dataControl;
    }

    public ViewObject getViewObject() {
        if (binds == null)
            return null;
        ApplicationModule am = dataControl.getApplicationModule();
        ViewObject vo = am.findViewObject(binds);
        if (vo == null)
            throw new JboException("JBO-25002: View object " + binds + " of iterator " + name + " is not found.");
        return vo;
    }

    /** The current row; when none is current the first row becomes current, as a page shows it. */
    public Row getCurrentRow() {
        refreshed = true;
        if (binds == null) {
            if (variables == null)
                variables = new VariableRow(variableTypes);
            return variables;
        }
        ViewObject vo = getViewObject();
        Row r = vo.getCurrentRow();
        return r != null ? r : vo.first();
    }

    public void setCurrentRowWithKey(String keyString) {
        setCurrent(Key.parseKeyString(keyString));
    }

    public void setCurrentRowWithKeyValue(String value) {
        setCurrent(new Key(new Object[] { value }));
    }

    private void setCurrent(Key key) {
        ViewObject vo = getViewObject();
        Row r = vo.getRow(key);
        if (r != null)
            vo.setCurrentRow(r);
    }

    public void executeQuery() {
        refreshed = true;
        if (binds == null)
            return;
        ViewObject vo = getViewObject();
        vo.executeQuery();
        vo.first();
    }

    public Row[] getAllRowsInRange() {
        refreshed = true;
        return getViewObject().getAllRowsInRange();
    }

    public RowSetIterator getRowSetIterator() {
        return getViewObject();
    }

    public long getEstimatedRowCount() {
        return getViewObject().getEstimatedRowCount();
    }

    public boolean isRefreshed() {
        return refreshed;
    }

    void refresh() {
        if (binds != null)
            getCurrentRow();
        refreshed = true;
    }

    /** The row of page variables (a variableIterator). */
    private static final class VariableRow implements Row {
        private final Map<String, Class<?>> types;
        private final Map<String, Object> values = new LinkedHashMap<>();

        VariableRow(Map<String, Class<?>> types) {
            this.types = types;
        }

        private String nameAt(int index) {
            return types.keySet().toArray(new String[0])[index];
        }

        public Object getAttribute(int index) {
            return getAttribute(nameAt(index));
        }

        public Object getAttribute(String n) {
            return values.get(n);
        }

        public void setAttribute(int index, Object value) {
            setAttribute(nameAt(index), value);
        }

        public void setAttribute(String n, Object value) {
            if (!types.containsKey(n))
                throw new JboException("JBO-25058: Definition " + n + " of type Variable is not found.");
            values.put(n, TypeFactory.getInstance(types.get(n), value));
        }

        public String[] getAttributeNames() {
            return types.keySet().toArray(new String[0]);
        }

        public Key getKey() {
            return new Key(new Object[0]);
        }

        public void refresh(int flags) {
        }

        public void remove() {
            values.clear();
        }

        public void setNewRowState(byte state) {
        }
    }
}
