package com.jallaza.checkpoint.model.ApplicationModules.common;

import java.math.BigDecimal;
import java.util.Map;

import oracle.jbo.ApplicationModule;
import oracle.jbo.Row;
import oracle.jbo.ViewObject;
import oracle.jbo.domain.Date;
import oracle.jbo.domain.TimestampLTZ;
import oracle.jbo.server.TransactionEvent;

public interface CheckpointAM extends ApplicationModule {
    String customCommit();
    oracle.jbo.domain.Number getViewObjectAttrSummary(String parameter1,
                                                      String parameter2,
                                                      String parameter3);
    String getEncryptionOf(String financialItemCode);
    String[] insertAudRecord(int parameter1, int parameter2, String parameter3,
                             int parameter4, int parameter5, String parameter6,
                             int parameter7, int parameter8, String parameter9,
                             String parameter10, String parameter11);
    Boolean isDirtyAppModule();
    void writeAllEntityObjects();
    String[] changeUserPassword(String parameter1, String parameter2,
                                String parameter3, int parameter4,
                                int parameter5);
    String[] testCallPrepared();
    String[] prepareChart(String chartId, String orgId, String systemId, String locale);
    oracle.jbo.domain.Number getSequenceNextValue(String sequenceName);
    void filterCustomersPayments();
    void filterSuppliersPayments();
    void insertOrderLine(oracle.jbo.domain.Number salesHeaderId,
                         oracle.jbo.domain.Number itemsId,
                         oracle.jbo.domain.Number qty,
                         oracle.jbo.domain.Number custPrice,
                         oracle.jbo.domain.Number custDiscount,
                         oracle.jbo.domain.Number totalPrice);
    void updateOrderNet(oracle.jbo.domain.Number customerId);
    oracle.jbo.domain.Number getViewObjectAttrSummaryOrderNet();
    oracle.jbo.domain.Number getViewObjectAttrSummaryPayedAmount();
    void writeAllViewObjects();
    Map fillEmailInfoMap();
    Long calcAbsence(TimestampLTZ startDateTime, BigDecimal duaration, Integer userId);
    String dragMenuItem(String menuId, String destMenuId, oracle.jbo.domain.Number indexInList);
    
    /**
     * login function
     * @param username
     * @param password
     * @param ip
     * @param sessionSig
     * @param applicationId
     * @param parameter6
     * @return Map of data
     */
     Map login(String username, String password, String ip , String sessionSig , int applicationId, int parameter6);
    
    /**
     * Register New org
     */
    Map registerOrg(int type,
                    String name,
                    String domain,
                    String phone,
                    int city,
                    int country,
                    String address,
                    String email,
                    String profile,
                    String taxRef);
    void afterCommit(TransactionEvent transactionEvent);
    void revertOrremoveRowValues(ViewObject viewObject);
    void revertChangesCurrentRow(Row row);
    Map transferItems(int sourceBranchId, int destBranchId, int poolId,
                      int itemId, int qty, BigDecimal poolCostFactor);
    void searchForProdCustOrPoolSales(Date fromDate,
                                      Date toDate,
                                      Integer customerId, Integer prodId,
                                      Integer poolId, Integer branchId);
    String getMsgFromAdmMessagesById(String messageId, String languageId);
    String getMsgFromAdmMessagesByMsg2Code(String msg2Code);
    Row getMsgRowFromAdmMessagesById(String msgId);
    Double calcSalAfterAbsence(Integer userId, Double dayCost, TimestampLTZ startDateTime, BigDecimal duaration, Integer durationUnit);
    BigDecimal calculateBalance(Integer accountId, BigDecimal creditVal, BigDecimal debitVal);
}
