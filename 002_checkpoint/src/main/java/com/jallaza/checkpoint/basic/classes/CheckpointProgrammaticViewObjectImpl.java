/*
 * Extends the programmatic view object base class, adding only a no-argument constructor.
 */
package com.jallaza.checkpoint.basic.classes;

import oracle.jbo.server.ProgrammaticViewObjectImpl;

public class CheckpointProgrammaticViewObjectImpl extends ProgrammaticViewObjectImpl {
    public CheckpointProgrammaticViewObjectImpl() {
        super();
    }
}
