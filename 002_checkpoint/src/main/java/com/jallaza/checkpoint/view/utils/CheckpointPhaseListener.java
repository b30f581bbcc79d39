/*
 * Prepares each page render. On the first, non-postback render it copies the busId request
 * parameter into userInfo and sets the view locale from the lang parameter, or from the userInfo
 * locale when lang is absent. On every render it adds a window.print() script when the request is
 * flagged as a printable page. Because getPhaseId returns ANY_PHASE, beforePhase runs for all
 * phases, so both blocks filter for RENDER_RESPONSE themselves.
 */
package com.jallaza.checkpoint.view.utils;

import java.util.Locale;
import java.util.Map;

import javax.faces.component.UIViewRoot;
import javax.faces.context.FacesContext;
import javax.faces.event.PhaseEvent;
import javax.faces.event.PhaseId;
import javax.faces.event.PhaseListener;

import oracle.adf.view.rich.context.AdfFacesContext;

import org.apache.myfaces.trinidad.render.ExtendedRenderKitService;
import org.apache.myfaces.trinidad.util.Service;

public class CheckpointPhaseListener implements PhaseListener {
    public static final String PAGE_TEMPLATE_BINDING = "pageTemplateBinding"; //$NON-NLS-1$
    
/**
 * Does nothing; all handling happens before RENDER_RESPONSE.
 */
public void afterPhase(PhaseEvent phaseEvent) {
}
    public void beforePhase(PhaseEvent phaseEvent) {
       if (phaseEvent.getPhaseId() ==PhaseId.RENDER_RESPONSE  && !AdfFacesContext.getCurrentInstance().isPostback()) {
   
                String urlLoc="";
                String busId="";
           
               
               // Before the busId value is stored, each "%3D" becomes "=" and each space becomes
               // "+", so "ab cd%3D" is stored as "ab+cd=".
               if(FacesContext.getCurrentInstance().getExternalContext().getRequestParameterMap().get("busId")!= null){
                   ADFUtils.setEL("#{userInfo.busId}", FacesContext.getCurrentInstance().getExternalContext().getRequestParameterMap().get("busId").replace("%3D", "=").replace(" ", "+"));
               }
               if(FacesContext.getCurrentInstance().getExternalContext().getRequestParameterMap().get("lang")!= null){
                   urlLoc = FacesContext.getCurrentInstance().getExternalContext().getRequestParameterMap().get("lang");
                 
                 UIViewRoot viewRoot = FacesContext.getCurrentInstance().getViewRoot();
                 // lang is used only as a language code, so "ar" gives a locale with language ar
                 // and no country.
                 Locale locale = new Locale(urlLoc);
                 viewRoot.setLocale(locale);
               }else{
                   UIViewRoot viewRoot=FacesContext.getCurrentInstance().getViewRoot();
                   // String.valueOf turns a null EL result into the text "null", which then
                   // becomes the locale's language.
                   viewRoot.setLocale(new java.util.Locale(String.valueOf(ADFUtils.resolvEl("#{userInfo.locale}"))));
                   }
       }

        if (phaseEvent.getPhaseId() == PhaseId.RENDER_RESPONSE) {
            FacesContext fctx = FacesContext.getCurrentInstance();
            Map requestMap = fctx.getExternalContext().getRequestMap();
            Object showPrintableBehavior = requestMap.get("oracle.adfinternal.view.faces.el.PrintablePage"); //$NON-NLS-1$

            // The == test matches only the Boolean.TRUE instance itself, because it compares
            // references, not values.
            if ((showPrintableBehavior != null) && 
                (Boolean.TRUE == showPrintableBehavior)) {
                ExtendedRenderKitService erks = null;
                erks = 
                        Service.getRenderKitService(fctx,
                                                    ExtendedRenderKitService.class);
                // The script is added to this response, so printing starts in the browser once the
                // rendered page arrives.
                erks.addScript(fctx, "window.print();");
            }
        }
    }

    public PhaseId getPhaseId() {
        return PhaseId.ANY_PHASE;
    }

}
