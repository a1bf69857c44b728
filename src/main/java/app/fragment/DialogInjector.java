/*
 * Writes an AppEventBus into the navigationDirector field of a BaseRatingDialog for injection.
 */
package app.fragment;

import jalvero.tordeno.base.AppEventBus;

public abstract class DialogInjector {

    public static void injectConfiguration(BaseRatingDialog instance, AppEventBus value) {
        instance.navigationDirector = value;
    }
}
