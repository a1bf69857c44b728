/*
 * Wires the application's object graph with Dagger for activities, widgets, services and
 * fragments. A builder takes the one required AppModule, creates all other modules itself and
 * hands them to AppComponentImpl. Each nested injector keeps a reference to that component and,
 * when given its target, reads bindings from the component's providers and writes them into the
 * target through the matching MembersInjector helpers. The contextual feed injector also builds
 * its own graph of fragment-level providers in two ordered phases. That graph ends in two
 * class-keyed view model maps, which feed the list adapters and the fragment.
 */
package app.di2;

import brivelin.BriveLinBindingModule;
import app.brivelin.BriveLinModule;
import brivelin.BriveLinTwoPanelActivitySubcomponent;
import adminlog.AdminLogViewerFragment_MembersInjector;
import adminlog.LogFormatter;
import ads.AdBannerViewModel;
import ads.AdBannerViewModel_Factory;
import app.audio2.AudioCacheModule;
import app.banner.di.BannerRepositoryModule;
import app.bookmark2.BookmarkModule;
import module.button.factory.ButtonModelFactory;
import cards.CardMapper_Factory;
import cards.CardRenderer_Factory;
import cards.CardSizeCalculator_Factory;
import cards.CardStyle_Factory;
import cards.CardTheme_Factory;
import comments.CommentsModule;
import contextual.ContextualFeedAnalytics;
import contextual.ContextualFeedAnalytics_Factory;
import contextual.ContextualFeedRouter;
import contextual.ContextualFeedViewModel;
import contextual.ContextualFeedViewModel_Factory;
import contextual.ContextualNewsFeedFragment_MembersInjector;
import dagger.internal.DoubleCheck;
import dagger.internal.InstanceFactory;
import dagger.internal.Preconditions;
import dagger.internal.Provider;
import dates.DateFormatter_Factory;
import app.deeplink3.DeepLinkActivityMembersInjector;
import app.feed.di.FeedModule;
import feedadapter.FeedItemAdapter;
import feedadapter.FeedItemAdapter_Factory;
import feedfragment.NewsFeedController;
import feedfragment.NewsFeedFragment_MembersInjector;
import feedfragment.NewsFeedScrollHandler;
import feedfragment.NewsFeedScrollHandler_Factory;
import feeditems.ArticleActions_Factory;
import feeditems.ArticleCardViewModel;
import feeditems.ArticleCardViewModel_Factory;
import feeditems.FeaturedArticleCardViewModel;
import feeditems.FeaturedArticleCardViewModel_Factory;
import feeditems.FooterViewModel;
import feeditems.FooterViewModel_Factory;
import feeditems.ListHeaderViewModel;
import feeditems.ListHeaderViewModel_Factory;
import feeditems.LoadingViewModel;
import feeditems.LoadingViewModel_Factory;
import feeditems.MediaViewModel;
import feeditems.MediaViewModel_Factory;
import feeditems.RelatedFeedViewModel;
import feeditems.RelatedFeedViewModel_Factory;
import feeditems.SectionTitleViewModel;
import feeditems.SectionTitleViewModel_Factory;
import feeditems.SeparatorViewModel;
import feeditems.SeparatorViewModel_Factory;
import feeditems.SponsoredCardViewModel;
import feeditems.SponsoredCardViewModel_Factory;
import feeditems.TextBlockViewModel;
import feeditems.TextBlockViewModel_Factory;
import feeditems.WebArticleViewModel;
import feeditems.WebArticleViewModel_Factory;
import feedlist.FeedListAdapter_Factory;
import gallery.GalleryViewModel;
import gallery.GalleryViewModel_Factory;
import app.garvonia.di.GarvoniaStatusModule;
import html.HtmlParser_Factory;
import images.ImageLoader_Factory;
import injection.AdminLogViewerFragmentSubcomponent;
import app.di3.AdsModule;
import app.di3.AppModule;
import injection.AppWidgetConfigActivitySubcomponent;
import injection.AppWidgetServiceDarkSubcomponent;
import injection.AppWidgetServiceSubcomponent;
import injection.AppWidgetSubcomponent;
import injection.ContextualNewsFeedFragmentSubcomponent;
import injection.NetworkModule;
import injection.StandardArticleDataPaginationSource;
import app.injection2.AndroidInjectorSetter;
import inlinebanner.BannerTracker_Factory;
import inlinebanner.BannerViewModel;
import inlinebanner.BannerViewModel_Factory;
import live.LiveViewModel;
import live.LiveViewModel_Factory;
import navigation.NavigationHost;
import navigation.ScreenNavigator;
import app.feed.di2.NewsFeedModule;
import jalvero.tordeno.app.admin.log.AdminLogViewerFragment;
import jalvero.tordeno.app.home.deeplink.DeepLinkActivity;
import jalvero.tordeno.app.widget.AppWidget;
import jalvero.tordeno.app.widget.AppWidgetConfigActivity;
import jalvero.tordeno.app.widget.AppWidgetService;
import jalvero.tordeno.app.widget.AppWidgetServiceDark;
import jalvero.tordeno.base.AppEnvironment;
import jalvero.tordeno.base.context.TordenoContextProvider;
import jalvero.tordeno.base.service.ConfigurationService;
import jalvero.tordeno.feed.contextual.ContextualNewsFeedFragment;
import jalvero.tordeno.feed.list.articles.web.WebArticleContent_Factory;
import jalvero.starship.core.brivelin.ui.twopanel.BriveLinTwoPanelActivity;
import jalvero.starship.core.brivelin.ui.twopanel.BriveLinTwoPanelActivity_MembersInjector;
import jalvero.starship.core.brivelin.ui.twopanel.BriveLinTwoPanelViewModel;
import jalvero.starship.core.brivelin.ui.twopanel.BriveLinTwoPanelViewModel_Factory;
import app.feed.di3.FeedFragmentModule;
import pagedfeed.FeedFragmentModule_ProvideControllerFactory;
import pagedfeed.FeedFragmentModule_ProvideDisplaySettingsFactory;
import pagedfeed.FeedFragmentModule_ProvideFeedContextFactory;
import pagedfeed.FeedFragmentModule_ProvideFeedIdentifierFactory;
import pagedfeed.FeedFragmentModule_ProvideFeedRequestFactory;
import pagedfeed.FeedFragmentModule_ProvideItemDecorationFactory;
import pagedfeed.FeedFragmentModule_ProvideRouterFactory;
import app.feed.di3.PagedFeedModule;
import player.PlayerController_Factory;
import podcast.PodcastViewModel;
import podcast.PodcastViewModel_Factory;
import poststatus.FeedViewModelFactory_Factory;
import app.di4.NavigationModule;
import app.di4.PostStatusModule;
import preferences.FeedPreferences;
import promo.PromoViewModel;
import promo.PromoViewModel_Factory;
import related.RelatedContentViewModel;
import related.RelatedContentViewModel_Factory;
import remoteconfig.RemoteConfig;
import repository.FeedRepository_Factory;
import scroll.ScrollPositionStore_Factory;
import app.search.di.SearchFeedCacheModule;
import sections.SectionsModule;
import settings.SettingsModule;
import share.ShareViewModel;
import share.ShareViewModel_Factory;
import app.injection.RensaRixModule;
import subscription.SubscriptionModule;
import time.Clock_Factory;
import tracking.ImpressionTracker_Factory;
import video.VideoViewModel;
import video.VideoViewModel_Factory;
import adviewmodel.AdViewModelFactory_Factory;
import widget.AppWidgetConfigActivity_MembersInjector;
import widget.AppWidgetDataRepository;
import widget.AppWidgetServiceDark_MembersInjector;
import widget.AppWidgetService_MembersInjector;
import widget.AppWidget_MembersInjector;

