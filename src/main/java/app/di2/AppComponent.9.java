/*
 * Connects Android activities, widgets, widget services and fragments to dependencies held by an
 * application-level AppComponentImpl, through one small injector class per target type. Each
 * injector keeps the component objects passed to its constructor. Its injectMembers casts the
 * incoming object to the target type and passes it, through a public inject method, to a private
 * method. That method hands values to static helper methods such as injectViewModel, taking them
 * from the component's providers or building new view models on the spot.
 * ShowcaseFragmentSubcomponent is the heavy case: its constructor builds a graph of Dagger
 * providers in two ordered steps and gathers many of them into class-keyed provider maps that feed
 * the fragment's presenter and view-model factory. The Builder demands an AppModule before build,
 * then creates the component implementation together with fresh instances of its other modules.
 */
package app.di2;

import android.content.Context;
import ad.feed.ArticleDetailFactory;
import ad.feed.ArticleDetailViewModel;
import ad.feed.ArticleFactory;
import ad.feed.ArticleViewModel;
import ad.feed.ContentCardFactory;
import ad.feed.ContentCardViewModel;
import ad.feed.ContentRepositoryFactory;
import ad.feed.DeepLinkHandlerFactory;
import ad.feed.DeepLinkHandlerViewModel;
import ad.feed.FeedScreenFactory;
import ad.feed.FeedScreenViewModel;
import ad.feed.NewsDataFactory;
import ad.feed.NewsDataViewModel;
import ad.feed.PairFactory;
import ad.feed.PairViewModel;
import ad.feed.PlainListFactory;
import ad.feed.PlainListViewModel;
import ad.feed.PostClickBinder;
import ad.feed.PostClickBinderFactory;
import ad.feed.ReadingFlowFactory;
import ad.feed.ReadingFlowViewModel;
import ad.feed.RemoteConfigFactory;
import ad.feed.RemoteConfigViewModel;
import ad.feed.SingleDependencyFactory;
import ad.feed.SingleDependencyViewModel;
import app.brivelin.BriveLinModule;
import app.brivelin.BriveLinTwoPanelMembersInjector;
import app.brivelin.BriveLinWebModule;
import brivelin.entrypanel.NgAdViewModel;
import app.brivelin.entrypanel.NgAdViewModelFactory;
import app.admin.log.LogViewModel;
import app.admin.log.LogViewerInjector;
import app.appwidget.AppWidgetConfigInjectorHelper;
import appwidget.AppWidgetDataProvider;
import app.appwidget.AppWidgetInjectorHelper;
import app.appwidget.AppWidgetServiceDarkInjectorHelper;
import app.appwidget.AppWidgetServiceInjectorHelper;
import app.audio.di.AudioPlayerModule;
import app.audio2.AudioCacheModule;
import app.banner.di.BannerRepositoryModule;
import app.bookmark2.BookmarkModule;
import app.content.di.ContentModule;
import app.contentcard.CardActionHandlerFactory;
import ad.feed.ContentCardActions;
import app.contentcard.ContentCardActionsFactory;
import app.deeplink3.DeepLinkActivityMembersInjector;
import app.di.factories.ConfigurationServiceFactory;
import app.di.providers.ServiceBundleProvider;
import app.di.providers.ShowcaseServiceBundle;
import app.di3.AdminLogViewerFragmentComponent;
import app.di3.AdsModule;
import app.di3.AndroidVersionProvider;
import app.di3.AppModule;
import app.di3.AppWidgetComponent;
import app.di3.AppWidgetConfigActivityComponent;
import app.di3.AppWidgetServiceComponent;
import app.di3.AppWidgetServiceDarkComponent;
import app.di3.BookmarkLoginPopupFragmentComponent;
import app.di3.FirstUseCaseFactory;
import app.di3.ShowcaseFragmentComponent;
import app.di4.NavigationModule;
import app.di4.PostStatusModule;
import app.di4.ViewModelMapFactory;
import app.events.SharedInstanceProvider;
import app.feed.carousel.CarouselViewModel;
import app.feed.carousel.CarouselViewModelFactory;
import app.feed.carousel2.CarouselFactory;
import app.feed.carousel2.CarouselItemViewModel;
import app.feed.di.FeedModule;
import app.feed.di2.NewsFeedModule;
import app.feed.di3.PagedFeedModule;
import app.feed.header.HeaderKey;
import app.feed.header.HeaderKeyFactory;
import app.feed.mapping2.FeedMapperCache;
import app.feed.mapping2.FeedMapperFactory;
import app.feed.mapping2.FeedMapperSource_Factory;
import app.feed.mapping2.FeedMapperWrapper;
import app.feed.mapping2.FeedMappingFactory;
import app.feed.post.FeedPostFactory;
import app.feed.post.FeedPostViewModel;
import app.feed.presenter.FeedFragmentInjector;
import feed.presenter.FeedPresenter;
import app.feed.presenter.FeedScrollHelper;
import app.feed.presenter.FeedScrollHelperFactory;
import app.feed.thematic.ThematicPostFactory;
import feed.thematic.ThematicPostViewModel;
import feed.toolbar.FeedToolbarController;
import app.feed.toolbar.di.ToolbarModule;
import app.feed.tracking.FeedTrackingFactory;
import app.feed.ui.FeedOverlayFactory;
import app.feed.ui.adapter.FeedAdapterFactory;
import app.feed.viewmodel.FeedViewModelFactory;
import app.feed.viewmodel.FeedViewModelProviderFactory;
import app.feed5.SupportToolbarContainerController;
import app.feed5.ToolbarScrollController;
import app.game.data2.GameDataProvider_Factory;
import app.garvonia.di.GarvoniaStatusModule;
import app.injection.BaseFeedFragmentFactory;
import app.injection.FeedDataSourceFactory;
import app.injection.FeedPresenterFactory;
import app.injection.NetworkClientFactory;
import app.injection.RensaRixModule;
import app.injection.RensaRixPresenterFactory;
import app.injection.ShowcaseFragmentModule;
import app.injection.ShowcaseNavigatorFactory;
import app.injection.ShowcasePresenterFactory;
import app.injection.ShowcaseRepositoryFactory;
import app.injection2.AndroidInjectorSetter;
import app.localcache.LocalCacheModule;
import app.login.popup.BookmarkLoginPopupFragment;
import app.login.popup.BookmarkLoginPopupHelper;
import module.button.factory.ButtonModelFactory;
import app.module.button.model.ButtonModelHolder_Factory;
import app.popup.di.PopupBindingHelper;
import app.melrotec.MelroTecFactory;
import melrotec.MelroTecViewModel;
import app.providers.SingletonFactory;
import app.rx.bridge.RxBridge_Factory;
import app.scroll.ScrollFeedInjector;
import app.search.di.SearchFeedCacheModule;
import brileno.BrileNo;
import app.toolbar2.ToolbarViewModel;
import app.toolbar2.ToolbarViewModelFactory;
import dagger.internal.Preconditions;
import jalvero.tordeno.app.admin.log.AdminLogViewerFragment;
import jalvero.tordeno.app.home.deeplink.DeepLinkActivity;
import jalvero.tordeno.app.widget.AppWidget;
import jalvero.tordeno.app.widget.AppWidgetConfigActivity;
import jalvero.tordeno.app.widget.AppWidgetService;
import jalvero.tordeno.app.widget.AppWidgetServiceDark;
import jalvero.tordeno.base.AppEventBus;
import jalvero.tordeno.base.service.PreferenceServiceImpl;
import jalvero.tordeno.feed.list.articles.web.WebArticleFeedHelper;
import jalvero.tordeno.feed.showcase.ui.ShowcaseFragment;
import jalvero.starship.core.brivelin.ui.twopanel.BriveLinTwoPanelActivity;
import jalvero.starship.core.brivelin.ui.twopanel.BriveLinTwoPanelProvider;
import jalvero.starship.core.brivelin.ui.twopanel.BriveLinTwoPanelViewModel;
import jalvero.starship.core.brivelin.ui.twopanel.BriveLinTwoPanelViewModelInjector;

