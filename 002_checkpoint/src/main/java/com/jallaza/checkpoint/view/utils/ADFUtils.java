/*
 * Static helpers that backing beans call to reach the current request's JSF and ADF state. EL is
 * evaluated, set and invoked through the current FacesContext. Iterators, operations and attribute
 * bindings are looked up in the current page's binding container, or in another page's container
 * through #{data.<usage id>}. Global messages take their text from the view bundle in the user's
 * locale. Client scripts, popups, partial targets and UI Shell tabs are queued for the response.
 * The commit helpers, the trial check and the session page key read state that other code places
 * in the bindings, the login iterator or the session.
 */
package com.jallaza.checkpoint.view.utils;

import java.math.BigDecimal;
import java.util.ArrayList;
import java.util.HashMap;
import java.util.List;
import java.util.Locale;
import java.util.Map;

import javax.el.ELContext;
import javax.el.MethodExpression;
import javax.faces.application.FacesMessage;
import javax.faces.component.ActionSource2;
import javax.faces.component.UIComponent;
import javax.faces.context.FacesContext;
import javax.faces.event.ActionEvent;
import javax.faces.event.ActionListener;
import javax.faces.model.SelectItem;

import oracle.adf.model.BindingContext;
import oracle.adf.model.binding.DCBindingContainer;
import oracle.adf.model.binding.DCIteratorBinding;
import oracle.adf.view.rich.component.rich.RichPopup;
import oracle.adf.view.rich.component.rich.nav.RichLink;
import oracle.adf.view.rich.context.AdfFacesContext;
import oracle.adf.view.rich.event.DialogEvent;
import oracle.binding.AttributeBinding;
import oracle.binding.OperationBinding;
import oracle.jbo.Row;
import oracle.ui.pattern.dynamicShell.TabContext;

import org.apache.myfaces.trinidad.render.ExtendedRenderKitService;
import org.apache.myfaces.trinidad.util.Service;

public class ADFUtils {

    /** Session attribute holding the page key of the master record to delete (stored by CustomCommitBean.preparePageDef). */
    public static final String PAGE_DEF_SESSION_KEY = "masterDeletePageDef";

    /**
     * Iterator whose current row holds the licence fields read by trialEnded; the current page's
     * definition must bind it for trialEnded to work.
     */
    private static final String LOGIN_ITERATOR = "VLoginDataManualView1Iterator";

    public ADFUtils() {
        super();
    }

    public static FacesContext getFacesContext() {
        return FacesContext.getCurrentInstance();
    }

    /**
     * Same as resolvEl: both return JSFUtils.resolveExpression's value for a value expression such
     * as #{userInfo.locale}.
     */
    public static Object evaluateEL(String el) {
        return JSFUtils.resolveExpression(el);
    }

    public static Object resolvEl(String el) {
        return JSFUtils.resolveExpression(el);
    }

    public static void setEL(String el, Object value) {
        JSFUtils.setExpressionValue(el, value);
    }

    /**
     * Takes no arguments; the result is whatever the method returns, and null for a void method.
     */
    public static Object invokeEL(String el) {
        return invokeEL(el, new Class[0], new Object[0]);
    }

    /**
     * paramTypes and params must match in length and order. The expression is parsed again on
     * every call against the current request's ELContext, so this works only during a Faces
     * request.
     */
    public static Object invokeEL(String el, Class[] paramTypes, Object[] params) {
        FacesContext fctx = getFacesContext();
        ELContext elContext = fctx.getELContext();
        MethodExpression exp =
            fctx.getApplication().getExpressionFactory().createMethodExpression(elContext, el, Object.class, paramTypes);
        return exp.invoke(elContext, params);
    }

    /** A dialog listener method expression, e.g. "#{bean.dialogListener}". */
    public static MethodExpression getMethodExpression(String el) {
        // The expression is built with DialogEvent as its only parameter type, so it matches a
        // method taking one DialogEvent.
        FacesContext fctx = getFacesContext();
        return fctx.getApplication().getExpressionFactory().createMethodExpression(fctx.getELContext(), el, Object.class,
                                                                                   new Class[] { DialogEvent.class });
    }

    /** Text of key in the UI bundle for the user's locale (the view's locale before login); the key when missing. */
    public static String ManualGetStringFromBundle(String key) {
        // A user locale such as "ar" becomes new Locale("ar"), a language-only locale; without one
        // the view root's locale decides the bundle language.
        Object userLocale = resolvEl("#{userInfo.locale}");
        Locale locale = userLocale != null ? new Locale(userLocale.toString()) : getFacesContext().getViewRoot().getLocale();
        return JSFUtils.getBundleText(CheckpointUtils.resourceBundleViewName, locale, key);
    }