/**
 * Abstract and with no members of its own, so it is never instantiated; it only groups the builder
 * and the injector classes below.
 */
public abstract class AppComponent {
  /**
   * Collects the one module the caller must supply; build() refuses to run until setModule has
   * been called with a non-null value.
   */
  private static final class ComponentBuilder implements ApplicationComponent.AppComponentBuilder {
    /**
     * Stays null until setModule is called; build() checks it before constructing anything.
     */
    private AppModule module;

    @Override
    public ComponentBuilder setModule(final AppModule module) {
      // A null argument throws NullPointerException here, so a bad module fails at the call site
      // rather than later inside the graph.
      this.module = Preconditions.checkNotNull(module);
      return this;
    }

    @Override
    public ApplicationComponent build() {
      // Throws IllegalStateException naming AppModule if setModule was never called, so no
      // component is ever built without it.
      Preconditions.checkBuilderRequirement(module, AppModule.class);
      // All other modules are created here with no-argument constructors, so each build() call
      // returns an independent component with its own module instances. Only the AppModule passed
      // in is shared between builds. The argument order must match the AppComponentImpl
      // constructor exactly.
      return new AppComponentImpl(module, new NetworkModule(), new NewsFeedModule(), new PagedFeedModule(),
          new CommentsModule(), new PostStatusModule(), new NavigationModule(), new SearchFeedCacheModule(),
          new SectionsModule(), new RensaRixModule(), new SettingsModule(), new AdsModule(),
          new ButtonModelFactory(), new SubscriptionModule(), new AudioCacheModule(), new FeedModule(),
          new BriveLinModule(), new BriveLinBindingModule(), new BookmarkModule(), new BannerRepositoryModule(),
          new GarvoniaStatusModule());
    }
  }

  /**
   * Injects an BriveLinTwoPanelActivity using the application component's bindings; one instance
   * serves one activity.
   */
  private static final class BriveLinTwoPanelInjector implements BriveLinTwoPanelActivitySubcomponent {
    private final BriveLinTwoPanelInjector self;
    /**
     * Parent component that every binding is read from; each injection this instance performs
     * pulls from the same component.
     */
    private final AppComponentImpl component;

