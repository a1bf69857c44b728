package app.deeplink3;

import dagger.android.DispatchingAndroidInjector;

import jalvero.tordeno.app.home.deeplink.DeepLinkActivity;

public abstract class DeepLinkActivityMembersInjector {

    public static void injectAndroidInjector(DeepLinkActivity deepLinkActivity, DispatchingAndroidInjector dispatchingAndroidInjector) {
        // Writes the field directly, so dispatchingAndroidInjector on DeepLinkActivity must be visible to
        // this package.
        deepLinkActivity.dispatchingAndroidInjector = dispatchingAndroidInjector;
    }
}
