/*
 * Extends the programmatic entity base class with only a no-argument constructor.
 */
package com.jallaza.checkpoint.basic.classes;

import oracle.jbo.server.ProgrammaticEntityImpl;

public class CheckpointProgrammaticEntityImpl extends ProgrammaticEntityImpl {
    public CheckpointProgrammaticEntityImpl() {
        super();
    }
}
