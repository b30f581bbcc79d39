/*
 * Handles the popups on a products page. Category popup p1 and units popup p2 are opened and
 * closed by id, except that openCategoriesPopup uses the bound newCategoryPopup. Saving from
 * either popup re-renders the matching list of values input before closing the popup. Every action
 * returns null, which keeps the current view.
 */
package com.jallaza.checkpoint.view.managed.beans;

import com.jallaza.checkpoint.view.utils.ADFUtils;
import com.jallaza.checkpoint.view.utils.JSFUtils;

import oracle.adf.view.rich.component.rich.RichPopup;
import oracle.adf.view.rich.component.rich.input.RichInputListOfValues;

public class ProductsBean {
    /**
     * Bound popup component. It must be injected through setNewCategoryPopup before
     * openCategoriesPopup runs, because that method uses it directly.
     */
    private RichPopup newCategoryPopup;


    public ProductsBean() {
    }

    public String saveCategory() {
        RichInputListOfValues categoryIdId = (RichInputListOfValues)JSFUtils.findComponentInRoot("categoryIdId");
        ADFUtils.addPartialTarget(categoryIdId);
        RichPopup p1 = (RichPopup)JSFUtils.findComponentInRoot("p1");
        p1.cancel();
        return null;
    }

    public String hideCategoryPopup() {

        RichPopup p1 = (RichPopup)JSFUtils.findComponentInRoot("p1");
        p1.cancel();
        return null;
    }

    public String openCategoriesPopup() {
        newCategoryPopup.show(new RichPopup.PopupHints());
        return null;
    }

    public String openUnitsPopup() {
        RichPopup p2 = (RichPopup)JSFUtils.findComponentInRoot("p2");
        p2.show(new RichPopup.PopupHints());
        return null;
    }


    public String saveUnit() {
        // Finds the component with id unitNameId and marks it for re-render, so it shows the saved
        // unit.
        RichInputListOfValues prodUnitIdId = (RichInputListOfValues)JSFUtils.findComponentInRoot("unitNameId");
        ADFUtils.addPartialTarget(prodUnitIdId);
        RichPopup p2 = (RichPopup)JSFUtils.findComponentInRoot("p2");
        p2.cancel();
        return null;
    }

    public String hideUnitsPopup() {
        RichPopup p2 = (RichPopup)JSFUtils.findComponentInRoot("p2");
        p2.cancel();
        return null;
    }

    public String doRollback() {
        // Delegates to whatever action listener button b7 has, instead of calling the model here.
        ADFUtils.invokeButtonActionListener(JSFUtils.findComponentInRoot("b7"));
        return null;
    }

    public void setNewCategoryPopup(RichPopup newCategoryPopup) {
        this.newCategoryPopup = newCategoryPopup;
    }

    public RichPopup getNewCategoryPopup() {
        return newCategoryPopup;
    }
}
