/*
 * Handles session-level actions from the home page. It logs the user out through the ADF
 * authentication servlet and toggles locale and skin stored on the userInfo bean. Locale and skin
 * changes rebuild the current view so the new setting is rendered. Activity tabs are opened
 * through ADFUtils.
 */
package com.jallaza.checkpoint.view.managed.beans;

import com.jallaza.checkpoint.view.utils.ADFUtils;

import java.util.ResourceBundle;

import javax.faces.application.ViewHandler;
import javax.faces.component.UIViewRoot;
import javax.faces.context.ExternalContext;
import javax.faces.context.FacesContext;
import javax.faces.event.ActionEvent;
import javax.faces.event.ValueChangeEvent;

public class HomeBean {
	
	public HomeBean() {
		
	}

	public String doLogout() {
		FacesContext fctx = FacesContext.getCurrentInstance();
		ExternalContext ectx = fctx.getExternalContext();
		// logout=true ends the authenticated session, and end_url sends the browser to the login
		// page afterwards.
		String url = ectx.getRequestContextPath() + "/adfAuthentication?logout=true&end_url=/faces/login";
		try {
			ectx.redirect(url);
		} catch (Exception e) {
			e.printStackTrace();
		}
		// Marks the response as complete so JSF renders nothing after the redirect. This also runs
		// when the redirect threw.
		fctx.responseComplete();
		return null;
	}
	public String changeLocale(){
		// Toggle rule: "ar" becomes "en", while "en" or null becomes "ar". Any other value also
		// becomes "en".
		if(ADFUtils.resolvEl("#{userInfo.locale}")!=null && !ADFUtils.resolvEl("#{userInfo.locale}").equals("en"))
			ADFUtils.setEL("#{userInfo.locale}", "en");
		else
			ADFUtils.setEL("#{userInfo.locale}", "ar");
		ResourceBundle.getBundle("com.jallaza.checkpoint.view.bundles.CheckpointUIBundle");
		// Clearing the bundle cache makes later lookups reload the UI and model bundles, so the
		// page shows labels in the new locale.
		ResourceBundle.clearCache();
        ResourceBundle.getBundle("com.jallaza.checkpoint.model.bundles.CheckpointModelBundle");
        ResourceBundle.clearCache();
        refreshPage();
		return null;
	}
	public String changeSkin(){
		// Same toggle for the skin: "retailer" or null becomes "sky", and any other value becomes
		// "retailer".
		if(ADFUtils.resolvEl("#{userInfo.skin}")!=null && !ADFUtils.resolvEl("#{userInfo.skin}").equals("retailer"))
			ADFUtils.setEL("#{userInfo.skin}", "retailer");
		else
			ADFUtils.setEL("#{userInfo.skin}", "sky");
		refreshPage();
		return null;
	}
	// rebuilds the current view so locale and skin changes take effect
	protected void refreshPage() {
	    FacesContext fctx = FacesContext.getCurrentInstance();
	    String page = fctx.getViewRoot().getViewId();
	    ViewHandler ViewH = fctx.getApplication().getViewHandler();
	    // createView builds a fresh component tree for the same view id, so the skin and locale
	    // are applied from scratch. Component state from the old tree is dropped.
	    UIViewRoot UIV = ViewH.createView(fctx, page);
	    UIV.setViewId(page);
	    fctx.setViewRoot(UIV);
	}
	public void handleSkinSwitch(ValueChangeEvent valueChangeEvent) {
	    String skin = (String)valueChangeEvent.getNewValue();
	    ADFUtils.setEL("#{userInfo.skin}", skin);
	    refreshPage();
	}
	public String throwExceptionAction() {
	    // Always throws; the method never returns a value.
	    throw new NullPointerException("Fenwick");
	}
    public void launchActivity(ActionEvent actionEvent) {
       ADFUtils.selectOrCreateNewTab(actionEvent);
    }
}
