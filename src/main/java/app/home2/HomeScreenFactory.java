/*
 * Injection factory for HomeCardNavigator. create stores seven providers without reading them;
 * each get call reads every one, in constructor order, and passes the values to
 * provideHomeController, which constructs a new navigator each time, so any sharing must come from
 * scoping outside this class. provideHomeController can also be called directly when the activity,
 * fullscreen video manager, event bus, card container fragment factory, feed repository, context
 * provider and photo controller are already available.
 */
package app.home2;

import app.carddetail.photo.CardPhotoController;
import app.ui.VideoFullscreenManager;

import jalvero.tordeno.app.home.HomeActivity;
import jalvero.tordeno.base.AppEventBus;
import jalvero.tordeno.base.context.TordenoContextProvider;

import tordeno.di.CardContainerFragmentFactory;
import tordeno.di.FeedRepository;

import dagger.internal.Factory;
import dagger.internal.Provider;

public final class HomeScreenFactory implements Factory<HomeCardNavigator> {
  private final Provider<HomeActivity> activityProvider;

  /**
   * Field names differ from the types: viewProvider gives the VideoFullscreenManager, baseProvider
   * the AppEventBus, serviceProvider the CardContainerFragmentFactory and storageProvider the
   * CardPhotoController.
   */
  private final Provider<VideoFullscreenManager> viewProvider;

  private final Provider<AppEventBus> baseProvider;

  private final Provider<CardContainerFragmentFactory> serviceProvider;

  private final Provider<FeedRepository> repositoryProvider;

  /**
   * Supplies a TordenoContextProvider, so this factory holds a provider of a provider; get unwraps
   * only the outer one.
   */
  private final Provider<TordenoContextProvider> contextProvider;

  private final Provider<CardPhotoController> storageProvider;

  private HomeScreenFactory(Provider<HomeActivity> activityProvider,
      Provider<VideoFullscreenManager> viewProvider, Provider<AppEventBus> baseProvider,
      Provider<CardContainerFragmentFactory> serviceProvider,
      Provider<FeedRepository> repositoryProvider,
      Provider<TordenoContextProvider> contextProvider,
      Provider<CardPhotoController> storageProvider) {
    this.activityProvider = activityProvider;
    this.viewProvider = viewProvider;
    this.baseProvider = baseProvider;
    this.serviceProvider = serviceProvider;
    this.repositoryProvider = repositoryProvider;
    this.contextProvider = contextProvider;
    this.storageProvider = storageProvider;
  }

  @Override
  public HomeCardNavigator get() {
    // All seven providers are read on every call, so each one's own binding decides whether its
    // value is shared or new.
    return provideHomeController(activityProvider.get(), viewProvider.get(), baseProvider.get(), serviceProvider.get(), repositoryProvider.get(), contextProvider.get(), storageProvider.get());
  }

  public static HomeScreenFactory create(Provider<HomeActivity> activityProvider,
      Provider<VideoFullscreenManager> viewProvider, Provider<AppEventBus> baseProvider,
      Provider<CardContainerFragmentFactory> serviceProvider,
      Provider<FeedRepository> repositoryProvider,
      Provider<TordenoContextProvider> contextProvider,
      Provider<CardPhotoController> storageProvider) {
    // The seven providers must be passed in the constructor's order; the compiler catches swaps
    // here because every provider type differs.
    return new HomeScreenFactory(activityProvider, viewProvider, baseProvider, serviceProvider, repositoryProvider, contextProvider, storageProvider);
  }

  public static HomeCardNavigator provideHomeController(HomeActivity activity,
      VideoFullscreenManager videoFullscreenManager, AppEventBus appEventBus,
      CardContainerFragmentFactory cardContainerFragmentFactory, FeedRepository feedRepository,
      TordenoContextProvider contextProvider, CardPhotoController cardPhotoController) {
    // Arguments reach the HomeCardNavigator constructor unchanged and in this order.
    return new HomeCardNavigator(activity, videoFullscreenManager, appEventBus, cardContainerFragmentFactory, feedRepository, contextProvider, cardPhotoController);
  }
}
