/*
 * Declares the operations a client can call on the application module. They cover commit and audit
 * helpers, login and organisation registration, order, payment, stock and payroll calculations,
 * and message lookups from AdmMessages. Callers use this interface together with the
 * ApplicationModule methods it inherits, so any change to a signature here must be matched in the
 * implementing class.
 */
package com.jallaza.checkpoint.model.ApplicationModules.common;

import java.math.BigDecimal;
import java.util.Map;

import oracle.jbo.ApplicationModule;
import oracle.jbo.Row;
import oracle.jbo.ViewObject;
import oracle.jbo.domain.Date;
import oracle.jbo.domain.TimestampLTZ;
import oracle.jbo.server.TransactionEvent;

/**
 * Because this extends ApplicationModule, a client can cast the module it obtained to this type
 * and still reach the standard view object and transaction methods.
 */
public interface CheckpointAM extends ApplicationModule {
    String customCommit();
    /**
     * The module name and view object instance are plain strings, as is the attribute name, so the
     * target view object is chosen at call time and not through a typed getter.
     */
    oracle.jbo.domain.Number getViewObjectAttrSummary(String appModuleName,
                                                      String viewObjectInstance,
                                                      String attrName);
    String getEncryptionOf(String password);
    /**
     * Declares no checked exception and returns a String array. The eleven arguments carry the
     * user, channel, org, object, function and field ids, together with the field's description
     * and its old and new values.
     */
    String[] insertAudRecord(int userId, int channelId, String notes,
                             int orgId, int objectId, String objectValue,
                             int functionId, int fieldId, String oldValue,
                             String newValue, String fieldDesc);
    Boolean isDirtyAppModule();
    void writeAllEntityObjects();
    /**
     * userId is passed as a String while orgId and systemId are int, so callers must supply the
     * two forms separately.
     */
    String[] changeUserPassword(String userId, String oldPass,
                                String newPass, int orgId,
                                int systemId);
    String[] testCallPrepared();
    String[] prepareChart(String chartId, String orgId, String systemId, String locale);
    oracle.jbo.domain.Number getSequenceNextValue(String sequenceName);
    void filterCustomersPayments();
    void filterSuppliersPayments();
    /**
     * All six line values use the ADF Number domain, and itemTotal is passed in alongside
     * unitPrice and quantity rather than taken from them in this signature.
     */
    void insertOrderLine(oracle.jbo.domain.Number prodId,
                         oracle.jbo.domain.Number deliveredUnitId,
                         oracle.jbo.domain.Number warehouseId,
                         oracle.jbo.domain.Number unitPrice,
                         oracle.jbo.domain.Number quantity,
                         oracle.jbo.domain.Number itemTotal);
    void updateOrderNet(oracle.jbo.domain.Number orderId);
    oracle.jbo.domain.Number getViewObjectAttrSummaryOrderNet();
    oracle.jbo.domain.Number getViewObjectAttrSummaryPayedAmount();
    void writeAllViewObjects();
    Map fillEmailInfoMap();
    Long calcAbsence(TimestampLTZ payrollDate, BigDecimal empId, Integer orgId);
    String dragMenuItem(String menuId, String targetParenId, oracle.jbo.domain.Number userId);
    
    /**
     * login function
     * @param userName
     * @param password
     * @param channelId
     * @param ip
     * @param orgId
     * @param systemId
     * @return Map of data
     */
     Map login(String userName, String password, String channelId , String ip , int orgId, int systemId);
    
    /**
     * Register New org
     */
    Map registerOrg(int channelId,
                    String orgName,
                    String orgDesc,
                    String abbrev,
                    int systemId,
                    int isTrial,
                    String userName,
                    String mobile,
                    String email,
                    String ip);
    void afterCommit(TransactionEvent transactionEvent);
    void revertOrremoveRowValues(ViewObject viewObject);
    void revertChangesCurrentRow(Row row);
    Map transferItems(int productId, int warehouseFrom, int warehouseTo,
                      int quantity, int orgId, BigDecimal unitId);
    void searchForProdCustOrPoolSales(Date bindStartDate_,
                                      Date bindEndDate_,
                                      Integer bindCustId_, Integer bindProdId_,
                                      Integer bindPoolId_, Integer bindOrgId_);
    String getMsgFromAdmMessagesById(String locale, String msgId);
    String getMsgFromAdmMessagesByMsg2Code(String msg2Code);
    Row getMsgRowFromAdmMessagesById(String msgId);
    Double calcSalAfterAbsence(Integer monthDays, Double salary, TimestampLTZ payrollDate, BigDecimal empId, Integer orgId);
    BigDecimal calculateBalance(Integer prodId, BigDecimal unitId, BigDecimal wareId);
}
