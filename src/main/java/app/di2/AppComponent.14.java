/*
 * Wires Dagger dependency injection for the app's Android entry points. A builder assembles the
 * root TordenoComponentImpl from a caller-supplied ApplicationModule. Each nested subcomponent
 * injects the fields of one activity, fragment, widget, service or view. Subcomponents keep the
 * root component they are constructed with and draw most bindings from it; screens under the home
 * or profile activity also keep that activity's subcomponent. Each inject(Object) casts to its one
 * target type and forwards to a typed inject. The card container subcomponent is the largest:
 * before any injection can happen, its constructor builds a graph of provider fields in two
 * ordered phases.
 */
package app.di2;

import android.app.Application;
import jalvero.tordeno.app.admin.AdminActivity;
import jalvero.tordeno.app.admin.log.AdminLogViewerFragment;
import jalvero.tordeno.app.admin.ui.AdminNotificationFragment;
import jalvero.tordeno.app.admin.ui.game.AdminGameFragment;
import jalvero.tordeno.app.home.deeplink.DeepLinkActivity;
import jalvero.tordeno.app.profile.subscreen.advertiser.AdvertiserFragment;
import jalvero.tordeno.app.widget.AppWidget;
import jalvero.tordeno.app.widget.AppWidgetConfigActivity;
import jalvero.tordeno.app.widget.AppWidgetService;
import jalvero.tordeno.base.context.TordenoContextProvider;
import jalvero.tordeno.card.CardContainerFragment;
import jalvero.starship.core.brivelin.ui.twopanel.BriveLinTwoPanelActivity;

/**
 * Hosts the subcomponent implementations. Each one keeps a reference to the root
 * TordenoComponentImpl. Screens that live under the home or profile activity also keep a reference
 * to that activity's subcomponent.
 */
public abstract class AppComponent {

    /**
     * Collects the one module the caller must supply, so applicationModule is the only module that
     * can be customised from outside.
     */
    private static final class TordenoComponentBuilder implements TordenoComponent.Builder {
        /**
         * Stays null until applicationModule(...) is called, and build() checks it before creating
         * anything.
         */
        private bindings.ApplicationModule applicationModule;

        @Override
        public TordenoComponentBuilder applicationModule(bindings.ApplicationModule applicationModule) {
            // A null argument fails here with a NullPointerException from checkNotNull, not later
            // in build(). Calling the setter again replaces the earlier module. Returning this
            // lets calls chain, as in builder.applicationModule(module).build().
            this.applicationModule = (bindings.ApplicationModule) dagger.internal.Preconditions.checkNotNull(applicationModule);
            return this;
        }

        @Override
        public TordenoComponent build() {
            // Throws IllegalStateException when applicationModule was never set, so no root
            // component can exist without it.
            dagger.internal.Preconditions.checkBuilderRequirement(applicationModule, bindings.ApplicationModule.class);
            // Every module except applicationModule is created new inside this call, so two
            // components built from separate build() calls share no module instances. The order of
            // the arguments must match the TordenoComponentImpl constructor.
            return new TordenoComponentImpl(applicationModule, new app.di3.AppModule(), new tracking.TrackingModule(),
                    new analytics.AnalyticsModule(), new network.NetworkModule(), new content.ContentModule(),
                    new content.ContentSyncModule(), new audio.AudioModule(), new card.CardModule(),
                    new search.SearchModule(), new app.di3.AdsModule(), new bindings.ServiceModule(),
                    new games.GamesModule(), new app.feed.di.FeedModule(), new widgetsetup.WidgetModule(),
                    new app.bookmark2.BookmarkModule(), new app.brivelin.BriveLinModule(), new brivelin.BriveLinUiModule(),
                    new video.VideoModule(), new account.AccountModule(), new sync.SyncModule());
        }
    }

    /**
     * Injects the two-panel activity with a dispatching injector and a presenter backed by two
     * root repositories.
     */
    private static final class BriveLinTwoPanelActivitySubcomponentImpl implements brivelin.BriveLinTwoPanelActivitySubcomponent {
        private final BriveLinTwoPanelActivitySubcomponentImpl self = this;
        /**
         * Root component this subcomponent was created from. Every binding used below is read
         * through its fields or methods at the moment inject runs, not at construction.
         */
        private final TordenoComponentImpl componentImpl;

        BriveLinTwoPanelActivitySubcomponentImpl(TordenoComponentImpl componentImpl, BriveLinTwoPanelActivity activity) {
            this.componentImpl = componentImpl;
        }

        private BriveLinTwoPanelActivity injectBriveLinTwoPanelActivity(BriveLinTwoPanelActivity activity) {
            // The activity receives the root component's dispatching injector. Screens under the
            // home activity further down receive the home subcomponent's injector instead.
            adglifbase.BriveLinActivity_MembersInjector.injectAndroidInjector(activity, componentImpl.dispatchingAndroidInjector());
            jalvero.starship.core.brivelin.ui.twopanel.BriveLinTwoPanelActivity_MembersInjector.injectPresenter(activity, briveLinTwoPanelPresenter());
            return activity;
        }

        /**
         * Nothing caches this result, so each injection of the activity gets its own presenter.
         * Both repositories are whatever the root component's methods return at that call.
         */
        jalvero.starship.core.brivelin.ui.twopanel.BriveLinTwoPanelPresenter briveLinTwoPanelPresenter() {
            return new jalvero.starship.core.brivelin.ui.twopanel.BriveLinTwoPanelPresenter(componentImpl.briveLinRepository(), componentImpl.briveLinConfigRepository());
        }

        public void inject(BriveLinTwoPanelActivity activity) {
            injectBriveLinTwoPanelActivity(activity);
        }

        @Override
        public void inject(Object instance) {
            // Calls through the generic subcomponent interface land here. Passing any object that
            // is not a BriveLinTwoPanelActivity fails with ClassCastException before any field is
            // set.
            inject((BriveLinTwoPanelActivity) instance);
        }
    }

    /**
     * Injects the widget configuration activity with a single binding, the root TordenoService.
     */
    private static final class AppWidgetConfigActivitySubcomponentImpl implements bindings.AppWidgetConfigActivitySubcomponent {
        private final AppWidgetConfigActivitySubcomponentImpl self = this;
        private final TordenoComponentImpl componentImpl;

        AppWidgetConfigActivitySubcomponentImpl(TordenoComponentImpl componentImpl, AppWidgetConfigActivity activity) {
            this.componentImpl = componentImpl;
        }

