/*
 * Adds writing to EventFlowProvider. emit takes a Continuation and so can suspend, while tryEmit
 * reports its result as a boolean.
 */
package app.events2;

import kotlin.coroutines.Continuation;

import kotlin.Unit;

public interface EventChannel extends EventFlowProvider {

    Object emit(GlowRing glowRing, Continuation<? super Unit> continuation);

    boolean tryEmit(GlowRing glowRing);
}