    /**
     * The activity argument is not stored; only the component is kept for later inject calls.
     */
    BriveLinTwoPanelInjector(final AppComponentImpl component,
        final BriveLinTwoPanelActivity briveLinTwoPanelActivity) {
      this.self = this;
      this.component = component;
    }

    private BriveLinTwoPanelActivity injectBriveLinTwoPanelActivity(
        final BriveLinTwoPanelActivity activity) {
      // The AndroidInjector is set before the view model, so the activity has its dispatching
      // injector even if a later step throws.
      AndroidInjectorSetter.injectAndroidInjector(activity,
          component.dispatchingAndroidInjector());
      // createPresenter runs on every injection, so each activity gets its own
      // BriveLinTwoPanelViewModel and none is shared.
      BriveLinTwoPanelActivity_MembersInjector.injectViewModel(activity, createPresenter());
      return activity;
    }

    /**
     * Calls the component's repository and tracker accessors each time, then constructs a new view
     * model directly without going through a provider.
     */
    BriveLinTwoPanelViewModel createPresenter() {
      return new BriveLinTwoPanelViewModel(component.briveLinRepository(), component.briveLinTracker());
    }

    /**
     * Public entry point; it delegates and drops the returned activity, since injection mutates
     * the instance in place.
     */
    public void inject(BriveLinTwoPanelActivity briveLinTwoPanelActivity) {
      injectBriveLinTwoPanelActivity(briveLinTwoPanelActivity);
    }

    /**
     * The cast throws ClassCastException if this injector is given anything other than an
     * BriveLinTwoPanelActivity.
     */
    @Override
    public void injectMembers(Object instance) {
      inject((BriveLinTwoPanelActivity) instance);
    }
  }

  /**
   * Injects a single field into the widget configuration activity: the ConfigurationService held
   * by the component.
   */
  private static final class AppWidgetConfigInjector implements AppWidgetConfigActivitySubcomponent {
    private final AppWidgetConfigInjector self;
    /**
     * Component whose configServiceProvider is read on each injection.
     */
    private final AppComponentImpl component;

    AppWidgetConfigInjector(final AppComponentImpl component,
        final AppWidgetConfigActivity appWidgetConfigActivity) {
      this.self = this;
      this.component = component;
    }

    private AppWidgetConfigActivity injectAppWidgetConfigActivity(
        final AppWidgetConfigActivity activity) {
      // Provider is used raw, so get() returns Object and the cast is required; a binding of
      // another type would throw ClassCastException here.
      AppWidgetConfigActivity_MembersInjector.injectConfigurationService(activity,
          (ConfigurationService) component.configServiceProvider.get());
      return activity;
    }

    public void inject(AppWidgetConfigActivity appWidgetConfigActivity) {
      injectAppWidgetConfigActivity(appWidgetConfigActivity);
    }

    @Override
    public void injectMembers(Object instance) {
      // Generic injection entry; anything other than an AppWidgetConfigActivity throws
      // ClassCastException before any field is written.
      inject((AppWidgetConfigActivity) instance);
    }
  }

  /**
   * Injects the home screen widget with the same ConfigurationService binding that the
   * configuration activity receives.
   */
  private static final class AppWidgetInjector implements AppWidgetSubcomponent {
    private final AppWidgetInjector self;
    private final AppComponentImpl component;

    AppWidgetInjector(final AppComponentImpl component, final AppWidget appWidget) {
      this.self = this;
      this.component = component;
    }

    /**
     * Reads the same configServiceProvider as the config activity injector, so whether both
     * receive one shared instance depends on how the component scopes that provider.
     */
    private AppWidget injectAppWidget2(final AppWidget widget) {
      AppWidget_MembersInjector.injectConfigurationService(widget,
          (ConfigurationService) component.configServiceProvider.get());
      return widget;
    }

    /**
     * Named injectAppWidget rather than inject, but it plays the same role as the inject methods
     * of the sibling injectors.
     */
    public void injectAppWidget(AppWidget appWidget) {
      injectAppWidget2(appWidget);
    }

    @Override
    public void injectMembers(Object instance) {
      // The cast rejects any non-AppWidget instance with ClassCastException.
      injectAppWidget((AppWidget) instance);
    }
  }

  /**
   * Injects the dark-themed widget service; it gets its repository from the same component
   * provider as the light service below.
   */
  private static final class AppWidgetServiceDarkMembersInjector implements AppWidgetServiceDarkSubcomponent {
    private final AppWidgetServiceDarkMembersInjector self;
    private final AppComponentImpl component;

    AppWidgetServiceDarkMembersInjector(final AppComponentImpl component,
        final AppWidgetServiceDark appWidgetServiceDark) {
      this.self = this;
      this.component = component;
    }

    private AppWidgetServiceDark injectAppWidgetServiceDark(final AppWidgetServiceDark service) {
      // The repository comes from appWidgetDataProvider, cast from the raw provider's Object
      // result.
      AppWidgetServiceDark_MembersInjector.injectRepository(service,
          (AppWidgetDataRepository) component.appWidgetDataProvider.get());
      return service;
    }

    public void inject(AppWidgetServiceDark appWidgetServiceDark) {
      injectAppWidgetServiceDark(appWidgetServiceDark);
    }

