/*
 * View object for warehouse stock lookups, with typed accessors for its bind values and query
 * hooks that print trace lines. wareId, prodId and bindUnitId are named where-clause parameters,
 * while bindProdName goes through the variable manager. Each override calls the framework's own
 * method and adds output before or after it.
 */
package com.jallaza.checkpoint.model.common.vo.lov;

import com.jallaza.checkpoint.basic.classes.CheckpointViewObjectImpl;

import java.math.BigDecimal;
import java.sql.ResultSet;

import oracle.jbo.server.QueryCollection;
import oracle.jbo.server.ViewRowImpl;

public class WarehousesStockManualViewImpl extends CheckpointViewObjectImpl {
    public WarehousesStockManualViewImpl() {
        super();
    }

    public Integer getwareId() {
        return (Integer) getNamedWhereClauseParam("wareId");
    }

    public void setwareId(Integer value) {
        setNamedWhereClauseParam("wareId", value);
    }
    
    public Integer getprodId() {
        return (Integer) getNamedWhereClauseParam("prodId");
    }

    public void setprodId(Integer value) {
        setNamedWhereClauseParam("prodId", value);
    }


    /**
     * Unlike the other bind values, this one is stored in the variable manager, which
     * ensureVariableManager creates if needed.
     */
    public String getbindProdName() {
        return (String) ensureVariableManager().getVariableValue("bindProdName");
    }

    public void setbindProdName(String value) {
        ensureVariableManager().setVariableValue("bindProdName", value);
    }
    
    
    public BigDecimal getbindUnitId() {
        return (BigDecimal) getNamedWhereClauseParam("bindUnitId");
    }

    public void setbindUnitId(BigDecimal value) {
        setNamedWhereClauseParam("bindUnitId", value);
    }

    /**
     * The parent builds the row first, so its key exists by the time it is printed.
     */
    protected ViewRowImpl createRowFromResultSet(Object qc, ResultSet resultSet) {
        ViewRowImpl row = super.createRowFromResultSet(qc, resultSet);
        System.out.println("ROW Key Fetched "+row.getKey());
        return row;
    }

    /**
     * The line is printed only after the parent's query returns without throwing.
     */
    protected void executeQueryForCollection(Object qc,
                                           Object[] params, 
                                           int noUserParams) {
        super.executeQueryForCollection(qc, params, noUserParams);
        System.out.println("Query Executed "+this.getName());
    }

    /**
     * The start line is printed before the parent handles the notification, so it appears even if
     * that handling fails.
     */
    protected void processChangeNotification(QueryCollection qc) {
        System.out.println("STARTING Processing Notification "+this.getName());
        super.processChangeNotification(qc);
    }
}
