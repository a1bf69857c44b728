/*
 * Builds AnalyticsTracker instances from eleven injected providers. create only stores the
 * providers, and nothing is fetched until get runs. get reads every provider once, casts each
 * value and passes them in a fixed order to the static provide method. provide calls the
 * AnalyticsTracker constructor directly, so it can also be used without a factory.
 */
package app.analytics;

import app.analytics3.AnalyticsDispatcher;
import app.analytics3.EventThrottle;
import app.analytics4.BrazeAnalytics;
import app.analytics4.SnowplowTracker;
import app.config.HomeFocusListTrigger;
import app.tracking.CardViewedFocusHandler;
import app.tracking.EventSchemaResolver;
import app.tracking.ListingFocusHandler;

import jalvero.tordeno.base.AppEventBus;

import coroutines.CoroutineDispatcher;

import dagger.internal.Factory;
import dagger.internal.Provider;

public final class CompositeFactory implements Factory {
    /**
     * Field names do not describe the values: serviceProvider supplies the CoroutineDispatcher,
     * baseProvider the AppEventBus, stateProvider the AnalyticsEventBuilder, cacheProvider the
     * AnalyticsDispatcher, eventProvider the BrazeAnalytics and repositoryProvider the
     * SnowplowTracker, as the casts in get show.
     */
    private final Provider serviceProvider;

    private final Provider baseProvider;

    private final Provider stateProvider;

    private final Provider cacheProvider;

    private final Provider eventProvider;

    private final Provider repositoryProvider;

    /**
     * Likewise clientProvider supplies the EventThrottle, settingsProvider the
     * EventSchemaResolver, configProvider the ListingFocusHandler, mapProvider the
     * CardViewedFocusHandler and policyProvider the HomeFocusListTrigger.
     */
    private final Provider clientProvider;

    private final Provider settingsProvider;

    private final Provider configProvider;

    private final Provider mapProvider;

    private final Provider policyProvider;

    private CompositeFactory(Provider serviceProvider, Provider baseProvider, Provider stateProvider,
            Provider cacheProvider, Provider eventProvider, Provider repositoryProvider,
            Provider clientProvider, Provider settingsProvider, Provider configProvider,
            Provider mapProvider, Provider policyProvider) {
        this.serviceProvider = serviceProvider;
        this.baseProvider = baseProvider;
        this.stateProvider = stateProvider;
        this.cacheProvider = cacheProvider;
        this.eventProvider = eventProvider;
        this.repositoryProvider = repositoryProvider;
        this.clientProvider = clientProvider;
        this.settingsProvider = settingsProvider;
        this.configProvider = configProvider;
        this.mapProvider = mapProvider;
        this.policyProvider = policyProvider;
    }

    public static CompositeFactory create(Provider serviceProvider, Provider baseProvider,
            Provider stateProvider, Provider cacheProvider, Provider eventProvider,
            Provider repositoryProvider, Provider clientProvider, Provider settingsProvider,
            Provider configProvider, Provider mapProvider, Provider policyProvider) {
        // The argument order must stay identical to the constructor's, because all parameters
        // share the raw Provider type and a swap is not caught at compile time.
        return new CompositeFactory(serviceProvider, baseProvider, stateProvider, cacheProvider, eventProvider, repositoryProvider, clientProvider, settingsProvider, configProvider, mapProvider, policyProvider) ;
    }

    public static AnalyticsTracker
    provide(CoroutineDispatcher ioDispatcher, AppEventBus eventBus,
            AnalyticsEventBuilder eventBuilder, AnalyticsDispatcher analyticsRouter,
            BrazeAnalytics brazeAnalytics, SnowplowTracker snowplowAnalytics, EventThrottle eventThrottle,
            EventSchemaResolver eventSchemaResolver, ListingFocusHandler listingFocusHandler,
            CardViewedFocusHandler cardViewedFocusHandler,
            HomeFocusListTrigger homeFocusListTrigger) {
        return new
                AnalyticsTracker(ioDispatcher, eventBus, eventBuilder, analyticsRouter, brazeAnalytics, snowplowAnalytics, eventThrottle, eventSchemaResolver, listingFocusHandler, cardViewedFocusHandler, homeFocusListTrigger);
    }

    @Override
    public AnalyticsTracker get() {
        // Each call reads every provider again and constructs a new tracker, so this factory
        // itself keeps no instance between calls.
        return
                provide((CoroutineDispatcher) serviceProvider.get(), (AppEventBus) baseProvider.get(), (AnalyticsEventBuilder) stateProvider.get(), (AnalyticsDispatcher) cacheProvider.get(), (BrazeAnalytics) eventProvider.get(), (SnowplowTracker) repositoryProvider.get(), (EventThrottle) clientProvider.get(), (EventSchemaResolver) settingsProvider.get(), (ListingFocusHandler) configProvider.get(), (CardViewedFocusHandler) mapProvider.get(), (HomeFocusListTrigger) policyProvider.get());
    }
}
