/*
 * Backs an organization registration form. The action listener first loads mail settings into
 * emailInfoBean when emailHostValue is still null, then calls the bound registerOrg operation with
 * the form fields. It keeps the returned user name, clear password and URL in ouserName, opassword
 * and ouRL, emails a body built from them to the entered address, and shows popup p1. The popup
 * component reaches the bean through setP1, and the same stored reply values feed both the popup
 * and the email body.
 */
package com.jallaza.checkpoint.view.managed.beans;

import com.jallaza.checkpoint.view.utils.ADFUtils;
import com.jallaza.checkpoint.view.utils.CheckpointUtils;
import com.jallaza.checkpoint.view.utils.IpMac;
import com.jallaza.checkpoint.view.utils.SendEmail;

import java.sql.Timestamp;
import java.util.HashMap;
import java.util.Map;

import javax.faces.context.FacesContext;
import javax.faces.event.ActionEvent;
import javax.servlet.http.HttpServletRequest;

import oracle.adf.view.rich.component.rich.RichPopup;
import oracle.binding.OperationBinding;

public class OrgRegister {
  /**
   * Starts at -1 and is sent as-is when the form never sets it.
   */
  private int systemId=-1;
  private String orgName;
  private String orgDesc;
  private String abbrev;
  private String userName;
  private String mobile;
  private String email;
  private String ouserName;
  private String opassword;
  private String ouRL;
  private RichPopup p1;

  public OrgRegister() {
      super();
  }

  public void setSystemId(int systemId) {
    this.systemId = systemId;
  }

  public int getSystemId() {
    return systemId;
  }

  public void setOrgName(String orgName) {
    this.orgName = orgName;
  }

  public String getOrgName() {
    return orgName;
  }

  public void setOrgDesc(String orgDesc) {
    this.orgDesc = orgDesc;
  }

  public String getOrgDesc() {
    return orgDesc;
  }

  public void setAbbrev(String abbrev) {
    this.abbrev = abbrev;
  }

  public String getAbbrev() {
    return abbrev;
  }

  public void setUserName(String userName) {
    this.userName = userName;
  }

  public String getUserName() {
    return userName;
  }

  public void setMobile(String mobile) {
    this.mobile = mobile;
  }

  public String getMobile() {
    return mobile;
  }

  public void setEmail(String email) {
    this.email = email;
  }

  public String getEmail() {
    return email;
  }

  /**
   * Steps run in order: mail settings, registration, email, popup. A null result or an error code
   * returns before any email is sent or the popup is shown.
   */
  public void oregRegisterListner(ActionEvent actionEvent) {
    Map map=new HashMap();
    if(ADFUtils.resolvEl("#{emailInfoBean.emailHostValue}")==null){
      // Unlike the login bean, fillEmailInfoMap is run from the current page bindings, and its
      // result is cast straight to a Map.
      map=(Map)ADFUtils.executeOperation("fillEmailInfoMap");
      ADFUtils.setEL("#{emailInfoBean.mailSmtpPortValue}", map.get("mail.smtp.port"));
      ADFUtils.setEL("#{emailInfoBean.mailSmtpAuthValue}", map.get("mail.smtp.auth"));
      ADFUtils.setEL("#{emailInfoBean.mailSmtpStarttlsEnableValue}", map.get("mail.smtp.starttls.enable"));
      ADFUtils.setEL("#{emailInfoBean.emailCotentBodyValue}", map.get("email.cotentBody"));
      ADFUtils.setEL("#{emailInfoBean.senderEmailAddressValue}", map.get("senderEmailAddress"));
      ADFUtils.setEL("#{emailInfoBean.senderEmailPasswordValue}", map.get("senderEmailPassword"));
      ADFUtils.setEL("#{emailInfoBean.transportValue}", map.get("transport"));
      ADFUtils.setEL("#{emailInfoBean.emailHostValue}", map.get("emailHost"));

    }

    String ip =
      IpMac.getIpAddr((HttpServletRequest)FacesContext.getCurrentInstance().getExternalContext().getRequest());
    
    OperationBinding  registerOrgMethod = ADFUtils.findOperation("registerOrg");
    // channelId and isTrial are always sent as 1, whatever the form holds.
    registerOrgMethod.getParamsMap().put("channelId", new Integer(1));
    registerOrgMethod.getParamsMap().put("orgName", getOrgName());
    registerOrgMethod.getParamsMap().put("orgDesc", getOrgDesc());
    registerOrgMethod.getParamsMap().put("abbrev", getAbbrev());
    registerOrgMethod.getParamsMap().put("systemId", getSystemId());
    registerOrgMethod.getParamsMap().put("isTrial", new Integer(1));
    registerOrgMethod.getParamsMap().put("userName", getUserName());
    registerOrgMethod.getParamsMap().put("mobile", getMobile());
    registerOrgMethod.getParamsMap().put("email", getEmail());
    registerOrgMethod.getParamsMap().put("ip", ip);
    Map result=(Map) registerOrgMethod.execute();
       System.out.println(result == null ? null : result.get("RES_CODE"));
    if(result!=null){
    // A missing RES_CODE or "900" counts as failure and shows RES_DESC. Only setOuserName belongs
    // to the else; the next two setters run after the if, which gives the same effect only because
    // the failure branch returns.
    if(result.get("RES_CODE")==null || result.get("RES_CODE").equals("900")){
          CheckpointUtils.showErrorMessageText(""+result.get("RES_DESC"));
        return;
        }else
          setOuserName(result.get("USER_NAME").toString());
          setOpassword((String)result.get("CLEAR_PASSWORD"));
          setOuRL((String)result.get("URL"));
    
    }else
      return;
    // The email goes only to the address typed in the form, with the current time in the subject.
    // A send failure is printed, and the popup is still shown.
    String[] toEmails = {email};
    String emailSubject = "Organization Created Successfully at "+new Timestamp(System.currentTimeMillis());
    try{
        SendEmail.sendMessage(toEmails, emailSubject, getBody(), null);
    }catch(Exception e){
        e.printStackTrace();
    }
    // p1 must already be bound through setP1 before this listener runs.
    p1.show(new RichPopup.PopupHints());
  }

