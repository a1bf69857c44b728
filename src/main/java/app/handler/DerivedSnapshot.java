/*
 * BaseSnapshot built from a task, always with null as its second argument.
 */
package app.handler;

import kotlin.jvm.functions.Function0;

public final class DerivedSnapshot extends BaseSnapshot {
    public DerivedSnapshot(Function0 task) {
        super(task, null);
    }
}
