/*
 * Static helpers for an ADF Faces view layer: they read localized strings, post faces messages,
 * run page-definition operations, open task flows in dynamic-shell tabs and open reports in a new
 * browser window. Many methods look up an operation by name in the page definition named by
 * commonsFragPageDefName, fill its parameter map, execute it and cast getResult(). Those methods,
 * and any method that reads a FacesContext or a binding context, work only during a JSF request.
 * User-specific values come from the #{userInfo} bean. Date helpers convert between strings,
 * java.util dates and the jbo Date domain type.
 */
package com.jallaza.checkpoint.view.utils;

import java.io.UnsupportedEncodingException;
import java.net.URLEncoder;
import java.sql.SQLException;
import java.text.DateFormat;
import java.text.ParseException;
import java.text.SimpleDateFormat;
import java.util.Calendar;
import java.util.HashMap;
import java.util.Iterator;
import java.util.Locale;
import java.util.Map;
import java.util.ResourceBundle;

import javax.el.MethodExpression;
import javax.faces.component.UIComponent;
import javax.faces.context.FacesContext;
import javax.servlet.http.HttpServletRequest;

import oracle.adf.model.BindingContext;
import oracle.adf.model.binding.DCBindingContainer;
import oracle.adf.model.binding.DCControlBinding;
import oracle.adf.model.binding.DCIteratorBinding;
import oracle.adf.view.rich.component.rich.RichDialog;
import oracle.adf.view.rich.component.rich.RichPopup;
import oracle.adf.view.rich.component.rich.output.RichOutputText;
import oracle.adf.view.rich.context.AdfFacesContext;
import oracle.binding.AttributeBinding;
import oracle.binding.BindingContainer;
import oracle.binding.OperationBinding;
import oracle.jbo.Key;
import oracle.jbo.Row;
import oracle.jbo.domain.Date;
import oracle.jbo.format.DefaultDateFormatter;
import oracle.jbo.format.FormatErrorException;
import oracle.jbo.server.ViewObjectImpl;
import oracle.ui.pattern.dynamicShell.TabContext;

import org.apache.myfaces.trinidad.render.ExtendedRenderKitService;
import org.apache.myfaces.trinidad.util.Service;

public class CheckpointUtils {

    /**
     * Base name of the view's resource bundle, used as the bundle for every message key that this
     * class shows itself.
     */
    public static String resourceBundleViewName =
        "com.jallaza.checkpoint.view.bundles.CheckpointUIBundle";


    public static String sharedViewControllerResourceBundleName = "templateView.TemplateViewControllerBundle"; 

    /**
     * Page definition id that holds the shared operations called below: the message lookups, the
     * document-link lookups, the audit call and the function lookup.
     */
    public static String commonsFragPageDefName = "com_jallaza_checkpoint_view_commonsPageDef";

    public static String searchPageDefName = "shared_view_MODSearchTemplatePageDef";

    public CheckpointUtils() {
        super();
    }
    
    /**
     * Uses the locale of the current view root, so the same key yields different text per user
     * locale. ResourceBundle.getBundle falls back to the base bundle when no locale-specific file
     * exists. A key that is missing from the bundle throws MissingResourceException.
     */
    public static String getStringFromResourceBundle(String key) {

        // Load the bundle for the locale of the current view
        FacesContext facesContext = FacesContext.getCurrentInstance();
        Locale locale = facesContext.getViewRoot().getLocale();
        ResourceBundle bundle =
            ResourceBundle.getBundle(resourceBundleViewName, locale);

        return bundle.getString(key);
    }
    
   

   

    /**
     * Assigns targetVal to the value expression expr by passing it to ADFUtils.setEL.
     */
    public static void setEl(String expr, Object targetVal) {
        ADFUtils.setEL(expr, targetVal);
    }

    public static void showSaveMessage() {
        showInformativeMessage("SAVE_SUCCESS",resourceBundleViewName);
    }
    /**
     * Instead of queuing a faces message, this adds a script to the partial response through the
     * Trinidad ExtendedRenderKitService. The script calls the client-side function
     * showNotificationCallback, so that function must exist on the rendered page. The localized
     * SAVE_SUCCESS text is embedded in the script inside single quotes.
     */
    public static void showSaveMessageByJquery() {
        
        FacesContext context = FacesContext.getCurrentInstance();
        ExtendedRenderKitService erks =
            Service.getService(context.getRenderKit(),
                               ExtendedRenderKitService.class);
        erks.addScript(context,
                       "showNotificationCallback('"+JSFUtils.getStringFromResourceBundle("SAVE_SUCCESS",resourceBundleViewName)+"')");
    }
    /**
     * Resolves the key in the named bundle first, then queues the resolved text as an INFO faces
     * message.
     */
    public static void showInformativeMessage(String msgKeyFromResourceBundle, String pResourceBundleViewName) {
        JSFUtils.addFacesInformationMessage(JSFUtils.getStringFromResourceBundle(msgKeyFromResourceBundle, pResourceBundleViewName));
    }
    
    public static void showInformativeMessageText(String msgText) {
        

        JSFUtils.addFacesInformationMessage(msgText);

    }
    
    
    /**
     * Loads the text of a message stored in the database by its id (see getMsgFromAdmMessagesById)
     * and shows it as an INFO message.
     */
    public static void showMessageByMsgId(String msgId) {
        showInformativeMessageText(getMsgFromAdmMessagesById(msgId));

    }

   

    /**
     * Same as showInformativeMessage, but the message is queued with ERROR severity.
     */
    public static void showErrorMessage(String msgKeyFromResourceBundle, String pResourceBundleViewName) {
            JSFUtils.addFacesErrorMessage(JSFUtils.getStringFromResourceBundle(msgKeyFromResourceBundle, pResourceBundleViewName));
    }
    
    
    public static void showErrorMessageText(String errorMsgText) {
            JSFUtils.addFacesErrorMessage(errorMsgText);
    }
    
    public static void showErrorMessageByMsgId(String msgId) {
            JSFUtils.addFacesErrorMessage(getMsgFromAdmMessagesById(msgId));
    }
   
