/*
 * Supplies AnalyticsEventBuilder instances. get reads five providers, casts their values and
 * passes them to the static provide, which builds a new builder each call. One of its inputs is a
 * GameEventMapper, the type produced by BaseContextFactory.
 */
package app.analytics;

import tracking.ButtonEventFactory;
import app.tracking.CardViewedFocusHandler;

import jalvero.tordeno.base.context.TordenoContextProvider;

import dagger.internal.Factory;
import dagger.internal.Provider;

public final class TrackerFactory implements Factory {
    /**
     * Names again differ from contents: trackerProvider yields the CardViewedFocusHandler,
     * analyticsProvider the ButtonEventFactory, contextProvider the TordenoContextProvider,
     * contextMapProvider the ContextMapBuilder and holderProvider the GameEventMapper.
     */
    private final Provider trackerProvider;

    private final Provider analyticsProvider;

    private final Provider contextProvider;

    private final Provider contextMapProvider;

    private final Provider holderProvider;

    private TrackerFactory(Provider trackerProvider, Provider analyticsProvider,
            Provider contextProvider, Provider contextMapProvider, Provider holderProvider) {
        this.trackerProvider = trackerProvider;
        this.analyticsProvider = analyticsProvider;
        this.contextProvider = contextProvider;
        this.contextMapProvider = contextMapProvider;
        this.holderProvider = holderProvider;
    }

    public static TrackerFactory create(Provider trackerProvider, Provider analyticsProvider,
            Provider contextProvider, Provider contextMapProvider, Provider holderProvider) {
        return new
                TrackerFactory(trackerProvider, analyticsProvider, contextProvider ,contextMapProvider, holderProvider);
    }

    public static AnalyticsEventBuilder provide(CardViewedFocusHandler cardViewedFocusHandler,
            ButtonEventFactory buttonEvents, TordenoContextProvider contextProvider,
            ContextMapBuilder contextMapBuilder, GameEventMapper gameEventMapper) {
        return new
                AnalyticsEventBuilder(cardViewedFocusHandler, buttonEvents, contextProvider, contextMapBuilder, gameEventMapper);
    }

    @Override
    public AnalyticsEventBuilder get() {
        // The cast order must match the provider order given to create; a mismatch throws
        // ClassCastException here.
        return
                provide((CardViewedFocusHandler) trackerProvider.get(), (ButtonEventFactory) analyticsProvider.get(), (TordenoContextProvider) contextProvider.get(), (ContextMapBuilder) contextMapProvider.get(), (GameEventMapper) holderProvider.get());
    }
}
