/*
 * Builds the app's dependency graph and the member injectors for several activities, widgets,
 * services and fragments. MainComponentBuilder turns an AppModule and a fresh set of other modules
 * into a MainComponentImpl. Each nested injector class keeps a reference to that main component,
 * and the fragment injectors also keep one to an ActivityComponentImpl. Calling injectMembers
 * casts the target and writes each dependency through the generated MembersInjector helpers. The
 * news feed injector differs from the rest: its constructor wires about fifty providers in a fixed
 * order, and it uses a DelegateFactory to break a cycle between the feed holder and the adapter.
 */
package app.di2;

import account.AccountModule;
import adapter.FeedAdapter_Factory;
import app.brivelin.BriveLinModule;
import brivelin.BriveLinTwoPanelSubcomponent;
import brivelin.BriveLinViewModelModule;
import adminlog.AdminLogViewerFragment_MembersInjector;
import app.admin.log.LogViewModel;
import app.di3.AdsModule;
import analytics.AnalyticsModule;
import audio.AudioFormatter_Factory;
import audio.FeedAudioPlayer;
import audio.FeedAudioPlayer_Factory;
import audioplayer.AudioPlayerModule;
import card.FeedCard;
import card.FeedCard_Factory;
import carousel.FeedCarousel;
import carousel.FeedCarousel_Factory;
import clock.Clock_Factory;
import concurrency.IoDispatcher_Factory;
import config.ConfigModule;
import dagger.internal.DelegateFactory;
import dagger.internal.DoubleCheck;
import dagger.internal.InstanceFactory;
import dagger.internal.Preconditions;
import dagger.internal.Provider;
import datamodel.DataModel;
import datamodel.HeaderStyle_Factory;
import date.DateFormatter_Factory;
import debug.AppStateDebugManager;
import deeplink.DeepLinkActivity_MembersInjector;
import detail.FeedDetail;
import detail.FeedDetail_Factory;
import divider.FeedDivider;
import divider.FeedDivider_Factory;
import feed.FeedAds;
import feed.FeedAds_Factory;
import feed.FeedArticle;
import feed.FeedArticle_Factory;
import feed.FeedAudioSet;
import feed.FeedAudioSet_Factory;
import feed.FeedBanner;
import feed.FeedBanner_Factory;
import feed.FeedDataSource;
import feed.FeedDataSource_Factory;
import feed.FeedEmpty;
import feed.FeedEmpty_Factory;
import feed.FeedFetcher_Factory;
import feed.FeedNews;
import feed.FeedNews_Factory;
import feed.FeedNotice;
import feed.FeedNotice_Factory;
import feed.FeedPager;
import feed.FeedPager_Factory;
import feed.FeedScreen;
import feed.FeedScreen_Factory;
import feed.FeedSource;
import feed.FeedSource_Factory;
import feed.FeedSpacer;
import feed.FeedSpacer_Factory;
import feedconfig.FeedConfigModule;
import feeddata.FeedAudio_Factory;
import feeddata.FeedPagingSource_Factory;
import feeddata.FeedPaging_Factory;
import feeddata.FeedPrefs_Factory;
import feeddata.PagingConfig_Factory;
import feedlist.FeedList;
import feedlist.FeedList_Factory;
import feedlist.NewsFeedFragment_MembersInjector;
import games.FeedGames_Factory;
import header.FeedHeader_Factory;
import holder.FeedHolderAd;
import holder.FeedHolderAd_Factory;
import host.FeedActionHandler;
import host.FeedHost;
import images.ImageModule;
import injection.AdminLogViewerFragmentSubcomponent;
import injection.AndroidModule;
import app.di3.AppModule;
import injection.AppWidgetConfigActivitySubcomponent;
import injection.AppWidgetServiceDarkSubcomponent;
import injection.AppWidgetServiceSubcomponent;
import injection.AppWidgetSubcomponent;
import injection.MainDispatcher_Factory;
import injection.NewsFeedFragmentSubcomponent;
import injection.ServiceModule;
import injection.VerticalVideoFragmentSubcomponent;
import loader.FeedLoader;
import logging.Logger;
import media.MediaModule;
import navigation.Navigator;
import network.NetworkModule;
import app.feed.di2.NewsFeedFragmentModule;
import newsfeed.NewsFeedFragmentModule_ProvideCacheRepositoryFactory;
import newsfeed.NewsFeedFragmentModule_ProvideFeedCacheFactory;
import newsfeed.NewsFeedFragmentModule_ProvideFeedConfigFactory;
import newsfeed.NewsFeedFragmentModule_ProvideFeedFactoryFactory;
import newsfeed.NewsFeedFragmentModule_ProvideFeedHolderFactory;
import newsfeed.NewsFeedFragmentModule_ProvideFeedLoaderFactory;
import newsfeed.NewsFeedFragmentModule_ProvideFeedPresenterFactory;
import newsfeed.NewsFeedFragmentModule_ProvideSecondaryPresenterFactory;
import app.feed.di2.NewsFeedModule;
import newsfeedui.BaseFeedFragment_MembersInjector;
import newsfeedui.FeedHolder;
import newsfeedui.FeedRefresh;
import newsfeedui.FeedRefresh_Factory;
import notifications.NotificationModule;
import jalvero.tordeno.app.admin.log.AdminLogViewerFragment;
import jalvero.tordeno.app.home.deeplink.DeepLinkActivity;
import jalvero.tordeno.app.widget.AppWidget;
import jalvero.tordeno.app.widget.AppWidgetConfigActivity;
import jalvero.tordeno.app.widget.AppWidgetService;
import jalvero.tordeno.app.widget.AppWidgetServiceDark;
import jalvero.tordeno.base.BaseApp;
import jalvero.tordeno.base.context.TordenoContextProvider;
import jalvero.tordeno.base.service.ConfigService;
import jalvero.tordeno.feed.list.articles.web.FeedLinks_Factory;
import jalvero.tordeno.feed.news.NewsFeedFragment;
import jalvero.starship.core.brivelin.ui.twopanel.BriveLinTwoPanelActivity;
import jalvero.starship.core.brivelin.ui.twopanel.BriveLinTwoPanelInjectorHelper;
import jalvero.starship.core.brivelin.ui.twopanel.BriveLinTwoPanelViewModel;
import jalvero.starship.core.brivelin.ui.twopanel.BriveLinTwoPanelViewModel_Factory;
import app.player.ExoPlayerFactory;
import app.feed.post.FeedPostViewModel;
import post.FeedPostViewModel_Factory;
import pushad.FeedPushAd;
import pushad.FeedPushAd_Factory;
import app.di.factories.FeedRxBinder_Factory;
import scroll.FeedScroll;
import scroll.FeedScroll_Factory;
import scroll.ScrollStateStore;
import search.SearchModule;
import section.FeedCache;
import section.FeedSectionHelper_Factory;
import smallcarousel.FeedCarouselSmall;
import smallcarousel.FeedCarouselSmall_Factory;
import storage.StorageModule;
import store.FeedStore;
import store.FeedStore_Factory;
import stream.FeedStream;
import stream.FeedStream_Factory;
import subscription.SubscriptionModule;
import app.injection2.AndroidInjectorSetter;
import text.TextFormatter_Factory;
import title.FeedTitle_Factory;
import toolbar.FeedConfig;
import toolbar.FeedToolbar;
import toolbar.FeedToolbar_Factory;
import tracking.FeedTracking_Factory;
import verticalvideo.ui.VerticalVideoFragment;
import video.VerticalVideoFragment_MembersInjector;
import view.FeedView_Factory;
import viewmodel.ViewModelFactoryModule;
import viewmodel.ViewModelFactory_Factory;
import viewmodel.ViewModelModule;
import viewmodelfactory.SecondaryViewModelFactory_Factory;
import widget.AppWidgetConfigActivity_MembersInjector;
import appwidget.AppWidgetDataProvider;
import widget.AppWidgetServiceDark_MembersInjector;
import widget.AppWidgetService_MembersInjector;
import widget.AppWidget_MembersInjector;

