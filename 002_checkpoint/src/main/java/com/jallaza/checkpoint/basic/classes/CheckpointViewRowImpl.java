package com.jallaza.checkpoint.basic.classes;

import com.jallaza.checkpoint.DBUtils.DatabaseStoredProceduresFunctions;

import java.sql.SQLException;
import java.util.ArrayList;

import oracle.jbo.domain.Number;
import oracle.jbo.server.ViewRowImpl;

public class CheckpointViewRowImpl extends ViewRowImpl {

    public Number getMaxIdOfTable(String pTableName, String pColumnName) {
        try {
            Object obj =
                DatabaseStoredProceduresFunctions.callStoredFunction(2,
                                                                     "ADMIN_PKG.GET_TABLE_MAX_ID(?,?)",
                                                                     new Object[] { pTableName,
                                                                                    pColumnName },
                                                                     getDBTransaction());
            return new Number(obj.toString());
        } catch (SQLException e) {
            e.printStackTrace();
        }
        return new Number(0);
    }

    public Number getMaxNumber(String pTableName, String pColumnName) {
        CheckpointViewObjectImpl view =
            (CheckpointViewObjectImpl)this.getViewObject();
        ArrayList<Number> arrayList = view.getMaxNumber();
        if (arrayList == null) {
            view.setMaxNumber(new ArrayList<Number>());
            Number id = this.getMaxIdOfTable(pTableName, pColumnName);
            arrayList = view.getMaxNumber();
            arrayList.add(id);
            view.setMaxNumber(arrayList);
        } else {
            Number last = arrayList.get(arrayList.size() - 1);
            arrayList.add(last.add(1));
            view.setMaxNumber(arrayList);
        }

        return arrayList.get(arrayList.size() - 1);
    }

    public void refresh(int i) {
        if (i == 0x4000 || i == 0) {
            CheckpointViewObjectImpl view =
                (CheckpointViewObjectImpl)this.getViewObject();
            view.setMaxNumber(null);
        }
        super.refresh(i);
    }


}
