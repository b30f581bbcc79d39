/*
 * Opens a task flow as a tab of the home shell, then sends requests to the menus page inside that
 * tab's region, whose usage id combines the home page, the region index and the menus page. Tests
 * add a menu through the popup and drag it under another node, refuse to move a menu under its own
 * subtree, edit a menu and switch between list and details. They also check that a tab's dirty
 * mark follows its region's unsaved changes. Rows are found by a unique nanoTime name and deleted
 * in finally blocks.
 */
package com.jallaza.checkpoint.example;

import static org.junit.jupiter.api.Assertions.assertEquals;
import static org.junit.jupiter.api.Assertions.assertFalse;
import static org.junit.jupiter.api.Assertions.assertTrue;

import org.junit.jupiter.api.Test;

/** Jobs 10 and 11: the menu administration page, run as the region of a shell tab, and the dirty mark of that tab. */
class MenuAdministrationTest extends LoggedInPageTest {
    /**
     * Selecting tree path 13,14 and opening it gives the shell its first tab, the one REGION with
     * index 0 addresses.
     */
    private static final String OPEN_TAB = "page com_jallaza_checkpoint_view_homePageDef; " +
        "listener #{treeMenusFragBean.OnTreeSelection} SelectionEvent t1 13,14; action #{treeMenusFragBean.processOpenMenu}";
    /**
     * %d is the region index, one per open tab: r0 for the first tab, r1 for the second.
     */
    private static final String REGION = "page com_jallaza_checkpoint_view_homePageDef.r%d.com_jallaza_checkpoint_view_menusPageDef; ";
    private static final String MENUS = String.format(REGION, 0);
    /**
     * Menu 13 is the parent for the new menu, as the parent_id of 13 checked below shows.
     */
    private static final String ADD = "set #{viewScope.menuId}=13; action #{treeMenusFragBean.addNewMenu}";
    /**
     * The dragged menu's id is appended after the tree id t1.
     */
    private static final String DROP = "listener #{treeMenusFragBean.dropNode} DropEvent t1 ";

    /** The stamp of the top-level tree node a menu is dropped on (#{node} of the tree). */
    private static String onNode(int index) {
        // Makes the drop target the index-th top-level row; for example, onNode(2) targets the row
        // that becomes the parent 10 checked after the drop.
        return "set #{requestScope.node}=#{bindings.AdmMenusROView.findNodeByKeyPath([bindings.AdmMenusROViewIterator.allRowsInRange[" + index + "].key])}; ";
    }

    @Test
    void menuIsAddedThenDraggedUnderAnother() throws Exception {
        String name = "Menu " + System.nanoTime();
        host.request(OPEN_TAB);
        // nodeProcess is printed to check the popup's title, "Add a menu".
        String add = host.request(MENUS + ADD + "; print #{viewScope.nodeProcess}");
        assertTrue(add.contains("shows: popup shown treeNodesProcessPopup"), add);
        assertTrue(add.contains("nodeProcess} = Add a menu"), add);
        String ok = host.request(MENUS + "set MenuName=" + name + "; set MenuNameAr=قائمة; " +
                                 "listener #{treeMenusFragBean.dialogeListener} DialogEvent treeNodesProcessPopup ok");
        assertTrue(ok.contains("shows: partial target sdi1"), ok);
        // With coalesce the query yields 0 rather than null when no row was saved, so the finally
        // delete still gets a number.
        int menu = count("select coalesce(max(menu_id), 0) from adm_menues where menu_name = '" + name + "'");
        try {
            // The new menu takes parent 13 from viewScope.menuId and channel 1.
            assertEquals(13, count("select parent_id from adm_menues where menu_id = " + menu));
            assertEquals(1, count("select channel_id from adm_menues where menu_id = " + menu));
            String moved = host.request(MENUS + onNode(2) + DROP + menu);
            assertTrue(moved.contains("shows: partial target t1"), moved);
            assertEquals(10, count("select parent_id from adm_menues where menu_id = " + menu));
            // Dropping menu 13 onto the fourth top-level row is refused, and the count below
            // confirms that 13 still has no parent.
            String refused = host.request(MENUS + onNode(3) + DROP + "13");
            assertTrue(refused.contains("message ERROR: A menu cannot be moved under itself or one of its sub-menus"), refused);
            assertFalse(refused.contains("partial target t1"), refused);
            assertEquals(0, count("select count(*) from adm_menues where menu_id = 13 and parent_id is not null"));
        } finally {
            sql("delete from adm_menues where menu_id = " + menu);
        }
    }

