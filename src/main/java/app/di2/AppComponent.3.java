package app.di2;

import jalvero.tordeno.app.TordenoApplication;
import jalvero.tordeno.app.admin.log.AdminLogViewerFragment;
import jalvero.tordeno.app.notification.RemoteMessageSubscriptionReceiver;
import jalvero.tordeno.app.notification.sns.SnsUpdateWorker;
import jalvero.tordeno.base.context.TordenoContextProvider;
import jalvero.tordeno.base.legacy.LpMobileV1CleanupWorker;
import jalvero.tordeno.base.service.cleanup.CleanupWorker;
import jalvero.tordeno.feed.service.backgroundfetch.BackgroundFetchWorker;

/**
 * Container for the nested component implementations. It declares no bindings of its own.
 */
public abstract class AppComponent {

    /**
     * Subcomponent for one AdminLogViewerFragment. The fragment passed to the constructor is not
     * stored, and inject reads nothing from the parent graph.
     */
    private static final class AdminLogViewerFragmentSubcomponentImpl implements appmodule.AdminLogViewerFragmentSubcomponent {
        private final AdminLogViewerFragmentSubcomponentImpl self = this;
        private final AppComponentImpl appComponentImpl;

        AdminLogViewerFragmentSubcomponentImpl(AppComponentImpl appComponentImpl, AdminLogViewerFragment fragment) {
            this.appComponentImpl = appComponentImpl;
        }

        private AdminLogViewerFragment injectAdminLogViewerFragment(AdminLogViewerFragment fragment) {
            // A new LogFormatter is built on every injection, so two injected fragments never
            // share one.
            app.di2.AdminLogViewerFragmentInjector.injectLogFormatter(fragment, new adminlog.LogFormatter());
            return fragment;
        }

        public void inject(AdminLogViewerFragment fragment) {
            injectAdminLogViewerFragment(fragment);
        }

        /**
         * This is the untyped entry point. An instance that is not an AdminLogViewerFragment fails
         * the cast with ClassCastException before anything is injected.
         */
        @Override
        public void g(Object instance) {
            inject((AdminLogViewerFragment) instance);
        }
    }

