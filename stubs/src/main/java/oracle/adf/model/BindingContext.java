/* Stand-in for Oracle ADF Model oracle.adf.model.BindingContext: the data controls and page definitions of DataBindings.cpx, one per HTTP session. */
package oracle.adf.model;

import java.io.InputStream;
import java.util.AbstractMap;
import java.util.HashMap;
import java.util.LinkedHashMap;
import java.util.Map;
import java.util.Set;

import javax.faces.context.FacesContext;
import javax.xml.parsers.DocumentBuilderFactory;

import oracle.adf.model.binding.DCBindingContainer;
import oracle.adf.model.binding.DCDataControl;
import oracle.adf.model.binding.DCErrorHandlerImpl;
import oracle.jbo.JboException;

import org.w3c.dom.Element;
import org.w3c.dom.Node;

public class BindingContext extends AbstractMap<String, Object> {
    private static final String SESSION_KEY = "data";
    private static BindingContext standalone;

    private final Map<String, String> pageDefinitions = new HashMap<>();
    private final Map<String, String> pageMap = new HashMap<>();
    private final Map<String, DCDataControl> dataControls = new LinkedHashMap<>();
    private final Map<String, DCBindingContainer> containers = new HashMap<>();
    private DCErrorHandlerImpl errorHandler;
    private DCBindingContainer current;

    /** The session's context (kept in the session under "data"); outside a request, one context of its own. */
    public static BindingContext getCurrent() {
        FacesContext f = FacesContext.getCurrentInstance();
        if (f == null || f.getExternalContext() == null) {
            synchronized (BindingContext.class) {
                if (standalone == null)
                    standalone = new BindingContext();
                return standalone;
            }
        }
        Map<String, Object> session = f.getExternalContext().getSessionMap();
        BindingContext bc = (BindingContext)session.get(SESSION_KEY);
        if (bc == null) {
            bc = new BindingContext();
            session.put(SESSION_KEY, bc);
        }
        return bc;
    }

    /** Reads the registry named by META-INF/adfm.xml (DataBindings.cpx). */
    public BindingContext() {
        Element adfm = load("META-INF/adfm.xml");
        Element cpx = load(first(adfm, "DataBindingRegistry").getAttribute("path"));
        for (Element p : children(first(cpx, "pageDefinitionUsages"), "page"))
            pageDefinitions.put(p.getAttribute("id"), p.getAttribute("path"));
        for (Element p : children(first(cpx, "pageMap"), "page"))
            pageMap.put(p.getAttribute("path"), p.getAttribute("usageId"));
        // Only BC4JDataControl usages become data controls here, and every other usage kind under
        // dataControlUsages is skipped, whereas ADF also registers other data control usages
        // listed there, such as bean data controls.
        for (Element d : children(first(cpx, "dataControlUsages"), "BC4JDataControl")) {
            String id = d.getAttribute("id");
            dataControls.put(id, new DCDataControl(id, d.getAttribute("Package") + "." + id.replaceFirst("DataControl$", ""),
                                                   d.getAttribute("Configuration")));
        }
        try {
            String handler = cpx.getAttribute("ErrorHandlerClass");
            errorHandler = handler.isEmpty() ? new DCErrorHandlerImpl(true) :
                           (DCErrorHandlerImpl)Class.forName(handler, true, Thread.currentThread().getContextClassLoader())
                           .getDeclaredConstructor().newInstance();
        } catch (ReflectiveOperationException e) {
            throw new JboException("JBO-29000: Cannot create the error handler: " + e, e);
        }
    }

    public static Element load(String path) {
        try (InputStream in = Thread.currentThread().getContextClassLoader().getResourceAsStream(path)) {
            if (in == null)
                throw new JboException("JBO-25002: Definition " + path + " is not found.");
            return DocumentBuilderFactory.newInstance().newDocumentBuilder().parse(in).getDocumentElement();
        } catch (JboException e) {
            throw e;
        } catch (Exception e) {
            throw new JboException("JBO-26022: Could not load " + path + ": " + e.getMessage(), e);
        }
    }

    public static java.util.List<Element> children(Element e, String name) {
        java.util.List<Element> out = new java.util.ArrayList<>();
        if (e != null)
            for (Node n = e.getFirstChild(); n != null; n = n.getNextSibling())
                if (n instanceof Element && (name == null || name.equals(((Element)n).getTagName())))
                    out.add((Element)n);
        return out;
    }

    private static Element first(Element e, String name) {
        java.util.List<Element> l = children(e, name);
        return l.isEmpty() ? null : l.get(0);
    }

    public DCBindingContainer getCurrentBindingsEntry() {
        return current;
    }

    public void setCurrentBindingsEntry(DCBindingContainer container) {
        this.current = container;
    }

    /** A page's binding container, by usage id; a region path "page.rN.usageId" names the same page inside a region. */
    public DCBindingContainer findBindingContainer(String name) {
        String usageId = name.substring(name.lastIndexOf('.') + 1);
        String path = pageDefinitions.get(usageId);
        if (path == null)
            return null;
        return containers.computeIfAbsent(name, n -> new DCBindingContainer(this, n, usageId, load(path.replace('.', '/') + ".xml")));
    }

    /** The usage id of a page's page definition (the pageMap of DataBindings.cpx), or null for a page without one. */
    public String findBindingContainerIdByPath(String path) {
        return pageMap.get(path);
    }

    public DCDataControl findDataControl(String name) {
        return name == null ? dataControls.values().iterator().next() : dataControls.get(name);
    }

    public DCErrorHandlerImpl getErrorHandler() {
        return errorHandler;
    }

    /** Releases the application modules of this context. */
    public void release() {
        for (DCDataControl dc : dataControls.values())
            dc.release();
        containers.clear();
    }

    @Override
    public Object get(Object key) {
        if (dataControls.containsKey(key))
            return dataControls.get(key);
        return key instanceof String ? findBindingContainer((String)key) : null;
    }

    @Override
    public boolean containsKey(Object key) {
        return get(key) != null;
    }

    @Override
    public Set<Entry<String, Object>> entrySet() {
        Map<String, Object> m = new LinkedHashMap<>(dataControls);
        m.putAll(containers);
        return m.entrySet();
    }
}
