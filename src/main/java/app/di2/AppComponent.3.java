/*
 * Wires an application-wide object graph and uses it to fill the fields of the application,
 * several background workers, contextual components and an admin log fragment. AppComponentImpl
 * keeps one Provider field per dependency; initCoreBindings, initFeatureBindingsA,
 * initFeatureBindingsB and initFeatureBindingsC assign those fields, and each passes providers set
 * earlier as inputs to later factories, so they must run in that order. Bindings wrapped in
 * DoubleCheck.provider hand back one shared instance per graph, while bare factory providers get
 * no such caching here. The inject methods call get() on these providers or on helper methods and
 * pass each result to an injector helper that sets it on the target object.
 */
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
 * Outer holder for the graph implementation and its fragment subcomponent; both are private static
 * nested classes, so code outside this class cannot name them directly.
 */
public abstract class AppComponent {

    /**
     * Injection scope for a single AdminLogViewerFragment, built with a reference to the parent
     * graph; g is the untyped entry point and inject the typed one, and both end in
     * injectAdminLogViewerFragment.
     */
    private static final class AdminLogViewerFragmentSubcomponentImpl implements appmodule.AdminLogViewerFragmentSubcomponent {
        private final AdminLogViewerFragmentSubcomponentImpl self = this;
        /**
         * Parent graph this subcomponent was created from.
         */
        private final AppComponentImpl appComponentImpl;

        AdminLogViewerFragmentSubcomponentImpl(AppComponentImpl appComponentImpl, AdminLogViewerFragment fragment) {
            this.appComponentImpl = appComponentImpl;
        }

        private AdminLogViewerFragment injectAdminLogViewerFragment(AdminLogViewerFragment fragment) {
            // A new LogFormatter is constructed on every call rather than read from the parent
            // graph, so each injected fragment gets its own formatter; the same fragment object is
            // returned.
            app.di2.AdminLogViewerFragmentInjector.injectLogFormatter(fragment, new adminlog.LogFormatter());
            return fragment;
        }

        public void inject(AdminLogViewerFragment fragment) {
            injectAdminLogViewerFragment(fragment);
        }

        /**
         * Casts instance to AdminLogViewerFragment before injecting, so any other type fails with
         * ClassCastException before a field is set, while null passes the cast unchanged and
         * reaches the injector helper.
         */
        @Override
        public void g(Object instance) {
            inject((AdminLogViewerFragment) instance);
        }
    }

