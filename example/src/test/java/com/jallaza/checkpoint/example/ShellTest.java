package com.jallaza.checkpoint.example;

import static org.junit.jupiter.api.Assertions.assertFalse;
import static org.junit.jupiter.api.Assertions.assertTrue;

import org.junit.jupiter.api.Test;

/** Jobs 5, 6 and 12: log out, locale and skin; the per-request setup; the shell's accordion and header state. */
class ShellTest {
    private static final String LOGIN = "page com_jallaza_checkpoint_view_loginPageDef; set #{userInfo.orgId}=1; " +
        "set #{userInfo.userId}=1; set #{userInfo.systemId}=1; set #{userInfo.locale}=en";
    private static final String HOME = "page com_jallaza_checkpoint_view_homePageDef";

    @Test
    void logoutRedirectsAndLocaleAndSkinToggle() throws Exception {
        CheckpointHost host = new CheckpointHost();
        try {
            host.request(LOGIN);
            String ar = host.request(HOME + "; action #{homeBean.changeLocale}; print #{userInfo.locale}");
            assertTrue(ar.contains("print #{userInfo.locale} = ar"), ar);
            String next = host.request(HOME + "; print #{facesContext.viewRoot.locale}");
            assertTrue(next.contains("= ar"), next);
            String en = host.request(HOME + "; action #{homeBean.changeLocale}; print #{userInfo.locale}");
            assertTrue(en.contains("print #{userInfo.locale} = en"), en);
            String sky = host.request(HOME + "; action #{homeBean.changeSkin}; print #{userInfo.skin}");
            assertTrue(sky.contains("print #{userInfo.skin} = sky"), sky);
            String retailer = host.request(HOME + "; action #{homeBean.changeSkin}; print #{userInfo.skin}");
            assertTrue(retailer.contains("print #{userInfo.skin} = retailer"), retailer);
            String chosen = host.request(HOME + "; listener #{homeBean.handleSkinSwitch} ValueChangeEvent skins retailer blue; " +
                                         "print #{userInfo.skin}");
            assertTrue(chosen.contains("print #{userInfo.skin} = blue"), chosen);
            // the second action reads the Location header the browser receives; the page itself is not rendered
            String out = host.request(HOME + "; action #{homeBean.doLogout}; " +
                                      "action #{facesContext.externalContext.response.getHeader('Location')}; print #{userInfo.skin}");
            assertTrue(out.contains("outcome: /checkpoint/adfAuthentication?logout=true&end_url=/faces/login"), out);
            assertFalse(out.contains("print #{userInfo.skin} ="), out);
        } finally {
            host.close();
        }
    }

    @Test
    void firstRequestTakesBusinessIdAndLanguageFromTheAddress() throws Exception {
        CheckpointHost host = new CheckpointHost();
        try {
            String first = host.request("page com_jallaza_checkpoint_view_loginPageDef; param busId=ab cd%3D%3D; param lang=ar; " +
                                        "print #{userInfo.busId}; print #{facesContext.viewRoot.locale}");
            assertTrue(first.contains("print #{userInfo.busId} = ab+cd=="), first);
            assertTrue(first.contains("print #{facesContext.viewRoot.locale} = ar"), first);
            String postback = host.request("page com_jallaza_checkpoint_view_loginPageDef; param busId=other; set #{userInfo.locale}=en; " +
                                           "print #{userInfo.busId}");
            assertTrue(postback.contains("print #{userInfo.busId} = ab+cd=="), postback);
            String own = host.request("page com_jallaza_checkpoint_view_loginPageDef; print #{facesContext.viewRoot.locale}");
            assertTrue(own.contains("print #{facesContext.viewRoot.locale} = en"), own);
            assertFalse(own.contains("window.print"), own);
            String printable = host.request("page com_jallaza_checkpoint_view_loginPageDef; " +
                                            "set #{requestScope['oracle.adfinternal.view.faces.el.PrintablePage']}=#{true}");
            assertTrue(printable.contains("shows: script window.print();"), printable);
        } finally {
            host.close();
        }
    }

    @Test
    void accordionItemsToggleAndHeaderFollowsTheUser() throws Exception {
        CheckpointHost host = new CheckpointHost();
        try {
            host.request(LOGIN);
            String out = host.request(HOME + "; listener #{checkpointBean.openTransAccordionDetailItem} DisclosureEvent tr true; " +
                                      "listener #{checkpointBean.openBasicAccordionDetailItem} DisclosureEvent bd false; " +
                                      "print #{checkpointBean.transactionsAccordionDetailItem}; print #{checkpointBean.basicAccordionDetailItem}; " +
                                      "print #{checkpointBean.topSearchPaneVisible}; print #{checkpointBean.loggedOrgId}");
            assertTrue(out.contains("transactionsAccordionDetailItem} = true"), out);
            assertTrue(out.contains("basicAccordionDetailItem} = false"), out);
            assertTrue(out.contains("topSearchPaneVisible} = false"), out);
            assertTrue(out.contains("loggedOrgId} = 1"), out);
            String again = host.request(HOME + "; listener #{checkpointBean.openTransAccordionDetailItem} DisclosureEvent tr true; " +
                                        "set #{userInfo.topSearchPane}=true; set #{userInfo.searchPage}=true; " +
                                        "print #{checkpointBean.transactionsAccordionDetailItem}; print #{checkpointBean.topSearchPaneVisible}; " +
                                        "print #{checkpointBean.searchPageInvoke}");
            assertTrue(again.contains("transactionsAccordionDetailItem} = false"), again);
            assertTrue(again.contains("topSearchPaneVisible} = true"), again);
            assertTrue(again.contains("searchPageInvoke} = true"), again);
        } finally {
            host.close();
        }
    }
}
