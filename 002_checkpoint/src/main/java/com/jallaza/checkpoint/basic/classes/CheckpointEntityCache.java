/*
 * Subclasses the ADF entity cache without adding or overriding any behavior.
 */
package com.jallaza.checkpoint.basic.classes;

import oracle.jbo.server.EntityCache;

public class CheckpointEntityCache extends EntityCache {

}
