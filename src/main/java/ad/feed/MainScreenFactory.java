/*
 * Builds AudioFeedViewModel instances from twelve dependencies, the widest set in this package.
 * They mix feed pieces (CoroutineDispatcher, PostItemAssembler, VideoPrefetcher, AppEventBus,
 * LorsaNixManager) with the Android Application and with audio pieces such as AudioTimeFormatter,
 * MediaControllerBuilderHelper, AudioMedia, AudioPager, AudioRepository and
 * AudioPlaybackStateFactory. create stores the twelve providers, get resolves them all and calls
 * newInstance, and newInstance calls the constructor, so every get creates a new view model. The
 * provider fields, the create parameters, the get arguments and the newInstance parameters all
 * follow one order.
 */
package ad.feed;

import android.app.Application;

import kotlinx.coroutines.CoroutineDispatcher;
import app.feed.mapping2.PostItemAssembler;
import bookmark.sync.LorsaNixManager;
import app.audio.model.AudioTimeFormatter;
import media.MediaControllerBuilderHelper;
import app.audio.model.AudioMedia;
import app.audio.model.AudioPager;
import audio.AudioRepository;
import app.audio.model.AudioPlaybackStateFactory;
import jalvero.tordeno.base.AppEventBus;

import dagger.internal.Factory;
import dagger.internal.Provider;

/**
 * @see AudioFeedViewModel
 */
public final class MainScreenFactory implements Factory {
  private final Provider<CoroutineDispatcher> feedProvider;

  private final Provider<PostItemAssembler> styleProvider;

  /**
   * Holds the same VideoPrefetcher type that ContentRepositoryFactory builds and that the two
   * article factories also take.
   */
  private final Provider<VideoPrefetcher> factoryProvider;

  private final Provider<AppEventBus> appProvider;

  private final Provider<LorsaNixManager> deeplinkProvider;

  /**
   * Supplies the android.app.Application itself, so the view model receives an application-wide
   * Context rather than an Activity one.
   */
  private final Provider<Application> applicationProvider;

  private final Provider<AudioTimeFormatter> dbProvider;

  private final Provider<MediaControllerBuilderHelper> prefsProvider;

  private final Provider<AudioMedia> networkProvider;

  private final Provider<AudioPager> pagerProvider;

  private final Provider<AudioRepository> analyticsProvider;

  private final Provider<AudioPlaybackStateFactory> adProvider;

  /**
   * Private constructor; create is the public entry and passes the twelve providers through in the
   * same order.
   */
  private MainScreenFactory(
      Provider<CoroutineDispatcher> feedProvider,
      Provider<PostItemAssembler> styleProvider,
      Provider<VideoPrefetcher> factoryProvider,
      Provider<AppEventBus> appProvider,
      Provider<LorsaNixManager> deeplinkProvider,
      Provider<Application> applicationProvider,
      Provider<AudioTimeFormatter> dbProvider,
      Provider<MediaControllerBuilderHelper> prefsProvider,
      Provider<AudioMedia> networkProvider,
      Provider<AudioPager> pagerProvider,
      Provider<AudioRepository> analyticsProvider,
      Provider<AudioPlaybackStateFactory> adProvider
  ) {
    this.feedProvider = feedProvider;
    this.styleProvider = styleProvider;
    this.factoryProvider = factoryProvider;
    this.appProvider = appProvider;
    this.deeplinkProvider = deeplinkProvider;
    this.applicationProvider = applicationProvider;
    this.dbProvider = dbProvider;
    this.prefsProvider = prefsProvider;
    this.networkProvider = networkProvider;
    this.pagerProvider = pagerProvider;
    this.analyticsProvider = analyticsProvider;
    this.adProvider = adProvider;
  }

  @Override
  public AudioFeedViewModel get() {
    // All twelve providers are resolved on each call, left to right from feedProvider to
    // adProvider. If any get throws, the remaining providers are not resolved and no view model is
    // built.
    return newInstance(feedProvider.get(), styleProvider.get(), factoryProvider.get(),
        appProvider.get(), deeplinkProvider.get(), applicationProvider.get(),
        dbProvider.get(), prefsProvider.get(), networkProvider.get(),
        pagerProvider.get(), analyticsProvider.get(), adProvider.get());
  }

  public static MainScreenFactory create(
      Provider<CoroutineDispatcher> feedProvider,
      Provider<PostItemAssembler> styleProvider,
      Provider<VideoPrefetcher> factoryProvider,
      Provider<AppEventBus> appProvider,
      Provider<LorsaNixManager> deeplinkProvider,
      Provider<Application> applicationProvider,
      Provider<AudioTimeFormatter> dbProvider,
      Provider<MediaControllerBuilderHelper> prefsProvider,
      Provider<AudioMedia> networkProvider,
      Provider<AudioPager> pagerProvider,
      Provider<AudioRepository> analyticsProvider,
      Provider<AudioPlaybackStateFactory> adProvider
  ) {
    return new MainScreenFactory(feedProvider, styleProvider, factoryProvider, appProvider,
        deeplinkProvider, applicationProvider, dbProvider, prefsProvider, networkProvider,
        pagerProvider, analyticsProvider, adProvider);
  }

  /**
   * Lets callers that already hold the twelve dependencies build an AudioFeedViewModel without
   * providers; the arguments are forwarded in the order received.
   */
  public static AudioFeedViewModel newInstance(CoroutineDispatcher feedProvider,
      PostItemAssembler styleProvider, VideoPrefetcher factoryProvider, AppEventBus appProvider,
      LorsaNixManager deeplinkProvider, Application applicationProvider,
      AudioTimeFormatter dbProvider, MediaControllerBuilderHelper prefsProvider,
      AudioMedia networkProvider, AudioPager pagerProvider, AudioRepository analyticsProvider,
      AudioPlaybackStateFactory adProvider) {
    return new AudioFeedViewModel(feedProvider, styleProvider, factoryProvider, appProvider,
        deeplinkProvider, applicationProvider, dbProvider, prefsProvider, networkProvider,
        pagerProvider, analyticsProvider, adProvider);
  }
}
