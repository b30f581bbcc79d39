package com.jallaza.checkpoint.example;

import static org.junit.jupiter.api.Assertions.assertTrue;

import org.junit.jupiter.api.Test;

/** Job 18: CheckpointUtils shows ADM_MESSAGES texts through the commons page's operations, in the user's language. */
class MessagesByIdTest extends LoggedInPageTest {
    /**
     * The first words of each request, opening the retail users page before the statements that
     * follow.
     */
    private static final String PAGE = "page com_jallaza_retail_view_usersFrPageDef; ";
    // no page of the first commit calls these utilities directly: the request calls them as a page's code would
    private static final String UTILS = "#{userInfo.getClass().forName('com.jallaza.checkpoint.view.utils.CheckpointUtils').newInstance().";

    @Test
    void dialogFromTheDatabaseIsBuiltInThePagesPopup() {
        String dialog = "#{facesContext.viewRoot.findComponent('editDynamicPopup').children[0]";
        // UTILS leaves its expression open so the call can follow, and the closing brace ends the
        // whole expression.
        String show = "action " + UTILS + "showDailogFromDatabase('2000279', '#{editTemplateBean.okMethod}')}; print " + dialog +
                      ".children[0].value}";
        String en = host.request(PAGE + "set #{userInfo.language}=en; " + show);
        assertTrue(en.contains("shows: popup shown editDynamicPopup\n"), en);
        assertTrue(en.contains(".value} = Product, warehouse or unit is missing\n"), en);
        // The same request under language ar must give the text stored for that language, not the
        // English one.
        String ar = host.request(PAGE + "set #{userInfo.language}=ar; " + show);
        assertTrue(ar.contains(".value} = يجب اختيار الصنف والمستودع والوحدة\n"), ar);
    }
}
