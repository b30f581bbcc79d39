/*
 * Row contract that adds calculateAvailBal, returning a BigDecimal, to the standard Row methods.
 */
package com.jallaza.checkpoint.model.transactions.vo.up.common;

import java.math.BigDecimal;

import oracle.jbo.Row;

public interface SalesOrderItemsViewRow extends Row {
    BigDecimal calculateAvailBal();
}
