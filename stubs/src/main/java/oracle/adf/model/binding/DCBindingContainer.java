/* Stand-in for Oracle ADF Model oracle.adf.model.binding.DCBindingContainer: the bindings of one page definition. */
package oracle.adf.model.binding;

import java.util.AbstractMap;
import java.util.ArrayList;
import java.util.LinkedHashMap;
import java.util.List;
import java.util.Map;
import java.util.Set;

import javax.faces.context.FacesContext;

import oracle.adf.model.BindingContext;
import oracle.adf.model.RegionBinding;
import oracle.adf.model.RegionContext;
import oracle.adf.model.RegionController;
import oracle.binding.BindingContainer;
import oracle.binding.ControlBinding;
import oracle.binding.OperationBinding;
import oracle.jbo.JboException;
import oracle.jbo.server.ViewRowImpl;
import oracle.jbo.uicli.binding.JUCtrlActionBinding;
import oracle.jbo.uicli.binding.JUCtrlAttrsBinding;
import oracle.jbo.uicli.binding.JUCtrlHierBinding;
import oracle.jbo.uicli.binding.JUCtrlListBinding;
import oracle.jbo.uicli.binding.JUCtrlSearchBinding;

import org.w3c.dom.Element;

public class DCBindingContainer extends AbstractMap<String, Object> implements BindingContainer, RegionBinding {
    private final BindingContext context;
    private final String fullName;
    private final String name;
    private final Map<String, DCIteratorBinding> iterators = new LinkedHashMap<>();
    private final Map<String, Object> bindings = new LinkedHashMap<>();
    /** invokeAction executables: the action they bind and their refresh condition. */
    private final List<String[]> invokeActions = new ArrayList<>();
    private RegionController controller;

    public DCBindingContainer(BindingContext context, String fullName, String name, Element pageDef) {
        this.context = context;
        this.fullName = fullName;
        this.name = name;
        try {
            if (!pageDef.getAttribute("ControllerClass").isEmpty())
                controller = (RegionController)Class.forName(pageDef.getAttribute("ControllerClass"), true,
                                                             Thread.currentThread().getContextClassLoader())
                    .getDeclaredConstructor().newInstance();
        } catch (ReflectiveOperationException e) {
            throw new JboException("JBO-29000: Cannot create the controller of " + name + ": " + e, e);
        }
        for (Element ex : BindingContext.children(first(pageDef, "executables"), null)) {
            String id = ex.getAttribute("id");
            switch (ex.getTagName()) {
            case "iterator":
                iterators.put(id, new DCIteratorBinding(id, dataControl(ex), ex.getAttribute("Binds"), null));
                break;
            case "variableIterator":
                Map<String, Class<?>> vars = new LinkedHashMap<>();
                for (Element v : BindingContext.children(ex, "variable"))
                    vars.put(v.getAttribute("Name"), type(v.getAttribute("Type")));
                iterators.put(id, new DCIteratorBinding(id, null, null, vars));
                break;
            case "invokeAction":
                // Only Binds and RefreshCondition are kept. The Refresh attribute, which ADF uses
                // to choose the lifecycle phase, is ignored, so every invokeAction here is
                // considered only in the prepare-model step of refresh.
                invokeActions.add(new String[] { ex.getAttribute("Binds"), ex.getAttribute("RefreshCondition") });
                break;
            case "searchRegion":
                bindings.put(id, new JUCtrlSearchBinding(this, id, ex.getAttribute("Binds"), ex.getAttribute("Criteria")));
                break;
            // ADF accepts further executable kinds, such as page and taskFlow executables; this
            // stub throws for any tag not listed above.
            default:
                throw new JboException("JBO-29000: Unknown executable " + ex.getTagName() + " in " + name);
            }
        }
        for (Element b : BindingContext.children(first(pageDef, "bindings"), null)) {
            String id = b.getAttribute("id");
            String iter = b.hasAttribute("IterBinding") ? b.getAttribute("IterBinding") : null;
            switch (b.getTagName()) {
            case "attributeValues":
                bindings.put(id, new JUCtrlAttrsBinding(this, id, iter, items(b, "AttrNames").get(0)));
                break;
            case "list":
                JUCtrlListBinding list = new JUCtrlListBinding(this, id, iter, items(b, "AttrNames").get(0), b.getAttribute("ListIter"),
                                                               items(b, "ListAttrNames").get(0), items(b, "ListDisplayAttrNames"));
                list.setDerivedAttributes(items(b, "AttrNames"), items(b, "ListAttrNames"));
                bindings.put(id, list);
                break;
            case "tree":
                List<String> accessors = new ArrayList<>();
                for (Element nd : BindingContext.children(b, "nodeDefinition"))
                    accessors.addAll(items(nd, "Accessors"));
                bindings.put(id, new JUCtrlHierBinding(this, id, iter, accessors));
                break;
            case "action":
            case "methodAction":
                List<String[]> params = new ArrayList<>();
                for (Element nd : BindingContext.children(b, "NamedData"))
                    params.add(new String[] { nd.getAttribute("NDName"), nd.hasAttribute("NDType") ? nd.getAttribute("NDType") : null,
                                              nd.hasAttribute("NDValue") ? nd.getAttribute("NDValue") : null });
                bindings.put(id, new JUCtrlActionBinding(this, id, iter, b.getAttribute("Action"), dataControl(b),
                                                         b.getAttribute("MethodName"), b.getAttribute("InstanceName"), params));
                break;
            default:
                // The other binding kinds that ADF defines are rejected here instead of being
                // built.
                throw new JboException("JBO-29000: Unknown binding " + b.getTagName() + " in " + name);
            }
        }
    }

