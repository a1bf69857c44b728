/*
 * Assembles the app's dependency graph using Dagger's runtime helpers. A builder takes the one
 * required AppModule and creates the graph together with twenty more modules. Nested subcomponents
 * then fill the fields of activities, a widget and fragments from providers held by AppGraphImpl
 * and, for fragments, by CardHostSubcomponentImpl. Each subcomponent follows the same path:
 * inject(Object) casts to the concrete type, injectMembers forwards to a private method, and that
 * method calls static injector setters one by one. The card-fragment subcomponent is the largest:
 * its constructor runs initialize and then initialize2, which link dozens of providers into a
 * module registry, renderer, adapter, presenter and view-model factory.
 */
package app.di2;

import adconfig.AdSizeProviderFactory;
import brivelin.BriveLinFeatureModule;
import app.brivelin.BriveLinModule;
import brivelin.BriveLinTwoPanelActivitySubcomponent;
import admodule.AdCardModule;
import admodule.AdCardModule_Factory;
import admodule.BannerAdLoaderFactory_Impl;
import admodule.BannerAdLoader_Factory;
import admodule.NativeAdLoaderFactory_Impl;
import admodule.NativeAdLoader_Factory;
import adrequest.AdPlacementFactory_Impl;
import adrequest.AdPlacement_Factory;
import adrequest.AdRequestBuilderFactory_Impl;
import adrequest.AdRequestBuilder_Factory;
import adrequest.AdSlotFactory_Impl;
import adrequest.AdSlot_Factory;
import app.di3.AdsModule;
import adstarship.AdStarshipModule;
import app.di2.AdvertiserFragmentInjector;
import advertising.AdvertiserPresenter;
import audio.AudioModule;
import banner.BannerModule;
import baseactivity.BaseActivityInjector;
import basefragment.InjectableFragmentInjector;
import app.bookmark2.BookmarkModule;
import buttons.ButtonModule;
import cardadapter.CardAdapter_Factory;
import cardevents.CardClickHandler_Factory;
import cardevents.CardLongClickHandler_Factory;
import cardfeed.CardFeedPresenter;
import cardfeed.CardFeedPresenter_Factory;
import cardfeed.CardFeedViewModelFactory;
import cardfeed.CardFeedViewModelFactory_Impl;
import cardfeed.CardFeedViewModel_Factory;
import cardfeed.CardImpressionTracker_Factory;
import cardfeed.CardItemDecoration;
import cardfeed.CardScrollListener_Factory;
import cardfragment.MultipleCardFragmentInjector;
import cardimage.CardStateObserverFactory_Impl;
import cardimage.CardStateObserver_Factory;
import cardimage.ImagePrefetcher;
import cardimage.ImagePrefetcher_Factory;
import cardlist.CardArgumentsFactory;
import cardlist.CardListModule;
import cardlist.MultipleCardFragmentModule;
import cardmodule.AudioCardModule;
import cardmodule.AudioCardModule_Factory;
import cardmodule.DateCardModule;
import cardmodule.DateCardModule_Factory;
import cardmodule.ImageCardModule;
import cardmodule.ImageCardModule_Factory;
import cardmodule.SeparatorCardModule;
import cardmodule.SeparatorCardModule_Factory;
import cardmodule.TimestampCardModule;
import cardmodule.TimestampCardModule_Factory;
import cardmodule.TitleCardModule;
import cardmodule.TitleCardModule_Factory;
import cardrender.CardRenderer_Factory;
import cardrender.CardTheme_Factory;
import cardsize.CardSizeCalculatorFactory;
import dagger.internal.DoubleCheck;
import dagger.internal.InstanceFactory;
import dagger.internal.Preconditions;
import dagger.internal.Provider;
import deeplink.DeepLinkActivityInjector;
import dispatch.IoDispatcherFactory;
import dividermodule.DividerCardModule;
import dividermodule.DividerCardModule_Factory;
import embedmodule.EmbedCardModule;
import embedmodule.EmbedCardModule_Factory;
import app.feed.di.FeedModule;
import gallerymodule.GalleryCardModule;
import gallerymodule.GalleryCardModule_Factory;
import images.ImageLoader;
import inject.AdvertiserFragmentSubcomponent;
import app.di3.AppModule;
import inject.AppWidgetConfigActivitySubcomponent;
import inject.AppWidgetSubcomponent;
import inject.ContextModule;
import inject.MultipleCardFragmentSubcomponent;
import inject.SchedulerProviderFactory;
import inject.SectionFragmentSubcomponent;
import inject.ServiceModule;
import layout.CardLayoutHelper_Factory;
import linkmodule.LinkCardModule;
import linkmodule.LinkCardModule_Factory;
import listmodule.ListCardModule;
import listmodule.ListCardModule_Factory;
import moduleregistry.CardModuleRegistry_Factory;
import app.di4.NavigationModule;
import navigation.NavigationStateModule;
import news.NewsModule;
import jalvero.tordeno.app.home.deeplink.DeepLinkActivity;
import jalvero.tordeno.app.profile.subscreen.advertiser.AdvertiserFragment;
import jalvero.tordeno.app.widget.AppWidget;
import jalvero.tordeno.app.widget.AppWidgetConfigActivity;
import jalvero.tordeno.base.BaseConfiguration;
import jalvero.tordeno.base.context.TordenoContextProvider;
import jalvero.tordeno.base.service.AppService;
import jalvero.tordeno.card.MultipleCardFragment;
import jalvero.starship.core.brivelin.ui.twopanel.BriveLinTwoPanelActivity;
import jalvero.starship.core.brivelin.ui.twopanel.BriveLinTwoPanelActivityInjector;
import jalvero.starship.core.brivelin.ui.twopanel.BriveLinTwoPanelPresenter;
import jalvero.starship.core.ui.module.web.WebCardModule;
import jalvero.starship.core.ui.module.web.WebCardModule_Factory;
import paywall.PaywallChecker_Factory;
import playermodule.DurationFormatterFactory;
import playermodule.PlaylistCardModule;
import playermodule.PlaylistCardModule_Factory;
import playermodule.PodcastCardModule;
import playermodule.PodcastCardModule_Factory;
import postcall.PostCallModule;
import search.SearchModule;
import section.SectionBaseFragmentInjector;
import section.SectionFragment;
import section.SectionFragmentInjector;
import showcase.ShowcaseModule;
import spacermodule.SpacerCardModule;
import spacermodule.SpacerCardModule_Factory;
import status.StatusModule;
import textmodule.QuoteCardModule;
import textmodule.QuoteCardModule_Factory;
import textmodule.TextCardModule;
import textmodule.TextCardModule_Factory;
import textmodule.TextFormatterFactory;
import time.DateFormatterFactory;
import update.UpdateModule;
import app.di2.AppWidgetConfigActivityInjector;
import app.di2.AppWidgetInjector;

