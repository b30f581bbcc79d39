/*
 * Runs the Checkpoint web module without a server by driving the JSF lifecycle itself on MyFaces
 * test contexts. Each page request builds a fresh FacesContext on the one shared session, places
 * the page's components from views.properties in a new view root, binds the components of beans
 * already in a scope, and walks the JSF phases in order. The line's clauses are dispatched by
 * phase: component and set in Update Model Values, action, listener and download in Invoke
 * Application, and print in Render Response. The configured phase listeners and the page's
 * beforePhase method run around them. EL goes through one CompositeELResolver whose first member,
 * ScopeResolver, finds scopes, ADF objects, bundles and managed beans, creating beans on first
 * use. The current page lives in the page field and in ADF's BindingContext, both of which
 * follow() switches after a navigating outcome.
 */
package com.jallaza.checkpoint.example;

import java.beans.PropertyDescriptor;
import java.io.BufferedReader;
import java.io.ByteArrayOutputStream;
import java.io.FileReader;
import java.io.InputStream;
import java.io.InputStreamReader;
import java.io.OutputStream;
import java.io.Reader;
import java.lang.reflect.Method;
import java.util.ArrayList;
import java.util.HashMap;
import java.util.Iterator;
import java.util.LinkedHashMap;
import java.util.List;
import java.util.Locale;
import java.util.Map;
import java.util.Properties;
import java.util.ResourceBundle;

import javax.el.ArrayELResolver;
import javax.el.BeanELResolver;
import javax.el.CompositeELResolver;
import javax.el.ELContext;
import javax.el.ELResolver;
import javax.el.ExpressionFactory;
import javax.el.FunctionMapper;
import javax.el.ListELResolver;
import javax.el.MapELResolver;
import javax.el.ResourceBundleELResolver;
import javax.el.VariableMapper;
import javax.faces.FactoryFinder;
import javax.faces.application.FacesMessage;
import javax.faces.component.ActionSource2;
import javax.faces.component.UIComponent;
import javax.faces.component.UIViewRoot;
import javax.faces.context.FacesContext;
import javax.faces.event.ActionEvent;
import javax.faces.event.FacesEvent;
import javax.faces.event.PhaseEvent;
import javax.faces.event.PhaseId;
import javax.faces.event.PhaseListener;
import javax.faces.event.ValueChangeEvent;
import javax.faces.render.RenderKitFactory;
import javax.servlet.http.HttpServlet;

import oracle.adf.model.BindingContext;
import oracle.adf.model.RegionBinding;
import oracle.adf.model.binding.DCBindingContainer;
import oracle.adf.view.rich.context.AdfFacesContext;
import oracle.adf.view.rich.datatransfer.Transferable;
import oracle.adf.view.rich.event.DialogEvent;
import oracle.adf.view.rich.event.DropEvent;
import oracle.adf.view.rich.event.PopupCanceledEvent;
import oracle.adf.view.rich.event.PopupFetchEvent;
import oracle.adf.view.rich.event.QueryEvent;
import oracle.adf.view.rich.model.AttributeCriterion;
import oracle.adf.view.rich.model.Criterion;
import oracle.adf.view.rich.model.QueryDescriptor;
import oracle.adf.view.rich.render.ClientEvent;
import oracle.jbo.Key;
import oracle.jbo.domain.TypeFactory;
import oracle.jbo.uicli.binding.JUCtrlSearchBinding;

import org.apache.myfaces.test.mock.MockApplication22;
import org.apache.myfaces.test.mock.MockExternalContext22;
import org.apache.myfaces.test.mock.MockFacesContext22;
import org.apache.myfaces.test.mock.MockHttpServletRequest;
import org.apache.myfaces.test.mock.MockHttpServletResponse;
import org.apache.myfaces.test.mock.MockHttpSession;
import org.apache.myfaces.test.mock.MockRenderKit;
import org.apache.myfaces.test.mock.MockServletConfig;
import org.apache.myfaces.test.mock.MockServletContext;
import org.apache.myfaces.test.mock.MockServletOutputStream;
import org.apache.myfaces.trinidad.event.DisclosureEvent;
import org.apache.myfaces.trinidad.event.SelectionEvent;
import org.apache.myfaces.trinidad.model.RowKeySetImpl;
import org.apache.myfaces.trinidad.render.ExtendedRenderKitService;
import org.apache.myfaces.trinidad.util.Service;

import org.w3c.dom.Element;

/**
 * The start of Checkpoint: plays the part of WebLogic, ADF Faces and the browser. It reads the bean registrations and
 * the phase listener from faces-config.xml / adfc-config.xml, keeps one HTTP session, and runs page requests, one per
 * line ("clause; clause; ..."): page, param, component, set, action, listener, download, print. An action's outcome leads to
 * the page adfc-config.xml's control flow names, as ADF's controller does. After each request it prints the outcome, the
 * page it led to, the messages, what the page would show (popups, partial targets, scripts, tabs) and the printed values.
 * A line "get <servlet class> name=value ..." is a browser GET of a servlet in the same session, as a servlet container runs it.
 * In views.properties, "beforePhase=#{...}" among a page's components is the page's f:view beforePhase method.
 */
