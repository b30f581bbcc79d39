/*
 * Holds commit outcome markers and stored-procedure call strings whose question marks are bound by
 * position.
 */
package com.jallaza.checkpoint.model.constants;

public class CheckpointConstants {
    
    public static String COMMIT_SUCCEEDED = "COMMIT_SUCCEEDED";
    public static String COMMIT_FAILED = "COMMIT_FAILED";
    
    /**
     * The placeholders take 3, 4, 8 and 1 arguments in turn, and callers must bind exactly that
     * many.
     */
    public static String DRAG_MENU_ITEM = "ADM_PKG.DRAG_MENU_ITEM(?,?,?)";
    public static String CALCULATE_BALANCE = "TRANSACTIONS_PKG.CALCULATE_BALANCE(?,?,?,?)";
    public static String INSERT_ORDER_LINE = "TRANSACTIONS_PKG.INSERT_ORDER_LINE(?,?,?,?,?,?,?,?)";
    public static String UPDATE_ORDER_NET = "TRANSACTIONS_PKG.UPDATE_ORDER_NET(?)";
    
    public CheckpointConstants() {
        super();
    }
}
