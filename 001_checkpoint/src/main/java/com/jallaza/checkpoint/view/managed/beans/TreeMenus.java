/*
 * Backs a menu tree, a favorites tree and a generated menu bar inside a dynamic tab shell. The
 * selection listeners make the clicked node current and store its row in menuRow or favRow. Later
 * actions use those rows to open a task flow tab or to add or remove a favorite, so a selection
 * must come first. createMenuAction builds menus recursively from the menu view and caches each
 * row in menusList by MenuId; openTaskflowActionListener finds clicked items there. Further
 * handlers reparent nodes by drag and drop, drive a create/edit popup that is committed or rolled
 * back, and switch a deck between two panel groups.
 */
package com.jallaza.checkpoint.view.managed.beans;

import com.jallaza.checkpoint.view.utils.ADFUtils;
import com.jallaza.checkpoint.view.utils.CheckpointUtils;
import com.jallaza.checkpoint.view.utils.JSFUtils;

import java.util.HashMap;
import java.util.HashSet;
import java.util.Iterator;
import java.util.List;
import java.util.Map;
import java.util.Set;

import javax.el.ELContext;
import javax.el.ExpressionFactory;
import javax.el.MethodExpression;
import javax.faces.application.Application;
import javax.faces.context.FacesContext;
import javax.faces.event.ActionEvent;
import javax.faces.event.ActionListener;
import javax.faces.event.MethodExpressionActionListener;

import oracle.adf.controller.TaskFlowId;
import oracle.adf.model.BindingContext;
import oracle.adf.model.binding.DCIteratorBinding;
import oracle.adf.view.rich.component.rich.RichMenu;
import oracle.adf.view.rich.component.rich.RichMenuBar;
import oracle.adf.view.rich.component.rich.RichPopup;
import oracle.adf.view.rich.component.rich.data.RichTree;
import oracle.adf.view.rich.component.rich.layout.RichDeck;
import oracle.adf.view.rich.component.rich.nav.RichCommandMenuItem;
import oracle.adf.view.rich.component.rich.nav.RichLink;
import oracle.adf.view.rich.context.AdfFacesContext;
import oracle.adf.view.rich.datatransfer.DataFlavor;
import oracle.adf.view.rich.dnd.DnDAction;
import oracle.adf.view.rich.event.DialogEvent;
import oracle.adf.view.rich.event.DropEvent;
import oracle.adf.view.rich.event.PopupCanceledEvent;
import oracle.adf.view.rich.event.PopupFetchEvent;
import oracle.binding.BindingContainer;
import oracle.binding.OperationBinding;
import oracle.jbo.Key;
import oracle.jbo.Row;
import oracle.jbo.RowSet;
import oracle.jbo.RowSetIterator;
import oracle.jbo.ViewObject;
import oracle.jbo.domain.Number;
import oracle.jbo.uicli.binding.JUCtrlHierBinding;
import oracle.jbo.uicli.binding.JUCtrlHierNodeBinding;
import oracle.ui.pattern.dynamicShell.Tab;
import oracle.ui.pattern.dynamicShell.TabContext;

import org.apache.myfaces.trinidad.event.SelectionEvent;
import org.apache.myfaces.trinidad.model.CollectionModel;
import org.apache.myfaces.trinidad.model.RowKeySet;
import org.apache.myfaces.trinidad.model.TreeModel;