// Generated dependency graph: the component builder and the injectors for the BriveLin two-panel
// screen, the widgets, the deep link, the admin log viewer, the news feed fragment and the
// vertical video fragment.
public abstract class AppComponent {

  /**
   * Builder for the main component; appModule is the only module the caller supplies, and build
   * creates every other module itself.
   */
  private static final class MainComponentBuilder implements MainComponent.Builder {
    private AppModule appModule;

    @Override
    public MainComponentBuilder appModule(AppModule appModule) {
      // Preconditions.checkNotNull throws a NullPointerException here, so a null module fails when
      // it is set rather than later inside the graph.
      this.appModule = Preconditions.checkNotNull(appModule);
      return this;
    }

    @Override
    public MainComponent build() {
      // Throws an IllegalStateException if appModule was never called, so build cannot produce a
      // component without the caller's AppModule.
      Preconditions.checkBuilderRequirement(appModule, AppModule.class);
      // Every module except AppModule is created with its no-argument constructor on each build,
      // so two components built from the same builder share only the AppModule instance.
      return new MainComponentImpl(appModule, new ServiceModule(), new NewsFeedModule(), new NetworkModule(),
          new StorageModule(), new ViewModelModule(), new ViewModelFactoryModule(), new AnalyticsModule(),
          new AccountModule(), new FeedConfigModule(), new ConfigModule(), new AndroidModule(), new MediaModule(),
          new AudioPlayerModule(), new NotificationModule(), new AdsModule(), new BriveLinModule(),
          new BriveLinViewModelModule(), new SearchModule(), new ImageModule(), new SubscriptionModule());
    }
  }

  /**
   * Injector for the BriveLin two-panel activity; it keeps only the main component.
   */
  private static final class BriveLinTwoPanelInjector implements BriveLinTwoPanelSubcomponent {
    private final BriveLinTwoPanelInjector briveLinTwoPanelInjector = this;
    private final MainComponentImpl mainComponentImpl;

    BriveLinTwoPanelInjector(MainComponentImpl mainComponentImpl, BriveLinTwoPanelActivity arg0) {
      this.mainComponentImpl = mainComponentImpl;
    }

    /**
     * Sets the Android injector before the presenter, giving the activity both its injector and
     * its view model once this returns.
     */
    private BriveLinTwoPanelActivity injectBriveLinTwoPanelActivity(BriveLinTwoPanelActivity instance) {
      AndroidInjectorSetter.injectAndroidInjector(instance, mainComponentImpl.dispatchingAndroidInjector());
      BriveLinTwoPanelInjectorHelper.injectPresenter(instance, createPresenter());
      return instance;
    }

