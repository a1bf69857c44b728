/*
 * Builds a RensaRixRepository on demand from nine injected providers. The get method reads one
 * instance from each provider, casts it to the type the repository constructor expects, and passes
 * all nine to createRepository, which calls that constructor in the same order. Only the provider
 * references set at construction are kept, so each get call asks every provider again.
 */
package app.feed.showcase;

import com.google.gson.Gson;

import jalvero.tordeno.base.core.service.CardUrlProvider;
import jalvero.tordeno.base.service.PreferenceServiceImpl;
import jalvero.tordeno.base.service.DayWindowChecker;
import jalvero.tordeno.feed.showcase.repository.network.cache.RensaRixCacheDb;

import app.search.SearchViewModel;

import app.userdata.UserMetaDataContextUseCase;

import dagger.internal.Factory;
import dagger.internal.Provider;

import showcase.EmbeddedAssembler;

/**
 * Implements the raw Factory interface, so get is typed only through its covariant
 * RensaRixRepository return.
 */
public final class RensaRixRepositoryFactory implements Factory {
    private final Provider cacheDbProvider;

    private final Provider configProvider;

    private final Provider coreServiceProvider;

    private final Provider dispatcherProvider;

    private final Provider gsonProvider;

    private final Provider mediaProvider;

    private final Provider serviceProvider;

    private final Provider sourceProvider;

    private final Provider cacheProvider;

    /**
     * Private, so instances come only through create; callers must follow this parameter order,
     * not the field order above.
     */
    private RensaRixRepositoryFactory(Provider coreServiceProvider, Provider cacheDbProvider, Provider serviceProvider, Provider configProvider, Provider gsonProvider, Provider dispatcherProvider, Provider sourceProvider, Provider mediaProvider, Provider cacheProvider) {
        this.coreServiceProvider = coreServiceProvider;
        this.cacheDbProvider = cacheDbProvider;
        this.serviceProvider = serviceProvider;
        this.configProvider = configProvider;
        this.gsonProvider = gsonProvider;
        this.dispatcherProvider = dispatcherProvider;
        this.sourceProvider = sourceProvider;
        this.mediaProvider = mediaProvider;
        this.cacheProvider = cacheProvider;
    }

    /**
     * Wraps the providers without calling any of them; no provider is read until get runs.
     */
    public static RensaRixRepositoryFactory create(Provider coreServiceProvider, Provider cacheDbProvider, Provider serviceProvider, Provider configProvider, Provider gsonProvider, Provider dispatcherProvider, Provider sourceProvider, Provider mediaProvider, Provider cacheProvider) {
        return new RensaRixRepositoryFactory(coreServiceProvider, cacheDbProvider, serviceProvider, configProvider, gsonProvider, dispatcherProvider, sourceProvider, mediaProvider, cacheProvider);
    }

    @Override
    public RensaRixRepository get() {
        // Each provider is cast by position, not by field name: dispatcherProvider must yield a
        // UserMetaDataContextUseCase and mediaProvider a SearchViewModel, for example, or a
        // ClassCastException is thrown here when get runs.
        return createRepository((CardUrlProvider) this.coreServiceProvider.get(), (RensaRixCacheDb) this.cacheDbProvider.get(), (PreferenceServiceImpl) this.serviceProvider.get(), (DayWindowChecker) this.configProvider.get(), (Gson) this.gsonProvider.get(), (UserMetaDataContextUseCase) this.dispatcherProvider.get(), (EmbeddedAssembler) this.sourceProvider.get(), (SearchViewModel) this.mediaProvider.get(), (auth.headers.FeatureConfigurationDelegate) this.cacheProvider.get());
    }

    /**
     * Lets callers that already hold the instances skip the providers. The last parameter is
     * auth.headers.FeatureConfigurationDelegate, a different type from showcase.EmbeddedAssembler.
     */
    public static RensaRixRepository createRepository(CardUrlProvider cardUrlProvider, RensaRixCacheDb rensaRixCacheDb, PreferenceServiceImpl preferenceServiceImpl, DayWindowChecker dayWindowChecker, Gson gson, UserMetaDataContextUseCase userMetaDataContextUseCase, EmbeddedAssembler embeddedAssembler, SearchViewModel searchViewModel, auth.headers.FeatureConfigurationDelegate embeddedAssembler2) {
        // Arguments pass straight through in parameter order, so this method's signature and the
        // repository constructor must stay in step.
        return new RensaRixRepository(cardUrlProvider, rensaRixCacheDb, preferenceServiceImpl, dayWindowChecker, gson, userMetaDataContextUseCase, embeddedAssembler, searchViewModel, embeddedAssembler2);
    }
}