        private AppWidgetConfigActivity injectAppWidgetConfigActivity(AppWidgetConfigActivity activity) {
            // The root provider fields are raw dagger Providers, so get() returns Object and the
            // cast restores the type. A mismatched binding would fail here at injection time with
            // ClassCastException.
            widget.AppWidgetConfigActivity_MembersInjector.injectTordenoService(activity, (jalvero.tordeno.base.service.TordenoService) componentImpl.tordenoServiceProvider.get());
            return activity;
        }

        public void inject(AppWidgetConfigActivity activity) {
            injectAppWidgetConfigActivity(activity);
        }

        @Override
        public void inject(Object instance) {
            inject((AppWidgetConfigActivity) instance);
        }
    }

    /**
     * Same shape as the configuration activity's subcomponent: the widget receives TordenoService
     * from the same root provider field.
     */
    private static final class AppWidgetSubcomponentImpl implements bindings.AppWidgetSubcomponent {
        private final AppWidgetSubcomponentImpl self = this;
        private final TordenoComponentImpl componentImpl;

        AppWidgetSubcomponentImpl(TordenoComponentImpl componentImpl, AppWidget widget) {
            this.componentImpl = componentImpl;
        }

        private AppWidget injectAppWidget(AppWidget appWidget) {
            // Whether this get() returns a shared or a new service depends on how the root
            // component built tordenoServiceProvider. This subcomponent does no caching of its
            // own.
            widget.AppWidget_MembersInjector.injectTordenoService(appWidget, (jalvero.tordeno.base.service.TordenoService) componentImpl.tordenoServiceProvider.get());
            return appWidget;
        }

        public void inject(AppWidget appWidget) {
            injectAppWidget(appWidget);
        }

        @Override
        public void inject(Object instance) {
            inject((AppWidget) instance);
        }
    }

    /**
     * Injects the widget service with the root widget repository instead of TordenoService.
     */
    private static final class AppWidgetServiceSubcomponentImpl implements bindings.AppWidgetServiceSubcomponent {
        private final AppWidgetServiceSubcomponentImpl self = this;
        private final TordenoComponentImpl componentImpl;

        AppWidgetServiceSubcomponentImpl(TordenoComponentImpl componentImpl, AppWidgetService service) {
            this.componentImpl = componentImpl;
        }

        private AppWidgetService injectAppWidgetService(AppWidgetService service) {
            // The repository comes from appWidgetRepositoryProvider on the root and is cast from
            // the raw provider's Object result.
            widget.AppWidgetService_MembersInjector.injectAppWidgetRepository(service, (widget.AppWidgetRepository) componentImpl.appWidgetRepositoryProvider.get());
            return service;
        }

        public void inject(AppWidgetService service) {
            injectAppWidgetService(service);
        }

        @Override
        public void inject(Object instance) {
            inject((AppWidgetService) instance);
        }
    }

    /**
     * Injects the deep link activity with the root dispatching injector and nothing else.
     */
    private static final class DeepLinkActivitySubcomponentImpl implements DeepLinkActivitySubcomponent {
        private final DeepLinkActivitySubcomponentImpl self = this;
        private final TordenoComponentImpl componentImpl;

        DeepLinkActivitySubcomponentImpl(TordenoComponentImpl componentImpl, DeepLinkActivity activity) {
            this.componentImpl = componentImpl;
        }

        private DeepLinkActivity injectDeepLinkActivity(DeepLinkActivity activity) {
            // This is the only field set on the activity, and it is taken from the root, not from
            // any activity subcomponent.
            deeplink.DeepLinkActivity_MembersInjector.injectAndroidInjector(activity, componentImpl.dispatchingAndroidInjector());
            return activity;
        }

        public void inject(DeepLinkActivity activity) {
            injectDeepLinkActivity(activity);
        }

        @Override
        public void inject(Object instance) {
            inject((DeepLinkActivity) instance);
        }
    }

    /**
     * Fragment hosted under the profile activity. It keeps the profile activity's subcomponent
     * alongside the root, but the injection below draws only from the root.
     */
    private static final class AdvertiserFragmentSubcomponentImpl implements bindings.AdvertiserFragmentSubcomponent {
        private final AdvertiserFragmentSubcomponentImpl self = this;
        private final TordenoComponentImpl componentImpl;
        private final ProfileActivitySubcomponentImpl profileActivitySubcomponentImpl;

        AdvertiserFragmentSubcomponentImpl(TordenoComponentImpl componentImpl, ProfileActivitySubcomponentImpl profileActivitySubcomponentImpl, AdvertiserFragment fragment) {
            this.componentImpl = componentImpl;
            this.profileActivitySubcomponentImpl = profileActivitySubcomponentImpl;
        }

        private AdvertiserFragment injectAdvertiserFragment(AdvertiserFragment fragment) {
            // The view model is built on demand by advertiserViewModel() and passed straight to
            // the fragment.
            advertiser.AdvertiserFragment_MembersInjector.injectViewModel(fragment, advertiserViewModel());
            return fragment;
        }

        /**
         * A new view model is created for each injection, wrapping the root TordenoService.
         */
        advertisermodel.AdvertiserViewModel advertiserViewModel() {
            // tordenoServiceProvider.get() runs at injection time, so the view model receives
            // whatever the root provider returns at that moment.
            return new advertisermodel.AdvertiserViewModel((jalvero.tordeno.base.service.TordenoService) componentImpl.tordenoServiceProvider.get());
        }

        public void inject(AdvertiserFragment fragment) {
            injectAdvertiserFragment(fragment);
        }

        @Override
        public void inject(Object instance) {
            // Any object that is not an AdvertiserFragment fails with ClassCastException here.
            inject((AdvertiserFragment) instance);
        }
    }

    private static final class AdminActivitySubcomponentImpl implements bindings.AdminActivitySubcomponent {
        private final AdminActivitySubcomponentImpl self = this;
        private final TordenoComponentImpl componentImpl;

        AdminActivitySubcomponentImpl(TordenoComponentImpl componentImpl, AdminActivity activity) {
            this.componentImpl = componentImpl;
        }

        public void inject(AdminActivity activity) {}

        @Override
        public void inject(Object instance) {
            inject((AdminActivity) instance);
        }
    }

