/*
 * Row contract for sales transactions: a status getter plus processTotals and processDiscount,
 * callable on the row.
 */
package com.jallaza.checkpoint.model.transactions.vo.up.common;

import oracle.jbo.Row;

public interface SalesTransViewRow extends Row {

    Integer getCheckRowStatus();

    void processTotals();

    void processDiscount();
}
