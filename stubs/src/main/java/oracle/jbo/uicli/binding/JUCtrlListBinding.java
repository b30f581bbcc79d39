/* Stand-in for Oracle ADF Model oracle.jbo.uicli.binding.JUCtrlListBinding: an attribute chosen from the rows of a list iterator or row accessor. */
package oracle.jbo.uicli.binding;

import java.util.ArrayList;
import java.util.List;

import javax.faces.model.SelectItem;

import oracle.adf.model.binding.DCBindingContainer;
import oracle.adf.model.binding.DCIteratorBinding;
import oracle.jbo.Row;
import oracle.jbo.RowIterator;
import oracle.jbo.domain.TypeFactory;

public class JUCtrlListBinding extends JUCtrlAttrsBinding {
    private final String listSource;
    private final String listAttribute;
    private final List<String> displayAttributes;
    private List<String> derived = new ArrayList<>(), derivedFrom = new ArrayList<>();

    public JUCtrlListBinding(DCBindingContainer container, String name, String iteratorName, String attribute,
                             String listSource, String listAttribute, List<String> displayAttributes) {
        super(container, name, iteratorName, attribute);
        this.listSource = listSource;
        this.listAttribute = listAttribute;
        this.displayAttributes = displayAttributes;
    }

    /** Further attributes the chosen list row gives (AttrNames / ListAttrNames after the first), as in ADF. */
    public void setDerivedAttributes(List<String> attrs, List<String> listAttrs) {
        derived = attrs.subList(1, attrs.size());
        derivedFrom = listAttrs.subList(1, listAttrs.size());
    }

    /** The list rows: a list iterator of the page, or else the current row's accessor of that name. */
    private Row[] listRows() {
        DCIteratorBinding it = container.findIteratorBinding(listSource);
        if (it != null)
            return it.getAllRowsInRange();
        Row r = getDCIteratorBinding().getCurrentRow();
        Object acc = r == null ? null : r.getAttribute(listSource);
        return acc instanceof RowIterator ? ((RowIterator)acc).getAllRowsInRange() : new Row[0];
    }

    public List<SelectItem> getItems() {
        List<SelectItem> items = new ArrayList<>();
        for (Row r : listRows()) {
            StringBuilder label = new StringBuilder();
            for (String d : displayAttributes)
                if (d != null)
                    label.append(label.length() == 0 ? "" : " ").append(r.getAttribute(d));
            items.add(new SelectItem(r.getAttribute(listAttribute), label.toString()));
        }
        return items;
    }

    public int getSelectedIndex() {
        Object v = getAttributeValue();
        List<SelectItem> items = getItems();
        for (int i = 0; v != null && i < items.size(); i++)
            if (items.get(i).getValue() != null &&
                TypeFactory.keyText(items.get(i).getValue()).equals(TypeFactory.keyText(v)))
                return i;
        return -1;
    }

    /** A list's input value is the index of the chosen item. */
    @Override
    public Object getInputValue() {
        return getSelectedIndex();
    }

    @Override
    public void setInputValue(Object value) {
        List<SelectItem> items = getItems();
        int i = value == null ? -1 : TypeFactory.toBigDecimal(value).intValue();
        Row chosen = i < 0 || i >= items.size() ? null : listRows()[i];
        setAttributeValue(chosen == null ? null : items.get(i).getValue());
        Row r = getDCIteratorBinding().getCurrentRow();
        for (int k = 0; r != null && k < derived.size(); k++)
            set(r, derived.get(k), chosen == null ? null : chosen.getAttribute(derivedFrom.get(k)), container);
    }
}