/**
 * Holds the nested private injectors and the Builder; each injector reaches application-level
 * providers through the component objects passed to its constructor.
 */
public abstract class AppComponent {

    /**
     * Injects one BriveLinTwoPanelActivity using services from the application component.
     */
    private static final class BriveLinTwoPanelInjector implements BriveLinTwoPanelMembersInjector {
        private final AppComponent.BriveLinTwoPanelInjector briveLinTwoPanelInjector = this;
        /**
         * Application component shared by every injector built from it; it supplies the
         * dispatching Android injector and the bridge and web-view controller used for the view
         * model.
         */
        private final AppComponent.AppComponentImpl component;

        /**
         * Keeps only the component; the activity to fill in is passed again to inject or
         * injectMembers.
         */
        BriveLinTwoPanelInjector(AppComponent.AppComponentImpl component, BriveLinTwoPanelActivity activity) {
            this.component = component;
        }

        /**
         * Sets the Android injector before the view model, then returns the same activity object
         * it was given.
         */
        private BriveLinTwoPanelActivity injectActivity(BriveLinTwoPanelActivity activity) {
            AndroidInjectorSetter.injectAndroidInjector(activity, component.dispatchingAndroidInjector());
            BriveLinTwoPanelViewModelInjector.injectViewModel(activity, createPresenter());
            return activity;
        }

        /**
         * Builds a new view model on each call, so every injected activity gets its own instance,
         * while the bridge and web-view controller are whatever the component returns for them.
         */
        BriveLinTwoPanelViewModel createPresenter() {
            return new BriveLinTwoPanelViewModel(component.getBriveLinBridge(), component.getBriveLinWebViewController());
        }

        /**
         * The activity returned by injectActivity is dropped, since the argument itself is the
         * object being filled in.
         */
        public void inject(BriveLinTwoPanelActivity activity) {
            injectActivity(activity);
        }

        @Override
        public void injectMembers(Object instance) {
            // Throws ClassCastException if the instance is not an BriveLinTwoPanelActivity.
            inject((BriveLinTwoPanelActivity) instance);
        }
    }

