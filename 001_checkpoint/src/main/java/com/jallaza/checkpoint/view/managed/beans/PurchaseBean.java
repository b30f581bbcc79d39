/*
 * Re-renders the choice component soc4 through a partial target whenever this value change
 * listener fires, so the units list is redrawn after the triggering selection changes.
 */
package com.jallaza.checkpoint.view.managed.beans;

import com.jallaza.checkpoint.view.utils.ADFUtils;
import com.jallaza.checkpoint.view.utils.JSFUtils;

import javax.faces.event.ValueChangeEvent;

import oracle.adf.view.rich.component.rich.input.RichSelectOneChoice;

public class PurchaseBean {
    public PurchaseBean() {
    }


    public void refreshUnitsList(ValueChangeEvent valueChangeEvent) {
        RichSelectOneChoice soc4 =
            (RichSelectOneChoice)JSFUtils.findComponentInRoot("soc4");
        ADFUtils.addPartialTarget(soc4);
    }
}