    @Override
    public void injectMembers(Object instance) {
      inject((AppWidgetServiceDark) instance);
    }
  }

  /**
   * Light-themed counterpart of the dark service injector; the two differ only in the target type.
   */
  private static final class AppWidgetServiceInjector implements AppWidgetServiceSubcomponent {
    private final AppWidgetServiceInjector self;
    private final AppComponentImpl component;

    AppWidgetServiceInjector(final AppComponentImpl component,
        final AppWidgetService appWidgetService) {
      this.self = this;
      this.component = component;
    }

    private AppWidgetService injectAppWidgetService(final AppWidgetService service) {
      // Same appWidgetDataProvider as the dark service, so both services draw widget data from one
      // binding.
      AppWidgetService_MembersInjector.injectRepository(service,
          (AppWidgetDataRepository) component.appWidgetDataProvider.get());
      return service;
    }

    public void inject(AppWidgetService appWidgetService) {
      injectAppWidgetService(appWidgetService);
    }

    @Override
    public void injectMembers(Object instance) {
      inject((AppWidgetService) instance);
    }
  }

  /**
   * Injects only the AndroidInjector into the deep link activity; no other fields are set.
   */
  private static final class DeepLinkInjector implements DeepLinkActivitySubcomponent {
    private final DeepLinkInjector self;
    private final AppComponentImpl component;

    DeepLinkInjector(final AppComponentImpl component,
        final DeepLinkActivity deepLinkActivity) {
      this.self = this;
      this.component = component;
    }

    private DeepLinkActivity injectDeepLinkActivity(final DeepLinkActivity activity) {
      // The component's dispatching injector is installed so the activity can inject objects it
      // creates later through the Android injection framework.
      DeepLinkActivityMembersInjector.injectAndroidInjector(activity,
          component.dispatchingAndroidInjector());
      return activity;
    }

    public void injectDeepLink(DeepLinkActivity deepLinkActivity) {
      injectDeepLinkActivity(deepLinkActivity);
    }

    @Override
    public void injectMembers(Object instance) {
      // Any instance that is not a DeepLinkActivity throws ClassCastException at this cast.
      injectDeepLink((DeepLinkActivity) instance);
    }
  }

  /**
   * Supplies the admin log viewer fragment with its formatter and reads nothing else from the
   * component.
   */
  private static final class AdminLogViewerFragmentInjector implements AdminLogViewerFragmentSubcomponent {
    private final AdminLogViewerFragmentInjector self;
    private final AppComponentImpl component;

    AdminLogViewerFragmentInjector(final AppComponentImpl component,
        final AdminLogViewerFragment adminLogViewerFragment) {
      this.self = this;
      this.component = component;
    }

    private AdminLogViewerFragment injectAdminLogViewerFragment(
        final AdminLogViewerFragment fragment) {
      // A new LogFormatter is constructed on every injection, with no provider involved, so each
      // fragment instance gets its own formatter.
      AdminLogViewerFragment_MembersInjector.injectLogFormatter(fragment, new LogFormatter());
      return fragment;
    }

    public void inject(AdminLogViewerFragment adminLogViewerFragment) {
      injectAdminLogViewerFragment(adminLogViewerFragment);
    }

    @Override
    public void injectMembers(Object instance) {
      inject((AdminLogViewerFragment) instance);
    }
  }

  /**
   * Builds a per-fragment provider graph over the application component and the home activity
   * component. Cached providers yield one instance per injector; unscoped factories yield a new
   * instance on every get().
   */
  private static final class ContextualFeedInjector implements ContextualNewsFeedFragmentSubcomponent {
    /**
     * Provider fields are raw and non-final; each is null until its init method assigns it, so any
     * code that reads them must run after that assignment.
     */
    Provider contextualFeedRouterProvider;

    Provider fragmentProvider;

    Provider feedContextProvider;

    Provider feedRequestProvider;

    Provider cardMapperProvider;

    Provider articleActionsProvider;

    Provider articleCardViewModelProvider;

    Provider featuredArticleCardViewModelProvider;

    Provider feedRepositoryProvider;

    Provider relatedFeedViewModelProvider;

    Provider relatedContentViewModelProvider;

    Provider listHeaderViewModelProvider;

    Provider shareViewModelProvider;

    Provider cardThemeProvider;

    Provider cardRendererProvider;

    Provider webArticleContentProvider;

    Provider webArticleViewModelProvider;

    Provider textBlockViewModelProvider;

    Provider loadingViewModelProvider;

    Provider cardSizeCalculatorProvider;

    Provider impressionTrackerProvider;

    Provider playerControllerProvider;

    Provider mediaViewModelProvider;

    Provider sponsoredCardViewModelProvider;

    Provider bannerViewModelProvider;

    Provider videoViewModelProvider;

    Provider podcastViewModelProvider;

    Provider galleryViewModelProvider;

    Provider footerViewModelProvider;

    Provider liveViewModelProvider;

    Provider contextualFeedViewModelProvider;

    Provider viewModelMapProvider;