/**
 * Abstract and without members of its own, so it is never instantiated and serves only as the
 * holder of the private nested classes below.
 */
public abstract class AppComponent {

    /**
     * Collects the one module callers must supply; build() creates every other module itself with
     * its no-argument constructor, so callers cannot substitute them.
     */
    private static final class AppGraphBuilder implements AppGraph.Builder {
        private AppModule appModule;

        @Override
        public AppGraphBuilder appModule(AppModule appModule) {
            // Dagger's Preconditions throws a NullPointerException at once on null, so the failure
            // points at this call rather than surfacing later inside build.
            this.appModule = (AppModule) Preconditions.checkNotNull(appModule);
            return this;
        }

        @Override
        public AppGraph build() {
            // Throws IllegalStateException if appModule was never set, which makes it the only
            // mandatory builder input.
            Preconditions.checkBuilderRequirement(appModule, AppModule.class);
            // Each call creates a fresh AppGraphImpl with new instances of the twenty other
            // modules, so two build() calls give two independent graphs that share only the
            // AppModule object.
            return new AppGraphImpl(appModule, new ServiceModule(), new NewsModule(), new SearchModule(), new CardListModule(), new NavigationModule(), new NavigationStateModule(),
                    new ShowcaseModule(), new FeedModule(), new UpdateModule(), new AdsModule(), new ContextModule(), new AudioModule(),
                    new BookmarkModule(), new BannerModule(), new StatusModule(), new BriveLinModule(), new BriveLinFeatureModule(), new PostCallModule(),
                    new ButtonModule(), new AdStarshipModule());
        }
    }

    /**
     * Injects the two-panel activity in two steps: the Android injector comes from the app graph,
     * and the presenter is built from the graph's repository and tracker.
     */
    private static final class BriveLinTwoPanelActivitySubcomponentImpl implements BriveLinTwoPanelActivitySubcomponent {
        private final BriveLinTwoPanelActivitySubcomponentImpl briveLinTwoPanelActivitySubcomponentImpl = this;
        private final AppGraphImpl appGraphImpl;

        BriveLinTwoPanelActivitySubcomponentImpl(AppGraphImpl appGraphImpl, BriveLinTwoPanelActivity activity) {
            // Only the parent graph is kept; the activity passed in is not stored, because
            // injectMembers receives the instance again.
            this.appGraphImpl = appGraphImpl;
        }

        private BriveLinTwoPanelActivity injectBriveLinTwoPanelActivity(BriveLinTwoPanelActivity activity) {
            BaseActivityInjector.injectAndroidInjector(activity, appGraphImpl.dispatchingAndroidInjector());
            BriveLinTwoPanelActivityInjector.injectPresenter(activity, briveLinTwoPanelPresenter());
            return activity;
        }

        /**
         * Builds a new presenter on each call and nothing here caches it, so each injected
         * activity gets its own presenter; the repository and tracker are whatever the app graph
         * returns.
         */
        BriveLinTwoPanelPresenter briveLinTwoPanelPresenter() {
            return new BriveLinTwoPanelPresenter(appGraphImpl.briveLinRepository(), appGraphImpl.briveLinTracker());
        }

        public void injectMembers(BriveLinTwoPanelActivity activity) {
            injectBriveLinTwoPanelActivity(activity);
        }