    // Application dependency graph; its bindings are created over several init methods.
    private static final class AppComponentImpl implements TordenoComponent {
        /**
         * Provider fields are package-private and non-final because the init methods assign them
         * one step after another; a field read before the step that sets it is still null, so the
         * order of the init methods and of the lines inside them matters.
         */
        dagger.internal.Provider schedulerProvider;
        dagger.internal.Provider analyticsTrackerProvider;
        dagger.internal.Provider infoboxRendererProvider;
        dagger.internal.Provider jobQueueProvider;
        dagger.internal.Provider separatorRendererProvider;
        dagger.internal.Provider workPolicyProvider;
        dagger.internal.Provider mediaBlockRendererProvider;
        dagger.internal.Provider sessionCacheProvider;
        dagger.internal.Provider tableLayoutProvider;
        dagger.internal.Provider sessionRepositoryProvider;
        dagger.internal.Provider tableRendererProvider;
        dagger.internal.Provider periodicWorkProvider;
        dagger.internal.Provider themeManagerProvider;
        dagger.internal.Provider timelineRendererProvider;
        dagger.internal.Provider oneTimeWorkProvider;
        dagger.internal.Provider consentManagerProvider;
        dagger.internal.Provider spacerRendererProvider;
        dagger.internal.Provider readingHistoryProvider;
        dagger.internal.Provider webModuleRendererProvider;
        dagger.internal.Provider bookmarkStoreProvider;
        dagger.internal.Provider scriptEngineProvider;
        dagger.internal.Provider shareSheetProvider;
        dagger.internal.Provider usageTrackerProvider;
        dagger.internal.Provider interactiveRendererProvider;
        dagger.internal.Provider consentStoreProvider;
        dagger.internal.Provider embedLoaderProvider;
        dagger.internal.Provider localeProvider;
        dagger.internal.Provider listRendererProvider;
        dagger.internal.Provider menuProvider;
        dagger.internal.Provider activityTrackerProvider;
        dagger.internal.Provider moduleRegistryProvider;
        dagger.internal.Provider notificationChannelsProvider;
        dagger.internal.Provider moduleStackProvider;
        dagger.internal.Provider readerConfigProvider;
        dagger.internal.Provider subscriptionManagerProvider;
        dagger.internal.Provider tableHeaderProvider;
        dagger.internal.Provider permissionsProvider;
        dagger.internal.Provider downloadManagerProvider;
        dagger.internal.Provider moduleComposerProvider;
        dagger.internal.Provider queryCacheProvider;
        dagger.internal.Provider layoutEngineProvider;
        dagger.internal.Provider resourcesProvider;
        dagger.internal.Provider documentRendererProvider;
        dagger.internal.Provider sectionsProvider;
        dagger.internal.Provider documentViewProvider;
        dagger.internal.Provider readerStateProvider;
        dagger.internal.Provider userSessionProvider;
        dagger.internal.Provider articleCacheProvider;
        dagger.internal.Provider articleRepositoryProvider;
        dagger.internal.Provider crashReporterProvider;
        dagger.internal.Provider executorProvider;
        dagger.internal.Provider editionScheduleProvider;
        dagger.internal.Provider quoteAttributionProvider;
        dagger.internal.Provider mediaSessionProvider;
        dagger.internal.Provider featureFlagsProvider;
        dagger.internal.Provider articleApiProvider;
        dagger.internal.Provider fileStoreProvider;
        dagger.internal.Provider documentSourceProvider;
        dagger.internal.Provider eventBusProvider;
        dagger.internal.Provider navigatorProvider;
        dagger.internal.Provider documentParserProvider;
        dagger.internal.Provider storagePathsProvider;
        dagger.internal.Provider styleSheetProvider;
        dagger.internal.Provider cachedStoragePathsProvider;
        dagger.internal.Provider textStyleProvider;
        dagger.internal.Provider storageCleanerProvider;
        dagger.internal.Provider screenMetricsProvider;
        dagger.internal.Provider cachedStorageCleanerProvider;
        dagger.internal.Provider fontSizeProvider;
        dagger.internal.Provider downloadQueueProvider;
        dagger.internal.Provider renderContextProvider;
        dagger.internal.Provider transferClientProvider;
        dagger.internal.Provider imageLoaderProvider;
        dagger.internal.Provider downloaderProvider;
        dagger.internal.Provider environmentProvider;
        dagger.internal.Provider imageCacheProvider;
        dagger.internal.Provider offlineSyncProvider;
        dagger.internal.Provider serviceRegistryProvider;
        dagger.internal.Provider webContentManagerProvider;
        dagger.internal.Provider titleBlockProvider;
        dagger.internal.Provider diskUsageProvider;
        dagger.internal.Provider registryBridgeProvider;
        dagger.internal.Provider remoteConfigProvider;
        dagger.internal.Provider textBlockProvider;
        dagger.internal.Provider deepLinkProvider;
        dagger.internal.Provider applicationProvider;
        dagger.internal.Provider cellLayoutProvider;
        dagger.internal.Provider linkHandlerProvider;
        dagger.internal.Provider platformProvider;
        dagger.internal.Provider cellBinderProvider;
        dagger.internal.Provider pageHeaderProvider;
        dagger.internal.Provider sessionStoreProvider;
        dagger.internal.Provider storyRendererProvider;
        dagger.internal.Provider pageFooterProvider;
        dagger.internal.Provider clockProvider;
        dagger.internal.Provider imageRendererProvider;
        dagger.internal.Provider pageSpacingProvider;
        dagger.internal.Provider settingsProvider;
        dagger.internal.Provider databaseProvider;
        dagger.internal.Provider pageBackgroundProvider;
        dagger.internal.Provider preferencesProvider;
        dagger.internal.Provider recordStoreProvider;
        dagger.internal.Provider shadowProvider;
        dagger.internal.Provider timestampProvider;
        dagger.internal.Provider archiveProvider;
        dagger.internal.Provider imageSizerProvider;
        dagger.internal.Provider deviceInfoProvider;
        dagger.internal.Provider pageAssemblerProvider;
        dagger.internal.Provider pageRendererProvider;
        dagger.internal.Provider tordenoContextProvider;
        dagger.internal.Provider startupTasksProvider;
        dagger.internal.Provider headlineBlockProvider;
        dagger.internal.Provider coverRendererProvider;
        dagger.internal.Provider contextBridgeProvider;
        dagger.internal.Provider snsRegistrarProvider;
        dagger.internal.Provider cellSizerProvider;
        dagger.internal.Provider workSchedulerProvider;
        dagger.internal.Provider connectivityProvider;
        dagger.internal.Provider pushManagerProvider;
        dagger.internal.Provider networkMonitorProvider;
        dagger.internal.Provider quoteStyleProvider;
        dagger.internal.Provider cachedWorkSchedulerProvider;
        dagger.internal.Provider networkClientProvider;
        dagger.internal.Provider quoteRendererProvider;
        dagger.internal.Provider pagerStyleProvider;
        dagger.internal.Provider lifecycleObserverProvider;
        dagger.internal.Provider embedRendererProvider;
        dagger.internal.Provider pageTransitionProvider;
        dagger.internal.Provider dispatcherProvider;
        dagger.internal.Provider listStyleProvider;
        dagger.internal.Provider pageControllerProvider;
        dagger.internal.Provider taskRunnerProvider;
        dagger.internal.Provider galleryRendererProvider;
        private final AppComponentImpl self = this;
        private final appmodule.ApplicationModule root;
        private final appmodule.InjectorModule injectors;

