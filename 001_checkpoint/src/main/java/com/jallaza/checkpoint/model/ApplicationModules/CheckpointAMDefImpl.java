package com.jallaza.checkpoint.model.ApplicationModules;

import com.jallaza.checkpoint.basic.classes.CheckpointApplicationModuleDefImpl;

/**
 * Definition class for the module. It adds nothing to its parent.
 */
public class CheckpointAMDefImpl extends CheckpointApplicationModuleDefImpl {
  /**This is the default constructor (do not remove)
   */
  public CheckpointAMDefImpl() {
  }
}
