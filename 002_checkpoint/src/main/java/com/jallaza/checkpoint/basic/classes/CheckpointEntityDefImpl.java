/*
 * Extends the ADF entity definition so that looking up the attributes named CreateDate,
 * LastChangeDate, CreateUser or LastChangeUser also sets a history kind on each. The kinds given
 * to CreateUser and LastChangeUser, 3 and 4, are the ones
 * CheckpointEntityImpl.getHistoryContextForAttribute answers with a user-based value.
 */
package com.jallaza.checkpoint.basic.classes;

import oracle.jbo.server.AttributeDefImpl;
import oracle.jbo.server.EntityDefImpl;

public class CheckpointEntityDefImpl extends EntityDefImpl {
    
    /*
     * Sets the history kind for the audit columns.
     */
    
    @Override
    public AttributeDefImpl getAttributeDefImpl(String name) {
        // Matching is exact and case-sensitive, and any other name is returned unchanged; the kind
        // is set again on every lookup, not just once.
        AttributeDefImpl attrDef = super.getAttributeDefImpl(name);
        
        if (name.equals("LastChangeUser")) {
            attrDef.setHistoryKind((byte) 4);
        } else if (name.equals("CreateUser")) {
            attrDef.setHistoryKind((byte) 3);
        } else if (name.equals("CreateDate")) {
            attrDef.setHistoryKind((byte) 1);
        } else if (name.equals("LastChangeDate")) {
            attrDef.setHistoryKind((byte) 2);
        }
        return attrDef;
    }


    public CheckpointEntityDefImpl(String name) {
        super(name);
    }

    public CheckpointEntityDefImpl(int kind, String name) {
        super(kind, name);
    }

    public CheckpointEntityDefImpl() {
    }

    public CheckpointEntityDefImpl(int kind, String name, String packageName) {
        super(kind, name, packageName);
    }
}