    /** A global message; a null severity gives an information message. */
    public static void showMessage(FacesMessage.Severity severity, String text) {
        // The text becomes the message summary; without setSeverity the message keeps
        // FacesMessage's default INFO severity.
        FacesMessage message = new FacesMessage(text);
        if (severity != null)
            message.setSeverity(severity);
        // A null client id makes the message global rather than attached to a component.
        getFacesContext().addMessage(null, message);
    }

    public static void showUncommitedDataMessage() {
        showMessage(FacesMessage.SEVERITY_WARN, ManualGetStringFromBundle("UNCOMMITED_DATA"));
    }

    public static void showDeletMessage() {
        showMessage(FacesMessage.SEVERITY_INFO, ManualGetStringFromBundle("DELETE_SUCCESS"));
    }

    public static DCBindingContainer getDCBindingContainer() {
        // Bindings of the page ADF is processing in this request, as held by the current
        // BindingContext.
        return BindingContext.getCurrent().getCurrentBindingsEntry();
    }

    public static DCBindingContainer getBindingsContOfOtherPage(String pageUsageId) {
        // pageUsageId is a page usage id as registered with the binding context. The cast lets a
        // null result through, which the two-argument getOperationFromPageDef checks for.
        return (DCBindingContainer)JSFUtils.resolveExpression("#{data." + pageUsageId + "}");
    }

    public static DCIteratorBinding findIterator(String iteratorName) {
        return getDCBindingContainer().findIteratorBinding(iteratorName);
    }

    public static void refreshIterator(String iteratorName) {
        // Re-runs the iterator's query so its rows reflect the database; the current page must
        // bind an iterator of that name.
        findIterator(iteratorName).executeQuery();
    }

    public static OperationBinding findOperation(String operationName) {
        return getDCBindingContainer().getOperationBinding(operationName);
    }

    /** The operation of the current page, or null when the page has none of that name. */
    public static OperationBinding getOperationFromPageDef(String operationName) {
        return findOperation(operationName);
    }

    /** The operation of another page, or null when that page or operation does not exist. */
    public static OperationBinding getOperationFromPageDef(String pageUsageId, String operationName) {
        DCBindingContainer bindings = getBindingsContOfOtherPage(pageUsageId);
        return bindings == null ? null : bindings.getOperationBinding(operationName);
    }

    /** Runs an operation of the current page; its errors are reported by the page's error handler. */
    public static Object executeOperation(String operationName) {
        // Precondition: the current page defines an operation of that name. The value returned is
        // the operation's own result.
        return findOperation(operationName).execute();
    }

    public static Object executeOperationOfOtherFr(String pageUsageId, String operationName) {
        // Precondition: the other page and its operation both exist, because neither lookup is
        // checked for null here.
        return getBindingsContOfOtherPage(pageUsageId).getOperationBinding(operationName).execute();
    }

    public static AttributeBinding findControlBinding(String attributeName) {
        // Null when the page has no control of that name; the two accessors below then fail on it.
        return (AttributeBinding)getDCBindingContainer().getControlBinding(attributeName);
    }

    public static Object getBoundAttributeValue(String attributeName) {
        return findControlBinding(attributeName).getInputValue();
    }

    public static void setBoundAttributeValue(String attributeName, Object value) {
        findControlBinding(attributeName).setInputValue(value);
    }

    /** The values of one attribute over the rows of an iterator's range. */
    public static List attributeListForIterator(String iteratorName, String valueAttrName) {
        // Raw list with one element per row of the iterator's current range, not of every fetched
        // row; a null attribute is added as null.
        List values = new ArrayList();
        for (Row row : findIterator(iteratorName).getAllRowsInRange())
            values.add(row.getAttribute(valueAttrName));
        return values;
    }

    public static List<SelectItem> selectItemsForIterator(DCIteratorBinding iter, String valueAttrName,
                                                          String displayAttrName) {
        List<SelectItem> items = new ArrayList<SelectItem>();
        for (Row row : iter.getAllRowsInRange())
            items.add(new SelectItem(row.getAttribute(valueAttrName), String.valueOf(row.getAttribute(displayAttrName))));
        return items;
    }

    /** Commits the current page and shows the save message; returns null (stay on the page). */
    public static String masterCommit() {
        // SAVE_SUCCESS appears only when the Commit run recorded no errors, so a failed save shows
        // nothing but the error handler's message.
        if (commitCurrentPage())
            showMessage(FacesMessage.SEVERITY_INFO, ManualGetStringFromBundle("SAVE_SUCCESS"));
        return null;
    }

    public static String masterCommitWithoutMessage() {
        commitCurrentPage();
        return null;
    }

    // a failed commit is shown by the page's error handler when the operation runs
    private static boolean commitCurrentPage() {
        // The current page definition must contain a Commit operation; getErrors is read right
        // after execute, so it reflects this run.
        OperationBinding commit = findOperation("Commit");
        commit.execute();
        return commit.getErrors().isEmpty();
    }

