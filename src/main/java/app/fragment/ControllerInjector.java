/*
 * Static setters that write injected values straight into fields of RatingCommentDialog. Each
 * method sets one field and does not check the value. They compile only while those fields stay
 * accessible from app.fragment.
 */
package app.fragment;

import browser.OpenWebBrowserHelper;

import jalvero.tordeno.base.service.PreferenceServiceImpl;
import jalvero.tordeno.base.service.RemoteConfigurationValuesHelper;

public abstract class ControllerInjector {

    public static void injectRouter(RatingCommentDialog instance, OpenWebBrowserHelper value) {
        instance.openWebBrowserHelper = value;
    }

    public static void injectSessionService(RatingCommentDialog instance, PreferenceServiceImpl value) {
        instance.preferenceService = value;
    }

    public static void injectRemoteConfig(RatingCommentDialog instance, RemoteConfigurationValuesHelper value) {
        instance.remoteConfigurationValuesHelper = value;
    }
}