    // Application dependency graph; its bindings are created over several init methods.
    private static final class AppComponentImpl implements TordenoComponent {
        /**
         * These provider fields are not final and start out null until the init methods set them.
         * A factory receives a field's value at the moment of the call, so a binding must be
         * assigned before any line that passes it on. Otherwise the consumer gets null, and a
         * later assignment does not reach it.
         */
        up.j_2 schedulerProvider;
        up.j_2 analyticsTrackerProvider;
        up.j_2 infoboxRendererProvider;
        up.j_2 jobQueueProvider;
        up.j_2 separatorRendererProvider;
        up.j_2 workPolicyProvider;
        up.j_2 mediaBlockRendererProvider;
        up.j_2 sessionCacheProvider;
        up.j_2 tableLayoutProvider;
        up.j_2 sessionRepositoryProvider;
        up.j_2 tableRendererProvider;
        up.j_2 periodicWorkProvider;
        up.j_2 themeManagerProvider;
        up.j_2 timelineRendererProvider;
        up.j_2 oneTimeWorkProvider;
        up.j_2 consentManagerProvider;
        up.j_2 spacerRendererProvider;
        up.j_2 readingHistoryProvider;
        up.j_2 webModuleRendererProvider;
        up.j_2 bookmarkStoreProvider;
        up.j_2 scriptEngineProvider;
        up.j_2 shareSheetProvider;
        up.j_2 usageTrackerProvider;
        up.j_2 interactiveRendererProvider;
        up.j_2 consentStoreProvider;
        up.j_2 embedLoaderProvider;
        up.j_2 localeProvider;
        up.j_2 listRendererProvider;
        up.j_2 menuProvider;
        up.j_2 activityTrackerProvider;
        up.j_2 moduleRegistryProvider;
        up.j_2 notificationChannelsProvider;
        up.j_2 moduleStackProvider;
        up.j_2 readerConfigProvider;
        up.j_2 subscriptionManagerProvider;
        up.j_2 tableHeaderProvider;
        up.j_2 permissionsProvider;
        up.j_2 downloadManagerProvider;
        up.j_2 moduleComposerProvider;
        up.j_2 queryCacheProvider;
        up.j_2 layoutEngineProvider;
        up.j_2 resourcesProvider;
        up.j_2 documentRendererProvider;
        up.j_2 sectionsProvider;
        up.j_2 documentViewProvider;
        up.j_2 readerStateProvider;
        up.j_2 userSessionProvider;
        up.j_2 articleCacheProvider;
        up.j_2 articleRepositoryProvider;
        up.j_2 crashReporterProvider;
        up.j_2 executorProvider;
        up.j_2 editionScheduleProvider;
        up.j_2 quoteAttributionProvider;
        up.j_2 mediaSessionProvider;
        up.j_2 featureFlagsProvider;
        up.j_2 articleApiProvider;
        up.j_2 fileStoreProvider;
        up.j_2 documentSourceProvider;
        up.j_2 eventBusProvider;
        up.j_2 navigatorProvider;
        up.j_2 documentParserProvider;
        up.j_2 storagePathsProvider;
        up.j_2 styleSheetProvider;
        up.j_2 cachedStoragePathsProvider;
        up.j_2 textStyleProvider;
        up.j_2 storageCleanerProvider;
        up.j_2 screenMetricsProvider;
        up.j_2 cachedStorageCleanerProvider;
        up.j_2 fontSizeProvider;
        up.j_2 downloadQueueProvider;
        up.j_2 renderContextProvider;
        up.j_2 transferClientProvider;
        up.j_2 imageLoaderProvider;
        up.j_2 downloaderProvider;
        up.j_2 environmentProvider;
        up.j_2 imageCacheProvider;
        up.j_2 offlineSyncProvider;
        up.j_2 serviceRegistryProvider;
        up.j_2 webContentManagerProvider;
        up.j_2 titleBlockProvider;
        up.j_2 diskUsageProvider;
        up.j_2 registryBridgeProvider;
        up.j_2 remoteConfigProvider;
        up.j_2 textBlockProvider;
        up.j_2 deepLinkProvider;
        up.j_2 applicationProvider;
        up.j_2 cellLayoutProvider;
        up.j_2 linkHandlerProvider;
        up.j_2 platformProvider;
        up.j_2 cellBinderProvider;
        up.j_2 pageHeaderProvider;
        up.j_2 sessionStoreProvider;
        up.j_2 storyRendererProvider;
        up.j_2 pageFooterProvider;
        up.j_2 clockProvider;
        up.j_2 imageRendererProvider;
        up.j_2 pageSpacingProvider;
        up.j_2 settingsProvider;
        up.j_2 databaseProvider;
        up.j_2 pageBackgroundProvider;
        up.j_2 preferencesProvider;
        up.j_2 recordStoreProvider;
        up.j_2 shadowProvider;
        up.j_2 timestampProvider;
        up.j_2 archiveProvider;
        up.j_2 imageSizerProvider;
        up.j_2 deviceInfoProvider;
        up.j_2 pageAssemblerProvider;
        up.j_2 pageRendererProvider;
        up.j_2 tordenoContextProvider;
        up.j_2 startupTasksProvider;
        up.j_2 headlineBlockProvider;
        up.j_2 coverRendererProvider;
        up.j_2 contextBridgeProvider;
        up.j_2 snsRegistrarProvider;
        up.j_2 cellSizerProvider;
        up.j_2 workSchedulerProvider;
        up.j_2 connectivityProvider;
        up.j_2 pushManagerProvider;
        up.j_2 networkMonitorProvider;
        up.j_2 quoteStyleProvider;
        up.j_2 cachedWorkSchedulerProvider;
        up.j_2 networkClientProvider;
        up.j_2 quoteRendererProvider;
        up.j_2 pagerStyleProvider;
        up.j_2 lifecycleObserverProvider;
        up.j_2 embedRendererProvider;
        up.j_2 pageTransitionProvider;
        up.j_2 dispatcherProvider;
        up.j_2 listStyleProvider;
        up.j_2 pageControllerProvider;
        up.j_2 taskRunnerProvider;
        up.j_2 galleryRendererProvider;
        private final AppComponentImpl self = this;
        private final appmodule.ApplicationModule root;
        private final appmodule.InjectorModule injectors;