public class CheckpointHost {
    /**
     * One servlet context and one session serve every line of this host, so session-scoped beans
     * and the session's "data" attribute persist from line to line.
     */
    private final MockServletContext servletContext = new MockServletContext();
    private final MockHttpSession session = new MockHttpSession(servletContext);
    /**
     * Managed bean name to {class, scope}; adfc-config.xml is read second, so its entry replaces a
     * faces-config.xml bean of the same name.
     */
    private final Map<String, String[]> beans = new HashMap<>();
    /**
     * Bundle var to base name, consulted when an EL name matches a var.
     */
    private final Map<String, String> bundles = new HashMap<>();
    private final List<PhaseListener> listeners = new ArrayList<>();
    /**
     * Page key (the text after the last dot of page) to comma-separated component specs,
     * optionally including beforePhase=#{...}.
     */
    private final Properties views = new Properties();
    /**
     * Kept for follow(), which searches its control flow rules and views on every navigation.
     */
    private final Element adfc = BindingContext.load("META-INF/adfc-config.xml");
    /**
     * The application returns this host's resolver, so expressions created through Application see
     * the same names. resolver is read at call time, which is why it works although it is declared
     * after this field.
     */
    private final MockApplication22 application = new MockApplication22() {
        @Override
        public ELResolver getELResolver() {
            return resolver;
        }
    };
    private final CompositeELResolver resolver = new CompositeELResolver();
    private final ScopeResolver scopes = new ScopeResolver();
    /**
     * Usage id or view id of the current page, set by a page clause or by follow() and kept for
     * later lines that give no page clause.
     */
    private String page;
    /**
     * Bytes of the last download or servlet response, read through body().
     */
    private byte[] body;

    public CheckpointHost() throws Exception {
        // The factory classes must be registered before FactoryFinder.getFactory is first asked
        // for them.
        FactoryFinder.setFactory(FactoryFinder.RENDER_KIT_FACTORY, "org.apache.myfaces.test.mock.MockRenderKitFactory");
        FactoryFinder.setFactory(FactoryFinder.APPLICATION_FACTORY, "org.apache.myfaces.test.mock.MockApplicationFactory");
        try {
            ((RenderKitFactory)FactoryFinder.getFactory(FactoryFinder.RENDER_KIT_FACTORY))
                .addRenderKit(RenderKitFactory.HTML_BASIC_RENDER_KIT, new ScriptRenderKit());
        } catch (IllegalArgumentException alreadyThere) {
            // a host before this one in the same JVM registered it
        }
        application.setExpressionFactory(ExpressionFactory.newInstance());
        // Order matters: CompositeELResolver asks its resolvers in the order added and stops at
        // the first that marks the property resolved. ScopeResolver therefore answers every
        // base-less name, and the later resolvers handle properties of a base.
        resolver.add(scopes);
        resolver.add(new ResourceBundleELResolver());
        resolver.add(new MapELResolver());
        resolver.add(new ListELResolver());
        resolver.add(new ArrayELResolver());
        resolver.add(new BeanELResolver());
        for (String file : new String[] { "META-INF/faces-config.xml", "META-INF/adfc-config.xml" }) {
            Element root = BindingContext.load(file);
            for (Element b : BindingContext.children(root, "managed-bean"))
                beans.put(text(b, "managed-bean-name"), new String[] { text(b, "managed-bean-class"), text(b, "managed-bean-scope") });
            for (Element app : BindingContext.children(root, "application"))
                for (Element rb : BindingContext.children(app, "resource-bundle"))
                    bundles.put(text(rb, "var"), text(rb, "base-name"));
            for (Element lc : BindingContext.children(root, "lifecycle"))
                for (Element pl : BindingContext.children(lc, "phase-listener"))
                    listeners.add((PhaseListener)Class.forName(pl.getTextContent().trim()).getDeclaredConstructor().newInstance());
        }
        // views.properties must sit at the class path root, because Properties.load throws on the
        // null stream getResourceAsStream gives for a missing file.
        try (InputStream in = getClass().getResourceAsStream("/views.properties")) {
            views.load(in);
        }
    }

    /**
     * Trimmed text of the first child element of that name, or null when there is none, such as a
     * managed bean declared without a scope.
     */
    private static String text(Element e, String child) {
        List<Element> c = BindingContext.children(e, child);
        return c.isEmpty() ? null : c.get(0).getTextContent().trim();
    }