    /**
     * Builds the whole card list graph for one CardContainerFragment: module binders, decorators,
     * impression trackers, adapter, controller, presenter and view model factory. It combines root
     * bindings with home activity bindings. Provider fields are package-private and assigned once,
     * in the constructor. Providers wrapped in DoubleCheck yield one instance for the life of this
     * subcomponent; plain factory providers give no such guarantee.
     */
    private static final class CardContainerFragmentSubcomponentImpl implements bindings.CardContainerFragmentSubcomponent {
        /**
         * Wraps the binder map from moduleBinderMap. The card list adapter receives this registry
         * provider rather than the map itself.
         */
        dagger.internal.Provider moduleBinderRegistryProvider;
        /**
         * Raw factory kept so initialize2 can wrap it in its assisted factory provider. It is
         * assigned at the end of initialize, so initialize2 must run afterwards.
         */
        horizontalscroll.ItemDecorator_Factory itemDecoratorFactory;
        dagger.internal.Provider itemDecoratorFactoryProvider;
        /**
         * Assigned in initialize2 in the same statement that wraps it in
         * spacingDecoratorFactoryProvider.
         */
        horizontalscroll.SpacingDecorator_Factory spacingDecoratorFactory;
        dagger.internal.Provider spacingDecoratorFactoryProvider;
        /**
         * Of the three tracker layers stored in these fields, only
         * impressionTrackerFactoryProvider is handed to the card list adapter. The scroll and
         * visibility layers are reached only through it.
         */
        impression.ScrollTracker_Factory scrollTrackerFactory;
        dagger.internal.Provider scrollTrackerFactoryProvider;
        impression.VisibilityTracker_Factory visibilityTrackerFactory;
        dagger.internal.Provider visibilityTrackerFactoryProvider;
        impression.ImpressionTracker_Factory impressionTrackerFactory;
        dagger.internal.Provider impressionTrackerFactoryProvider;
        /**
         * Not wrapped in DoubleCheck. The card list controller receives this provider, not a built
         * adapter.
         */
        dagger.internal.Provider cardListAdapterProvider;
        /**
         * Refers to the same object as the typed local scrollStateStoreFactory in initialize2,
         * which is what the controller receives.
         */
        dagger.internal.Provider scrollStateStoreProvider;
        dagger.internal.Provider cardListControllerProvider;
        /**
         * Feeds only the presenter. The fragment gets a separate store from cardPositionStore().
         */
        dagger.internal.Provider cardPositionStoreProvider;
        dagger.internal.Provider cardContainerPresenterProvider;
        dagger.internal.Provider cardRefreshPolicyProvider;
        dagger.internal.Provider cardNavigatorProvider;
        dagger.internal.Provider cardShareHandlerProvider;
        dagger.internal.Provider cardEventHandlerProvider;
        /**
         * Raw pager state factory whose assisted wrapper is given to the view model factory.
         */
        cardstate.CardPagerState_Factory cardPagerStateFactory;
        dagger.internal.Provider cardPagerStateFactoryProvider;
        cardcontainer.CardContainerViewModel_Factory cardContainerViewModelDelegateFactory;
        /**
         * The provider the fragment receives as its CardContainerViewModelFactory.
         */
        dagger.internal.Provider cardContainerViewModelFactoryProvider;
        dagger.internal.Provider fragmentProvider;
        /**
         * DoubleCheck over an InstanceFactory, so it always returns the fragment passed to the
         * constructor. The card list controller depends on it.
         */
        dagger.internal.Provider scopedFragmentProvider;
        /**
         * Derived from the root app configuration and consumed only by the card list controller.
         */
        dagger.internal.Provider cardLayoutConfigProvider;
        /**
         * Each binder provider from here down is registered in moduleBinderMap under its binder
         * interface. Most of them mix root bindings with home activity bindings such as the action
         * handler, image loader, video player manager and web view pool.
         */
        dagger.internal.Provider headlineBinderProvider;
        dagger.internal.Provider storyBinderProvider;
        dagger.internal.Provider textBinderProvider;
        dagger.internal.Provider horizontalScrollBinderProvider;
        dagger.internal.Provider galleryBinderProvider;
        dagger.internal.Provider photoBinderProvider;
        dagger.internal.Provider galleryPhotoBinderProvider;
        dagger.internal.Provider videoBinderProvider;
        dagger.internal.Provider webModuleBinderProvider;
        dagger.internal.Provider audioBinderProvider;
        dagger.internal.Provider quoteBinderProvider;
        dagger.internal.Provider adContainerBinderProvider;
        /**
         * Shared by the article content resolver and the article teaser binder, which both receive
         * this one factory object.
         */
        dagger.internal.Provider articleLoaderProvider;
        dagger.internal.Provider articleContentResolverProvider;
        dagger.internal.Provider articleBinderProvider;
        dagger.internal.Provider articleTeaserBinderProvider;
        dagger.internal.Provider storyListBinderProvider;
        dagger.internal.Provider videoPlaylistBinderProvider;
        dagger.internal.Provider spacerBinderProvider;
        /**
         * Map provider passed into ModuleBinderRegistry_Factory. Its entries are fixed when
         * initialize calls moduleBinderMap.
         */
        dagger.internal.Provider moduleBinderMapProvider;
        private final CardContainerFragmentSubcomponentImpl self = this;
        private final TordenoComponentImpl componentImpl;
        /**
         * Only screens hosted by the home activity have this parent. The binders and the adapter
         * take their viewport, layout inflater, player, ad and event bus bindings from it.
         */
        private final HomeActivitySubcomponentImpl homeActivitySubcomponentImpl;

        /**
         * Both initialize phases finish before the constructor returns, so every provider field is
         * set before inject can be called.
         */
        CardContainerFragmentSubcomponentImpl(TordenoComponentImpl componentImpl, HomeActivitySubcomponentImpl homeActivitySubcomponentImpl, CardContainerFragment fragment) {
            this.componentImpl = componentImpl;
            this.homeActivitySubcomponentImpl = homeActivitySubcomponentImpl;
            initialize(fragment);
            // initialize2 reads itemDecoratorFactory and moduleBinderRegistryProvider, which
            // initialize assigns, so these two calls cannot be swapped.
            initialize2(fragment);
        }