    /**
     * All the report work is done by runReportWithParameters. That method removes every entry from
     * the map while it builds the URL, so the caller's map is empty afterwards.
     */
    public static void runReport(Map map) {
        runReportWithParameters(map);
        if("1".equals("1"))
            return;

        Iterator it = map.entrySet().iterator();
        while (it.hasNext()) {
            Map.Entry pair = (Map.Entry)it.next();
            System.out.println("------" + pair.getKey() + " = " + pair.getValue());
            it.remove(); // avoids a ConcurrentModificationException
        }


        FacesContext fctx = FacesContext.getCurrentInstance();
        //Request returned Info
        HttpServletRequest request = (HttpServletRequest)fctx.getExternalContext().getRequest();
        //Server Name returned
        String serverName = request.getServerName();
        //Server Port Number returned
        int serverPort = request.getServerPort();
        System.out.println("Server Name:" + serverName);
        System.out.println("Server Port no:" + serverPort);
        
        FacesContext.getCurrentInstance().getExternalContext().getSessionMap().put("reportMap",map);
        String javascriptcode = "window.open('http://"+serverName+":"+serverPort+"/mod/faces/shared/reports/callReport.jsp', '_blank')";
        ADFUtils.executeJavaScript(javascriptcode);
    }
    
    /**
     * A null input yields "" rather than null. The text is URL-encoded using the WINDOWS-1256
     * charset instead of UTF-8, so the receiving server must decode with that same charset. If the
     * JVM does not support that charset, the stack trace is printed and the text is returned
     * unencoded.
     */
    public static String encodeTextForUrl(String textToEncode) {
        if(textToEncode == null)
            return "";
        System.out.println("Originalt string from client: " + textToEncode);
        String encoded = textToEncode;

        try {
            encoded = URLEncoder.encode(textToEncode, "WINDOWS-1256");
            System.out.println("URL-encodedlient with UTF-8: " + encoded);
        } catch (UnsupportedEncodingException uee) {
            uee.printStackTrace();
        }
        if(textToEncode == null){
            return textToEncode;
        }
        return encoded;
    }

    /**
     * Builds a query string from the map's non-empty entries in the map's iteration order. Each
     * value is passed through encodeTextForUrl; keys are appended as they are. For example, a map
     * holding a=1, b=null and c="" contributes only "a=1", and the fixed report parameters are
     * then appended after it.
     */
    public static void runReportWithParameters(Map map) {
        Iterator it = map.entrySet().iterator();
        String urlParameters = "";
        while (it.hasNext()) {
            Map.Entry pair = (Map.Entry)it.next();
            // Entries whose value is null, or whose toString() is empty, are left out of the URL,
            // but they are still removed from the map on the next step.
            if (pair.getValue() != null && !pair.getValue().toString().equals("")) {
                String paramValue = encodeTextForUrl(pair.getValue().toString());
                urlParameters += pair.getKey() + "=" + paramValue + "&";
                System.out.println("------" + pair.getKey() + " = " + pair.getValue());
            }
            it.remove(); // avoids a ConcurrentModificationException
        }
        // drop the trailing '&'
        if (urlParameters.endsWith("&"))
            urlParameters = urlParameters.substring(0, urlParameters.length() - 1);
        // After the map entries come fixed report-server options: the server name, the connect
        // string, cached delivery (destype=CACHE) and PDF output (desformat=PDF).
        urlParameters += "&server=rep_adminserver_finforms_asinst_1";
        urlParameters += "&userid=REPORTS_USER/REPORTS_PASSWORD@REPORTS_DB";
        urlParameters += "&destype=CACHE";
        urlParameters += "&desformat=PDF";
        System.out.println("-------- urlParameters ="+urlParameters);
        String runReportJavaScriptCode =
            "window.open('http://203.0.113.10:7001/reports/rwservlet?" + urlParameters + "', '_blank')";
            // The URL is opened on the client in a new window through injected JavaScript, so the
            // report is fetched by the browser and not by this server.
            ADFUtils.executeJavaScript(runReportJavaScriptCode);
        FacesContext fctx = FacesContext.getCurrentInstance();
        //Request returned Info
        HttpServletRequest request = (HttpServletRequest)fctx.getExternalContext().getRequest();
        //Server Name returned
        String serverName = request.getServerName();
        //Server Port Number returned
        int serverPort = request.getServerPort();
        if("1".equals("1"))
            return;
        System.out.println("Server Name:" + serverName);
        System.out.println("Server Port no:" + serverPort);
        
        FacesContext.getCurrentInstance().getExternalContext().getSessionMap().put("reportMap",map);
        String javascriptcode =
            "window.open('http://" + serverName + ":" + serverPort + "/mod/faces/shared/reports/callReport.jsp?" +
            urlParameters + "', '_blank')";
        System.out.println("---------" + javascriptcode);
        ADFUtils.executeJavaScript(javascriptcode);
    }

    /**
     * Null or empty input returns a fixed error text instead of throwing, so callers always get a
     * String back. Otherwise the result is whatever the page-definition operation
     * getMsgFromAdmMessagesByMsg2Code returns.
     */
    public static String getMsgFromAdmMessagesByMsg2Code(String msg2Code)
    {
        if (msg2Code == null || msg2Code.equalsIgnoreCase(""))
            return "error CheckpointUtils.getMessageFromAdmMessages paramter msg2Code is null ";

        OperationBinding findKeyOpr = ADFUtils.getOperationFromPageDef(commonsFragPageDefName , 
            "getMsgFromAdmMessagesByMsg2Code");
        findKeyOpr.getParamsMap().put("msg2Code", msg2Code);    
        findKeyOpr.execute();
        return (String) findKeyOpr.getResult();
    }
    
    
    /**
     * Unlike the msg2Code variant, this one also passes the current view locale, so the operation
     * can choose the language of the text.
     */
    public static String getMsgFromAdmMessagesById(String msgId)
    {
        if (msgId == null || msgId.equalsIgnoreCase(""))
            return "error CheckpointUtils.getMessageFromAdmMessages paramter msg2Code is null ";

        OperationBinding findKeyOpr = ADFUtils.getOperationFromPageDef(commonsFragPageDefName , 
            "getMsgFromAdmMessagesById");
        findKeyOpr.getParamsMap().put("msgId", msgId);    
        findKeyOpr.getParamsMap().put("locale", getLocale());   
        findKeyOpr.execute();
        return (String) findKeyOpr.getResult();
    }
    /**
     * Returns the whole message row, with per-language text, title and button labels, or null when
     * the id is empty or the operation finds nothing. showDailogFromDatabase relies on the null
     * result to stop.
     */
    public static Row getMsgRowFromAdmMessagesById(String msgId)
    {
        if (msgId == null || msgId.equalsIgnoreCase("")){
            System.out.println("error CheckpointUtils.getMessageFromAdmMessages paramter msg2Code is null ");
            return null;
        }
        OperationBinding findKeyOpr = ADFUtils.getOperationFromPageDef(commonsFragPageDefName , 
            "getMsgRowFromAdmMessagesById");
        findKeyOpr.getParamsMap().put("msgId", msgId);    
        findKeyOpr.execute();
        Row row=  (Row) findKeyOpr.getResult();
        if(row == null){
            System.out.println("----- getMsgRowFromAdmMessagesById returned null msgId = "+msgId);
            return null;
        }
        return row;
    }
    
