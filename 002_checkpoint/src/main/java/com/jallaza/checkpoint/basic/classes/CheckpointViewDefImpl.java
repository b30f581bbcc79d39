/*
 * Extends the view definition class without adding behavior; each of its four constructors passes
 * its kind, name and package arguments unchanged to the matching superclass constructor.
 */
package com.jallaza.checkpoint.basic.classes;

import oracle.jbo.server.ViewDefImpl;

public class CheckpointViewDefImpl extends ViewDefImpl {
    public CheckpointViewDefImpl(int kind, String name, String packageName) {
        super(kind, name, packageName);
    }

    public CheckpointViewDefImpl(String name) {
        super(name);
    }

    public CheckpointViewDefImpl(int kind, String name) {
        super(kind, name);
    }

    public CheckpointViewDefImpl() {
        super();
    }

}
