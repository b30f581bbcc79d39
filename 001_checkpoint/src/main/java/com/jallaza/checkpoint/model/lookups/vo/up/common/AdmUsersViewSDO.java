/*
 * Declares typed getter and setter pairs for nineteen properties of a user-view record, so callers
 * can read and write it without knowing how it is stored. AdmUsersViewSDOImpl implements every
 * pair by property position. Extending Serializable lets instances go through Java serialization.
 */
package com.jallaza.checkpoint.model.lookups.vo.up.common;

import java.io.Serializable;
import java.math.BigDecimal;
import java.math.BigInteger;
import java.sql.Timestamp;
import java.util.List;

public interface AdmUsersViewSDO extends Serializable {
  /**
   * The user id is the only BigInteger property; the other numeric fields use BigDecimal.
   */
  public BigInteger getUserId();
  public void setUserId(BigInteger value);
  public String getUserName();
  public void setUserName(String value);
  public String getPassword();
  public void setPassword(String value);
  public String getFullName();
  public void setFullName(String value);
  /**
   * Numeric codes such as type and status are carried as BigDecimal and are not limited to any
   * range here.
   */
  public BigDecimal getUserType();
  public void setUserType(BigDecimal value);
  public BigDecimal getUserStatus();
  public void setUserStatus(BigDecimal value);
  public BigDecimal getOrgId();
  public void setOrgId(BigDecimal value);
  public BigDecimal getChannelId();
  public void setChannelId(BigDecimal value);
  public Timestamp getCreatedDate();
  public void setCreatedDate(Timestamp value);
  public BigDecimal getCreatedBy();
  public void setCreatedBy(BigDecimal value);
  public Timestamp getModifiedDate();
  public void setModifiedDate(Timestamp value);
  public BigDecimal getModifiedBy();
  public void setModifiedBy(BigDecimal value);
  public String getLocale();
  public void setLocale(String value);
  public Timestamp getLastLogin();
  public void setLastLogin(Timestamp value);
  public BigDecimal getWrongPassword();
  public void setWrongPassword(BigDecimal value);
  public Timestamp getLastChangePassword();
  public void setLastChangePassword(Timestamp value);
  public BigDecimal getPasswordExpiryPeriod();
  public void setPasswordExpiryPeriod(BigDecimal value);
  /**
   * Both list properties use the raw List type, so their element types are not checked at compile
   * time.
   */
  public List getAdmUsersView();
  public void setAdmUsersView(List value);
  public List getAdmUsersView1();
  public void setAdmUsersView1(List value);
}
