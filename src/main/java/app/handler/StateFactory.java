/*
 * create wraps a Function0 calculation in a new DerivedSnapshot on every call.
 */
package app.handler;

import kotlin.jvm.functions.Function0;

public abstract class StateFactory {
    public static final DerivedSnapshot create(Function0 calculation) {
        return new DerivedSnapshot(calculation);
    }
}