        /**
         * The generic entry point casts without a check, so passing any other type throws
         * ClassCastException before any field is set.
         */
        @Override
        public void inject(Object instance) {
            injectMembers((BriveLinTwoPanelActivity) instance);
        }
    }

    /**
     * Fills a single field of the config activity, the service taken from the app graph's
     * appServiceProvider.
     */
    private static final class AppWidgetConfigActivitySubcomponentImpl implements AppWidgetConfigActivitySubcomponent {
        private final AppWidgetConfigActivitySubcomponentImpl appWidgetConfigActivitySubcomponentImpl = this;
        private final AppGraphImpl appGraphImpl;

        AppWidgetConfigActivitySubcomponentImpl(AppGraphImpl appGraphImpl, AppWidgetConfigActivity activity) {
            this.appGraphImpl = appGraphImpl;
        }

        private AppWidgetConfigActivity injectAppWidgetConfigActivity(AppWidgetConfigActivity activity) {
            // The cast is required because Provider is used raw here, so get() returns Object.
            AppWidgetConfigActivityInjector.injectService(activity, (AppService) appGraphImpl.appServiceProvider.get());
            return activity;
        }

        public void injectMembers(AppWidgetConfigActivity activity) {
            injectAppWidgetConfigActivity(activity);
        }

        @Override
        public void inject(Object instance) {
            injectMembers((AppWidgetConfigActivity) instance);
        }
    }

    /**
     * Same single-field injection as the config activity; the widget and the activity share one
     * service object only if appServiceProvider in the app graph is scoped.
     */
    private static final class AppWidgetSubcomponentImpl implements AppWidgetSubcomponent {
        private final AppWidgetSubcomponentImpl appWidgetSubcomponentImpl = this;
        private final AppGraphImpl appGraphImpl;

        AppWidgetSubcomponentImpl(AppGraphImpl appGraphImpl, AppWidget widget) {
            this.appGraphImpl = appGraphImpl;
        }

        private AppWidget injectAppWidget(AppWidget widget) {
            AppWidgetInjector.injectService(widget, (AppService) appGraphImpl.appServiceProvider.get());
            return widget;
        }

        public void injectMembers(AppWidget widget) {
            injectAppWidget(widget);
        }

        @Override
        public void inject(Object instance) {
            injectMembers((AppWidget) instance);
        }
    }

    /**
     * Gives the deep-link activity only the graph's dispatching injector and sets nothing else.
     */
    private static final class DeepLinkActivitySubcomponentImpl implements DeepLinkActivitySubcomponent {
        private final DeepLinkActivitySubcomponentImpl deepLinkActivitySubcomponentImpl = this;
        private final AppGraphImpl appGraphImpl;

        DeepLinkActivitySubcomponentImpl(AppGraphImpl appGraphImpl, DeepLinkActivity activity) {
            this.appGraphImpl = appGraphImpl;
        }

        private DeepLinkActivity injectDeepLinkActivity(DeepLinkActivity activity) {
            DeepLinkActivityInjector.injectAndroidInjector(activity, appGraphImpl.dispatchingAndroidInjector());
            return activity;
        }

        public void injectMembers(DeepLinkActivity activity) {
            injectDeepLinkActivity(activity);
        }

        @Override
        public void inject(Object instance) {
            injectMembers((DeepLinkActivity) instance);
        }
    }

    /**
     * Holds both the app graph and the parent profile subcomponent; injection builds a fresh
     * AdvertiserPresenter for each fragment.
     */
    private static final class AdvertiserFragmentSubcomponentImpl implements AdvertiserFragmentSubcomponent {
        private final AdvertiserFragmentSubcomponentImpl advertiserFragmentSubcomponentImpl = this;
        private final AppGraphImpl appGraphImpl;
        private final ProfileSubcomponentImpl profileSubcomponentImpl;

        AdvertiserFragmentSubcomponentImpl(AppGraphImpl appGraphImpl, ProfileSubcomponentImpl profileSubcomponentImpl, AdvertiserFragment fragment) {
            this.appGraphImpl = appGraphImpl;
            this.profileSubcomponentImpl = profileSubcomponentImpl;
        }

        private AdvertiserFragment injectAdvertiserFragment(AdvertiserFragment fragment) {
            AdvertiserFragmentInjector.injectPresenter(fragment, advertiserPresenter());
            return fragment;
        }

        AdvertiserPresenter advertiserPresenter() {
            // A new presenter per call, built around whatever appServiceProvider returns; the cast
            // is needed for the raw Provider.
            return new AdvertiserPresenter((AppService) appGraphImpl.appServiceProvider.get());
        }

        public void injectMembers(AdvertiserFragment fragment) {
            injectAdvertiserFragment(fragment);
        }

        @Override
        public void inject(Object instance) {
            injectMembers((AdvertiserFragment) instance);
        }
    }

    /**
     * Draws on two levels: the card host subcomponent supplies the child-fragment injector and the
     * section repository, and the app graph supplies configuration, service and remote
     * configuration values.
     */
    private static final class SectionFragmentSubcomponentImpl implements SectionFragmentSubcomponent {
        private final SectionFragmentSubcomponentImpl sectionFragmentSubcomponentImpl = this;
        private final AppGraphImpl appGraphImpl;
        private final CardHostSubcomponentImpl cardHostSubcomponentImpl;

