/*
 * Creates a FeedToolbarController for Dagger through GamesFeedModule.createToolbarController. The
 * factory holds the module plus providers for a SubscribeBridge, a
 * SupportToolbarContainerController, a TordenoContextProvider, an AppEventBus and a
 * GamesFeedFragment. get() resolves them in that order and passes them on to providePresenter.
 * Unlike FeedPresenterFactory, it takes the GamesFeedFragment type rather than BaseFeedFragment. A
 * null controller from the module fails fast with NullPointerException.
 */
package app.feed.di;

import jalvero.tordeno.base.AppEventBus;
import jalvero.tordeno.base.context.TordenoContextProvider;
import jalvero.tordeno.feed.game.ui.GamesFeedFragment;

import app.feed.toolbar.FeedToolbarController;
import app.feed5.SupportToolbarContainerController;

import rx.bridge.SubscribeBridge;

import dagger.internal.Factory;
import dagger.internal.Preconditions;
import dagger.internal.Provider;

public final class GamesPresenterFactory implements Factory<FeedToolbarController> {
  private final GamesFeedModule module;
  private final Provider<SubscribeBridge> subscribeBridgeProvider;
  private final Provider<SupportToolbarContainerController> toolbarContainerProvider;
  private final Provider<TordenoContextProvider> tordenoContextProvider;
  private final Provider<AppEventBus> appEventBusProvider;
  /**
   * Typed to GamesFeedFragment, so only a binding for that type satisfies this factory.
   */
  private final Provider<GamesFeedFragment> fragmentProvider;

  private GamesPresenterFactory(
      GamesFeedModule module,
      Provider<SubscribeBridge> subscribeBridgeProvider,
      Provider<SupportToolbarContainerController> toolbarContainerProvider,
      Provider<TordenoContextProvider> tordenoContextProvider,
      Provider<AppEventBus> appEventBusProvider,
      Provider<GamesFeedFragment> fragmentProvider) {
    this.module = module;
    this.subscribeBridgeProvider = subscribeBridgeProvider;
    this.toolbarContainerProvider = toolbarContainerProvider;
    this.tordenoContextProvider = tordenoContextProvider;
    this.appEventBusProvider = appEventBusProvider;
    this.fragmentProvider = fragmentProvider;
  }

  public static GamesPresenterFactory create(
      GamesFeedModule module,
      Provider<SubscribeBridge> subscribeBridgeProvider,
      Provider<SupportToolbarContainerController> toolbarContainerProvider,
      Provider<TordenoContextProvider> tordenoContextProvider,
      Provider<AppEventBus> appEventBusProvider,
      Provider<GamesFeedFragment> fragmentProvider) {
    return new GamesPresenterFactory(
        module,
        subscribeBridgeProvider,
        toolbarContainerProvider,
        tordenoContextProvider,
        appEventBusProvider,
        fragmentProvider);
  }

  /**
   * Static entry point that can be used without a factory; it passes its five arguments straight
   * through in the same order and throws NullPointerException if the module returns null.
   */
  public static FeedToolbarController providePresenter(
      GamesFeedModule instance,
      SubscribeBridge subscribeBridge,
      SupportToolbarContainerController toolbarContainerController,
      TordenoContextProvider tordenoContextProvider,
      AppEventBus appEventBus,
      GamesFeedFragment fragment) {
    return Preconditions.checkNotNull(
        instance.createToolbarController(
            subscribeBridge,
            toolbarContainerController,
            tordenoContextProvider,
            appEventBus,
            fragment));
  }

  @Override
  public FeedToolbarController get() {
    // Every call builds a fresh controller; nothing is cached here.
    return providePresenter(
        module,
        subscribeBridgeProvider.get(),
        toolbarContainerProvider.get(),
        tordenoContextProvider.get(),
        appEventBusProvider.get(),
        fragmentProvider.get());
  }
}
