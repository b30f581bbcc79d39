package com.jallaza.checkpoint.view.utils;

import oracle.ui.pattern.dynamicShell.TabContext;

public class TaskFlowUtils {

    public TaskFlowUtils() {
        super();
    }

    /** The task flow id (document#id) of the selected UI Shell tab, or null when no tab is selected. */
    public static String getTaskFlowName() {
        TabContext tabContext = TabContext.getCurrentInstance();
        int index = tabContext.getSelectedTabIndex();
        if (index < 0)
            return null;
        return tabContext.getTabs().get(index).getTaskflowId().getFullyQualifiedName();
    }
}
