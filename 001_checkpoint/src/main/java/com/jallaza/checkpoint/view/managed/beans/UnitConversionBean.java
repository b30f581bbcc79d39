/*
 * Exposes the current page's ADF binding container and a commit action that returns whatever
 * outcome ADFUtils.masterCommit gives as the navigation result.
 */
package com.jallaza.checkpoint.view.managed.beans;

import com.jallaza.checkpoint.view.utils.ADFUtils;

import oracle.adf.model.BindingContext;
import oracle.binding.BindingContainer;

public class UnitConversionBean {
    public UnitConversionBean() {
    }

    public BindingContainer getBindings() {
        return BindingContext.getCurrent().getCurrentBindingsEntry();
    }

    public String customCommitAction() {
        return ADFUtils.masterCommit();
    }
}
