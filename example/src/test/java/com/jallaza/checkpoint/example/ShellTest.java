/*
 * Checks the home shell through page scripts. changeLocale and changeSkin toggle between two
 * values on each call, and handleSkinSwitch sets the skin chosen in a value-change event. Logout
 * must redirect through the authentication logout URL and end the user state. The accordion
 * listeners flip their items, and the header flags on the checkpoint bean follow the user
 * settings.
 */
package com.jallaza.checkpoint.example;

import static org.junit.jupiter.api.Assertions.assertFalse;
import static org.junit.jupiter.api.Assertions.assertTrue;

import org.junit.jupiter.api.Test;

/** Jobs 5 and 12: log out, locale and skin; the shell's accordion and header state. */
class ShellTest extends LoggedInPageTest {
    private static final String HOME = "page com_jallaza_checkpoint_view_homePageDef";

    @Test
    void logoutRedirectsAndLocaleAndSkinToggle() {
        String ar = host.request(HOME + "; action #{homeBean.changeLocale}; print #{userInfo.locale}; print #{userInfo.language}");
        assertTrue(ar.contains("print #{userInfo.locale} = ar\nprint #{userInfo.language} = ar"), ar);
        // The next request must render in Arabic: the view root locale and the resource bundle
        // both follow the user.
        String next = host.request(HOME + "; print #{facesContext.viewRoot.locale}; print #{res.SALES_INVOICE}");
        assertTrue(next.contains("= ar") && next.contains("SALES_INVOICE} = فاتورة مبيعات"), next);
        String en = host.request(HOME + "; action #{homeBean.changeLocale}; print #{userInfo.locale}");
        assertTrue(en.contains("print #{userInfo.locale} = en"), en);
        // changeSkin toggles between sky and retailer on each call.
        String sky = host.request(HOME + "; action #{homeBean.changeSkin}; print #{userInfo.skin}");
        assertTrue(sky.contains("print #{userInfo.skin} = sky"), sky);
        String retailer = host.request(HOME + "; action #{homeBean.changeSkin}; print #{userInfo.skin}");
        assertTrue(retailer.contains("print #{userInfo.skin} = retailer"), retailer);
        // The event carries the old value retailer and the new value blue, and the skin takes the
        // new one.
        String chosen = host.request(HOME + "; listener #{homeBean.handleSkinSwitch} ValueChangeEvent skins retailer blue; " +
                                     "print #{userInfo.skin}");
        assertTrue(chosen.contains("print #{userInfo.skin} = blue"), chosen);
        // the second action reads the Location header the browser receives; the page itself is not rendered
        String out = host.request(HOME + "; action #{homeBean.doLogout}; " +
                                  "action #{facesContext.externalContext.response.getHeader('Location')}; print #{userInfo.skin}");
        assertTrue(out.contains("outcome: /checkpoint/adfAuthentication?logout=true&end_url=/faces/login"), out);
        // After logout, printing the user's skin gives no value line at all.
        assertFalse(out.contains("print #{userInfo.skin} ="), out);
    }

    @Test
    void accordionItemsToggleAndHeaderFollowsTheUser() {
        // Opens the transactions item and closes the basic one, then reads the header defaults: no
        // top search pane and organisation 1.
        String out = host.request(HOME + "; listener #{checkpointBean.openTransAccordionDetailItem} DisclosureEvent tr true; " +
                                  "listener #{checkpointBean.openBasicAccordionDetailItem} DisclosureEvent bd false; " +
                                  "print #{checkpointBean.transactionsAccordionDetailItem}; print #{checkpointBean.basicAccordionDetailItem}; " +
                                  "print #{checkpointBean.topSearchPaneVisible}; print #{checkpointBean.loggedOrgId}");
        assertTrue(out.contains("transactionsAccordionDetailItem} = true"), out);
        assertTrue(out.contains("basicAccordionDetailItem} = false"), out);
        assertTrue(out.contains("topSearchPaneVisible} = false"), out);
        assertTrue(out.contains("loggedOrgId} = 1"), out);
        // A second opening event on tr closes the item again, so the listener toggles rather than
        // taking the event's true; setting the user flags turns on the top search pane and the
        // search page.
        String again = host.request(HOME + "; listener #{checkpointBean.openTransAccordionDetailItem} DisclosureEvent tr true; " +
                                    "set #{userInfo.topSearchPane}=true; set #{userInfo.searchPage}=true; " +
                                    "print #{checkpointBean.transactionsAccordionDetailItem}; print #{checkpointBean.topSearchPaneVisible}; " +
                                    "print #{checkpointBean.searchPageInvoke}");
        assertTrue(again.contains("transactionsAccordionDetailItem} = false"), again);
        assertTrue(again.contains("topSearchPaneVisible} = true"), again);
        assertTrue(again.contains("searchPageInvoke} = true"), again);
    }
}