        /**
         * Runs after initCoreBindings, because it reads applicationProvider, which is set there.
         * It must run before initFeatureBindingsB and C, which read renderContextProvider,
         * screenMetricsProvider, archiveProvider, pageAssemblerProvider and other bindings
         * assigned here.
         */
        private void initFeatureBindingsA(appmodule.ApplicationModule applicationModule, appmodule.PlatformModule platformModule,
                player.PlayerModule playerModule, sharing.SharingModule sharingModule, layout.LayoutModule layoutModule,
                tracking.TrackingModule trackingModule, tracking.AttributionModule attributionModule,
                favorites.FavoritesModule favoritesModule, editions.EditionsModule editionsModule, search.SearchModule searchModule,
                app.di3.AdsModule adsModule, appmodule.InjectorModule injectorModule, weather.WeatherModule weatherModule,
                comments.CommentsModule commentsModule, storage.StorageModule storageModule, audio.AudioModule audioModule,
                video.VideoModule videoModule, video.VideoPlayerModule videoPlayerModule, games.GamesModule gamesModule,
                polls.PollsModule pollsModule, downloads.DownloadsModule downloadsModule) {
            // Java evaluates arguments left to right, so styleSheetProvider is assigned inside
            // this call. It is already set when RenderContextFactory reads it below.
            textStyleProvider = typography.TextStyleFactory.create(styleSheetProvider = styles.StyleSheetFactory.create(applicationProvider),
                    colors.ColorPaletteFactory.create(), fonts.TypefaceFactory.create(), applicationProvider);
            screenMetricsProvider = dimensions.ScreenMetricsFactory.create(applicationProvider);
            fontSizeProvider = fonts.FontSizeFactory.create(scaling.ScaleFactory.create());
            // The local and the field refer to one object. The typed local is handed to
            // ImageLoaderFactory, and other consumers get the field. The cast relies on create
            // returning a RenderContextFactory and throws ClassCastException otherwise.
            rendering.RenderContextFactory renderContextFactory = (rendering.RenderContextFactory) (renderContextProvider = rendering.RenderContextFactory.create(
                    textStyleProvider, styleSheetProvider, colors.ColorPaletteFactory.create(), screenMetricsProvider,
                    fonts.FontCacheFactory.create(), fontSizeProvider));
            imageLoaderProvider = images.ImageLoaderFactory.create(applicationProvider, renderContextFactory, screenMetricsProvider);
            imageCacheProvider = images.ImageCacheFactory.create(renderContextProvider, screenMetricsProvider);
            titleBlockProvider = blocks.TitleBlockFactory.create(screenMetricsProvider, formatting.DateFormatterFactory.create());
            textBlockProvider = blocks.TextBlockFactory.create(screenMetricsProvider, links.LinkResolverFactory.create());
            // Same pattern as the render context: CellBinderFactory gets the typed local, and
            // CellSizerFactory gets the field.
            cells.CellLayoutFactory cellLayoutFactory = (cells.CellLayoutFactory) (cellLayoutProvider = cells.CellLayoutFactory.create(
                    applicationProvider, renderContextProvider, screenMetricsProvider));
            cellBinderProvider = cells.CellBinderFactory.create(renderContextProvider, screenMetricsProvider, cellLayoutFactory);
            storyRendererProvider = stories.StoryRendererFactory.create(renderContextProvider, imageLoaderProvider, screenMetricsProvider);
            imageRendererProvider = images.ImageRendererFactory.create(renderContextProvider, screenMetricsProvider, imageLoaderProvider);
            // databaseProvider is assigned while building this argument, so it is set before the
            // record store factory receives it. ArchiveFactory on the next line takes the typed
            // recordStoreFactory.
            persistence.RecordStoreFactory recordStoreFactory = (persistence.RecordStoreFactory) (recordStoreProvider = persistence.RecordStoreFactory.create(
                    databaseProvider = up.d_2.b(storage.DatabaseFactory.create(storageModule, applicationProvider)),
                    persistence.RecordMapperFactory.create(), persistence.RecordSerializerFactory.create()));
            // Must stay above the headline block, because PageAssemblerFactory reads
            // archiveProvider.
            archiveProvider = storage.ArchiveFactory.create(renderContextProvider, screenMetricsProvider, recordStoreFactory);
            // pageAssemblerProvider is set as a side effect of building the headline block.
            // initFeatureBindingsC reads it for the page controller, so this line has to run
            // first.
            headlineBlockProvider = blocks.HeadlineBlockFactory.create(pageAssemblerProvider = pages.PageAssemblerFactory.create(storyRendererProvider,
                    stories.StoryStyleFactory.create(), stories.StoryMetricsFactory.create(), analyticsTrackerProvider, imageRendererProvider,
                    links.LinkResolverFactory.create(), numbers.NumberFormatterFactory.create(), formatting.DateFormatterFactory.create(),
                    archiveProvider), renderContextProvider, formatting.DateFormatterFactory.create(), captions.CaptionFactory.create(),
                    screenMetricsProvider);
            cellSizerProvider = cells.CellSizerFactory.create(screenMetricsProvider, cellLayoutProvider);
            // quoteStyleProvider is read again by PageControllerFactory in initFeatureBindingsC.
            quotes.QuoteStyleFactory quoteStyleFactory = (quotes.QuoteStyleFactory) (quoteStyleProvider = quotes.QuoteStyleFactory.create(screenMetricsProvider));
            quoteRendererProvider = quotes.QuoteRendererFactory.create(renderContextProvider, screenMetricsProvider, quoteStyleFactory,
                    quoteAttributionProvider);
            embedRendererProvider = embeds.EmbedRendererFactory.create(screenMetricsProvider, archiveProvider);
            listStyleProvider = lists.ListStyleFactory.create(renderContextProvider);
            // listStyleProvider must be set above this line. ListRendererFactory in
            // initFeatureBindingsB also reads it.
            galleryRendererProvider = galleries.GalleryRendererFactory.create(renderContextProvider, screenMetricsProvider,
                    scaling.ScaleFactory.create(), listStyleProvider);
            // infoboxRendererProvider is read by InteractiveRendererFactory in
            // initFeatureBindingsB and by the page controller in initFeatureBindingsC.
            infoboxRendererProvider = infoboxes.InfoboxRendererFactory.create(applicationProvider, renderContextProvider, screenMetricsProvider,
                    scaling.ScaleFactory.create());
        }