        private void initialize(CardContainerFragment fragment) {
            // The nested assignment sets fragmentProvider and then wraps it in DoubleCheck, so
            // both fields yield the constructor's fragment.
            scopedFragmentProvider = dagger.internal.DoubleCheck.provider(fragmentProvider = dagger.internal.InstanceFactory.create(fragment));
            cardLayoutConfigProvider = cardlist.CardLayoutConfig_Factory.create(componentImpl.appConfigurationProvider);
            // HeadlineStyle_Factory.create() is passed inline, so this binder's style dependency
            // is not shared through any field.
            headlineBinderProvider = basicmodule.HeadlineBinderImpl_Factory.create(componentImpl.styleSheetProvider,
                    headline.HeadlineStyle_Factory.create(), componentImpl.themeProvider, componentImpl.appConfigurationProvider);
            // The story, article, article teaser and story list binders share a run of seven
            // dependencies in the same order: application, style resolver, action dispatcher, home
            // action handler, bookmark status, share handler and tracking helper. The article
            // binder adds a Clock in front of that run.
            storyBinderProvider = modulebase.StoryBinderImpl_Factory.create(componentImpl.applicationProvider,
                    modulebase.ModuleStyleResolver_Factory.create(), componentImpl.actionDispatcherProvider,
                    homeActivitySubcomponentImpl.moduleActionHandlerProvider, componentImpl.bookmarkStatusProvider,
                    componentImpl.shareHandlerProvider, componentImpl.trackingHelperProvider);
            // Two distinct ScreenMetrics factory objects are passed, in the first and third
            // positions. The quote binder below repeats this pattern.
            textBinderProvider = basicmodule.TextBinderImpl_Factory.create(display.ScreenMetrics_Factory.create(),
                    componentImpl.textSizeProvider, display.ScreenMetrics_Factory.create(),
                    componentImpl.applicationProvider, componentImpl.appConfigurationProvider);
            horizontalScrollBinderProvider = horizontalscroll.HorizontalScrollBinderImpl_Factory.create(componentImpl.applicationProvider);
            galleryBinderProvider = gallery.GalleryBinderImpl_Factory.create(gallery.GalleryLayout_Factory.create(), componentImpl.applicationProvider);
            // The photo and gallery photo binders take the same image bindings in the same order.
            // URL builder, service, request manager, cache and placeholder come from the root;
            // image loader and size resolver come from the home subcomponent. The gallery variant
            // puts a GalleryLayout factory first.
            photoBinderProvider = basicmodule.PhotoBinderImpl_Factory.create(componentImpl.imageUrlBuilderProvider,
                    componentImpl.tordenoServiceProvider, componentImpl.imageRequestManagerProvider,
                    homeActivitySubcomponentImpl.imageLoaderProvider, componentImpl.imageCacheProvider,
                    homeActivitySubcomponentImpl.imageSizeResolverProvider, componentImpl.imagePlaceholderProvider);
            galleryPhotoBinderProvider = gallery.GalleryPhotoBinderImpl_Factory.create(gallery.GalleryLayout_Factory.create(),
                    componentImpl.imageUrlBuilderProvider, componentImpl.tordenoServiceProvider,
                    componentImpl.imageRequestManagerProvider, homeActivitySubcomponentImpl.imageLoaderProvider,
                    componentImpl.imageCacheProvider, homeActivitySubcomponentImpl.imageSizeResolverProvider,
                    componentImpl.imagePlaceholderProvider);
            // The video and video playlist binders both take the home subcomponent's
            // videoPlayerManagerProvider, so they reach the player manager through one provider.
            videoBinderProvider = videomodule.VideoBinderImpl_Factory.create(componentImpl.applicationProvider, homeActivitySubcomponentImpl.videoPlayerManagerProvider);
            // The web binder and the card list adapter both read webViewPoolProvider from the home
            // subcomponent.
            webModuleBinderProvider = jalvero.starship.core.ui.module.web.WebModuleBinderImpl_Factory.create(homeActivitySubcomponentImpl.webViewPoolProvider);
            audioBinderProvider = audiomodule.AudioBinderImpl_Factory.create(homeActivitySubcomponentImpl.audioPlayerProvider);
            quoteBinderProvider = basicmodule.QuoteBinderImpl_Factory.create(display.ScreenMetrics_Factory.create(),
                    componentImpl.textSizeProvider, componentImpl.tordenoContextProviderProvider,
                    display.ScreenMetrics_Factory.create(), componentImpl.applicationProvider,
                    componentImpl.appConfigurationProvider);
            // The ad container binder gets its own AdBinderImpl factory object, separate from the
            // one registered under AdBinder in moduleBinderMap.
            adContainerBinderProvider = adcontainermodule.AdContainerBinderImpl_Factory.create(homeActivitySubcomponentImpl.adLoaderProvider,
                    homeActivitySubcomponentImpl.adLayoutProvider, admodule.AdBinderImpl_Factory.create());
            // The assignment stores the provider in articleLoaderProvider and also keeps it as a
            // typed local, so the content resolver can receive it as an ArticleLoader_Factory.
            // Both names refer to one object.
            articles.ArticleLoader_Factory articleLoaderFactory = (articles.ArticleLoader_Factory) (articleLoaderProvider =
                    articles.ArticleLoader_Factory.create(componentImpl.styleSheetProvider, articleparsing.ArticleParser_Factory.create()));
            // ArticleParser_Factory.create() is called again here and for the teaser binder, so
            // each consumer holds its own parser factory object.
            articleContentResolverProvider = articlemodule.ArticleContentResolver_Factory.create(componentImpl.contentCacheProvider,
                    articleLoaderFactory, articleparsing.ArticleParser_Factory.create());
            // Reads articleContentResolverProvider, which is assigned just above. Placing this
            // statement earlier would pass a null provider into the article binder.
            articleBinderProvider = articlemodule.ArticleBinderImpl_Factory.create(bindings.Clock_Factory.create(),
                    componentImpl.applicationProvider, modulebase.ModuleStyleResolver_Factory.create(),
                    componentImpl.actionDispatcherProvider, homeActivitySubcomponentImpl.moduleActionHandlerProvider,
                    componentImpl.bookmarkStatusProvider, componentImpl.shareHandlerProvider,
                    componentImpl.trackingHelperProvider, componentImpl.appConfigurationProvider,
                    componentImpl.articleStatusProvider, articleContentResolverProvider);
            articleTeaserBinderProvider = articlemodule.ArticleTeaserBinderImpl_Factory.create(componentImpl.applicationProvider,
                    modulebase.ModuleStyleResolver_Factory.create(), componentImpl.actionDispatcherProvider,
                    homeActivitySubcomponentImpl.moduleActionHandlerProvider, componentImpl.bookmarkStatusProvider,
                    componentImpl.shareHandlerProvider, componentImpl.trackingHelperProvider,
                    componentImpl.teaserLayoutProvider, componentImpl.textSizeProvider, componentImpl.teaserStyleProvider,
                    articleLoaderProvider, articleparsing.ArticleParser_Factory.create());
            storyListBinderProvider = modulebase.StoryListBinderImpl_Factory.create(componentImpl.applicationProvider,
                    modulebase.ModuleStyleResolver_Factory.create(), componentImpl.actionDispatcherProvider,
                    homeActivitySubcomponentImpl.moduleActionHandlerProvider, componentImpl.bookmarkStatusProvider,
                    componentImpl.shareHandlerProvider, componentImpl.trackingHelperProvider);
            videoPlaylistBinderProvider = playlistmodule.VideoPlaylistBinderImpl_Factory.create(homeActivitySubcomponentImpl.videoPlayerManagerProvider);
            spacerBinderProvider = basicmodule.SpacerBinderImpl_Factory.create(componentImpl.appConfigurationProvider);
            // moduleBinderMap reads every binder field assigned above, so this line must stay
            // after them. The nested assignment also records the map in moduleBinderMapProvider.
            moduleBinderRegistryProvider = modulebinding.ModuleBinderRegistry_Factory.create(moduleBinderMapProvider = moduleBinderMap(fragment));
            // The last statement of initialize. initialize2 consumes this factory in its first
            // statement.
            itemDecoratorFactory = horizontalscroll.ItemDecorator_Factory.create(display.ScreenMetrics_Factory.create(),
                    homeActivitySubcomponentImpl.viewportProvider, spacing.SpacingConfig_Factory.create());
        }