        /**
         * Builds the text and rendering chain: style sheet and text style, screen metrics and font
         * size, then the render context that most later renderers take, followed by image, cell,
         * story, archive, quote, list, gallery and infobox bindings. Needs applicationProvider
         * from initCoreBindings, and of its module parameters it reads only storageModule.
         */
        private void initFeatureBindingsA(appmodule.ApplicationModule applicationModule, appmodule.PlatformModule platformModule,
                player.PlayerModule playerModule, sharing.SharingModule sharingModule, layout.LayoutModule layoutModule,
                tracking.TrackingModule trackingModule, tracking.AttributionModule attributionModule,
                favorites.FavoritesModule favoritesModule, editions.EditionsModule editionsModule, search.SearchModule searchModule,
                app.di3.AdsModule adsModule, appmodule.InjectorModule injectorModule, weather.WeatherModule weatherModule,
                comments.CommentsModule commentsModule, storage.StorageModule storageModule, audio.AudioModule audioModule,
                video.VideoModule videoModule, video.VideoPlayerModule videoPlayerModule, games.GamesModule gamesModule,
                polls.PollsModule pollsModule, downloads.DownloadsModule downloadsModule) {
            // styleSheetProvider is assigned inside the argument list; Java evaluates arguments
            // left to right, so the field is set before the text style factory receives it, and
            // the render context below reads it again.
            textStyleProvider = typography.TextStyleFactory.create(styleSheetProvider = styles.StyleSheetFactory.create(applicationProvider),
                    colors.ColorPaletteFactory.create(), fonts.TypefaceFactory.create(), applicationProvider);
            screenMetricsProvider = dimensions.ScreenMetricsFactory.create(applicationProvider);
            fontSizeProvider = fonts.FontSizeFactory.create(scaling.ScaleFactory.create());
            // The assignment stores the provider in renderContextProvider, and the cast keeps the
            // same object under its factory type for the image loader; later bindings take the
            // field instead, which refers to that same object.
            rendering.RenderContextFactory renderContextFactory = (rendering.RenderContextFactory) (renderContextProvider = rendering.RenderContextFactory.create(
                    textStyleProvider, styleSheetProvider, colors.ColorPaletteFactory.create(), screenMetricsProvider,
                    fonts.FontCacheFactory.create(), fontSizeProvider));
            imageLoaderProvider = images.ImageLoaderFactory.create(applicationProvider, renderContextFactory, screenMetricsProvider);
            imageCacheProvider = images.ImageCacheFactory.create(renderContextProvider, screenMetricsProvider);
            titleBlockProvider = blocks.TitleBlockFactory.create(screenMetricsProvider, formatting.DateFormatterFactory.create());
            textBlockProvider = blocks.TextBlockFactory.create(screenMetricsProvider, links.LinkResolverFactory.create());
            // Same pattern as the render context: cellLayoutProvider is set here, the typed local
            // goes to the cell binder, and the cell sizer further down reads the field.
            cells.CellLayoutFactory cellLayoutFactory = (cells.CellLayoutFactory) (cellLayoutProvider = cells.CellLayoutFactory.create(
                    applicationProvider, renderContextProvider, screenMetricsProvider));
            cellBinderProvider = cells.CellBinderFactory.create(renderContextProvider, screenMetricsProvider, cellLayoutFactory);
            // Story and image renderers must exist before the page assembler below, which takes
            // both as inputs.
            storyRendererProvider = stories.StoryRendererFactory.create(renderContextProvider, imageLoaderProvider, screenMetricsProvider);
            imageRendererProvider = images.ImageRendererFactory.create(renderContextProvider, screenMetricsProvider, imageLoaderProvider);
            // The database binding is wrapped in DoubleCheck, so record stores built from it all
            // work against one database object; the record store itself is a bare factory, and its
            // typed local feeds the archive on the next line.
            persistence.RecordStoreFactory recordStoreFactory = (persistence.RecordStoreFactory) (recordStoreProvider = persistence.RecordStoreFactory.create(
                    databaseProvider = dagger.internal.DoubleCheck.provider(storage.DatabaseFactory.create(storageModule, applicationProvider)),
                    persistence.RecordMapperFactory.create(), persistence.RecordSerializerFactory.create()));
            // The archive needs the record store factory from the previous step, and the page
            // assembler, embed renderer and later page bindings read archiveProvider, so it has to
            // be set here first.
            archiveProvider = storage.ArchiveFactory.create(renderContextProvider, screenMetricsProvider, recordStoreFactory);
            // pageAssemblerProvider is assigned as the first argument of the headline block
            // factory and is read again by the page controller in initFeatureBindingsC; building
            // it needs storyRendererProvider, imageRendererProvider and archiveProvider from the
            // lines above.
            headlineBlockProvider = blocks.HeadlineBlockFactory.create(pageAssemblerProvider = pages.PageAssemblerFactory.create(storyRendererProvider,
                    stories.StoryStyleFactory.create(), stories.StoryMetricsFactory.create(), analyticsTrackerProvider, imageRendererProvider,
                    links.LinkResolverFactory.create(), numbers.NumberFormatterFactory.create(), formatting.DateFormatterFactory.create(),
                    archiveProvider), renderContextProvider, formatting.DateFormatterFactory.create(), captions.CaptionFactory.create(),
                    screenMetricsProvider);
            // Reads cellLayoutProvider, so this line cannot move before the cell layout step.
            cellSizerProvider = cells.CellSizerFactory.create(screenMetricsProvider, cellLayoutProvider);
            // quoteStyleProvider keeps the factory for the page controller in
            // initFeatureBindingsC, while the typed local feeds the quote renderer next.
            quotes.QuoteStyleFactory quoteStyleFactory = (quotes.QuoteStyleFactory) (quoteStyleProvider = quotes.QuoteStyleFactory.create(screenMetricsProvider));
            quoteRendererProvider = quotes.QuoteRendererFactory.create(renderContextProvider, screenMetricsProvider, quoteStyleFactory,
                    quoteAttributionProvider);
            embedRendererProvider = embeds.EmbedRendererFactory.create(screenMetricsProvider, archiveProvider);
            // listStyleProvider is shared by the gallery renderer here and by the list renderer in
            // initFeatureBindingsB.
            listStyleProvider = lists.ListStyleFactory.create(renderContextProvider);
            galleryRendererProvider = galleries.GalleryRendererFactory.create(renderContextProvider, screenMetricsProvider,
                    scaling.ScaleFactory.create(), listStyleProvider);
            // infoboxRendererProvider is read by the interactive renderer in initFeatureBindingsB,
            // one reason this method must run before that one.
            infoboxRendererProvider = infoboxes.InfoboxRendererFactory.create(applicationProvider, renderContextProvider, screenMetricsProvider,
                    scaling.ScaleFactory.create());
        }