        SectionFragmentSubcomponentImpl(AppGraphImpl appGraphImpl, CardHostSubcomponentImpl cardHostSubcomponentImpl, SectionFragment fragment) {
            this.appGraphImpl = appGraphImpl;
            this.cardHostSubcomponentImpl = cardHostSubcomponentImpl;
        }

        private SectionFragment injectSectionFragment(SectionFragment fragment) {
            // The injector handed over comes from the card host subcomponent, not the app graph,
            // so injection requested through it resolves against the card host.
            InjectableFragmentInjector.injectAndroidInjector(fragment, cardHostSubcomponentImpl.childFragmentInjector());
            SectionBaseFragmentInjector.injectConfiguration(fragment, (BaseConfiguration) appGraphImpl.baseConfigurationProvider.get());
            SectionFragmentInjector.injectService(fragment, (AppService) appGraphImpl.appServiceProvider.get());
            SectionFragmentInjector.injectRemoteConfiguration(fragment, appGraphImpl.remoteConfigurationValuesHelper());
            SectionFragmentInjector.injectRepository(fragment, cardHostSubcomponentImpl.sectionRepository());
            return fragment;
        }

        public void injectMembers(SectionFragment fragment) {
            injectSectionFragment(fragment);
        }

        @Override
        public void inject(Object instance) {
            injectMembers((SectionFragment) instance);
        }
    }

    /**
     * Builds the card feed for one MultipleCardFragment: card module providers go into a map and
     * registry, the registry feeds the renderer, the renderer feeds the adapter, the adapter feeds
     * the presenter, and the presenter feeds the view-model factory the fragment receives.
     */
    private static final class MultipleCardFragmentSubcomponentImpl implements MultipleCardFragmentSubcomponent {
        /**
         * These package-visible fields stay null until the constructor's two initialize calls fill
         * them, and later factories read earlier fields, so each must be assigned before anything
         * that takes it.
         */
        Provider cardModuleRegistryProvider;
        /**
         * Concrete factory kept beside its wrapping provider so that initialize2 can wrap the
         * value created at the end of initialize.
         */
        BannerAdLoader_Factory bannerAdLoaderFactory;
        Provider bannerAdLoaderFactoryProvider;
        NativeAdLoader_Factory nativeAdLoaderFactory;
        Provider nativeAdLoaderFactoryProvider;
        AdRequestBuilder_Factory adRequestBuilderFactory;
        Provider adRequestBuilderFactoryProvider;
        AdSlot_Factory adSlotFactory;
        Provider adSlotFactoryProvider;
        AdPlacement_Factory adPlacementFactory;
        Provider adPlacementFactoryProvider;
        Provider cardRendererProvider;
        Provider paywallCheckerProvider;
        Provider cardAdapterProvider;
        Provider imagePrefetcherProvider;
        Provider cardFeedPresenterProvider;
        Provider cardImpressionTrackerProvider;
        Provider cardClickHandlerProvider;
        Provider cardLongClickHandlerProvider;
        Provider cardScrollListenerProvider;
        CardStateObserver_Factory cardStateObserverFactory;
        Provider cardStateObserverFactoryProvider;
        CardFeedViewModel_Factory cardFeedViewModelFactory;
        Provider cardFeedViewModelFactoryProvider;
        Provider fragmentProvider;
        Provider cardArgumentsProvider;
        Provider cardThemeProvider;
        Provider imageCardModuleProvider;
        Provider textCardModuleProvider;
        Provider timestampCardModuleProvider;
        Provider adCardModuleProvider;
        Provider podcastCardModuleProvider;
        Provider audioCardModuleProvider;
        Provider playlistCardModuleProvider;
        Provider linkCardModuleProvider;
        Provider webCardModuleProvider;
        Provider embedCardModuleProvider;
        Provider dateCardModuleProvider;
        Provider listCardModuleProvider;
        Provider cardLayoutHelperProvider;
        Provider videoPlaybackControllerProvider;
        Provider videoCardModuleProvider;
        Provider liveVideoCardModuleProvider;
        Provider quoteCardModuleProvider;
        Provider galleryCardModuleProvider;
        Provider titleCardModuleProvider;
        Provider cardModuleMapProvider;
        private final MultipleCardFragmentSubcomponentImpl multipleCardFragmentSubcomponentImpl = this;
        private final AppGraphImpl appGraphImpl;
        private final CardHostSubcomponentImpl cardHostSubcomponentImpl;

        MultipleCardFragmentSubcomponentImpl(AppGraphImpl appGraphImpl, CardHostSubcomponentImpl cardHostSubcomponentImpl, MultipleCardFragmentModule module, MultipleCardFragment fragment) {
            this.appGraphImpl = appGraphImpl;
            this.cardHostSubcomponentImpl = cardHostSubcomponentImpl;
            // initialize must run first: it creates bannerAdLoaderFactory and
            // cardModuleRegistryProvider, which initialize2 wraps and passes to the renderer;
            // swapping the two calls would hand null into those factories.
            initialize(module, fragment);
            initialize2(module, fragment);
        }