public class TreeMenus {
    private static final long serialVersionUID = 1L;
    /**
     * Row of the node last selected in the menus tree. OnTreeSelection sets it, and
     * processOpenMenu, createAndSaveFav_action and removeNodeFav read it. It is null until a
     * selection happens.
     */
    Row menuRow;
    private RichTree tree;
    /**
     * Row of the node last selected in the favorites tree, set by OnUsersFav and opened by
     * OnFavAction.
     */
    Row favRow;
    private RichMenu menuTreeBind;
    private RichCommandMenuItem commandMenuItemTreeBinding;
    private RichMenuBar menuBarTreeBinding;
    /**
     * MenuId-to-row cache filled while building the menu bar. openTaskflowActionListener resolves
     * clicks only through it, so only menus built by this bean instance can be opened that way.
     */
    HashMap<Number, Row> menusList = new HashMap<Number, Row>();
    boolean createMenuItems;
    private RichPopup treeNodesProcessPopup;
    private RichDeck menusDeck;
    /**
     * Taken from the pageFlowScope entry tabContext when the bean is created. The tab helpers
     * below go through getContext, which asks TabContext for its current instance instead.
     */
    TabContext context =(TabContext)AdfFacesContext.getCurrentInstance().getPageFlowScope().get("tabContext");
    
    public TreeMenus() {
        super();
    }

    public void setContext(TabContext context) {
        this.context = context;
    }

    /**
     * Opens a task flow in the shell with param as its input parameters. newTab forces a fresh
     * tab; otherwise addOrSelectTab is used. Hitting the tab limit is left to the exception's
     * default handling.
     */
    private void _launchActivity(String title, String taskflowId,
                                         boolean newTab, Map<String, Object> param) {
            try {
                if (newTab) {
                    getContext().addTab(title, taskflowId,param);

                } else {
                    getContext().addOrSelectTab(title, taskflowId,param);
                }
            } catch (TabContext.TabOverflowException toe) {
                toe.handleDefault(); // may pop up a message "Too many tabs
                                     // exist"
            }
        }

    public TabContext getContext(){
        return TabContext.getCurrentInstance();
    }
    /**
     * Same as the overload above but passes no task flow parameters.
     */
    private void _launchActivity(String title, String taskflowId,
                                         boolean newTab) {
            try {
                if (newTab) {
                    getContext().addTab(title, taskflowId);

                } else {
                    getContext().addOrSelectTab(title, taskflowId);
                }
            } catch (TabContext.TabOverflowException toe) {
                toe.handleDefault(); // may pop up a message "Too many tabs
                                     // exist"
            }
        }
    