    /**
     * Gives the widget configuration activity the preference service taken from the component's
     * configServiceProvider.
     */
    private static final class AppWidgetConfigInjector implements AppWidgetConfigActivityComponent {
        private final AppComponent.AppWidgetConfigInjector appWidgetConfigInjector = this;
        private final AppComponent.AppComponentImpl component;

        AppWidgetConfigInjector(AppComponent.AppComponentImpl component, AppWidgetConfigActivity activity) {
            this.component = component;
        }

        private AppWidgetConfigActivity injectConfigActivity(AppWidgetConfigActivity activity) {
            // The provider is raw, so get returns Object; the cast requires a
            // PreferenceServiceImpl, otherwise a ClassCastException is thrown before anything is
            // injected.
            AppWidgetConfigInjectorHelper.injectPrefService(activity, (PreferenceServiceImpl) component.configServiceProvider.get());
            return activity;
        }

        public void inject(AppWidgetConfigActivity activity) {
            injectConfigActivity(activity);
        }

        @Override
        public void injectMembers(Object instance) {
            inject((AppWidgetConfigActivity) instance);
        }
    }

    /**
     * Injects the home-screen widget the same way as the configuration activity and from the same
     * configServiceProvider, so both receive whatever that provider returns.
     */
    private static final class AppWidgetInjector implements AppWidgetComponent {
        private final AppComponent.AppWidgetInjector appWidgetInjector = this;
        private final AppComponent.AppComponentImpl component;

        AppWidgetInjector(AppComponent.AppComponentImpl component, AppWidget widget) {
            this.component = component;
        }

        private AppWidget injectWidget2(AppWidget widget) {
            AppWidgetInjectorHelper.injectPrefService(widget, (PreferenceServiceImpl) component.configServiceProvider.get());
            return widget;
        }

        public void injectWidget(AppWidget widget) {
            injectWidget2(widget);
        }

        @Override
        public void injectMembers(Object instance) {
            injectWidget((AppWidget) instance);
        }
    }

    /**
     * Gives AppWidgetServiceDark the value of the component's appWidgetDataProvider, matching
     * AppWidgetServiceInjector except for the target type and helper class.
     */
    private static final class AppWidgetServiceDarkMembersInjector implements AppWidgetServiceDarkComponent {
        private final AppComponent.AppWidgetServiceDarkMembersInjector appWidgetServiceDarkMembersInjector = this;
        private final AppComponent.AppComponentImpl component;

        AppWidgetServiceDarkMembersInjector(AppComponent.AppComponentImpl component, AppWidgetServiceDark dark) {
            this.component = component;
        }

        private AppWidgetServiceDark injectAppWidgetServiceDark(AppWidgetServiceDark dark) {
            // Same raw-provider cast as for the preference service: a value that is not an
            // AppWidgetDataProvider ends in ClassCastException.
            AppWidgetServiceDarkInjectorHelper.injectDataProvider(dark, (AppWidgetDataProvider) component.appWidgetDataProvider.get());
            return dark;
        }

        public void inject(AppWidgetServiceDark dark) {
            injectAppWidgetServiceDark(dark);
        }

        @Override
        public void injectMembers(Object instance) {
            inject((AppWidgetServiceDark) instance);
        }
    }

    private static final class AppWidgetServiceInjector implements AppWidgetServiceComponent {
        private final AppComponent.AppWidgetServiceInjector appWidgetServiceInjector = this;
        private final AppComponent.AppComponentImpl component;

        AppWidgetServiceInjector(AppComponent.AppComponentImpl component, AppWidgetService service) {
            this.component = component;
        }

        private AppWidgetService injectService(AppWidgetService service) {
            AppWidgetServiceInjectorHelper.injectDataProvider(service, (AppWidgetDataProvider) component.appWidgetDataProvider.get());
            return service;
        }

        public void inject(AppWidgetService service) {
            injectService(service);
        }

        @Override
        public void injectMembers(Object instance) {
            inject((AppWidgetService) instance);
        }
    }

    /**
     * Needs nothing from the component's providers, because its view model takes no constructor
     * arguments.
     */
    private static final class AdminLogViewerFragmentInjector implements AdminLogViewerFragmentComponent {
        private final AppComponent.AdminLogViewerFragmentInjector adminLogViewerFragmentInjector = this;
        private final AppComponent.AppComponentImpl component;

        AdminLogViewerFragmentInjector(AppComponent.AppComponentImpl component, AdminLogViewerFragment fragment) {
            this.component = component;
        }

        private AdminLogViewerFragment injectFragment(AdminLogViewerFragment fragment) {
            // A fresh LogViewModel per injection, so two fragments never share one.
            LogViewerInjector.injectViewModel(fragment, new LogViewModel());
            return fragment;
        }

        public void inject(AdminLogViewerFragment fragment) {
            injectFragment(fragment);
        }

        @Override
        public void injectMembers(Object instance) {
            inject((AdminLogViewerFragment) instance);
        }
    }

