package com.jallaza.checkpoint;

import com.jallaza.checkpoint.model.ApplicationModules.CheckpointAMImpl;
import com.jallaza.checkpoint.view.utils.UserInfo;

import java.sql.ResultSet;
import java.sql.Statement;

import oracle.adf.share.ADFContext;
import oracle.jbo.client.Configuration;

import org.junit.jupiter.api.AfterEach;
import org.junit.jupiter.api.BeforeEach;

/** The root application module as the program creates it, for a signed-in admin of organisation 1 / system 1. */
public abstract class AmTestBase {
    /**
     * A new root module for each test.
     */
    protected CheckpointAMImpl am;

    @BeforeEach
    void createModule() {
        // The user goes into the session scope before the module is created. The audit tests read
        // and change the user id here.
        UserInfo user = new UserInfo();
        user.setUserId(1);
        user.setOrgId(1);
        user.setSystemId(1);
        user.setLocale("en");
        ADFContext.getCurrent().getSessionScope().put("userInfo", user);
        am = (CheckpointAMImpl)Configuration.createRootApplicationModule(
            "com.jallaza.checkpoint.model.ApplicationModules.CheckpointAM", "CheckpointAMLocal");
    }

    @AfterEach
    void releaseModule() {
        // Passing true removes the module instead of returning it to the pool, so uncommitted work
        // ends with the test.
        Configuration.releaseRootApplicationModule(am, true);
    }

    /** The first column of the first row of a query (or insert ... returning) in the module's transaction; null without a row. */
    protected Object value(String sql) throws Exception {
        // Uses the module's own connection, so the query sees rows it has posted but not
        // committed.
        try (Statement st = am.getDBTransaction().createStatement(0); ResultSet rs = st.executeQuery(sql)) {
            return rs.next() ? rs.getObject(1) : null;
        }
    }
}