        /**
         * Reads bindings from initFeatureBindingsA: render context, screen metrics, image loader
         * and cache, title block, archive, list style and infobox. It also reads
         * applicationProvider, schedulerProvider and preferencesProvider from initCoreBindings. It
         * must run before initFeatureBindingsC, which reads scriptEngineProvider.
         */
        private void initFeatureBindingsB(appmodule.ApplicationModule applicationModule, appmodule.PlatformModule platformModule,
                player.PlayerModule playerModule, sharing.SharingModule sharingModule, layout.LayoutModule layoutModule,
                tracking.TrackingModule trackingModule, tracking.AttributionModule attributionModule,
                favorites.FavoritesModule favoritesModule, editions.EditionsModule editionsModule, search.SearchModule searchModule,
                app.di3.AdsModule adsModule, appmodule.InjectorModule injectorModule, weather.WeatherModule weatherModule,
                comments.CommentsModule commentsModule, storage.StorageModule storageModule, audio.AudioModule audioModule,
                video.VideoModule videoModule, video.VideoPlayerModule videoPlayerModule, games.GamesModule gamesModule,
                polls.PollsModule pollsModule, downloads.DownloadsModule downloadsModule) {
            separatorRendererProvider = separators.SeparatorRendererFactory.create(renderContextProvider, screenMetricsProvider);
            mediaBlockRendererProvider = mediablocks.MediaBlockRendererFactory.create(renderContextProvider, screenMetricsProvider);
            // tableLayoutProvider is set inside this argument. TableHeaderFactory below reads it,
            // so the table renderer line must stay first.
            tableRendererProvider = tablerendering.TableRendererFactory.create(tableLayoutProvider = tables.TableLayoutFactory.create(
                    renderContextProvider, screenMetricsProvider));
            timelineRendererProvider = timelines.TimelineRendererFactory.create(renderContextProvider, screenMetricsProvider);
            spacerRendererProvider = spacers.SpacerRendererFactory.create(screenMetricsProvider);
            webModuleRendererProvider = jalvero.starship.core.ui.module.web.WebModuleRendererFactory.create(applicationProvider, screenMetricsProvider);
            // scriptEngineProvider is assigned here, wrapped with up.d_2.b, and reused by the page
            // controller in initFeatureBindingsC.
            interactiveRendererProvider = interactives.InteractiveRendererFactory.create(scriptEngineProvider = up.d_2.b(
                    scripts.ScriptEngineFactory.create(webContentManagerProvider)), jsbridge.JavascriptBridgeFactory.create(),
                    infoboxRendererProvider);
            embedLoaderProvider = embeds.EmbedLoaderFactory.create(screenMetricsProvider, archiveProvider);
            listRendererProvider = lists.ListRendererFactory.create(screenMetricsProvider, renderContextProvider, listStyleProvider);
            // moduleRegistryProvider is set while building the module stack, from every module
            // passed into this method. The stack must exist before the composer and the document
            // renderer below read moduleStackProvider.
            moduleStackProvider = modulestack.ModuleStackFactory.create(moduleRegistryProvider = buildModuleRegistryProvider(applicationModule,
                    platformModule, playerModule, sharingModule, layoutModule, trackingModule, attributionModule, favoritesModule,
                    editionsModule, searchModule, adsModule, injectorModule, weatherModule, commentsModule, storageModule, audioModule,
                    videoModule, videoPlayerModule, gamesModule, pollsModule, downloadsModule));
            tableheaders.TableHeaderFactory tableHeaderFactory = (tableheaders.TableHeaderFactory) (tableHeaderProvider = tableheaders.TableHeaderFactory.create(
                    tableLayoutProvider));
            moduleComposerProvider = composition.ModuleComposerFactory.create(moduleStackProvider, tableHeaderFactory);
            layoutEngineProvider = layout.LayoutEngineFactory.create(layoutModule, analyticsTrackerProvider);
            // Reads tableHeaderProvider and layoutEngineProvider, both set on the preceding lines.
            documents.DocumentRendererFactory documentRendererFactory = (documents.DocumentRendererFactory) (documentRendererProvider = documents.DocumentRendererFactory.create(
                    schedulerProvider, imageLoaderProvider, imageCacheProvider, titleBlockProvider, numbers.NumberFormatterFactory.create(),
                    analyticsTrackerProvider, formatting.DateFormatterFactory.create(), moduleStackProvider, moduleComposerProvider,
                    tableHeaderProvider, layoutEngineProvider));
            // The typed documentRendererFactory goes to the view factory. The article repository
            // below gets the field, which refers to the same object.
            documentViewProvider = up.d_2.b(documentviews.DocumentViewFactory.create(documentSourceProvider, documentParserProvider,
                    documentRendererFactory));
            // Each local aliases the field it is assigned with, so passing the local hands over
            // the same object as the field.
            up.j_2 readerStateBinding = readerStateProvider = up.d_2.b(readers.ReaderStateFactory.create(readerConfigProvider));
            up.j_2 articleCacheBinding = articleCacheProvider = up.d_2.b(articlecache.ArticleCacheFactory.create(applicationProvider,
                    schedulerProvider, preferencesProvider, readerStateBinding));
            // Depends on documentViewProvider and articleCacheProvider, which are built just
            // above.
            articleRepositoryProvider = up.d_2.b(articles.ArticleRepositoryFactory.create(articleApiProvider, documentViewProvider,
                    articleCacheBinding, documentRendererProvider, downloadManagerProvider));
            crashReporterProvider = up.d_2.b(diagnostics.CrashReporterFactory.create(environmentProvider));
            // The executor's thread count comes from ThreadCountFactory, not from any module
            // parameter.
            executorProvider = up.d_2.b(jalvero.tordeno.base.service.ExecutorFactory.create(appmodule.ThreadCountFactory.create()));
            mediaSessionProvider = up.d_2.b(media.MediaSessionFactory.create(applicationProvider));
            fileStoreProvider = up.d_2.b(files.FileStoreFactory.create(applicationProvider));
        }

