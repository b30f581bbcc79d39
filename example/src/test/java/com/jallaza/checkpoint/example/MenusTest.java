/*
 * Runs the home shell's menu features as the signed-in admin. It opens tree items, menu bar items
 * and links in tabs, checks the tab limit and the tree seen by a user given only some menus, and
 * adds, opens and removes a favourite and reopens the favourites tab. Opened tabs appear in the
 * output as "shows: tab opened", followed by the index, quoted title, task flow and parameters.
 * The index counts the tabs already open in the same host session.
 */
package com.jallaza.checkpoint.example;

import static org.junit.jupiter.api.Assertions.assertEquals;
import static org.junit.jupiter.api.Assertions.assertFalse;
import static org.junit.jupiter.api.Assertions.assertTrue;

import org.junit.jupiter.api.Test;

/** Jobs 8 and 9: open menu items in tabs (tree, menu bar, links), the menus a user sees, and favourites. */
class MenusTest extends LoggedInPageTest {
    private static final String HOME = "page com_jallaza_checkpoint_view_homePageDef";
    /**
     * A comma-separated path of menu ids follows: "6,7" selects item 7 under 6, and "6" selects
     * the folder alone.
     */
    private static final String TREE = "listener #{treeMenusFragBean.OnTreeSelection} SelectionEvent t1 ";
    private static final String OPEN = "action #{treeMenusFragBean.processOpenMenu}";

    @Test
    void menuItemOpensInATabFromTheTree() {
        String out = host.request(HOME + "; " + TREE + "6,7; " + OPEN);
        assertTrue(out.contains("shows: tab opened 0 \"Sales invoice\" /WEB-INF/taskflows/salesInvoiceTF.xml#salesInvoiceTF {menuId=7}"), out);
        // Selecting only folder 6 opens no tab.
        String folder = host.request(HOME + "; " + TREE + "6; " + OPEN);
        assertFalse(folder.contains("tab opened"), folder);
        // The Arabic locale gives the Arabic title, and the index is 1 because tab 0 is still
        // open.
        String ar = host.request(HOME + "; set #{userInfo.locale}=ar; " + TREE + "13,14; " + OPEN);
        assertTrue(ar.contains("shows: tab opened 1 \"المستخدمون\" /WEB-INF/taskflows/usersTF.xml#usersTF {menuId=14}"), ar);
        // Tabs 0 and 1 are already open, and 13 more take indexes 2 to 14, making 15; opening 6,8
        // as a sixteenth tab is refused with the overflow message.
        String full = host.request(HOME + ("; action #{pageFlowScope.tabContext.addTab('Customers', " +
                                           "'/WEB-INF/taskflows/customersTF.xml#customersTF', null)}").repeat(13) + "; " + TREE + "6,8; " + OPEN);
        assertTrue(full.contains("tab opened 14 "), full);
        assertTrue(full.contains("shows: tab overflow: at most 15 tabs can be open"), full);
    }

    @Test
    void menuBarIsBuiltFromTheUsersMenusAndOpensItsItems() {
        // Folder 6 is selected first, then createMenuAction builds the menu bar whose item ids are
        // "mainM" plus the menu id.
        host.request(HOME + "; " + TREE + "6");
        host.request(HOME + "; action #{treeMenusFragBean.createMenuAction}");
        String out = host.request(HOME + "; listener #{treeMenusFragBean.openTaskflowActionListener} ActionEvent mainM8; " +
                                  "print #{treeMenusFragBean.menuBarTreeBinding.childCount}; " +
                                  "print #{facesContext.viewRoot.findComponent('mainM6').childCount}; " +
                                  "print #{facesContext.viewRoot.findComponent('mainM8').text}");
        assertTrue(out.contains("shows: tab opened 0 \"Purchase invoice\" /WEB-INF/taskflows/purchaseInvoiceTF.xml#purchaseInvoiceTF {menuId=8}"), out);
        // The menu bar has 4 top-level items, and mainM6 has 3 children.
        assertTrue(out.contains("menuBarTreeBinding.childCount} = 4"), out);
        assertTrue(out.contains("findComponent('mainM6').childCount} = 3"), out);
        assertTrue(out.contains("findComponent('mainM8').text} = فاتورة مشتريات"), out);
    }

    @Test
    void linksAndTheDynamicRegionOpenTaskFlows() {
        // The link's flowName and flowLoc attributes are set on l3, and each of the three
        // listeners below reads them.
        String link = "set #{facesContext.viewRoot.findComponent('l3').attributes.flowName}=Customers; " +
            "set #{facesContext.viewRoot.findComponent('l3').attributes.flowLoc}=/WEB-INF/taskflows/customersTF.xml#customersTF; ";
        String home = host.request(HOME + "; " + link + "listener #{homeBean.launchActivity} ActionEvent l3");
        // homeBean opens the tab with no parameters, so the line ends straight after the task
        // flow.
        assertTrue(home.contains("shows: tab opened 0 \"Customers\" /WEB-INF/taskflows/customersTF.xml#customersTF\n"), home);
        String launcher = host.request(HOME + "; " + link + "set #{facesContext.viewRoot.findComponent('l3').attributes.corDocDetailId}=5; " +
                                       "listener #{checkpointLauncherBean.selectOrCreateNewTab} ActionEvent l3");
        // The launcher passes l3's corDocDetailId on as a tab parameter.
        assertTrue(launcher.contains("shows: tab opened 1 \"Customers\" /WEB-INF/taskflows/customersTF.xml#customersTF {corDocDetailId=5}"), launcher);
        String tree = host.request(HOME + "; " + link + "listener #{treeMenusFragBean.selectOrCreateNewTab} ActionEvent l3");
        assertTrue(tree.contains("shows: tab opened 2 \"Customers\""), tree);
        // The dynamic region's task flow id and openProdsTask's outcome are both the products task
        // flow.
        String region = host.request(HOME + "; print #{dynamicRegionBean.dynamicTaskFlowId}; action #{dynamicRegionBean.openProdsTask}");
        assertTrue(region.contains("dynamicTaskFlowId} = /WEB-INF/taskflows/productsTF.xml#productsTF"), region);
        assertTrue(region.contains("outcome: /WEB-INF/taskflows/productsTF.xml#productsTF"), region);
    }

