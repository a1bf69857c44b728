/*
 * SnapshotOwner whose policy defaults to SnapshotConstants.defaultHandler unless an implementer
 * overrides getPolicy.
 */
package app.handler;

import renbera.SnapshotOwner;

public interface SnapshotPolicyOwner extends SnapshotOwner {
    default TaskHandler getPolicy() {
        return SnapshotConstants.defaultHandler;
    }
}