    /**
     * Runs the binding's makeCurrent first so the iterator's current row follows the UI selection.
     * Each added key path is then resolved to its node binding and that row is kept. With several
     * added keys menuRow ends up holding the last one; with an empty added set it keeps its
     * previous value.
     */
    public void OnTreeSelection(SelectionEvent selectionEvent) {
        String adfSelectionListener = "#{bindings.AdmMenusROView.treeModel.makeCurrent}";
        FacesContext fctx = FacesContext.getCurrentInstance();
        Application application = fctx.getApplication();
        ELContext elCtx = fctx.getELContext();
        ExpressionFactory exprFactory = application.getExpressionFactory();
        MethodExpression me = null;
        // Builds the expression with one SelectionEvent argument, the signature makeCurrent takes
        // as a selection listener.
        me = exprFactory.createMethodExpression(elCtx, adfSelectionListener,
                                                Object.class,
                                                new Class[] { SelectionEvent.class });
        me.invoke(elCtx, new Object[] { selectionEvent });
        RichTree tree = (RichTree) selectionEvent.getSource();
        TreeModel model = (TreeModel) tree.getValue();
        RowKeySet rowKeySet = selectionEvent.getAddedSet();
        Iterator rksIterator = rowKeySet.iterator();
        while (rksIterator.hasNext()) {
            // Each key is the path of row keys from the root down to the selected node, which
            // findNodeByKeyPath below needs.
            List key = (List) rksIterator.next();
            JUCtrlHierBinding treeBinding = null;
            CollectionModel collectionModel = (CollectionModel) tree.getValue();
            treeBinding = (JUCtrlHierBinding) collectionModel.getWrappedData();
            JUCtrlHierNodeBinding nodeBinding = null;
            nodeBinding = treeBinding.findNodeByKeyPath(key);
            menuRow = nodeBinding.getRow();
        }

    }
    /**
     * Uses MenuTarget as the task flow id and a title chosen by locale, and always passes menuId
     * as a tab parameter. Open tabs are searched for a matching menuId; a match clears newTabFlag
     * so CheckpointUtils.launchActivity is asked not to force a new tab. Any exception, including
     * one from a null row, is printed and swallowed.
     */
    private void processSelection(Row selectedRow) {
        try {
            String taskFlowPath =null,titleAr=null,titleEn=null,menuId=null;
            // Concatenation turns a null locale into the text null, which then falls to the Arabic
            // title instead of failing.
            String lang=""+ADFUtils.resolvEl("#{userInfo.locale}");
            taskFlowPath = (String)selectedRow.getAttribute("MenuTarget");
            System.out.println("Target Taskflow ID = " + taskFlowPath);
            titleAr = (String)selectedRow.getAttribute("MenuNameAr");
            titleEn = (String)selectedRow.getAttribute("MenuName");
            String tabTitle="";
            // Only a locale equal to en, ignoring case, gets MenuName. For example, en-US does not
            // match and gets MenuNameAr.
            if (lang !=null && lang.equalsIgnoreCase("en")){
            tabTitle=titleEn;
            }
            else{
            tabTitle=titleAr;
            }
            // A missing MenuId becomes an empty string, which the loop below never matches. Such
            // menus therefore always launch with the new-tab flag set.
            menuId = selectedRow.getAttribute("MenuId")!=null?selectedRow.getAttribute("MenuId").toString():"";
            List<Tab> tabsList = getContext().getTabs();
            boolean newTabFlag = true;
            int selectedIndex = getContext().getSelectedTabIndex();
            for(int index=0; index < tabsList.size(); index++){
                Tab currentTab = tabsList.get(index);
                Map<String,Object> tabParams = currentTab.getParameters();
                // Matching compares strings, which fits the String menuId this method stores in
                // tab parameters. For example, menuId "12" matches only a tab whose menuId
                // parameter is "12".
                if(tabParams != null && !"".equals(menuId) && tabParams != null && menuId.equals(tabParams.get("menuId")) ){
                    selectedIndex = index;
                    newTabFlag = false;
                    break;
                }
            }
            
            Map<String,Object> params = new HashMap<String,Object>();
            params.put("menuId", menuId);
            CheckpointUtils.launchActivity(tabTitle, taskFlowPath, newTabFlag, params);
        } catch (Exception e) {
            e.printStackTrace();
        }
    }
    /**
     * Same steps as OnTreeSelection but for the favorites tree binding. The last added node's row
     * goes into favRow.
     */
    public void OnUsersFav(SelectionEvent selectionEvent) {
        String adfSelectionListener = "#{bindings.AdmUsersFavoritesView.treeModel.makeCurrent}";
        FacesContext fctx = FacesContext.getCurrentInstance();
        Application application = fctx.getApplication();
        ELContext elCtx = fctx.getELContext();
        ExpressionFactory exprFactory = application.getExpressionFactory();
        MethodExpression me = null;
        me = exprFactory.createMethodExpression(elCtx, adfSelectionListener,
                                                Object.class,
                                                new Class[] { SelectionEvent.class });
        me.invoke(elCtx, new Object[] { selectionEvent });
        RichTree tree = (RichTree) selectionEvent.getSource();
        TreeModel model = (TreeModel) tree.getValue();
        RowKeySet rowKeySet = selectionEvent.getAddedSet();
        Iterator rksIterator = rowKeySet.iterator();
        while (rksIterator.hasNext()) {
            List key = (List) rksIterator.next();
            JUCtrlHierBinding treeBinding = null;
            CollectionModel collectionModel = (CollectionModel) tree.getValue();
            treeBinding = (JUCtrlHierBinding) collectionModel.getWrappedData();
            JUCtrlHierNodeBinding nodeBinding = null;
            nodeBinding = treeBinding.findNodeByKeyPath(key);
            favRow = nodeBinding.getRow();
        }

    }