    @Test
    void userSeesOnlyTheMenusGivenToHim() throws Exception {
        try (Db db = new Db()) {
            // A new user in org 1 is given only menus 6 and 7, and the session switches to them,
            // so the tree has one top row, Transactions, with one child.
            int user = db.id("insert into adm_users (user_name, org_id) values ('menus-" + System.nanoTime() + "', 1) returning user_id");
            try {
                db.run("insert into adm_user_menues values (" + user + ", 6), (" + user + ", 7)");
                host.request("set #{userInfo.userId}=" + user);
                String out = host.request(HOME + "; print #{bindings.AdmMenusROView.treeModel.rowCount}; " +
                                          "print #{bindings.AdmMenusROViewIterator.allRowsInRange[0].getAttribute('MenuName')}; " +
                                          "print #{bindings.AdmMenusROViewIterator.allRowsInRange[0].getAttribute('ChildTreeMenusROView').rowCount}");
                assertTrue(out.contains("treeModel.rowCount} = 1"), out);
                assertTrue(out.contains("getAttribute('MenuName')} = Transactions"), out);
                assertTrue(out.contains("ChildTreeMenusROView').rowCount} = 1"), out);
            } finally {
                db.run("delete from adm_users where user_id = " + user);
            }
        }
    }

    @Test
    void favouriteIsAddedOpenedAndRemoved() throws Exception {
        // The count before the add lets the check below expect one more, whatever favourites
        // already exist.
        int before = count("select count(*) from adm_users_favorites where user_id = 1");
        String added = host.request(HOME + "; " + TREE + "6,9; action #{treeMenusFragBean.createAndSaveFav_action}");
        assertTrue(added.contains("shows: partial target l2"), added);
        // max(id) picks the favourite just added for menu 9.
        int fav = count("select max(id) from adm_users_favorites where user_id = 1 and menu_id = 9");
        try {
            assertEquals(before + 1, count("select count(*) from adm_users_favorites where user_id = 1"));
            // Selecting the favourite by id in t2 and running OnFavAction opens menu 9's task
            // flow.
            String opened = host.request(HOME + "; listener #{treeMenusFragBean.OnUsersFav} SelectionEvent t2 " + fav +
                                         "; action #{treeMenusFragBean.OnFavAction}");
            assertTrue(opened.contains("shows: tab opened 0 \"Products transfer\" " +
                                       "/WEB-INF/taskflows/productsTransferTF.xml#productsTransferTF {menuId=9}"), opened);
            String removed = host.request(HOME + "; " + TREE + "6,9; action #{treeMenusFragBean.removeNodeFav}");
            assertTrue(removed.contains("shows: partial target l1"), removed);
            assertEquals(0, count("select count(*) from adm_users_favorites where id = " + fav));
        } finally {
            // Deletes the favourite if the remove step failed; otherwise no row matches.
            sql("delete from adm_users_favorites where id = " + fav);
        }
    }

    @Test
    void favouritesTabIsOpenedAgainWithTheCurrentFavourite() {
        // A tab is opened first so that Favourites becomes tab 1.
        host.request(HOME + "; " + TREE + "1,2; " + OPEN);
        // the shell's favourites tab, opened with its title key
        host.request(HOME + "; action #{pageFlowScope.tabContext.addTab('Favourites', " +
                     "'/WEB-INF/taskflows/myFavorites-Task.xml#myFavorites-Task', {'titleKey':'govmon_label_fav'})}");
        // refreshShuttle closes Favourites and reopens it at the same index with the current
        // MenuId1, a null reportId and the titleKey carried over; the expected text uses the
        // MenuId1 printed in the same output.
        String out = host.request(HOME + "; action #{treeMenusFragBean.refreshShuttle}; print #{bindings.MenuId1.inputValue}");
        assertTrue(out.contains("shows: tab closed 1 \"Favourites\" /WEB-INF/taskflows/myFavorites-Task.xml#myFavorites-Task"), out);
        assertTrue(out.contains("shows: tab opened 1 \"Favourites\" /WEB-INF/taskflows/myFavorites-Task.xml#myFavorites-Task " +
                                "{menuId=" + printed(out, "#{bindings.MenuId1.inputValue}") + ", reportId=null, titleKey=govmon_label_fav}"), out);
    }
}