        private void initialize2(CardContainerFragment fragment) {
            // Turns the raw item decorator factory into the provider the card list adapter takes.
            itemDecoratorFactoryProvider = horizontalscroll.ItemDecoratorFactory_Impl.createFactoryProvider(itemDecoratorFactory);
            // Same pattern as the item decorator. Here the raw factory is created inline and
            // recorded in spacingDecoratorFactory within the same statement.
            spacingDecoratorFactoryProvider = horizontalscroll.SpacingDecoratorFactory_Impl.createFactoryProvider(spacingDecoratorFactory =
                    horizontalscroll.SpacingDecorator_Factory.create(display.ScreenMetrics_Factory.create(),
                            homeActivitySubcomponentImpl.viewportProvider, spacing.SpacingConfig_Factory.create()));
            // Assisted factories for the impression tracking chain, each wrapping the previous one.
            impressionTrackerFactoryProvider = impression.ImpressionTrackerFactory_Impl.createFactoryProvider(
                    impressionTrackerFactory = impression.ImpressionTracker_Factory.create(
                            visibilityTrackerFactoryProvider = impression.VisibilityTrackerFactory_Impl.createFactoryProvider(
                                    visibilityTrackerFactory = impression.VisibilityTracker_Factory.create(
                                            scrollTrackerFactoryProvider = impression.ScrollTrackerFactory_Impl.createFactoryProvider(
                                                    scrollTrackerFactory = impression.ScrollTracker_Factory.create(homeActivitySubcomponentImpl.viewportProvider))))));
            // The adapter joins all three sources. Layout inflater, web view pool, lifecycle
            // owner, event bus and audio player come from the home subcomponent. Configuration and
            // animation settings come from the root. Binders, both decorators and impression
            // trackers come from this subcomponent.
            cardListAdapterProvider = cardlist.CardListAdapter_Factory.create(homeActivitySubcomponentImpl.layoutInflaterProvider,
                    componentImpl.appConfigurationProvider, homeActivitySubcomponentImpl.webViewPoolProvider,
                    moduleBinderRegistryProvider, itemDecoratorFactoryProvider, spacingDecoratorFactoryProvider,
                    impressionTrackerFactoryProvider, homeActivitySubcomponentImpl.lifecycleOwnerProvider,
                    homeActivitySubcomponentImpl.eventBusProvider, componentImpl.animationSettingsProvider,
                    homeActivitySubcomponentImpl.audioPlayerProvider);
            // As with articleLoaderFactory, the typed local and scrollStateStoreProvider are one
            // object, and the controller below is given the typed local.
            scrollstate.ScrollStateStore_Factory scrollStateStoreFactory = (scrollstate.ScrollStateStore_Factory) (scrollStateStoreProvider =
                    scrollstate.ScrollStateStore_Factory.create(componentImpl.scrollPositionRepositoryProvider, componentImpl.sessionStoreProvider));
            // The controller receives the adapter provider, not an adapter. It also receives the
            // scoped fragment provider, which always yields the constructor's fragment.
            cardListControllerProvider = cardcontroller.CardListController_Factory.create(scopedFragmentProvider,
                    componentImpl.tordenoServiceProvider, componentImpl.appConfigurationProvider, cardLayoutConfigProvider,
                    cardListAdapterProvider, scrollStateStoreFactory);
            // Built on the root content cache. The presenter receives this typed factory, while
            // the fragment's store comes from cardPositionStore() during injection.
            cardstate.CardPositionStore_Factory cardPositionStoreFactory = (cardstate.CardPositionStore_Factory) (cardPositionStoreProvider =
                    cardstate.CardPositionStore_Factory.create(componentImpl.contentCacheProvider));
            // Must be assigned before the event handler and view model factory statements, which
            // read this field. Moving it later would hand them a null provider.
            cardContainerPresenterProvider = dagger.internal.DoubleCheck.provider(cardcontainer.CardContainerPresenter_Factory.create(componentImpl.appConfigurationProvider,
                    cardListControllerProvider, componentImpl.cardRepositoryProvider, componentImpl.cardAnalyticsProvider,
                    componentImpl.tordenoContextProviderProvider, cardPositionStoreFactory));
            // The refresh policy, navigator, share handler and event handler are each wrapped in
            // DoubleCheck, so every view model built by the factory below reuses one instance of
            // each per subcomponent.
            cardRefreshPolicyProvider = dagger.internal.DoubleCheck.provider(cardcontainer.CardRefreshPolicy_Factory.create(componentImpl.appConfigurationProvider, componentImpl.contentCacheProvider));
            cardNavigatorProvider = dagger.internal.DoubleCheck.provider(cardnavigation.CardNavigator_Factory.create(componentImpl.tordenoServiceProvider));
            cardShareHandlerProvider = dagger.internal.DoubleCheck.provider(cardnavigation.CardShareHandler_Factory.create());
            cardEventHandlerProvider = dagger.internal.DoubleCheck.provider(cardcontainer.CardContainerEventHandler_Factory.create(cardContainerPresenterProvider));
            // Pager state comes from an assisted factory backed by root pager preferences. The
            // view model factory receives this factory, not a pager state instance.
            cardPagerStateFactoryProvider = cardstate.CardPagerStateFactory_Impl.createFactoryProvider(cardPagerStateFactory =
                    cardstate.CardPagerState_Factory.create(componentImpl.pagerPreferencesProvider));
            // The view model factory combines the root card repository with the memoized refresh
            // policy, navigator, share handler, event handler and presenter, plus the pager state
            // factory.
            cardContainerViewModelFactoryProvider = cardcontainer.CardContainerViewModelFactory_Impl.createFactoryProvider(cardContainerViewModelDelegateFactory =
                    cardcontainer.CardContainerViewModel_Factory.create(componentImpl.cardRepositoryProvider, cardRefreshPolicyProvider,
                            cardNavigatorProvider, cardShareHandlerProvider, cardEventHandlerProvider,
                            cardContainerPresenterProvider, cardPagerStateFactoryProvider));
        }