    @Test
    void menuIsEditedAndTheListSwitchesToItsDetails() {
        host.request(OPEN_TAB);
        // nodeProcess is "Edit the menu" followed directly by currentNodeName, so setting Users
        // gives "Edit the menuUsers". The current row's key is 1 and 14: the signed-in user id and
        // the menu id set here.
        String edit = host.request(MENUS + "set #{viewScope.menuId}=14; set #{viewScope.currentNodeName}=Users; " +
                                   "action #{treeMenusFragBean.editMenu}; print #{viewScope.nodeProcess}; " +
                                   "print #{bindings.AdmUserMenuesViewIterator.currentRow}; print #{bindings.MenuName.inputValue}");
        assertTrue(edit.contains("shows: popup shown treeNodesProcessPopup"), edit);
        assertTrue(edit.contains("MenuName.inputValue} = Users"), edit);
        assertTrue(edit.contains("nodeProcess} = Edit the menuUsers"), edit);
        assertTrue(edit.contains("currentRow} = AdmUserMenuesView[1, 14]"), edit);
        // Selecting row 10 refreshes menusDeck and makes AdmMenusROView row 10 current;
        // returnToMainList refreshes the deck again.
        String details = host.request(MENUS + "listener #{treeMenusFragBean.omSelectListItem} SelectionEvent t1 10; " +
                                      "print #{bindings.AdmMenusROViewIterator.currentRow}");
        assertTrue(details.contains("shows: partial target menusDeck"), details);
        assertTrue(details.contains("currentRow} = AdmMenusROView[10]"), details);
        String list = host.request(MENUS + "listener #{treeMenusFragBean.returnToMainList} SelectionEvent t1 10");
        assertTrue(list.contains("shows: partial target menusDeck"), list);
    }

    @Test
    void menuNotAmongTheUsersMenusOpensNoEditOfAnother() throws Exception {
        // The menu is inserted directly and not given to user 1 in adm_user_menues, so editMenu
        // shows no popup for it.
        int menu = count("insert into adm_menues (parent_id, menu_name, menu_name_ar, system_id, channel_id) " +
                         "values (13, 'Menu " + System.nanoTime() + "', 'قائمة', 1, 1) returning menu_id");
        try {
            host.request(OPEN_TAB);
            String edit = host.request(MENUS + "set #{viewScope.menuId}=" + menu + "; action #{treeMenusFragBean.editMenu}");
            assertFalse(edit.contains("popup shown"), edit);
        } finally {
            sql("delete from adm_menues where menu_id = " + menu);
        }
    }

    @Test
    void selectedTabIsMarkedWhileItsRegionHasUnsavedChanges() throws Exception {
        host.request(OPEN_TAB);
        host.request(OPEN_TAB.replace("13,14", "13,15")); // another menu: the same one would select its tab
        int before = count("select count(*) from adm_menues where parent_id = 13");
        // Adding in tab 1's region marks tab 1 dirty and refreshes tabsNavigationPane in that
        // order.
        String dirty = host.request(String.format(REGION, 1) + ADD);
        assertTrue(dirty.contains("shows: tab 1 dirty true\nshows: partial target tabsNavigationPane"), dirty);
        // Region 0 also reports the transaction as dirty, yet no mark or refresh is shown for tab
        // 0, because the change was made in tab 1.
        String other = host.request(String.format(REGION, 0) + "print #{data.CheckpointAMDataControl.transactionDirty}");
        assertTrue(other.contains("transactionDirty} = true"), other);
        assertFalse(other.contains("tab 0 dirty") || other.contains("tabsNavigationPane"), other);
        // Cancelling the popup refreshes sdi1 and clears tab 1's dirty mark.
        String cancel = host.request(String.format(REGION, 1) +
                                     "listener #{treeMenusFragBean.popupCancelListener} PopupCanceledEvent treeNodesProcessPopup");
        assertTrue(cancel.contains("shows: partial target sdi1"), cancel);
        assertTrue(cancel.contains("shows: tab 1 dirty false"), cancel);
        // On the menus page outside the shell there is no tab, so ADD shows no dirty mark.
        String page = host.request("page com_jallaza_checkpoint_view_menusPageDef; " + ADD);
        assertFalse(page.contains("dirty"), page);
        // An unchanged child count under 13 proves that none of the adds was saved.
        assertEquals(before, count("select count(*) from adm_menues where parent_id = 13"));
    }
}
