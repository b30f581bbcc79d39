/*
 * Exposes four bind variables of this products view object as typed getters and setters, each
 * looked up by its string name. Three read and write through the variable manager, while bindOrgId
 * alone goes through the named where clause parameter calls.
 */
package com.jallaza.checkpoint.model.lookups.vo.up;

import com.jallaza.checkpoint.basic.classes.CheckpointViewObjectImpl;

public class ProductsViewImpl extends CheckpointViewObjectImpl {

    /**
     * This is the default constructor (do not remove).
     */
    public ProductsViewImpl() {
    }
    public String getbindProdName() {
        return (String) ensureVariableManager().getVariableValue("bindProdName");
    }

    public void setbindProdName(String value) {
        ensureVariableManager().setVariableValue("bindProdName", value);
    }
    /**
     * Unlike its neighbours, this reads through the named where clause parameter; the cast throws
     * ClassCastException if the stored value is not an Integer.
     */
    public Integer getbindOrgId() {
        return (Integer) getNamedWhereClauseParam("bindOrgId");
    }

    public void setbindOrgId(Integer value) {
        setNamedWhereClauseParam("bindOrgId", value);
    }
    public String getbindCustName() {
        return (String) ensureVariableManager().getVariableValue("bindCustName");
    }

    public void setbindCustName(String value) {
        ensureVariableManager().setVariableValue("bindCustName", value);
    }
    public Integer getbindSuppId() {
        return (Integer) ensureVariableManager().getVariableValue("bindSuppId");
    }

    public void setbindSuppId(Integer value) {
        ensureVariableManager().setVariableValue("bindSuppId", value);
    }
}