    Provider viewModelFactoryProvider;

    Provider feedDisplaySettingsProvider;

    Provider feedIdentifierProvider;

    Provider scrollPositionStoreProvider;

    Provider adBannerViewModelProvider;

    Provider briveLinTwoPanelViewModelProvider;

    Provider adViewModelMapProvider;

    Provider adViewModelFactoryProvider;

    Provider itemDecorationProvider;

    Provider feedListAdapterProvider;

    Provider newsFeedScrollHandlerProvider;

    Provider newsFeedControllerProvider;

    Provider feedItemAdapterProvider;

    Provider contextualFeedAnalyticsProvider;

    private final ContextualFeedInjector self;
    /**
     * Application-wide bindings such as the app environment, feed API, scheduler and configuration
     * service.
     */
    private final AppComponentImpl component;

    /**
     * Activity-level bindings such as the activity, deep link router, screen navigator, lifecycle
     * owner and banner container.
     */
    private final HomeActivityComponent parentComponent;

    /**
     * Both component references are set before the init methods run, because every provider below
     * reads from them.
     */
    ContextualFeedInjector(final AppComponentImpl component, final HomeActivityComponent parentComponent,
        final FeedFragmentModule feedFragmentModule,
        final ContextualNewsFeedFragment contextualNewsFeedFragment) {
      this.self = this;
      this.component = component;
      this.parentComponent = parentComponent;
      // Must run first: initLaterProviders reads articleActionsProvider and
      // bannerViewModelProvider, which are assigned here.
      initProviders(feedFragmentModule, contextualNewsFeedFragment);
      initLaterProviders(feedFragmentModule, contextualNewsFeedFragment);
    }

    private void initProviders(final FeedFragmentModule feedFragmentModule,
        final ContextualNewsFeedFragment contextualNewsFeedFragment) {
      // Wrapped in DoubleCheck, so this injector creates at most one router, and repeated inject
      // calls reuse it.
      this.contextualFeedRouterProvider = DoubleCheck.provider(FeedFragmentModule_ProvideRouterFactory.create(
          feedFragmentModule, parentComponent.activityProvider, parentComponent.deepLinkRouterProvider,
          Clock_Factory.create(), component.appEnvironmentProvider, parentComponent.screenNavigatorProvider));

      // Always returns the fragment passed to the constructor, which lets providers depend on the
      // fragment itself.
      this.fragmentProvider = InstanceFactory.create(contextualNewsFeedFragment);

      // Cached, so the feed request, feed identifier and analytics providers all share a single
      // feed context derived from the fragment.
      this.feedContextProvider = DoubleCheck.provider(
          FeedFragmentModule_ProvideFeedContextFactory.create(feedFragmentModule, fragmentProvider));

      // Cached request built from the feed context above; the list adapter later reads it through
      // this same provider.
      this.feedRequestProvider = DoubleCheck.provider(FeedFragmentModule_ProvideFeedRequestFactory.create(
          feedFragmentModule, Clock_Factory.create(), component.feedApiProvider,
          component.tordenoContextProvider, component.schedulerProvider, feedContextProvider));

      // Unscoped, so every view model get() that needs a mapper builds a fresh CardMapper with a
      // fresh DateFormatter.
      this.cardMapperProvider = CardMapper_Factory.create(component.cardConfigProvider,
          component.screenInfoProvider, component.cardLayoutProvider, DateFormatter_Factory.create());

      // Unscoped actions object shared by reference among the article, featured, sponsored and
      // video view model factories; each get() still returns a new instance.
      this.articleActionsProvider = ArticleActions_Factory.create(component.articleStoreProvider,
          component.bookmarkStoreProvider, component.configServiceProvider);

      // The article and featured card factories take identical dependency lists but are registered
      // under different keys in the view model map.
      this.articleCardViewModelProvider = ArticleCardViewModel_Factory.create(
          StandardArticleDataPaginationSource.create(), cardMapperProvider, component.appEnvironmentProvider,
          component.articleNavigatorProvider, component.cardConfigProvider, component.tordenoContextProvider,
          articleActionsProvider);

      this.featuredArticleCardViewModelProvider = FeaturedArticleCardViewModel_Factory.create(
          StandardArticleDataPaginationSource.create(), cardMapperProvider, component.appEnvironmentProvider,
          component.articleNavigatorProvider, component.cardConfigProvider, component.tordenoContextProvider,
          articleActionsProvider);

      // Cached, so the related feed view models and the feed list adapter receive the same
      // repository, which is tied to the activity's lifecycle owner.
      this.feedRepositoryProvider = DoubleCheck.provider(FeedRepository_Factory.create(
          parentComponent.feedSourceProvider, component.feedApiProvider, component.configServiceProvider,
          component.feedCacheProvider, parentComponent.lifecycleOwnerProvider));

      this.relatedFeedViewModelProvider = RelatedFeedViewModel_Factory.create(component.feedApiProvider,
          component.appEnvironmentProvider, feedRepositoryProvider, component.networkStateProvider);

      this.relatedContentViewModelProvider = RelatedContentViewModel_Factory.create(component.analyticsProvider,
          parentComponent.deepLinkRouterProvider, parentComponent.screenNavigatorProvider);

      this.listHeaderViewModelProvider = ListHeaderViewModel_Factory.create(parentComponent.lifecycleOwnerProvider,
          parentComponent.headerConfigProvider, ImageLoader_Factory.create());

      this.shareViewModelProvider = ShareViewModel_Factory.create(parentComponent.deepLinkRouterProvider,
          component.appEnvironmentProvider);

      // Theme is built from a fresh CardStyle and then consumed by the renderer below; neither is
      // cached.
      this.cardThemeProvider = CardTheme_Factory.create(CardStyle_Factory.create());

      this.cardRendererProvider = CardRenderer_Factory.create(cardThemeProvider);

      // Web article content depends on the activity's WebView and lifecycle owner, so it is only
      // valid while that activity lives.
      this.webArticleContentProvider = WebArticleContent_Factory.create(parentComponent.lifecycleOwnerProvider,
          parentComponent.webViewProvider);

      this.webArticleViewModelProvider = WebArticleViewModel_Factory.create(
          StandardArticleDataPaginationSource.create(), parentComponent.lifecycleOwnerProvider,
          cardRendererProvider, component.tordenoContextProvider, component.appEnvironmentProvider,
          HtmlParser_Factory.create(), webArticleContentProvider);

      this.textBlockViewModelProvider = TextBlockViewModel_Factory.create(component.appEnvironmentProvider,
          component.tordenoContextProvider);

      this.loadingViewModelProvider = LoadingViewModel_Factory.create(component.appEnvironmentProvider);

      this.cardSizeCalculatorProvider = CardSizeCalculator_Factory.create(component.screenInfoProvider);

      this.impressionTrackerProvider = ImpressionTracker_Factory.create(component.appEnvironmentProvider);

      // The player controller wraps the activity's player view; the media view model below
      // receives it together with size and impression helpers.
      this.playerControllerProvider = PlayerController_Factory.create(parentComponent.playerViewProvider);

      this.mediaViewModelProvider = MediaViewModel_Factory.create(cardSizeCalculatorProvider,
          impressionTrackerProvider, playerControllerProvider, component.tordenoContextProvider,
          component.mediaPlayerProvider, component.appEnvironmentProvider);

      // Sponsored cards reuse the card mapper and article actions as well as every banner
      // dependency; BannerTracker_Factory.create() is called separately for each factory, and both
      // factories are unscoped.
      this.sponsoredCardViewModelProvider = SponsoredCardViewModel_Factory.create(
          StandardArticleDataPaginationSource.create(), cardMapperProvider, articleActionsProvider,
          component.appEnvironmentProvider, component.articleNavigatorProvider, component.analyticsProvider,
          BannerTracker_Factory.create(), component.bannerConfigProvider, parentComponent.bannerContainerProvider,
          component.bannerStateProvider, component.subscriptionStateProvider, component.userAccountProvider);

      // Assigned in this phase because the video view model in the second phase takes this
      // provider as a dependency.
      this.bannerViewModelProvider = BannerViewModel_Factory.create(component.analyticsProvider,
          BannerTracker_Factory.create(), component.bannerConfigProvider, parentComponent.bannerContainerProvider,
          component.bannerStateProvider, component.subscriptionStateProvider, component.userAccountProvider);
    }