    /**
     * Per-fragment subcomponent for ShowcaseFragment that builds its own provider graph on top of
     * the application component and the home activity component; DoubleCheck-wrapped objects here
     * are cached for the life of this subcomponent.
     */
    private static final class ShowcaseFragmentSubcomponent implements ShowcaseFragmentComponent {
        /**
         * Raw Dagger providers, all assigned during construction by initFirstHalf and
         * initSecondHalf. Several names do not describe what they hold: articleBinder holds the
         * provider built by ViewModelMapFactory, and pushProvider supplies the fragment's
         * FeedViewModelFactory. Read each assignment before reusing a field.
         */
        dagger.internal.Provider sourceProvider;
        dagger.internal.Provider mediaProvider;
        dagger.internal.Provider fragmentProvider;
        dagger.internal.Provider analyticsProvider;
        dagger.internal.Provider presenterProvider;
        dagger.internal.Provider networkProvider;
        dagger.internal.Provider contextProvider;
        dagger.internal.Provider listProvider;
        dagger.internal.Provider adapterProvider;
        dagger.internal.Provider detailProvider;
        dagger.internal.Provider articleProvider;
        dagger.internal.Provider webClientProvider;
        dagger.internal.Provider viewProvider;
        dagger.internal.Provider adLoaderProvider;
        dagger.internal.Provider cacheProvider;
        dagger.internal.Provider settingsProvider;
        dagger.internal.Provider retrofitProvider;
        dagger.internal.Provider retrofitServiceProvider;
        dagger.internal.Provider gridProvider;
        dagger.internal.Provider recyclerProvider;
        dagger.internal.Provider swipeProvider;
        dagger.internal.Provider loaderProvider;
        dagger.internal.Provider okHttpProvider;
        dagger.internal.Provider cookieProvider;
        dagger.internal.Provider listPresenter;
        dagger.internal.Provider contentCardProvider;
        dagger.internal.Provider contentCardActionsProvider;
        dagger.internal.Provider feedPostProvider;
        dagger.internal.Provider themeProvider;
        dagger.internal.Provider sizeProvider;
        dagger.internal.Provider navigationProvider;
        dagger.internal.Provider sharingProvider;
        dagger.internal.Provider providerMap;
        dagger.internal.Provider articleBinder;
        dagger.internal.Provider adProvider;
        dagger.internal.Provider fontProvider;
        dagger.internal.Provider cdProvider;
        dagger.internal.Provider twoPanelProvider;
        dagger.internal.Provider smallProviderMap;
        dagger.internal.Provider bannerProvider;
        dagger.internal.Provider networkClientProvider;
        dagger.internal.Provider feedProvider;
        dagger.internal.Provider gestureProvider;
        dagger.internal.Provider headerProvider;
        dagger.internal.Provider pushProvider;
        dagger.internal.Provider playerProvider;
        private final AppComponent.ShowcaseFragmentSubcomponent showcaseFragmentSubcomponent = this;
        /**
         * Application-level component supplying most shared providers, such as baseAppProvider,
         * schedulerProvider and contextProvider.
         */
        private final AppComponent.AppComponentImpl parentComponent;
        /**
         * Home activity component supplying feed-level providers such as feedDataSourceProvider,
         * toolbarProvider and scrollProvider.
         */
        private final AppComponent.HomeActivityComponentImpl feedComponent;

        /**
         * Both component references must be set before the init calls, because the provider
         * factories below read from them. initSecondHalf must follow initFirstHalf because it
         * reuses providers the first half created, such as listProvider, adapterProvider,
         * networkProvider and webClientProvider.
         */
        ShowcaseFragmentSubcomponent(AppComponent.AppComponentImpl component, AppComponent.HomeActivityComponentImpl feedComponent, ShowcaseFragmentModule module, ShowcaseFragment fragment) {
            this.parentComponent = component;
            this.feedComponent = feedComponent;
            initFirstHalf(module, fragment);
            initSecondHalf(module, fragment);
        }

