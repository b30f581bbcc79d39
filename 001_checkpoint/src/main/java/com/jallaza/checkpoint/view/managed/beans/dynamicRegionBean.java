/*
 * Holds one task flow id, initially the products flow, which the getter and openProdsTask both
 * return and the setter replaces.
 */
package com.jallaza.checkpoint.view.managed.beans;

import java.io.Serializable;

public class dynamicRegionBean implements Serializable {
    private String taskFlowId = "/WEB-INF/taskflows/productsTF.xml#productsTF";

    public dynamicRegionBean() {
        super();
    }
    
    public String getDynamicTaskFlowId() {
        return taskFlowId;
    }

    public void setDynamicTaskFlowId(String taskFlowId) {
        this.taskFlowId = taskFlowId;
    }

    public String openProdsTask() {
        return taskFlowId;
    }
    
}