        // Sets up the card module providers; the rest of the graph follows in initialize2.
        private void initialize(MultipleCardFragmentModule module, MultipleCardFragment fragment) {
            // The fragment is wrapped as a constant provider and kept in fragmentProvider;
            // DoubleCheck makes the card arguments compute on the first get and return that same
            // object on every later get.
            cardArgumentsProvider = DoubleCheck.provider(CardArgumentsFactory.create(module, fragmentProvider = InstanceFactory.create(fragment)));
            // Not wrapped in DoubleCheck, so no caching happens at this level and each consumer's
            // get goes straight to the theme factory.
            cardThemeProvider = CardTheme_Factory.create(appGraphImpl.baseConfigurationProvider);
            Provider layoutProvider = appGraphImpl.layoutProvider;
            CardSizeCalculatorFactory sizeCalculatorFactory = CardSizeCalculatorFactory.create();
            // Locals such as imageGraph only alias appGraphImpl and add no state; they just split
            // the long factory argument lists.
            AppGraphImpl imageGraph = appGraphImpl;
            imageCardModuleProvider = ImageCardModule_Factory.create(layoutProvider, sizeCalculatorFactory, imageGraph.imageSizeProvider, imageGraph.baseConfigurationProvider);
            Provider textContextProvider = appGraphImpl.contextProvider;
            TextFormatterFactory textFormatterFactory = TextFormatterFactory.create();
            AppGraphImpl textGraph = appGraphImpl;
            // Text, video, live video and quote modules all take the same font, theme, color and
            // dimension providers from the app graph plus the card host's textStyleProvider, so a
            // change to any of these affects all four card types.
            textCardModuleProvider = TextCardModule_Factory.create(textContextProvider, textFormatterFactory, textGraph.fontProvider, cardHostSubcomponentImpl.textStyleProvider, textGraph.themeProvider, textGraph.colorProvider, textGraph.dimensionProvider);
            DateFormatterFactory timestampFormatter = DateFormatterFactory.create();
            Provider timestampClockProvider = appGraphImpl.clockProvider;
            DateFormatterFactory timestampSecondFormatter = DateFormatterFactory.create();
            AppGraphImpl timestampGraph = appGraphImpl;
            timestampCardModuleProvider = TimestampCardModule_Factory.create(timestampFormatter, timestampClockProvider, timestampSecondFormatter, timestampGraph.contextProvider, timestampGraph.baseConfigurationProvider);
            adCardModuleProvider = AdCardModule_Factory.create(appGraphImpl.contextProvider);
            podcastCardModuleProvider = PodcastCardModule_Factory.create(DurationFormatterFactory.create(), appGraphImpl.contextProvider);
            AppGraphImpl audioGraph = appGraphImpl;
            Provider audioPlayerProvider = audioGraph.audioPlayerProvider;
            Provider audioServiceProvider = audioGraph.appServiceProvider;
            Provider audioPlaylistProvider = audioGraph.playlistProvider;
            CardHostSubcomponentImpl audioHost = cardHostSubcomponentImpl;
            // Audio and playlist modules share the same player, service, playlist, tracker and
            // state providers from the graph and the same controller and focus providers from the
            // card host, so both card types act on whatever those providers return.
            audioCardModuleProvider = AudioCardModule_Factory.create(audioPlayerProvider, audioServiceProvider, audioPlaylistProvider, audioHost.audioControllerProvider, audioGraph.audioTrackerProvider, audioHost.audioFocusProvider, audioGraph.audioStateProvider);
            DurationFormatterFactory durationFormatterFactory = DurationFormatterFactory.create();
            AppGraphImpl playlistGraph = appGraphImpl;
            Provider playlistAudioPlayerProvider = playlistGraph.audioPlayerProvider;
            Provider playlistServiceProvider = playlistGraph.appServiceProvider;
            Provider playlistQueueProvider = playlistGraph.playlistProvider;
            CardHostSubcomponentImpl playlistHost = cardHostSubcomponentImpl;
            // Differs from the audio module only by the leading duration formatter argument.
            playlistCardModuleProvider = PlaylistCardModule_Factory.create(durationFormatterFactory, playlistAudioPlayerProvider, playlistServiceProvider, playlistQueueProvider, playlistHost.audioControllerProvider, playlistGraph.audioTrackerProvider, playlistHost.audioFocusProvider, playlistGraph.audioStateProvider);
            linkCardModuleProvider = LinkCardModule_Factory.create(appGraphImpl.contextProvider, cardHostSubcomponentImpl.lifecycleProvider);
            // The web module uses the card host's webViewPoolProvider, the same pool the renderer
            // receives in initialize2.
            webCardModuleProvider = WebCardModule_Factory.create(cardHostSubcomponentImpl.webViewPoolProvider);
            // Takes the card host's moduleRegistryProvider, not this subcomponent's
            // cardModuleRegistryProvider, which does not exist yet at this point.
            embedCardModuleProvider = EmbedCardModule_Factory.create(cardHostSubcomponentImpl.moduleRegistryProvider);
            DateFormatterFactory dateFormatter = DateFormatterFactory.create();
            AppGraphImpl dateGraph = appGraphImpl;
            Provider dateClockProvider = dateGraph.clockProvider;
            // The date module takes both tordenoContextProvider and contextProvider, while the
            // timestamp module above takes only contextProvider.
            Provider dateContextProvider = dateGraph.tordenoContextProvider;
            DateFormatterFactory dateSecondFormatter = DateFormatterFactory.create();
            AppGraphImpl dateFormatterGraph = appGraphImpl;
            dateCardModuleProvider = DateCardModule_Factory.create(dateFormatter, dateClockProvider, dateContextProvider, dateSecondFormatter, dateFormatterGraph.contextProvider, dateFormatterGraph.baseConfigurationProvider);
            CardHostSubcomponentImpl listHost = cardHostSubcomponentImpl;
            // The divider factory is passed directly into the list module and is also registered
            // on its own in cardModuleMap.
            listCardModuleProvider = ListCardModule_Factory.create(listHost.listStateProvider, listHost.pagingProvider, DividerCardModule_Factory.create());
            // The assignment stores the provider in its field, and the cast recovers the concrete
            // CardLayoutHelper_Factory that the video controller factory takes; it must precede
            // the video and live video lines, which read it.
            CardLayoutHelper_Factory cardLayoutHelperFactory = (CardLayoutHelper_Factory) (cardLayoutHelperProvider = CardLayoutHelper_Factory.create(appGraphImpl.layoutProvider, IoDispatcherFactory.create()));
            videoPlaybackControllerProvider = VideoPlaybackController_Factory.create(appGraphImpl.imageLoaderProvider, cardLayoutHelperFactory, IoDispatcherFactory.create());
            SchedulerProviderFactory schedulerProviderFactory = SchedulerProviderFactory.create();
            Provider videoContextProvider = appGraphImpl.contextProvider;
            TextFormatterFactory videoTextFormatterFactory = TextFormatterFactory.create();
            AppGraphImpl videoGraph = appGraphImpl;
            // Receives the unscoped videoPlaybackControllerProvider, so no sharing of a controller
            // is set up at this level.
            videoCardModuleProvider = VideoCardModule_Factory.create(schedulerProviderFactory, videoContextProvider, videoTextFormatterFactory, videoGraph.fontProvider, cardHostSubcomponentImpl.textStyleProvider, videoGraph.themeProvider, videoGraph.colorProvider, videoGraph.dimensionProvider, videoGraph.baseConfigurationProvider, videoGraph.shareHelperProvider, videoPlaybackControllerProvider);
            Provider liveVideoContextProvider = appGraphImpl.contextProvider;
            TextFormatterFactory liveVideoTextFormatterFactory = TextFormatterFactory.create();
            AppGraphImpl liveVideoGraph = appGraphImpl;
            // Takes cardLayoutHelperProvider directly, the same layout helper factory the video
            // controller was built from.
            liveVideoCardModuleProvider = LiveVideoCardModule_Factory.create(liveVideoContextProvider, liveVideoTextFormatterFactory, liveVideoGraph.fontProvider, cardHostSubcomponentImpl.textStyleProvider, liveVideoGraph.themeProvider, liveVideoGraph.colorProvider, liveVideoGraph.dimensionProvider, liveVideoGraph.videoPlayerProvider, liveVideoGraph.clockProvider, liveVideoGraph.videoConfigProvider, cardLayoutHelperProvider, IoDispatcherFactory.create());
            Provider quoteContextProvider = appGraphImpl.contextProvider;
            TextFormatterFactory quoteTextFormatterFactory = TextFormatterFactory.create();
            AppGraphImpl quoteGraph = appGraphImpl;
            quoteCardModuleProvider = QuoteCardModule_Factory.create(quoteContextProvider, quoteTextFormatterFactory, quoteGraph.fontProvider, cardHostSubcomponentImpl.textStyleProvider, quoteGraph.themeProvider, quoteGraph.colorProvider, quoteGraph.dimensionProvider);
            galleryCardModuleProvider = GalleryCardModule_Factory.create(cardHostSubcomponentImpl.lifecycleProvider);
            titleCardModuleProvider = TitleCardModule_Factory.create(appGraphImpl.baseConfigurationProvider);
            // Must come after every card module provider above, because cardModuleMap reads those
            // fields at this moment and a provider assigned later would go into the map as null;
            // the map is kept in cardModuleMapProvider before the registry wraps it.
            cardModuleRegistryProvider = CardModuleRegistry_Factory.create(cardModuleMapProvider = cardModuleMap(module, fragment));
            // Created here but wrapped only in initialize2; the field carries it across the two
            // methods.
            bannerAdLoaderFactory = BannerAdLoader_Factory.create(DateFormatterFactory.create(), cardHostSubcomponentImpl.adProvider, AdSizeProviderFactory.create());
        }