    /**
     * Builds a new view model on each call from the main component's BriveLin bridge and web view
     * controller, so each injected activity gets its own presenter.
     */
    BriveLinTwoPanelViewModel createPresenter() {
      return new BriveLinTwoPanelViewModel(mainComponentImpl.getBriveLinBridge(), mainComponentImpl.getBriveLinWebViewController());
    }

    public void inject(BriveLinTwoPanelActivity activity) {
      injectBriveLinTwoPanelActivity(activity);
    }

    /**
     * The cast throws a ClassCastException if anything other than a BriveLinTwoPanelActivity is
     * passed; the same pattern holds for every injectMembers below.
     */
    @Override
    public void injectMembers(Object arg0) {
      this.inject((BriveLinTwoPanelActivity)arg0);
    }
  }

  /**
   * Gives the widget configuration activity a ConfigService taken from the main component's
   * configServiceProvider on each injection.
   */
  private static final class AppWidgetConfigInjector implements AppWidgetConfigActivitySubcomponent {
    private final AppWidgetConfigInjector appWidgetConfigInjector = this;
    private final MainComponentImpl mainComponentImpl;

    AppWidgetConfigInjector(MainComponentImpl mainComponentImpl, AppWidgetConfigActivity arg0) {
      this.mainComponentImpl = mainComponentImpl;
    }

    private AppWidgetConfigActivity injectAppWidgetConfigActivity(AppWidgetConfigActivity instance) {
      AppWidgetConfigActivity_MembersInjector.injectConfigService(instance, (ConfigService) mainComponentImpl.configServiceProvider.get());
      return instance;
    }

    public void inject(AppWidgetConfigActivity activity) {
      injectAppWidgetConfigActivity(activity);
    }

    @Override
    public void injectMembers(Object arg0) {
      this.inject((AppWidgetConfigActivity)arg0);
    }
  }

  /**
   * Injects the widget with ConfigService through the same provider the config activity uses, so
   * both see whatever instance that provider returns.
   */
  private static final class AppWidgetInjector implements AppWidgetSubcomponent {
    private final AppWidgetInjector appWidgetInjector = this;
    private final MainComponentImpl mainComponentImpl;

    AppWidgetInjector(MainComponentImpl mainComponentImpl, AppWidget arg0) {
      this.mainComponentImpl = mainComponentImpl;
    }

    private AppWidget injectAppWidget2(AppWidget instance) {
      AppWidget_MembersInjector.injectConfigService(instance, (ConfigService) mainComponentImpl.configServiceProvider.get());
      return instance;
    }

    public void injectWidget(AppWidget widget) {
      injectAppWidget2(widget);
    }

    @Override
    public void injectMembers(Object arg0) {
      this.injectWidget((AppWidget)arg0);
    }
  }

  /**
   * Hands the dark widget service an AppWidgetDataProvider from the main component, read from the
   * same provider as the light widget service below.
   */
  private static final class AppWidgetServiceDarkMembersInjector implements AppWidgetServiceDarkSubcomponent {
    private final AppWidgetServiceDarkMembersInjector appWidgetServiceDarkMembersInjector = this;
    private final MainComponentImpl mainComponentImpl;

    AppWidgetServiceDarkMembersInjector(MainComponentImpl mainComponentImpl, AppWidgetServiceDark arg0) {
      this.mainComponentImpl = mainComponentImpl;
    }

    private AppWidgetServiceDark injectAppWidgetServiceDark(AppWidgetServiceDark instance) {
      AppWidgetServiceDark_MembersInjector.injectDataProvider(instance, (AppWidgetDataProvider) mainComponentImpl.appWidgetDataProvider.get());
      return instance;
    }

    public void inject(AppWidgetServiceDark appWidgetServiceDark) {
      injectAppWidgetServiceDark(appWidgetServiceDark);
    }

    @Override
    public void injectMembers(Object arg0) {
      this.inject((AppWidgetServiceDark)arg0);
    }
  }

  /**
   * Same wiring as the dark service: one AppWidgetDataProvider from appWidgetDataProvider, fetched
   * at injection time.
   */
  private static final class AppWidgetServiceInjector implements AppWidgetServiceSubcomponent {
    private final AppWidgetServiceInjector appWidgetServiceInjector = this;
    private final MainComponentImpl mainComponentImpl;

    AppWidgetServiceInjector(MainComponentImpl mainComponentImpl, AppWidgetService arg0) {
      this.mainComponentImpl = mainComponentImpl;
    }

    private AppWidgetService injectAppWidgetService(AppWidgetService instance) {
      AppWidgetService_MembersInjector.injectDataProvider(instance, (AppWidgetDataProvider) mainComponentImpl.appWidgetDataProvider.get());
      return instance;
    }

    public void inject(AppWidgetService appWidgetService) {
      injectAppWidgetService(appWidgetService);
    }

    @Override
    public void injectMembers(Object arg0) {
      this.inject((AppWidgetService)arg0);
    }
  }

  /**
   * Gives the deep link activity only the dispatching Android injector, the same source the
   * two-panel activity receives.
   */
  private static final class DeepLinkInjector implements DeepLinkComponent {
    private final DeepLinkInjector deepLinkInjector = this;
    private final MainComponentImpl mainComponentImpl;

    DeepLinkInjector(MainComponentImpl mainComponentImpl, DeepLinkActivity arg0) {
      this.mainComponentImpl = mainComponentImpl;
    }

    private DeepLinkActivity injectDeepLinkActivity(DeepLinkActivity instance) {
      DeepLinkActivity_MembersInjector.injectAndroidInjector(instance, mainComponentImpl.dispatchingAndroidInjector());
      return instance;
    }

