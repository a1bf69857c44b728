/*
 * Dagger factory that wires five providers into an OpenStoryFromURIDelegate. create() stores the
 * providers in positional order, and get() pulls one value from each, casts it and hands all five
 * to newInstance in that same order. newInstance can also be called directly when the dependencies
 * are already at hand.
 */
package app.deeplink3;

import app.feed.assembler.EmbeddedModelAssembler;
import app.links.LinkOpenHandler;
import app.postsync.PostSyncCoordinator;
import browser.OpenWebBrowserHelper;
import jalvero.tordeno.base.AppEventBus;
import jalvero.tordeno.app.home.deeplink.OpenStoryFromURIDelegate;
import dagger.internal.Factory;
import dagger.internal.Provider;

/**
 * Builds a fresh OpenStoryFromURIDelegate on each get() from five providers.
 */
public final class FiveProviderFactory implements Factory {

    /**
     * Field names do not match the values: baseProvider supplies the AppEventBus, contentProvider
     * the LinkOpenHandler, userProvider the PostSyncCoordinator, analyticsProvider the
     * OpenWebBrowserHelper and routerProvider the EmbeddedModelAssembler.
     */
    private final Provider baseProvider;

    private final Provider contentProvider;

    private final Provider userProvider;

    private final Provider analyticsProvider;

    private final Provider routerProvider;

    public static OpenStoryFromURIDelegate newInstance(AppEventBus appEventBus, LinkOpenHandler linkOpenHandler, PostSyncCoordinator postSyncCoordinator, OpenWebBrowserHelper openWebBrowserHelper, EmbeddedModelAssembler embeddedModelAssembler) {
        return new OpenStoryFromURIDelegate(appEventBus, linkOpenHandler, postSyncCoordinator, openWebBrowserHelper, embeddedModelAssembler);
    }

    @Override
    public OpenStoryFromURIDelegate get() {
        // A provider yielding the wrong type fails here with ClassCastException, not when create()
        // is called.
        return newInstance((AppEventBus) baseProvider.get(), (LinkOpenHandler) contentProvider.get(), (PostSyncCoordinator) userProvider.get(), (OpenWebBrowserHelper) analyticsProvider.get(), (EmbeddedModelAssembler) routerProvider.get());
    }

    private FiveProviderFactory(Provider provider, Provider provider1, Provider provider2, Provider provider3, Provider provider4) {
        baseProvider = provider;
        contentProvider = provider1;
        userProvider = provider2;
        analyticsProvider = provider3;
        routerProvider = provider4;
    }

    public static FiveProviderFactory create(Provider provider, Provider provider1, Provider provider2, Provider provider3, Provider provider4) {
        return new FiveProviderFactory(provider, provider1, provider2, provider3, provider4);
    }
}
