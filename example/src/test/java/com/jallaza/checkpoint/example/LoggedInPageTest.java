package com.jallaza.checkpoint.example;

import static org.junit.jupiter.api.Assertions.assertTrue;

import org.junit.jupiter.api.AfterEach;
import org.junit.jupiter.api.BeforeEach;

/** A host session behind the login check: userInfo as LoginBean leaves it for the admin of org 1 / system 1. */
abstract class LoggedInPageTest {
    protected CheckpointHost host;

    @BeforeEach
    void signIn() throws Exception {
        // A new host per test keeps session state from carrying over between tests.
        host = new CheckpointHost();
        // Sets userInfo directly instead of running doLogin, which the licence check refuses on
        // this machine.
        host.request("page com_jallaza_checkpoint_view_checkpointGeneralTemplatePageDef; set #{userInfo.orgId}=1; " +
                     "set #{userInfo.userId}=1; set #{userInfo.systemId}=1; set #{userInfo.locale}=en");
    }

    @AfterEach
    void signOut() {
        host.close();
    }

    /** One request on a page of usage id com_jallaza_retail_view_<page>. */
    protected String on(String page, String clauses) {
        return host.request("page com_jallaza_retail_view_" + page + "; " + clauses);
    }

    /** The value a "print" clause of the request showed. */
    protected static String printed(String out, String el) {
        // Reads the first "print <el> = <value>" line up to its newline. For example, "print #{x}
        // = 5\n" gives "5".
        String line = "print " + el + " = ";
        int at = out.indexOf(line);
        if (at < 0)
            throw new AssertionError(el + " not printed in:\n" + out);
        return out.substring(at + line.length(), out.indexOf('\n', at));
    }

    /**
     * Each missing part fails with its own message showing the full output.
     */
    protected static void assertShows(String out, String... parts) {
        for (String p : parts)
            assertTrue(out.contains(p), p + " in\n" + out);
    }

    /** Removes the test's own rows. */
    protected static void sql(String statement) throws Exception {
        try (Db db = new Db()) {
            db.run(statement);
        }
    }

    /** A single number from the database (the test's own rows). */
    protected static int count(String sql) throws Exception {
        // Returns the first number the query yields, such as a count or a returned id.
        try (Db db = new Db()) {
            return db.id(sql);
        }
    }
}
