/*
 * Assigns a PreferenceServiceImpl to the preferenceService field of an AskRatingDialog; this is
 * the only field set here.
 */
package app.fragment;

import jalvero.tordeno.base.service.PreferenceServiceImpl;

public abstract class ServiceInjector {

    public static void injectSessionService(AskRatingDialog instance, PreferenceServiceImpl value) {
        instance.preferenceService = value;
    }
}