        private void initialize2(MultipleCardFragmentModule module, MultipleCardFragment fragment) {
            bannerAdLoaderFactoryProvider = BannerAdLoaderFactory_Impl.create(bannerAdLoaderFactory);
            // Native loaders are built from the same inputs as banner loaders, and both reach the
            // renderer through their Impl wrappers rather than as bare factories.
            nativeAdLoaderFactoryProvider = NativeAdLoaderFactory_Impl.create(nativeAdLoaderFactory = NativeAdLoader_Factory.create(DateFormatterFactory.create(), cardHostSubcomponentImpl.adProvider, AdSizeProviderFactory.create()));
            // Built from the inside out: a request builder factory from the card host's
            // adProvider, wrapped, then fed to the slot factory, wrapped, then fed to the
            // placement factory, wrapped; every layer is also stored in its own field.
            Provider placementProvider = adPlacementFactoryProvider = AdPlacementFactory_Impl.create(adPlacementFactory = AdPlacement_Factory.create(adSlotFactoryProvider = AdSlotFactory_Impl.create(adSlotFactory = AdSlot_Factory.create(adRequestBuilderFactoryProvider = AdRequestBuilderFactory_Impl.create(adRequestBuilderFactory = AdRequestBuilder_Factory.create(cardHostSubcomponentImpl.adProvider))))));
            CardHostSubcomponentImpl rendererHost = cardHostSubcomponentImpl;
            Provider cardFeedProvider = rendererHost.cardFeedProvider;
            AppGraphImpl rendererGraph = appGraphImpl;
            // The renderer gets this subcomponent's cardModuleRegistryProvider and also the card
            // host's moduleRegistryProvider, both banner and native loader factories, and the
            // placement chain built just above.
            cardRendererProvider = CardRenderer_Factory.create(cardFeedProvider, rendererGraph.baseConfigurationProvider, rendererHost.webViewPoolProvider, cardModuleRegistryProvider, bannerAdLoaderFactoryProvider, nativeAdLoaderFactoryProvider, placementProvider, rendererHost.cardSelectionProvider, rendererHost.cardLayoutProvider, rendererGraph.navigatorProvider, rendererHost.moduleRegistryProvider);
            AppGraphImpl paywallGraph = appGraphImpl;
            // Stores the provider in its field and casts back to the concrete factory type that
            // CardAdapter_Factory.create takes.
            PaywallChecker_Factory paywallCheckerFactory = (PaywallChecker_Factory) (paywallCheckerProvider = PaywallChecker_Factory.create(paywallGraph.preferencesProvider, paywallGraph.userSessionProvider));
            Provider argumentsProvider = cardArgumentsProvider;
            AppGraphImpl adapterGraph = appGraphImpl;
            // The adapter reads the once-computed card arguments, the unscoped theme and renderer
            // providers, and the paywall factory, which is the same object as
            // paywallCheckerProvider.
            cardAdapterProvider = CardAdapter_Factory.create(argumentsProvider, adapterGraph.appServiceProvider, adapterGraph.baseConfigurationProvider, cardThemeProvider, cardRendererProvider, paywallCheckerFactory);
            // Same store-and-cast pattern: the field keeps the provider and the concrete factory
            // goes to the presenter.
            ImagePrefetcher_Factory imagePrefetcherFactory = (ImagePrefetcher_Factory) (imagePrefetcherProvider = ImagePrefetcher_Factory.create(appGraphImpl.imageLoaderProvider));
            AppGraphImpl presenterGraph = appGraphImpl;
            // DoubleCheck makes the presenter a single instance for this subcomponent; the
            // fragment at injection, the scroll listener and the view-model factory all receive
            // that same object.
            cardFeedPresenterProvider = DoubleCheck.provider(CardFeedPresenter_Factory.create(presenterGraph.baseConfigurationProvider, cardAdapterProvider, presenterGraph.analyticsProvider, presenterGraph.scrollTrackerProvider, presenterGraph.tordenoContextProvider, imagePrefetcherFactory));
            AppGraphImpl trackerGraph = appGraphImpl;
            // Impression tracker and the two click handlers are also scoped, so each is created
            // once and reused by every view model built from the factory.
            cardImpressionTrackerProvider = DoubleCheck.provider(CardImpressionTracker_Factory.create(trackerGraph.baseConfigurationProvider, trackerGraph.imageLoaderProvider));
            cardClickHandlerProvider = DoubleCheck.provider(CardClickHandler_Factory.create(appGraphImpl.appServiceProvider));
            cardLongClickHandlerProvider = DoubleCheck.provider(CardLongClickHandler_Factory.create());
            // The scroll listener is handed the scoped presenter provider, so it works on the same
            // presenter the fragment holds.
            cardScrollListenerProvider = DoubleCheck.provider(CardScrollListener_Factory.create(cardFeedPresenterProvider));
            // The state observer factory is built from the app graph's connectivity provider and
            // passed on through its Impl wrapper.
            Provider stateObserverProvider = cardStateObserverFactoryProvider = CardStateObserverFactory_Impl.create(cardStateObserverFactory = CardStateObserver_Factory.create(appGraphImpl.connectivityProvider));
            // Last step of the chain: the view-model factory combines analytics, the scoped
            // tracker, handlers, listener and presenter with the state observer factory, and the
            // fragment receives it through cardFeedViewModelFactoryProvider.
            cardFeedViewModelFactoryProvider = CardFeedViewModelFactory_Impl.create(cardFeedViewModelFactory = CardFeedViewModel_Factory.create(appGraphImpl.analyticsProvider, cardImpressionTrackerProvider, cardClickHandlerProvider, cardLongClickHandlerProvider, cardScrollListenerProvider, cardFeedPresenterProvider, stateObserverProvider));
        }