    /**
     * Both the reference number and the reference date must be non-empty. If either is missing, a
     * fixed error text is returned instead of calling the operation.
     */
    public static String getTasahelLink(String pDocRefNo, String pDocRefDate)
    {
        if (pDocRefNo == null || pDocRefNo.equalsIgnoreCase(""))
            return "error CheckpointUtils.getTasahelLink paramter pDocRefNo is null ";

        if (pDocRefDate == null || pDocRefDate.equalsIgnoreCase(""))
            return "error CheckpointUtils.getTasahelLink paramter pDocRefDate is null ";

        OperationBinding linkTasaheelOpr = ADFUtils.getOperationFromPageDef(commonsFragPageDefName , 
            "getTasahelLink");
        linkTasaheelOpr.getParamsMap().put("pDocRefNo", pDocRefNo);    
        linkTasaheelOpr.getParamsMap().put("pDocRefDate", pDocRefDate);    
        linkTasaheelOpr.execute();
        return (String) linkTasaheelOpr.getResult();
    }
    
    /**
     * Only a null or empty link shows the TASAHEEL_LINK_IS_NULL error. Any other returned string
     * is opened in a new browser tab.
     */
    public static void openTasaheelDoc(String pDocRefNo, String pDocRefDate){
      String tasaheelLink =  getTasahelLink( pDocRefNo,  pDocRefDate);
      System.out.println("----- tasaheelLink="+tasaheelLink);
      if (tasaheelLink == null || tasaheelLink.equals("")){
        showErrorMessage("TASAHEEL_LINK_IS_NULL", resourceBundleViewName);
        return;
      }
      ADFUtils.openUrlInNewTab(tasaheelLink);
    }
    
    /**
     * Same lookup pattern as getTasahelLink, but it calls the getPhrTasahelLink operation with a
     * jbo Date instead of a date string. The values are stored under the same parameter names,
     * pDocRefNo and pDocRefDate.
     */
    public static String getPhrTasahelLink(String pDocNo, Date pDocDate)
    {
        if (pDocNo == null || pDocNo.equalsIgnoreCase(""))
            return "error CheckpointUtils.getTasahelLink paramter pDocRefNo is null ";

        if (pDocDate == null )
            return "error CheckpointUtils.getTasahelLink paramter pDocRefDate is null ";

        OperationBinding linkTasaheelOpr = ADFUtils.getOperationFromPageDef(commonsFragPageDefName , 
            "getPhrTasahelLink");
        linkTasaheelOpr.getParamsMap().put("pDocRefNo", pDocNo);    
        linkTasaheelOpr.getParamsMap().put("pDocRefDate", pDocDate);    
        linkTasaheelOpr.execute();
        return (String) linkTasaheelOpr.getResult();
    }
    
    public static void openPhrTasaheelDoc(String pDocRefNo, Date pDocDate){
      String tasaheelLink =  getPhrTasahelLink( pDocRefNo,  pDocDate);
      System.out.println("----- tasaheelLink="+tasaheelLink);
      if (tasaheelLink == null || tasaheelLink.equals("")){
        showErrorMessage("TASAHEEL_LINK_IS_NULL", resourceBundleViewName);
        return;
      }
      ADFUtils.openUrlInNewTab(tasaheelLink);
    }

    /**
     * Shows the database message through showDailogFromDatabase, using the edit template bean's
     * okMethod as the dialog listener.
     */
    public static void showDailogFromDatabaseAtEditTemplate(String msgId){
        RichPopup msgPopup = (RichPopup)JSFUtils.resolveExpression("#{backingBeanScope.editTemplateBean.cocmmonAlertPopupBinding}");
        showDailogFromDatabase(msgId, "#{backingBeanScope.editTemplateBean.okMethod}");
    }
   

