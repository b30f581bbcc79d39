package com.jallaza.checkpoint.example;

import static org.junit.jupiter.api.Assertions.assertTrue;

import org.junit.jupiter.api.Test;

/** Job 16: PrintThisPage asks the browser to print and stays on the page. */
class PrintPageTest extends LoggedInPageTest {
    @Test
    void printThisPage() {
        String out = on("customersFrPageDef", "action #{customCommitBean.PrintThisPage}");
        // window.print() is sent as a script and no outcome is returned, so the user stays on the
        // page.
        assertTrue(out.contains("shows: script window.print();\n") && !out.contains("outcome:"), out);
    }
}
