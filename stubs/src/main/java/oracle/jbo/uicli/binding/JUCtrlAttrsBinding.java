/* Stand-in for Oracle ADF Model oracle.jbo.uicli.binding.JUCtrlAttrsBinding: an attribute of the current row of an iterator. */
package oracle.jbo.uicli.binding;

import oracle.adf.model.binding.DCBindingContainer;
import oracle.adf.model.binding.DCControlBinding;
import oracle.binding.AttributeBinding;
import oracle.jbo.AttributeDef;
import oracle.jbo.JboException;
import oracle.jbo.Row;
import oracle.jbo.domain.TypeFactory;
import oracle.jbo.server.ViewRowImpl;

public class JUCtrlAttrsBinding extends DCControlBinding implements AttributeBinding {
    protected final String attribute;

    public JUCtrlAttrsBinding(DCBindingContainer container, String name, String iteratorName, String attribute) {
        super(container, name, iteratorName);
        this.attribute = attribute;
    }

    public Object getAttributeValue() {
        Row r = getDCIteratorBinding().getCurrentRow();
        return r == null ? null : r.getAttribute(attribute);
    }

    public void setAttributeValue(Object value) {
        Row r = getDCIteratorBinding().getCurrentRow();
        if (r != null)
            set(r, attribute, value, container);
    }

    /** Sets an attribute of the row, converted to its type as ADF does; a rule the row refuses is reported as the page
     *  would show it. */
    static void set(Row r, String name, Object value, DCBindingContainer container) {
        try {
            AttributeDef ad = r instanceof ViewRowImpl ? ((ViewRowImpl)r).getViewObject().findAttributeDef(name) : null;
            r.setAttribute(name, ad == null ? value : TypeFactory.getInstance(ad.getJavaType(), value));
        } catch (JboException e) {
            if (container == null)
                throw e;
            container.reportException(e);
        }
    }

    @Override
    public Object getInputValue() {
        return getAttributeValue();
    }

    @Override
    public void setInputValue(Object value) {
        setAttributeValue(value);
    }

    @Override
    public String getLabel() {
        return attribute;
    }
}