    /**
     * Finds a host popup by trying the ids editDynamicPopup, searchDynamicPopup and
     * homeDynamicPopup in that order; the first one found is used. It then builds a new dialog
     * from a database message row and shows it inside that popup. dialogListenerMethodName must be
     * an EL method expression such as "#{backingBeanScope.bean.method}".
     */
    public static void showDailogFromDatabase(String msgId, String dialogListenerMethodName){
        RichPopup popup = null;
        if(popup == null){ 
         // Any exception from the lookup or the cast is caught and printed, so a failed lookup
         // simply moves on to the next popup id.
         try{
          popup = (RichPopup)JSFUtils.findComponentInRoot("editDynamicPopup");
             System.out.println("----- used popup editDynamicPopup");
        }catch(Exception e){
            System.out.println("----- CheckpointUtils.showDailogFromDatabase error cannot find popup id =editDynamicPopup ");
        }
        }
        if(popup == null){ 
         try{
          popup = (RichPopup)JSFUtils.findComponentInRoot("searchDynamicPopup");
             System.out.println("----- used popup searchDynamicPopup");
        }catch(Exception e){
            System.out.println("----- CheckpointUtils.showDailogFromDatabase error cannot find popup id =searchDynamicPopup ");
        }
        }
        if(popup == null){ 
         try{
          popup = (RichPopup)JSFUtils.findComponentInRoot("homeDynamicPopup");
             System.out.println("----- used popup homeDynamicPopup");
        }catch(Exception e){
            System.out.println("----- CheckpointUtils.showDailogFromDatabase error cannot find popup id =homeDynamicPopup ");
        }
        }
           
        // When none of the three popups exists in the view root, nothing is shown and no faces
        // message is added.
        if(popup == null){ 
            System.out.println("----- CheckpointUtils.showDailogFromDatabase cannot find dynamicPopup ");
            return;
        }
        Row msgRow = getMsgRowFromAdmMessagesById(msgId);
        if (msgRow == null){
            showErrorMessageText(" cant get message row ");
            return;
        }
        String lang = getLoggedLanguage();
        // With no logged-in language, Arabic is used.
        if(lang == null)
            lang = "ar";
        String dialogText = "";
        String dialogTtle ="";
        String dialogBtn1 ="";
        String dialogBtn2 ="";
        String dialogBtn3 ="";
        // Arabic reads only the A columns. Any other language reads the E columns and falls back
        // to the Arabic columns when the English value is null or empty.
        if(lang.equalsIgnoreCase("ar")){
            dialogText = (String) msgRow.getAttribute("AText");
            dialogTtle = (String) msgRow.getAttribute("AlertTitlA");
            dialogBtn1 = (String) msgRow.getAttribute("B1TextA");
            dialogBtn2 = (String) msgRow.getAttribute("B2TextA");
            dialogBtn3 = (String) msgRow.getAttribute("B3TextA");
        }else{
                    dialogText = (String) msgRow.getAttribute("EText");
        if(dialogText == null || dialogText.equals(""))
        dialogText = (String) msgRow.getAttribute("AText");
        dialogTtle = (String) msgRow.getAttribute("AlertTitlE");
        // A title or button label that falls back to Arabic gets a "#" prefix; for example, an
        // empty B1TextE with B1TextA "X" gives the label "#X". The body text falls back without a
        // prefix.
        if((dialogTtle == null || dialogTtle.equals("")) && msgRow.getAttribute("AlertTitlA") != null)
        dialogTtle =  "#"+(String) msgRow.getAttribute("AlertTitlA");
        dialogBtn1 = (String) msgRow.getAttribute("B1TextE");
        if((dialogBtn1 == null || dialogBtn1.equals("")) && msgRow.getAttribute("B1TextA") != null)
        dialogBtn1 ="#"+  (String) msgRow.getAttribute("B1TextA");
        dialogBtn2 = (String) msgRow.getAttribute("B2TextE");
        if((dialogBtn2 == null || dialogBtn2.equals("")) && msgRow.getAttribute("B2TextA") != null)
            dialogBtn2 ="#"+(String) msgRow.getAttribute("B2TextA");
        dialogBtn3 = (String) msgRow.getAttribute("B3TextE");
        if((dialogBtn3 == null || dialogBtn3.equals("")) && msgRow.getAttribute("B3TextA") != null)
            dialogBtn3 ="#"+(String) msgRow.getAttribute("B3TextA");
        }
        
        System.out.println("------- msgRow.AText  ="+dialogText+"  dialogTtle "+dialogTtle
        +"  dialogBtn1 "+dialogBtn1+"  dialogBtn2 "+dialogBtn2);

       

        
        //create new Dialog control
        RichDialog dialog = new RichDialog();
       
        // create text inside Dialog
        RichOutputText dialogOutputText = new RichOutputText();
        dialogOutputText.setValue(dialogText);
        dialog.setTitle(dialogTtle);
        // These setters take a single string that holds both the button text and its access key.
        dialog.setAffirmativeTextAndAccessKey(dialogBtn1);
        dialog.setCancelTextAndAccessKey(dialogBtn2);
        
        dialog.setNoTextAndAccessKey(dialogBtn3);

        // The yesNo type gives the dialog its affirmative and "no" buttons. The listener set below
        // receives the DialogEvent when one of them is pressed.
        dialog.setType("yesNo");
        System.out.println("  -------- dialog.getType()="+dialog.getType());
        MethodExpression methodExpression = ADFUtils.getMethodExpression(dialogListenerMethodName);
        System.out.println("  -------- methodExpression.getExpressionString="+methodExpression.getExpressionString());
        dialog.setDialogListener(methodExpression);
        RichPopup.PopupHints hints = new RichPopup.PopupHints();
        hints.add(RichPopup.PopupHints.HintTypes.HINT_ALIGN, RichPopup.PopupHints.AlignTypes.ALIGN_AFTER_END);
        dialog.getChildren().add(dialogOutputText);
        // Clearing the popup's children first means each call replaces the previous dialog instead
        // of stacking dialogs inside the same popup.
        popup.getChildren().clear();
        popup.getChildren().add(dialog);
        JSFUtils.showPopup(popup);
    }



    /**
     * Instance method, unlike the rest of this class. It posts the bundle's
     * HANDLE_EXCEPTION_MESSAGGE text as an ERROR message.
     */
    public void handleException() {
        System.out.println("--------- handleException error");
        showErrorMessage("HANDLE_EXCEPTION_MESSAGGE", resourceBundleViewName);
    }

    /**
     * Returns the function id from pageFlowScope, or looks it up
     * by the name of the current task flow.
     * 
     * @return the function id, or 0 if the lookup operation is missing
     */
    public static oracle.jbo.domain.Number getCurrentFuncId(){
        oracle.jbo.domain.Number funcId = null;
        try{
            // If the value is missing or is not a jbo Number, the exception is swallowed and
            // funcId stays null, so the task flow lookup runs next.
            funcId =  (oracle.jbo.domain.Number) JSFUtils.resolveExpression("#{pageFlowScope.funcId}");
        }catch(Exception e){
           // ignored, falls back to the task flow lookup
        }
        if(funcId != null){
            return funcId;
        }
        String tflow = TaskFlowUtils.getTaskFlowName();

        // The function row is found by executing the lookup query with the current task flow name
        // as bindActionString.
        OperationBinding executeOpr =
            ADFUtils.getOperationFromPageDef( commonsFragPageDefName,"ExecuteWithParams_AdmFuncationsCurrentFuncVo");
        if(executeOpr == null)
            return new oracle.jbo.domain.Number(0);
        executeOpr.getParamsMap().put("bindActionString", tflow);
        executeOpr.execute();
        DCIteratorBinding functionsIterator = null;
            DCBindingContainer callingPageDef =
                BindingContext.getCurrent().findBindingContainer( commonsFragPageDefName);
            // The query result is read through the iterator behind the currentFuncId control
            // binding in the commons page definition. The operation above must therefore target
            // that iterator's view object.
            DCControlBinding binding = callingPageDef.findCtrlBinding("currentFuncId");
            functionsIterator = binding.getDCIteratorBinding();
        ViewObjectImpl vo = (ViewObjectImpl)functionsIterator.getViewObject();
        int rangePageCount = vo.getEstimatedRangePageCount();
        // Only the first row in the range is used. If the query returns no rows, funcId is still
        // null and null is returned.
        if (rangePageCount > 0){                                      
            Row firstRow = vo.getRowAtRangeIndex(0);  
            funcId = (oracle.jbo.domain.Number)firstRow.getAttribute("Id");   
        } 

        return funcId;
    } 
    