    /**
     * Finds the first open tab whose local task flow id is myFavorites-Task and replaces it. The
     * new tab runs the same flow with titleKey govmon_label_fav and the current MenuId1 and
     * ReportId binding values. The inner loop and both breaks mean at most one tab is replaced. A
     * matching tab with null or empty parameters is left as it is.
     */
    public void refreshShuttle() {
        TabContext context =
            (TabContext)AdfFacesContext.getCurrentInstance().getPageFlowScope().get("tabContext");
        Iterator<Tab> tabs = context.getTabs().iterator();
        while(tabs.hasNext()){
          Tab tab = tabs.next();
          TaskFlowId flowId = tab.getTaskflowId();
            if (!tab.getTaskflowId().getLocalTaskFlowId().equals("myFavorites-Task"))
          continue;
          Map<String, Object> tabParams = tab.getParameters();
              if(tabParams!=null){
          int size = tabParams.size();


              for(int i = 0; i<size ; i++) {
              // The old tab's titleKey, not the new one, is looked up in the bundle for the
              // reopened tab's title.
              String title = (String)tabParams.get("titleKey");
              // Removing first means the relaunch through addOrSelectTab runs without the old tab
              // present.
              context.removeTab(tab.getIndex());
              Map<String,Object>titles = new HashMap<String,Object>();
              titles.put("titleKey", "govmon_label_fav");
              titles.put("menuId",ADFUtils.getBoundAttributeValue("MenuId1"));
              titles.put("reportId",ADFUtils.getBoundAttributeValue("ReportId"));
              _launchActivity(JSFUtils.getStringFromBundle(title), flowId.getFullyQualifiedName(), false,titles);
              break;
              }
              }
          break;
        }    
    
    }

    /**
     * Needs menuRow from OnTreeSelection. Creates a favorites row for the selected MenuId through
     * CreateWithParams and commits. It then copies the new row's Id into FavId and MenuIdFav on
     * the menu row so the tree can show it as a favorite. Finally both iterators are refreshed and
     * component l2 is repainted.
     */
    public String createAndSaveFav_action() {
        Map map = ADFUtils.findOperation("CreateWithParams").getParamsMap();
        map.put("MenuId", menuRow.getAttribute("MenuId"));
        ADFUtils.findOperation("CreateWithParams").execute();
        ADFUtils.findOperation("Commit").execute();
        Row currentRow =
            ADFUtils.findIterator("AdmUsersFavoritesViewIterator").getCurrentRow();
        // Reads the Id from the iterator's current row, which is taken to be the row just created.
        Object favoriteId = currentRow.getAttribute("Id");
        menuRow.setAttribute("FavId", favoriteId);
        menuRow.setAttribute("MenuIdFav", favoriteId);
        AdfFacesContext.getCurrentInstance().addPartialTarget(JSFUtils.findComponentInRoot("l2"));
        ADFUtils.refreshIterator("AdmMenusROViewIterator");
        ADFUtils.refreshIterator("AdmUsersFavoritesViewIterator");
        return null;
    }

    /**
     * Uses menuRow's FavId as the key to make the matching favorites row current, deletes it and
     * commits. FavId must be non-null because toString is called on it. Only MenuIdFav is cleared
     * afterwards; FavId keeps its value.
     */
    public String removeNodeFav() {
        Map p = ADFUtils.findOperation("setCurrentRowWithKeyValue").getParamsMap();
        p.put("rowKey", menuRow.getAttribute("FavId").toString());
        ADFUtils.findOperation("setCurrentRowWithKeyValue").execute();
        Row r =
            ADFUtils.findIterator("AdmUsersFavoritesViewIterator").getCurrentRow();
        r.remove();
        ADFUtils.findOperation("Commit").execute();
        menuRow.setAttribute("MenuIdFav", null);
        ADFUtils.refreshIterator("AdmMenusROViewIterator");
        ADFUtils.refreshIterator("AdmUsersFavoritesViewIterator");
        AdfFacesContext.getCurrentInstance().addPartialTarget(JSFUtils.findComponentInRoot("l1"));
        return null;
    }

