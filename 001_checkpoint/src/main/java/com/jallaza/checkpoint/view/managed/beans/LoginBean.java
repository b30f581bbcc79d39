/*
 * Handles the login form in a JSF/ADF page: doLogin takes the bound userName and password,
 * encrypts the password, requires a business id already held in the userInfo bean, and
 * authenticates against the WebLogic security realm. It then runs a chain of checks: a single
 * matching user row, verification of that row's UniqueId, and a trial check. Only after these does
 * it call the bound login operation. Each failed check shows a bundle or constant message and
 * returns null, which keeps the user on the page. Along the way it fills unset userInfo and
 * emailInfoBean values.
 */
package com.jallaza.checkpoint.view.managed.beans;

import com.jallaza.checkpoint.view.utils.ADFUtils;
import com.jallaza.checkpoint.view.utils.Constants;
import com.jallaza.checkpoint.view.utils.EncryptDecrypt;
import com.jallaza.checkpoint.view.utils.IpMac;
import com.jallaza.checkpoint.view.utils.RetailerLogger;

import java.util.HashMap;
import java.util.Map;

import javax.faces.application.FacesMessage;
import javax.faces.context.FacesContext;
import javax.security.auth.Subject;
import javax.servlet.http.HttpServletRequest;

import oracle.adf.model.binding.DCIteratorBinding;
import oracle.binding.BindingContainer;
import oracle.binding.OperationBinding;
import oracle.jbo.Row;

import org.apache.commons.lang.StringUtils;

import weblogic.security.URLCallbackHandler;
import weblogic.security.services.Authentication;
import weblogic.servlet.security.ServletAuthentication;

public class LoginBean {

  /**
   * Bound to the form fields; password holds the clear text typed by the user, and doLogin only
   * reads it.
   */
  private String userName;
  private String password;

  public LoginBean() {

  }

  public void setUserName(String userName) {
    this.userName = userName;
  }

  public String getUserName() {
    return userName;
  }

  public void setPassword(String password) {
    this.password = password;
  }

  public String getPassword() {
    return password;
  }