    /**
     * Records access to the current function through the auditFuncations operation and returns the
     * function id. The id is taken from pageFlowScope when present, otherwise from the operation's
     * result. If both the scoped id and the task flow name are missing, nothing is audited and
     * null is returned.
     */
    public static oracle.jbo.domain.Number auditFuncations(){
        oracle.jbo.domain.Number funcId = null;
        
        String userId = getLoggedUserId();
        String appSessionId = getSessionId();
        String ipAddress = getIpAddress();
        String lang = getLoggedLanguage();
        
        try{
            funcId =  (oracle.jbo.domain.Number) JSFUtils.resolveExpression("#{pageFlowScope.funcId}");
        }catch(Exception e){
            e.printStackTrace();    
        }
        String tflow = TaskFlowUtils.getTaskFlowName();
        if (funcId == null && (tflow == null || tflow.equalsIgnoreCase(""))) {
                System.out.println("error CheckpointUtils.auditFuncations paramter pFuncId is null and pTaskflowId is null ");
                return null;
            }
        System.out.println("--- userId="+userId+"  appSessionId="+appSessionId+"  funcId="+funcId+"  tflow="+tflow);
        
        OperationBinding auditOpr =  ADFUtils.getOperationFromPageDef(commonsFragPageDefName,"auditFuncations");
        if(auditOpr != null){
            auditOpr.getParamsMap().put("pUserId", userId);
            auditOpr.getParamsMap().put("pAppSessionId", appSessionId);
            auditOpr.getParamsMap().put("pFuncId", funcId);
            auditOpr.getParamsMap().put("pTaskflowId", tflow);
            auditOpr.getParamsMap().put("pIP", ipAddress);
            auditOpr.getParamsMap().put("pLang", lang);
            auditOpr.execute();
            // The result is expected in the form "<code>,<funcId>", where code 0 means success.
            // For example, "0,125" with no scoped funcId returns 125. With any other code, or when
            // the operation is absent, the scoped funcId (possibly null) is returned.
            String result = (String)auditOpr.getResult();
            if(result == null){
                logMessage("----- CheckpointUtils.auditFuncations returned null  ");
                return null;
            }
            logMessage("----- CheckpointUtils.auditFuncations result "+result);
            String errorCode=result.split(",")[0];
            // if errorCode == 0 then success else error
            if (errorCode != null && errorCode.equals("0")){
                
                String returnFuncId = result.split(",")[1];
                  // The returned id is used only when pageFlowScope had none. A non-numeric value
                  // makes the Number constructor throw SQLException; that is logged and null is
                  // returned.
                  if (funcId == null){
                            try {
                                funcId = new oracle.jbo.domain.Number(returnFuncId);
                            } catch (SQLException sqle) {
                                logMessage("funcId == null at CheckpointUtils.auditFuncations ");
                            }
                        }
            }
          
        }
        System.out.println("----- audit funcId = "+funcId);
        return funcId;
    }
    
    
    
/**
 * This getter and the ones after it read the session's #{userInfo} bean. Each returns null when
 * the bean is absent. The String getters return null as well when the field is null, except
 * getLoggedName and getUserName, which return the field unchanged.
 */
public static String getLoggedUserId(){
    
    UserInfo userInfo = (UserInfo) JSFUtils.resolveExpression("#{userInfo}");
    if(userInfo != null && userInfo.getUserId() != null)
        return userInfo.getUserId().toString();
    else{
        System.out.println("userInfo is null");
        return null;
   }
}

public static String getSessionId(){
    
    UserInfo userInfo = (UserInfo) JSFUtils.resolveExpression("#{userInfo}");
    if(userInfo != null && userInfo.getSessionId() != null)
        return userInfo.getSessionId().toString();
    else{
        System.out.println("userInfo getAppSessionId is null");
        return null;
   }
}

public static String getLoggedDeptNo(){
    
    UserInfo userInfo = (UserInfo) JSFUtils.resolveExpression("#{userInfo}");
    if(userInfo != null && userInfo.getDeptNo() != null)
        return userInfo.getDeptNo().toString();
    else{
        System.out.println("userInfo is null");
        return null;
   }
}

public static String getLoggedOrgId(){
    
    UserInfo userInfo = (UserInfo) JSFUtils.resolveExpression("#{userInfo}");
    if(userInfo != null && userInfo.getOrgId() != null)
        return userInfo.getOrgId().toString();
    else{
        System.out.println("userInfo is null");
        return null;
   }
}

public static String getLoggedName(){
    
    UserInfo userInfo = (UserInfo) JSFUtils.resolveExpression("#{userInfo}");
    if(userInfo != null )
        return userInfo.getName();
    else{
        System.out.println("userInfo is null");
        return null;
   }
}

public static String getLoggedLanguage(){
    
    UserInfo userInfo = (UserInfo) JSFUtils.resolveExpression("#{userInfo}");
    if(userInfo != null && userInfo.getLanguage() != null)
        return userInfo.getLanguage().toString();
    else{
        System.out.println("userInfo is null");
        return null;
   }
}

public static String getUserName(){
    
    UserInfo userInfo = (UserInfo) JSFUtils.resolveExpression("#{userInfo}");
    if(userInfo != null   )
        return userInfo.getUserName();
    else{
        System.out.println("userInfo is null");
        return null;
   }
}

/**
 * Wraps the bean's system id in a jbo Number; a missing bean gives null.
 */
public static oracle.jbo.domain.Number getSystemId(){
    
    UserInfo userInfo = (UserInfo) JSFUtils.resolveExpression("#{userInfo}");
    if(userInfo != null   ){
        return new oracle.jbo.domain.Number(userInfo.getSystemId());
    }
    else{
        System.out.println("userInfo is null");
        return null;
   }
}