    public static void main(String[] args) throws Exception {
        CheckpointHost host = new CheckpointHost();
        try (Reader r = args.length > 0 ? new FileReader(args[0]) : new InputStreamReader(System.in);
             BufferedReader in = new BufferedReader(r)) {
            // Blank lines and lines starting with # are skipped. The script file is the first
            // argument, or standard input when there is none.
            for (String line; (line = in.readLine()) != null; )
                if (!line.isBlank() && !line.startsWith("#"))
                    System.out.print(host.request(line));
        } finally {
            // Runs even when reading the input fails, so the session's application modules are
            // released.
            host.close();
        }
    }

    /** Ends the session: its application modules are released. */
    public void close() {
        // Nothing is released when the session has no "data" attribute.
        BindingContext bc = (BindingContext)session.getAttribute("data");
        if (bc != null)
            bc.release();
    }

    /** The bytes of the last download or servlet response. */
    public byte[] body() {
        return body;
    }

    /** Runs one request and returns what the page would show. */
    public String request(String line) {
        StringBuilder out = new StringBuilder("> ").append(line).append('\n');
        // A get line bypasses JSF entirely: no view root, phases, messages or shows lines.
        if (line.startsWith("get "))
            return out.append(get(line.substring(4).trim().split("\\s+"))).toString();
        MockHttpServletRequest req = new MockHttpServletRequest(session);
        req.setServletContext(servletContext);
        req.setContextPath("/checkpoint");
        List<String[]> clauses = new ArrayList<>();
        boolean postback = false;
        // For example, "page x.y.empPageDef; set Name=Ann; action #{b.save}" sets page at once and
        // keeps the set and action clauses for their phases. A set, action or listener clause
        // makes the request a postback.
        for (String c : line.split(";")) {
            String[] kv = c.trim().split("\\s+", 2);
            if (kv[0].isEmpty())
                continue;
            if (kv[0].equals("page"))
                page = kv[1].trim();
            else if (kv[0].equals("param"))
                req.addParameter(kv[1].substring(0, kv[1].indexOf('=')).trim(), kv[1].substring(kv[1].indexOf('=') + 1).trim());
            else
                clauses.add(kv);
            postback |= kv[0].matches("set|action|listener");
        }
        MockFacesContext22 ctx =
            new MockFacesContext22(new MockExternalContext22(servletContext, req, new MockHttpServletResponse()));
        ctx.setApplication(application);
        // No EL functions or variables are mapped, so expressions can use neither.
        ctx.setELContext(new ELContext() {
            public ELResolver getELResolver() {
                return resolver;
            }

            public FunctionMapper getFunctionMapper() {
                return null;
            }

            public VariableMapper getVariableMapper() {
                return null;
            }
        });
        try {
            UIViewRoot root = new UIViewRoot();
            root.setViewId("/" + page);
            root.setRenderKitId(RenderKitFactory.HTML_BASIC_RENDER_KIT);
            // The locale stored on the session's userInfo bean picks the view locale and so the
            // bundle language; without one the view is English.
            Object locale = eval("#{sessionScope.userInfo.locale}");
            root.setLocale(new Locale(locale == null ? "en" : locale.toString()));
            ctx.setViewRoot(root);
            // Set before any phase, so beforePhase methods, listeners and beans of this request
            // all see whether the line submits anything.
            AdfFacesContext.getCurrentInstance().setPostback(postback);
            String beforePhase = null;
            // The key is the text after the last dot: "x.y.empPageDef" looks up "empPageDef", and
            // a page without dots is looked up whole. The components exist before any bean is
            // bound.
            for (String v : views.getProperty(page.substring(page.lastIndexOf('.') + 1), "").split(","))
                if (v.trim().startsWith("beforePhase="))
                    beforePhase = v.trim().substring(12);
                else if (!v.isBlank())
                    component(v.trim());
            // Runs after the page components exist, so a bean already in a scope takes this view's
            // component of the same id.
            scopes.bindAll(ctx);
            // Makes the page's bindings current and prepares its model before any phase; null when
            // the page has no page definition.
            DCBindingContainer bindings = open();
            Object outcome = null;
            String landed = null;
            List<String> prints = new ArrayList<>();
            // PhaseId.VALUES lists ANY_PHASE first, which is skipped, then the six phases in
            // lifecycle order.
            for (PhaseId phase : PhaseId.VALUES) {
                // responseComplete ends every remaining phase, while renderResponse set earlier
                // skips only Invoke Application, so the page still renders.
                if (phase == PhaseId.ANY_PHASE || ctx.getResponseComplete() ||
                    phase == PhaseId.INVOKE_APPLICATION && ctx.getRenderResponse())
                    continue;
                // getMaximumSeverity is null when there are no messages, so equals is then false
                // and the phase runs.
                if (phase == PhaseId.INVOKE_APPLICATION && FacesMessage.SEVERITY_ERROR.equals(ctx.getMaximumSeverity()))
                    continue; // a form value the model refused: JSF renders the page again without the action
                // The page's beforePhase runs before the phase listeners in every phase except
                // Restore View, with a fresh PhaseEvent for each call.
                if (beforePhase != null && phase != PhaseId.RESTORE_VIEW)
                    invoke(beforePhase, new Class[] { PhaseEvent.class }, new PhaseEvent(ctx, phase, new DummyLifecycle()));
                for (PhaseListener l : listeners)
                    if (l.getPhaseId() == PhaseId.ANY_PHASE || l.getPhaseId() == phase)
                        l.beforePhase(new PhaseEvent(ctx, phase, new DummyLifecycle()));
                // Clauses run in line order within their phase, so an action sees every set of the
                // same line and two sets apply in the order written.
                for (String[] c : clauses) {
                    if (phase == PhaseId.UPDATE_MODEL_VALUES && c[0].equals("component"))
                        component(c[1]);
                    else if (phase == PhaseId.UPDATE_MODEL_VALUES && c[0].equals("set"))
                        set(c[1]);
                    else if (phase == PhaseId.INVOKE_APPLICATION && c[0].equals("action"))
                        outcome = invoke(c[1].trim(), new Class[0]);
                    else if (phase == PhaseId.INVOKE_APPLICATION && c[0].equals("listener"))
                        listener(c[1]);
                    else if (phase == PhaseId.INVOKE_APPLICATION && c[0].equals("download"))
                        out.append("download: ").append(download(c[1].trim())).append(" bytes\n");
                    else if (phase == PhaseId.RENDER_RESPONSE && c[0].equals("print"))
                        prints.add(c[1].trim() + " = " + eval(c[1].trim()));
                }
                // Runs after all set and component clauses, so model validation sees the whole
                // submitted form; it runs only on a postback of a page with bindings.
                if (phase == PhaseId.UPDATE_MODEL_VALUES && postback && bindings != null)
                    bindings.validateRegion(); // ADF's validate model updates
                // Runs after the action and listener clauses, so events they queued are broadcast
                // in this same phase.
                if (phase == PhaseId.INVOKE_APPLICATION)
                    root.processApplication(ctx); // the events the application queued
                // Only a String outcome is followed. Once follow() lands, the bindings and the
                // beforePhase method switch to the new page, so Render Response and the prints
                // work on it.
                if (phase == PhaseId.INVOKE_APPLICATION && outcome instanceof String && (landed = follow((String)outcome)) != null) {
                    bindings = BindingContext.getCurrent().getCurrentBindingsEntry();
                    String v = views.getProperty(page.substring(page.lastIndexOf('.') + 1), ""); // the new page's own beforePhase
                    // For example, "a:RichInputText, beforePhase=#{b.init}, c:RichTable" yields
                    // #{b.init}; a page without the key leaves no beforePhase method.
                    beforePhase = v.contains("beforePhase=") ? v.replaceAll(".*beforePhase=([^,]*).*", "$1").trim() : null;
                }
                // Render-model refresh happens after any navigation, so it refreshes the page the
                // browser would show.
                if (phase == PhaseId.RENDER_RESPONSE && bindings != null)
                    bindings.refreshRegion(RegionBinding.RENDER_MODEL);
                for (PhaseListener l : listeners)
                    if (l.getPhaseId() == PhaseId.ANY_PHASE || l.getPhaseId() == phase)
                        l.afterPhase(new PhaseEvent(ctx, phase, new DummyLifecycle()));
            }
            if (outcome != null)
                out.append("outcome: ").append(outcome).append('\n');
            if (landed != null)
                out.append("page: ").append(landed).append('\n');
            for (Iterator<FacesMessage> it = ctx.getMessages(); it.hasNext(); ) {
                FacesMessage m = it.next();
                // A Severity's text ends with its ordinal, such as "ERROR 2"; the regex strips it
                // to "ERROR".
                out.append("message ").append(String.valueOf(m.getSeverity()).replaceAll(" \\d+$", "")).append(": ").append(m.getSummary()).append('\n');
            }
            // Events recorded for the response: popups, partial targets, tabs and the scripts
            // ScriptRenderKit records.
            for (String e : AdfFacesContext.getCurrentInstance().getEvents())
                out.append("shows: ").append(e).append('\n');
            for (String p : prints)
                out.append("print ").append(p).append('\n');
        } catch (RuntimeException e) {
            // Walks to the innermost cause, the exception EL and ADF wrapped, stopping at a
            // self-referencing cause. The output so far is kept, and main goes on with the next
            // line.
            Throwable t = e;
            while (t.getCause() != null && t.getCause() != t)
                t = t.getCause();
            out.append("error: ").append(t).append('\n');
        } finally {
            // Released in every case, so the next line starts from a fresh context while the
            // session keeps what beans stored.
            ctx.release();
        }
        return out.toString();
    }