        /**
         * This is the last feature step. It reads environment, service registry, job queue, work
         * policy, preferences, settings and tordeno context from initCoreBindings. It reads story
         * renderer, archive, page assembler, quote style and infobox from initFeatureBindingsA,
         * and the script engine from initFeatureBindingsB.
         */
        private void initFeatureBindingsC(appmodule.ApplicationModule applicationModule, appmodule.PlatformModule platformModule,
                player.PlayerModule playerModule, sharing.SharingModule sharingModule, layout.LayoutModule layoutModule,
                tracking.TrackingModule trackingModule, tracking.AttributionModule attributionModule,
                favorites.FavoritesModule favoritesModule, editions.EditionsModule editionsModule, search.SearchModule searchModule,
                app.di3.AdsModule adsModule, appmodule.InjectorModule injectorModule, weather.WeatherModule weatherModule,
                comments.CommentsModule commentsModule, storage.StorageModule storageModule, audio.AudioModule audioModule,
                video.VideoModule videoModule, video.VideoPlayerModule videoPlayerModule, games.GamesModule gamesModule,
                polls.PollsModule pollsModule, downloads.DownloadsModule downloadsModule) {
            eventBusProvider = up.d_2.b(appmodule.EventBusFactory.create());
            // Two fields are kept. storagePathsProvider holds the factory as created, and
            // cachedStoragePathsProvider holds its up.d_2.b-wrapped form, so a reader gets a
            // different object depending on the field it uses. The storage cleaner on the next
            // line is paired the same way.
            cachedStoragePathsProvider = up.d_2.b(storagePathsProvider = storage.StoragePathsFactory.create(applicationProvider));
            cachedStorageCleanerProvider = up.d_2.b(storageCleanerProvider = storage.StorageCleanerFactory.create(workPolicyProvider,
                    environmentProvider));
            // Built inside out: downloadQueueProvider, then transferClientProvider, then
            // downloaderProvider, then offlineSyncProvider. Each inner field is assigned before
            // the enclosing factory call receives it. serviceRegistryProvider and jobQueueProvider
            // come from initCoreBindings.
            offlineSyncProvider = up.d_2.b(offline.OfflineSyncFactory.create(downloaderProvider = up.d_2.b(downloads.DownloaderFactory.create(
                    downloadsModule, transferClientProvider = transfers.TransferClientFactory.create(downloadQueueProvider = up.d_2.b(
                            downloads.DownloadQueueFactory.create(downloadsModule, applicationProvider)), serviceRegistryProvider,
                            jobQueueProvider))), environmentProvider, jobQueueProvider, appmodule.RetryPolicyFactory.create()));
            diskUsageProvider = up.d_2.b(appservices.DiskUsageFactory.create(applicationProvider));
            // deepLinkBinding and deepLinkProvider are the same object. The link handler is built
            // from it and from diskUsageProvider, so both lines stay above the link handler.
            up.j_2 deepLinkBinding = deepLinkProvider = up.d_2.b(links.DeepLinkFactory.create(applicationProvider, serviceRegistryProvider));
            linkHandlerProvider = up.d_2.b(links.LinkHandlerFactory.create(diskUsageProvider, deepLinkBinding));
            pageHeaderProvider = pages.PageHeaderFactory.create(storyRendererProvider, screenMetricsProvider);
            pageFooterProvider = pages.PageFooterFactory.create(storyRendererProvider, screenMetricsProvider);
            pageSpacingProvider = pages.PageSpacingFactory.create(pages.PageMarginsFactory.create(), numbers.NumberFormatterFactory.create());
            pageBackgroundProvider = pages.PageBackgroundFactory.create(storyRendererProvider, scaling.ScaleFactory.create(),
                    renderContextProvider, screenMetricsProvider);
            // shadowProvider is set here, as the image sizer's first argument.
            imageSizerProvider = images.ImageSizerFactory.create(shadowProvider = shading.ShadowFactory.create(screenMetricsProvider),
                    renderContextProvider);
            // Needs the page header, footer, spacing, background, image sizer and link handler,
            // all assigned above in this method, so it must follow them.
            pageRendererProvider = pages.PageRendererFactory.create(storyRendererProvider, stories.StoryStyleFactory.create(),
                    stories.StoryMetricsFactory.create(), applicationProvider, links.LinkResolverFactory.create(), analyticsTrackerProvider,
                    linkHandlerProvider, numbers.NumberFormatterFactory.create(), imageRendererProvider, formatting.DateFormatterFactory.create(),
                    pageHeaderProvider, pageFooterProvider, pageSpacingProvider, archiveProvider, scaling.ScaleFactory.create(),
                    renderContextProvider, screenMetricsProvider, pageBackgroundProvider, imageSizerProvider);
            coverRendererProvider = covers.CoverRendererFactory.create(stories.StoryStyleFactory.create(), renderContextProvider,
                    imageRendererProvider, screenMetricsProvider, scaling.ScaleFactory.create(), archiveProvider,
                    links.LinkResolverFactory.create(), formatting.DateFormatterFactory.create(), numbers.NumberFormatterFactory.create(),
                    analyticsTrackerProvider);
            // workSchedulerProvider holds the bare factory and cachedWorkSchedulerProvider holds
            // the wrapped one. Only the wrapped field is passed to the page controller.
            cachedWorkSchedulerProvider = up.d_2.b(workSchedulerProvider = scheduling.WorkSchedulerFactory.create(timing.TimeSourceFactory.create(),
                    preferencesProvider, environmentProvider, serviceRegistryProvider, jobQueueProvider, settingsProvider));
            pagerStyleProvider = pagers.PagerStyleFactory.create(renderContextProvider, screenMetricsProvider);
            // Reads pageRendererProvider and pagerStyleProvider, so it follows both.
            pageTransitionProvider = transitions.PageTransitionFactory.create(pageRendererProvider, storyRendererProvider,
                    stories.StoryStyleFactory.create(), screenMetricsProvider, pagerStyleProvider);
            // This is the last binding and pulls from every earlier step. From this method it
            // reads coverRendererProvider, pageTransitionProvider and cachedWorkSchedulerProvider.
            // From initFeatureBindingsA it reads pageAssemblerProvider and quoteStyleProvider, and
            // from initFeatureBindingsB it reads scriptEngineProvider. tordenoContextProvider
            // comes from initCoreBindings.
            pageControllerProvider = pages.PageControllerFactory.create(settingsProvider, storyRendererProvider, stories.StoryStyleFactory.create(),
                    stories.StoryMetricsFactory.create(), pageRendererProvider, pageAssemblerProvider, pageHeaderProvider, pageBackgroundProvider,
                    pageFooterProvider, coverRendererProvider, applicationProvider, numbers.NumberFormatterFactory.create(), imageRendererProvider,
                    links.LinkResolverFactory.create(), quoteStyleProvider, analyticsTrackerProvider, scriptEngineProvider, infoboxRendererProvider,
                    jsbridge.JavascriptBridgeFactory.create(), cachedWorkSchedulerProvider, linkHandlerProvider,
                    formatting.DateFormatterFactory.create(), archiveProvider, pageTransitionProvider, screenMetricsProvider, tordenoContextProvider);
        }

