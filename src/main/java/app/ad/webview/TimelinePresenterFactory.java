/*
 * Dagger factory that produces a new BriveLinBridge on each get, from the LinkNavigationService
 * that its single stored provider supplies.
 */
package app.ad.webview;

import ads.LinkNavigationService;

import dagger.internal.Factory;
import dagger.internal.Provider;

public final class TimelinePresenterFactory implements Factory {
    private final Provider NetworkTimelineProvider;

    private TimelinePresenterFactory(Provider provider) {
        this.NetworkTimelineProvider = provider;
    }

    public static TimelinePresenterFactory create(Provider provider) {
        return new TimelinePresenterFactory(provider);
    }

    public static BriveLinBridge newInstance(LinkNavigationService briveLinSource) {
        return new BriveLinBridge(briveLinSource);
    }

    @Override
    public BriveLinBridge get() {
        // The cast throws ClassCastException if the provider yields some other type.
        return newInstance((LinkNavigationService) this.NetworkTimelineProvider.get());
    }
}