    /**
     * The control flow of adfc-config.xml: the case of the outcome leads to a view, whose input page parameters are handed
     * on; the view's page definition (by DataBindings.cpx's pageMap) becomes the page, prepared as a new page, not a postback.
     * Returns the page landed on (its usage id, or the view id of a page without bindings), or null without a case.
     */
    private String follow(String outcome) {
        // Only rules whose from-activity-id is the wildcard are searched, and the first case
        // matching the outcome whose to-activity-id names a view wins; a case without such a view
        // is passed over.
        for (Element rule : BindingContext.children(adfc, "control-flow-rule"))
            for (Element c : BindingContext.children(rule, "control-flow-case"))
                if ("*".equals(text(rule, "from-activity-id")) && outcome.equals(text(c, "from-outcome")))
                    for (Element view : BindingContext.children(adfc, "view"))
                        if (view.getAttribute("id").equals(text(c, "to-activity-id"))) {
                            for (Element p : BindingContext.children(view, "input-page-parameter"))
                                set(text(p, "to-value") + "=" + text(p, "from-value"));
                            // The view's page path maps to a binding container usage id; without a
                            // page definition the view id itself becomes the page.
                            String usage = BindingContext.getCurrent().findBindingContainerIdByPath(text(view, "page"));
                            page = usage != null ? usage : view.getAttribute("id");
                            FacesContext.getCurrentInstance().getViewRoot().setViewId("/" + page);
                            // Cleared before open(), so the landing page is prepared as a first
                            // visit.
                            AdfFacesContext.getCurrentInstance().setPostback(false);
                            open();
                            return page;
                        }
        return null;
    }

