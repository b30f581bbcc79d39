package com.jallaza.checkpoint.model.administration.vo.up;

import com.jallaza.checkpoint.basic.classes.CheckpointEntityImpl;
import com.jallaza.checkpoint.basic.classes.CheckpointViewRowImpl;

import java.math.BigDecimal;

import oracle.jbo.RowSet;

/**
 * Row class for user notifications. Attributes are read and written by index, and those indexes
 * come from the order of AttributesEnum.
 */
public class UserNotificationsViewRowImpl extends CheckpointViewRowImpl {


    /**
     * This is the default constructor (do not remove).
     */
    public UserNotificationsViewRowImpl() {
    }

    /**
     * The order of these constants must match the attribute order of the view definition, because
     * index() is firstIndex plus the ordinal. Inserting or moving a constant shifts every later
     * index. UsersLov1 and UserNotificationsView1 are accessors and sit last.
     */
    public enum AttributesEnum {
        NotificationId,
        NotificationDetails,
        NotificationValue,
        NotificationUserId,
        NotificationRefNo,
        UserReceived,
        NotificationSender,
        IsReceived,
        TotalValue,
        OrgId,
        UsersLov1,
        UserNotificationsView1;

        /**
         * This is filled on the first call to staticValues, so the values() array is not copied on
         * every call. Two threads racing here only build equal arrays.
         */
        private static AttributesEnum[] vals = null;
        private static final int firstIndex = 0;

        public int index() {
            // With firstIndex at 0, NotificationId gets 0, OrgId gets 9 and UserNotificationsView1
            // gets 11.
            return AttributesEnum.firstIndex() + this.ordinal();
        }

        public static final int firstIndex() {
            return firstIndex;
        }


        public static int count() {
            // The count includes the two accessors: 0 + 12 = 12.
            return AttributesEnum.firstIndex() + AttributesEnum.staticValues().length;
        }

        public static final AttributesEnum[] staticValues() {
            if (vals == null) {
                vals = AttributesEnum.values();
            }
            return vals;
        }
    }

    /**
     * Index of the single entity usage that backs this row.
     */
    public static final int ENTITY_USERNOTIFICATIONS = 0;
    public static final int NOTIFICATIONID = AttributesEnum.NotificationId.index();
    public static final int NOTIFICATIONDETAILS = AttributesEnum.NotificationDetails.index();
    public static final int NOTIFICATIONVALUE = AttributesEnum.NotificationValue.index();
    public static final int NOTIFICATIONUSERID = AttributesEnum.NotificationUserId.index();
    public static final int NOTIFICATIONREFNO = AttributesEnum.NotificationRefNo.index();
    public static final int USERRECEIVED = AttributesEnum.UserReceived.index();
    public static final int NOTIFICATIONSENDER = AttributesEnum.NotificationSender.index();
    public static final int ISRECEIVED = AttributesEnum.IsReceived.index();
    public static final int TOTALVALUE = AttributesEnum.TotalValue.index();
    public static final int ORGID = AttributesEnum.OrgId.index();
    public static final int USERSLOV1 = AttributesEnum.UsersLov1.index();
    public static final int USERNOTIFICATIONSVIEW1 = AttributesEnum.UserNotificationsView1.index();

    /**
     * Gets CheckpointEntity object.
     * @return the CheckpointEntity
     */
    public CheckpointEntityImpl getUserNotifications() {
        // The cast throws ClassCastException unless the backing entity is a CheckpointEntityImpl.
        return (CheckpointEntityImpl) getEntity(ENTITY_USERNOTIFICATIONS);
    }

    /**
     * Gets the attribute value for NotificationId using the alias name NotificationId.
     * @return the NotificationId
     */
    public BigDecimal getNotificationId() {
        // The getter casts assume the attribute types in the view definition. A type change there
        // makes these getters throw ClassCastException.
        return (BigDecimal) getAttributeInternal(NOTIFICATIONID);
    }

    /**
     * Sets <code>value</code> as attribute value for NotificationId using the alias name NotificationId.
     * @param value value to set the NotificationId
     */
    public void setNotificationId(BigDecimal value) {
        setAttributeInternal(NOTIFICATIONID, value);
    }

    /**
     * Gets the attribute value for NotificationDetails using the alias name NotificationDetails.
     * @return the NotificationDetails
     */
    public String getNotificationDetails() {
        return (String) getAttributeInternal(NOTIFICATIONDETAILS);
    }

    /**
     * Sets <code>value</code> as attribute value for NotificationDetails using the alias name NotificationDetails.
     * @param value value to set the NotificationDetails
     */
    public void setNotificationDetails(String value) {
        setAttributeInternal(NOTIFICATIONDETAILS, value);
    }