        private CardContainerFragment injectCardContainerFragment(CardContainerFragment fragment) {
            // The presenter set here is the instance held by DoubleCheck, so the event handler and
            // the view models built through the factory see the same presenter object.
            cardui.CardContainerFragment_MembersInjector.injectPresenter(fragment, (cardcontainer.CardContainerPresenter) cardContainerPresenterProvider.get());
            // The dispatching injector comes from the home subcomponent rather than the root,
            // unlike the activity subcomponents above.
            cardui.CardContainerFragment_MembersInjector.injectAndroidInjector(fragment, homeActivitySubcomponentImpl.dispatchingAndroidInjector());
            cardui.CardContainerFragment_MembersInjector.injectViewModelFactory(fragment, (cardcontainer.CardContainerViewModelFactory) cardContainerViewModelFactoryProvider.get());
            // Root bindings are handed over as instances, each cast from the raw provider's Object
            // result.
            cardui.CardContainerFragment_MembersInjector.injectCardRepository(fragment, (cardstore.CardRepository) componentImpl.cardRepositoryProvider.get());
            cardui.CardContainerFragment_MembersInjector.injectAppConfiguration(fragment, (jalvero.tordeno.base.AppConfiguration) componentImpl.appConfigurationProvider.get());
            cardui.CardContainerFragment_MembersInjector.injectTordenoContextProvider(fragment, (TordenoContextProvider) componentImpl.tordenoContextProviderProvider.get());
            // A new CardPositionStore built by cardPositionStore(). It is a different object from
            // the store the presenter received through cardPositionStoreProvider.
            cardui.CardContainerFragment_MembersInjector.injectCardPositionStore(fragment, cardPositionStore());
            // A new ScreenMetrics is constructed on every injection rather than taken from a
            // provider.
            cardui.CardContainerFragment_MembersInjector.injectScreenMetrics(fragment, new display.ScreenMetrics());
            cardui.CardContainerFragment_MembersInjector.injectPagerAdapterFactory(fragment, cardPagerAdapterFactory());
            return fragment;
        }

        /**
         * Built anew on each call from the root AppConfiguration current at that moment.
         */
        cardcontainer.CardPagerAdapter.Factory cardPagerAdapterFactory() {
            return new cardcontainer.CardPagerAdapter.Factory((jalvero.tordeno.base.AppConfiguration) componentImpl.appConfigurationProvider.get());
        }

        @Override
        public void inject(Object instance) {
            // Any object that is not a CardContainerFragment fails with ClassCastException before
            // any field is set.
            inject((CardContainerFragment) instance);
        }

        public void inject(CardContainerFragment fragment) {
            injectCardContainerFragment(fragment);
        }

        // Binder providers keyed by the module type they render.
        dagger.internal.MapProviderFactory moduleBinderMap(CardContainerFragment fragment) {
            // The 20 passed to the builder matches the twenty binder types listed below.
            dagger.internal.MapProviderFactory.Builder mapBuilder = dagger.internal.MapProviderFactory.builder(20);
            mapBuilder.c(basicmodule.HeadlineBinder.class, headlineBinderProvider);
            mapBuilder.c(modulebase.StoryBinder.class, storyBinderProvider);
            mapBuilder.c(basicmodule.TextBinder.class, textBinderProvider);
            mapBuilder.c(horizontalscroll.HorizontalScrollBinder.class, horizontalScrollBinderProvider);
            mapBuilder.c(gallery.GalleryBinder.class, galleryBinderProvider);
            mapBuilder.c(basicmodule.PhotoBinder.class, photoBinderProvider);
            mapBuilder.c(gallery.GalleryPhotoBinder.class, galleryPhotoBinderProvider);
            mapBuilder.c(videomodule.VideoBinder.class, videoBinderProvider);
            // The divider, embed and ad binder factories have no dependencies, so they are created
            // inline instead of being kept in fields.
            mapBuilder.c(basicmodule.DividerBinder.class, basicmodule.DividerBinderImpl_Factory.create());
            mapBuilder.c(embedmodule.EmbedBinder.class, embedmodule.EmbedBinderImpl_Factory.create());
            mapBuilder.c(jalvero.starship.core.ui.module.web.WebModuleBinder.class, webModuleBinderProvider);
            mapBuilder.c(audiomodule.AudioBinder.class, audioBinderProvider);
            mapBuilder.c(basicmodule.QuoteBinder.class, quoteBinderProvider);
            mapBuilder.c(admodule.AdBinder.class, admodule.AdBinderImpl_Factory.create());
            mapBuilder.c(adcontainermodule.AdContainerBinder.class, adContainerBinderProvider);
            mapBuilder.c(articlemodule.ArticleBinder.class, articleBinderProvider);
            mapBuilder.c(articlemodule.ArticleTeaserBinder.class, articleTeaserBinderProvider);
            mapBuilder.c(modulebase.StoryListBinder.class, storyListBinderProvider);
            mapBuilder.c(playlistmodule.VideoPlaylistBinder.class, videoPlaylistBinderProvider);
            mapBuilder.c(basicmodule.SpacerBinder.class, spacerBinderProvider);
            // The finished map provider is returned; initialize stores it in
            // moduleBinderMapProvider and wraps it in the registry.
            return mapBuilder.b();
        }

        /**
         * Each call constructs a new store around the root content cache, and nothing keeps the
         * result.
         */
        cardstate.CardPositionStore cardPositionStore() {
            return new cardstate.CardPositionStore((cache.ContentCache) componentImpl.contentCacheProvider.get());
        }
    }

