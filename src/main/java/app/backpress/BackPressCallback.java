/*
 * Wraps one back handler in two adapter objects, an AndroidX OnBackPressedCallback and an e_2
 * bound to the given g_2, so either dispatcher kind can drive it. Both adapters forward start,
 * progress, press and cancel to the overridable methods of this class. Subclasses must implement
 * onBackPressed and may override the other three. setBackEnabled switches both adapters together,
 * and BackCallbackRegistrar decides which adapter is actually registered.
 */
package app.backpress;

import androidx.activity.BackEventCompat;
import androidx.activity.OnBackPressedCallback;

import app.ui.support.NavigationEvent;
import app.ui.support.e_2;
import app.ui.support.g_2;

public abstract class BackPressCallback {

    private final g_2 dispatcher;

    private final e_2 navigationCallback;

    private final OnBackPressedCallback onBackCallback;

    public BackPressCallback(g_2 dispatcher) {
        this.dispatcher = dispatcher;
        // Both callbacks start disabled and forward every back event to this class.
        this.onBackCallback = new OnBackPressedCallback(false) {
            @Override
            public void handleOnBackCancelled() {
                BackPressCallback.this.onBackCancelled();
            }

            @Override
            public void handleOnBackPressed() {
                BackPressCallback.this.onBackPressed();
            }

            @Override
            public void handleOnBackProgressed(BackEventCompat backEvent) {
                BackPressCallback.this.onBackProgressed(backEvent);
            }

            @Override
            public void handleOnBackStarted(BackEventCompat backEvent) {
                BackPressCallback.this.onBackStarted(backEvent);
            }
        };
        // On the e_2 adapter, o, p, q and r map to cancel, press, progress and start.
        this.navigationCallback = new e_2(dispatcher, false) {
            @Override
            protected void o() {
                BackPressCallback.this.onBackCancelled();
            }

            @Override
            protected void p() {
                BackPressCallback.this.onBackPressed();
            }

            @Override
            protected void q(NavigationEvent backEvent) {
                // Each NavigationEvent is wrapped in a BackEventCompat, so subclasses receive one
                // event type whichever dispatcher fired.
                BackPressCallback.this.onBackProgressed(new BackEventCompat(backEvent));
            }

            @Override
            protected void r(NavigationEvent backEvent) {
                BackPressCallback.this.onBackStarted(new BackEventCompat(backEvent));
            }
        };
    }

    public final e_2 getNavigationCallback() {
        return this.navigationCallback;
    }

    public final OnBackPressedCallback getOnBackCallback() {
        return this.onBackCallback;
    }

    /**
     * True only when the OnBackPressedCallback is enabled and navigationCallback.m() is also true.
     */
    public boolean isBackEnabled() {
        return this.onBackCallback.isEnabled() && this.navigationCallback.m();
    }

    public void onBackCancelled() {
    }

    public abstract void onBackPressed();

    public void onBackProgressed(BackEventCompat backEvent) {
    }

    public void onBackStarted(BackEventCompat backEvent) {
    }

    /**
     * Sets both adapters to the same value, so the handler behaves the same whichever one was
     * registered.
     */
    public void setBackEnabled(boolean enabled) {
        this.onBackCallback.setEnabled(enabled);
        this.navigationCallback.x(enabled);
    }
}