    public void injectDeepLink(DeepLinkActivity instance) {
      injectDeepLinkActivity(instance);
    }

    @Override
    public void injectMembers(Object arg0) {
      this.injectDeepLink((DeepLinkActivity)arg0);
    }
  }

  private static final class AdminLogViewerFragmentInjector implements AdminLogViewerFragmentSubcomponent {
    private final AdminLogViewerFragmentInjector adminLogViewerFragmentInjector = this;
    private final MainComponentImpl mainComponentImpl;

    AdminLogViewerFragmentInjector(MainComponentImpl mainComponentImpl, AdminLogViewerFragment arg0) {
      this.mainComponentImpl = mainComponentImpl;
    }

    private AdminLogViewerFragment injectAdminLogViewerFragment(AdminLogViewerFragment instance) {
      // A new LogViewModel is created for each injection and takes nothing from the main
      // component, so no state is shared between two injected log viewer fragments.
      AdminLogViewerFragment_MembersInjector.injectViewModel(instance, new LogViewModel());
      return instance;
    }

    public void inject(AdminLogViewerFragment arg0) {
      injectAdminLogViewerFragment(arg0);
    }

    @Override
    public void injectMembers(Object arg0) {
      this.inject((AdminLogViewerFragment)arg0);
    }
  }

  /**
   * Builds the provider graph for one NewsFeedFragment in the constructor and injects it later.
   * Providers wrapped in DoubleCheck are therefore shared by everything this injector creates. A
   * second injector gets its own set.
   */
  private static final class NewsFeedFragmentInjector implements NewsFeedFragmentSubcomponent {
    /**
     * Raw provider fields are all assigned by the three init methods called from the constructor;
     * DoubleCheck-wrapped ones hand out one instance per injector, the others build a new object
     * on every get.
     */
    Provider feedAudioPlayer;
    Provider feedPostViewModel;
    Provider feedCarousel;
    Provider feedCarouselSmall;
    Provider feedBanner;
    Provider feedDetail;
    Provider feedHolder;
    Provider feedHeader;
    Provider feedTitle;
    Provider feedSectionHelper;
    Provider feedStore;
    Provider feedCache;
    Provider feedLoader;
    Provider feedList;
    Provider feedMap;
    Provider feedSelector;
    Provider feedPresenter2;
    Provider feedView;
    Provider feedPushAd;
    Provider feedTwoPanel;
    Provider feedSecondary;
    Provider feedSecondaryMap;
    Provider feedFactory;
    Provider feedAdapter;
    Provider feedRefresh;
    Provider feedConfig;
    Provider feedHolderAd;
    Provider feedToolbar;
    Provider feedScroll;
    Provider fragmentInstance;
    Provider cacheRepository;
    Provider feedPresenter;
    Provider feedPrefs;
    Provider feedFetcher;
    Provider feedPager;
    Provider feedArticle;
    Provider feedRxBinder;
    Provider feedDataSource;
    Provider feedCard;
    Provider feedNotice;
    Provider feedStream;
    Provider feedPaging2;
    Provider feedPaging;
    Provider feedLinks;
    Provider feedScreen;
    Provider feedSource;
    Provider feedAds;
    Provider feedAudio;
    Provider feedTracking;
    Provider feedGames;
    Provider feedNews;
    Provider feedAudioSet;
    private final NewsFeedFragmentInjector newsFeedFragmentInjector = this;
    private final MainComponentImpl mainComponentImpl;
    /**
     * Source of activity-level providers such as activity context, host, feed navigator, audio
     * session and action handler, which the fragment graph mixes with main component providers.
     */
    private final ActivityComponentImpl activityComponentImpl;

    NewsFeedFragmentInjector(MainComponentImpl mainComponentImpl, ActivityComponentImpl activityComponentImpl,
        NewsFeedFragmentModule newsFeedFragmentModule, NewsFeedFragment fragment) {
      this.mainComponentImpl = mainComponentImpl;
      this.activityComponentImpl = activityComponentImpl;
      // The order is required: initViews reads providers set in initNetworking, such as
      // cacheRepository, feedPresenter, feedRxBinder and the pager, and initStorage reads feedMap,
      // which initViews sets.
      initNetworking(newsFeedFragmentModule, fragment);
      initViews(newsFeedFragmentModule, fragment);
      initStorage(newsFeedFragmentModule, fragment);
    }