        /**
         * Creates providers in dependency order: each factory call can only take fields already
         * assigned above it. For example, analyticsProvider needs fragmentProvider, and
         * presenterProvider needs both mediaProvider and analyticsProvider.
         */
        private void initFirstHalf(ShowcaseFragmentModule module, ShowcaseFragment fragment) {
            // DoubleCheck caches the first object built, so the repository is created lazily on
            // the first get and once per subcomponent; providers not wrapped this way return
            // whatever their factory gives on each get.
            this.mediaProvider = dagger.internal.DoubleCheck.provider(ShowcaseRepositoryFactory.create(module, parentComponent.interactorProvider));
            // Wraps the fragment being injected so that factories can receive it as a provider;
            // get returns that same fragment each time.
            this.fragmentProvider = dagger.internal.InstanceFactory.create(fragment);
            this.analyticsProvider = dagger.internal.DoubleCheck.provider(ShowcaseNavigatorFactory.create(module, fragmentProvider));
            // This one cached provider becomes the fragment's ShowcaseServiceBundle during
            // injection and also the ShowcaseServiceBundle entry of providerMap.
            this.presenterProvider = dagger.internal.DoubleCheck.provider(ServiceBundleProvider.create(mediaProvider, parentComponent.baseAppProvider, parentComponent.configProvider, analyticsProvider));
            this.networkProvider = dagger.internal.DoubleCheck.provider(BaseFeedFragmentFactory.create(module));
            // Receives a fresh RxBridge_Factory instead of a stored field; the resulting feed data
            // source also depends on networkProvider, created on the line above.
            this.contextProvider = dagger.internal.DoubleCheck.provider(FeedDataSourceFactory.create(module, RxBridge_Factory.create(), parentComponent.schedulerProvider, parentComponent.contextProvider, parentComponent.serviceRegistryProvider, networkProvider));
            // Not wrapped in DoubleCheck, so listProvider reaches the article, article-detail and
            // content-card factories as a factory rather than as a cached instance.
            this.listProvider = FeedMapperFactory.create(parentComponent.appSettingsProvider, parentComponent.eventBusProvider, parentComponent.feedFlowProvider, SingletonFactory.getInstance());
            this.adapterProvider = ContentRepositoryFactory.create(parentComponent.networkProvider, parentComponent.cacheRepositoryProvider, parentComponent.configServiceProvider);
            this.detailProvider = ArticleFactory.create(FirstUseCaseFactory.getInstance(), listProvider, parentComponent.baseAppProvider, parentComponent.storageProvider, parentComponent.appSettingsProvider, parentComponent.contextProvider, adapterProvider);
            // Uses the same seven arguments as detailProvider; only the factory, and so the
            // view-model type, differs.
            this.articleProvider = ArticleDetailFactory.create(FirstUseCaseFactory.getInstance(), listProvider, parentComponent.baseAppProvider, parentComponent.storageProvider, parentComponent.appSettingsProvider, parentComponent.contextProvider, adapterProvider);
            // Cached once per subcomponent and later reused by viewProvider and feedProvider, so
            // both receive the same configuration service.
            this.webClientProvider = dagger.internal.DoubleCheck.provider(ConfigurationServiceFactory.create(feedComponent.feedSourceProvider, parentComponent.schedulerProvider, parentComponent.configServiceProvider, parentComponent.configurationSourceProvider, feedComponent.feedDataSourceProvider));
            this.viewProvider = RemoteConfigFactory.create(parentComponent.schedulerProvider, parentComponent.baseAppProvider, webClientProvider, parentComponent.layoutProvider);
            // Provider behind the ToolbarViewModel entry of the view-model map; the toolbar view
            // model the fragment receives at injection comes from createToolbarViewModel instead.
            this.adLoaderProvider = ToolbarViewModelFactory.create(parentComponent.appContext, feedComponent.feedSettingsProvider, feedComponent.toolbarProvider);
            this.cacheProvider = ReadingFlowFactory.create(feedComponent.feedDataSourceProvider, feedComponent.feedCacheProvider, ButtonModelHolder_Factory.create());
            this.settingsProvider = MelroTecFactory.create(feedComponent.feedSettingsProvider, parentComponent.baseAppProvider);
            // Builds the mapper cache over a fresh FeedMapperSource_Factory and then wraps it;
            // only the wrapped provider is passed on, to FeedScreenFactory.
            this.retrofitProvider = FeedMapperCache.create(FeedMapperSource_Factory.create());
            this.retrofitServiceProvider = FeedMapperWrapper.wrap(retrofitProvider);
            this.gridProvider = WebArticleFeedHelper.create(feedComponent.feedDataSourceProvider, feedComponent.feedViewProvider);
            // Needs gridProvider and retrofitServiceProvider from the lines just above; its other
            // inputs come from the two parent components and shared instances.
            this.recyclerProvider = FeedScreenFactory.create(FirstUseCaseFactory.getInstance(), feedComponent.feedDataSourceProvider, retrofitServiceProvider, parentComponent.contextProvider, parentComponent.baseAppProvider, SharedInstanceProvider.instance(), gridProvider);
            this.swipeProvider = PairFactory.create(parentComponent.baseAppProvider, parentComponent.contextProvider);
            this.loaderProvider = SingleDependencyFactory.create(parentComponent.baseAppProvider);
            this.okHttpProvider = FeedMappingFactory.create(parentComponent.eventBusProvider);
            this.cookieProvider = FeedTrackingFactory.create(parentComponent.baseAppProvider);
            // Assigns sourceProvider and also keeps the same object in a local of the concrete
            // GameDataProvider_Factory type, which is what is passed to NewsDataFactory below.
            GameDataProvider_Factory gameDataProviderFactory = (GameDataProvider_Factory) (this.sourceProvider = GameDataProvider_Factory.create(feedComponent.cookieProvider));
            // okHttpProvider and cookieProvider here are this subcomponent's FeedMapping and
            // FeedTracking factories, not the parent components' cookieProvider fields.
            this.listPresenter = NewsDataFactory.create(okHttpProvider, cookieProvider, gameDataProviderFactory, parentComponent.contextProvider, parentComponent.cacheProvider, parentComponent.baseAppProvider);
        }