    /** The page's bindings become the current ones, their model prepared; null for a page without a page definition. */
    private DCBindingContainer open() {
        BindingContext bc = BindingContext.getCurrent();
        // Null for a page without a definition, and that null becomes the current entry.
        DCBindingContainer bindings = bc.findBindingContainer(page);
        bc.setCurrentBindingsEntry(bindings);
        if (bindings != null)
            bindings.refreshRegion(RegionBinding.PREPARE_MODEL);
        return bindings;
    }

    /** An af:fileDownloadActionListener: the method writes the file to the response. */
    private int download(String el) {
        ByteArrayOutputStream file = new ByteArrayOutputStream();
        // The method must take (FacesContext, OutputStream), as af:fileDownloadActionListener
        // methods do; what it writes replaces body.
        invoke(el, new Class[] { FacesContext.class, OutputStream.class }, FacesContext.getCurrentInstance(), file);
        body = file.toByteArray();
        return body.length;
    }

    /**
     * p[0] is the servlet class and the rest are name=value parameters split at the first =. A new
     * servlet is created and initialised for every get line while sharing the page requests'
     * session.
     */
    private String get(String[] p) {
        MockHttpServletRequest req = new MockHttpServletRequest(session);
        req.setServletContext(servletContext);
        req.setMethod("GET");
        for (int i = 1; i < p.length; i++)
            req.addParameter(p[i].substring(0, p[i].indexOf('=')), p[i].substring(p[i].indexOf('=') + 1));
        MockHttpServletResponse resp = new MockHttpServletResponse();
        ByteArrayOutputStream content = new ByteArrayOutputStream();
        resp.setOutputStream(new MockServletOutputStream(content));
        try {
            HttpServlet servlet = (HttpServlet)Class.forName(p[0]).getDeclaredConstructor().newInstance();
            servlet.init(new MockServletConfig(servletContext));
            servlet.service(req, resp);
        } catch (Exception e) {
            // Any failure to load, initialise or run the servlet gives one error line and leaves
            // body as it was.
            return "error: " + e + "\n";
        }
        body = content.toByteArray();
        // Reported as a line such as "status 200, application/pdf, 5120 bytes".
        return "status " + resp.getStatus() + ", " + resp.getContentType() + ", " + body.length + " bytes\n";
    }

    private Object eval(String el) {
        FacesContext f = FacesContext.getCurrentInstance();
        // Needs the current request's FacesContext, so it works only while a page request runs.
        return application.getExpressionFactory().createValueExpression(f.getELContext(), el, Object.class)
            .getValue(f.getELContext());
    }

    /** "target=value": target is an EL expression or a binding name; value is text, null, or an EL expression. */
    private void set(String clause) {
        // Splits at the first "}=" when there is one, else at the first =. So "#{viewScope.a}=5"
        // gives target "#{viewScope.a}" and value "5", and "Name=Ann" writes "Ann" to
        // #{bindings.Name.inputValue}.
        int eq = clause.indexOf("}=") > 0 ? clause.indexOf("}=") + 1 : clause.indexOf('=');
        String target = clause.substring(0, eq).trim(), value = clause.substring(eq + 1).trim();
        if (!target.startsWith("#{"))
            target = "#{bindings." + target + ".inputValue}";
        FacesContext f = FacesContext.getCurrentInstance();
        // The text null sets null, and a value starting with #{ is evaluated first, so one EL
        // value can be copied into another.
        Object v = "null".equals(value) ? null : value.startsWith("#{") ? eval(value) : value;
        javax.el.ValueExpression ve = application.getExpressionFactory().createValueExpression(f.getELContext(), target, Object.class);
        if (v instanceof String && ve.getType(f.getELContext()) == Number.class)
            v = new java.math.BigDecimal((String)v); // EL has no coercion to the abstract Number (e.g. #{userInfo.userId})
        ve.setValue(f.getELContext(), v);
    }

