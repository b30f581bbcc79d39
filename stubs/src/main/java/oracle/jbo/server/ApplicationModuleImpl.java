/* Stand-in for Oracle ADF Business Components oracle.jbo.server.ApplicationModuleImpl: holds view object, view link and nested module instances over one transaction. */
package oracle.jbo.server;

import java.util.LinkedHashMap;
import java.util.Map;

import oracle.jbo.ApplicationModule;
import oracle.jbo.JboException;
import oracle.jbo.Transaction;
import oracle.jbo.ViewObject;

import org.w3c.dom.Element;

public class ApplicationModuleImpl implements ApplicationModule {
    private String name;
    private ApplicationModuleDefImpl def;
    private DBTransactionImpl txn;
    private final Map<String, ViewObjectImpl> viewObjects = new LinkedHashMap<>();
    private final Map<String, ApplicationModuleImpl> nested = new LinkedHashMap<>();
    private final Map<String, ViewLinkImpl> viewLinks = new LinkedHashMap<>();

    /** Creates the module of this definition, its view objects and nested modules, then wires its view links. */
    public static ApplicationModuleImpl create(String defFullName, String name, DBTransactionImpl txn) {
        ApplicationModuleDefImpl def = ApplicationModuleDefImpl.load(defFullName);
        ApplicationModuleImpl am = Xml.create(Xml.attr(def.xml, "ComponentClass"), ApplicationModuleImpl.class);
        am.name = name;
        am.def = def;
        am.txn = txn;
        if (txn.root == null)
            txn.root = am;
        for (Element u : Xml.children(def.xml, "ViewUsage")) {
            ViewObjectImpl vo = ViewObjectImpl.create(ViewDefImpl.findDefObject(u.getAttribute("ViewObjectName")),
                                                      u.getAttribute("Name"), am, txn);
            for (Element c : Xml.children(u, "ViewCriteriaUsage"))
                vo.applyViewCriteria(vo.getViewCriteria(c.getAttribute("Name")));
            am.viewObjects.put(u.getAttribute("Name"), vo);
        }
        for (Element u : Xml.children(def.xml, "AppModuleUsage"))
            am.nested.put(u.getAttribute("Name"), create(u.getAttribute("FullName"), u.getAttribute("Name"), txn));
        for (Element u : Xml.children(def.xml, "ViewLinkUsage")) {
            ViewLinkImpl.Def link = ViewLinkImpl.Def.load(u.getAttribute("ViewLinkObjectName"));
            ViewObjectImpl src = am.usage(u.getAttribute("SrcViewUsageName"));
            ViewObjectImpl dst = am.usage(u.getAttribute("DstViewUsageName"));
            dst.setMaster(src, link.srcAttrs, link.dstAttrs);
            am.viewLinks.put(u.getAttribute("Name"), new ViewLinkImpl(u.getAttribute("Name"), src));
        }
        return am;
    }

    /** A view usage named by its full path (Module.Usage) or plain name. */
    private ViewObjectImpl usage(String path) {
        String[] parts = path.split("\\.");
        String vo = parts[parts.length - 1];
        if (viewObjects.containsKey(vo))
            return viewObjects.get(vo);
        for (ApplicationModuleImpl am : nested.values())
            if (am.viewObjects.containsKey(vo))
                return am.viewObjects.get(vo);
        throw new JboException("JBO-25002: View usage " + path + " is not found in " + def.getName());
    }

    @Override
    public String getName() {
        return name;
    }

    public ApplicationModuleDefImpl getDef() {
        return def;
    }

    @Override
    public ViewObject findViewObject(String name) {
        int dot = name.indexOf('.');
        if (dot > 0) {
            ApplicationModuleImpl am = nested.get(name.substring(0, dot));
            return am == null ? null : am.findViewObject(name.substring(dot + 1));
        }
        return viewObjects.get(name);
    }

    @Override
    public ApplicationModule findApplicationModule(String name) {
        return nested.get(name);
    }

    public ViewLinkImpl findViewLink(String name) {
        return viewLinks.get(name);
    }

    public ViewObject[] getViewObjects() {
        return viewObjects.values().toArray(new ViewObject[0]);
    }

    @Override
    public Transaction getTransaction() {
        return txn;
    }

    public DBTransaction getDBTransaction() {
        return txn;
    }

    public ApplicationModule getRootApplicationModule() {
        return txn.root;
    }

    /** Releases a root module: its transaction is rolled back and its connection closed. */
    public void remove() {
        // Only a root module's remove does anything in this stub. A nested module's remove is
        // ignored, unlike ADF, where a nested module is removed from its parent.
        if (txn.root == this)
            txn.close();
    }

    public void afterCommit(TransactionEvent event) {
    }

    void afterCommitAll(TransactionEvent event) {
        afterCommit(event);
        for (ApplicationModuleImpl am : nested.values())
            am.afterCommitAll(event);
    }
}