    public BindingContainer getBindings() {
        return BindingContext.getCurrent().getCurrentBindingsEntry();
    }

    public void setTree(RichTree tree) {
        this.tree = tree;
    }

    public RichTree getTree() {
        return tree;

    }

    /**
     * Opens the task flow of the last node selected in the menus tree.
     */
    public String processOpenMenu() {
        processSelection(menuRow);
        return null;
    }

    /**
     * Opens the task flow of the last node selected in the favorites tree.
     */
    public String OnFavAction() {
        processSelection(favRow);
        return null;
    }

    public void removeNodeFav(ActionEvent actionEvent) {

    }

    public void createAndSaveFav_action(ActionEvent actionEvent) {
    }

    public void setMenuTreeBind(RichMenu menuTreeBind) {
        this.menuTreeBind = menuTreeBind;
    }

    public RichMenu getMenuTreeBind() {
        return menuTreeBind;
    }

    public void setCommandMenuItemTreeBinding(RichCommandMenuItem commandMenuItemTreeBinding) {
        this.commandMenuItemTreeBinding = commandMenuItemTreeBinding;
    }

    public RichCommandMenuItem getCommandMenuItemTreeBinding() {
        return commandMenuItemTreeBinding;
    }

    public void setMenuBarTreeBinding(RichMenuBar menuBarTreeBinding) {
        this.menuBarTreeBinding = menuBarTreeBinding;
    }

    public RichMenuBar getMenuBarTreeBinding() {
        return menuBarTreeBinding;
    }

    /**
     * Adds one top-level menu per menus-view row to the bound menu bar, which must already be
     * bound. A separate row set iterator walks the rows so the binding iterator's current row does
     * not move. Each run appends another full set of menus to the bar's children.
     */
    public String createMenuAction() {
        RowSetIterator rs =
            ADFUtils.findIterator("AdmMenusROViewIterator").getViewObject().createRowSetIterator(null);
        rs.reset();
        while (rs.hasNext()) {
            rs.next();
            Row currRow = rs.getCurrentRow();
            RichMenu menu = new RichMenu();
            menu.setText((String)currRow.getAttribute("ArMenuTitle"));
            // Component ids are mainM plus the MenuId, e.g. MenuId 7 gives mainM7. MenuId must be
            // a Number, or the cast fails.
            menu.setId("mainM" + ((Number)currRow.getAttribute("MenuId")).toString());
            menusList.put(((Number)currRow.getAttribute("MenuId")),currRow);
            createMenu(currRow, menu);
            getMenuBarTreeBinding().getChildren().add(menu);
        }
        // Releases the secondary iterator created above once the walk ends.
        rs.closeRowSetIterator();
        return null;
    }