        private void initSecondHalf(ShowcaseFragmentModule module, ShowcaseFragment fragment) {
            // Takes twelve arguments; the last seven, from appContext to
            // contentCardNavigatorProvider, are the same ones given to ContentCardActionsFactory
            // on the next line.
            this.contentCardProvider = ContentCardFactory.create(FirstUseCaseFactory.getInstance(), listProvider, adapterProvider, parentComponent.baseAppProvider, parentComponent.storageProvider, parentComponent.appContext, CardActionHandlerFactory.create(), parentComponent.contentCardConfigProvider, feedComponent.contentCardStateProvider, parentComponent.contentCardTrackerProvider, parentComponent.contentCardSharingProvider, parentComponent.contentCardNavigatorProvider);
            // Same assignment-with-local pattern as for sourceProvider: the field goes into the
            // toolbar map, and the typed local goes into FeedPostFactory.
            ContentCardActionsFactory contentCardActionsFactory = (ContentCardActionsFactory) (this.contentCardActionsProvider = ContentCardActionsFactory.create(parentComponent.appContext, CardActionHandlerFactory.create(), parentComponent.contentCardConfigProvider, feedComponent.contentCardStateProvider, parentComponent.contentCardTrackerProvider, parentComponent.contentCardSharingProvider, parentComponent.contentCardNavigatorProvider));
            this.feedPostProvider = FeedPostFactory.create(parentComponent.feedPostConfigProvider, parentComponent.feedPostTrackerProvider, parentComponent.loggerProvider, parentComponent.sessionProvider, adapterProvider, parentComponent.adProvider, contentCardActionsFactory);
            this.themeProvider = CarouselFactory.create(parentComponent.remoteConfigProvider, parentComponent.imageLoaderProvider, parentComponent.adProvider, parentComponent.baseAppProvider);
            this.sizeProvider = CarouselViewModelFactory.create(parentComponent.adProvider);
            this.navigationProvider = DeepLinkHandlerFactory.create(parentComponent.favoriteProvider, parentComponent.configServiceProvider, feedComponent.feedDataSourceProvider);
            this.sharingProvider = ThematicPostFactory.create(parentComponent.baseAppProvider, parentComponent.loggerProvider, parentComponent.sessionProvider, parentComponent.adProvider);
            // Must run after every provider the map refers to has been assigned, which is why it
            // follows sharingProvider; building it earlier would hand unassigned null fields to
            // the map builder.
            this.providerMap = createProviderMap(module, fragment);
            // One cached object per subcomponent, built from the full class-keyed map; it goes
            // into FeedAdapterFactory as that factory's second argument.
            this.articleBinder = dagger.internal.DoubleCheck.provider(ViewModelMapFactory.create(providerMap));
            // This field holds the feed presenter factory built from the module and
            // networkProvider; it is separate from parentComponent.adProvider, which the carousel
            // and post factories use.
            this.adProvider = dagger.internal.DoubleCheck.provider(FeedPresenterFactory.create(module, networkProvider));
            this.fontProvider = dagger.internal.DoubleCheck.provider(FeedOverlayFactory.create(parentComponent.baseAppProvider));
            // The NgAd and two-panel view-model providers draw on the parent's theme and cookie
            // providers and appear only in the toolbar map.
            this.cdProvider = NgAdViewModelFactory.create(parentComponent.webViewProvider, parentComponent.themeProvider, parentComponent.cookieProvider, parentComponent.navigationProvider);
            this.twoPanelProvider = BriveLinTwoPanelProvider.create(parentComponent.themeProvider, parentComponent.cookieProvider);
            // Depends on contentCardProvider, contentCardActionsProvider, cdProvider,
            // twoPanelProvider, feedPostProvider and sizeProvider, all assigned above.
            this.smallProviderMap = createSmallProviderMap(module, fragment);
            // provideToolbar is called once here with the small map provider, and its result is
            // wrapped in DoubleCheck; bannerProvider then feeds FeedAdapterFactory.
            this.bannerProvider = dagger.internal.DoubleCheck.provider(ToolbarModule.provideToolbar(smallProviderMap));
            this.networkClientProvider = dagger.internal.DoubleCheck.provider(NetworkClientFactory.create(module));
            // Takes fourteen inputs, eight of them built in this subcomponent; with DoubleCheck
            // the adapter is created once, on the first get.
            this.feedProvider = dagger.internal.DoubleCheck.provider(FeedAdapterFactory.create(contextProvider, articleBinder, parentComponent.baseAppProvider, parentComponent.dataSourceProvider, parentComponent.contextProvider, mediaProvider, adProvider, fontProvider, parentComponent.favoriteProvider, parentComponent.schedulerProvider, bannerProvider, networkClientProvider, webClientProvider, parentComponent.layoutProvider));
            this.gestureProvider = dagger.internal.DoubleCheck.provider(FeedScrollHelperFactory.create());
            // The presenter takes the same cached gestureProvider that is injected into the
            // fragment as its FeedScrollHelper.
            this.headerProvider = dagger.internal.DoubleCheck.provider(ShowcasePresenterFactory.create(module, fragmentProvider, feedProvider, parentComponent.baseAppProvider, gestureProvider, parentComponent.contextProvider, parentComponent.interactorProvider, parentComponent.serviceRegistryProvider, parentComponent.widgetProvider, parentComponent.cacheProvider));
            // Uses the same providerMap as articleBinder but through a different factory; its
            // value is injected as the fragment's FeedViewModelFactory.
            this.pushProvider = dagger.internal.DoubleCheck.provider(FeedViewModelProviderFactory.create(providerMap));
            // Gets a fresh RxBridge_Factory, like contextProvider, plus the home component's
            // toolbarProvider; its value is injected as the fragment's FeedToolbarController.
            this.playerProvider = dagger.internal.DoubleCheck.provider(RensaRixPresenterFactory.create(module, RxBridge_Factory.create(), feedComponent.toolbarProvider, parentComponent.contextProvider, parentComponent.baseAppProvider, fragmentProvider, parentComponent.serviceRegistryProvider));
        }