        /**
         * Builds the remaining block renderers, the module registry and composition chain, the
         * document view, and the reader, article, crash, executor, media session and file store
         * singletons. It reads renderContextProvider, screenMetricsProvider, imageLoaderProvider,
         * imageCacheProvider, titleBlockProvider, archiveProvider, listStyleProvider and
         * infoboxRendererProvider from initFeatureBindingsA, and schedulerProvider,
         * preferencesProvider and applicationProvider from initCoreBindings.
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
            // tableLayoutProvider is set inside the renderer's argument and read again by the
            // table header step below, so this line must come first.
            tableRendererProvider = tablerendering.TableRendererFactory.create(tableLayoutProvider = tables.TableLayoutFactory.create(
                    renderContextProvider, screenMetricsProvider));
            timelineRendererProvider = timelines.TimelineRendererFactory.create(renderContextProvider, screenMetricsProvider);
            spacerRendererProvider = spacers.SpacerRendererFactory.create(screenMetricsProvider);
            webModuleRendererProvider = jalvero.starship.core.ui.module.web.WebModuleRendererFactory.create(applicationProvider, screenMetricsProvider);
            // scriptEngineProvider is wrapped in DoubleCheck, so the interactive renderer here and
            // the page controller in initFeatureBindingsC share one script engine object.
            interactiveRendererProvider = interactives.InteractiveRendererFactory.create(scriptEngineProvider = dagger.internal.DoubleCheck.provider(
                    scripts.ScriptEngineFactory.create(webContentManagerProvider)), jsbridge.JavascriptBridgeFactory.create(),
                    infoboxRendererProvider);
            embedLoaderProvider = embeds.EmbedLoaderFactory.create(screenMetricsProvider, archiveProvider);
            listRendererProvider = lists.ListRendererFactory.create(screenMetricsProvider, renderContextProvider, listStyleProvider);
            // buildModuleRegistryProvider receives all twenty-one module parameters and its result
            // is stored in moduleRegistryProvider and wrapped by the module stack; the composer
            // and document renderer then read moduleStackProvider.
            moduleStackProvider = modulestack.ModuleStackFactory.create(moduleRegistryProvider = buildModuleRegistryProvider(applicationModule,
                    platformModule, playerModule, sharingModule, layoutModule, trackingModule, attributionModule, favoritesModule,
                    editionsModule, searchModule, adsModule, injectorModule, weatherModule, commentsModule, storageModule, audioModule,
                    videoModule, videoPlayerModule, gamesModule, pollsModule, downloadsModule));
            // Reads tableLayoutProvider from the table renderer step; the typed local goes to the
            // composer while the field goes to the document renderer.
            tableheaders.TableHeaderFactory tableHeaderFactory = (tableheaders.TableHeaderFactory) (tableHeaderProvider = tableheaders.TableHeaderFactory.create(
                    tableLayoutProvider));
            moduleComposerProvider = composition.ModuleComposerFactory.create(moduleStackProvider, tableHeaderFactory);
            // layoutModule is the only module parameter passed straight to a factory in this
            // method.
            layoutEngineProvider = layout.LayoutEngineFactory.create(layoutModule, analyticsTrackerProvider);
            // The document renderer gathers the scheduler, image, title, module, table header and
            // layout bindings; its typed local feeds the document view, whose DoubleCheck wrapper
            // yields one shared view object.
            documents.DocumentRendererFactory documentRendererFactory = (documents.DocumentRendererFactory) (documentRendererProvider = documents.DocumentRendererFactory.create(
                    schedulerProvider, imageLoaderProvider, imageCacheProvider, titleBlockProvider, numbers.NumberFormatterFactory.create(),
                    analyticsTrackerProvider, formatting.DateFormatterFactory.create(), moduleStackProvider, moduleComposerProvider,
                    tableHeaderProvider, layoutEngineProvider));
            documentViewProvider = dagger.internal.DoubleCheck.provider(documentviews.DocumentViewFactory.create(documentSourceProvider, documentParserProvider,
                    documentRendererFactory));
            // Reader state, article cache and article repository form a chain of DoubleCheck
            // singletons; each local holds the same provider just stored in its field and is
            // passed to the next factory, so the repository uses the cache that uses this reader
            // state.
            dagger.internal.Provider readerStateBinding = readerStateProvider = dagger.internal.DoubleCheck.provider(readers.ReaderStateFactory.create(readerConfigProvider));
            dagger.internal.Provider articleCacheBinding = articleCacheProvider = dagger.internal.DoubleCheck.provider(articlecache.ArticleCacheFactory.create(applicationProvider,
                    schedulerProvider, preferencesProvider, readerStateBinding));
            // Takes documentRendererProvider, the field, rather than the typed local used for the
            // document view; both refer to the same provider object.
            articleRepositoryProvider = dagger.internal.DoubleCheck.provider(articles.ArticleRepositoryFactory.create(articleApiProvider, documentViewProvider,
                    articleCacheBinding, documentRendererProvider, downloadManagerProvider));
            crashReporterProvider = dagger.internal.DoubleCheck.provider(diagnostics.CrashReporterFactory.create(environmentProvider));
            // The thread count comes from ThreadCountFactory, and the DoubleCheck wrapper means
            // every user of executorProvider gets one executor object.
            executorProvider = dagger.internal.DoubleCheck.provider(jalvero.tordeno.base.service.ExecutorFactory.create(appmodule.ThreadCountFactory.create()));
            mediaSessionProvider = dagger.internal.DoubleCheck.provider(media.MediaSessionFactory.create(applicationProvider));
            fileStoreProvider = dagger.internal.DoubleCheck.provider(files.FileStoreFactory.create(applicationProvider));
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
            // The event bus is a DoubleCheck singleton, so every consumer gets the same bus
            // object.
            eventBusProvider = dagger.internal.DoubleCheck.provider(appmodule.EventBusFactory.create());
            // Two fields for one binding: storagePathsProvider keeps the bare factory and
            // cachedStoragePathsProvider wraps it in DoubleCheck, so get() on the cached field
            // returns one memoized paths object while the bare field adds no memoization.
            cachedStoragePathsProvider = dagger.internal.DoubleCheck.provider(storagePathsProvider = storage.StoragePathsFactory.create(applicationProvider));
            // Same bare-plus-cached split for the storage cleaner, which reads workPolicyProvider
            // and environmentProvider set in initCoreBindings.
            cachedStorageCleanerProvider = dagger.internal.DoubleCheck.provider(storageCleanerProvider = storage.StorageCleanerFactory.create(workPolicyProvider,
                    environmentProvider));
            // Built inside out: the download queue singleton is created first, the transfer client
            // factory takes it with serviceRegistryProvider and jobQueueProvider, the downloader
            // singleton wraps that, and the offline sync singleton takes the downloader plus
            // environment, job queue and a retry policy. Each nested assignment also stores its
            // provider in its own field.
            offlineSyncProvider = dagger.internal.DoubleCheck.provider(offline.OfflineSyncFactory.create(downloaderProvider = dagger.internal.DoubleCheck.provider(downloads.DownloaderFactory.create(
                    downloadsModule, transferClientProvider = transfers.TransferClientFactory.create(downloadQueueProvider = dagger.internal.DoubleCheck.provider(
                            downloads.DownloadQueueFactory.create(downloadsModule, applicationProvider)), serviceRegistryProvider,
                            jobQueueProvider))), environmentProvider, jobQueueProvider, appmodule.RetryPolicyFactory.create()));
            diskUsageProvider = dagger.internal.DoubleCheck.provider(appservices.DiskUsageFactory.create(applicationProvider));
            // The local holds the same memoized provider just stored in deepLinkProvider and is
            // passed to the link handler, whose field is later read by both the page renderer and
            // the page controller.
            dagger.internal.Provider deepLinkBinding = deepLinkProvider = dagger.internal.DoubleCheck.provider(links.DeepLinkFactory.create(applicationProvider, serviceRegistryProvider));
            linkHandlerProvider = dagger.internal.DoubleCheck.provider(links.LinkHandlerFactory.create(diskUsageProvider, deepLinkBinding));
            // Header, footer, spacing and background must be set before the page renderer, which
            // takes all four; the page controller takes header, background and footer.
            pageHeaderProvider = pages.PageHeaderFactory.create(storyRendererProvider, screenMetricsProvider);
            pageFooterProvider = pages.PageFooterFactory.create(storyRendererProvider, screenMetricsProvider);
            pageSpacingProvider = pages.PageSpacingFactory.create(pages.PageMarginsFactory.create(), numbers.NumberFormatterFactory.create());
            pageBackgroundProvider = pages.PageBackgroundFactory.create(storyRendererProvider, scaling.ScaleFactory.create(),
                    renderContextProvider, screenMetricsProvider);
            // shadowProvider is set inside the image sizer's argument list, and the sizer is
            // passed to the page renderer next.
            imageSizerProvider = images.ImageSizerFactory.create(shadowProvider = shading.ShadowFactory.create(screenMetricsProvider),
                    renderContextProvider);
            // The page renderer draws on the story and image renderers and archive from
            // initFeatureBindingsA plus the link handler and page parts built above, so it must
            // follow all of them; the page transition and page controller read it afterward.
            pageRendererProvider = pages.PageRendererFactory.create(storyRendererProvider, stories.StoryStyleFactory.create(),
                    stories.StoryMetricsFactory.create(), applicationProvider, links.LinkResolverFactory.create(), analyticsTrackerProvider,
                    linkHandlerProvider, numbers.NumberFormatterFactory.create(), imageRendererProvider, formatting.DateFormatterFactory.create(),
                    pageHeaderProvider, pageFooterProvider, pageSpacingProvider, archiveProvider, scaling.ScaleFactory.create(),
                    renderContextProvider, screenMetricsProvider, pageBackgroundProvider, imageSizerProvider);
            // coverRendererProvider must be set before the page controller at the end of this
            // method, which takes it.
            coverRendererProvider = covers.CoverRendererFactory.create(stories.StoryStyleFactory.create(), renderContextProvider,
                    imageRendererProvider, screenMetricsProvider, scaling.ScaleFactory.create(), archiveProvider,
                    links.LinkResolverFactory.create(), formatting.DateFormatterFactory.create(), numbers.NumberFormatterFactory.create(),
                    analyticsTrackerProvider);
            // Same bare-plus-cached split as the storage bindings; the scheduler reads
            // preferences, environment, service registry, job queue and settings from
            // initCoreBindings plus a time source, and the page controller takes the cached field.
            cachedWorkSchedulerProvider = dagger.internal.DoubleCheck.provider(workSchedulerProvider = scheduling.WorkSchedulerFactory.create(timing.TimeSourceFactory.create(),
                    preferencesProvider, environmentProvider, serviceRegistryProvider, jobQueueProvider, settingsProvider));
            pagerStyleProvider = pagers.PagerStyleFactory.create(renderContextProvider, screenMetricsProvider);
            // Reads pageRendererProvider and pagerStyleProvider, so it comes after both.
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
         * Pulls the current objects from two providers at call time; because
         * tordenoContextProvider is a DoubleCheck singleton, every contextual component gets the
         * same context object. Calling this before initCoreBindings would call get() on a null
         * field and throw NullPointerException.
         */
        private injectable.ContextualComponent injectContextual(injectable.ContextualComponent component) {
            injectable.ContextualComponentInjector.injectTordenoContextProvider(component, (TordenoContextProvider) tordenoContextProvider.get());
            injectable.ContextualComponentInjector.injectNavigator(component, (navigation.Navigator) navigatorProvider.get());
            return component;
        }

