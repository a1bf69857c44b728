/*
 * Static setters that store a PlayStoreHelper and a PreferenceServiceImpl into fields of
 * RatingRedirectDialog, assigning each value as given.
 */
package app.fragment;

import playstore.PlayStoreHelper;

import jalvero.tordeno.base.service.PreferenceServiceImpl;

public abstract class FragmentInjector {

    public static void injectTracker(RatingRedirectDialog instance, PlayStoreHelper value) {
        instance.playStoreHelper = value;
    }

    public static void injectSessionService(RatingRedirectDialog instance, PreferenceServiceImpl value) {
        instance.preferenceService = value;
    }
}
