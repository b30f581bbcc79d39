/* Stand-in for Oracle ADF Business Components oracle.jbo.client.remote.RowImpl: a client-side row proxy over a server row; its module proxy calls the row's exported methods. */
package oracle.jbo.client.remote;

import java.lang.reflect.InvocationTargetException;

import oracle.jbo.JboException;
import oracle.jbo.Key;
import oracle.jbo.Row;

/**
 * Every Row call forwards to the row given to setServerRow; the proxy ignores its row argument,
 * reflectively calls the named public method, and wraps failures in JboException.
 */
public class RowImpl implements Row {
    private Row serverRow;

    public void setServerRow(Row serverRow) {
        this.serverRow = serverRow;
    }

    public Object getAttribute(int index) {
        return serverRow.getAttribute(index);
    }

    public Object getAttribute(String name) {
        return serverRow.getAttribute(name);
    }

    public void setAttribute(int index, Object value) {
        serverRow.setAttribute(index, value);
    }

    public void setAttribute(String name, Object value) {
        serverRow.setAttribute(name, value);
    }

    public String[] getAttributeNames() {
        return serverRow.getAttributeNames();
    }

    public Key getKey() {
        return serverRow.getKey();
    }

    public void refresh(int flags) {
        serverRow.refresh(flags);
    }

    public void remove() {
        serverRow.remove();
    }

    public void setNewRowState(byte state) {
        serverRow.setNewRowState(state);
    }

    public ApplicationModuleProxy getApplicationModuleProxy() {
        return new ApplicationModuleProxy();
    }

    public class ApplicationModuleProxy {
        public Object riInvokeExportedMethod(Object row, String method, Class[] types, Object[] args) {
            try {
                return serverRow.getClass().getMethod(method, types == null ? new Class[0] : types)
                    .invoke(serverRow, args == null ? new Object[0] : args);
            } catch (InvocationTargetException e) {
                throw new JboException(e.getCause());
            } catch (ReflectiveOperationException e) {
                throw new JboException(e);
            }
        }
    }
}
