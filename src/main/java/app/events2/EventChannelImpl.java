/*
 * Implements EventChannel with one MutableSharedFlow that both accepts emitted events and serves
 * as the flow that readers collect.
 */
package app.events2;

import kotlin.coroutines.Continuation;

import kotlin.coroutines.intrinsics.IntrinsicsKt;

import channels.BufferOverflow;

import kotlinx.coroutines.flow.MutableSharedFlow;
import kotlinx.coroutines.flow.SharedFlowKt;

import kotlin.Unit;

final class EventChannelImpl implements EventChannel {

    // Buffers up to 16 events and drops the oldest one when full.
    private final MutableSharedFlow eventChannel = SharedFlowKt.MutableSharedFlow$default(0, 16, BufferOverflow.DROP_OLDEST, 1, null);

    public EventChannelImpl() {
    }

    @Override
    public Object emit(GlowRing glowRing, Continuation<? super Unit> continuation) {
        Object objEmit = getEventFlow().emit(glowRing, continuation);
        // Follows the suspend calling convention. The COROUTINE_SUSPENDED marker is passed up so
        // the caller suspends; any other result means the emit has finished, and Unit is returned.
        return objEmit == IntrinsicsKt.getCOROUTINE_SUSPENDED() ? objEmit : Unit.INSTANCE;
    }

    @Override
    public MutableSharedFlow getEventFlow() {
        return this.eventChannel;
    }

    @Override
    public boolean tryEmit(GlowRing glowRing) {
        // Under DROP_OLDEST overflow, a full buffer does not make tryEmit fail; the oldest
        // buffered event is discarded instead.
        return getEventFlow().tryEmit(glowRing);
    }
}