        /**
         * Every provider read here was filled by the constructor, so injection can only happen on
         * a fully initialised subcomponent.
         */
        private MultipleCardFragment injectMultipleCardFragment(MultipleCardFragment fragment) {
            // Scoped provider, so this is the same presenter the scroll listener and view-model
            // factory hold.
            MultipleCardFragmentInjector.injectPresenter(fragment, (CardFeedPresenter) cardFeedPresenterProvider.get());
            // A new decoration factory on each injection, built from the configuration current at
            // that time.
            MultipleCardFragmentInjector.injectItemDecorationFactory(fragment, cardItemDecorationFactory());
            MultipleCardFragmentInjector.injectViewModelFactory(fragment, (CardFeedViewModelFactory) cardFeedViewModelFactoryProvider.get());
            MultipleCardFragmentInjector.injectAndroidInjector(fragment, cardHostSubcomponentImpl.childFragmentInjector());
            // imagePrefetcher() constructs a new ImagePrefetcher directly, separate from whatever
            // imagePrefetcherProvider gives the presenter.
            MultipleCardFragmentInjector.injectImagePrefetcher(fragment, imagePrefetcher());
            MultipleCardFragmentInjector.injectConfiguration(fragment, (BaseConfiguration) appGraphImpl.baseConfigurationProvider.get());
            MultipleCardFragmentInjector.injectContextProvider(fragment, (TordenoContextProvider) appGraphImpl.tordenoContextProvider.get());
            return fragment;
        }

