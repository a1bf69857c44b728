package channels;

import et.j_2;
import zs.j0_2;

final class ActorCoroutine extends ChannelCoroutine implements ActorChannel {
    public ActorCoroutine(j_2 parentContext, Channel channel) {
        // Always starts with both initParentJob and active set to true.
        super(parentContext, channel, true, true);
    }

    @Override
    protected void K0(Throwable cause, boolean handled) {
        // The failure is reported only when close returns false and it was not already handled.
        if (!getDelegate().close(cause) && !handled) {
            kotlinx.coroutines.a_2.a(getContext(), cause);
        }
    }

    @Override
    public void M0(Object value) {
        closeDelegate((j0_2) value);
    }

    protected void closeDelegate(j0_2 unit) {
        // Closes the delegate with no cause; the unit value is not used.
        SendChannel.SendChannelDefaults.closeWithDefaults(getDelegate(), null, 1, null);
    }

    @Override
    public boolean isActive() {
        return super.isActive();
    }
}
