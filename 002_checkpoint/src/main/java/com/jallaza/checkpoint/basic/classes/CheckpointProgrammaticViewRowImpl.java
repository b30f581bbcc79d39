/*
 * Extends the programmatic view row base class with only a no-argument constructor.
 */
package com.jallaza.checkpoint.basic.classes;

import oracle.jbo.server.ProgrammaticViewRowImpl;

public class CheckpointProgrammaticViewRowImpl extends ProgrammaticViewRowImpl {
    public CheckpointProgrammaticViewRowImpl() {
        super();
    }
}
