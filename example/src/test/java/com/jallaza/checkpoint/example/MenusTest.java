package com.jallaza.checkpoint.example;

import static org.junit.jupiter.api.Assertions.assertEquals;
import static org.junit.jupiter.api.Assertions.assertFalse;
import static org.junit.jupiter.api.Assertions.assertTrue;

import org.junit.jupiter.api.Test;

/** Jobs 8 and 9: open menu items in tabs (tree, menu bar, links), the menus a user sees, and favourites. */
class MenusTest {
    private static final String HOME = "page com_jallaza_checkpoint_view_homePageDef";
    private static final String TREE = "listener #{treeMenusFragBean.OnTreeSelection} SelectionEvent t1 ";
    private static final String OPEN = "action #{treeMenusFragBean.processOpenMenu}";

    private static String login(int userId, String locale) {
        return "page com_jallaza_checkpoint_view_loginPageDef; set #{userInfo.orgId}=1; set #{userInfo.userId}=" + userId +
               "; set #{userInfo.systemId}=1; set #{userInfo.locale}=" + locale;
    }

    @Test
    void menuItemOpensInATabFromTheTree() throws Exception {
        CheckpointHost host = new CheckpointHost();
        try {
            host.request(login(1, "en"));
            String out = host.request(HOME + "; " + TREE + "6,7; " + OPEN);
            assertTrue(out.contains("shows: tab opened 0 \"Sales invoice\" /WEB-INF/taskflows/salesInvoiceTF.xml#salesInvoiceTF {menuId=7}"), out);
            String folder = host.request(HOME + "; " + TREE + "6; " + OPEN);
            assertFalse(folder.contains("tab opened"), folder);
            String ar = host.request(HOME + "; set #{userInfo.locale}=ar; " + TREE + "13,14; " + OPEN);
            assertTrue(ar.contains("shows: tab opened 1 \"المستخدمون\" /WEB-INF/taskflows/usersTF.xml#usersTF {menuId=14}"), ar);
            String full = host.request(HOME + ("; " + OPEN).repeat(14));
            assertTrue(full.contains("tab opened 14 "), full);
            assertTrue(full.contains("shows: tab overflow: at most 15 tabs can be open"), full);
        } finally {
            host.close();
        }
    }

    @Test
    void menuBarIsBuiltFromTheUsersMenusAndOpensItsItems() throws Exception {
        CheckpointHost host = new CheckpointHost();
        try {
            host.request(login(1, "en"));
            String out = host.request(HOME + "; action #{treeMenusFragBean.createMenuAction}; " +
                                      "listener #{treeMenusFragBean.openTaskflowActionListener} ActionEvent mainM8; " +
                                      "print #{treeMenusFragBean.menuBarTreeBinding.childCount}; " +
                                      "print #{facesContext.viewRoot.findComponent('mainM6').childCount}; " +
                                      "print #{facesContext.viewRoot.findComponent('mainM8').text}");
            assertTrue(out.contains("shows: tab opened 0 \"Purchase invoice\" /WEB-INF/taskflows/purchaseInvoiceTF.xml#purchaseInvoiceTF {menuId=8}"), out);
            assertTrue(out.contains("menuBarTreeBinding.childCount} = 4"), out);
            assertTrue(out.contains("findComponent('mainM6').childCount} = 3"), out);
            assertTrue(out.contains("findComponent('mainM8').text} = فاتورة مشتريات"), out);
        } finally {
            host.close();
        }
    }

    @Test
    void linksAndTheDynamicRegionOpenTaskFlows() throws Exception {
        CheckpointHost host = new CheckpointHost();
        try {
            host.request(login(1, "en"));
            String link = "set #{facesContext.viewRoot.findComponent('l3').attributes.flowName}=Customers; " +
                "set #{facesContext.viewRoot.findComponent('l3').attributes.flowLoc}=/WEB-INF/taskflows/customersTF.xml#customersTF; ";
            String home = host.request(HOME + "; " + link + "listener #{homeBean.launchActivity} ActionEvent l3");
            assertTrue(home.contains("shows: tab opened 0 \"Customers\" /WEB-INF/taskflows/customersTF.xml#customersTF\n"), home);
            String launcher = host.request(HOME + "; " + link + "set #{facesContext.viewRoot.findComponent('l3').attributes.corDocDetailId}=5; " +
                                           "listener #{checkpointLauncherBean.selectOrCreateNewTab} ActionEvent l3");
            assertTrue(launcher.contains("shows: tab opened 1 \"Customers\" /WEB-INF/taskflows/customersTF.xml#customersTF {corDocDetailId=5}"), launcher);
            String tree = host.request(HOME + "; " + link + "listener #{treeMenusFragBean.selectOrCreateNewTab} ActionEvent l3");
            assertTrue(tree.contains("shows: tab opened 2 \"Customers\""), tree);
            String region = host.request(HOME + "; print #{dynamicRegionBean.dynamicTaskFlowId}; action #{dynamicRegionBean.openProdsTask}");
            assertTrue(region.contains("dynamicTaskFlowId} = /WEB-INF/taskflows/productsTF.xml#productsTF"), region);
            assertTrue(region.contains("outcome: /WEB-INF/taskflows/productsTF.xml#productsTF"), region);
        } finally {
            host.close();
        }
    }