    private void initNetworking(final NewsFeedFragmentModule newsFeedFragmentModuleParam,
        final NewsFeedFragment fragment) {
      // fragmentInstance is assigned inline here from the fragment passed to the constructor and
      // reused later by the feed holder factory, so it must be set before initViews runs.
      this.cacheRepository = DoubleCheck.provider(NewsFeedFragmentModule_ProvideCacheRepositoryFactory.create(
          newsFeedFragmentModuleParam, this.fragmentInstance = InstanceFactory.create(fragment)));
      // Scoped so that the adapter receives one presenter per injector; it shares the scoped
      // cacheRepository with the secondary presenter and the toolbar.
      this.feedPresenter = DoubleCheck.provider(NewsFeedFragmentModule_ProvideFeedPresenterFactory.create(
          newsFeedFragmentModuleParam, IoDispatcher_Factory.create(), mainComponentImpl.sharedPreferencesProvider,
          mainComponentImpl.contextProvider, mainComponentImpl.schedulersProvider, cacheRepository));
      // Unscoped, so the pager, article, and audio set factories each get their own FeedPrefs
      // instance when they create objects.
      this.feedPrefs = FeedPrefs_Factory.create(mainComponentImpl.appPreferencesProvider,
          mainComponentImpl.productionEnvironmentProvider, mainComponentImpl.otkPreferencesProvider, Clock_Factory.create());
      this.feedFetcher = FeedFetcher_Factory.create(mainComponentImpl.exoPlayerFactoryProvider,
          mainComponentImpl.apiClientProvider, mainComponentImpl.configServiceProvider);
      // Pager and article take the identical dependency list: main dispatcher, prefs, app, OAuth
      // manager, app preferences, context and fetcher.
      this.feedPager = FeedPager_Factory.create(MainDispatcher_Factory.create(), feedPrefs, mainComponentImpl.baseAppProvider,
          mainComponentImpl.oAuthManagerProvider, mainComponentImpl.appPreferencesProvider, mainComponentImpl.contextProvider,
          feedFetcher);
      this.feedArticle = FeedArticle_Factory.create(MainDispatcher_Factory.create(), feedPrefs, mainComponentImpl.baseAppProvider,
          mainComponentImpl.oAuthManagerProvider, mainComponentImpl.appPreferencesProvider, mainComponentImpl.contextProvider,
          feedFetcher);
      // Scoped binder shared by feedDataSource and the adapter, so both observe the same instance
      // within one fragment graph.
      this.feedRxBinder = DoubleCheck.provider(FeedRxBinder_Factory.create(activityComponentImpl.articleRepositoryProvider,
          mainComponentImpl.sharedPreferencesProvider, mainComponentImpl.configServiceProvider,
          mainComponentImpl.networkStateProvider, activityComponentImpl.activityContextProvider));
      this.feedDataSource = FeedDataSource_Factory.create(mainComponentImpl.sharedPreferencesProvider,
          mainComponentImpl.baseAppProvider, feedRxBinder, mainComponentImpl.featureFlagsProvider);
      this.feedCard = FeedCard_Factory.create(mainComponentImpl.trackerProvider, activityComponentImpl.feedNavigatorProvider,
          activityComponentImpl.hostProvider);
      this.feedNotice = FeedNotice_Factory.create(activityComponentImpl.activityContextProvider,
          activityComponentImpl.noticeRepositoryProvider, DateFormatter_Factory.create());
      this.feedStream = FeedStream_Factory.create(activityComponentImpl.feedNavigatorProvider, mainComponentImpl.baseAppProvider);
      // feedPaging2 is assigned inline: a paging source built from the paging config, which
      // FeedPaging then wraps; feedScreen below consumes the outer provider.
      this.feedPaging = FeedPaging_Factory.create(this.feedPaging2 = FeedPagingSource_Factory.create(PagingConfig_Factory.create()));
      this.feedLinks = FeedLinks_Factory.create(activityComponentImpl.activityContextProvider,
          activityComponentImpl.webViewPoolProvider);
      this.feedScreen = FeedScreen_Factory.create(MainDispatcher_Factory.create(), activityComponentImpl.activityContextProvider,
          feedPaging, mainComponentImpl.contextProvider, mainComponentImpl.baseAppProvider, TextFormatter_Factory.create(),
          feedLinks);
      this.feedSource = FeedSource_Factory.create(mainComponentImpl.baseAppProvider, mainComponentImpl.contextProvider);
      this.feedAds = FeedAds_Factory.create(mainComponentImpl.baseAppProvider);
      this.feedAudio = FeedAudio_Factory.create(mainComponentImpl.productionEnvironmentProvider);
      this.feedTracking = FeedTracking_Factory.create(mainComponentImpl.baseAppProvider);
      this.feedGames = FeedGames_Factory.create(activityComponentImpl.gamesServiceProvider);
      // The cast requires feedGames to hold the value returned by FeedGames_Factory.create just
      // above, because the field is a raw Provider.
      this.feedNews = FeedNews_Factory.create(feedAudio, feedTracking, (FeedGames_Factory) feedGames,
          mainComponentImpl.contextProvider, mainComponentImpl.imageLoaderProvider, mainComponentImpl.baseAppProvider);
      // Shares tracker, formatter, player, session, queue, media session and playback state
      // providers with feedAudioPlayer below, adding the dispatcher, prefs, fetcher, app and OAuth
      // manager.
      this.feedAudioSet = FeedAudioSet_Factory.create(MainDispatcher_Factory.create(), feedPrefs, feedFetcher,
          mainComponentImpl.baseAppProvider, mainComponentImpl.oAuthManagerProvider, mainComponentImpl.trackerProvider,
          AudioFormatter_Factory.create(), mainComponentImpl.audioPlayerProvider, activityComponentImpl.audioSessionProvider,
          mainComponentImpl.audioQueueProvider, mainComponentImpl.mediaSessionProvider, mainComponentImpl.playbackStateProvider);
      this.feedAudioPlayer = FeedAudioPlayer_Factory.create(mainComponentImpl.trackerProvider, AudioFormatter_Factory.create(),
          mainComponentImpl.audioPlayerProvider, activityComponentImpl.audioSessionProvider, mainComponentImpl.audioQueueProvider,
          mainComponentImpl.mediaSessionProvider, mainComponentImpl.playbackStateProvider);
      // The cast relies on feedAudioPlayer being assigned from FeedAudioPlayer_Factory.create on
      // the previous statement, so these two must stay in this order.
      this.feedPostViewModel = FeedPostViewModel_Factory.create(mainComponentImpl.postRepositoryProvider,
          mainComponentImpl.postServiceProvider, mainComponentImpl.reactionRepositoryProvider,
          mainComponentImpl.commentRepositoryProvider, feedFetcher, mainComponentImpl.userRepositoryProvider,
          (FeedAudioPlayer_Factory) feedAudioPlayer);
    }