        /**
         * The fetcher comes from the backgroundFetcher() method, called once per injected worker,
         * not from a provider field.
         */
        private BackgroundFetchWorker injectBackgroundFetchWorker(BackgroundFetchWorker worker) {
            backgroundfetch.BackgroundFetchWorkerInjector.injectBackgroundFetcher(worker, backgroundFetcher());
            return worker;
        }

        /**
         * As with the fetch worker, the cleaner is obtained by calling cleaner() for each worker
         * being injected.
         */
        private CleanupWorker injectCleanupWorker(CleanupWorker worker) {
            app.services.CleanupWorkerInjector.injectCleaner(worker, cleaner());
            return worker;
        }

        /**
         * The legacy cleaner likewise comes from a method call made for each worker.
         */
        private LpMobileV1CleanupWorker injectLpMobileV1CleanupWorker(LpMobileV1CleanupWorker worker) {
            legacy.LpMobileV1CleanupWorkerInjector.injectLegacyCleaner(worker, legacyCleaner());
            return worker;
        }

        /**
         * Fills twenty-five application fields in this order: nineteen come from provider get()
         * calls and six from helper methods such as crashLogger() and errorHandler(). A get() on a
         * DoubleCheck binding that nothing has requested yet builds it at that point, so settings,
         * preferences, environment or the lifecycle observer may first be created here, with their
         * own inputs built before them.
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
            // The settings singleton is handed over as CoreSettings; the cast throws
            // ClassCastException if the object from settingsProvider is not of that type.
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
         * Registrar and preferences are fetched per worker; preferences is the same memoized
         * object the application receives.
         */
        private SnsUpdateWorker injectSnsUpdateWorker(SnsUpdateWorker worker) {
            app.push.sns.SnsUpdateWorkerInjector.injectSnsRegistrar(worker, (snsupdate.SnsRegistrar) snsRegistrarProvider.get());
            app.push.sns.SnsUpdateWorkerInjector.injectPreferences(worker, (jalvero.tordeno.base.service.Preferences) preferencesProvider.get());
            return worker;
        }