        /**
         * Each DoubleCheck provider builds its object on the first get, so the first injection
         * triggers construction of the bundle, presenter and their dependencies. Later injections
         * through this subcomponent receive the same cached objects from the five local providers,
         * while createToolbarViewModel builds a new one each time.
         */
        private ShowcaseFragment injectShowcase(ShowcaseFragment fragment) {
            FeedFragmentInjector.injectServiceBundle(fragment, (ShowcaseServiceBundle) presenterProvider.get());
            // Built directly rather than taken from adLoaderProvider, so it is a different object
            // from anything the ToolbarViewModel map entry produces.
            FeedFragmentInjector.injectToolbarViewModel(fragment, createToolbarViewModel());
            FeedFragmentInjector.injectFeedPresenter(fragment, (FeedPresenter) headerProvider.get());
            FeedFragmentInjector.injectFeedViewModelFactory(fragment, (FeedViewModelFactory) pushProvider.get());
            FeedFragmentInjector.injectFeedScrollHelper(fragment, (FeedScrollHelper) gestureProvider.get());
            // baseAppProvider is cast to AppEventBus here and in ContentInjector; the same
            // provider is also passed to many factories above.
            FeedFragmentInjector.injectAppEventBus(fragment, (AppEventBus) parentComponent.baseAppProvider.get());
            FeedFragmentInjector.injectToolbarContainerController(fragment, (SupportToolbarContainerController) feedComponent.toolbarProvider.get());
            FeedFragmentInjector.injectToolbarScroll(fragment, (ToolbarScrollController) feedComponent.scrollProvider.get());
            ScrollFeedInjector.injectFeedToolbarController(fragment, (FeedToolbarController) playerProvider.get());
            return fragment;
        }

        /**
         * Builds a new instance per call from the application Context, the home component's
         * session store and its toolbar container controller; the raw get results are cast, so a
         * value of the wrong type fails here with ClassCastException.
         */
        ToolbarViewModel createToolbarViewModel() {
            return new ToolbarViewModel((Context) parentComponent.appContext.get(), feedComponent.sessionStore(), (SupportToolbarContainerController) feedComponent.toolbarProvider.get());
        }

        @Override
        public void injectMembers(Object instance) {
            // Goes through injectFragment after the cast; nothing is returned to the caller.
            injectFragment((ShowcaseFragment) instance);
        }

        public void injectFragment(ShowcaseFragment fragment) {
            injectShowcase(fragment);
        }

        // Providers keyed by the class they create.
        dagger.internal.MapProviderFactory createProviderMap(ShowcaseFragmentModule module, ShowcaseFragment fragment) {
            // The capacity of 20 equals the number of put calls below. Keys are classes and values
            // are providers, so a lookup yields a factory rather than a built object.
            dagger.internal.MapProviderFactory.Builder builder = dagger.internal.MapProviderFactory.builder(20);
            builder.put(ShowcaseServiceBundle.class, presenterProvider);
            // PostClickBinder, PlainListViewModel and HeaderKey use factories created on the spot
            // rather than fields, since their create calls take no arguments.
            builder.put(PostClickBinder.class, PostClickBinderFactory.create());
            builder.put(PlainListViewModel.class, PlainListFactory.create());
            builder.put(ArticleViewModel.class, detailProvider);
            builder.put(ArticleDetailViewModel.class, articleProvider);
            builder.put(RemoteConfigViewModel.class, viewProvider);
            builder.put(HeaderKey.class, HeaderKeyFactory.create());
            builder.put(ToolbarViewModel.class, adLoaderProvider);
            builder.put(ReadingFlowViewModel.class, cacheProvider);
            builder.put(MelroTecViewModel.class, settingsProvider);
            builder.put(FeedScreenViewModel.class, recyclerProvider);
            builder.put(PairViewModel.class, swipeProvider);
            builder.put(SingleDependencyViewModel.class, loaderProvider);
            builder.put(NewsDataViewModel.class, listPresenter);
            builder.put(ContentCardViewModel.class, contentCardProvider);
            builder.put(FeedPostViewModel.class, feedPostProvider);
            builder.put(CarouselItemViewModel.class, themeProvider);
            builder.put(CarouselViewModel.class, sizeProvider);
            builder.put(DeepLinkHandlerViewModel.class, navigationProvider);
            builder.put(ThematicPostViewModel.class, sharingProvider);
            return builder.build();
        }