    /**
     * Second phase; it relies on fields from initProviders and assigns every provider the two view
     * model maps read before building those maps.
     */
    private void initLaterProviders(final FeedFragmentModule feedFragmentModule,
        final ContextualNewsFeedFragment contextualNewsFeedFragment) {
      // The video view model depends on the banner view model provider, so each video instance can
      // obtain its own banner view model.
      this.videoViewModelProvider = VideoViewModel_Factory.create(component.videoRepositoryProvider,
          component.videoAnalyticsProvider, component.playbackStateProvider, component.audioFocusProvider,
          articleActionsProvider, component.mediaSessionProvider, bannerViewModelProvider);

      this.podcastViewModelProvider = PodcastViewModel_Factory.create(component.podcastRepositoryProvider,
          component.podcastPlayerProvider, component.mediaSessionProvider, component.appEnvironmentProvider);

      this.galleryViewModelProvider = GalleryViewModel_Factory.create(component.mediaSessionProvider);

      this.footerViewModelProvider = FooterViewModel_Factory.create(component.feedSettingsProvider,
          component.configServiceProvider, parentComponent.lifecycleOwnerProvider);

      this.liveViewModelProvider = LiveViewModel_Factory.create(component.appEnvironmentProvider,
          component.playbackStateProvider, component.audioFocusProvider, component.mediaSessionProvider);

      // Backs the ContextualFeedViewModel map entry only; the fragment's own view model comes from
      // createPresenter instead.
      this.contextualFeedViewModelProvider = ContextualFeedViewModel_Factory.create(
          component.appEnvironmentProvider, component.feedPreferencesProvider, component.remoteConfigProvider);

      // routeMap reads the provider fields as they stand, so it is called only after all twenty of
      // its entries have been assigned.
      this.viewModelMapProvider = routeMap(feedFragmentModule, contextualNewsFeedFragment);

      // The view model factory is cached and wraps the map, so the adapter and anything else
      // asking for it share one factory.
      this.viewModelFactoryProvider = DoubleCheck.provider(FeedViewModelFactory_Factory.create(viewModelMapProvider));

      // Display settings and the feed identifier are cached per injector; the identifier is
      // derived from the shared feed context.
      this.feedDisplaySettingsProvider = DoubleCheck.provider(
          FeedFragmentModule_ProvideDisplaySettingsFactory.create(feedFragmentModule, component.feedPreferencesProvider));

      this.feedIdentifierProvider = DoubleCheck.provider(
          FeedFragmentModule_ProvideFeedIdentifierFactory.create(feedFragmentModule, feedContextProvider));

      this.scrollPositionStoreProvider = DoubleCheck.provider(
          ScrollPositionStore_Factory.create(component.appEnvironmentProvider));

      // Ad banner and two-panel view models are assigned here because the secondary map reads both
      // of them.
      this.adBannerViewModelProvider = AdBannerViewModel_Factory.create(component.adRequestProvider,
          component.briveLinRepositoryProvider, component.briveLinTrackerProvider, component.adTargetingProvider);

      this.briveLinTwoPanelViewModelProvider = BriveLinTwoPanelViewModel_Factory.create(
          component.briveLinRepositoryProvider, component.briveLinTrackerProvider);

      // Built only after the ad banner and two-panel providers above exist, for the same ordering
      // reason as routeMap.
      this.adViewModelMapProvider = secondaryRouteMap(feedFragmentModule, contextualNewsFeedFragment);

      this.adViewModelFactoryProvider = DoubleCheck.provider(AdViewModelFactory_Factory.create(adViewModelMapProvider));

      this.itemDecorationProvider = DoubleCheck.provider(
          FeedFragmentModule_ProvideItemDecorationFactory.create(feedFragmentModule));

      // The adapter joins both view model factories, the shared repository, the cached request and
      // the display settings, and is cached so the controller receives one adapter.
      this.feedListAdapterProvider = DoubleCheck.provider(FeedListAdapter_Factory.create(feedRequestProvider,
          viewModelFactoryProvider, component.appEnvironmentProvider, component.feedLayoutProvider,
          component.tordenoContextProvider, feedDisplaySettingsProvider, feedIdentifierProvider,
          scrollPositionStoreProvider, component.feedSettingsProvider, component.feedApiProvider,
          adViewModelFactoryProvider, itemDecorationProvider, feedRepositoryProvider,
          component.networkStateProvider));

      // Cached, so the controller below and the fragment's scrollHandler field get the same scroll
      // handler instance.
      this.newsFeedScrollHandlerProvider = DoubleCheck.provider(NewsFeedScrollHandler_Factory.create());

      // The controller takes the fragment through fragmentProvider along with the cached adapter
      // and scroll handler, and is cached per injector.
      this.newsFeedControllerProvider = DoubleCheck.provider(FeedFragmentModule_ProvideControllerFactory.create(
          feedFragmentModule, fragmentProvider, feedListAdapterProvider, component.appEnvironmentProvider,
          newsFeedScrollHandlerProvider, component.tordenoContextProvider, component.feedPreferencesProvider,
          component.schedulerProvider, component.appLifecycleProvider));

      // Uses the same routeMap as the view model factory, so the item adapter and the list adapter
      // resolve view models from identical entries.
      this.feedItemAdapterProvider = DoubleCheck.provider(FeedItemAdapter_Factory.create(viewModelMapProvider));

      // Analytics share the feed context and screen navigator with the router and the request.
      this.contextualFeedAnalyticsProvider = DoubleCheck.provider(ContextualFeedAnalytics_Factory.create(
          Clock_Factory.create(), parentComponent.screenNavigatorProvider, component.tordenoContextProvider,
          component.appEnvironmentProvider, component.analyticsTrackerProvider, feedContextProvider));
    }

