/* Stand-in for the Oracle UI Shell pattern TabContext (the dynamic shell's tab manager, kept in the page-flow scope): only the members this project calls; tab changes are recorded as page events. */
package oracle.ui.pattern.dynamicShell;

import java.io.Serializable;
import java.util.ArrayList;
import java.util.Collections;
import java.util.List;
import java.util.Map;

import javax.faces.component.UIComponent;
import javax.faces.component.UIPanel;

import oracle.adf.controller.TaskFlowId;
import oracle.adf.view.rich.context.AdfFacesContext;

public class TabContext implements Serializable {
    private static final long serialVersionUID = 1L;
    public static final String PAGE_FLOW_SCOPE_KEY = "tabContext";
    public static final int MAX_TABS = 15;

    private final List<Tab> tabs = new ArrayList<Tab>();
    private int selectedTabIndex = -1;
    private transient UIComponent tabsNavigationPane;

    public static TabContext getCurrentInstance() {
        Map<String, Object> pageFlowScope = AdfFacesContext.getCurrentInstance().getPageFlowScope();
        synchronized (pageFlowScope) {
            TabContext ctx = (TabContext) pageFlowScope.get(PAGE_FLOW_SCOPE_KEY);
            if (ctx == null) {
                ctx = new TabContext();
                pageFlowScope.put(PAGE_FLOW_SCOPE_KEY, ctx);
            }
            return ctx;
        }
    }

    public void addTab(String title, String taskflowId) throws TabOverflowException {
        addTab(title, taskflowId, null);
    }

    public synchronized void addTab(String title, String taskflowId, Map<String, Object> parameters) throws TabOverflowException {
        TaskFlowId id = TaskFlowId.parse(taskflowId);
        if (tabs.size() >= MAX_TABS) {
            throw new TabOverflowException();
        }
        Tab tab = new Tab(tabs.size(), title, id, parameters);
        tabs.add(tab);
        selectedTabIndex = tab.getIndex();
        record("tab opened " + tab);
    }

    public void addOrSelectTab(String title, String taskflowId) throws TabOverflowException {
        addOrSelectTab(title, taskflowId, null);
    }

    public synchronized void addOrSelectTab(String title, String taskflowId, Map<String, Object> parameters) throws TabOverflowException {
        TaskFlowId id = TaskFlowId.parse(taskflowId);
        for (Tab tab : tabs) {
            if (tab.getTaskflowId().equals(id) && sameParameters(tab.getParameters(), parameters)) {
                setSelectedTabIndex(tab.getIndex());
                return;
            }
        }
        addTab(title, taskflowId, parameters);
    }

    private static boolean sameParameters(Map<String, Object> a, Map<String, Object> b) {
        boolean aEmpty = a == null || a.isEmpty();
        boolean bEmpty = b == null || b.isEmpty();
        return aEmpty || bEmpty ? aEmpty == bEmpty : a.equals(b);
    }

    public synchronized void removeTab(int index) {
        if (index < 0 || index >= tabs.size()) {
            throw new IndexOutOfBoundsException("no open tab at index " + index);
        }
        Tab removed = tabs.remove(index);
        for (int i = index; i < tabs.size(); i++) {
            tabs.get(i).setIndex(i);
        }
        if (selectedTabIndex > index || (selectedTabIndex == index && index == tabs.size())) {
            selectedTabIndex--;
        }
        record("tab closed " + index + " \"" + removed.getTitle() + "\" " + removed.getTaskflowId());
    }

    public synchronized List<Tab> getTabs() {
        return Collections.unmodifiableList(new ArrayList<Tab>(tabs));
    }

    public synchronized int getSelectedTabIndex() {
        return selectedTabIndex;
    }

    public synchronized void setSelectedTabIndex(int index) {
        if (index < -1 || index >= tabs.size()) {
            throw new IndexOutOfBoundsException("no open tab at index " + index);
        }
        selectedTabIndex = index;
        record("tab selected " + (index < 0 ? "none" : tabs.get(index).toString()));
    }

    /**
     * An empty panel made on first use, not the shell's rendered tab bar.
     */
    public UIComponent getTabsNavigationPane() {
        if (tabsNavigationPane == null) {
            UIPanel pane = new UIPanel();
            pane.setId("tabsNavigationPane");
            tabsNavigationPane = pane;
        }
        return tabsNavigationPane;
    }

    /**
     * Only records the task flow's name as a page event, unlike the UI Shell, which loads that
     * task flow into the main content area.
     */
    public void setMainContent(String taskflowId) {
        record("main content " + TaskFlowId.parse(taskflowId).getFullyQualifiedName());
    }

    private static void record(String line) {
        AdfFacesContext.getCurrentInstance().getEvents().add(line);
    }

    public static class TabOverflowException extends Exception {
        private static final long serialVersionUID = 1L;

        public TabOverflowException() {
            super("at most " + MAX_TABS + " tabs can be open");
        }

        /**
         * Only records the message as a page event, whereas the UI Shell's default handling shows
         * the user a message that too many tabs are open.
         */
        public void handleDefault() {
            record("tab overflow: " + getMessage());
        }
    }
}
