/*
 * Static helpers for the current JSF request: they read and write EL expressions, look up
 * localized text, queue page messages, search the component tree by id and open ADF popups. Most
 * methods start from FacesContext.getCurrentInstance(), so they work only while a faces request is
 * being handled.
 */
package com.jallaza.checkpoint.view.utils;

import java.util.Iterator;
import java.util.Locale;
import java.util.MissingResourceException;
import java.util.ResourceBundle;

import javax.el.ELContext;
import javax.el.ExpressionFactory;
import javax.faces.application.FacesMessage;
import javax.faces.component.UIComponent;
import javax.faces.context.FacesContext;

import oracle.adf.view.rich.component.rich.RichPopup;

public class JSFUtils {

    public JSFUtils() {
        super();
    }

    /**
     * The expected type Object leaves the value as EL resolves it. resolveExpressionAsString below
     * asks EL to coerce to String instead, so there a number 5 gives "5" and null gives "".
     */
    public static Object resolveExpression(String expression) {
        FacesContext fctx = FacesContext.getCurrentInstance();
        ELContext elContext = fctx.getELContext();
        ExpressionFactory elFactory = fctx.getApplication().getExpressionFactory();
        return elFactory.createValueExpression(elContext, expression, Object.class).getValue(elContext);
    }

    public static String resolveExpressionAsString(String expression) {
        FacesContext fctx = FacesContext.getCurrentInstance();
        ELContext elContext = fctx.getELContext();
        ExpressionFactory elFactory = fctx.getApplication().getExpressionFactory();
        return (String)elFactory.createValueExpression(elContext, expression, String.class).getValue(elContext);
    }

    public static void setExpressionValue(String expression, Object newValue) {
        FacesContext fctx = FacesContext.getCurrentInstance();
        ELContext elContext = fctx.getELContext();
        ExpressionFactory elFactory = fctx.getApplication().getExpressionFactory();
        // The expression must name a writable target such as a bean property or a scope entry;
        // otherwise EL's setValue throws PropertyNotWritableException.
        elFactory.createValueExpression(elContext, expression, Object.class).setValue(elContext, newValue);
    }

    public static String getStringFromBundle(String key) {
        return getStringFromResourceBundle(key, CheckpointUtils.resourceBundleViewName);
    }

    public static String getStringFromResourceBundle(String key, String bundleName) {
        // The locale comes from the view root, so the text follows the page's locale rather than
        // the JVM default.
        return getBundleText(bundleName, FacesContext.getCurrentInstance().getViewRoot().getLocale(), key);
    }

    /** The text of key in the bundle for the locale, or the key itself when the bundle has none. */
    static String getBundleText(String bundleName, Locale locale, String key) {
        try {
            return ResourceBundle.getBundle(bundleName, locale).getString(key);
        } catch (MissingResourceException e) {
            // A missing bundle and a missing key both end here, since getBundle and getString both
            // throw MissingResourceException. The page then shows the raw key, for example
            // "login.title", instead of failing.
            return key;
        }
    }

    public static void addFacesInformationMessage(String msg) {
        addFacesMessage(FacesMessage.SEVERITY_INFO, msg);
    }

    public static void addFacesErrorMessage(String msg) {
        addFacesMessage(FacesMessage.SEVERITY_ERROR, msg);
    }

    private static void addFacesMessage(FacesMessage.Severity severity, String msg) {
        // A null client id makes this a global message that is not tied to a component; the detail
        // is null, so only the summary text is shown.
        FacesContext.getCurrentInstance().addMessage(null, new FacesMessage(severity, msg, null));
    }

    public static UIComponent findComponentInRoot(String id) {
        return findComponent(FacesContext.getCurrentInstance().getViewRoot(), id);
    }

    /**
     * Depth-first search over facets and children that matches the plain id, not the client id.
     * When ids repeat in different naming containers, the first component found wins; the result
     * is null when nothing matches.
     */
    private static UIComponent findComponent(UIComponent base, String id) {
        if (id.equals(base.getId()))
            return base;
        Iterator<UIComponent> kids = base.getFacetsAndChildren();
        while (kids.hasNext()) {
            UIComponent found = findComponent(kids.next(), id);
            if (found != null)
                return found;
        }
        return null;
    }

    public static void showPopup(RichPopup popup) {
        // The hints are empty, so no alignment is requested.
        popup.show(new RichPopup.PopupHints());
    }
}
