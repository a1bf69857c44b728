package app.ad.webview;

import adsource.AdGlifSource;

import dagger.internal.Factory;
import dagger.internal.Provider;

public final class TimelinePresenterFactory implements Factory {
    /**
     * get casts this provider's value to AdGlifSource, so any other type fails there with
     * ClassCastException.
     */
    private final Provider NetworkTimelineProvider;

    private TimelinePresenterFactory(Provider provider) {
        this.NetworkTimelineProvider = provider;
    }

    public static TimelinePresenterFactory create(Provider provider) {
        return new TimelinePresenterFactory(provider);
    }

    public static BriveLinBridge newInstance(AdGlifSource briveLinSource) {
        return new BriveLinBridge(briveLinSource);
    }

    @Override
    public BriveLinBridge get() {
        return newInstance((AdGlifSource) this.NetworkTimelineProvider.get());
    }
}
