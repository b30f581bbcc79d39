/* Stand-in for Oracle ADF Faces AdfFacesContext: only the members this project calls, plus a readable list of what a page would show. */
package oracle.adf.view.rich.context;

import java.util.ArrayList;
import java.util.Collections;
import java.util.HashMap;
import java.util.List;
import java.util.Map;

import javax.faces.component.UIComponent;
import javax.faces.context.ExternalContext;
import javax.faces.context.FacesContext;

public class AdfFacesContext {
    private static final String INSTANCE_KEY = AdfFacesContext.class.getName();
    private static final String PAGE_FLOW_SCOPE_KEY = "oracle.adf.view.rich.pageFlowScope";
    private static final String VIEW_SCOPE_KEY = "oracle.adf.view.rich.viewScope";
    private static final AdfFacesContext DEFAULT = new AdfFacesContext();

    private final List<String> events = Collections.synchronizedList(new ArrayList<String>());
    private final Map<String, Object> pageFlowScope = Collections.synchronizedMap(new HashMap<String, Object>());
    private final Map<String, Object> viewScope = Collections.synchronizedMap(new HashMap<String, Object>());
    private boolean postback;

    public static AdfFacesContext getCurrentInstance() {
        FacesContext fctx = FacesContext.getCurrentInstance();
        if (fctx == null) {
            return DEFAULT;
        }
        Map<Object, Object> attrs;
        try {
            attrs = fctx.getAttributes();
        } catch (UnsupportedOperationException e) {
            @SuppressWarnings({ "unchecked", "rawtypes" })
            Map<Object, Object> requestMap = (Map) fctx.getExternalContext().getRequestMap();
            attrs = requestMap;
        }
        AdfFacesContext ctx = (AdfFacesContext) attrs.get(INSTANCE_KEY);
        if (ctx == null) {
            ctx = new AdfFacesContext();
            attrs.put(INSTANCE_KEY, ctx);
        }
        return ctx;
    }

    /**
     * Page-flow and view scope are each one map per session in this stub, shared by every view and
     * flow, unlike ADF Faces, which keeps one per page flow and one per view.
     */
    public Map<String, Object> getPageFlowScope() {
        return sessionScoped(PAGE_FLOW_SCOPE_KEY, pageFlowScope);
    }

    public Map<String, Object> getViewScope() {
        return sessionScoped(VIEW_SCOPE_KEY, viewScope);
    }

    @SuppressWarnings("unchecked")
    private Map<String, Object> sessionScoped(String key, Map<String, Object> fallback) {
        FacesContext fctx = FacesContext.getCurrentInstance();
        ExternalContext ext = fctx == null ? null : fctx.getExternalContext();
        if (this == DEFAULT || ext == null) {
            return fallback;
        }
        Map<String, Object> session = ext.getSessionMap();
        Map<String, Object> scope = (Map<String, Object>) session.get(key);
        if (scope == null) {
            scope = Collections.synchronizedMap(new HashMap<String, Object>());
            session.put(key, scope);
        }
        return scope;
    }

    /**
     * This stub only records a line of text in events, whereas ADF Faces queues the component for
     * partial page rendering.
     */
    public void addPartialTarget(UIComponent component) {
        if (component != null) {
            events.add("partial target " + describe(component));
        }
    }

    /**
     * A flag in this stub, false until setPostback, unlike ADF Faces, which reads it from the
     * request.
     */
    public boolean isPostback() {
        return postback;
    }

    public void setPostback(boolean postback) {
        this.postback = postback;
    }

    public List<String> getEvents() {
        return events;
    }

    public static String describe(UIComponent component) {
        String id = component.getId();
        return id != null ? id : component.getClass().getSimpleName();
    }
}
