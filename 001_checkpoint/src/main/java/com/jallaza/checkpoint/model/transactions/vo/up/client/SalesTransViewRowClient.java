/*
 * Client-side row proxy for the sales transaction view. Each method forwards its call by name,
 * with no arguments, to the remote application module. The module runs the matching method on the
 * server-side row and sends back its result.
 */
package com.jallaza.checkpoint.model.transactions.vo.up.client;

import com.jallaza.checkpoint.model.transactions.vo.up.common.SalesTransViewRow;

import oracle.jbo.client.remote.RowImpl;

public class SalesTransViewRowClient extends RowImpl implements SalesTransViewRow {
    public SalesTransViewRowClient() {
    }

    /**
     * The name string must match the method exported by the server row. The result is cast, so the
     * server must return an Integer or null.
     */
    public Integer getCheckRowStatus() {
        return (Integer) getApplicationModuleProxy().riInvokeExportedMethod(this,
                                                                            "getCheckRowStatus",
                                                                            null,
                                                                            null);
    }

    public void processDiscount() {
        getApplicationModuleProxy().riInvokeExportedMethod(this, "processDiscount", null, null);
    }

    public void processTotals() {
        getApplicationModuleProxy().riInvokeExportedMethod(this, "processTotals", null, null);
    }
}