    /**
     * Cached providers return the same objects on every inject call made through this injector,
     * but the view model is rebuilt each time.
     */
    private ContextualNewsFeedFragment injectContextualNewsFeedFragment(
        final ContextualNewsFeedFragment fragment) {
      // The view model comes from createPresenter and not from the map provider, so it is a new
      // instance on every injection.
      NewsFeedFragment_MembersInjector.injectContextualFeedViewModel(fragment, createPresenter());
      NewsFeedFragment_MembersInjector.injectRouter(fragment,
          (ContextualFeedRouter) contextualFeedRouterProvider.get());
      NewsFeedFragment_MembersInjector.injectController(fragment,
          (NewsFeedController) newsFeedControllerProvider.get());
      NewsFeedFragment_MembersInjector.injectFeedItemAdapter(fragment,
          (FeedItemAdapter) feedItemAdapterProvider.get());
      NewsFeedFragment_MembersInjector.injectScrollHandler(fragment,
          (NewsFeedScrollHandler) newsFeedScrollHandlerProvider.get());
      // The app environment, screen navigator and navigation host are read straight from the
      // parent components, cast from the raw provider results.
      NewsFeedFragment_MembersInjector.injectAppEnvironment(fragment,
          (AppEnvironment) component.appEnvironmentProvider.get());
      NewsFeedFragment_MembersInjector.injectScreenNavigator(fragment,
          (ScreenNavigator) parentComponent.screenNavigatorProvider.get());
      NewsFeedFragment_MembersInjector.injectNavigationHost(fragment,
          (NavigationHost) parentComponent.navigationHostProvider.get());
      ContextualNewsFeedFragment_MembersInjector.injectAnalytics(fragment,
          (ContextualFeedAnalytics) contextualFeedAnalyticsProvider.get());
      ContextualNewsFeedFragment_MembersInjector.injectTordenoContextProvider(fragment,
          (TordenoContextProvider) component.tordenoContextProvider.get());
      return fragment;
    }

