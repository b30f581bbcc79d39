package com.jallaza.checkpoint.example;

import java.sql.Connection;
import java.sql.DriverManager;
import java.sql.ResultSet;
import java.sql.SQLException;
import java.sql.Statement;
import java.util.Properties;

/** Rows a test makes (and removes) in the shared database, committed so that the host's session sees them. */
final class Db implements AutoCloseable {
    private final Connection connection;

    /**
     * Each setting can be overridden by an environment variable and otherwise takes its local
     * default.
     */
    Db() throws SQLException {
        Properties p = new Properties();
        p.setProperty("user", env("CHECKPOINT_DB_USER", "checkpoint"));
        p.setProperty("password", env("CHECKPOINT_DB_PASSWORD", "checkpoint"));
        // PostgreSQL's JDBC driver sends string parameters untyped with this setting, leaving the
        // server to infer their type.
        p.setProperty("stringtype", "unspecified");
        // JDBC connections start in autocommit, so each statement is committed at once and other
        // sessions see it.
        connection = DriverManager.getConnection(env("CHECKPOINT_DB_URL", "jdbc:postgresql://localhost:5432/checkpoint"), p);
    }

    private static String env(String name, String dflt) {
        return System.getenv(name) == null ? dflt : System.getenv(name);
    }

    /** Runs an insert ... returning id (or any query) and gives the first column of its first row. */
    int id(String sql) throws SQLException {
        try (Statement st = connection.createStatement(); ResultSet rs = st.executeQuery(sql)) {
            // The row is not checked: with no row, getInt throws rather than returning 0.
            rs.next();
            return rs.getInt(1);
        }
    }

    void run(String sql) throws SQLException {
        try (Statement st = connection.createStatement()) {
            st.execute(sql);
        }
    }

    /** A customer of org 1 with an invoice of the given date and net, a line of 24 pieces of product 1 from a warehouse of its own. */
    int[] customerWithSale(String name, String date, String net) throws SQLException {
        int customer = id("insert into customers (cust_name, org_id) values ('" + name + "', 1) returning customer_id");
        int warehouse = id("insert into warehouses (warehouse_name, org_id) values ('" + name + "', 1) returning warehouse_id");
        // The sale is saved unpaid.
        int order = sale(customer, warehouse, date, net, "0");
        // The unit price is the net divided by the 24 pieces in the database, e.g. 77.25 / 24.
        line(order, warehouse, 1, 24, net);
        return new int[] { customer, warehouse, order };
    }

    int sale(int customer, int warehouse, String date, String net, String paid) throws SQLException {
        return id("insert into sales_trans (order_date, customer_id, order_total, order_net, payed_amount, transaction_type, org_id) " +
                  "values ('" + date + "', " + customer + ", " + net + ", " + net + ", " + paid + ", 1, 1) returning order_id");
    }

    void line(int order, int warehouse, int product, int pieces, String total) throws SQLException {
        run("insert into sales_order_items (order_id, product_id, unit_price, quantity, item_total, warehouse_id, delivered_unit_id, " +
            "stored_unit_id, delivered_unit_quant) values (" + order + ", " + product + ", " + total + " / " + pieces + ", " + pieces +
            ", " + total + ", " + warehouse + ", 1, 1, " + pieces + ")");
    }

    /** Removes the customer's sales (their lines and stock rows go with them), the customer and the warehouse. */
    void remove(int customer, int warehouse) throws SQLException {
        // Sales are removed first, as they refer to the customer and, through their lines, to the
        // warehouse.
        run("delete from sales_trans where customer_id = " + customer);
        run("delete from customers where customer_id = " + customer);
        run("delete from warehouses where warehouse_id = " + warehouse);
    }

    @Override
    public void close() throws SQLException {
        connection.close();
    }
}