    /**
     * Settings fragment under the home activity. Its helper is built fresh from the root
     * Application and UserPreferences.
     */
    private static final class DisplaySettingsFragmentSubcomponentImpl implements bindings.DisplaySettingsFragmentSubcomponent {
        private final DisplaySettingsFragmentSubcomponentImpl self = this;
        private final TordenoComponentImpl componentImpl;
        private final HomeActivitySubcomponentImpl homeActivitySubcomponentImpl;

        DisplaySettingsFragmentSubcomponentImpl(TordenoComponentImpl componentImpl, HomeActivitySubcomponentImpl homeActivitySubcomponentImpl, settings.DisplaySettingsFragment fragment) {
            this.componentImpl = componentImpl;
            this.homeActivitySubcomponentImpl = homeActivitySubcomponentImpl;
        }

        private settings.DisplaySettingsFragment injectDisplaySettingsFragment(settings.DisplaySettingsFragment fragment) {
            // Superclass fields come first: DaggerFragment's injector, then BaseSettingsFragment's
            // configuration, then this fragment's own fields. The other two settings subcomponents
            // follow the same sequence.
            dagger.android.support.DaggerFragment_MembersInjector.injectAndroidInjector(fragment, homeActivitySubcomponentImpl.dispatchingAndroidInjector());
            settings.BaseSettingsFragment_MembersInjector.injectAppConfiguration(fragment, (jalvero.tordeno.base.AppConfiguration) componentImpl.appConfigurationProvider.get());
            settings.DisplaySettingsFragment_MembersInjector.injectDisplaySettingsHelper(fragment, displaySettingsHelper());
            settings.DisplaySettingsFragment_MembersInjector.injectTordenoService(fragment, (jalvero.tordeno.base.service.TordenoService) componentImpl.tordenoServiceProvider.get());
            return fragment;
        }

        public void inject(settings.DisplaySettingsFragment fragment) {
            injectDisplaySettingsFragment(fragment);
        }

        /**
         * Nothing caches this result, so every injection gets a new DisplaySettingsHelper.
         */
        displaysettings.DisplaySettingsHelper displaySettingsHelper() {
            return new displaysettings.DisplaySettingsHelper((Application) componentImpl.applicationProvider.get(), (preferences.UserPreferences) componentImpl.userPreferencesProvider.get());
        }

        @Override
        public void inject(Object instance) {
            inject((settings.DisplaySettingsFragment) instance);
        }
    }

    /**
     * Besides the shared settings bindings, this fragment receives a navigator from the home
     * subcomponent and a remote configuration helper from the root.
     */
    private static final class SettingsFragmentSubcomponentImpl implements app.di2.SettingsFragmentSubcomponent {
        private final SettingsFragmentSubcomponentImpl self = this;
        private final TordenoComponentImpl componentImpl;
        private final HomeActivitySubcomponentImpl homeActivitySubcomponentImpl;

        SettingsFragmentSubcomponentImpl(TordenoComponentImpl componentImpl, HomeActivitySubcomponentImpl homeActivitySubcomponentImpl, settings.SettingsFragment fragment) {
            this.componentImpl = componentImpl;
            this.homeActivitySubcomponentImpl = homeActivitySubcomponentImpl;
        }

        private settings.SettingsFragment injectSettingsFragment(settings.SettingsFragment fragment) {
            dagger.android.support.DaggerFragment_MembersInjector.injectAndroidInjector(fragment, homeActivitySubcomponentImpl.dispatchingAndroidInjector());
            settings.BaseSettingsFragment_MembersInjector.injectAppConfiguration(fragment, (jalvero.tordeno.base.AppConfiguration) componentImpl.appConfigurationProvider.get());
            settings.SettingsFragment_MembersInjector.injectTordenoService(fragment, (jalvero.tordeno.base.service.TordenoService) componentImpl.tordenoServiceProvider.get());
            // remoteConfigurationValuesHelper() is a method call on the root rather than a
            // provider field, so its result is obtained at injection time.
            settings.SettingsFragment_MembersInjector.injectRemoteConfigurationValuesHelper(fragment, componentImpl.remoteConfigurationValuesHelper());
            // homeNavigator() is called on the home subcomponent for each injection. The banner
            // view below uses the same method.
            settings.SettingsFragment_MembersInjector.injectNavigator(fragment, homeActivitySubcomponentImpl.homeNavigator());
            return fragment;
        }

        public void inject(settings.SettingsFragment fragment) {
            injectSettingsFragment(fragment);
        }

        @Override
        public void inject(Object instance) {
            inject((settings.SettingsFragment) instance);
        }
    }

    /**
     * The about fragment takes the same base settings bindings as the other settings fragments,
     * plus TordenoService.
     */
    private static final class AboutFragmentSubcomponentImpl implements bindings.AboutFragmentSubcomponent {
        private final AboutFragmentSubcomponentImpl self = this;
        private final TordenoComponentImpl componentImpl;
        private final HomeActivitySubcomponentImpl homeActivitySubcomponentImpl;

        AboutFragmentSubcomponentImpl(TordenoComponentImpl componentImpl, HomeActivitySubcomponentImpl homeActivitySubcomponentImpl, settings.AboutFragment fragment) {
            this.componentImpl = componentImpl;
            this.homeActivitySubcomponentImpl = homeActivitySubcomponentImpl;
        }

        private settings.AboutFragment injectAboutFragment(settings.AboutFragment fragment) {
            dagger.android.support.DaggerFragment_MembersInjector.injectAndroidInjector(fragment, homeActivitySubcomponentImpl.dispatchingAndroidInjector());
            settings.BaseSettingsFragment_MembersInjector.injectAppConfiguration(fragment, (jalvero.tordeno.base.AppConfiguration) componentImpl.appConfigurationProvider.get());
            settings.AboutFragment_MembersInjector.injectTordenoService(fragment, (jalvero.tordeno.base.service.TordenoService) componentImpl.tordenoServiceProvider.get());
            return fragment;
        }

        public void inject(settings.AboutFragment fragment) {
            injectAboutFragment(fragment);
        }

        @Override
        public void inject(Object instance) {
            inject((settings.AboutFragment) instance);
        }
    }

    /**
     * Injects a view rather than a fragment or activity. The banner image loader comes from the
     * root; the navigator and banner controller come from the home subcomponent.
     */
    private static final class BannerViewSubcomponentImpl implements bindings.BannerViewSubcomponent {
        private final BannerViewSubcomponentImpl self = this;
        private final TordenoComponentImpl componentImpl;
        private final HomeActivitySubcomponentImpl homeActivitySubcomponentImpl;

