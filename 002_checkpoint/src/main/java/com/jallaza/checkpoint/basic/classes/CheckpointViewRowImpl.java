/*
 * Adds id generation to view rows. getMaxIdOfTable calls the ADMIN_PKG.GET_TABLE_MAX_ID database
 * function through the row's transaction. getMaxNumber caches numbers in the owning
 * CheckpointViewObjectImpl, so every row of that view gets consecutive values until the cache is
 * dropped. The cache is dropped on commit, on rollback, and on a refresh with flags 0 or 0x4000.
 */
package com.jallaza.checkpoint.basic.classes;

import com.jallaza.checkpoint.DBUtils.DatabaseStoredProceduresFunctions;

import java.sql.SQLException;
import java.sql.Types;
import java.util.ArrayList;

import oracle.jbo.domain.Number;
import oracle.jbo.server.ViewRowImpl;

public class CheckpointViewRowImpl extends ViewRowImpl {

    public Number getMaxIdOfTable(String pTableName, String pColumnName) {
        try {
            Object obj =
                DatabaseStoredProceduresFunctions.callStoredFunction(Types.NUMERIC,
                                                                     "ADMIN_PKG.GET_TABLE_MAX_ID(?,?)",
                                                                     new Object[] { pTableName,
                                                                                    pColumnName },
                                                                     getDBTransaction());
            return new Number(obj.toString());
        } catch (SQLException e) {
            e.printStackTrace();
        }
        // Reached only when the call throws SQLException, which is printed; the caller then
        // receives 0.
        return new Number(0);
    }

    public Number getMaxNumber(String pTableName, String pColumnName) {
        CheckpointViewObjectImpl view =
            (CheckpointViewObjectImpl)this.getViewObject();
        ArrayList<Number> maxNumbers = view.getMaxNumber();
        // With an empty cache the database maximum is read once, for example 41, and returned
        // unchanged; the following calls return 42, 43 and so on.
        if (maxNumbers == null) {
            view.setMaxNumber(new ArrayList<Number>());
            Number id = this.getMaxIdOfTable(pTableName, pColumnName);
            maxNumbers = view.getMaxNumber();
            maxNumbers.add(id);
            view.setMaxNumber(maxNumbers);
        } else {
            // Later calls ignore the table and column arguments and add one to the last number
            // handed out by any row of this view.
            Number last = maxNumbers.get(maxNumbers.size() - 1);
            maxNumbers.add(last.add(1));
            view.setMaxNumber(maxNumbers);
        }

        return maxNumbers.get(maxNumbers.size() - 1);
    }

    public void refresh(int flags) {
        if (flags == 0x4000 || flags == 0) {
            CheckpointViewObjectImpl view =
                (CheckpointViewObjectImpl)this.getViewObject();
            view.setMaxNumber(null);
        }
        super.refresh(flags);
    }


}