    private void initViews(final NewsFeedFragmentModule newsFeedFragmentModuleParam,
        final NewsFeedFragment fragment) {
      // Builds the view-side providers; feedHolder starts as an empty delegate and the two view
      // model maps are assembled here from providers created earlier.
      this.feedCarousel = FeedCarousel_Factory.create(mainComponentImpl.carouselRepositoryProvider,
          mainComponentImpl.carouselServiceProvider, mainComponentImpl.userRepositoryProvider, mainComponentImpl.baseAppProvider);
      this.feedCarouselSmall = FeedCarouselSmall_Factory.create(mainComponentImpl.userRepositoryProvider);
      this.feedBanner = FeedBanner_Factory.create(mainComponentImpl.bannerRepositoryProvider,
          mainComponentImpl.configServiceProvider, activityComponentImpl.activityContextProvider);
      this.feedDetail = FeedDetail_Factory.create(mainComponentImpl.baseAppProvider, mainComponentImpl.reactionRepositoryProvider,
          mainComponentImpl.commentRepositoryProvider, mainComponentImpl.userRepositoryProvider);
      // Delegate set below, once the adapter that depends on it exists
      this.feedHolder = new DelegateFactory();
      this.feedHeader = FeedHeader_Factory.create(mainComponentImpl.headerRepositoryProvider, HeaderStyle_Factory.create());
      this.feedTitle = FeedTitle_Factory.create(mainComponentImpl.sectionRepositoryProvider, mainComponentImpl.schedulersProvider);
      this.feedSectionHelper = DoubleCheck.provider(FeedSectionHelper_Factory.create(mainComponentImpl.sectionServiceProvider));
      // feedStore is assigned inline and built first, from header, title, section helper and
      // repositories, then handed to the module's cache factory. Both are scoped, so the fragment
      // and the cache see the same store.
      this.feedCache = DoubleCheck.provider(NewsFeedFragmentModule_ProvideFeedCacheFactory.create(newsFeedFragmentModuleParam,
          this.feedStore = DoubleCheck.provider(FeedStore_Factory.create(activityComponentImpl.activityProvider, feedHeader,
              feedTitle, mainComponentImpl.feedRepositoryProvider, feedSectionHelper, mainComponentImpl.feedCacheProvider))));
      this.feedLoader = DoubleCheck.provider(NewsFeedFragmentModule_ProvideFeedLoaderFactory.create(newsFeedFragmentModuleParam,
          mainComponentImpl.navigatorProvider));
      // feedList receives feedHolder while it is still an unset delegate; that works only because
      // nothing calls get on it until the delegate is filled in below.
      this.feedList = FeedList_Factory.create(mainComponentImpl.baseAppProvider, feedHolder, feedCache,
          mainComponentImpl.navigatorProvider, mainComponentImpl.contextProvider, mainComponentImpl.scrollStateStoreProvider,
          mainComponentImpl.loggerProvider, feedLoader);
      // feedMap is assigned inline from buildActivityInjectors, which must run after feedList and
      // every other provider it puts into the map has been set.
      this.feedSelector = DoubleCheck.provider(ViewModelFactory_Factory.create(this.feedMap =
          buildActivityInjectors(newsFeedFragmentModuleParam, fragment)));
      // A second presenter from the module, built on the same scoped cacheRepository as
      // feedPresenter.
      this.feedPresenter2 = DoubleCheck.provider(NewsFeedFragmentModule_ProvideSecondaryPresenterFactory.create(
          newsFeedFragmentModuleParam, cacheRepository));
      this.feedView = DoubleCheck.provider(FeedView_Factory.create(mainComponentImpl.baseAppProvider));
      this.feedPushAd = FeedPushAd_Factory.create(mainComponentImpl.briveLinConfigProvider, mainComponentImpl.briveLinBridgeProvider,
          mainComponentImpl.briveLinWebViewControllerProvider, mainComponentImpl.briveLinTrackerProvider);
      this.feedTwoPanel = BriveLinTwoPanelViewModel_Factory.create(mainComponentImpl.briveLinBridgeProvider,
          mainComponentImpl.briveLinWebViewControllerProvider);
      // feedSecondary is assigned inline with the six-entry map; feedPushAd and feedTwoPanel must
      // be set first because the map reads them.
      this.feedSecondaryMap = DoubleCheck.provider(SecondaryViewModelFactory_Factory.create(this.feedSecondary =
          buildFragmentInjectors(newsFeedFragmentModuleParam, fragment)));
      this.feedFactory = DoubleCheck.provider(NewsFeedFragmentModule_ProvideFeedFactoryFactory.create(newsFeedFragmentModuleParam));
      // The adapter depends on feedSelector, and through feedMap and feedList it reaches back to
      // feedHolder, which is why feedHolder has to be a delegate.
      this.feedAdapter = DoubleCheck.provider(FeedAdapter_Factory.create(feedPresenter, feedSelector,
          mainComponentImpl.baseAppProvider, mainComponentImpl.adapterConfigProvider, mainComponentImpl.contextProvider,
          feedLoader, feedPresenter2, feedView, mainComponentImpl.bannerRepositoryProvider,
          mainComponentImpl.sharedPreferencesProvider, feedSecondaryMap, feedFactory, feedRxBinder,
          mainComponentImpl.featureFlagsProvider));
      this.feedRefresh = DoubleCheck.provider(FeedRefresh_Factory.create());
      // Closes the cycle feedHolder to adapter to selector to map to list to feedHolder; a get on
      // feedHolder before this call would fail in DelegateFactory.
      DelegateFactory.setDelegate(feedHolder, DoubleCheck.provider(NewsFeedFragmentModule_ProvideFeedHolderFactory.create(
          newsFeedFragmentModuleParam, fragmentInstance, feedAdapter, mainComponentImpl.baseAppProvider, feedRefresh,
          mainComponentImpl.contextProvider, mainComponentImpl.navigatorProvider, mainComponentImpl.schedulersProvider,
          mainComponentImpl.uiHandlerProvider)));
      // Scoped toolbar configuration from activity, feed navigator and host; injected into the
      // fragment as FeedConfig.
      this.feedConfig = DoubleCheck.provider(NewsFeedFragmentModule_ProvideFeedConfigFactory.create(newsFeedFragmentModuleParam,
          activityComponentImpl.activityProvider, activityComponentImpl.feedNavigatorProvider, activityComponentImpl.hostProvider));
    }