    /**
     * Gets the attribute value for NotificationValue using the alias name NotificationValue.
     * @return the NotificationValue
     */
    public Double getNotificationValue() {
        return (Double) getAttributeInternal(NOTIFICATIONVALUE);
    }

    /**
     * Sets <code>value</code> as attribute value for NotificationValue using the alias name NotificationValue.
     * @param value value to set the NotificationValue
     */
    public void setNotificationValue(Double value) {
        setAttributeInternal(NOTIFICATIONVALUE, value);
    }

    /**
     * Gets the attribute value for NotificationUserId using the alias name NotificationUserId.
     * @return the NotificationUserId
     */
    public Integer getNotificationUserId() {
        return (Integer) getAttributeInternal(NOTIFICATIONUSERID);
    }

    /**
     * Sets <code>value</code> as attribute value for NotificationUserId using the alias name NotificationUserId.
     * @param value value to set the NotificationUserId
     */
    public void setNotificationUserId(Integer value) {
        setAttributeInternal(NOTIFICATIONUSERID, value);
    }

    /**
     * Gets the attribute value for NotificationRefNo using the alias name NotificationRefNo.
     * @return the NotificationRefNo
     */
    public BigDecimal getNotificationRefNo() {
        return (BigDecimal) getAttributeInternal(NOTIFICATIONREFNO);
    }

    /**
     * Sets <code>value</code> as attribute value for NotificationRefNo using the alias name NotificationRefNo.
     * @param value value to set the NotificationRefNo
     */
    public void setNotificationRefNo(BigDecimal value) {
        setAttributeInternal(NOTIFICATIONREFNO, value);
    }

    /**
     * Gets the attribute value for UserReceived using the alias name UserReceived.
     * @return the UserReceived
     */
    public Integer getUserReceived() {
        return (Integer) getAttributeInternal(USERRECEIVED);
    }

    /**
     * Sets <code>value</code> as attribute value for UserReceived using the alias name UserReceived.
     * @param value value to set the UserReceived
     */
    public void setUserReceived(Integer value) {
        setAttributeInternal(USERRECEIVED, value);
    }

    /**
     * Gets the attribute value for NotificationSender using the alias name NotificationSender.
     * @return the NotificationSender
     */
    public Integer getNotificationSender() {
        return (Integer) getAttributeInternal(NOTIFICATIONSENDER);
    }

    /**
     * Sets <code>value</code> as attribute value for NotificationSender using the alias name NotificationSender.
     * @param value value to set the NotificationSender
     */
    public void setNotificationSender(Integer value) {
        setAttributeInternal(NOTIFICATIONSENDER, value);
    }

    /**
     * Gets the attribute value for IsReceived using the alias name IsReceived.
     * @return the IsReceived
     */
    public Boolean getIsReceived() {
        return (Boolean) getAttributeInternal(ISRECEIVED);
    }

    /**
     * Sets <code>value</code> as attribute value for IsReceived using the alias name IsReceived.
     * Also sets UserReceived to 1 if value is true, otherwise to 0.
     * @param value value to set the IsReceived
     */
    public void setIsReceived(Boolean value) {
        // IsReceived is stored first, and UserReceived is then kept in step. True gives 1, while
        // false and null both give 0.
        setAttributeInternal(ISRECEIVED, value);
        // Boolean.TRUE.equals avoids unboxing a null value.
        if (Boolean.TRUE.equals(value)) {
            setUserReceived(1);
        } else {
            setUserReceived(0);
        }
    }

    /**
     * Gets the attribute value for TotalValue using the alias name TotalValue.
     * @return the TotalValue
     */
    public Double getTotalValue() {
        // TotalValue and OrgId have getters only, so this class offers no typed way to change
        // them.
        return (Double) getAttributeInternal(TOTALVALUE);
    }

    /**
     * Gets the attribute value for OrgId using the alias name OrgId.
     * @return the OrgId
     */
    public Integer getOrgId() {
        return (Integer) getAttributeInternal(ORGID);
    }

    /**
     * Gets the associated <code>RowSet</code> using master-detail link UsersLov1.
     */
    public RowSet getUsersLov1() {
        // This returns the rows reached through the accessor, not a stored column value.
        return (RowSet) getAttributeInternal(USERSLOV1);
    }

    /**
     * Gets the associated <code>RowSet</code> using master-detail link UserNotificationsView1.
     */
    public RowSet getUserNotificationsView1() {
        return (RowSet) getAttributeInternal(USERNOTIFICATIONSVIEW1);
    }
}