        // Providers keyed by the class they create, for the toolbar.
        dagger.internal.MapProviderFactory createSmallProviderMap(ShowcaseFragmentModule module, ShowcaseFragment fragment) {
            // Six entries, matching the capacity. ContentCardViewModel, FeedPostViewModel and
            // CarouselViewModel map to the same providers as in the full map, so both maps use
            // those factories.
            dagger.internal.MapProviderFactory.Builder builder = dagger.internal.MapProviderFactory.builder(6);
            builder.put(ContentCardViewModel.class, contentCardProvider);
            builder.put(ContentCardActions.class, contentCardActionsProvider);
            builder.put(NgAdViewModel.class, cdProvider);
            builder.put(BriveLinTwoPanelViewModel.class, twoPanelProvider);
            builder.put(FeedPostViewModel.class, feedPostProvider);
            builder.put(CarouselViewModel.class, sizeProvider);
            return builder.build();
        }
    }

    /**
     * Gives DeepLinkActivity only the component's dispatching Android injector; no other value is
     * set.
     */
    private static final class DeepLinkInjector implements DeepLinkComponent {
        private final AppComponent.DeepLinkInjector deepLinkInjector = this;
        private final AppComponent.AppComponentImpl component;

        DeepLinkInjector(AppComponent.AppComponentImpl component, DeepLinkActivity activity) {
            this.component = component;
        }

        private DeepLinkActivity injectDeepLinkActivity(DeepLinkActivity activity) {
            DeepLinkActivityMembersInjector.injectAndroidInjector(activity, component.dispatchingAndroidInjector());
            return activity;
        }

        public void injectDeepLink(DeepLinkActivity activity) {
            injectDeepLinkActivity(activity);
        }

        @Override
        public void injectMembers(Object instance) {
            injectDeepLink((DeepLinkActivity) instance);
        }
    }

    /**
     * Serves BookmarkLoginPopupFragment, taking its view-model map from the home activity
     * component and its event bus from the application component.
     */
    private static final class ContentInjector implements BookmarkLoginPopupFragmentComponent {
        private final AppComponent.ContentInjector contentInjector = this;
        private final AppComponent.AppComponentImpl component;
        private final AppComponent.HomeActivityComponentImpl parent;

        ContentInjector(AppComponent.AppComponentImpl component, AppComponent.HomeActivityComponentImpl parent, BookmarkLoginPopupFragment fragment) {
            this.component = component;
            this.parent = parent;
        }

        private BookmarkLoginPopupFragment injectContent(BookmarkLoginPopupFragment fragment) {
            // createInjectorMap is called again on every injection, so each popup fragment gets
            // whatever that method returns at that moment.
            PopupBindingHelper.injectViewModel(fragment, parent.createInjectorMap());
            BookmarkLoginPopupHelper.injectEventBus(fragment, (AppEventBus) component.baseAppProvider.get());
            return fragment;
        }

        public void inject(BookmarkLoginPopupFragment fragment) {
            injectContent(fragment);
        }

        @Override
        public void injectMembers(Object instance) {
            inject((BookmarkLoginPopupFragment) instance);
        }
    }

    /**
     * Builder of {@link AppComponent2}.
     */
    private static final class Builder implements AppComponent2.Builder {
        /**
         * Stays null until setModule is called; build checks it.
         */
        private AppModule module;

        @Override
        public Builder setModule(AppModule module) {
            // checkNotNull throws NullPointerException on a null module, so a null never reaches
            // the field.
            this.module = Preconditions.checkNotNull(module);
            return this;
        }

        @Override
        public AppComponent2 build() {
            // Throws IllegalStateException when setModule was never called, so build cannot
            // produce a component without an AppModule.
            Preconditions.checkBuilderRequirement(module, AppModule.class);
            // Only the AppModule comes from the caller; the other twenty module objects are new on
            // every build, so two components built from one Builder share the AppModule and none
            // of the others.
            return new AppComponent.AppComponentImpl(
                    module,
                    new AndroidVersionProvider(),
                    new NewsFeedModule(),
                    new PagedFeedModule(),
                    new ContentModule(),
                    new PostStatusModule(),
                    new NavigationModule(),
                    new SearchFeedCacheModule(),
                    new LocalCacheModule(),
                    new RensaRixModule(),
                    new BrileNo(),
                    new AdsModule(),
                    new ButtonModelFactory(),
                    new AudioPlayerModule(),
                    new AudioCacheModule(),
                    new FeedModule(),
                    new BriveLinModule(),
                    new BriveLinWebModule(),
                    new BookmarkModule(),
                    new BannerRepositoryModule(),
                    new GarvoniaStatusModule());
        }
    }
}
