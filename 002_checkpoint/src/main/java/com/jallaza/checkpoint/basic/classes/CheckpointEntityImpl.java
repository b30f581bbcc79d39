/*
 * Base entity row behavior for entities that extend it: audit-user values, lock retry, default
 * Status handling on DML, and helpers that call a sequence or database functions.
 * getHistoryContextForAttribute supplies the value for attributes whose history kind is 3 or 4,
 * which CheckpointEntityDefImpl assigns to CreateUser and LastChangeUser, using the UserInfo
 * object kept in session scope. doDML adjusts Status before handing the row to the framework's own
 * DML.
 */
package com.jallaza.checkpoint.basic.classes;

import com.jallaza.checkpoint.DBUtils.DatabaseStoredProceduresFunctions;
import com.jallaza.checkpoint.view.utils.UserInfo;

import java.sql.SQLException;
import java.sql.Types;
import java.util.ConcurrentModificationException;

import oracle.adf.share.ADFContext;
import oracle.jbo.AttributeDef;
import oracle.jbo.RowInconsistentException;
import oracle.jbo.server.AttributeDefImpl;
import oracle.jbo.server.EntityImpl;
import oracle.jbo.server.SequenceImpl;
import oracle.jbo.server.TransactionEvent;

public class CheckpointEntityImpl extends EntityImpl {

    @Override
    protected Object getHistoryContextForAttribute(AttributeDefImpl attributeDefImpl) {
        // Without a userInfo entry in session scope, every history kind falls back to the
        // framework value.
        Object userInfo = ADFContext.getCurrent().getSessionScope().get("userInfo");
        if (userInfo == null)
            return super.getHistoryContextForAttribute(attributeDefImpl);
        // For kind 3 the value is userId,entity definition name; e.g. user 42 on an entity named
        // Orders gives 42,Orders. funcId is set to null just above, so the first branch is the one
        // taken, and the superclass value is fetched but then replaced.
        if (attributeDefImpl.getHistoryKind() == 3) {
            Object value = super.getHistoryContextForAttribute(attributeDefImpl);
            Object funcId = null;
            Object userId = ((UserInfo)userInfo).getUserId();
            if (funcId==null || funcId.equals(""))
            {
                value = userId + "," + this.getEntityDef().getName();
            }
            else
            {
                value = userId + "," + funcId;
            }
            System.out.println("value=" + value);
            return value;
        } else if (attributeDefImpl.getHistoryKind() == 4) {
            // Kind 4 builds the same userId,entity definition name text as kind 3; only the
            // printed label differs.
            Object value = super.getHistoryContextForAttribute(attributeDefImpl);
            Object funcId = null;
            Object userId = ((UserInfo)userInfo).getUserId();
            if (funcId == null) {
                value =
                        userId + "," +
                        this.getEntityDef().getName();
            } else {

                value =
                        userId + "," + funcId;
            }

            System.out.println("update user value=" + value);
            return value;
        } else
            return super.getHistoryContextForAttribute(attributeDefImpl);
    }
    //Lock row again when it gets inconsistent or concurrent modification exception get fired
    @Override
    public void lock() {
    // On a RowInconsistentException or ConcurrentModificationException the row is refreshed with
    // mode 32769 and locked once more. If that second lock fails, the exception is not caught and
    // reaches the caller.
    try{
        super.lock();
    } catch(RowInconsistentException e) {
        this.refresh(32769);
        super.lock();
    } catch (ConcurrentModificationException cme) {
        System.out.println("ConcurrentModificationException Catched");
        this.refresh(32769);
        super.lock();        
    }
    }
    
    /**
     * Adds nothing beyond the framework's beforeCommit.
     */
    @Override
    public void beforeCommit(TransactionEvent transactionEvent) {
        super.beforeCommit(transactionEvent);
    }
    
    /**
     * Same sequence helper as in CheckpointApplicationModuleImpl, bound to this entity's DB
     * transaction.
     */
    public oracle.jbo.domain.Number getSequenceNextValue(String sequenceName) {
            SequenceImpl sequence = new oracle.jbo.server.SequenceImpl(sequenceName,getDBTransaction());
            return sequence.getSequenceNumber();
        }
    
    @Override
    protected void doDML(int operation, TransactionEvent transactionEvent) {
        // On insert, an attribute whose name equals Status ignoring case and whose value is null
        // is set to I, so the value is in place before super.doDML writes the row.
        if (operation == DML_INSERT) {
            for (AttributeDef attributeDef : this.getEntityDef().getAttributeDefs()) {
                AttributeDefImpl attributeDefImpl = (AttributeDefImpl)attributeDef;
                if (attributeDefImpl.getName().equalsIgnoreCase("Status") && getAttribute("Status") == null) {
                    this.setAttribute("Status", "I");
                }
            }
        } else if (DML_UPDATE == operation) {
            for (AttributeDef attributeDef : this.getEntityDef().getAttributeDefs()) {
                AttributeDefImpl attributeDefImpl = (AttributeDefImpl)attributeDef;
                if (attributeDefImpl != null &&
                    attributeDefImpl.getName().equalsIgnoreCase("Status") &&
                    getAttribute("Status") != null)
                    if (getAttribute("Status").equals("I"))
                        this.setAttribute("Status", "U");
            }
        }
        super.doDML(operation,transactionEvent);
    }
    
    /**
     * Calls the database function ADMIN_PKG.GET_TABLE_MAX_ID with the table and column names,
     * expecting a NUMERIC, and converts the result through its string form. On SQLException the
     * stack trace is printed and 0 is returned.
     */
    public oracle.jbo.domain.Number getMaxIdOfTable(String pTableName, String pColumnName) {
  try {
      Object obj = DatabaseStoredProceduresFunctions.callStoredFunction(Types.NUMERIC, "ADMIN_PKG.GET_TABLE_MAX_ID(?,?)", new Object[] {pTableName, pColumnName}, this.getDBTransaction());
      return new oracle.jbo.domain.Number(obj.toString());  } catch (SQLException e) {  e.printStackTrace();  }
        return new oracle.jbo.domain.Number(0); }
    
   /**
    * Same pattern against SR_SPC10.validate_emp_Id_all, passing pTableName and pColumnName as its
    * two arguments; an SQLException also yields 0.
    */
   public oracle.jbo.domain.Number validateSpcEmpId(String pTableName, String pColumnName) {
       try {  Object obj =DatabaseStoredProceduresFunctions.callStoredFunction(Types.NUMERIC, "SR_SPC10.validate_emp_Id_all(?,?)", new Object[] {pTableName, pColumnName},  this.getDBTransaction());
           return new oracle.jbo.domain.Number(obj.toString());
       } catch (SQLException sqle) { sqle.printStackTrace(); }
       return new oracle.jbo.domain.Number(0); } 
   
}