    /**
     * Opens the employee task flow in a new dynamic-shell tab. The tab title is the localized
     * "Employee" text plus the employee number, and empId is passed as an input parameter. When
     * the shell already has its maximum number of tabs, TabOverflowException is handled by the
     * shell's default behavior.
     */
    public static void launchEmpTask(String empId, String empNo){
        Map<String, Object> param = new HashMap<String, Object>();
        String value = JSFUtils.getStringFromBundle("Employee");
        try {
            param.put("empId", empId);
            TabContext.getCurrentInstance().addTab(value + " " + empNo, "/WEB-INF/shared/taskflows/employees/payEmployees-Task.xml#payEmployees-Task", param);
        } catch (TabContext.TabOverflowException toe) {
            toe.handleDefault();
        }
        
    }
    
    /**
     * The forwarding headers listed in HEADERS_TO_TRY are only printed. The returned value is
     * always request.getRemoteAddr(), the address of the direct TCP peer.
     */
    public static String getIpAddress(){
        FacesContext ctx = FacesContext.getCurrentInstance();
        HttpServletRequest request = (HttpServletRequest)ctx.getExternalContext().getRequest();
        
        for (String header : HEADERS_TO_TRY) {
            String ip = request.getHeader(header);
            if (ip != null && ip.length() != 0 && !"unknown".equalsIgnoreCase(ip)) {
                System.out.println("header is: " + header + " and ip for client is: " + ip);
            }
        }
        
        String ipAddress = "";
        String machineName = "";
        ipAddress = request.getRemoteAddr();
        //        Find the plain machine name.
        machineName = request.getRemoteHost();
        System.out.println( "ip for client is: " + ipAddress );
        System.out.println( "host for client is: " + machineName );
        return ipAddress;
        
    }
    
    
    /**
     * Proxy and load-balancer headers that may carry the original client address. They are checked
     * in this order, and only for printing.
     */
    private static final String[] HEADERS_TO_TRY = { 
        "X-Forwarded-For",
        "Proxy-Client-IP",
        "WL-Proxy-Client-IP",
        "HTTP_X_FORWARDED_FOR",
        "HTTP_X_FORWARDED",
        "HTTP_X_CLUSTER_CLIENT_IP",
        "HTTP_CLIENT_IP",
        "HTTP_FORWARDED_FOR",
        "HTTP_FORWARDED",
        "HTTP_VIA",
        "REMOTE_ADDR" };
    

    /**
     * Reads the pageDefinitionName attribute of the enclosing component through #{attrs}. When it
     * is empty, an ERROR message is queued and null is returned. Otherwise the binding container
     * is fetched by that page definition name.
     */
    public static DCBindingContainer getBindingsContOfcurrentPage(){
       String pageDefName = JSFUtils.resolveExpressionAsString("#{attrs.pageDefinitionName}");
       if(pageDefName == null || pageDefName.equalsIgnoreCase("")){
           JSFUtils.addFacesErrorMessage("error method OperationBinding attribute  attrs.pageDefinitionName at the current page is null");
           return null;
        }
        return ADFUtils.getBindingsContOfOtherPage(pageDefName);
        
    }
    
    
    /**
     * Looks up the binding container by page usage id through the #{data} binding context. An
     * unknown id resolves to null instead of throwing.
     */
    public static BindingContainer getBindingsContOfOtherPage(String pageUsageId) {
        return (BindingContainer)JSFUtils.resolveExpression("#{data." + pageUsageId + "}");
    }

    /**
     * Logging goes only to standard output; a null message prints a fixed marker line instead.
     */
    public static void logMessage(String msgToLog){
        if(msgToLog == null){
            System.out.println("---------- message to log is null ============");
            return;
        }
        try {
            System.out.println( msgToLog );
        } catch (Exception e) {
            System.out.println("----------exception at logMessage  ============");
            e.printStackTrace();
        }
    }
    
    
    
    /**
     * The new tab always shows taskflowId with the given parameters. Tab overflow is left to the
     * shell's default handling.
     */
    public static void openTaskFlowAtNewTab(String taskflowId,String tabTitle,Map<String, Object> param) {
        
        try{
            TabContext.getCurrentInstance().addTab(tabTitle, taskflowId, param);
        }catch(TabContext.TabOverflowException toe) {
            toe.handleDefault();
        }
    }
    
    
    /**
     * Uses the Commit operation of the current page's binding container, so that page definition
     * must declare Commit. The flag controls both the failure message and the success message
     * (bundle key "000"). Errors are logged one by one in either case. Returns true only when the
     * operation reports no errors.
     */
    public static boolean commit(boolean showErrorMessage){

        OperationBinding commit =  ADFUtils.getDCBindingContainer().getOperationBinding("Commit");
        if(commit == null){
            showErrorMessageText("Development Error : Commit Operation not exists at pageDefition");
            return false;
        }
        commit.execute();
        if (!commit.getErrors().isEmpty()) {
            for (int i = 0; i < commit.getErrors().size(); i++) {
                logMessage( commit.getErrors().get(i).toString() );
            }
            if(showErrorMessage)
                showErrorMessage("changes_didnot_saved",resourceBundleViewName);
            return false;
        }
        
        if(showErrorMessage)
            showInformativeMessage("000",resourceBundleViewName);
        return true;
    }
    
    /**
     * pageDefDelId is the id of the delete operation in the current page definition. The flag
     * controls only the failure message; no message is shown on success.
     */
    public static boolean delete(String pageDefDelId,boolean showErrorMessage){

        OperationBinding del =  ADFUtils.getDCBindingContainer().getOperationBinding(pageDefDelId);
        if(del == null){
            showErrorMessageText("Development Error : Delete Operation not exists at pageDefition");
            return false;
        }
        del.execute();
        if (!del.getErrors().isEmpty()) {
            for (int i = 0; i < del.getErrors().size(); i++) {
                logMessage( del.getErrors().get(i).toString() );
            }
            if(showErrorMessage)
                showErrorMessage("changes_didnot_deleted",resourceBundleViewName);
            return false;
        }
        return true;
    }
    