        /**
         * Subscription and unsubscription workers both take the push manager from the same
         * provider the application uses.
         */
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
            environmentProvider = dagger.internal.DoubleCheck.provider(appservices.EnvironmentFactory.create());
            // serviceRegistryProvider is assigned inside the bridge's argument; the registry
            // singleton is later read by preferences, deep link, transfer client and work
            // scheduler bindings, while the bridge itself is a bare factory.
            registryBridgeProvider = bridge.RegistryBridgeFactory.create(serviceRegistryProvider = dagger.internal.DoubleCheck.provider(
                    jalvero.tordeno.base.service.ServiceRegistryFactory.create()));
            // applicationProvider wraps applicationModule once and is the input most later
            // factories read, so it is set before the session store below.
            applicationProvider = dagger.internal.DoubleCheck.provider(app.di3.ApplicationFactory.create(applicationModule));
            platformProvider = dagger.internal.DoubleCheck.provider(appmodule.PlatformFactory.create(platformModule));
            // Reads applicationProvider and environmentProvider, both set above, and is itself
            // read by the context provider and session repository.
            sessionStoreProvider = dagger.internal.DoubleCheck.provider(session.SessionStoreFactory.create(applicationProvider, environmentProvider));
            clockProvider = dagger.internal.DoubleCheck.provider(appmodule.ClockFactory.create());
            // Settings must come before preferences, which takes the same provider through
            // settingsBinding together with the service registry.
            dagger.internal.Provider settingsBinding = settingsProvider = dagger.internal.DoubleCheck.provider(settings.SettingsFactory.create(applicationProvider));
            dagger.internal.Provider preferencesBinding = preferencesProvider = dagger.internal.DoubleCheck.provider(jalvero.tordeno.base.service.PreferencesFactory.create(
                    applicationProvider, settingsBinding, serviceRegistryProvider));
            // The timestamp reads the clock and preferences built just above and is in turn an
            // input to the context provider below.
            timestampProvider = dagger.internal.DoubleCheck.provider(jalvero.tordeno.base.service.TimestampFactory.create(clockProvider, preferencesBinding));
            dagger.internal.Provider deviceInfoBinding = deviceInfoProvider = dagger.internal.DoubleCheck.provider(contextmodule.DeviceInfoFactory.create());
            // tordenoContextProvider is set while building the context bridge. The session cache
            // and repository below read it, as do later init methods.
            contextBridgeProvider = dagger.internal.DoubleCheck.provider(bridge.ContextBridgeFactory.create(tordenoContextProvider = dagger.internal.DoubleCheck.provider(
                    contextmodule.TordenoContextProviderFactory.create(applicationProvider, platformProvider, sessionStoreProvider,
                            environmentProvider, timestampProvider, deviceInfoBinding))));
            // connectivityProvider is assigned inside the network client's arguments; connectivity
            // is memoized, while the network client is a bare factory that also takes
            // applicationModule directly.
            networkClientProvider = appmodule.NetworkClientFactory.create(applicationModule, connectivityProvider = dagger.internal.DoubleCheck.provider(
                    appmodule.ConnectivityFactory.create(applicationProvider)), preferencesProvider, applicationProvider);
            // Reads preferencesProvider, so it has to follow the preferences step.
            lifecycleObserverProvider = dagger.internal.DoubleCheck.provider(appinit.LifecycleObserverFactory.create(appmodule.ProcessNameFactory.create(), preferencesProvider));
            // dispatcherProvider is set inside the task runner's arguments; the runner also needs
            // environment and preferences, and the job queue below reads it.
            taskRunnerProvider = dagger.internal.DoubleCheck.provider(jalvero.tordeno.base.service.TaskRunnerFactory.create(dispatcherProvider = dagger.internal.DoubleCheck.provider(
                    appmodule.DispatcherFactory.create()), environmentProvider, preferencesProvider));
            // Scheduler, job queue and work policy are built in this order because each takes the
            // one before; the job queue also reads settings and the task runner.
            dagger.internal.Provider schedulerBinding = schedulerProvider = dagger.internal.DoubleCheck.provider(appmodule.SchedulerFactory.create());
            jalvero.tordeno.base.service.JobQueueFactory jobQueueFactory = (jalvero.tordeno.base.service.JobQueueFactory) (jobQueueProvider = jalvero.tordeno.base.service.JobQueueFactory.create(
                    taskRunnerProvider, settingsProvider, schedulerBinding));
            // workPolicyProvider feeds the periodic and one-time work bindings at the end of this
            // method and the storage cleaner in initFeatureBindingsC.
            workPolicyProvider = scheduling.WorkPolicyFactory.create(preferencesProvider, jobQueueFactory);
            // The session cache reads tordenoContextProvider, which is non-null only after the
            // context bridge step above; its typed local is handed to the session repository.
            session.SessionCacheFactory sessionCacheFactory = (session.SessionCacheFactory) (sessionCacheProvider = session.SessionCacheFactory.create(
                    tordenoContextProvider, preferencesProvider));
            sessionRepositoryProvider = session.SessionRepositoryFactory.create(tordenoContextProvider, sessionStoreProvider, sessionCacheFactory);
            // Periodic and one-time work both take the same workPolicyProvider object set above.
            periodicWorkProvider = work.PeriodicWorkFactory.create(workPolicyProvider);
            oneTimeWorkProvider = work.OneTimeWorkFactory.create(workPolicyProvider);
        }
    }
}
