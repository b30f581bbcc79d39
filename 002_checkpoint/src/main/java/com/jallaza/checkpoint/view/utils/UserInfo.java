/*
 * Holds one user's session data, which can be serialized: ids, names, locale, look-and-feel
 * settings and two search-layout flags, each exposed as a getter and setter pair for EL. The user
 * id is stored as an ADF number but read and written as java.lang.Number. "Language" and "locale"
 * are two property names for one field.
 */
package com.jallaza.checkpoint.view.utils;

import java.io.Serializable;

public class UserInfo implements Serializable {
    /**
     * A fixed version lets instances serialized before a compatible field change still be read
     * back.
     */
    private static final long serialVersionUID = 1L;

    private oracle.jbo.domain.Number userId;
    private String sessionId;
    private Integer deptNo;
    private Integer orgId;
    private Integer systemId;
    private String name;
    private String userName;
    private String locale;
    private String skin;
    private String themeName;
    /**
     * userType starts at 0 and the two flags at FALSE, so readers get a value before anything is
     * set; the other fields start as null.
     */
    private Integer userType = 0;
    private String busId;
    private Boolean topSearchPane = Boolean.FALSE;
    private Boolean searchPage = Boolean.FALSE;

    public UserInfo() {
        super();
    }

    /** Typed java.lang.Number so that EL can set it from any number (EL cannot coerce to oracle.jbo.domain.Number); kept as an oracle.jbo.domain.Number. */
    public void setUserId(java.lang.Number userId) {
        // Example: an Integer 42 is wrapped as new oracle.jbo.domain.Number(42), while an
        // oracle.jbo.domain.Number or null is stored unchanged.
        this.userId = userId == null || userId instanceof oracle.jbo.domain.Number ?
                      (oracle.jbo.domain.Number)userId : new oracle.jbo.domain.Number(userId);
    }

    public java.lang.Number getUserId() {
        // This returns the stored ADF number under the same java.lang.Number type as the setter,
        // so EL sees one property type.
        return userId;
    }

    /** The language is the user's locale: nothing to copy. */
    public void changeLocal() {
    }

    public void setSessionId(String sessionId) {
        this.sessionId = sessionId;
    }

    public String getSessionId() {
        return sessionId;
    }

    public void setDeptNo(Integer deptNo) {
        this.deptNo = deptNo;
    }

    public Integer getDeptNo() {
        return deptNo;
    }

    public void setOrgId(Integer orgId) {
        this.orgId = orgId;
    }

    public Integer getOrgId() {
        return orgId;
    }

    public void setSystemId(Integer systemId) {
        this.systemId = systemId;
    }

    public Integer getSystemId() {
        return systemId;
    }

    public void setName(String name) {
        this.name = name;
    }

    public String getName() {
        return name;
    }

    public void setUserName(String userName) {
        this.userName = userName;
    }

    public String getUserName() {
        return userName;
    }

    public void setLanguage(String language) {
        // setLanguage and setLocale write the same field, so the last call wins: setLocale("en")
        // followed by setLanguage("es") makes both getters return "es".
        this.locale = language;
    }

    public String getLanguage() {
        return locale;
    }

    public void setLocale(String locale) {
        this.locale = locale;
    }

    public String getLocale() {
        return locale;
    }

    public void setSkin(String skin) {
        this.skin = skin;
    }

    public String getSkin() {
        return skin;
    }

    public void setThemeName(String themeName) {
        this.themeName = themeName;
    }

    public String getThemeName() {
        return themeName;
    }

    public void setUserType(Integer userType) {
        // Setting null here replaces the default 0, and the getter then returns null.
        this.userType = userType;
    }

    public Integer getUserType() {
        return userType;
    }

    public void setBusId(String busId) {
        this.busId = busId;
    }

    public String getBusId() {
        return busId;
    }

    public void setTopSearchPane(Boolean topSearchPane) {
        // Both flags accept null, and their getters then return null rather than FALSE.
        this.topSearchPane = topSearchPane;
    }

    public Boolean getTopSearchPane() {
        return topSearchPane;
    }

    public void setSearchPage(Boolean searchPage) {
        this.searchPage = searchPage;
    }

    public Boolean getSearchPage() {
        return searchPage;
    }
}