    private Object invoke(String el, Class[] types, Object... args) {
        FacesContext f = FacesContext.getCurrentInstance();
        // types must match the target method's parameters; args are passed through as given.
        return application.getExpressionFactory().createMethodExpression(f.getELContext(), el, Object.class, types)
            .invoke(f.getELContext(), args);
    }

    /** "#{bean.method} EventType args": the event a component would send to the listener. */
    private void listener(String clause) {
        // Words: method, event type, source id, then event arguments. Without a source id, or when
        // the view has no component of that id, a new RichCommandButton (id "source" when no id is
        // given) becomes the source.
        String[] p = clause.trim().split("\\s+");
        UIComponent src = p.length > 2 ? find(p[2]) : null;
        if (src == null)
            src = component((p.length > 2 ? p[2] : "source") + ":RichCommandButton");
        FacesEvent event;
        switch (p[1]) {
        case "ActionEvent":
            event = new ActionEvent(src);
            break;
        case "ValueChangeEvent":
            event = new ValueChangeEvent(src, p.length > 3 ? value(p[3]) : null, p.length > 4 ? value(p[4]) : null);
            break;
        case "DialogEvent":
            // The last word names the outcome constant, such as ok or cancel.
            event = new DialogEvent(src, DialogEvent.Outcome.valueOf(p[p.length - 1]));
            break;
        case "PopupFetchEvent":
            event = new PopupFetchEvent(src);
            break;
        case "PopupCanceledEvent":
            event = new PopupCanceledEvent(src);
            break;
        case "ClientEvent":
            event = new ClientEvent(src, "click", new HashMap<>());
            break;
        case "DisclosureEvent":
            // A missing fourth word means not disclosed.
            event = new DisclosureEvent(src, p.length > 3 && Boolean.parseBoolean(p[3]));
            break;
        case "DropEvent":
            // Needs a fourth word as the transferred value.
            event = new DropEvent(src, new Transferable(value(p[3])));
            break;
        case "SelectionEvent":
            RowKeySetImpl added = new RowKeySetImpl();
            List<Key> path = new ArrayList<>();
            // Each comma-separated word becomes a one-value Key, and together they form one
            // row-key path added to the selection, with nothing removed. For example, "10,3" gives
            // the path [Key(10), Key(3)].
            for (String k : p[3].split(","))
                path.add(new Key(new Object[] { k }));
            added.add(path);
            event = new SelectionEvent(src, new RowKeySetImpl(), added);
            break;
        case "QueryEvent":
            // Here p[2] is the search binding's name. Each later word attr=v1,v2 writes values
            // into that attribute's criterion slot by slot, converted to the attribute's Java
            // type; for example, DeptId=10 sets slot 0 to 10, and null clears a slot.
            JUCtrlSearchBinding search = (JUCtrlSearchBinding)eval("#{bindings." + p[2] + "}");
            QueryDescriptor qd = search.getQueryDescriptor();
            for (int i = 3; i < p.length; i++) {
                String attr = p[i].substring(0, p[i].indexOf('='));
                String[] vals = p[i].substring(p[i].indexOf('=') + 1).split(",");
                Class<?> type = search.getDCIteratorBinding().getViewObject().findAttributeDef(attr).getJavaType();
                for (Criterion c : qd.getConjunctionCriterion().getCriterionList())
                    if (((AttributeCriterion)c).getAttribute().getName().equals(attr))
                        for (int j = 0; j < vals.length; j++)
                            ((AttributeCriterion)c).getValues().set(j, "null".equals(vals[j]) ? null : TypeFactory.getInstance(type, vals[j]));
            }
            event = new QueryEvent(src, qd);
            break;
        default:
            throw new IllegalArgumentException("Unknown event " + p[1]);
        }
        // The method is looked up with the event's concrete class as its single parameter type.
        invoke(p[0], new Class[] { event.getClass() }, event);
    }

    private Object value(String v) {
        // Same value rules as set(): null, an EL value, or plain text.
        return "null".equals(v) ? null : v.startsWith("#{") ? eval(v) : v;
    }

    private UIComponent find(String id) {
        // Null when the view has no component of that id.
        return FacesContext.getCurrentInstance().getViewRoot().findComponent(id);
    }