    @Test
    void userSeesOnlyTheMenusGivenToHim() throws Exception {
        CheckpointHost host = new CheckpointHost();
        try (Db db = new Db()) {
            int user = db.id("insert into adm_users (user_name, org_id) values ('menus-" + System.nanoTime() + "', 1) returning user_id");
            try {
                db.run("insert into adm_user_menues values (" + user + ", 6), (" + user + ", 7)");
                host.request(login(user, "en"));
                String out = host.request(HOME + "; print #{bindings.AdmMenusROView.treeModel.rowCount}; " +
                                          "print #{bindings.AdmMenusROView.rangeSet[0].MenuName}; " +
                                          "print #{bindings.AdmMenusROView.rangeSet[0].ChildTreeMenusROView.rowCount}");
                assertTrue(out.contains("treeModel.rowCount} = 1"), out);
                assertTrue(out.contains("rangeSet[0].MenuName} = Transactions"), out);
                assertTrue(out.contains("ChildTreeMenusROView.rowCount} = 1"), out);
            } finally {
                db.run("delete from adm_users where user_id = " + user);
            }
        } finally {
            host.close();
        }
    }

    @Test
    void favouriteIsAddedOpenedAndRemoved() throws Exception {
        CheckpointHost host = new CheckpointHost();
        try (Db db = new Db()) {
            host.request(login(1, "en"));
            int before = db.id("select count(*) from adm_users_favorites where user_id = 1");
            String added = host.request(HOME + "; " + TREE + "6,9; action #{treeMenusFragBean.createAndSaveFav_action}");
            assertTrue(added.contains("shows: partial target l2"), added);
            int fav = db.id("select max(id) from adm_users_favorites where user_id = 1 and menu_id = 9");
            try {
                assertEquals(before + 1, db.id("select count(*) from adm_users_favorites where user_id = 1"));
                String opened = host.request(HOME + "; listener #{treeMenusFragBean.OnUsersFav} SelectionEvent t2 " + fav +
                                             "; action #{treeMenusFragBean.OnFavAction}");
                assertTrue(opened.contains("shows: tab opened 0 \"Products transfer\" " +
                                           "/WEB-INF/taskflows/productsTransferTF.xml#productsTransferTF {menuId=9}"), opened);
                String removed = host.request(HOME + "; " + TREE + "6,9; action #{treeMenusFragBean.removeNodeFav}");
                assertTrue(removed.contains("shows: partial target l1"), removed);
                assertEquals(0, db.id("select count(*) from adm_users_favorites where id = " + fav));
            } finally {
                db.run("delete from adm_users_favorites where id = " + fav);
            }
        } finally {
            host.close();
        }
    }

    @Test
    void favouritesTabIsOpenedAgainWithTheCurrentFavourite() throws Exception {
        CheckpointHost host = new CheckpointHost();
        try {
            host.request(login(1, "en"));
            host.request(HOME + "; " + TREE + "1,2; " + OPEN);
            // the shell's favourites tab, opened with its title key
            host.request(HOME + "; action #{pageFlowScope.tabContext.addTab('Favourites', " +
                         "'/WEB-INF/taskflows/myFavorites-Task.xml#myFavorites-Task', {'titleKey':'govmon_label_fav'})}");
            String out = host.request(HOME + "; action #{treeMenusFragBean.refreshShuttle}; print #{bindings.MenuId1.inputValue}");
            assertTrue(out.contains("shows: tab closed 1 \"Favourites\" /WEB-INF/taskflows/myFavorites-Task.xml#myFavorites-Task"), out);
            String menuId = out.substring(out.indexOf("MenuId1.inputValue} = ") + 22).trim();
            assertTrue(out.contains("shows: tab opened 1 \"Favourites\" /WEB-INF/taskflows/myFavorites-Task.xml#myFavorites-Task " +
                                    "{menuId=" + menuId + ", reportId=null, titleKey=govmon_label_fav}"), out);
        } finally {
            host.close();
        }
    }
}