  /**
   * Returns "toError" when encrypting the password or decrypting the business id throws, "toHome"
   * only for an accepted login with a valid trial, and null in every other case.
   */
  public String doLogin() {
    String username = userName;
    // This local shadows the field, so from here on "password" is the encrypted value, and that
    // value is what both Authentication.login and the login operation receive.
    String password = null;
    String busId = "";
    try {
      password = EncryptDecrypt.encrypt(this.password);
    } catch (Exception e) {
      e.printStackTrace();
      return "toError";
    }
    String ip =
      IpMac.getIpAddr((HttpServletRequest)FacesContext.getCurrentInstance().getExternalContext().getRequest());
    int orgId = 0;
    int systemId = 0;
    System.out.println("Ip =  " + ip);
    // The local password can only be null here if encrypt returned null; an empty username is not
    // rejected by this check.
    if (username == null || password == null) {
      ADFUtils.showMessage(FacesMessage.SEVERITY_ERROR,
                           ADFUtils.ManualGetStringFromBundle("MISSING_USER_OR_PASSWORD"));
      return null;
    }
    if (ADFUtils.resolvEl("#{userInfo.busId}") != null) {
      try {
        // Restores "=" from its percent-encoded form and turns spaces back into "+" before
        // decrypting, since form-style decoding turns "+" into a space.
        busId =
            EncryptDecrypt.decrypt(ADFUtils.resolvEl("#{userInfo.busId}").toString().replace("%3D", "=").replace(" ",
                                                                                                                 "+"));
        RetailerLogger.insertLog("INFO", LoginBean.class.getSimpleName(), "Business ID = " + busId);
      } catch (Exception e) {
        e.printStackTrace();
        return "toError";
      }
    } else {
      RetailerLogger.insertLog("WARN", LoginBean.class.getSimpleName(), "No Business ID Found");
      ADFUtils.showMessage(FacesMessage.SEVERITY_ERROR, ADFUtils.ManualGetStringFromBundle("NO_BUS_ID"));
      return null;
    }
    try {
      byte[] pw = password.getBytes();
      FacesContext ctx = FacesContext.getCurrentInstance();
      HttpServletRequest request = (HttpServletRequest)ctx.getExternalContext().getRequest();
      // Authentication.login throws on bad credentials, which lands in the catch below; runAs then
      // attaches the resulting Subject to the current request for later container security checks.
      Subject subject = Authentication.login(new URLCallbackHandler(username, pw));
      ServletAuthentication.runAs(subject, request);
      RetailerLogger.insertLog("INFO", LoginBean.class.getSimpleName(),
                               "Login successfully with user  " + (new String(username.getBytes(),
                                                                              "Windows-1256").toString()));
    } catch (Exception e) {
      e.printStackTrace();
      RetailerLogger.insertLog("ERROR", LoginBean.class.getSimpleName(),
                               "Invalid username or password with user " + username);
      ADFUtils.showMessage(FacesMessage.SEVERITY_ERROR,
                           ADFUtils.ManualGetStringFromBundle("USER_NAME_OR_PASSWORD_WRONG"));
      return null;
    }

    // ExecuteWithParams re-queries the view behind the iterator; exactly one row is required, and
    // zero or several rows are both reported as user not found.
    ADFUtils.executeOperation("ExecuteWithParams");
    DCIteratorBinding vLoginDataManualView1Iterator = ADFUtils.findIterator("VLoginDataManualView1Iterator");
    System.out.println("loginIter.getEstimatedRowCount() = " + vLoginDataManualView1Iterator.getEstimatedRowCount());
    Row first = null;
    if (vLoginDataManualView1Iterator.getEstimatedRowCount() == 1) {
      first = vLoginDataManualView1Iterator.getRowSetIterator().first();
      System.out.println("vLoginDataManualView1Iterator.getEstimatedRowCount() == 1");
    } else {
      RetailerLogger.insertLog("WARN", LoginBean.class.getSimpleName(), "User Not Found");
      ADFUtils.showMessage(FacesMessage.SEVERITY_ERROR, ADFUtils.ManualGetStringFromBundle("NO_USER_ID"));
      return null;
    }
    System.out.println("IpMac.getPID()" + IpMac.getPID());
    System.out.println("first.getAttribute(\"UniqueId\")" + first.getAttribute("UniqueId"));
    // The row's UniqueId must pass IpMac.mbVerified; on failure the message appends the value of
    // IpMac.getPID().
    if (!IpMac.mbVerified(first.getAttribute("UniqueId"))) {
      System.out.println("IpMac.mbVerified(first.getAttribute(\"UniqueId\") NOT Verified ");
      RetailerLogger.insertLog("WARN", LoginBean.class.getSimpleName(), "Motherboard Not Found");
      ADFUtils.showMessage(FacesMessage.SEVERITY_ERROR,
                           ADFUtils.ManualGetStringFromBundle("NO_MOTH_ID") + IpMac.getPID());
      return null;
    }
    if (ADFUtils.trialEnded()) {
      RetailerLogger.insertLog("WARN", LoginBean.class.getSimpleName(), "Trial period ended");
      ADFUtils.showMessage(FacesMessage.SEVERITY_ERROR, ADFUtils.ManualGetStringFromBundle("TRIAL_ENDED"));
      return null;
    }
    // Each userInfo value is written only while still unset, so values placed earlier in the
    // session are kept.
    if (ADFUtils.resolvEl("#{userInfo.locale}") == null) {
      ADFUtils.setEL("#{userInfo.locale}", first.getAttribute("Locale"));
    }
    if (ADFUtils.resolvEl("#{userInfo.skin}") == null) {
      ADFUtils.setEL("#{userInfo.skin}", "retailer");
    }
    if (ADFUtils.resolvEl("#{userInfo.userId}") == null) {
      ADFUtils.setEL("#{userInfo.userId}", first.getAttribute("UserId"));
    }
    // 0 counts as unset here; the cast and unboxing assume userInfo.userType already holds a
    // non-null Integer.
    if (((Integer)ADFUtils.resolvEl("#{userInfo.userType}")).intValue() == 0) {
      ADFUtils.setEL("#{userInfo.userType}", first.getAttribute("UserType"));
    }
    try {
      // busId is read as "...orgId=<n>,...,sId=<n>"; for "orgId=12,sId=3" orgId is 12 (text
      // between "orgId=" and the next comma) and systemId is 3 (text after ",sId="). A missing
      // marker gives null and a NumberFormatException, which is only printed, so the locals keep
      // what was parsed before it (0 otherwise) and still go to the login call.
      orgId = Integer.valueOf(StringUtils.substringBetween(busId, "orgId=", ","));
      systemId = Integer.valueOf(StringUtils.substringAfter(busId, ",sId="));
      ADFUtils.setEL("#{userInfo.orgId}", orgId);
      ADFUtils.setEL("#{userInfo.systemId}", systemId);
      RetailerLogger.insertLog("INFO", LoginBean.class.getSimpleName(),
                               "ORG_ID = " + ADFUtils.resolvEl("#{userInfo.orgId}"));
    } catch (Exception e) {
      e.printStackTrace();
    }
    try {
          Map map = new HashMap();
        // Mail settings are loaded once, with emailHostValue as the marker. fillEmailInfoMap is
        // taken from the general template page definition rather than the current bindings, and
        // any failure here is printed while the login goes on.
        if(ADFUtils.resolvEl("#{emailInfoBean.emailHostValue}")==null){


          BindingContainer bindingContainer = ADFUtils.getBindingsContOfOtherPage("com_jallaza_checkpoint_view_checkpointGeneralTemplatePageDef");
          OperationBinding fillEmail =bindingContainer.getOperationBinding("fillEmailInfoMap");
          map=(Map)fillEmail.execute();
          ADFUtils.setEL("#{emailInfoBean.mailSmtpPortValue}", map.get("mail.smtp.port"));
          ADFUtils.setEL("#{emailInfoBean.mailSmtpAuthValue}", map.get("mail.smtp.auth"));
          ADFUtils.setEL("#{emailInfoBean.mailSmtpStarttlsEnableValue}", map.get("mail.smtp.starttls.enable"));
          ADFUtils.setEL("#{emailInfoBean.emailCotentBodyValue}", map.get("email.cotentBody"));
          ADFUtils.setEL("#{emailInfoBean.senderEmailAddressValue}", map.get("senderEmailAddress"));
          ADFUtils.setEL("#{emailInfoBean.senderEmailPasswordValue}", map.get("senderEmailPassword"));
          ADFUtils.setEL("#{emailInfoBean.transportValue}", map.get("transport"));
          ADFUtils.setEL("#{emailInfoBean.emailHostValue}", map.get("emailHost"));
          System.out.println("map.get(\"senderEmailAddress\") "+map.get("senderEmailAddress"));
        }

      }catch(Exception e){
        e.printStackTrace();
      }
      // The login operation receives the userName field, the encrypted password, channel "1", the
      // client ip and the parsed org and system ids, and returns a Map.
      OperationBinding loginMethod = ADFUtils.findOperation("login");
      loginMethod.getParamsMap().put("userName", userName);
      loginMethod.getParamsMap().put("password", password);
      loginMethod.getParamsMap().put("channelId", "1");
      loginMethod.getParamsMap().put("ip", ip);
      loginMethod.getParamsMap().put("orgId", orgId);
      loginMethod.getParamsMap().put("systemId", systemId);
      Map result = (Map)loginMethod.execute();
      System.out.println("Extracted result = " + result);
      // A missing RES_CODE or "999" means invalid credentials. Otherwise USER_STATUS "3" is
      // locked, "1" is active, and "2" or "4" requires a password change. Any other status shows
      // nothing and returns null, and USER_STATUS is assumed present once RES_CODE passes.
      if (result != null && result.get("RES_CODE") != null && !result.get("RES_CODE").toString().equals("999")) {
        System.out.println("LoginMap != null");
        if (result.get("USER_STATUS").toString().equals("3")) {
          System.out.println("MAP USER_STATUS = 3 " + result.get("USER_STATUS").toString());
          ADFUtils.showMessage(FacesMessage.SEVERITY_INFO, Constants.LOGIN_USER_LOCKED_MESSAGE);
        } else if (result.get("USER_STATUS").toString().equals("1")) {
          System.out.println("MAP USER_STATUS = 1 " + result.get("USER_STATUS").toString());
          // VALIDATETRIAL is compared case-insensitively to "TRUE"; any other value shows the
          // trial-ended message instead of navigating.
          if (result.get("VALIDATETRIAL").toString().equalsIgnoreCase("TRUE")) {
            System.out.println("Map VALIDATETRIAL = " + result.get("VALIDATETRIAL").toString());
            // HomePage is copied into pageFlowScope.dynamicHome only when the user row has one.
            if (first.getAttribute("HomePage") != null) {
              ADFUtils.setEL("#{pageFlowScope.dynamicHome}", first.getAttribute("HomePage").toString());
            }
            return "toHome";
          } else {
            ADFUtils.showMessage(FacesMessage.SEVERITY_ERROR, Constants.SECURITY_TRIAL_PERIOD_ENDED_MSG);
          }
        } else if (result.get("USER_STATUS").toString().equals("2") ||
                 result.get("USER_STATUS").toString().equals("4")) {
          ADFUtils.showMessage(FacesMessage.SEVERITY_ERROR, Constants.USER_PASSWORD_MUST_BE_CHANGED_MSG);
        }
      } else {
        ADFUtils.showMessage(FacesMessage.SEVERITY_ERROR, Constants.INVALID_CREDENTIAL_MESSAGE);
      }
      return null;
  }
}