        /**
         * Providers are resolved with get() when a component is injected, not when the graph is
         * built. The init methods must therefore have completed first, because a field that is
         * still null throws NullPointerException here. The method returns the same component it
         * was given.
         */
        private injectable.ContextualComponent injectContextual(injectable.ContextualComponent component) {
            injectable.ContextualComponentInjector.injectTordenoContextProvider(component, (TordenoContextProvider) tordenoContextProvider.get());
            injectable.ContextualComponentInjector.injectNavigator(component, (navigation.Navigator) navigatorProvider.get());
            return component;
        }

        /**
         * Each worker inject method fills the given instance in place and returns it.
         */
        private BackgroundFetchWorker injectBackgroundFetchWorker(BackgroundFetchWorker worker) {
            backgroundfetch.BackgroundFetchWorkerInjector.injectBackgroundFetcher(worker, backgroundFetcher());
            return worker;
        }

        private CleanupWorker injectCleanupWorker(CleanupWorker worker) {
            app.services.CleanupWorkerInjector.injectCleaner(worker, cleaner());
            return worker;
        }

        private LpMobileV1CleanupWorker injectLpMobileV1CleanupWorker(LpMobileV1CleanupWorker worker) {
            legacy.LpMobileV1CleanupWorkerInjector.injectLegacyCleaner(worker, legacyCleaner());
            return worker;
        }