    /**
     * Returns the operation's result, or throws a generic Exception after logging every error the
     * binding collected.
     */
    public static Object executeOperation(String operationName) throws Exception{

        OperationBinding oper = ADFUtils.findOperation(operationName);
        Object result = oper.execute();
        if (!oper.getErrors().isEmpty()) {
            for (int i = 0; i < oper.getErrors().size(); i++) {
                logMessage( oper.getErrors().get(i).toString() );
            }
            throw new Exception("executeOperation error execute operation "+operationName);
        }
        return result;
    }
    
    /**
     * Returns true when the binding holds errors from its last execution, after logging each of
     * them.
     */
    public static boolean checkOperationErrors(OperationBinding operationBinding){

        if (!operationBinding.getErrors().isEmpty()) {
            for (int i = 0; i < operationBinding.getErrors().size(); i++) {
                logMessage( operationBinding.getErrors().get(i).toString() );
            }
            return true;
        }
        return false;
    }
    
    /**
     * Database results are expected as "0,<doc_no>" on success. A null result counts as success.
     * Any other text, such as "5,failure", is shown whole as an ERROR message and false is
     * returned.
     */
    public static boolean checkOperationReturnEqualsZero(String operationResult){
        //check success result if value = 0,<doc_no>
        if(operationResult != null && ! operationResult.startsWith("0,")){
            showErrorMessageText(operationResult);
            return false;
        }
        return true;
        
    }

    
    /**
     * The key must be read before executeQuery, because re-running the query resets the current
     * row. The key's string form is then used to make the same row current again, as long as it
     * still exists after the requery.
     */
    public static void refreshCureentRow(Row currentRow, String iteratorName) {
        Key currentRowKey = currentRow.getKey();
       // This executes the ViewObject's query
        ADFUtils.findIterator(iteratorName).getViewObject().executeQuery();
       // Restore the previously current row
        ADFUtils.findIterator(iteratorName).setCurrentRowWithKey(currentRowKey.toStringFormat(true));
        
       
    }
    
    
    /**
     * Passes activityId as the navigation outcome, with a null from-action, so it must match a
     * control-flow case from the current view.
     */
    public static void navigateToActivity(String activityId) {
        FacesContext facesContext = FacesContext.getCurrentInstance();
        facesContext.getApplication().getNavigationHandler()
                    .handleNavigation(facesContext, null, activityId);
    }

    
    /**
     * Expects day/month/year text such as "05/03/2021" and returns null for null or unparseable
     * input. SimpleDateFormat is lenient here, so an out-of-range day rolls over into the next
     * month instead of failing. The parsed value has no time of day.
     */
    public static Date castToJBODate(String strDate){
        if(strDate != null){
            try {
            DateFormat formatter  = new SimpleDateFormat("dd/MM/yyyy");
            java.util.Date utildate = formatter.parse(strDate);
            java.sql.Date sqlDate = new java.sql.Date(utildate.getTime());
            return new Date(sqlDate);
            } catch (ParseException e) {
                e.printStackTrace();
                return null;
            }
        }
        return null;
    }
    
    
 /**
 * Find no. of time units between two dates
 * @param date1 is the startDate
 * @param date2 is the endDate
 * @param timeUnit can be days,hours,minutes,seconds
 * @return the difference in the given unit, or 0 for an unknown unit
 */
    public static long getDateDiff(java.util.Date date1, java.util.Date date2, String timeUnit) {
    // Integer division truncates toward zero. For example, a 90-minute gap gives 1 in "hours", and
    // -90 minutes gives -1. The result is negative when date2 is before date1.
    long diff = date2.getTime() - date1.getTime();
        if (timeUnit.equals("days"))
            return diff / (24 * 60 * 60 * 1000);
        else if (timeUnit.equals("hours"))
            return diff / (60 * 60 * 1000);
        else if (timeUnit.equals("minutes"))
            return diff / (60 * 1000);
        else if (timeUnit.equals("seconds"))
            return diff / 1000;
        else
            return 0;
    }
    
    
    /**
     * A null date returns "" and a null pattern falls back to dd/MM/yyyy. When the formatter
     * rejects the pattern, the stack trace is printed and "" is returned.
     */
    public static String convertDateFormate(Date date, String pattern) {

        DefaultDateFormatter df = new DefaultDateFormatter();

        String dateStr = "";
        if(date == null){
            System.out.println("========Date is null========== ");
            return dateStr;
        }
        try {

            dateStr = df.format(pattern != null ? pattern : "dd/MM/yyyy", date);

        } catch (FormatErrorException e) {

            e.printStackTrace();
        }

        return dateStr;
    }
    