    /**
     * Walks the ChildTreeMenusROView accessor rows depth first. A child with a null or empty
     * ActionString becomes a submenu and is filled recursively. Any other child becomes a command
     * item whose click goes to openTaskflowActionListener on pageFlowScope.treeMenusFragBean.
     * Every child row is cached in menusList.
     */
    public void createMenu(Row currRowMenu, RichMenu parentMenu) {

        RowSet childRs = (RowSet)currRowMenu.getAttribute("ChildTreeMenusROView");
        childRs.reset();
        while (childRs.hasNext()) {
            childRs.next();
            Row currRowChild = childRs.getCurrentRow();

            if (currRowChild.getAttribute("ActionString") == null ||
            currRowChild.getAttribute("ActionString").equals("")) {
            RichMenu subMenu = new RichMenu();
            subMenu.setText((String)currRowChild.getAttribute("ArMenuTitle"));
            subMenu.setId("mainM" + ((Number)currRowChild.getAttribute("MenuId")).toString());
            menusList.put(((Number)currRowChild.getAttribute("MenuId")),currRowChild);
            createMenu(currRowChild, subMenu);
            parentMenu.getChildren().add(subMenu);
            } else {
            RichCommandMenuItem subMenuItem = new RichCommandMenuItem();
            subMenuItem.setText((String)currRowChild.getAttribute("ArMenuTitle"));
            // Immediate makes the action run in the apply request values phase, skipping
            // validation of the page's inputs.
            subMenuItem.setImmediate(true);
            subMenuItem.setId("mainM" + ((Number)currRowChild.getAttribute("MenuId")).toString());
            menusList.put(((Number)currRowChild.getAttribute("MenuId")),currRowChild);
            subMenuItem.addActionListener(getActionListener("#{pageFlowScope.treeMenusFragBean.openTaskflowActionListener}"));
            // Lists menuId as a client attribute so the value is also sent to the client-side
            // component.
            Set<String> clientAttributes = new HashSet<String>();
            clientAttributes.add("menuId");
            subMenuItem.setClientAttributes(clientAttributes);
            // openTaskflowActionListener reads this attribute back to find the row in menusList.
            subMenuItem.getAttributes().put("menuId",
                                            (Number)currRowChild.getAttribute("MenuId"));
            parentMenu.getChildren().add(subMenuItem);
            }
        }
    }
    /**
     * Wraps the method expression so it can be registered as a listener on components built in
     * code.
     */
    private ActionListener getActionListener(String actionName) {
            MethodExpression methodExp = getMethodExpressionForAction(actionName);
            return new MethodExpressionActionListener(methodExp);
    }


    /**
     * A null expected return type with a single ActionEvent argument matches an action listener
     * method signature.
     */
    private MethodExpression getMethodExpressionForAction(String actionName){
        Class[] argtypes = new Class[1];
        argtypes[0] = ActionEvent.class;
        FacesContext facesCtx = FacesContext.getCurrentInstance();
        Application app = facesCtx.getApplication();
        ExpressionFactory elFactory = app.getExpressionFactory();
        ELContext elContext = facesCtx.getELContext();
        
        return elFactory.createMethodExpression(elContext,
                                                      actionName,
                                                      null,
                                                      argtypes);
    }

    /**
     * Components without a menuId attribute are ignored. The Number attribute is the HashMap key,
     * so the lookup depends on Number's equals and hashCode. A menuId not cached by this instance
     * yields a null row, which ends in processSelection's catch.
     */
    public void openTaskflowActionListener(ActionEvent actionEvent) {
        System.out.println("------------------ openTaskflowActionListener");
        if  (actionEvent.getComponent().getAttributes().get("menuId")==null)
            return;
        Number menuId = (Number)actionEvent.getComponent().getAttributes().get("menuId");
        System.out.println("------ menud id = " + menuId.toString());
        Row menuRow  = menusList.get(menuId);
        processSelection(menuRow);
        
    }

    public void setCreateMenuItems(boolean createMenuItems) {
        this.createMenuItems = createMenuItems;
    }

    public boolean isCreateMenuItems() {
     return true;
    }

    /**
     * Reads the tab title from flowName and the task flow id from flowLoc on the clicked link.
     * Both must be set, since toString is called on them. A new tab is added on every call.
     * corDocDetailId is passed only when it is present and non-empty.
     */
    public void selectOrCreateNewTab(ActionEvent actionEvent) {
        RichLink link = (RichLink)actionEvent.getComponent();
        String flowName = link.getAttributes().get("flowName").toString();
        String flowLoc = link.getAttributes().get("flowLoc").toString();
        String corDocDetailId = "";
        if (link.getAttributes().get("corDocDetailId") != null)
        corDocDetailId = link.getAttributes().get("corDocDetailId").toString();

            try {
                Map map=new HashMap();
                if (corDocDetailId != null && !corDocDetailId.equals(""))
                map.put("corDocDetailId", corDocDetailId);
                TabContext.getCurrentInstance().addTab(flowName, flowLoc, map);
            } catch (TabContext.TabOverflowException e) {
                e.handleDefault();
            }
        }

