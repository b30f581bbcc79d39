/* Stand-in for Oracle ADF Model oracle.jbo.uicli.binding.JUCtrlHierNodeBinding: one node (row) of a tree binding. As a table's
   row variable it gives the row's attributes (#{row.Attr}) and their bindings (#{row.bindings.Attr.inputValue}). */
package oracle.jbo.uicli.binding;

import java.util.AbstractMap;
import java.util.Collections;
import java.util.Set;

import oracle.jbo.Row;

public class JUCtrlHierNodeBinding extends AbstractMap<String, Object> {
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

    @Override
    public Object get(Object name) {
        return "bindings".equals(name) ? new Bindings() : row.getAttribute((String)name);
    }

    @Override
    public Object put(String name, Object value) {
        new Attribute(name).setInputValue(value);
        return null;
    }

    @Override
    public Set<Entry<String, Object>> entrySet() {
        return Collections.emptySet();
    }

    @Override
    public boolean equals(Object o) {
        return o == this;
    }

    @Override
    public int hashCode() {
        return System.identityHashCode(this);
    }

    public final class Bindings extends AbstractMap<String, Object> {
        @Override
        public Object get(Object name) {
            return new Attribute((String)name);
        }

        @Override
        public Set<Entry<String, Object>> entrySet() {
            return Collections.emptySet();
        }
    }

    /** An attribute of the node's row; values are converted to the attribute's type and refusals reported, as a binding does. */
    public final class Attribute {
        private final String name;

        Attribute(String name) {
            this.name = name;
        }

        public Object getInputValue() {
            return row.getAttribute(name);
        }

        public void setInputValue(Object value) {
            JUCtrlAttrsBinding.set(row, name, value, null);
        }
    }
}