    public static String vaildateTimes(String fromTime, String toTime, String fromMessages, String fromBundle)
    {
        String returnErrMsg="";
        SimpleDateFormat format = new SimpleDateFormat("HH:mm");

        java.util.Date date1 = new java.util.Date();
        java.util.Date date2 = new java.util.Date();
        if(fromTime == null || fromTime.equals("" )|| toTime == null || toTime.equals(""))
            return returnErrMsg;

        try {
            date1 = format.parse(fromTime);
            date2 = format.parse(toTime);

        } catch (Exception e) {
            e.printStackTrace();
        }


        long difference = date2.getTime() - date1.getTime();

        return returnErrMsg;
    }

    
  /**
* Parse two dates with the given pattern
* @param fromDate first date
* @param tooDate second date
* @return "" if both dates are null, otherwise null
*/
    public static String vaildateDates(String fromDate, String tooDate,String datePattern, String fromMessages, String fromBundle)
    {

    String returnMSG=null;
    SimpleDateFormat format = new SimpleDateFormat(datePattern != null ? datePattern : "dd/MM/yyyy");

    java.util.Date date1 = new java.util.Date();
    java.util.Date date2 = new java.util.Date();
    if(fromDate == null && tooDate == null){
        System.out.println("========Dates is null========== ");
        return "";
    }
    try {
        date1 = format.parse(fromDate);
        date2 = format.parse(tooDate);

    } catch (Exception e) {
        e.printStackTrace();
    }


    long difference = date2.getTime() - date1.getTime();

    return returnMSG;
}
    
/**
* Date arithmetic on one or two dates
* @param fromDate first date
* @param tooDate second date, used by "sub2date"
* @param datePattern date pattern of the result
* @param operation values ("sub2date"), ("add"), ("sub")
* @param days no. of days if used in (add,sub) operations
* @return difference in days or the resulting date as string, "" otherwise
*/
    public static String dateOperation(Date fromDate, Date tooDate,
                                             String datePattern, String operation, int days) {

        // The calendar uses the JVM's default time zone; this only matters for the add and sub
        // branches.
        Calendar c = Calendar.getInstance();
        SimpleDateFormat dateFormat =
            new SimpleDateFormat(datePattern != null ? datePattern : "dd/MM/yyyy");

        // "sub2date" divides each millisecond value by 86400000 before subtracting. It therefore
        // counts UTC calendar-day boundaries crossed, not elapsed 24-hour periods. For example,
        // 23:00 UTC to 01:00 UTC on the next day gives "1".
        if (fromDate != null && tooDate != null && operation.equals("sub2date")) {
         long difference = (tooDate.dateValue().getTime()/86400000) - (fromDate.dateValue().getTime()/86400000);
            System.out.println("difference days = "+difference);
         return String.valueOf(difference);  
        } else if (fromDate != null && days != 0 && operation.equals("add")) {
            c.setTime(fromDate.dateValue());
            c.add(Calendar.DATE, days);
            String dateOutput = dateFormat.format(c.getTime());
            System.out.println(dateOutput);
            return dateOutput;
        } else if (fromDate != null && days != 0 && operation.equals("sub")) {
            c.setTime(fromDate.dateValue());
            // "sub" negates days, so "sub" with 10 days equals "add" with -10 days.
            c.add(Calendar.DATE, -days);
            String dateOutput = dateFormat.format(c.getTime());
            System.out.println(dateOutput);
            return dateOutput;
        }

        return "";
    }
    
    
  /**
* Get current local Date   
* @return current date as oracle.jbo.domain.Date 
*/
    public static Date getCurrentDate(){
        // Captures the current instant and converts it to the jbo Date domain type through
        // java.sql.Date.
        java.util.Date currentDate = new java.util.Date();
        java.sql.Date sqldate = new java.sql.Date(currentDate.getTime());
        Date daTime = new Date(sqldate);
        System.out.println("Current Date Time : jbo "+daTime);
        return daTime;
    }
    
    
    
    /**
     * When newTab is false, addOrSelectTab lets the shell select an already open tab for the flow
     * instead of adding another one.
     */
    public static void launchActivity( String title, String taskflowId, boolean newTab, Map<String, Object> param) {

            try {
                if (newTab) {
                    TabContext.getCurrentInstance().addTab( title, taskflowId, param);
                } else {
                    TabContext.getCurrentInstance().addOrSelectTab(title, taskflowId, param);
                    
                }

            } catch (TabContext.TabOverflowException toe) {

                toe.handleDefault();
            }

        }
    /**
     * Same lookup as getBindingsContOfOtherPage: it resolves the page usage id in the #{data}
     * binding context.
     */
    public static BindingContainer getBindingsContOfPage(String pageUsageId) {
        return (BindingContainer)JSFUtils.resolveExpression("#{data." + pageUsageId + "}"); 
    }
    public static UIComponent findComponent(String componentId){
        return JSFUtils.findComponentInRoot(componentId);
    }
    

    public static void refreshIterator(String iterName) {
        ADFUtils.refreshIterator(iterName);
    }
    
    /**
     * Returns the current view root's locale through EL; getMsgFromAdmMessagesById sends it to the
     * database message lookup.
     */
    private static Object getLocale() {

        return ADFUtils.resolvEl("#{facesContext.viewRoot.locale}");

    }
    
    public static DCIteratorBinding findIterator(String iterName) {
        return ADFUtils.findIterator(iterName);
    }
    
    public static Object resolveEl(String expression) {
        return JSFUtils.resolveExpression(expression);
    }
    
    /**
     * The EL value must be a non-null Boolean, because unboxing a null throws
     * NullPointerException.
     */
    public static boolean isTopSearchPaneVisible() {
        return (Boolean) resolveEl("#{userInfo.topSearchPane}");
    }
    
    /**
     * The same non-null Boolean requirement applies to #{userInfo.searchPage}.
     */
    public static boolean isSearchPageInvoke() {
        return (Boolean) resolveEl("#{userInfo.searchPage}");
    }
    
    /**
     * Returns the user id as a jbo Number, unlike getLoggedUserId, which returns the same bean
     * field as a String.
     */
    public static oracle.jbo.domain.Number getUserId(){
         return (oracle.jbo.domain.Number)JSFUtils.resolveExpression("#{userInfo.userId}");
    }
    
    
    /**
     * Registers the component as a partial target, so it is re-rendered in the current
     * partial-page response.
     */
    public static void refreshComponent(UIComponent component){
        AdfFacesContext.getCurrentInstance().addPartialTarget(component);
    }
    
    /**
     * Treats the binding as a list binding: it reads selectedIndex and returns the label of that
     * item. For example, index 2 resolves "#{bindings.<name>.items[2].label}". The attribute
     * binding is read only to print its label.
     */
    public static String getBoundAttributeLabel(String attributeName) {
        AttributeBinding attributeBinding = ADFUtils.findControlBinding(attributeName);
        System.out.println("attributeBinding.getLabel() of attributeName = "+attributeBinding.getLabel());
         Integer selectedIndex =
             (Integer) JSFUtils.resolveExpression("#{bindings." + attributeName +".selectedIndex}");

        return JSFUtils.resolveExpressionAsString("#{bindings." + attributeName +".items[" +
                                                  selectedIndex + "].label}");
     }
    
    
    /**
     * Invokes the method expression el with the given parameter types and arguments by passing
     * them to ADFUtils.invokeEL, and returns the method's result.
     */
    public static Object invokeEL(String el, Class[] paramTypes,
                                  Object[] params) {
        return ADFUtils.invokeEL(el, paramTypes, params);
    } 
 
}