    public static String getPageDefFromSession() {
        // Reading leaves the value in the session until removePageDefFromSession; null when
        // nothing is stored.
        return (String)getFacesContext().getExternalContext().getSessionMap().get(PAGE_DEF_SESSION_KEY);
    }

    public static void removePageDefFromSession() {
        getFacesContext().getExternalContext().getSessionMap().remove(PAGE_DEF_SESSION_KEY);
    }

    /** The trial check: a trial organisation whose passed times reached its trial times has ended. */
    public static boolean trialEnded() {
        // For example, IsTrial 1, PassedTimes 30 and TrialTimes 30 give compareTo 0 and so true,
        // while PassedTimes 29 gives false. IsTrial 0 or null returns false before the counts are
        // read.
        Row login = findIterator(LOGIN_ITERATOR).getCurrentRow();
        if (toNumber(login.getAttribute("IsTrial")).intValue() != 1)
            return false;
        return toNumber(login.getAttribute("PassedTimes")).compareTo(toNumber(login.getAttribute("TrialTimes"))) >= 0;
    }

    private static BigDecimal toNumber(Object value) {
        // A null value counts as zero, and surrounding blanks are trimmed so " 5 " reads as 5;
        // text that is not a number throws NumberFormatException.
        return value == null ? BigDecimal.ZERO : new BigDecimal(value.toString().trim());
    }

    public static void addPartialTarget(UIComponent component) {
        // Marks the component to be re-rendered in this request's partial response.
        AdfFacesContext.getCurrentInstance().addPartialTarget(component);
    }

    /**
     * The component must be a RichPopup; PopupHints with no hints set show it without any
     * alignment.
     */
    public static void openPopup(UIComponent popup) {
        ((RichPopup)popup).show(new RichPopup.PopupHints());
    }

    public static void executeJavaScript(String script) {
        FacesContext fctx = getFacesContext();
        // The script goes into the current response and runs in the browser once the response
        // arrives; this needs an active FacesContext.
        Service.getRenderKitService(fctx, ExtendedRenderKitService.class).addScript(fctx, script);
    }

    public static String printPage() {
        // Returning null keeps the action on the same page.
        executeJavaScript("window.print();");
        return null;
    }

    public static void openUrlInNewTab(String url) {
        executeJavaScript("window.open('" + url + "', '_blank');");
    }

    /** Opens a page of this application (a view id such as /shared/pages/x.jspx) in a new browser window. */
    public static void openPageInNewWindow(String viewId) {
        // For example, context path /checkpoint and view id /shared/pages/x.jspx give
        // /checkpoint/faces/shared/pages/x.jspx, so the view id must begin with a slash.
        String url = getFacesContext().getExternalContext().getRequestContextPath() + "/faces" + viewId;
        executeJavaScript("window.open('" + url + "', '_blank', 'resizable=yes,scrollbars=yes');");
    }

    public static void selectOrCreateNewTab(ActionEvent actionEvent) {
        RichLink link = (RichLink)actionEvent.getComponent();
        // The link's custom attributes flowName and flowLoc are required, because toString on a
        // missing one throws; they go to TabContext.addTab in that order.
        String flowName = link.getAttributes().get("flowName").toString();
        String flowLoc = link.getAttributes().get("flowLoc").toString();
        String corDocDetailId = "";
        if (link.getAttributes().get("corDocDetailId") != null) {
            corDocDetailId = link.getAttributes().get("corDocDetailId").toString();
        }
        try {
            Map map = new HashMap();
            // corDocDetailId is passed as a tab parameter only when it is present and not empty;
            // otherwise the tab opens with an empty parameter map.
            if (corDocDetailId != null && !corDocDetailId.equals("")) {
                map.put("corDocDetailId", corDocDetailId);
            }
            TabContext.getCurrentInstance().addTab(flowName, flowLoc, map);
        } catch (TabContext.TabOverflowException e) {
            // When the shell has no room for another tab, handleDefault leaves the overflow to
            // TabContext's own handling instead of letting it propagate.
            e.handleDefault();
        }
    }

    /** Does what a click on the command component does: its action listeners, then its action (and navigation). */
    public static void invokeButtonActionListener(UIComponent button) {
        FacesContext fctx = getFacesContext();
        // The component must implement ActionSource2. The event is delivered directly to the
        // listeners, not queued, so they run in the caller's phase before the action.
        ActionSource2 source = (ActionSource2)button;
        ActionEvent event = new ActionEvent(button);
        for (ActionListener listener : source.getActionListeners())
            listener.processAction(event);
        if (source.getActionExpression() != null) {
            // A null outcome means stay on the page, so no navigation is attempted. Otherwise the
            // action's expression string is passed as the from-action, as NavigationHandler
            // expects.
            Object outcome = source.getActionExpression().invoke(fctx.getELContext(), null);
            if (outcome != null)
                fctx.getApplication().getNavigationHandler().handleNavigation(fctx, source.getActionExpression().getExpressionString(),
                                                                              outcome.toString());
        }
    }
}