        /**
         * Every dependency is fetched with get() when the application is injected. Each cast
         * assumes the provider yields the named type and throws ClassCastException otherwise.
         * Values such as crashLogger(), errorHandler() and jobCoordinator() come from method calls
         * rather than provider fields.
         */
        private TordenoApplication injectTordenoApplication(TordenoApplication application) {
            app.home3.TordenoApplicationInjector.injectStartupTasks(application, (startup.StartupTasks) startupTasksProvider.get());
            app.home3.TordenoApplicationInjector.injectPushManager(application, (push.PushManager) pushManagerProvider.get());
            app.home3.TordenoApplicationInjector.injectTordenoContextProvider(application, (TordenoContextProvider) tordenoContextProvider.get());
            app.home3.TordenoApplicationInjector.injectAnalyticsTracker(application, (analytics.AnalyticsTracker) analyticsTrackerProvider.get());
            app.home3.TordenoApplicationInjector.injectWebContentManager(application, (webcontent.WebContentManager) webContentManagerProvider.get());
            app.home3.TordenoApplicationInjector.injectConsentManager(application, (app.consent.ConsentManager) consentManagerProvider.get());
            app.home3.TordenoApplicationInjector.injectCrashLogger(application, crashLogger());
            app.home3.TordenoApplicationInjector.injectThemeManager(application, (app.home3.ThemeManager) themeManagerProvider.get());
            app.home3.TordenoApplicationInjector.injectUsageTracker(application, (usage.UsageTracker) usageTrackerProvider.get());
            app.home3.TordenoApplicationInjector.injectConsentStore(application, (consent.ConsentStore) consentStoreProvider.get());
            app.home3.TordenoApplicationInjector.injectActivityTracker(application, (lifecycle.ActivityTracker) activityTrackerProvider.get());
            app.home3.TordenoApplicationInjector.injectSubscriptionManager(application, (subscriptions.SubscriptionManager) subscriptionManagerProvider.get());
            app.home3.TordenoApplicationInjector.injectDownloadManager(application, (downloading.DownloadManager) downloadManagerProvider.get());
            app.home3.TordenoApplicationInjector.injectLifecycleObserver(application, (appinit.LifecycleObserver) lifecycleObserverProvider.get());
            app.home3.TordenoApplicationInjector.injectErrorHandler(application, errorHandler());
            app.home3.TordenoApplicationInjector.injectCoreSettings(application, (jalvero.tordeno.base.core.service.CoreSettings) settingsProvider.get());
            app.home3.TordenoApplicationInjector.injectDispatchingAndroidInjector(application, dispatchingAndroidInjector());
            app.home3.TordenoApplicationInjector.injectPreferences(application, (jalvero.tordeno.base.service.Preferences) preferencesProvider.get());
            app.home3.TordenoApplicationInjector.injectEnvironment(application, (jalvero.tordeno.base.Environment) environmentProvider.get());
            app.home3.TordenoApplicationInjector.injectRemoteConfigurationValuesHelper(application, remoteConfigurationValuesHelper());
            app.home3.TordenoApplicationInjector.injectNetworkMonitor(application, (connectivity.NetworkMonitor) networkMonitorProvider.get());
            app.home3.TordenoApplicationInjector.injectFeatureFlags(application, (features.FeatureFlags) featureFlagsProvider.get());
            app.home3.TordenoApplicationInjector.injectJobCoordinator(application, jobCoordinator());
            app.home3.TordenoApplicationInjector.injectServiceRegistry(application, (jalvero.tordeno.base.service.ServiceRegistry) serviceRegistryProvider.get());
            app.home3.TordenoApplicationInjector.injectInAppMessenger(application, inAppMessenger());
            return application;
        }

        /**
         * The registrar and the preferences are both resolved at injection time, so each worker
         * gets whatever the providers return at that moment.
         */
        private SnsUpdateWorker injectSnsUpdateWorker(SnsUpdateWorker worker) {
            app.push.sns.SnsUpdateWorkerInjector.injectSnsRegistrar(worker, (snsupdate.SnsRegistrar) snsRegistrarProvider.get());
            app.push.sns.SnsUpdateWorkerInjector.injectPreferences(worker, (jalvero.tordeno.base.service.Preferences) preferencesProvider.get());
            return worker;
        }

        private RemoteMessageSubscriptionReceiver.SubscriptionWorker injectSubscriptionWorker(RemoteMessageSubscriptionReceiver.SubscriptionWorker worker) {
            jalvero.tordeno.app.notification.SubscriptionWorkerInjector.injectPushManager(worker, (push.PushManager) pushManagerProvider.get());
            return worker;
        }

        private RemoteMessageSubscriptionReceiver.UnsubscriptionWorker injectUnsubscriptionWorker(RemoteMessageSubscriptionReceiver.UnsubscriptionWorker worker) {
            jalvero.tordeno.app.notification.UnsubscriptionWorkerInjector.injectPushManager(worker, (push.PushManager) pushManagerProvider.get());
            return worker;
        }

