package com.jallaza.checkpoint.example;

import static com.jallaza.checkpoint.example.SalesInvoiceTest.LOGIN;
import static com.jallaza.checkpoint.example.SalesInvoiceTest.value;
import static org.junit.jupiter.api.Assertions.assertEquals;
import static org.junit.jupiter.api.Assertions.assertTrue;

import org.junit.jupiter.api.AfterEach;
import org.junit.jupiter.api.BeforeEach;
import org.junit.jupiter.api.Test;

/** Job 25: customer payments and the other transaction types, listed through SalesTransView by its bind variables. */
class CustomerTransactionsTest {
    private static final String PAY = "page com_jallaza_retail_view_custPayFrPageDef";
    private static final String PAYMENTS = "#{bindings.SalesTransView1Iterator.estimatedRowCount}";
    private CheckpointHost host;

    @BeforeEach
    void logIn() throws Exception {
        host = new CheckpointHost();
        host.request(LOGIN);
    }

    @AfterEach
    void close() {
        host.close();
    }

    private int openPayments() {
        return Integer.parseInt(value(host.request(PAY + "; action #{customCommitBean.navigateCustPayment}; action #{bindings.ExecuteWithParams.execute}; " +
                                                   "action #{bindings.filterCustomersPayments.execute}; print " + PAYMENTS), PAYMENTS));
    }

    @Test
    void recordAPaymentAndListOpeningBalances() {
        int before = openPayments();
        host.request("action #{bindings.CreateInsert.execute}");
        String saved = host.request("set CustomerId=2; set PayedAmount=2.86; set PayRefInvoice=2; listener " +
                                    "#{customCommitBean.commitCustPayAndExecute} ActionEvent; print " + PAYMENTS +
                                    "; print #{bindings.CustomerName.inputValue}; print #{bindings.PayedAmount.inputValue}");
        assertTrue(saved.contains("message INFO: Saved successfully."), saved);
        assertEquals(before + 1, Integer.parseInt(value(saved, PAYMENTS)));
        assertEquals("Nour Market", value(saved, "#{bindings.CustomerName.inputValue}"), "the saved payment stays current");
        assertEquals("2.86", value(saved, "#{bindings.PayedAmount.inputValue}"));
        host.request("action #{bindings.masterDeleteOp.execute}; action #{bindings.Commit.execute}");
        assertEquals(before, openPayments());

        String open = "page com_jallaza_retail_view_custOpeningBalanceFrPageDef; action #{customCommitBean.navigateCustOpening}; " +
                      "action #{bindings.ExecuteWithParams.execute}; print #{bindings.SalesTransViewIterator.estimatedRowCount}";
        int balances = Integer.parseInt(value(host.request(open), "#{bindings.SalesTransViewIterator.estimatedRowCount}"));
        host.request("action #{bindings.CreateInsert.execute}");
        host.request("set CustomerId=1; set OrderNet=100; action #{bindings.Commit.execute}");
        String listed = host.request(open + "; print #{bindings.CustomerName.inputValue}; print #{bindings.OrderNet.inputValue}");
        assertEquals(balances + 1, Integer.parseInt(value(listed, "#{bindings.SalesTransViewIterator.estimatedRowCount}")));
        assertEquals("Ahmad Stores", value(listed, "#{bindings.CustomerName.inputValue}"));
        assertEquals("100", value(listed, "#{bindings.OrderNet.inputValue}"));
        host.request("action #{bindings.masterDeleteOp.execute}; action #{bindings.Commit.execute}");
    }

    @Test
    void paymentOfAnUnknownCustomerIsRefused() {
        int before = openPayments();
        host.request("action #{bindings.CreateInsert.execute}");
        String out = host.request("set CustomerId=999; set PayedAmount=1; listener #{customCommitBean.commitCustPayAndExecute} ActionEvent");
        assertTrue(out.contains("message ERROR: The record cannot be saved: it conflicts with an existing record."), out);
        host.request("action #{bindings.Rollback.execute}");
        assertEquals(before, openPayments());
    }
}