    private DCDataControl dataControl(Element e) {
        return context.findDataControl(e.hasAttribute("DataControl") ? e.getAttribute("DataControl") : null);
    }

    private static Element first(Element e, String tag) {
        List<Element> l = BindingContext.children(e, tag);
        return l.isEmpty() ? null : l.get(0);
    }

    private static List<String> items(Element e, String tag) {
        List<String> out = new ArrayList<>();
        for (Element i : BindingContext.children(first(e, tag), "Item"))
            out.add(i.getAttribute("Value"));
        if (out.isEmpty())
            out.add(null);
        return out;
    }

    public static Class<?> type(String n) {
        try {
            return n == null || n.isEmpty() ? Object.class :
                   Class.forName(n, true, Thread.currentThread().getContextClassLoader());
        } catch (ClassNotFoundException e) {
            throw new JboException("JBO-25009: Unknown type " + n);
        }
    }

    /** The value of an EL expression of the page definition (a plain text is its own value). */
    public Object evaluate(String expression) {
        if (expression == null || !expression.startsWith("#{"))
            return expression;
        FacesContext f = FacesContext.getCurrentInstance();
        if (f == null)
            return null;
        return f.getApplication().getExpressionFactory().createValueExpression(f.getELContext(), expression, Object.class)
            .getValue(f.getELContext());
    }

    public BindingContext getBindingContext() {
        return context;
    }

    public String getName() {
        return name;
    }

    public String getFullName() {
        return fullName;
    }

    public DCIteratorBinding findIteratorBinding(String id) {
        return iterators.get(id);
    }

    public DCControlBinding findCtrlBinding(String id) {
        Object b = bindings.get(id);
        return b instanceof DCControlBinding ? (DCControlBinding)b : null;
    }

    @Override
    public OperationBinding getOperationBinding(String id) {
        Object b = bindings.get(id);
        return b instanceof OperationBinding ? (OperationBinding)b : null;
    }

    @Override
    public ControlBinding getControlBinding(String id) {
        Object b = bindings.get(id);
        return b instanceof ControlBinding ? (ControlBinding)b : null;
    }

    public List getIterBindingList() {
        return new ArrayList<>(iterators.values());
    }

    @Override
    public Object get(Object key) {
        Object b = bindings.get(key);
        return b != null ? b : iterators.get(key);
    }

    @Override
    public Set<Entry<String, Object>> entrySet() {
        Map<String, Object> all = new LinkedHashMap<>(iterators);
        all.putAll(bindings);
        return all.entrySet();
    }

    /** What the framework does for a page in each phase: its controller when it has one, else a plain refresh. */
    public void refreshRegion(int flag) {
        if (controller != null)
            controller.refreshRegion(new RegionContext(this, flag));
        else
            refresh(flag);
    }

    @Override
    public void refresh(int flag) {
        // ADF also refreshes executables in later phases, such as render model, according to each
        // one's Refresh setting. This stub acts only for PREPARE_MODEL and refreshes every
        // iterator there without conditions.
        if (flag != PREPARE_MODEL)
            return;
        for (DCIteratorBinding it : iterators.values())
            it.refresh();
        for (String[] a : invokeActions)
            if (a[1].isEmpty() || Boolean.TRUE.equals(evaluate(a[1])))
                getOperationBinding(a[0]).execute();
    }

    /** What the framework does for a region page in its validation phase: it asks the page's controller. */
    public void validateRegion() {
        if (controller != null)
            controller.validateRegion(new RegionContext(this, 0));
    }

    /** Validates the current row of each iterator (the entity rules); a failure is reported. */
    @Override
    public boolean validate() {
        try {
            for (DCIteratorBinding it : iterators.values())
                if (it.getViewObject() != null && it.getViewObject().getCurrentRow() instanceof ViewRowImpl)
                    ((ViewRowImpl)it.getViewObject().getCurrentRow()).validate();
        } catch (JboException e) {
            reportException(e);
            return false;
        }
        return true;
    }

    @Override
    public boolean isViewable() {
        return true;
    }

    public void reportException(Exception ex) {
        context.getErrorHandler().reportException(this, ex);
    }
}