    /** "id:Type[=#{value}]": a component of the page, as its markup would create it; a command component's #{...} is its action
     * ("actionListener#{...}": its action listener). */
    private UIComponent component(String spec) {
        // For example, "save:RichCommandButton=#{b.save}" gives a button whose action is
        // #{b.save}, and "name:RichInputText=#{bindings.Name.inputValue}" binds the value.
        // "go:RichLink=actionListener#{b.go}" adds an action listener, since the prefix is 14
        // characters.
        String id = spec.substring(0, spec.indexOf(':'));
        String rest = spec.substring(spec.indexOf(':') + 1);
        String type = rest.contains("=") ? rest.substring(0, rest.indexOf('=')) : rest;
        UIComponent c = create(type.trim());
        c.setId(id.trim());
        String el = rest.contains("=") ? rest.substring(rest.indexOf('=') + 1).trim() : null;
        ELContext elc = FacesContext.getCurrentInstance().getELContext();
        if (el != null && el.startsWith("actionListener#"))
            ((ActionSource2)c).addActionListener(new javax.faces.event.MethodExpressionActionListener(application.getExpressionFactory()
                .createMethodExpression(elc, el.substring(14), Object.class, new Class[] { ActionEvent.class })));
        else if (el != null && c instanceof ActionSource2)
            ((ActionSource2)c).setActionExpression(application.getExpressionFactory().createMethodExpression(elc, el, Object.class, new Class[0]));
        else if (el != null)
            c.setValueExpression("value", application.getExpressionFactory().createValueExpression(elc, el, Object.class));
        // Added directly under the view root, so find() reaches it by its id alone.
        FacesContext.getCurrentInstance().getViewRoot().getChildren().add(c);
        return c;
    }

    private static UIComponent create(String type) {
        // Tries the rich component packages in turn, so "RichTable" loads from .data and
        // "RichInputText" from .input; the first class that loads and instantiates wins.
        for (String pkg : new String[] { "", ".data", ".input", ".layout", ".nav", ".output", ".fragment" }) {
            try {
                return (UIComponent)Class.forName("oracle.adf.view.rich.component.rich" + pkg + "." + type)
                    .getDeclaredConstructor().newInstance();
            } catch (ReflectiveOperationException e) {
                // try the next package
            }
        }
        throw new IllegalArgumentException("Unknown component type " + type);
    }

    /** Managed beans in their scopes, the ADF scopes, bindings, data and the resource bundles, for base-less names. */
    private final class ScopeResolver extends ELResolver {
        @Override
        public Object getValue(ELContext elc, Object base, Object property) {
            // Only base-less names are handled here; properties of an object go on to the
            // resolvers added after this one.
            if (base != null || !(property instanceof String))
                return null;
            String name = (String)property;
            FacesContext f = FacesContext.getCurrentInstance();
            Map<String, Object> scope = scopes(f).get(name);
            // Lookup order: a scope's own name, then the implicit objects and bundles, then an
            // attribute of that name in any scope from requestScope to applicationScope, then a
            // new managed bean.
            Object v = scope != null ? scope : implicit(f, name);
            if (v == null)
                for (Map<String, Object> s : scopes(f).values())
                    if (v == null && s.containsKey(name))
                        v = s.get(name);
            if (v == null && beans.containsKey(name))
                v = createBean(f, name);
            elc.setPropertyResolved(true); // as JSF, an unknown name is null
            return v;
        }

        private Object implicit(FacesContext f, String name) {
            switch (name) {
            case "facesContext":
                return f;
            case "bindings":
                return BindingContext.getCurrent().getCurrentBindingsEntry();
            case "data":
                return BindingContext.getCurrent();
            case "adfFacesContext":
                return AdfFacesContext.getCurrentInstance();
            default:
                // Loaded in the view root's locale, so a change of the user's locale shows from
                // the next line on.
                return bundles.containsKey(name) ? ResourceBundle.getBundle(bundles.get(name), f.getViewRoot().getLocale()) : null;
            }
        }

        private Map<String, Map<String, Object>> scopes(FacesContext f) {
            Map<String, Map<String, Object>> s = new LinkedHashMap<>();
            s.put("requestScope", f.getExternalContext().getRequestMap());
            // backingBeanScope shares the request map, so its beans last one request.
            s.put("backingBeanScope", f.getExternalContext().getRequestMap());
            s.put("viewScope", AdfFacesContext.getCurrentInstance().getViewScope());
            s.put("pageFlowScope", AdfFacesContext.getCurrentInstance().getPageFlowScope());
            s.put("sessionScope", f.getExternalContext().getSessionMap());
            s.put("applicationScope", f.getExternalContext().getApplicationMap());
            return s;
        }