        /**
         * Must run before all initFeatureBindings methods. It sets applicationProvider,
         * environmentProvider, serviceRegistryProvider, settingsProvider, preferencesProvider,
         * tordenoContextProvider, schedulerProvider, jobQueueProvider and workPolicyProvider,
         * which they read.
         */
        private void initCoreBindings(appmodule.ApplicationModule applicationModule, appmodule.PlatformModule platformModule,
                player.PlayerModule playerModule, sharing.SharingModule sharingModule, layout.LayoutModule layoutModule,
                tracking.TrackingModule trackingModule, tracking.AttributionModule attributionModule,
                favorites.FavoritesModule favoritesModule, editions.EditionsModule editionsModule, search.SearchModule searchModule,
                app.di3.AdsModule adsModule, appmodule.InjectorModule injectorModule, weather.WeatherModule weatherModule,
                comments.CommentsModule commentsModule, storage.StorageModule storageModule, audio.AudioModule audioModule,
                video.VideoModule videoModule, video.VideoPlayerModule videoPlayerModule, games.GamesModule gamesModule,
                polls.PollsModule pollsModule, downloads.DownloadsModule downloadsModule) {
            // Comes first because the session store, the tordeno context and the task runner read
            // environmentProvider.
            environmentProvider = up.d_2.b(appservices.EnvironmentFactory.create());
            // serviceRegistryProvider is assigned inside this argument, and the preferences
            // binding below reads it.
            registryBridgeProvider = bridge.RegistryBridgeFactory.create(serviceRegistryProvider = up.d_2.b(
                    jalvero.tordeno.base.service.ServiceRegistryFactory.create()));
            // applicationProvider is built from the applicationModule parameter, and almost every
            // later factory reads it.
            applicationProvider = up.d_2.b(app.di3.ApplicationFactory.create(applicationModule));
            platformProvider = up.d_2.b(appmodule.PlatformFactory.create(platformModule));
            sessionStoreProvider = up.d_2.b(session.SessionStoreFactory.create(applicationProvider, environmentProvider));
            clockProvider = up.d_2.b(appmodule.ClockFactory.create());
            // Settings must precede preferences, which is built from settingsBinding. The
            // timestamp then needs both clockProvider and preferencesBinding.
            up.j_2 settingsBinding = settingsProvider = up.d_2.b(settings.SettingsFactory.create(applicationProvider));
            up.j_2 preferencesBinding = preferencesProvider = up.d_2.b(jalvero.tordeno.base.service.PreferencesFactory.create(
                    applicationProvider, settingsBinding, serviceRegistryProvider));
            timestampProvider = up.d_2.b(jalvero.tordeno.base.service.TimestampFactory.create(clockProvider, preferencesBinding));
            up.j_2 deviceInfoBinding = deviceInfoProvider = up.d_2.b(contextmodule.DeviceInfoFactory.create());
            // tordenoContextProvider is set while building the context bridge. The session cache
            // and repository below read it, as do later init methods.
            contextBridgeProvider = up.d_2.b(bridge.ContextBridgeFactory.create(tordenoContextProvider = up.d_2.b(
                    contextmodule.TordenoContextProviderFactory.create(applicationProvider, platformProvider, sessionStoreProvider,
                            environmentProvider, timestampProvider, deviceInfoBinding))));
            // networkClientProvider is stored as the factory returns it, without up.d_2.b.
            // connectivityProvider is set inside the argument.
            networkClientProvider = appmodule.NetworkClientFactory.create(applicationModule, connectivityProvider = up.d_2.b(
                    appmodule.ConnectivityFactory.create(applicationProvider)), preferencesProvider, applicationProvider);
            lifecycleObserverProvider = up.d_2.b(appinit.LifecycleObserverFactory.create(appmodule.ProcessNameFactory.create(), preferencesProvider));
            taskRunnerProvider = up.d_2.b(jalvero.tordeno.base.service.TaskRunnerFactory.create(dispatcherProvider = up.d_2.b(
                    appmodule.DispatcherFactory.create()), environmentProvider, preferencesProvider));
            // schedulerBinding aliases schedulerProvider. The job queue needs it along with
            // taskRunnerProvider and settingsProvider, so those must already be set.
            up.j_2 schedulerBinding = schedulerProvider = up.d_2.b(appmodule.SchedulerFactory.create());
            jalvero.tordeno.base.service.JobQueueFactory jobQueueFactory = (jalvero.tordeno.base.service.JobQueueFactory) (jobQueueProvider = jalvero.tordeno.base.service.JobQueueFactory.create(
                    taskRunnerProvider, settingsProvider, schedulerBinding));
            // The work policy is built from the typed jobQueueFactory. The periodic and one-time
            // work below, and the storage cleaner in initFeatureBindingsC, all read
            // workPolicyProvider.
            workPolicyProvider = scheduling.WorkPolicyFactory.create(preferencesProvider, jobQueueFactory);
            session.SessionCacheFactory sessionCacheFactory = (session.SessionCacheFactory) (sessionCacheProvider = session.SessionCacheFactory.create(
                    tordenoContextProvider, preferencesProvider));
            // sessionCacheFactory is the same object as sessionCacheProvider, passed here in its
            // typed form.
            sessionRepositoryProvider = session.SessionRepositoryFactory.create(tordenoContextProvider, sessionStoreProvider, sessionCacheFactory);
            periodicWorkProvider = work.PeriodicWorkFactory.create(workPolicyProvider);
            oneTimeWorkProvider = work.OneTimeWorkFactory.create(workPolicyProvider);
        }
    }
}
