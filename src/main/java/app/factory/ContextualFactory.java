/*
 * Dagger factory that builds a FeedToolbarController from five providers. Each get() call asks
 * every provider for a value and passes them to createInstance, so each call yields a new
 * controller; this class caches nothing. The constructor is private, so create is the way to
 * obtain a factory. createInstance lets code that already holds the five dependencies build a
 * controller without any providers.
 */
package app.factory;

import androidx.fragment.app.FragmentActivity;

import app.feed5.FeedScrollTracker;
import app.feed5.FeedToolbarConfig;

import jalvero.tordeno.base.AppEventBus;
import jalvero.tordeno.base.context.TordenoContextProvider;

import dagger.internal.Factory;
import dagger.internal.Provider;

public final class ContextualFactory implements Factory<FeedToolbarController> {
    private final Provider<AppEventBus> baseProvider;
    private final Provider<TordenoContextProvider> contextProvider;
    /**
     * Despite its name, this provider supplies the FeedScrollTracker, the fourth constructor
     * argument.
     */
    private final Provider<FeedScrollTracker> dispatcherProvider;
    private final Provider<FragmentActivity> fragmentProvider;
    private final Provider<FeedToolbarConfig> toolbarConfigProvider;

    private ContextualFactory(Provider<FragmentActivity> fragmentProvider, Provider<AppEventBus> baseProvider, Provider<TordenoContextProvider> contextProvider, Provider<FeedScrollTracker> dispatcherProvider, Provider<FeedToolbarConfig> toolbarConfigProvider) {
        this.fragmentProvider = fragmentProvider;
        this.baseProvider = baseProvider;
        this.contextProvider = contextProvider;
        this.dispatcherProvider = dispatcherProvider;
        this.toolbarConfigProvider = toolbarConfigProvider;
    }

    public static ContextualFactory create(Provider<FragmentActivity> fragmentProvider, Provider<AppEventBus> baseProvider, Provider<TordenoContextProvider> contextProvider, Provider<FeedScrollTracker> dispatcherProvider, Provider<FeedToolbarConfig> toolbarConfigProvider) {
        return new ContextualFactory(fragmentProvider, baseProvider, contextProvider, dispatcherProvider, toolbarConfigProvider);
    }

    /**
     * The argument order must match the FeedToolbarController constructor: activity, event bus,
     * context provider, scroll tracker, toolbar config.
     */
    public static FeedToolbarController createInstance(FragmentActivity fragment, AppEventBus baseComponent, TordenoContextProvider contextProvider, FeedScrollTracker dispatcher, FeedToolbarConfig toolbarConfig) {
        return new FeedToolbarController(fragment, baseComponent, contextProvider, dispatcher, toolbarConfig);
    }

    @Override
    public FeedToolbarController get() {
        // Providers are queried in argument order, fragment first. If one throws, the build stops
        // before any controller is created.
        return createInstance(this.fragmentProvider.get(), this.baseProvider.get(), this.contextProvider.get(), this.dispatcherProvider.get(), this.toolbarConfigProvider.get());
    }
}