    /**
     * Must run after initViews because feedHolderAd reads feedMap, which initViews assigns.
     */
    private void initStorage(final NewsFeedFragmentModule newsFeedFragmentModuleParam,
        final NewsFeedFragment fragment) {
      // Builds a second holder on the same twenty-entry map that backs feedSelector, so both
      // resolve item types through the same providers.
      this.feedHolderAd = DoubleCheck.provider(FeedHolderAd_Factory.create(feedMap));
      // Scoped per injector; this toolbar is independent of the one the vertical video fragment
      // gets from the activity component.
      this.feedToolbar = DoubleCheck.provider(FeedToolbar_Factory.create(IoDispatcher_Factory.create(),
          activityComponentImpl.hostProvider, mainComponentImpl.contextProvider, mainComponentImpl.baseAppProvider,
          mainComponentImpl.audioControllerProvider, cacheRepository, mainComponentImpl.schedulersProvider,
          mainComponentImpl.subscriptionManagerProvider));
      this.feedScroll = DoubleCheck.provider(FeedScroll_Factory.create(mainComponentImpl.scrollStateStoreProvider));
    }

    private NewsFeedFragment injectNewsFeedFragment(NewsFeedFragment instance) {
      // createFeedDependencies builds a fresh FeedList on each injection instead of going through
      // the feedList provider; it calls feedHolder.get, which works because the constructor has
      // already set the delegate.
      BaseFeedFragment_MembersInjector.injectFeedList(instance, createFeedDependencies());
      BaseFeedFragment_MembersInjector.injectFeedConfig(instance, (FeedConfig) feedConfig.get());
      BaseFeedFragment_MembersInjector.injectFeedHolder(instance, (FeedHolder) feedHolder.get());
      BaseFeedFragment_MembersInjector.injectFeedHolderAd(instance, (FeedHolderAd) feedHolderAd.get());
      BaseFeedFragment_MembersInjector.injectFeedRefresh(instance, (FeedRefresh) feedRefresh.get());
      BaseFeedFragment_MembersInjector.injectBaseApp(instance, (BaseApp) mainComponentImpl.baseAppProvider.get());
      BaseFeedFragment_MembersInjector.injectFeedHost(instance, (FeedHost) activityComponentImpl.hostProvider.get());
      BaseFeedFragment_MembersInjector.injectFeedActionHandler(instance, (FeedActionHandler) activityComponentImpl.actionHandlerProvider.get());
      NewsFeedFragment_MembersInjector.injectFeedStore(instance, (FeedStore) feedStore.get());
      NewsFeedFragment_MembersInjector.injectConfigService(instance, (ConfigService) mainComponentImpl.configServiceProvider.get());
      NewsFeedFragment_MembersInjector.injectFeedToolbar(instance, (FeedToolbar) feedToolbar.get());
      // Cast to the activity type exactly as named; the provider is raw, so the cast is what gives
      // the setter its type.
      NewsFeedFragment_MembersInjector.injectActivity(instance, (androidx.fragment.app.u_2) activityComponentImpl.activityProvider.get());
      NewsFeedFragment_MembersInjector.injectFeedScroll(instance, (FeedScroll) feedScroll.get());
      NewsFeedFragment_MembersInjector.injectDataModel(instance, (DataModel) mainComponentImpl.dataModelProvider.get());
      return instance;
    }

    @Override
    public void injectMembers(Object instance) {
      // Delegates to injectFragment, which runs injectNewsFeedFragment; the cast fails with a
      // ClassCastException for any other type.
      injectFragment((NewsFeedFragment)instance);
    }

    public void injectFragment(NewsFeedFragment instance) {
      injectNewsFeedFragment(instance);
    }

