package app.deeplink3;

import androidx.fragment.app.u_2;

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
import up.e_2;
import up.j_2;

/**
 * Builds a new DeepLinkHandler on each get(), pulling all thirteen dependencies from their
 * providers at that moment.
 */
public final class ThirteenProviderFactory implements e_2 {

    private final j_2 fragmentProvider;

    private final j_2 configServiceProvider;

    private final j_2 sessionProvider;

    private final j_2 configurationValuesHelperProvider;

    private final j_2 analyticsProvider;

    private final j_2 themeProvider;

    private final j_2 preferencesProvider;

    private final j_2 baseProvider;

    private final j_2 networkProvider;

    private final j_2 imageLoaderProvider;

    private final j_2 ioDispatcherProvider;

    private final j_2 mainDispatcherProvider;

    private final j_2 deepLinkResolverProvider;

    public static DeepLinkHandler newInstance(u_2 fragment, PreferenceServiceImpl preferenceServiceImpl, PostSyncCoordinator postSyncCoordinator, RemoteConfigurationValuesHelper remoteConfigurationValuesHelper, OpenWebBrowserHelper openWebBrowserHelper, RedirectResolver redirectResolver, UriCallback uriCallback, AppEventBus appEventBus, LinkOpenHandler linkOpenHandler, InlineActionMapper inlineActionMapper, CoroutineDispatcher ioDispatcher, CoroutineDispatcher mainDispatcher, DeepLinkResolver deepLinkResolver) {
        return new DeepLinkHandler(fragment, preferenceServiceImpl, postSyncCoordinator, remoteConfigurationValuesHelper, openWebBrowserHelper, redirectResolver, uriCallback, appEventBus, linkOpenHandler, inlineActionMapper, ioDispatcher, mainDispatcher, deepLinkResolver);
    }

    @Override
    public DeepLinkHandler get() {
        // Field names do not match the types: configServiceProvider gives PreferenceServiceImpl,
        // sessionProvider PostSyncCoordinator, configurationValuesHelperProvider
        // RemoteConfigurationValuesHelper, analyticsProvider OpenWebBrowserHelper, themeProvider
        // RedirectResolver, preferencesProvider UriCallback, baseProvider AppEventBus,
        // networkProvider LinkOpenHandler, imageLoaderProvider InlineActionMapper. The two
        // dispatcher providers share a type, so only argument order keeps io and main apart; a
        // swap passes every cast.
        return newInstance((u_2) fragmentProvider.get(), (PreferenceServiceImpl) configServiceProvider.get(), (PostSyncCoordinator) sessionProvider.get(), (RemoteConfigurationValuesHelper) configurationValuesHelperProvider.get(), (OpenWebBrowserHelper) analyticsProvider.get(), (RedirectResolver) themeProvider.get(), (UriCallback) preferencesProvider.get(), (AppEventBus) baseProvider.get(), (LinkOpenHandler) networkProvider.get(), (InlineActionMapper) imageLoaderProvider.get(), (CoroutineDispatcher) ioDispatcherProvider.get(), (CoroutineDispatcher) mainDispatcherProvider.get(), (DeepLinkResolver) deepLinkResolverProvider.get());
    }

    private ThirteenProviderFactory(j_2 provider, j_2 provider1, j_2 provider2, j_2 provider3, j_2 provider4, j_2 provider5, j_2 provider6, j_2 provider7, j_2 provider8, j_2 provider9, j_2 provider10, j_2 provider11, j_2 provider12) {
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

    /**
     * Arguments must follow the parameter order of newInstance.
     */
    public static ThirteenProviderFactory create(j_2 provider, j_2 provider1, j_2 provider2, j_2 provider3, j_2 provider4, j_2 provider5, j_2 provider6, j_2 provider7, j_2 provider8, j_2 provider9, j_2 provider10, j_2 provider11, j_2 provider12) {
        return new ThirteenProviderFactory(provider, provider1, provider2, provider3, provider4, provider5, provider6, provider7, provider8, provider9, provider10, provider11, provider12);
    }
}