        /** A new managed bean in its scope, its components bound. */
        private Object createBean(FacesContext f, String name) {
            try {
                Object bean = Class.forName(beans.get(name)[0]).getDeclaredConstructor().newInstance();
                // Components are bound before the bean is stored, so its first use already finds
                // them.
                bind(f, bean);
                String scope = beans.get(name)[1];
                // A declared scope such as "session" maps to "sessionScope", and none or no scope
                // maps to requestScope. A scope outside the six gives a null map here, and the
                // failure surfaces as IllegalStateException.
                Map<String, Object> s = scopes(f).get(scope == null || scope.equals("none") ? "requestScope" : scope + "Scope");
                s.put(name, bean);
                return bean;
            } catch (Exception e) {
                throw new IllegalStateException("Cannot create bean " + name + ": " + e, e);
            }
        }

        /** The components of the beans the session holds, bound again in each request's view. */
        void bindAll(FacesContext f) {
            // Checks every declared bean name in every scope and binds each bean found.
            for (Map<String, Object> s : scopes(f).values())
                for (String name : beans.keySet())
                    if (s.get(name) != null)
                        bind(f, s.get(name));
        }

        /**
         * As binding= does in each request: a component-typed property gets the page's component of its name, else its own
         * component restored into this request's view, else a new one.
         */
        private void bind(FacesContext f, Object bean) {
            try {
                // Only writable properties of a concrete UIComponent type are bound. For example,
                // saveBtn of type RichCommandButton takes the view's component with id saveBtn.
                // When there is none or its type differs, the bean's current value is re-added to
                // this view, and failing that a new component with id saveBtn.
                for (PropertyDescriptor pd : java.beans.Introspector.getBeanInfo(bean.getClass()).getPropertyDescriptors()) {
                    Method w = pd.getWriteMethod();
                    if (w != null && UIComponent.class.isAssignableFrom(pd.getPropertyType()) &&
                        !java.lang.reflect.Modifier.isAbstract(pd.getPropertyType().getModifiers())) {
                        UIComponent c = find(pd.getName());
                        if (!pd.getPropertyType().isInstance(c)) {
                            c = pd.getReadMethod() == null ? null : (UIComponent)pd.getReadMethod().invoke(bean);
                            if (c == null) {
                                c = (UIComponent)pd.getPropertyType().getDeclaredConstructor().newInstance();
                                c.setId(pd.getName());
                            }
                            // Added to this view so findComponent and partial targets can reach it
                            // during the request.
                            f.getViewRoot().getChildren().add(c);
                        }
                        // Called even when the view's component was found, so the bean holds this
                        // request's instance.
                        w.invoke(bean, c);
                    }
                }
            } catch (Exception e) {
                throw new IllegalStateException("Cannot bind the components of " + bean.getClass().getName() + ": " + e, e);
            }
        }

        /**
         * Nothing is marked resolved in getType, setValue or isReadOnly, so these fall through to
         * the resolvers added after this one.
         */
        @Override
        public Class<?> getType(ELContext elc, Object base, Object property) {
            return null;
        }

        @Override
        public void setValue(ELContext elc, Object base, Object property, Object value) {
        }

        @Override
        public boolean isReadOnly(ELContext elc, Object base, Object property) {
            return false;
        }

        @Override
        public Iterator<java.beans.FeatureDescriptor> getFeatureDescriptors(ELContext elc, Object base) {
            return null;
        }

        @Override
        public Class<?> getCommonPropertyType(ELContext elc, Object base) {
            // String.class at the top level says base-less names are strings.
            return base == null ? String.class : null;
        }
    }

    /** The render kit records the scripts a page would run (Trinidad's ExtendedRenderKitService). */
    private static final class ScriptRenderKit extends MockRenderKit implements Service.Provider {
        @Override
        public <T> T getService(Class<T> type) {
            // Only ExtendedRenderKitService is provided. Its addScript call is recorded as "script
            // <text>" among the events printed as shows, a[1] being the script text.
            if (type != ExtendedRenderKitService.class)
                return null;
            return type.cast(java.lang.reflect.Proxy.newProxyInstance(type.getClassLoader(), new Class<?>[] { type }, (p, m, a) -> {
                if (m.getName().equals("addScript"))
                    AdfFacesContext.getCurrentInstance().getEvents().add("script " + a[1]);
                // Boolean methods get false because a null cannot unbox to boolean; every other
                // method returns null.
                return m.getReturnType() == boolean.class ? false : null;
            }));
        }
    }

    /**
     * Every method does nothing or returns an empty array; an instance exists only because
     * PhaseEvent's constructor takes a Lifecycle.
     */
    private static final class DummyLifecycle extends javax.faces.lifecycle.Lifecycle {
        public void addPhaseListener(PhaseListener l) {
        }

        public void execute(FacesContext c) {
        }

        public PhaseListener[] getPhaseListeners() {
            return new PhaseListener[0];
        }

        public void removePhaseListener(PhaseListener l) {
        }

        public void render(FacesContext c) {
        }
    }
}
