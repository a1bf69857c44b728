/*
 * Sends back-press callbacks to one of two dispatchers: the NavigationEventDispatcher when one was
 * given, otherwise the AndroidX OnBackPressedDispatcher. The choice is fixed at construction.
 * register and unregister check the dispatchers in the same order, so a callback is removed
 * through the same dispatcher kind it was added to. The constructor rejects the case where both
 * are null, so the IllegalStateException branches are not reached.
 */
package app.backpress;

import androidx.activity.OnBackPressedDispatcher;

import app.ui.support.NavigationEventDispatcher;

public final class BackCallbackRegistrar {

    private final NavigationEventDispatcher navigationDispatcher;

    private final OnBackPressedDispatcher backDispatcher;

    public BackCallbackRegistrar(NavigationEventDispatcher navigationEventDispatcher, OnBackPressedDispatcher backDispatcher) {
        this.navigationDispatcher = navigationEventDispatcher;
        this.backDispatcher = backDispatcher;
        // The expression is null only when both arguments are null; if either one is set,
        // construction succeeds.
        if ((navigationEventDispatcher != null ? navigationEventDispatcher : backDispatcher) == null) {
            throw new IllegalArgumentException("At least one dispatcher (NavigationEventDispatcher or OnBackPressedDispatcher) must be non-null.");
        }
    }

    public final void register(BackPressCallback callback) {
        // The navigation event dispatcher takes precedence when present.
        NavigationEventDispatcher navigationEventDispatcher = this.navigationDispatcher;
        if (navigationEventDispatcher != null) {
            NavigationEventDispatcher.b(navigationEventDispatcher, callback.getNavigationCallback(), 0, 2, null);
            return;
        }
        // Only reached when navigationDispatcher is null; the callback's e_2 half is left
        // unregistered.
        OnBackPressedDispatcher onBackPressedDispatcher = this.backDispatcher;
        if (onBackPressedDispatcher == null) {
            throw new IllegalStateException("Unreachable");
        }
        // Registers only the OnBackPressedCallback half of the BackPressCallback.
        onBackPressedDispatcher.addCallback(callback.getOnBackCallback());
    }

    public final void unregister(BackPressCallback callback) {
        // Uses the same precedence as register, so w() is called only on a callback that went to
        // the navigation dispatcher.
        if (this.navigationDispatcher != null) {
            callback.getNavigationCallback().w();
            return;
        }
        if (this.backDispatcher == null) {
            throw new IllegalStateException("Unreachable");
        }
        callback.getOnBackCallback().remove();
    }
}
