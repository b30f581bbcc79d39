/*
 * Read-only row for a login lookup view, pairing organization, user, role and system fields in one
 * row. Each getter reads its attribute by a numeric index taken from AttributesEnum and casts the
 * stored value to a fixed Java type. The class defines only getters, so values come from the row's
 * query and are never assigned here.
 */
package com.jallaza.checkpoint.model.common.vo.lov;

import com.jallaza.checkpoint.basic.classes.CheckpointViewRowImpl;

import java.math.BigDecimal;
import java.sql.Timestamp;

public class VLoginDataManualViewRowImpl extends CheckpointViewRowImpl {
    public VLoginDataManualViewRowImpl() {
        super();
    }

    /**
     * Each index is firstIndex plus the constant's position in AttributesEnum, so OrgId is 0 and
     * HomePage is 26; reordering the enum shifts every index the getters read.
     */
    public static final int ORGID = AttributesEnum.OrgId.index();
    public static final int ORGNAME = AttributesEnum.OrgName.index();
    public static final int ORGDESC = AttributesEnum.OrgDesc.index();
    public static final int MOBILE = AttributesEnum.Mobile.index();
    public static final int EMAIL = AttributesEnum.Email.index();
    public static final int ABBREVIATION = AttributesEnum.Abbreviation.index();
    public static final int IPADDRESS = AttributesEnum.IpAddress.index();
    public static final int UNIQUEID = AttributesEnum.UniqueId.index();
    public static final int ISTRIAL = AttributesEnum.IsTrial.index();
    public static final int TRIALTIMES = AttributesEnum.TrialTimes.index();
    public static final int PASSEDTIMES = AttributesEnum.PassedTimes.index();
    public static final int USERID = AttributesEnum.UserId.index();
    public static final int USERNAME = AttributesEnum.UserName.index();
    public static final int PASSWORD = AttributesEnum.Password.index();
    public static final int FULLNAME = AttributesEnum.FullName.index();
    public static final int USERTYPE = AttributesEnum.UserType.index();
    public static final int USERSTATUS = AttributesEnum.UserStatus.index();
    public static final int LOCALE = AttributesEnum.Locale.index();
    public static final int LASTLOGIN = AttributesEnum.LastLogin.index();
    public static final int WRONGPASSWORD = AttributesEnum.WrongPassword.index();
    public static final int LASTCHANGEPASSWORD = AttributesEnum.LastChangePassword.index();
    public static final int PASSWORDEXPIRYPERIOD = AttributesEnum.PasswordExpiryPeriod.index();
    public static final int ROLEID = AttributesEnum.RoleId.index();
    public static final int SYSTEMID = AttributesEnum.SystemId.index();
    public static final int SYSTEMNAME = AttributesEnum.SystemName.index();
    public static final int SYSDESC = AttributesEnum.SysDesc.index();
    public static final int HOMEPAGE = AttributesEnum.HomePage.index();

    /**
     * The declaration order is the index order, so it must match the attribute positions the
     * getters expect, one constant per getter.
     */
    public enum AttributesEnum {
        OrgId, OrgName, OrgDesc, Mobile, Email, Abbreviation, IpAddress, UniqueId, IsTrial, TrialTimes, PassedTimes,
        UserId, UserName, Password, FullName, UserType, UserStatus, Locale, LastLogin, WrongPassword, LastChangePassword,
        PasswordExpiryPeriod, RoleId, SystemId, SystemName, SysDesc, HomePage;
        /**
         * Filled on the first staticValues call and then reused, which saves a new array from
         * values() on every later call.
         */
        private static AttributesEnum[] vals = null;
        private static final int firstIndex = 0;
        
        /**
         * With firstIndex at 0 the index is just the ordinal, for example UserId at position 11
         * gives 11.
         */
        public int index() {
            return firstIndex() + ordinal();
        }
        
        public static final int firstIndex() {
            return firstIndex;
        }
        
        /**
         * Returns firstIndex plus the number of constants, here 0 + 27 = 27, which is one past the
         * last index.
         */
        public static int count() {
            return firstIndex() + staticValues().length;
        }
        
        /**
         * Callers share the cached array, so a change to one of its entries would be seen by every
         * later caller.
         */
        public static final AttributesEnum[] staticValues() {
            if (vals == null) {
                vals = AttributesEnum.values();
            }
            return vals;
        }
    }

    /**
     * The cast throws ClassCastException if the stored value is not a BigDecimal; a null attribute
     * is returned as null.
     */
    public BigDecimal getOrgId() {
        return (BigDecimal) getAttributeInternal(ORGID);
    }

    public String getOrgName() {
        return (String) getAttributeInternal(ORGNAME);
    }

    public String getOrgDesc() {
        return (String) getAttributeInternal(ORGDESC);
    }

    public String getMobile() {
        return (String) getAttributeInternal(MOBILE);
    }

    public String getEmail() {
        return (String) getAttributeInternal(EMAIL);
    }

    public String getAbbreviation() {
        return (String) getAttributeInternal(ABBREVIATION);
    }

    public String getIpAddress() {
        return (String) getAttributeInternal(IPADDRESS);
    }

    public String getUniqueId() {
        return (String) getAttributeInternal(UNIQUEID);
    }

    public BigDecimal getIsTrial() {
        return (BigDecimal) getAttributeInternal(ISTRIAL);
    }

    /**
     * TrialTimes is read as a String while PassedTimes is read as a BigDecimal, so the two
     * counters need different handling.
     */
    public String getTrialTimes() {
        return (String) getAttributeInternal(TRIALTIMES);
    }

    public BigDecimal getPassedTimes() {
        return (BigDecimal) getAttributeInternal(PASSEDTIMES);
    }

    public BigDecimal getUserId() {
        return (BigDecimal) getAttributeInternal(USERID);
    }

    public String getUserName() {
        return (String) getAttributeInternal(USERNAME);
    }

    public String getPassword() {
        return (String) getAttributeInternal(PASSWORD);
    }

    public String getFullName() {
        return (String) getAttributeInternal(FULLNAME);
    }

    /**
     * The attribute is fetched twice, once for the printed text and once for the cast, and is cast
     * to Integer rather than BigDecimal.
     */
    public Integer getUserType() {
        System.out.println("getAttributeInternal(USERTYPE) = "+getAttributeInternal(USERTYPE));
        return (Integer) getAttributeInternal(USERTYPE);
    }

    public BigDecimal getUserStatus() {
        return (BigDecimal) getAttributeInternal(USERSTATUS);
    }

    public String getLocale() {
        return (String) getAttributeInternal(LOCALE);
    }

    public Timestamp getLastLogin() {
        return (Timestamp) getAttributeInternal(LASTLOGIN);
    }

    public BigDecimal getWrongPassword() {
        return (BigDecimal) getAttributeInternal(WRONGPASSWORD);
    }

    public Timestamp getLastChangePassword() {
        return (Timestamp) getAttributeInternal(LASTCHANGEPASSWORD);
    }

    public BigDecimal getPasswordExpiryPeriod() {
        return (BigDecimal) getAttributeInternal(PASSWORDEXPIRYPERIOD);
    }

    public BigDecimal getRoleId() {
        return (BigDecimal) getAttributeInternal(ROLEID);
    }

    public BigDecimal getSystemId() {
        return (BigDecimal) getAttributeInternal(SYSTEMID);
    }

    public String getSystemName() {
        return (String) getAttributeInternal(SYSTEMNAME);
    }

    public String getSysDesc() {
        return (String) getAttributeInternal(SYSDESC);
    }

    public String getHomePage() {
        return (String) getAttributeInternal(HOMEPAGE);
    }
}