    /**
     * Maps each item class to its provider. Spacer, empty and divider use factories created inline
     * with no dependencies; the other seventeen entries reuse fields set earlier in the
     * constructor.
     */
    dagger.internal.MapProviderFactory buildActivityInjectors(final NewsFeedFragmentModule newsFeedFragmentModuleParam,
        final NewsFeedFragment fragment) {
      // The capacity 20 equals the number of puts that follow; adding an entry means raising it.
      dagger.internal.MapProviderFactory.Builder builder = dagger.internal.MapProviderFactory.builder(20);
      builder.put(FeedSpacer.class, FeedSpacer_Factory.create());
      builder.put(FeedEmpty.class, FeedEmpty_Factory.create());
      builder.put(FeedPager.class, feedPager);
      builder.put(FeedArticle.class, feedArticle);
      builder.put(FeedDataSource.class, feedDataSource);
      builder.put(FeedDivider.class, FeedDivider_Factory.create());
      builder.put(FeedCard.class, feedCard);
      builder.put(FeedNotice.class, feedNotice);
      builder.put(FeedStream.class, feedStream);
      builder.put(FeedScreen.class, feedScreen);
      builder.put(FeedSource.class, feedSource);
      builder.put(FeedAds.class, feedAds);
      builder.put(FeedNews.class, feedNews);
      builder.put(FeedAudioSet.class, feedAudioSet);
      builder.put(FeedPostViewModel.class, feedPostViewModel);
      builder.put(FeedCarousel.class, feedCarousel);
      builder.put(FeedCarouselSmall.class, feedCarouselSmall);
      builder.put(FeedBanner.class, feedBanner);
      builder.put(FeedDetail.class, feedDetail);
      builder.put(FeedList.class, feedList);
      return builder.build();
    }

    /**
     * Six-entry map for the secondary view model factory; FeedAudioSet, FeedPostViewModel and
     * FeedCarouselSmall appear in both maps with the same provider objects.
     */
    dagger.internal.MapProviderFactory buildFragmentInjectors(final NewsFeedFragmentModule newsFeedFragmentModuleParam,
        final NewsFeedFragment fragment) {
      dagger.internal.MapProviderFactory.Builder builder = dagger.internal.MapProviderFactory.builder(6);
      builder.put(FeedAudioSet.class, feedAudioSet);
      builder.put(FeedAudioPlayer.class, feedAudioPlayer);
      builder.put(FeedPushAd.class, feedPushAd);
      builder.put(BriveLinTwoPanelViewModel.class, feedTwoPanel);
      builder.put(FeedPostViewModel.class, feedPostViewModel);
      builder.put(FeedCarouselSmall.class, feedCarouselSmall);
      return builder.build();
    }

    /**
     * Builds FeedList directly from the current values of eight providers, matching the argument
     * order of FeedList_Factory.create in initViews.
     */
    FeedList createFeedDependencies() {
      return new FeedList((BaseApp) mainComponentImpl.baseAppProvider.get(), (FeedHolder) feedHolder.get(),
          (FeedCache) feedCache.get(), (Navigator) mainComponentImpl.navigatorProvider.get(),
          (TordenoContextProvider) mainComponentImpl.contextProvider.get(),
          (ScrollStateStore) mainComponentImpl.scrollStateStoreProvider.get(),
          (Logger) mainComponentImpl.loggerProvider.get(), (FeedLoader) feedLoader.get());
    }
  }

  /**
   * Injector for the vertical video fragment; unlike the news feed injector it builds no provider
   * fields and reads everything from the two components at injection time.
   */
  private static final class VerticalVideoFragmentInjector implements VerticalVideoFragmentSubcomponent {
    private final VerticalVideoFragmentInjector verticalVideoFragmentInjector = this;
    private final MainComponentImpl mainComponentImpl;
    private final ActivityComponentImpl activityComponentImpl;

    VerticalVideoFragmentInjector(MainComponentImpl mainComponentImpl, ActivityComponentImpl activityComponentImpl,
        VerticalVideoFragment arg0) {
      this.mainComponentImpl = mainComponentImpl;
      this.activityComponentImpl = activityComponentImpl;
    }

    private VerticalVideoFragment injectVerticalVideoFragment(VerticalVideoFragment instance) {
      // Host and toolbar come from methods on the activity component rather than from provider
      // fields; the toolbar is the activity component's, not the news feed injector's.
      VerticalVideoFragment_MembersInjector.injectHomeHoster(instance, activityComponentImpl.homeHoster());
      VerticalVideoFragment_MembersInjector.injectRemoteConfigurationValuesHelper(instance, mainComponentImpl.createRemoteConfigurationValuesHelper());
      VerticalVideoFragment_MembersInjector.injectBaseApp(instance, (BaseApp) mainComponentImpl.baseAppProvider.get());
      VerticalVideoFragment_MembersInjector.injectFeedToolbar(instance, activityComponentImpl.feedToolbar());
      // The player factory comes from the same main component provider that feedFetcher receives
      // in the news feed graph.
      VerticalVideoFragment_MembersInjector.injectExoPlayerFactory(instance, (ExoPlayerFactory) mainComponentImpl.exoPlayerFactoryProvider.get());
      VerticalVideoFragment_MembersInjector.injectAppStateDebugManager(instance, (AppStateDebugManager) mainComponentImpl.appStateDebugManagerProvider.get());
      VerticalVideoFragment_MembersInjector.injectFeatureFlagChecker(instance, mainComponentImpl.getFeatureFlagChecker());
      return instance;
    }

    public void inject(VerticalVideoFragment arg0) {
      injectVerticalVideoFragment(arg0);
    }

    @Override
    public void injectMembers(Object arg0) {
      this.inject((VerticalVideoFragment)arg0);
    }
  }
}
