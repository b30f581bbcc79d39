/* Stand-in for Oracle ADF Model oracle.jbo.uicli.binding.JUCtrlActionBinding: a built-in operation or a method action of a page definition. */
package oracle.jbo.uicli.binding;

import java.lang.reflect.InvocationTargetException;
import java.lang.reflect.Method;
import java.util.ArrayList;
import java.util.LinkedHashMap;
import java.util.List;
import java.util.Map;

import oracle.adf.model.binding.DCBindingContainer;
import oracle.adf.model.binding.DCControlBinding;
import oracle.adf.model.binding.DCDataControl;
import oracle.adf.model.binding.DCIteratorBinding;
import oracle.binding.OperationBinding;
import oracle.jbo.ApplicationModule;
import oracle.jbo.JboException;
import oracle.jbo.Key;
import oracle.jbo.Row;
import oracle.jbo.ViewObject;
import oracle.jbo.domain.TypeFactory;

/**
 * Runs one action of a page definition: a built-in operation chosen by its action name, or, when a
 * method name is given, a public method of the target found by name and parameter count; any
 * failure goes to getErrors() and to the container.
 */
public class JUCtrlActionBinding extends DCControlBinding implements OperationBinding {
    private final String action;
    private final DCDataControl dataControl;
    private final String methodName;
    private final String instanceName;
    /** NamedData: name, type, value expression. */
    private final List<String[]> namedData;
    private final Map<String, Object> params = new LinkedHashMap<>();
    private final List<Exception> errors = new ArrayList<>();
    private Object result;

    public JUCtrlActionBinding(DCBindingContainer container, String name, String iteratorName, String action,
                               DCDataControl dataControl, String methodName, String instanceName,
                               List<String[]> namedData) {
        super(container, name, iteratorName);
        this.action = action;
        this.dataControl = dataControl;
        this.methodName = methodName;
        this.instanceName = instanceName;
        this.namedData = namedData;
    }

    @Override
    public Map getParamsMap() {
        return params;
    }

    @Override
    public List getErrors() {
        return errors;
    }

    @Override
    public Object getResult() {
        return result;
    }

    /** Runs the operation; a failure is kept in getErrors() and reported through the page's error handler. */
    @Override
    public Object execute() {
        errors.clear();
        result = null;
        try {
            result = methodName.isEmpty() ? builtIn() : invokeMethod();
        } catch (Exception e) {
            Exception ex = e instanceof InvocationTargetException && e.getCause() instanceof Exception ?
                           (Exception)e.getCause() : e;
            errors.add(ex);
            container.reportException(ex);
        }
        return result;
    }

    /** A parameter's value: the one put in the params map, else its NamedData expression, converted to its type. */
    private Object param(String[] nd) {
        Object v = params.containsKey(nd[0]) ? params.get(nd[0]) : container.evaluate(nd[2]);
        return nd[1] == null ? v : TypeFactory.getInstance(DCBindingContainer.type(nd[1]), v);
    }

    private Object invokeMethod() throws Exception {
        Object target = target();
        for (Method m : target.getClass().getMethods()) {
            if (!m.getName().equals(methodName) || m.getParameterCount() != namedData.size())
                continue;
            Object[] args = new Object[namedData.size()];
            for (int i = 0; i < args.length; i++) {
                Object v = param(namedData.get(i));
                Class<?> t = m.getParameterTypes()[i];
                args[i] = t.isPrimitive() && v == null ? TypeFactory.getInstance(t, 0) : TypeFactory.getInstance(t, v);
            }
            return m.invoke(target, args);
        }
        throw new JboException("JBO-29000: Method " + methodName + " with " + namedData.size() + " parameters is not found on " +
                               target.getClass().getName());
    }

    /** data.<DataControl>.dataProvider[.Module...][.ViewObject] or bindings.<iterator>.currentRow.dataProvider. */
    private Object target() {
        String[] parts = instanceName.split("\\.");
        if ("bindings".equals(parts[0]))
            return container.findIteratorBinding(parts[1]).getCurrentRow();
        Object t = dataControl.getApplicationModule();
        for (int i = 3; i < parts.length; i++) {
            ApplicationModule am = (ApplicationModule)t;
            Object next = am.findApplicationModule(parts[i]);
            t = next != null ? next : am.findViewObject(parts[i]);
        }
        return t;
    }

    private Object builtIn() {
        DCIteratorBinding it = getDCIteratorBinding();
        ViewObject vo = it == null ? null : it.getViewObject();
        switch (action) {
        case "commitTransaction":
            dataControl.commitTransaction();
            return null;
        case "rollbackTransaction":
            dataControl.rollbackTransaction();
            return null;
        case "createRow":
        case "createInsertRow":
        case "createWithParams":
            Row row = vo.createRow();
            row.setNewRowState(Row.STATUS_INITIALIZED);
            vo.insertRow(row);
            vo.setCurrentRow(row);
            for (String[] nd : namedData)
                row.setAttribute(nd[0], param(nd));
            return row;
        case "removeCurrentRow":
            Row current = it.getCurrentRow();
            if (current != null)
                current.remove();
            return null;
        case "iteratorExecute":
            it.executeQuery();
            return null;
        case "executeWithParams":
            for (String[] nd : namedData)
                vo.setNamedWhereClauseParam(nd[0], param(nd));
            it.executeQuery();
            return null;
        case "setCurrentRowWithKey":
        case "setCurrentRowWithKeyValue":
            Object key = param(namedData.get(0));
            Row r = vo.getRow(action.endsWith("Value") ? new Key(new Object[] { key }) : Key.parseKeyString(key.toString()));
            if (r != null)
                vo.setCurrentRow(r);
            return r;
        case "first":
            return vo.first();
        case "last":
            return vo.last();
        case "next":
            it.getCurrentRow();
            return vo.next() != null ? vo.getCurrentRow() : vo.last();
        case "previous":
            it.getCurrentRow();
            return vo.previous() != null ? vo.getCurrentRow() : vo.first();
        default:
            throw new JboException("JBO-29000: Unknown operation " + action + " of " + getName());
        }
    }

    /** Navigation is enabled unless the current row is already at that end. */
    @Override
    public boolean isOperationEnabled() {
        // Every action other than the four navigation ones is always enabled in this stub, unlike
        // ADF, where Commit and Rollback stay disabled until the transaction has pending changes.
        if (!action.matches("first|previous|next|last"))
            return true;
        DCIteratorBinding it = getDCIteratorBinding();
        it.getCurrentRow();
        ViewObject vo = it.getViewObject();
        int i = vo.getCurrentRowIndex(), n = vo.getRowCount();
        return action.equals("first") || action.equals("previous") ? i > 0 : i >= 0 && i < n - 1;
    }
}
