/*
 * Coroutine that owns a channel and closes that channel when the coroutine completes, either
 * normally or with a failure.
 */
package channels;

import kotlin.coroutines.CoroutineContext;
import kotlin.Unit;

final class ActorCoroutine extends ChannelCoroutine implements ActorChannel {
    public ActorCoroutine(CoroutineContext parentContext, Channel channel) {
        // Passes true for both initParentJob and active to ChannelCoroutine.
        super(parentContext, channel, true, true);
    }

    @Override
    protected void K0(Throwable cause, boolean handled) {
        // If closing the delegate returns false and the failure was not already handled, the cause
        // is passed to a_2.a together with this coroutine's context.
        if (!getDelegate().close(cause) && !handled) {
            kotlinx.coroutines.a_2.a(getContext(), cause);
        }
    }

    @Override
    public void M0(Object value) {
        closeDelegate((Unit) value);
    }

    protected void closeDelegate(Unit unit) {
        // Mask 1 replaces the cause with null, so the delegate is closed without a cause.
        SendChannel.SendChannelDefaults.closeWithDefaults(getDelegate(), null, 1, null);
    }

    @Override
    public boolean isActive() {
        return super.isActive();
    }
}
