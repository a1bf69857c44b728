/*
 * Dagger factory that builds a new DeepLinkHandler on each get() from thirteen providers. create()
 * hands them to the private constructor, which stores them by position; get() reads each once,
 * casts it to the type of the matching newInstance parameter and passes them along in that order.
 * Provider position is therefore the only link between a provider and the dependency it supplies.
 */
package app.deeplink3;

import androidx.fragment.app.FragmentActivity;

import app.links.LinkOpenHandler;
import app.postsync.PostSyncCoordinator;
import app.video.RedirectResolver;
import ads.targeting.UriCallback;
import browser.OpenWebBrowserHelper;
import inline.actions.InlineActionMapper;
import kotlinx.coroutines.CoroutineDispatcher;
import jalvero.tordeno.base.AppEventBus;
import jalvero.tordeno.base.service.PreferenceServiceImpl;
import jalvero.tordeno.base.service.RemoteConfigurationValuesHelper;
import dagger.internal.Factory;
import dagger.internal.Provider;

public final class ThirteenProviderFactory implements Factory {

    /**
     * Several field names don't describe their values: configServiceProvider gives the
     * PreferenceServiceImpl, sessionProvider the PostSyncCoordinator, analyticsProvider the
     * OpenWebBrowserHelper, themeProvider the RedirectResolver, preferencesProvider the
     * UriCallback, networkProvider the LinkOpenHandler and imageLoaderProvider the
     * InlineActionMapper.
     */
    private final Provider fragmentProvider;

    private final Provider configServiceProvider;

    private final Provider sessionProvider;

    private final Provider configurationValuesHelperProvider;

    private final Provider analyticsProvider;

    private final Provider themeProvider;

    private final Provider preferencesProvider;

    private final Provider baseProvider;

    private final Provider networkProvider;

    private final Provider imageLoaderProvider;

    /**
     * Both dispatcher providers have the CoroutineDispatcher type, so no cast would catch them
     * being swapped; provider10 must be the IO one and provider11 the main one.
     */
    private final Provider ioDispatcherProvider;

    private final Provider mainDispatcherProvider;

    private final Provider deepLinkResolverProvider;

    /**
     * Callable directly to build a DeepLinkHandler from ready dependencies, without any providers.
     */
    public static DeepLinkHandler newInstance(FragmentActivity fragment, PreferenceServiceImpl preferenceServiceImpl, PostSyncCoordinator postSyncCoordinator, RemoteConfigurationValuesHelper remoteConfigurationValuesHelper, OpenWebBrowserHelper openWebBrowserHelper, RedirectResolver redirectResolver, UriCallback uriCallback, AppEventBus appEventBus, LinkOpenHandler linkOpenHandler, InlineActionMapper inlineActionMapper, CoroutineDispatcher ioDispatcher, CoroutineDispatcher mainDispatcher, DeepLinkResolver deepLinkResolver) {
        return new DeepLinkHandler(fragment, preferenceServiceImpl, postSyncCoordinator, remoteConfigurationValuesHelper, openWebBrowserHelper, redirectResolver, uriCallback, appEventBus, linkOpenHandler, inlineActionMapper, ioDispatcher, mainDispatcher, deepLinkResolver);
    }

    @Override
    public DeepLinkHandler get() {
        // Each provider's get() runs once per call, in argument order; a provider of the wrong
        // type fails here with ClassCastException.
        return newInstance((FragmentActivity) fragmentProvider.get(), (PreferenceServiceImpl) configServiceProvider.get(), (PostSyncCoordinator) sessionProvider.get(), (RemoteConfigurationValuesHelper) configurationValuesHelperProvider.get(), (OpenWebBrowserHelper) analyticsProvider.get(), (RedirectResolver) themeProvider.get(), (UriCallback) preferencesProvider.get(), (AppEventBus) baseProvider.get(), (LinkOpenHandler) networkProvider.get(), (InlineActionMapper) imageLoaderProvider.get(), (CoroutineDispatcher) ioDispatcherProvider.get(), (CoroutineDispatcher) mainDispatcherProvider.get(), (DeepLinkResolver) deepLinkResolverProvider.get());
    }

    /**
     * provider through provider12 map, in order, onto the fields declared above.
     */
    private ThirteenProviderFactory(Provider provider, Provider provider1, Provider provider2, Provider provider3, Provider provider4, Provider provider5, Provider provider6, Provider provider7, Provider provider8, Provider provider9, Provider provider10, Provider provider11, Provider provider12) {
        fragmentProvider = provider;
        configServiceProvider = provider1;
        sessionProvider = provider2;
        configurationValuesHelperProvider = provider3;
        analyticsProvider = provider4;
        themeProvider = provider5;
        preferencesProvider = provider6;
        baseProvider = provider7;
        networkProvider = provider8;
        imageLoaderProvider = provider9;
        ioDispatcherProvider = provider10;
        mainDispatcherProvider = provider11;
        deepLinkResolverProvider = provider12;
    }

    public static ThirteenProviderFactory create(Provider provider, Provider provider1, Provider provider2, Provider provider3, Provider provider4, Provider provider5, Provider provider6, Provider provider7, Provider provider8, Provider provider9, Provider provider10, Provider provider11, Provider provider12) {
        return new ThirteenProviderFactory(provider, provider1, provider2, provider3, provider4, provider5, provider6, provider7, provider8, provider9, provider10, provider11, provider12);
    }
}
