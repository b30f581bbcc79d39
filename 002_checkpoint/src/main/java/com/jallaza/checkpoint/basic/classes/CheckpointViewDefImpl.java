package com.jallaza.checkpoint.basic.classes;

import oracle.jbo.server.ViewDefImpl;

public class CheckpointViewDefImpl extends ViewDefImpl {
    public CheckpointViewDefImpl(int i, String s, String s1) {
        super(i, s, s1);
    }

    public CheckpointViewDefImpl(String s) {
        super(s);
    }

    public CheckpointViewDefImpl(int i, String s) {
        super(i, s);
    }

    public CheckpointViewDefImpl() {
        super();
    }

}
