/* Stand-in for Oracle ADF ADFContext: only the members this project calls (scopes, readable from the model layer). */
package oracle.adf.share;

import java.util.Collections;
import java.util.HashMap;
import java.util.Map;

import javax.faces.context.ExternalContext;
import javax.faces.context.FacesContext;

import oracle.adf.view.rich.context.AdfFacesContext;

public class ADFContext {
    private static final ADFContext DEFAULT =
        new ADFContext(Collections.synchronizedMap(new HashMap<String, Object>()),
                       Collections.synchronizedMap(new HashMap<String, Object>()));

    private final Map<String, Object> sessionScope;
    private final Map<String, Object> requestScope;

    private ADFContext(Map<String, Object> sessionScope, Map<String, Object> requestScope) {
        this.sessionScope = sessionScope;
        this.requestScope = requestScope;
    }

    public static ADFContext getCurrent() {
        FacesContext fctx = FacesContext.getCurrentInstance();
        ExternalContext ext = fctx == null ? null : fctx.getExternalContext();
        if (ext == null) {
            return DEFAULT;
        }
        return new ADFContext(ext.getSessionMap(), ext.getRequestMap());
    }

    public Map<String, Object> getSessionScope() {
        return sessionScope;
    }

    public Map<String, Object> getRequestScope() {
        return requestScope;
    }

    public Map<String, Object> getViewScope() {
        return AdfFacesContext.getCurrentInstance().getViewScope();
    }

    public Map<String, Object> getPageFlowScope() {
        return AdfFacesContext.getCurrentInstance().getPageFlowScope();
    }
}