  public void setOuserName(String ouserName) {
      this.ouserName = ouserName;
  }

  public String getOuserName() {
      return ouserName;
  }

  public void setOpassword(String opassword) {
      this.opassword = opassword;
  }

  public String getOpassword() {
      return opassword;
  }

  public void setOuRL(String ouRL) {
      this.ouRL = ouRL;
  }

  public String getOuRL() {
      return ouRL;
  }

  public void setP1(RichPopup p1) {
    this.p1 = p1;
  }

  public RichPopup getP1() {
    return p1;
  }
  /**
   * Builds the HTML body from the form's user name rather than the returned USER_NAME, plus
   * opassword and ouRL, so it must run after those setters. All values are concatenated into the
   * markup as they are.
   */
  private String getBody(){
        System.out.println("getUserName "+getUserName());
      return "<h1 style=\"color: #5e9ca0;\">Dear "+getUserName()+",</h1>\n"+
      "<h2 style=\"color: #2e6c80;\">Your Organization Created Successfully:</h2>\n"+
      "<p>Your User Name is :"+getUserName()+"</p> \n"+
      "<p>&nbsp;Your Password is :&nbsp; &nbsp; &nbsp; &nbsp; &nbsp; &nbsp;&nbsp;"+getOpassword()+"</p>\n"+
      "<h2 style=\"color: #2e6c80;\">Organization URL:</h2>\n"+
      "<p><strong>&nbsp;</strong></p>\n"+getOuRL()+"</a><table>\n"+
      "<tbody>\n"+
      "<tr>\n"+
      "<td width=\"445\">\n"+
      "<p>&nbsp;</p>\n"+
      "<table>\n"+
      "<tbody>\n"+
      "<tr>\n"+
      "<td colspan=\"3\" width=\"445\">\n"+
      "<p><strong>Thanks &amp; Regards,</strong></p>\n"+
      "<p><strong>&nbsp;</strong></p>\n"+
      "<p><strong>Sam Carter</strong></p>\n"+
      "<p>ADF Development Team Leader</p>\n"+
      "</td>\n"+
      "</tr>\n"+ 
      "<tr>\n"+
      "<td width=\"83\">\n"+ 
      "<p>&nbsp;</p>\n"+
      "<p>Mobile:<br /> Ext:</p>\n"+
      "<p>E-Mail<br /> Website:</p>\n"+
      "</td>\n"+
      "<td width=\"182\">\n"+
      "<p>&nbsp;<br /> (000) 00000000000</p>\n"+
      "<p>&nbsp;</p>\n"+
      "<p><a href=\"mailto:support@company.example\">support@company.example</a><br /> <a href=\"http://company.example/\">http://company.example/</a></p>\n"+
      "</td>\n"+
      "<td width=\"180\">&nbsp;</td>\n"+
      "</tr>\n"+
      "</tbody>\n"+
      "</table>\n"+
      "</td>\n"+
      "</tr>\n"+
      "<tr>\n"+
      "<td width=\"445\">&nbsp;</td>\n"+
      "</tr>\n"+
      "</tbody>\n"+
      "</table>\n"+
      "<p><strong>&nbsp;</strong></p>";    
  }

}