    /**
     * Reads three application bindings at call time and constructs the view model directly with
     * them.
     */
    ContextualFeedViewModel createPresenter() {
      return new ContextualFeedViewModel((AppEnvironment) component.appEnvironmentProvider.get(),
          (FeedPreferences) component.feedPreferencesProvider.get(),
          (RemoteConfig) component.remoteConfigProvider.get());
    }

    @Override
    public void injectMembers(Object instance) {
      // Any non-ContextualNewsFeedFragment instance throws ClassCastException at this cast.
      inject((ContextualNewsFeedFragment) instance);
    }

    public void inject(ContextualNewsFeedFragment contextualNewsFeedFragment) {
      injectContextualNewsFeedFragment(contextualNewsFeedFragment);
    }

    // Providers of the feed list entries, keyed by their view model class.
    dagger.internal.MapProviderFactory routeMap(final FeedFragmentModule feedFragmentModule,
        final ContextualNewsFeedFragment contextualNewsFeedFragment) {
      // The capacity of 20 matches the twenty put calls below; each key is the view model class
      // the adapter asks for.
      dagger.internal.MapProviderFactory.Builder builder = dagger.internal.MapProviderFactory.builder(20);
      // Entries with no dependencies use their static factories inline rather than stored provider
      // fields.
      builder.put(SectionTitleViewModel.class, SectionTitleViewModel_Factory.create());
      builder.put(SeparatorViewModel.class, SeparatorViewModel_Factory.create());
      builder.put(ArticleCardViewModel.class, articleCardViewModelProvider);
      builder.put(FeaturedArticleCardViewModel.class, featuredArticleCardViewModelProvider);
      builder.put(RelatedFeedViewModel.class, relatedFeedViewModelProvider);
      builder.put(PromoViewModel.class, PromoViewModel_Factory.create());
      builder.put(RelatedContentViewModel.class, relatedContentViewModelProvider);
      builder.put(ListHeaderViewModel.class, listHeaderViewModelProvider);
      builder.put(ShareViewModel.class, shareViewModelProvider);
      builder.put(WebArticleViewModel.class, webArticleViewModelProvider);
      builder.put(TextBlockViewModel.class, textBlockViewModelProvider);
      builder.put(LoadingViewModel.class, loadingViewModelProvider);
      builder.put(MediaViewModel.class, mediaViewModelProvider);
      builder.put(SponsoredCardViewModel.class, sponsoredCardViewModelProvider);
      builder.put(VideoViewModel.class, videoViewModelProvider);
      builder.put(PodcastViewModel.class, podcastViewModelProvider);
      builder.put(GalleryViewModel.class, galleryViewModelProvider);
      builder.put(FooterViewModel.class, footerViewModelProvider);
      builder.put(LiveViewModel.class, liveViewModelProvider);
      // This entry produces a new view model per get(), separate from the one injected into the
      // fragment.
      builder.put(ContextualFeedViewModel.class, contextualFeedViewModelProvider);
      return builder.build();
    }

    /**
     * Ad-related view models keyed by class, used by the ad view model factory.
     */
    dagger.internal.MapProviderFactory secondaryRouteMap(final FeedFragmentModule feedFragmentModule,
        final ContextualNewsFeedFragment contextualNewsFeedFragment) {
      // The capacity of 6 matches the six entries below.
      dagger.internal.MapProviderFactory.Builder builder = dagger.internal.MapProviderFactory.builder(6);
      // Sponsored, video and gallery also appear in routeMap and use the same unscoped provider
      // fields, so each map yields its own new instance per get().
      builder.put(SponsoredCardViewModel.class, sponsoredCardViewModelProvider);
      builder.put(BannerViewModel.class, bannerViewModelProvider);
      builder.put(AdBannerViewModel.class, adBannerViewModelProvider);
      builder.put(BriveLinTwoPanelViewModel.class, briveLinTwoPanelViewModelProvider);
      builder.put(VideoViewModel.class, videoViewModelProvider);
      builder.put(GalleryViewModel.class, galleryViewModelProvider);
      return builder.build();
    }
  }
}