        BannerViewSubcomponentImpl(TordenoComponentImpl componentImpl, HomeActivitySubcomponentImpl homeActivitySubcomponentImpl, banner.BannerView view) {
            this.componentImpl = componentImpl;
            this.homeActivitySubcomponentImpl = homeActivitySubcomponentImpl;
        }

        private banner.BannerView injectBannerView(banner.BannerView view) {
            banner.BannerView_MembersInjector.injectBannerImageLoader(view, (bannerimage.BannerImageLoader) componentImpl.bannerImageLoaderProvider.get());
            banner.BannerView_MembersInjector.injectNavigator(view, homeActivitySubcomponentImpl.homeNavigator());
            // The controller comes from a home-level provider field, so every banner view injected
            // under the same home subcomponent reads from one provider.
            banner.BannerView_MembersInjector.injectBannerController(view, (banner.BannerController) homeActivitySubcomponentImpl.bannerControllerProvider.get());
            return view;
        }

        public void inject(banner.BannerView view) {
            injectBannerView(view);
        }

        @Override
        public void inject(Object instance) {
            // Any object that is not a BannerView fails with ClassCastException here.
            inject((banner.BannerView) instance);
        }
    }

    /**
     * Injection builds a new LogFormatter directly, with no provider involved.
     */
    private static final class AdminLogViewerFragmentSubcomponentImpl implements bindings.AdminLogViewerFragmentSubcomponent {
        private final AdminLogViewerFragmentSubcomponentImpl self = this;
        private final TordenoComponentImpl componentImpl;

        AdminLogViewerFragmentSubcomponentImpl(TordenoComponentImpl componentImpl, AdminLogViewerFragment fragment) {
            this.componentImpl = componentImpl;
        }

        private AdminLogViewerFragment injectAdminLogViewerFragment(AdminLogViewerFragment fragment) {
            adminlog.AdminLogViewerFragment_MembersInjector.injectLogFormatter(fragment, new adminlog.LogFormatter());
            return fragment;
        }

        public void inject(AdminLogViewerFragment fragment) {
            injectAdminLogViewerFragment(fragment);
        }

        @Override
        public void inject(Object instance) {
            inject((AdminLogViewerFragment) instance);
        }
    }

    /**
     * Admin notification screen. Its view model provider is built in the constructor and memoized.
     */
    private static final class AdminNotificationFragmentSubcomponentImpl implements bindings.AdminNotificationFragmentSubcomponent {
        dagger.internal.Provider adminNotificationViewModelProvider;
        private final AdminNotificationFragmentSubcomponentImpl self = this;
        private final TordenoComponentImpl componentImpl;

        AdminNotificationFragmentSubcomponentImpl(TordenoComponentImpl componentImpl, AdminNotificationFragment fragment) {
            this.componentImpl = componentImpl;
            // initialize runs in the constructor so adminNotificationViewModelProvider is set
            // before inject can read it.
            initialize(fragment);
        }

        private void initialize(AdminNotificationFragment fragment) {
            // DoubleCheck gives one view model per subcomponent instance. It draws application,
            // notification repository, service, push token, scheduler and configuration from the
            // root.
            adminNotificationViewModelProvider = dagger.internal.DoubleCheck.provider(adminnotification.AdminNotificationViewModel_Factory.create(
                    componentImpl.applicationProvider, componentImpl.notificationRepositoryProvider,
                    componentImpl.tordenoServiceProvider, componentImpl.pushTokenProvider,
                    componentImpl.notificationSchedulerProvider, componentImpl.appConfigurationProvider));
        }

        private AdminNotificationFragment injectAdminNotificationFragment(AdminNotificationFragment fragment) {
            adminnotification.AdminNotificationFragment_MembersInjector.injectTordenoService(fragment, (jalvero.tordeno.base.service.TordenoService) componentImpl.tordenoServiceProvider.get());
            adminnotification.AdminNotificationFragment_MembersInjector.injectNotificationRepository(fragment, (notifications.NotificationRepository) componentImpl.notificationRepositoryProvider.get());
            // The fragment receives both the repository and the view model, which was built from
            // the same root repository provider.
            adminnotification.AdminNotificationFragment_MembersInjector.injectViewModel(fragment, (adminnotification.AdminNotificationViewModel) adminNotificationViewModelProvider.get());
            // A new builder is made for each injection through localNotificationBuilder().
            adminnotification.AdminNotificationFragment_MembersInjector.injectNotificationBuilder(fragment, localNotificationBuilder());
            return fragment;
        }

        public void inject(AdminNotificationFragment fragment) {
            injectAdminNotificationFragment(fragment);
        }

        @Override
        public void inject(Object instance) {
            inject((AdminNotificationFragment) instance);
        }

        /**
         * Combines the root Application and AppConfiguration with a notification channel manager
         * obtained by a method call on the root at injection time.
         */
        localnotification.LocalNotificationBuilder localNotificationBuilder() {
            return new localnotification.LocalNotificationBuilder((Application) componentImpl.applicationProvider.get(),
                    (jalvero.tordeno.base.AppConfiguration) componentImpl.appConfigurationProvider.get(),
                    componentImpl.notificationChannelManager());
        }
    }

    /**
     * Admin game screen. Injection sets only the view model, built by adminGameViewModel().
     */
    private static final class AdminGameFragmentSubcomponentImpl implements bindings.AdminGameFragmentSubcomponent {
        private final AdminGameFragmentSubcomponentImpl self = this;
        private final TordenoComponentImpl componentImpl;

        AdminGameFragmentSubcomponentImpl(TordenoComponentImpl componentImpl, AdminGameFragment fragment) {
            this.componentImpl = componentImpl;
        }

        private AdminGameFragment injectAdminGameFragment(AdminGameFragment fragment) {
            admingame.AdminGameFragment_MembersInjector.injectViewModel(fragment, adminGameViewModel());
            return fragment;
        }

        /**
         * A new view model is created for each injection from the root TordenoService.
         */
        admingame.AdminGameViewModel adminGameViewModel() {
            return new admingame.AdminGameViewModel((jalvero.tordeno.base.service.TordenoService) componentImpl.tordenoServiceProvider.get());
        }

        public void inject(AdminGameFragment fragment) {
            injectAdminGameFragment(fragment);
        }

        @Override
        public void inject(Object instance) {
            // Any object that is not an AdminGameFragment fails with ClassCastException before any
            // field is set.
            inject((AdminGameFragment) instance);
        }
    }
}