    /**
     * Treats the dragged value as a MenuId and the drop target's node MenuId as the new parent,
     * then runs dragMenuItem with the current user id. Result 000 refreshes the menus iterator,
     * repaints t1 and returns MOVE. Any other result is shown as an error message keyed by that
     * code and returns NONE. A null dragged value skips the operation but still returns MOVE. Any
     * exception returns NONE.
     */
    public DnDAction dropNode(DropEvent dropEvent) {
        Object droppedValue = null;
        Number menuId = null;
        try {
          DataFlavor<Object> df = DataFlavor.getDataFlavor(Object.class);
          droppedValue = dropEvent.getTransferable().getData(df);
          if (droppedValue != null){
          menuId = new Number(droppedValue);

          // Resolved against the node variable of the drop target's tree stamp.
          Number targetParent =(Number) JSFUtils.resolveExpression("#{node.MenuId}");
                  System.out.println("Menu Id = " + menuId);
                  System.out.println("Parent = " + targetParent);
                  //Create Drop Operation
                  OperationBinding dragMenuItemOp = ADFUtils.findOperation("dragMenuItem");
                  Map map = dragMenuItemOp.getParamsMap();
                  map.put("menuId" , menuId);
                  map.put("targetParenId", targetParent);
                  map.put("userId", CheckpointUtils.getUserId());
                     Object resultCode =  dragMenuItemOp.execute();
                      System.out.println("execute " + resultCode);
                      // A null result would throw here and so end up in the catch, returning NONE.
                      if(!resultCode.equals("000")){
                          CheckpointUtils.showErrorMessageByMsgId(""+resultCode);
                          return DnDAction.NONE;
                      }else{
                          CheckpointUtils.refreshIterator("AdmMenusROViewIterator");
                          ADFUtils.addPartialTarget(CheckpointUtils.findComponent("t1"));
                      }
          }
        } catch(Exception e) {
            e.printStackTrace();
            return DnDAction.NONE;
        }
        return DnDAction.MOVE;
    }

    public void setTreeNodesProcessPopup(RichPopup treeNodesProcessPopup) {
        this.treeNodesProcessPopup = treeNodesProcessPopup;
    }

    public RichPopup getTreeNodesProcessPopup() {
        return treeNodesProcessPopup;
    }

    /**
     * Inserts a new menu row whose parent comes from viewScope.menuId and whose ChannelId is 1,
     * then shows the popup titled for adding. The row stays pending until dialogeListener commits
     * or popupCancelListener rolls back. If anything fails after the row is created, it is removed
     * again. treeNodesProcessPopup must be bound.
     */
    public String addNewMenu() {
      
      DCIteratorBinding iter = CheckpointUtils.findIterator("AdmMenuesViewIterator");
        ViewObject vo = iter.getViewObject();
        Row row = vo.createRow();
        try {
            // The viewScope value is converted through its string form, so it must print as a
            // number.
            row.setAttribute("ParentId", new Number(""+CheckpointUtils.resolveEl("#{viewScope.menuId}")));
            row.setAttribute("ChannelId", new Number(1));
            vo.insertRow(row);
            CheckpointUtils.setEl("#{viewScope.nodeProcess}", CheckpointUtils.getStringFromResourceBundle("ADD_NODE_TITLE"));
            treeNodesProcessPopup.show(new RichPopup.PopupHints());
        } catch (Exception e) {
            e.printStackTrace();
            row.remove();
        }
      return null;
    }

