/*
 * Extends the view object in three ways: inserted rows go to the top of the current range,
 * aggregate functions can be reached from Groovy through map-style lookups, and the current row
 * and its range position are kept across a rollback. Before a rollback it records the key and
 * range index of the current row, or of the first posted row after it when the current row is
 * unposted. After the rollback it re-executes the query and restores that row and position. It
 * also holds the list of numbers handed out by CheckpointViewRowImpl.getMaxNumber, and clears that
 * list after each commit and rollback.
 */
package com.jallaza.checkpoint.basic.classes;

import java.util.ArrayList;
import java.util.HashMap;
import java.util.Map;

import oracle.jbo.Key;
import oracle.jbo.Row;
import oracle.jbo.server.TransactionEvent;
import oracle.jbo.server.ViewDefImpl;
import oracle.jbo.server.ViewObjectImpl;
import oracle.jbo.server.ViewRowImpl;

import org.codehaus.groovy.runtime.InvokerHelper;

public class CheckpointViewObjectImpl extends ViewObjectImpl {
    /**
     * Key of the row to restore after a rollback; null means there is nothing to restore, and
     * afterRollback always resets it to null.
     */
    private Key currentRowKey;
    /**
     * Range slot the restored row is scrolled back to; it is only applied when non-negative.
     */
    private int currentRowIndexInRange;
    /**
     * Numbers already handed out by the row class's getMaxNumber, newest last; null makes the next
     * request read the maximum from the database again.
     */
    ArrayList<oracle.jbo.domain.Number> maxNumber = null;

    public CheckpointViewObjectImpl(String name, ViewDefImpl viewDefImpl) {
        super(name, viewDefImpl);
    }

    public CheckpointViewObjectImpl() {
        super();
    }
    
    public void afterCommit(TransactionEvent transactionEvent) {
        super.afterCommit(transactionEvent);
        // Dropping the list makes the next getMaxNumber call read the maximum from the database
        // again.
        this.setMaxNumber(null);
    }
    
    public void setMaxNumber(ArrayList<oracle.jbo.domain.Number> maxNumber) {
        this.maxNumber = maxNumber;
    }
    
    public ArrayList<oracle.jbo.domain.Number> getMaxNumber() {
        return this.maxNumber;
    }
    
    public void insertRow(Row row) {
        // first() moves to the first row of the row set; the new row is inserted at that row's
        // range index and made current, so it appears at the top.
        Row firstRow = first();
        if (firstRow != null) {
            int indx = getRangeIndexOf(firstRow);
            insertRowAtRangeIndex(indx, row);
            setCurrentRow(row);
        } else {
            super.insertRow(row);
        }
    }
    
    // This helper lets groovy pass a column name to an aggregate function
    private class AgrFuncHelper extends HashMap {
        private String funcName;

        public AgrFuncHelper(String funcName) {
            this.funcName = funcName;
        }

        public Object get(Object pColumnName) {
            // Calls the Groovy method named funcName on the default row set with the looked-up
            // key, so getSum().get("Amount") evaluates sum("Amount").
            return InvokerHelper.invokeMethod(getDefaultRowSet(), funcName, pColumnName);
        }


    }
    
    public Map getSum() {
        return new AgrFuncHelper("sum");
    }

    public Map getCount() {
        return new AgrFuncHelper("count");
    }

    public void beforeRollback(TransactionEvent transactionEvent) {
        if (isExecuted()) {
            ViewRowImpl currentRow = (ViewRowImpl)getCurrentRow();
            if (currentRow != null) {
                byte newRowState = currentRow.getNewRowState();
                // the states of rows not yet posted
                if (newRowState == Row.STATUS_INITIALIZED ||
                    newRowState == Row.STATUS_NEW) {
                    ViewRowImpl r;
                    byte nextRowState;
                    do {
                        // No posted row follows the current one, so nothing is recorded and
                        // afterRollback skips the restore.
                        if (!hasNext()) {
                            super.beforeRollback(transactionEvent);
                            return;
                        }
                        r = (ViewRowImpl)next();
                        nextRowState = r.getNewRowState();
                    } while (nextRowState == Row.STATUS_INITIALIZED ||
                             nextRowState == Row.STATUS_NEW);
                    // A requery cannot find an unposted row by key, so the first posted row after
                    // the current one is remembered instead.
                    currentRowKey = r.getKey();
                    currentRowIndexInRange = getRangeIndexOf(r);
                } else {
                    currentRowKey = currentRow.getKey();
                    currentRowIndexInRange = getRangeIndexOf(currentRow);
                }
            }
        }
        super.beforeRollback(transactionEvent);
    }
    
    public void afterRollback(TransactionEvent transactionEvent) {
        super.afterRollback(transactionEvent);
        if (currentRowKey != null) {
            // Requery, then look up the recorded key; if it does not match exactly one row,
            // currency and scrolling stay as the requery left them.
            executeQuery();
            Key key = new Key(currentRowKey.getAttributeValues());
            Row[] found = findByKey(key, 1);
            if (found != null && found.length == 1) {
                Row row = getRow(key);
                setCurrentRow(row);
                if (currentRowIndexInRange >= 0) {
                    scrollRangeTo(row, currentRowIndexInRange);
                }
            }
        }
        currentRowKey = null;
        // Numbers handed out before the rollback are forgotten, so the next request rereads the
        // database maximum.
        this.setMaxNumber(null);
    }
}
