package com.jallaza.checkpoint.model.transactions.vo.up;

import com.jallaza.checkpoint.basic.classes.CheckpointViewObjectImpl;

import oracle.jbo.Key;
import oracle.jbo.Row;
import oracle.jbo.domain.TimestampLTZ;
import oracle.jbo.server.TransactionEvent;
import oracle.jbo.server.ViewRowImpl;

/**
 * View object over sales transactions that keeps the user on the same row across a rollback. The
 * current row's key and range slot are saved before the rollback and restored after the query is
 * re-run.
 */
public class SalesTransViewImpl extends CheckpointViewObjectImpl {
  /**
   * Null means there is nothing to restore. afterRollback clears it once used.
   */
  private Key currentRowKey;
  private int currentRowIndexInRange;

  public SalesTransViewImpl() {
  }

  /**
   * @return the value of the bindOrgId named bind variable.
   */
  public Integer getbindOrgId() {
    return (Integer) getNamedWhereClauseParam("bindOrgId");
  }
  /**
   * Sets the value for bindOrgId named bind variable in the WHERE clause.
   */
  public void setbindOrgId(Integer val) {
    setNamedWhereClauseParam("bindOrgId", val);
  }

  /**
   * @return the value of the bindTransType named bind variable.
   */
  public Integer getbindTransType() {
    return (Integer) getNamedWhereClauseParam("bindTransType");
  }
  /**
   * Sets the value for bindTransType named bind variable in the WHERE clause.
   */
  public void setbindTransType(Integer val) {
    setNamedWhereClauseParam("bindTransType", val);
  }

  /**
   * @return the variable value for bindOrderId variable
   */
  public Integer getbindOrderId() {
    return (Integer) ensureVariableManager().getVariableValue("bindOrderId");
  }
  /**
   * Sets <value> to the variable bindOrderId
   */
  public void setbindOrderId(Integer value) {
    ensureVariableManager().setVariableValue("bindOrderId", value);
  }

  /**
   * @return the variable value for startDate variable
   */
  public TimestampLTZ getstartDate() {
    return (TimestampLTZ) ensureVariableManager().getVariableValue("startDate");
  }
  /**
   * Sets <value> to the variable startDate
   */
  public void setstartDate(TimestampLTZ value) {
    ensureVariableManager().setVariableValue("startDate", value);
  }

  /**
   * @return the variable value for endDate variable
   */
  public TimestampLTZ getendDate() {
    return (TimestampLTZ) ensureVariableManager().getVariableValue("endDate");
  }
  /**
   * Sets <value> to the variable endDate
   */
  public void setendDate(TimestampLTZ value) {
    ensureVariableManager().setVariableValue("endDate", value);
  }

  /**
   * @return the variable value for bindCustName variable
   */
  public String getbindCustName() {
    return (String) ensureVariableManager().getVariableValue("bindCustName");
  }
  /**
   * Sets <value> to the variable bindCustName
   */
  public void setbindCustName(String value) {
    ensureVariableManager().setVariableValue("bindCustName", value);
  }

  /**
   * Called by the JBO engine immediately after a rollback( ) has occurred.
   * Re-executes the query and restores the row that was current before the rollback.
   * @param transactionEvent Transaction event broadcast from the transaction
   */
  @Override
  public void afterRollback(TransactionEvent transactionEvent) {
    super.afterRollback(transactionEvent);
    if (currentRowKey != null) {
      // The query is re-run first so that the lookup below sees the rows as they stand after the
      // rollback.
      executeQuery();
      Key k = new Key(currentRowKey.getAttributeValues());
      // The row is restored only when exactly one row matches. If the row is gone after the
      // rollback, the current row is left where the fresh query put it.
      Row[] found = findByKey(k, 1);
      if (found != null && found.length == 1) {
        Row r = getRow(k);
        setCurrentRow(r);
        // A negative index means the row was outside the range when saved, so no scrolling is
        // done.
        if (currentRowIndexInRange >= 0) {
          scrollRangeTo(r, currentRowIndexInRange);
        }
      }
      // Cleared even when no row was found, so a later rollback cannot restore a stale key.
      currentRowKey = null;
    }
  }

  /**
   * Called by the JBO engine immediately before a rollback( ) occurs.
   * Remembers the current row's key and range position unless the row is new or initialized.
   * @param transactionEvent Transaction event broadcast from the transaction
   */
  @Override
  public void beforeRollback(TransactionEvent transactionEvent) {
    if (isExecuted() && getCurrentRow() != null) {
      ViewRowImpl currentRow = (ViewRowImpl) getCurrentRow();
      if (currentRow != null) {
        byte rowStat = currentRow.getNewRowState();
        // New or initialized rows are discarded by the rollback, so their key is not saved.
        if (rowStat != Row.STATUS_INITIALIZED && rowStat != Row.STATUS_NEW) {
          currentRowKey = currentRow.getKey();
          currentRowIndexInRange = getRangeIndexOf(currentRow);
        }
      }
    }
    // The state is captured before the superclass runs the rollback, while the row still holds its
    // pre-rollback status.
    super.beforeRollback(transactionEvent);
  }

  public void setCurrentRowKey(Key currentRowKey) {
    this.currentRowKey = currentRowKey;
  }

  public Key getCurrentRowKey() {
    return currentRowKey;
  }

  public void setCurrentRowIndexInRange(int currentRowIndexInRange) {
    this.currentRowIndexInRange = currentRowIndexInRange;
  }

  public int getCurrentRowIndexInRange() {
    return currentRowIndexInRange;
  }
}