    /**
     * Finds the AdmUserMenuesView row by the composite key (userId, menuId), in that order, and
     * makes it current. It then makes the same menu current in the editing iterator and shows the
     * popup titled with the current node name. When no row matches, rows[0] throws; the exception
     * is printed and the popup is not shown.
     */
    public String editMenu() {
      DCIteratorBinding iter = CheckpointUtils.findIterator("AdmUserMenuesViewIterator");
        ViewObject vo = iter.getViewObject();
        
        try {
            Number menuId =new Number(""+CheckpointUtils.resolveEl("#{viewScope.menuId}"));
            Number userId = CheckpointUtils.getUserId();
            Row[] rows = vo.findByKey(new Key(new Object[]{userId,menuId}), 1);
            vo.setCurrentRow(rows[0]);
            CheckpointUtils.findIterator("AdmMenuesViewIterator").setCurrentRowWithKeyValue(menuId.toString());
        } catch (Exception e) {
            e.printStackTrace();
            return null;
        }
      CheckpointUtils.setEl("#{viewScope.nodeProcess}", CheckpointUtils.getStringFromResourceBundle("EDIT_NODE_TITLE")+CheckpointUtils.resolveEl("#{viewScope.currentNodeName}"));
        treeNodesProcessPopup.show(new RichPopup.PopupHints());
      
      return null;
    }

    public void popupFetchListener(PopupFetchEvent popupFetchEvent){}

    /**
     * Rolls back the pending insert or edit from the popup, then refreshes the menus iterator and
     * repaints sdi1.
     */
    public void popupCancelListener(PopupCanceledEvent popupCanceledEvent) {
      try {
            CheckpointUtils.executeOperation("Rollback");
            CheckpointUtils.refreshIterator("AdmMenusROViewIterator");
            ADFUtils.addPartialTarget(CheckpointUtils.findComponent("sdi1"));
        } catch (Exception e) {
            e.printStackTrace();
        }
    }

    /**
     * Only the ok outcome commits and refreshes; any other outcome changes nothing here.
     */
    public void dialogeListener(DialogEvent dialogEvent) {
      if (dialogEvent.getOutcome() == DialogEvent.Outcome.ok) {
            try {
                CheckpointUtils.executeOperation("Commit");
                CheckpointUtils.refreshIterator("AdmMenusROViewIterator");
                ADFUtils.addPartialTarget(CheckpointUtils.findComponent("sdi1"));
            } catch (Exception e) {
                e.printStackTrace();
            }
        }
    }

    public void setMenusDeck(RichDeck menusDeck) {
        this.menusDeck = menusDeck;
    }

    public RichDeck getMenusDeck() {
        return menusDeck;
    }

    /**
     * Makes the selected node current in the menus binding, then switches the deck to panel group
     * pgl5.
     */
    public void omSelectListItem(SelectionEvent selectionEvent) {
        ELContext eLContext = FacesContext.getCurrentInstance().getELContext();
            MethodExpression methodExpression =
            FacesContext.getCurrentInstance().getApplication().getExpressionFactory().createMethodExpression(eLContext,
                                                                                                             "#{bindings.AdmMenusROView.treeModel.makeCurrent}",
                                                                                                             Object.class,
                                                                                                             new Class[] { SelectionEvent.class });
            methodExpression.invoke(eLContext, new Object[] { selectionEvent });
        processDeck("pgl5");
    }

    /**
     * Requires menusDeck to be bound. The refresh makes the deck re-render with the newly
     * displayed child.
     */
    private void processDeck(String panelGroup) {
        menusDeck.setDisplayedChild(panelGroup);
        CheckpointUtils.refreshComponent(menusDeck);
        
        }

    /**
     * Shows panel group pgl4 again in the deck.
     */
    public void returnToMainList(SelectionEvent selectionEvent) {
        processDeck("pgl4");

    }
}