        /**
         * Reads the configuration at call time, and nothing caches the returned factory.
         */
        CardItemDecoration.Factory cardItemDecorationFactory() {
            return new CardItemDecoration.Factory((BaseConfiguration) appGraphImpl.baseConfigurationProvider.get());
        }

        @Override
        public void inject(Object instance) {
            injectMembers((MultipleCardFragment) instance);
        }

        public void injectMembers(MultipleCardFragment fragment) {
            injectMultipleCardFragment(fragment);
        }

        // Maps each card module type to the provider that builds it.
        dagger.internal.MapProviderFactory cardModuleMap(MultipleCardFragmentModule module, MultipleCardFragment fragment) {
            // The capacity 20 matches the twenty put calls below; keys are card module classes, so
            // a lookup finds the provider for the class a card needs.
            dagger.internal.MapProviderFactory.Builder mapBuilder = dagger.internal.MapProviderFactory.builder(20);
            mapBuilder.put(ImageCardModule.class, imageCardModuleProvider);
            mapBuilder.put(TextCardModule.class, textCardModuleProvider);
            mapBuilder.put(TimestampCardModule.class, timestampCardModuleProvider);
            mapBuilder.put(AdCardModule.class, adCardModuleProvider);
            mapBuilder.put(PodcastCardModule.class, podcastCardModuleProvider);
            mapBuilder.put(AudioCardModule.class, audioCardModuleProvider);
            mapBuilder.put(PlaylistCardModule.class, playlistCardModuleProvider);
            mapBuilder.put(LinkCardModule.class, linkCardModuleProvider);
            // Separator, spacer and divider factories take no dependencies, so they are created
            // inline rather than held in fields.
            mapBuilder.put(SeparatorCardModule.class, SeparatorCardModule_Factory.create());
            mapBuilder.put(SpacerCardModule.class, SpacerCardModule_Factory.create());
            mapBuilder.put(WebCardModule.class, webCardModuleProvider);
            mapBuilder.put(EmbedCardModule.class, embedCardModuleProvider);
            mapBuilder.put(DateCardModule.class, dateCardModuleProvider);
            mapBuilder.put(DividerCardModule.class, DividerCardModule_Factory.create());
            mapBuilder.put(ListCardModule.class, listCardModuleProvider);
            mapBuilder.put(VideoCardModule.class, videoCardModuleProvider);
            mapBuilder.put(LiveVideoCardModule.class, liveVideoCardModuleProvider);
            mapBuilder.put(QuoteCardModule.class, quoteCardModuleProvider);
            mapBuilder.put(GalleryCardModule.class, galleryCardModuleProvider);
            mapBuilder.put(TitleCardModule.class, titleCardModuleProvider);
            return mapBuilder.build();
        }

        /**
         * Builds a new prefetcher on every call around the image loader the app graph returns.
         */
        ImagePrefetcher imagePrefetcher() {
            return new ImagePrefetcher((ImageLoader) appGraphImpl.imageLoaderProvider.get());
        }
    }
}
