/*
 * Application module definition class whose three constructors each pass their arguments unchanged
 * to the matching ApplicationModuleDefImpl constructor, adding nothing else.
 */
package com.jallaza.checkpoint.basic.classes;

import oracle.jbo.server.ApplicationModuleDefImpl;

public class CheckpointApplicationModuleDefImpl extends ApplicationModuleDefImpl {
public CheckpointApplicationModuleDefImpl(String name) {
  super(name);
}

  public CheckpointApplicationModuleDefImpl(int kind, String name) {
    super(kind, name);
  }

    public CheckpointApplicationModuleDefImpl() {
        super();
    }
}
