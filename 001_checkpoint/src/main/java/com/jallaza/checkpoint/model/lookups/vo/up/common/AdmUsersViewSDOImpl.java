/*
 * Implements the user-view data object by keeping every property in the EclipseLink SDO base
 * object and addressing it by position rather than by name. Each getter and setter pair reads and
 * writes one slot, offset from START_PROPERTY_INDEX, through the inherited typed getters and
 * set(int, Object). The offsets 0 to 18 must follow the order of properties in the SDO type this
 * object is bound to. If they do not, an accessor reads or writes the wrong property or fails a
 * type conversion.
 */
package com.jallaza.checkpoint.model.lookups.vo.up.common;

import java.math.BigDecimal;
import java.math.BigInteger;
import java.sql.Timestamp;
import java.util.List;

import org.eclipse.persistence.sdo.SDODataObject;

public class AdmUsersViewSDOImpl extends SDODataObject implements AdmUsersViewSDO {
  /**
   * This is the base position of the first property. Every accessor adds a fixed offset to it, so
   * changing this value moves all nineteen slots together.
   */
  public static final int START_PROPERTY_INDEX = 0;
  /**
   * This is the position of the last property, AdmUsersView1 at START_PROPERTY_INDEX + 18, which
   * gives nineteen positions from 0 to 18.
   */
  public static final int END_PROPERTY_INDEX = 18;


  public AdmUsersViewSDOImpl() {
    super();
  }

  public BigInteger getUserId() {
    // getBigInteger applies the SDO data-type conversion to whatever value is stored at position
    // 0.
    return this.getBigInteger(START_PROPERTY_INDEX);
  }

  public void setUserId(BigInteger value) {
    this.set(START_PROPERTY_INDEX, value);
  }

  public String getUserName() {
    return this.getString(START_PROPERTY_INDEX + 1);
  }

  public void setUserName(String value) {
    this.set(START_PROPERTY_INDEX + 1, value);
  }

  public String getPassword() {
    return this.getString(START_PROPERTY_INDEX + 2);
  }

  public void setPassword(String value) {
    this.set(START_PROPERTY_INDEX + 2, value);
  }

  public String getFullName() {
    return this.getString(START_PROPERTY_INDEX + 3);
  }

  public void setFullName(String value) {
    this.set(START_PROPERTY_INDEX + 3, value);
  }

  public BigDecimal getUserType() {
    return this.getBigDecimal(START_PROPERTY_INDEX + 4);
  }

  public void setUserType(BigDecimal value) {
    this.set(START_PROPERTY_INDEX + 4, value);
  }

  public BigDecimal getUserStatus() {
    return this.getBigDecimal(START_PROPERTY_INDEX + 5);
  }

  public void setUserStatus(BigDecimal value) {
    this.set(START_PROPERTY_INDEX + 5, value);
  }

  public BigDecimal getOrgId() {
    return this.getBigDecimal(START_PROPERTY_INDEX + 6);
  }

  public void setOrgId(BigDecimal value) {
    this.set(START_PROPERTY_INDEX + 6, value);
  }

  public BigDecimal getChannelId() {
    return this.getBigDecimal(START_PROPERTY_INDEX + 7);
  }

  public void setChannelId(BigDecimal value) {
    this.set(START_PROPERTY_INDEX + 7, value);
  }

  public Timestamp getCreatedDate() {
    // The raw value is cast rather than converted, so a value of any type other than Timestamp at
    // offset 8 throws ClassCastException here.
    return ((Timestamp) this.get(START_PROPERTY_INDEX + 8));
  }

  public void setCreatedDate(Timestamp value) {
    this.set(START_PROPERTY_INDEX + 8, value);
  }

  public BigDecimal getCreatedBy() {
    return this.getBigDecimal(START_PROPERTY_INDEX + 9);
  }

  public void setCreatedBy(BigDecimal value) {
    this.set(START_PROPERTY_INDEX + 9, value);
  }

  public Timestamp getModifiedDate() {
    // This uses the same unconverted cast as getCreatedDate, at offset 10.
    return ((Timestamp) this.get(START_PROPERTY_INDEX + 10));
  }

  public void setModifiedDate(Timestamp value) {
    this.set(START_PROPERTY_INDEX + 10, value);
  }

  public BigDecimal getModifiedBy() {
    return this.getBigDecimal(START_PROPERTY_INDEX + 11);
  }

  public void setModifiedBy(BigDecimal value) {
    this.set(START_PROPERTY_INDEX + 11, value);
  }

  public String getLocale() {
    // START_PROPERTY_INDEX + 12 resolves to position 12, the thirteenth property. With
    // START_PROPERTY_INDEX at 0, each offset equals its absolute position.
    return this.getString(START_PROPERTY_INDEX + 12);
  }

  public void setLocale(String value) {
    this.set(START_PROPERTY_INDEX + 12, value);
  }

  public Timestamp getLastLogin() {
    // This uses the same unconverted Timestamp cast, at offset 13.
    return ((Timestamp) this.get(START_PROPERTY_INDEX + 13));
  }

  public void setLastLogin(Timestamp value) {
    this.set(START_PROPERTY_INDEX + 13, value);
  }

  public BigDecimal getWrongPassword() {
    return this.getBigDecimal(START_PROPERTY_INDEX + 14);
  }

  public void setWrongPassword(BigDecimal value) {
    this.set(START_PROPERTY_INDEX + 14, value);
  }

  public Timestamp getLastChangePassword() {
    // This uses the same unconverted Timestamp cast, at offset 15.
    return ((Timestamp) this.get(START_PROPERTY_INDEX + 15));
  }

  public void setLastChangePassword(Timestamp value) {
    this.set(START_PROPERTY_INDEX + 15, value);
  }

  public BigDecimal getPasswordExpiryPeriod() {
    return this.getBigDecimal(START_PROPERTY_INDEX + 16);
  }

  public void setPasswordExpiryPeriod(BigDecimal value) {
    this.set(START_PROPERTY_INDEX + 16, value);
  }

  public List getAdmUsersView() {
    // getList returns the list held for the many-valued property at offset 17.
    return this.getList(START_PROPERTY_INDEX + 17);
  }

  public void setAdmUsersView(List value) {
    this.set(START_PROPERTY_INDEX + 17, value);
  }

  public List getAdmUsersView1() {
    // Offset 18 equals END_PROPERTY_INDEX, the last slot. A new property needs a new offset and a
    // matching change to that constant.
    return this.getList(START_PROPERTY_INDEX + 18);
  }

  public void setAdmUsersView1(List value) {
    this.set(START_PROPERTY_INDEX + 18, value);
  }
}
