package app.di2;

import app.admin.log.AdminLogViewerInjection;
import app.admin.log.LogViewModel;
import app.brivelin.BriveLinClientFactory;
import app.brivelin.BriveLinConfigFactory;
import app.brivelin.BriveLinLayoutFactory;
import app.brivelin.BriveLinModule;
import app.brivelin.BriveLinNavigatorFactory;
import app.brivelin.BriveLinTwoPanelActivitySubcomponent;
import app.brivelin.BriveLinUiModule;
import app.brivelin.action.NavigateUseCaseFactory;
import app.brivelin.action.OpenAdUseCaseFactory;
import app.audio.AudioDaoFactory;
import app.audio.AudioRepositoryFactory;
import app.audio.query.AudioQueryFactory;
import app.audio2.AudioCacheModule;
import app.banner.di.BannerRepositoryModule;
import app.bookmark.BookmarkStoreFactory;
import app.bookmark2.BookmarkModule;
import module.button.factory.ButtonModelFactory;
import app.button.ButtonStyleFactory;
import app.clock.ClockFactory;
import app.clock.SystemClockFactory;
import app.connectivity.ConnectivityModule;
import app.database.ArticleDaoFactory;
import app.device.DeviceInfoFactory;
import app.device.DeviceStateFactory;
import app.device.DisplayInfoFactory;
import app.di3.AdsModule;
import app.di3.AndroidSubcomponentD;
import app.di3.AndroidSubcomponentF;
import app.di3.AndroidSubcomponentY;
import app.di3.AndroidVersionProvider;
import app.di3.AppModule;
import app.di3.ConfigIntFactory;
import app.di3.FirstUseCaseFactory;
import app.di3.ServiceHandleFactory;
import app.di4.NavigationIntentFactory;
import app.di4.NavigationModule;
import app.di4.NavigatorFactory;
import app.di4.PostStatusModule;
import app.edition.EditionManagerFactory;
import app.edition.EditionStoreFactory;
import app.executor.ExecutorModule;
import app.feed.cache.FeedMemoryCacheFactory;
import app.feed.di.FeedApiClientFactory;
import app.feed.di.FeedModule;
import app.feed.di.FeedRepositoryFactory;
import app.feed.di2.NewsFeedModule;
import app.feed.di3.PagedFeedApiClientFactory;
import app.feed.di3.PagedFeedModule;
import app.feed.di3.PagedFeedRepositoryFactory;
import app.feed.mapper.FeedItemMapperFactory;
import app.feed.paged.PagedFeedItemMapperFactory;
import app.feed.source.FeedSourceFactory;
import app.garvonia.di.GarvoniaStatusModule;
import app.injection2.AndroidInjectorSetter;
import app.injection.RensaRixModule;
import app.menu.MenuConfigFactory;
import menufeed.MenuFeedModule;
import app.news.NewsRepositoryFactory;
import app.onboarding.FirstUseStateFactory;
import app.query.ArticleQueryFactory;
import app.scheduler.ComputationSchedulerFactory;
import app.search.SearchRepositoryFactory;
import app.search.di.SearchFeedCacheFactory;
import app.search.di.SearchFeedCacheModule;
import app.section.SectionApiClientFactory;
import app.section.SectionManagerFactory;
import brileno.BrileNo;
import app.section.SectionRepositoryFactory;
import app.section.SectionStoreFactory;
import app.section.remote.SectionRemoteSourceFactory;
import app.section.state.SectionStatePreferencesFactory;
import app.section.state.SectionStateRepositoryFactory;
import app.storage.CleanupPolicyFactory;
import app.storage.StorageCleanerFactory;
import app.story.StoryRepositoryFactory;
import app.story.StoryStateFactory;
import app.story.StoryStoreFactory;
import app.theme.ThemeModule;
import app.widget.WidgetManagerFactory;
import dagger.internal.DoubleCheck;
import dagger.internal.Preconditions;
import dagger.internal.Provider;
import jalvero.tordeno.app.admin.AdminActivity;
import jalvero.tordeno.app.admin.log.AdminLogViewerFragment;
import jalvero.tordeno.menu.feed.ui.MenuFeedFragment;
import jalvero.starship.core.brivelin.ui.twopanel.BriveLinTwoPanelActivity;
import jalvero.starship.core.brivelin.ui.twopanel.BriveLinTwoPanelBinder;
import jalvero.starship.core.brivelin.ui.twopanel.BriveLinTwoPanelViewModel;
import ad.feed.ArticleDetailFactory;
import ad.feed.ArticleDetailViewModel;
import ad.feed.ArticleFactory;
import ad.feed.ArticleViewModel;
import inlinebanner.BannerViewModel;
import ad.feed.ContentCardActions;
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
import adapter.FeedAdapter_Factory;
import adconfig.AdSizeProviderFactory;
import adglifui.BriveLinViewModel;
import adglifui.BriveLinViewModelFactory;
import admin.AdminViewModel;
import admin.AdminViewModelFactory;
import admin.AdminViewModelInjection;
import admingame.AdminGameFragmentInjection;
import adminpanel.AdminPanelFragmentInjection;
import admodule.AdCardModule;
import admodule.AdCardModule_Factory;
import admodule.BannerAdLoaderFactory_Impl;
import admodule.BannerAdLoader_Factory;
import admodule.NativeAdLoaderFactory_Impl;
import admodule.NativeAdLoader_Factory;
import adplaceholder.AdPlaceholderViewModel;
import adplaceholder.AdPlaceholderViewModelFactory;
import adrefresh.AdRefreshViewModel;
import adrefresh.AdRefreshViewModelFactory;
import adrequest.AdPlacementFactory_Impl;
import adrequest.AdPlacement_Factory;
import adrequest.AdRequestBuilderFactory_Impl;
import adrequest.AdRequestBuilder_Factory;
import adrequest.AdSlotFactory_Impl;
import adrequest.AdSlot_Factory;
import ads.AdBannerViewModel;
import ads.AdBannerViewModel_Factory;
import ads.AdKeywordsFactory;
import ads.AdViewModel;
import ads.AdViewModelFactory;
import adslots.AdSlotViewModel;
import adslots.AdSlotViewModelFactory;
import advertiser.AdvertiserFragmentInjection;
import adviewmodel.AdViewModelFactory_Factory;
import adviewmodel.AdViewModelProviderFactory;
import android.app.Application;
import android.content.Context;
import androidx.core.app.NotificationManagerCompat;
import animation.ItemAnimatorFactory;
import animation.MenuItemAnimator;
import app.admin.override.AdminFeatureOverrideFragmentInjector;
import app.appwidget.AppWidgetConfigInjectorHelper;
import app.appwidget.AppWidgetInjectorHelper;
import app.audio.model.AudioPlaybackStateFactory;
import app.audio.model.AudioTimeFormatter;
import app.bookmark3.BookmarkFeedModule;
import app.brivelin.entrypanel.NgAdViewModelFactory;
import app.contentcard.CardActionHandlerFactory;
import app.contentcard.ContentCardActionsFactory;
import app.deeplink3.DeepLinkActivityMembersInjector;
import app.di.factories.ConfigurationServiceFactory;
import app.di.factories.FeedRxBinder_Factory;
import app.di.providers.ServiceBundleProvider;
import app.di.providers.ShowcaseServiceBundle;
import app.di2.TordenoFirebaseMessagingServiceSubcomponent;
import app.di3.AppWidgetComponent;
import app.di3.AppWidgetConfigActivityComponent;
import app.di3.BookmarkLoginPopupFragmentComponent;
import app.di3.FirebaseFirestoreFactory;
import app.di3.ManagerProviders;
import app.di3.NotificationCenterFactory;
import app.di3.ShowcaseFragmentComponent;
import app.di4.ViewModelMapFactory;
import app.events.SharedInstanceProvider;
import app.feed.carousel.CarouselViewModel;
import app.feed.carousel.CarouselViewModelFactory;
import app.feed.carousel2.CarouselFactory;
import app.feed.carousel2.CarouselItemViewModel;
import app.feed.di.GamesFeedModule;
import app.feed.di2.NewsFeedFragmentModule;
import app.feed.di3.FeedFragmentModule;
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
import app.feed.presenter.FeedScrollHelper;
import app.feed.presenter.FeedScrollHelperFactory;
import app.feed.showcase.RensaRixRepositoryFactory;
import app.feed.thematic.ThematicPostFactory;
import app.feed.toolbar.di.ToolbarModule;
import app.feed.tracking.FeedTrackingFactory;
import app.feed.ui.FeedOverlayFactory;
import app.feed.ui.adapter.FeedAdapterFactory;
import app.feed.viewmodel.FeedViewModelFactory;
import app.feed.viewmodel.FeedViewModelProviderFactory;
import app.feed5.SupportToolbarContainerController;
import app.feed5.ToolbarScrollController;
import app.feed6.FeedRepository;
import app.font.TypefaceResolver;
import app.game.data2.GameDataProvider_Factory;
import app.inappmessage.BrazePushEventHandler;
import app.injection.BaseFeedFragmentFactory;
import app.injection.FeedDataSourceFactory;
import app.injection.FeedPresenterFactory;
import app.injection.FeedServiceFactory;
import app.injection.NetworkClientFactory;
import app.injection.RensaRixPresenterFactory;
import app.injection.ShowcaseDatabaseFactory;
import app.injection.ShowcaseFragmentModule;
import app.injection.ShowcaseNavigatorFactory;
import app.injection.ShowcasePresenterFactory;
import app.injection.ShowcaseRepositoryFactory;
import app.inline.InlineActionModelMapper;
import app.inline.InlineStyleFontPropertiesBuilder;
import app.install.InstallationListener;
import app.login.popup.BookmarkLoginPopupFragment;
import app.login.popup.BookmarkLoginPopupHelper;
import app.melrotec.MelroTecFactory;
import app.module.button.model.ButtonModelHolder_Factory;
import app.player.ExoPlayerFactory;
import app.popup.di.PopupBindingHelper;
import app.providers.SingletonFactory;
import app.rx.bridge.RxBridge_Factory;
import app.scroll.ScrollFeedInjector;
import app.search.di.SearchFeedModule;
import app.section.di.SectionInteractorFactory;
import app.seltevia.ui.GameArchivesViewModel;
import app.services.CleanupService;
import app.settings2.PreferenceViewModelFactory;
import app.splash.StartupAdDisplayUseCase;
import app.text.inline.InlineStyleApplier;
import app.toolbar2.ToolbarViewModel;
import app.toolbar2.ToolbarViewModelFactory;
import audio.AudioFactory;
import audio.AudioFormatter_Factory;
import audio.AudioPlayerFactory;
import audio.FeedAudioPlayer;
import audio.FeedAudioPlayer_Factory;
import audiocontrol.AudioPlayerController;
import audioformat.AudioDurationFormatter;
import audioplayer.AudioPlayer;
import audioplayer.AudioPlayerConfig;
import audioplayer.AudioPlayerConfigFactory;
import audioplayer.AudioStateFactory;
import audiotime.TimeSource;
import basefragment.InjectableFragmentInjector;
import basefragment.InjectingFragmentMembersInjector;
import bindings.MenuFeedFragmentComponent;
import bookmark.BookmarkCacheFactory;
import bookmark.BookmarkDaoFactory;
import bookmark.BookmarkRepositoryProvider;
import bookmarkevents.BookmarkEventHandlerFactory;
import bookmarkfirestore.FirestoreBookmarkFactory;
import bookmarkrepository.BookmarkRepositoryImplFactory;
import bookmarkscheduler.LorsaNixSchedulerFactory;
import bookmarksyncwork.SyncWorkerFactory;
import brivelin.BriveLinRepositoryFactory;
import brivelin.BriveLinTwoPanelSubcomponent;
import brivelin.entrypanel.NgAdViewModel;
import broadcast.AppBroadcastReceiver;
import ca.brideria.android.lapressemobile.StartupActivity;
import card.FeedCard;
import card.FeedCard_Factory;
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
import cards.CardMapper_Factory;
import cards.CardRenderer_Factory;
import cards.CardSizeCalculator_Factory;
import cards.CardStyle_Factory;
import cards.CardTheme_Factory;
import cardsize.CardSizeCalculatorFactory;
import carousel.FeedCarousel;
import carousel.FeedCarousel_Factory;
import cellmapping.ImageUrlBuilderFactory;
import cellmapping.ItemMapperFactory;
import cellmapping.WebCellConfigFactory;
import cellmapping.WebCellRendererFactory;
import cellmapping.WebCellStateFactory;
import cells.AdCellViewModel;
import cells.AdCellViewModelFactory;
import cells.ArticleCellViewModel;
import cells.ArticleCellViewModelFactory;
import cells.AudioCellViewModel;
import cells.AudioCellViewModelFactory;
import cells.CellStyleFactory;
import cells.CompactArticleCellViewModel;
import cells.CompactArticleCellViewModelFactory;
import cells.DeepLinkCellViewModel;
import cells.DeepLinkCellViewModelFactory;
import cells.FooterCellViewModel;
import cells.FooterCellViewModelFactory;
import cells.HeaderCellViewModel;
import cells.HeaderCellViewModelFactory;
import cells.PodcastCellViewModel;
import cells.PodcastCellViewModelFactory;
import cells.SectionCellViewModel;
import cells.SectionCellViewModelFactory;
import cells.SeparatorCellViewModel;
import cells.SeparatorCellViewModelFactory;
import cells.ShareCellViewModel;
import cells.ShareCellViewModelFactory;
import cells.WebCellViewModel;
import cells.WebCellViewModelFactory;
import channels.AlertChannelCreator;
import channels.ChannelPreferences;
import channels.GeneralChannelCreator;
import channels.MarketingChannelCreator;
import channels.NotificationChannelManager;
import checks.NullChecks;
import cleanup.CleanupTask;
import clipboard.ClipboardHelper;
import com.google.common.collect.ImmutableMap;
import com.google.common.collect.ImmutableSet;
import com.google.gson.Gson;
import com.okta.oidc.clients.web.WebAuthClient;
import common.ViewModelProviderFactory;
import concurrency.IoDispatcher_Factory;
import contextual.ContextualFeedAnalytics;
import contextual.ContextualFeedAnalytics_Factory;
import contextual.ContextualFeedRouter;
import contextual.ContextualFeedViewModel;
import contextual.ContextualFeedViewModel_Factory;
import contextual.ContextualNewsFeedFragment_MembersInjector;
import feed.thematic.ThematicPostViewModel;
import dagger.android.AndroidInjector;
import dagger.android.DispatchingAndroidInjector;
import dagger.android.DispatchingAndroidInjector_Factory;
import dagger.internal.DelegateFactory;
import dagger.internal.InstanceFactory;
import dagger.internal.MapFactory;
import dagger.internal.SetFactory;
import dao.DaoModule;
import dao.DatabaseFactory;
import dao.PostCleanupTaskFactory;
import dao.PostDaoFactory;
import datamodel.DataModel;
import datamodel.HeaderStyle_Factory;
import dates.DateFormatter_Factory;
import debug.AppStateDebugManager;
import detail.FeedDetail;
import detail.FeedDetail_Factory;
import dispatch.IoDispatcherFactory;
import divider.FeedDivider;
import divider.FeedDivider_Factory;
import dividermodule.DividerCardModule;
import dividermodule.DividerCardModule_Factory;
import embedmodule.EmbedCardModule;
import embedmodule.EmbedCardModule_Factory;
import featureflags.FeatureFlagsFactory;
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
import feed.presenter.FeedPresenter;
import feed.toolbar.FeedToolbarController;
import feedadapter.FeedItemAdapter;
import feedadapter.FeedItemAdapter_Factory;
import feedcache.FeedCacheModule;
import feedcache.FeedCacheRepositoryFactory;
import feedcache.FeedCleanupTaskFactory;
import feedcachestore.FeedCacheStore;
import feeddata.FeedAudio_Factory;
import feeddata.FeedPagingSource_Factory;
import feeddata.FeedPaging_Factory;
import feeddata.FeedPrefs_Factory;
import feeddata.PagingConfig_Factory;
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
import feedlist.FeedList;
import feedlist.FeedListAdapter_Factory;
import feedlist.FeedList_Factory;
import feedloading.LoadFeedUseCase;
import feedrefresh.RefreshFeedUseCase;
import feedsync.FeedSyncFactory;
import feedviewmodel.MenuFeedViewModelFactory;
import formatting.DurationFormatterFactory;
import gallery.GalleryViewModel;
import gallery.GalleryViewModel_Factory;
import gallerymodule.GalleryCardModule;
import gallerymodule.GalleryCardModule_Factory;
import game.analytics.GameAnalyticsReporter;
import gamebroadcast.GameSharedBroadcastReceiverInjection;
import gameevents.GameEventMapper;
import games.FeedGames_Factory;
import games.GameArchivesSubcomponent;
import games.GameContainerSubcomponent;
import header.FeedHeader_Factory;
import holder.FeedHolderAd;
import holder.FeedHolderAd_Factory;
import homedialog.DialogEventBusInjector;
import homedialog.DialogPreferenceInjector;
import homedialog.HomeDialogFragment;
import homedialog.HomeOverlayFragment;
import homedialog.PreferenceDialogFragment;
import homefragment.EventBusFragment;
import homefragment.EventBusFragmentMembersInjector;
import host.FeedActionHandler;
import host.FeedHost;
import host.HostController;
import host.HostNavigator;
import html.HtmlParser_Factory;
import images.ImageLoader;
import images.ImageLoader_Factory;
import inappmessage.BrazePushEventInjection;
import inject.MultipleCardFragmentSubcomponent;
import inject.SchedulerProviderFactory;
import inject.SectionFragmentSubcomponent;
import injection.AdminActivityComponent;
import injection.AdminFeatureOverrideComponent;
import injection.AdminGameFragmentComponent;
import injection.AdminPanelComponent;
import injection.AdvertiserFragmentComponent;
import injection.AppWidgetServiceComponent;
import injection.AppWidgetServiceDarkComponent;
import injection.BrazePushEventHandlerComponent;
import injection.ContextualNewsFeedFragmentComponent;
import injection.ContextualNewsFeedFragmentSubcomponent;
import injection.GameSharedBroadcastReceiverComponent;
import injection.GamesFeedFragmentComponent;
import injection.MainDispatcher_Factory;
import injection.NewsFeedFragmentComponent;
import injection.NewsFeedFragmentSubcomponent;
import injection.NotificationCategoryFragmentComponent;
import injection.NotificationCenterFragmentComponent;
import injection.ProfileFragmentComponent;
import injection.RemoteMessageSubscriptionReceiverComponent;
import injection.RubiconFirebaseMessagingServiceComponent;
import injection.SettingsFragmentComponent;
import injection.StandardArticleDataPaginationSource;
import injection.VerticalVideoFragmentComponent;
import injection.VerticalVideoFragmentSubcomponent;
import inlineads.InlineAdViewModel;
import inlineads.InlineAdViewModelFactory;
import inlinebanner.BannerTracker_Factory;
import inlinebanner.BannerViewModel_Factory;
import jalvero.starship.core.brivelin.ui.twopanel.BriveLinTwoPanelPresenter;
import jalvero.starship.core.brivelin.ui.twopanel.BriveLinTwoPanelPresenterFactory;
import jalvero.starship.core.brivelin.ui.twopanel.BriveLinTwoPanelProvider;
import jalvero.starship.core.brivelin.ui.twopanel.BriveLinTwoPanelViewModelFactory;
import jalvero.starship.core.brivelin.ui.twopanel.BriveLinTwoPanelViewModel_Factory;
import jalvero.starship.core.network.dataobject.AdModuleDO;
import jalvero.starship.core.network.dataobject.AudioModuleDO;
import jalvero.starship.core.network.dataobject.AuthorModuleDO;
import jalvero.starship.core.network.dataobject.ButtonModuleDO;
import jalvero.starship.core.network.dataobject.CollapsibleModuleDO;
import jalvero.starship.core.network.dataobject.ContentCardModuleDO;
import jalvero.starship.core.network.dataobject.GalleryModuleDO;
import jalvero.starship.core.network.dataobject.LinkModuleDO;
import jalvero.starship.core.network.dataobject.NotificationModuleDO;
import jalvero.starship.core.network.dataobject.PhotoModuleDO;
import jalvero.starship.core.network.dataobject.PodcastModuleDO;
import jalvero.starship.core.network.dataobject.PostModuleDO;
import jalvero.starship.core.network.dataobject.PublicationDatesModuleDO;
import jalvero.starship.core.network.dataobject.SignaturePhotoModuleDO;
import jalvero.starship.core.network.dataobject.SignatureVideoModuleDO;
import jalvero.starship.core.network.dataobject.TextModuleDO;
import jalvero.starship.core.network.dataobject.VideoModuleDO;
import jalvero.starship.core.network.dataobject.WebModuleDO;
import jalvero.starship.core.ui.module.web.WebCardModule;
import jalvero.starship.core.ui.module.web.WebCardModule_Factory;
import jalvero.tordeno.ad.service.NativeAdService;
import jalvero.tordeno.app.TordenoApplication;
import jalvero.tordeno.app.admin.ui.AdminNotificationFragment;
import jalvero.tordeno.app.admin.ui.AdminPanelFragment;
import jalvero.tordeno.app.admin.ui.featureoverride.AdminFeatureOverrideConfigurationFragment;
import jalvero.tordeno.app.admin.ui.featureoverride.FeatureOverrideViewModel;
import jalvero.tordeno.app.admin.ui.game.AdminGameFragment;
import jalvero.tordeno.app.home.HomeActivity;
import jalvero.tordeno.app.home.deeplink.DeepLinkActivity;
import jalvero.tordeno.app.notification.RemoteMessageSubscriptionReceiver;
import jalvero.tordeno.app.notification.TordenoFirebaseMessagingService;
import jalvero.tordeno.app.notification.sns.SnsUpdateWorker;
import jalvero.tordeno.app.profile.screen.ProfileActivity;
import jalvero.tordeno.app.profile.screen.ProfileFragment;
import jalvero.tordeno.app.profile.subscreen.advertiser.AdvertiserFragment;
import jalvero.tordeno.app.profile.subscreen.notifications.NotificationCategoryFragment;
import jalvero.tordeno.app.profile.subscreen.notifications.NotificationCenterFragment;
import jalvero.tordeno.app.profile.subscreen.settings.SettingsFragment;
import jalvero.tordeno.app.startup.new_onboarding.NewOnboardingActivity;
import jalvero.tordeno.app.startup.onboarding.OnboardingActivity;
import jalvero.tordeno.app.switchinfo.SwitchInfoUseCase;
import jalvero.tordeno.app.widget.AppWidget;
import jalvero.tordeno.app.widget.AppWidgetConfigActivity;
import jalvero.tordeno.app.widget.AppWidgetService;
import jalvero.tordeno.app.widget.AppWidgetServiceDark;
import jalvero.tordeno.base.AppEnvironment;
import jalvero.tordeno.base.AppEventBus;
import jalvero.tordeno.base.AppSettings;
import jalvero.tordeno.base.BaseApp;
import jalvero.tordeno.base.BaseConfiguration;
import jalvero.tordeno.base.context.TordenoContextProvider;
import jalvero.tordeno.base.core.service.AppConfiguration;
import jalvero.tordeno.base.legacy.LpMobileV1CleanupWorker;
import jalvero.tordeno.base.service.AccountService;
import jalvero.tordeno.base.service.AppService;
import jalvero.tordeno.base.service.ConfigService;
import jalvero.tordeno.base.service.DayWindowChecker;
import jalvero.tordeno.base.service.PreferenceService;
import jalvero.tordeno.base.service.PreferenceServiceImpl;
import jalvero.tordeno.base.service.RemoteConfigSource;
import jalvero.tordeno.base.service.RemoteConfigurationValuesHelper;
import jalvero.tordeno.base.service.WorkScheduler;
import jalvero.tordeno.base.service.cleanup.CleanupWorker;
import jalvero.tordeno.card.CardContainerFragment;
import jalvero.tordeno.card.MultipleCardFragment;
import jalvero.tordeno.card.repository.db.PostDao;
import jalvero.tordeno.feed.bookmark.ui.BookmarkFragment;
import jalvero.tordeno.feed.contextual.ContextualNewsFeedFragment;
import jalvero.tordeno.feed.game.ui.GamesFeedFragment;
import jalvero.tordeno.feed.list.articles.web.FeedLinks_Factory;
import jalvero.tordeno.feed.list.articles.web.WebArticleContent_Factory;
import jalvero.tordeno.feed.list.articles.web.WebArticleFactory;
import jalvero.tordeno.feed.list.articles.web.WebArticleFeedHelper;
import jalvero.tordeno.feed.list.articles.web.WebArticleLoader_Factory;
import jalvero.tordeno.feed.list.articles.web.WebContentFactory;
import jalvero.tordeno.feed.news.NewsFeedFragment;
import jalvero.tordeno.feed.search.ui.SearchFragment;
import jalvero.tordeno.feed.search.ui.SearchResultFragment;
import jalvero.tordeno.feed.search.ui.SearchResultViewModel;
import jalvero.tordeno.feed.service.backgroundfetch.BackgroundFetchWorker;
import jalvero.tordeno.feed.showcase.ui.ShowcaseFragment;
import jalvero.tordeno.game.jsbridge.broadcast.GameSharedBroadcastReceiver;
import jalvero.tordeno.game.ui.archives.GameArchivesActivity;
import jalvero.tordeno.game.ui.container.GameContainerActivity;
import jalvero.tordeno.menu.drawer.view.SectionMenuFragment;
import jalvero.tordeno.menu.search.view.SubsectionSearchActivity;
import java.util.Map;
import java.util.Set;
import keys.KeyFactory;
import keystore.KeyStoreFactory;
import layout.CardLayoutHelper_Factory;
import linkmodule.LinkCardModule;
import linkmodule.LinkCardModule_Factory;
import listmodule.ListCardModule;
import listmodule.ListCardModule_Factory;
import live.LiveViewModel;
import live.LiveViewModel_Factory;
import loader.FeedLoader;
import logging.Logger;
import lorsanix.LorsaNixFactory;
import melrotec.MelroTecViewModel;
import menu.MenuViewModel;
import menu.MenuViewModelFactory;
import menuactions.NavigationActionHandler;
import menuactions.ThemeActionHandler;
import menubase.BaseMenuFeedFragmentMembersInjector;
import menufeed.ProvideAdapterFactory;
import menufeed.ProvideFeedIdFactory;
import menufeed.ProvideFeedLoaderFactory;
import menufeed.ProvideFeedRequestFactory;
import menufeed.ProvideNavigatorFactory;
import menufeed.ProvideScrollStateFactory;
import menuheader.MenuHeaderViewModel;
import menuheader.MenuHeaderViewModelFactory;
import menunavigation.MenuNavigator;
import menusection.MenuSectionMapperFactory;
import menuui.MenuFeedAdapter;
import menuui.MenuFeedFragmentMembersInjector;
import menuui.MenuItemDecorator;
import menuui.MenuItemDecoratorFactory;
import moduleregistry.CardModuleRegistry_Factory;
import modules.DispatcherFactory;
import multiplecard.MultipleCardModule;
import navigation.DeepLinkNavigatorFactory;
import navigation.EventNavigatorFactory;
import navigation.NavigationHost;
import navigation.Navigator;
import navigation.ScreenNavigator;
import navigationcell.NavigationCellViewModel;
import navigationcell.NavigationCellViewModelFactory;
import navigator.DeepLinkNavigator;
import navigator.EventNavigator;
import newsconfig.NewsFeedConfigFactory;
import newsfeed.NewsFeedFragmentModule_ProvideCacheRepositoryFactory;
import newsfeed.NewsFeedFragmentModule_ProvideFeedCacheFactory;
import newsfeed.NewsFeedFragmentModule_ProvideFeedConfigFactory;
import newsfeed.NewsFeedFragmentModule_ProvideFeedFactoryFactory;
import newsfeed.NewsFeedFragmentModule_ProvideFeedHolderFactory;
import newsfeed.NewsFeedFragmentModule_ProvideFeedLoaderFactory;
import newsfeed.NewsFeedFragmentModule_ProvideFeedPresenterFactory;
import newsfeed.NewsFeedFragmentModule_ProvideSecondaryPresenterFactory;
import newsfeed.NewsFeedRepositoryFactory;
import newsfeedui.BaseFeedFragment_MembersInjector;
import newsfeedui.FeedHolder;
import newsfeedui.FeedRefresh;
import newsfeedui.FeedRefresh_Factory;
import notification.RemoteMessageSubscriptionInjection;
import notification.TordenoFirebaseMessagingInjection;
import notificationcenter.NotificationCenter;
import onboarding.NewOnboardingSubcomponent;
import pagedfeed.FeedFragmentModule_ProvideControllerFactory;
import pagedfeed.FeedFragmentModule_ProvideDisplaySettingsFactory;
import pagedfeed.FeedFragmentModule_ProvideFeedContextFactory;
import pagedfeed.FeedFragmentModule_ProvideFeedIdentifierFactory;
import pagedfeed.FeedFragmentModule_ProvideFeedRequestFactory;
import pagedfeed.FeedFragmentModule_ProvideItemDecorationFactory;
import pagedfeed.FeedFragmentModule_ProvideRouterFactory;
import panel.PanelFragment;
import paywall.PaywallChecker_Factory;
import player.PlayerController_Factory;
import playermodule.PlaylistCardModule;
import playermodule.PlaylistCardModule_Factory;
import playermodule.PodcastCardModule;
import playermodule.PodcastCardModule_Factory;
import podcast.PodcastViewModel;
import podcast.PodcastViewModel_Factory;
import post.FeedPostViewModel_Factory;
import poststatus.FeedViewModelFactory_Factory;
import preferences.FeedPreferences;
import promo.PromoCellViewModel;
import promo.PromoCellViewModelFactory;
import promo.PromoViewModel;
import promo.PromoViewModel_Factory;
import providers.Checks;
import pushad.FeedPushAd;
import pushad.FeedPushAd_Factory;
import related.RelatedContentViewModel;
import related.RelatedContentViewModel_Factory;
import remoteconfig.RemoteConfig;
import repository.FeedRepository_Factory;
import routing.Router;
import scroll.FeedScroll;
import scroll.FeedScroll_Factory;
import scroll.ScrollPositionStore_Factory;
import scroll.ScrollStateStore;
import section.FeedCache;
import section.FeedSectionHelper_Factory;
import section.SectionBaseFragmentInjector;
import section.SectionFragment;
import section.SectionFragmentInjector;
import sectionfeed.SectionFeedRepositoryFactory;
import services.CleanupScheduler;
import session.SessionFactory;
import share.ShareViewModel;
import share.ShareViewModel_Factory;
import sharing.ShareIntentBuilderFactory;
import showcaseconfig.ShowcaseFeedConfigFactory;
import showcasesource.ShowcaseDataSourceFactory;
import smallcarousel.FeedCarouselSmall;
import smallcarousel.FeedCarouselSmall_Factory;
import spacermodule.SpacerCardModule;
import spacermodule.SpacerCardModule_Factory;
import startup.AppInitializer;
import store.FeedStore;
import store.FeedStore_Factory;
import stream.FeedStream;
import stream.FeedStream_Factory;
import subcomponent.AppBroadcastReceiverSubcomponent;
import subcomponent.BookmarkFragmentSubcomponent;
import subcomponent.CardContainerFragmentSubcomponent;
import subcomponent.EventBusFragmentSubcomponent;
import subcomponent.GameSharedBroadcastReceiverSubcomponent;
import subcomponent.HomeDialogFragmentSubcomponent;
import subcomponent.HomeOverlayFragmentSubcomponent;
import subcomponent.PanelFragmentSubcomponent;
import subcomponent.PreferenceDialogFragmentSubcomponent;
import subcomponent.RemoteMessageSubscriptionReceiverSubcomponent;
import subcomponent.SearchResultFragmentSubcomponent;
import subcomponent.SectionMenuFragmentSubcomponent;
import subscription.SubscriptionStatusRepository;
import text.TextFormatter_Factory;
import textmodule.QuoteCardModule;
import textmodule.QuoteCardModule_Factory;
import textmodule.TextCardModule;
import textmodule.TextCardModule_Factory;
import textmodule.TextFormatterFactory;
import textsize.TextSizeProvider;
import time.Clock_Factory;
import title.FeedTitle_Factory;
import toolbar.FeedConfig;
import toolbar.FeedToolbar;
import toolbar.FeedToolbar_Factory;
import tracking.FeedTracking_Factory;
import tracking.ImpressionTracker_Factory;
import userdata.UserDataRepositoryFactory;
import util.DateFormatterFactory;
import verticalvideo.ui.VerticalVideoFragment;
import video.VerticalVideoFragment_MembersInjector;
import video.VideoViewModel;
import video.VideoViewModel_Factory;
import view.FeedView_Factory;
import viewmodel.ViewModelFactory_Factory;
import viewmodelfactory.SecondaryViewModelFactory_Factory;
import webtools.WebSettingsFactory;

public abstract class AppComponent {

    /**
     * Per-activity injector for BriveLinTwoPanelActivity. It holds no bindings of its own and pulls
     * everything from the app component.
     */
    private static final class BriveLinTwoPanelActivitySubcomponentImpl implements BriveLinTwoPanelActivitySubcomponent {
        private final BriveLinTwoPanelActivitySubcomponentImpl briveLinTwoPanelActivitySubcomponentImpl = this;
        private final AppComponentImpl appComponentImpl;

        BriveLinTwoPanelActivitySubcomponentImpl(AppComponentImpl appComponentImpl, BriveLinTwoPanelActivity activity) {
            this.appComponentImpl = appComponentImpl;
        }

        /**
         * The Android injector is set before the view model, so the activity holds both once
         * inject returns.
         */
        private BriveLinTwoPanelActivity injectBriveLinTwoPanelActivity(BriveLinTwoPanelActivity activity) {
            AndroidInjectorSetter.injectAndroidInjector(activity, appComponentImpl.dispatchingAndroidInjector());
            BriveLinTwoPanelBinder.injectViewModel(activity, briveLinTwoPanelViewModel());
            return activity;
        }

        /**
         * Builds a new view model on every call. Only the use cases passed in come from the app
         * component.
         */
        BriveLinTwoPanelViewModel briveLinTwoPanelViewModel() {
            return new BriveLinTwoPanelViewModel(appComponentImpl.navigateUseCase(), appComponentImpl.openAdUseCase());
        }

        @Override
        public void inject(BriveLinTwoPanelActivity activity) {
            injectBriveLinTwoPanelActivity(activity);
        }
    }

    private static final class AdminLogViewerFragmentSubcomponentImpl implements AndroidSubcomponentF {
        private final AdminLogViewerFragmentSubcomponentImpl adminLogViewerFragmentSubcomponentImpl = this;
        private final AppComponentImpl appComponentImpl;

        AdminLogViewerFragmentSubcomponentImpl(AppComponentImpl appComponentImpl, AdminLogViewerFragment fragment) {
            this.appComponentImpl = appComponentImpl;
        }

        private AdminLogViewerFragment injectAdminLogViewerFragment(AdminLogViewerFragment fragment) {
            // A new LogViewModel is created for each injected fragment, so fragments never share
            // log state through this binding.
            AdminLogViewerInjection.injectLogViewModel(fragment, new LogViewModel());
            return fragment;
        }

        @Override
        public void inject(AdminLogViewerFragment fragment) {
            injectAdminLogViewerFragment(fragment);
        }
    }

    /**
     * Fragment factories created under a host activity keep that activity's subcomponent. Menu
     * feed fragments can then resolve bindings from both the activity and the app.
     */
    private static final class MenuFeedFragmentSubcomponentFactory implements AndroidSubcomponentY.Factory {
        private final AppComponentImpl appComponentImpl;
        private final HostActivitySubcomponentImpl hostActivitySubcomponentImpl;

        private MenuFeedFragmentSubcomponentFactory(AppComponentImpl appComponentImpl,
                HostActivitySubcomponentImpl hostActivitySubcomponentImpl) {
            this.appComponentImpl = appComponentImpl;
            this.hostActivitySubcomponentImpl = hostActivitySubcomponentImpl;
        }

        @Override
        public AndroidSubcomponentY create(MenuFeedFragment fragment) {
            // A null fragment fails here with NullPointerException before any subcomponent is
            // built.
            Preconditions.checkNotNull(fragment);
            // Each created subcomponent gets its own MenuFeedModule, so module state is per
            // fragment.
            return new MenuFeedFragmentSubcomponentImpl(appComponentImpl, hostActivitySubcomponentImpl,
                    new MenuFeedModule(), fragment);
        }
    }

    private static final class AdminLogViewerFragmentSubcomponentFactory implements AndroidSubcomponentF.Factory {
        private final AppComponentImpl appComponentImpl;

        private AdminLogViewerFragmentSubcomponentFactory(AppComponentImpl appComponentImpl) {
            this.appComponentImpl = appComponentImpl;
        }

        @Override
        public AndroidSubcomponentF create(AdminLogViewerFragment fragment) {
            // A null fragment is rejected here with NullPointerException.
            Preconditions.checkNotNull(fragment);
            return new AdminLogViewerFragmentSubcomponentImpl(appComponentImpl, fragment);
        }
    }

    private static final class AdminActivitySubcomponentFactory implements AndroidSubcomponentD.Factory {
        private final AppComponentImpl appComponentImpl;

        private AdminActivitySubcomponentFactory(AppComponentImpl appComponentImpl) {
            this.appComponentImpl = appComponentImpl;
        }

        @Override
        public AndroidSubcomponentD create(AdminActivity activity) {
            // A null activity is rejected here with NullPointerException.
            Preconditions.checkNotNull(activity);
            return new AdminActivitySubcomponentImpl(appComponentImpl, activity);
        }
    }

    /**
     * Each call returns a new builder, so state set on one builder never leaks into another.
     */
    public static AppComponent2.Builder builder() {
        return new TordenoComponentBuilder();
    }

    private static final class TordenoComponentBuilder implements AppComponent2.Builder {
        private AppModule appModule;

        @Override
        public TordenoComponentBuilder appModule(AppModule appModule) {
            // Rejects null right away with NullPointerException instead of failing later inside
            // build().
            this.appModule = Preconditions.checkNotNull(appModule);
            return this;
        }

        @Override
        public AppComponent2 build() {
            // Throws IllegalStateException if appModule was never called, so a component always
            // has an AppModule.
            Preconditions.checkBuilderRequirement(appModule, AppModule.class);
            // Only AppModule comes from the caller. Every other module is created here with its
            // no-argument constructor. Each build() returns a separate AppComponentImpl, so two
            // builds never share cached singletons.
            return new AppComponentImpl(appModule, new AndroidVersionProvider(), new NewsFeedModule(),
                    new PagedFeedModule(), new ThemeModule(), new PostStatusModule(), new NavigationModule(),
                    new SearchFeedCacheModule(), new ExecutorModule(), new RensaRixModule(), new BrileNo(),
                    new AdsModule(), new ButtonModelFactory(), new ConnectivityModule(), new AudioCacheModule(),
                    new FeedModule(), new BriveLinModule(), new BriveLinUiModule(), new BookmarkModule(),
                    new BannerRepositoryModule(), new GarvoniaStatusModule());
        }
    }

    /**
     * Root of the object graph. Every provider field starts as null and is filled in once by the
     * initialize calls in the constructor. Subcomponents reach shared bindings through this
     * instance.
     */
    private static final class AppComponentImpl implements AppComponent2 {
        /**
         * Each field is written once during construction and then read by later steps and by
         * subcomponents. A field read before the step that assigns it is still null.
         */
        Provider retrofitProvider;
        Provider mainSchedulerProvider;
        Provider accountManagerProvider;
        Provider accountRepositoryProvider;
        Provider adConfigProvider;
        Provider sectionRepositoryProvider;
        Provider adRequestFactoryProvider;
        Provider adTargetingProvider;
        Provider featureFlagsProvider;
        Provider adTrackerProvider;
        Provider adminSettingsProvider;
        Provider sectionApiClientProvider;
        Provider analyticsTrackerProvider;
        Provider apiHostProvider;
        Provider appLifecycleProvider;
        Provider appVersionProvider;
        Provider articleCacheProvider;
        Provider sectionManagerProvider;
        Provider gsonProvider;
        Provider articleMapperProvider;
        Provider articleParserProvider;
        Provider articlePreferencesProvider;
        Provider feedApiProvider;
        Provider searchFeedCacheProvider;
        Provider audioPlayerProvider;
        Provider audioQueueProvider;
        Provider feedCacheProvider;
        Provider audioSessionProvider;
        Provider authInterceptorProvider;
        Provider searchRepositoryProvider;
        Provider authRepositoryProvider;
        Provider bannerApiProvider;
        Provider pagedFeedApiProvider;
        Provider bannerRepositoryProvider;
        Provider bookmarkApiProvider;
        Provider feedSourceProvider;
        Provider bookmarkRepositoryProvider;
        Provider lorsaNixProvider;
        Provider buildConfigProvider;
        Provider cacheDirectoryProvider;
        Provider cleanupSchedulerProvider;
        Provider feedApiClientProvider;
        Provider clipboardProvider;
        Provider commentApiProvider;
        Provider commentRepositoryProvider;
        Provider connectivityMonitorProvider;
        Provider consentManagerProvider;
        Provider feedRepositoryProvider;
        Provider contentStoreProvider;
        Provider cookieJarProvider;
        Provider crashReporterProvider;
        Provider dateFormatterProvider;
        Provider deepLinkHandlerProvider;
        Provider newsRepositoryProvider;
        Provider deepLinkParserProvider;
        Provider deviceIdProvider;
        Provider downloadManagerProvider;
        Provider editionApiProvider;
        Provider sectionApiProvider;
        Provider firstUseStateProvider;
        Provider editionCacheProvider;
        Provider editionParserProvider;
        Provider experimentManagerProvider;
        Provider featureConfigProvider;
        Provider feedParserProvider;
        Provider pagedFeedApiClientProvider;
        Provider feedPreferencesProvider;
        Provider messagingProvider;
        Provider fontManagerProvider;
        Provider garvoniaApiProvider;
        Provider garvoniaRepositoryProvider;
        Provider pagedFeedRepositoryProvider;
        Provider garvoniaStatusProvider;
        Provider httpCacheProvider;
        Provider imageLoaderProvider;
        Provider imageCacheProvider;
        Provider inAppUpdateProvider;
        Provider audioDaoProvider;
        Provider keyboardManagerProvider;
        Provider layoutInflaterProvider;
        Provider localeProvider;
        Provider logStoreProvider;
        Provider loggerProvider;
        Provider audioRepositoryProvider;
        Provider sharedPreferencesProvider;
        Provider mediaSessionProvider;
        Provider menuRepositoryProvider;
        Provider menuApiProvider;
        Provider navigationHistoryProvider;
        Provider bookmarkStoreProvider;
        Provider networkMonitorProvider;
        Provider notificationChannelProvider;
        Provider notificationManagerProvider;
        Provider offlineStoreProvider;
        Provider editionRepositoryProvider;
        Provider buttonStyleProvider;
        Provider onboardingStateProvider;
        Provider orientationProvider;
        Provider pageTrackerProvider;
        Provider paywallManagerProvider;
        Provider playerStateProvider;
        Provider widgetManagerProvider;
        Provider androidVersionCheckerProvider;
        Provider pushTokenProvider;
        Provider rateAppProvider;
        Provider readingHistoryProvider;
        Provider remoteConfigFetcherProvider;
        Provider asyncRunnerProvider;
        Provider screenTrackerProvider;
        Provider searchApiProvider;
        Provider searchHistoryProvider;
        Provider sectionMapperProvider;
        Provider navigatorProvider;
        Provider settingsRepositoryProvider;
        Provider shareManagerProvider;
        Provider showcaseApiProvider;
        Provider showcaseRepositoryProvider;
        Provider syncRunnerProvider;
        Provider subscriptionManagerProvider;
        Provider syncManagerProvider;
        Provider textSizeProvider;
        Provider articleRepositoryProvider;
        Provider bridgePagePresenterProvider;
        Provider themePreferencesProvider;
        Provider trackingConsentProvider;
        Provider uriParserProvider;
        Provider userAgentProvider;
        Provider bridgeProvider;
        Provider userRepositoryProvider;
        Provider videoApiProvider;
        Provider videoPlayerProvider;
        Provider videoRepositoryProvider;
        Provider bridgeSourceProvider;
        Provider weatherApiProvider;
        Provider weatherRepositoryProvider;
        Provider webViewFactoryProvider;
        Provider widgetRepositoryProvider;
        Provider bridgeSourceParamsProvider;
        Provider workerFactoryProvider;
        Provider briveLinCacheProvider;
        Provider briveLinPreferencesProvider;
        Provider storyStateProvider;
        Provider bridgeUrlBuilderProvider;
        Provider briveLinSchedulerProvider;
        Provider userPreferencesProvider;
        Provider briveLinMapperProvider;
        Provider editionStoreProvider;
        Provider buildConfigTypeProvider;
        Provider briveLinViewTrackerProvider;
        Provider briveLinWebViewProvider;
        Provider adLoaderProvider;
        Provider serviceHandleProvider;
        Provider buildFlavorProvider;
        Provider advertisingIdProvider;
        Provider alertManagerProvider;
        Provider adPlacementProvider;
        Provider configIntProvider;
        Provider briveLinBridgeProvider;
        Provider audioDownloaderProvider;
        Provider sectionCacheProvider;
        Provider authHeaderProvider;
        Provider editionManagerProvider;
        Provider briveLinDownloaderProvider;
        Provider bridgeCacheProvider;
        Provider bridgeTrackerProvider;
        Provider bridgeMapperProvider;
        Provider deviceInfoProvider;
        Provider briveLinEngineProvider;
        Provider backgroundRunnerProvider;
        Provider cleanupWorkerFactoryProvider;
        Provider contextualFeedProvider;
        Provider clockProvider;
        Provider briveLinInjectorProvider;
        Provider rensaRixProvider;
        Provider newsFeedProvider;
        Provider searchFeedProvider;
        Provider articleDaoProvider;
        Provider briveLinRendererProvider;
        Provider bannerCacheProvider;
        Provider bannerMapperProvider;
        Provider garvoniaCacheProvider;
        Provider storageCleanerProvider;
        Provider briveLinScreenTrackerProvider;
        Provider postStatusProvider;
        Provider themeResourcesProvider;
        Provider executorProvider;
        Provider deviceStateProvider;
        Provider applicationProvider;
        Provider briveLinScreenViewFactoryProvider;
        Provider networkExecutorProvider;
        Provider connectivityStateProvider;
        Provider remoteConfigProvider;
        Provider displayInfoProvider;
        Provider resourcesProvider;
        Provider feedAdsProvider;
        Provider buttonFactoryProvider;
        Provider sectionPreferencesProvider;
        Provider sectionTrackerProvider;
        Provider feedMemoryCacheProvider;
        Provider audioTrackerProvider;
        Provider briveLinWebViewFactoryProvider;
        Provider audioPreferencesProvider;
        Provider videoTrackerProvider;
        Provider videoPreferencesProvider;
        Provider storyStoreProvider;
        Provider contextProvider;
        Provider adInjectorProvider;
        Provider articleShareProvider;
        Provider articleNavigatorProvider;
        Provider databaseProvider;
        Provider storyRepositoryProvider;
        Provider articleApiProvider;
        Provider adapterBatchProducerProvider;
        Provider articleTrackerProvider;
        Provider articleViewModelFactoryProvider;
        Provider audioMapperProvider;
        Provider briveLinConfigProvider;
        Provider editionTrackerProvider;
        Provider adsManagerProvider;
        Provider editionPreferencesProvider;
        Provider editionNavigatorProvider;
        Provider editionDownloaderProvider;
        Provider briveLinClientProvider;
        Provider storyApiProvider;
        Provider advertisingIdSourceProvider;
        Provider storyTrackerProvider;
        Provider storyNavigatorProvider;
        Provider storyCacheProvider;
        Provider navigationIntentProvider;
        Provider menuTrackerProvider;
        Provider alertPresenterProvider;
        Provider menuPreferencesProvider;
        Provider menuCacheProvider;
        Provider menuMapperProvider;
        Provider navigateUseCaseProvider;
        Provider okHttpClientProvider;
        Provider dialogPresenterProvider;
        Provider newsMapperProvider;
        Provider newsCacheProvider;
        Provider newsTrackerProvider;
        Provider scopedNavigatorProvider;
        Provider bookmarkMapperProvider;
        Provider errorPresenterProvider;
        Provider bookmarkCacheProvider;
        Provider bookmarkPreferencesProvider;
        Provider bookmarkNavigatorProvider;
        Provider navigatorBindingProvider;
        Provider searchMapperProvider;
        Provider toastPresenterProvider;
        Provider searchPreferencesProvider;
        Provider searchNavigatorProvider;
        Provider searchCacheProvider;
        Provider briveLinNavigatorProvider;
        Provider ioSchedulerProvider;
        Provider snackbarPresenterProvider;
        Provider pushTrackerProvider;
        Provider pushPreferencesProvider;
        Provider pushNavigatorProvider;
        Provider openAdUseCaseProvider;
        Provider widgetApiProvider;
        Provider platformProvider;
        Provider widgetPreferencesProvider;
        Provider widgetTrackerProvider;
        Provider widgetNavigatorProvider;
        Provider briveLinLayoutProvider;
        Provider adminRepositoryProvider;
        Provider articleSettingsPreferencesProvider;
        Provider adminPreferencesProvider;
        Provider adminNavigatorProvider;
        Provider adminLogProvider;
        Provider menuConfigProvider;
        Provider videoMapperProvider;
        Provider audioCacheProvider;
        Provider videoNavigatorProvider;
        Provider imageMapperProvider;
        Provider imageTrackerProvider;
        Provider sectionStoreProvider;
        Provider imageNavigatorProvider;
        Provider authHeaderInterceptorFactoryProvider;
        Provider layoutMapperProvider;
        Provider layoutCacheProvider;
        Provider layoutTrackerProvider;
        Provider sectionStatePreferencesProvider;
        Provider bannerTrackerProvider;
        Provider bannerNavigatorProvider;
        Provider bannerPreferencesProvider;
        Provider garvoniaTrackerProvider;
        Provider sessionProvider;
        Provider sectionStateRepositoryProvider;
        Provider garvoniaNavigatorProvider;
        Provider garvoniaPreferencesProvider;
        Provider audioApiProvider;
        Provider commentMapperProvider;
        Provider analyticsProvider;
        Provider sectionRemoteSourceProvider;
        private final AppComponentImpl appComponentImpl = this;
        /**
         * Only these modules are kept after construction. The rest are used only while the
         * initialize steps run.
         */
        private final AppModule appModule;
        private final ThemeModule themeModule;
        private final ExecutorModule executorModule;
        private final ConnectivityModule connectivityModule;
        private final AdsModule adsModule;
        private final NavigationModule navigationModule;
        private final BriveLinModule briveLinModule;

        AppComponentImpl(AppModule appModule, AndroidVersionProvider androidVersionProvider,
                NewsFeedModule newsFeedModule, PagedFeedModule pagedFeedModule, ThemeModule themeModule,
                PostStatusModule postStatusModule, NavigationModule navigationModule,
                SearchFeedCacheModule searchFeedCacheModule, ExecutorModule executorModule,
                RensaRixModule rensaRixModule, BrileNo brileNo, AdsModule adsModule,
                ButtonModelFactory buttonModelFactory, ConnectivityModule connectivityModule,
                AudioCacheModule audioCacheModule, FeedModule feedModule, BriveLinModule briveLinModule,
                BriveLinUiModule briveLinUiModule, BookmarkModule bookmarkModule,
                BannerRepositoryModule bannerRepositoryModule, GarvoniaStatusModule garvoniaStatusModule) {
            this.appModule = appModule;
            this.themeModule = themeModule;
            this.executorModule = executorModule;
            this.connectivityModule = connectivityModule;
            this.adsModule = adsModule;
            this.navigationModule = navigationModule;
            this.briveLinModule = briveLinModule;
            // The provider graph is wired in sequence across several methods.
            initialize(appModule, androidVersionProvider, newsFeedModule, pagedFeedModule, themeModule,
                    postStatusModule, navigationModule, searchFeedCacheModule, executorModule, rensaRixModule,
                    brileNo, adsModule, buttonModelFactory, connectivityModule, audioCacheModule, feedModule,
                    briveLinModule, briveLinUiModule, bookmarkModule, bannerRepositoryModule, garvoniaStatusModule);
            initialize2(appModule, androidVersionProvider, newsFeedModule, pagedFeedModule, themeModule,
                    postStatusModule, navigationModule, searchFeedCacheModule, executorModule, rensaRixModule,
                    brileNo, adsModule, buttonModelFactory, connectivityModule, audioCacheModule, feedModule,
                    briveLinModule, briveLinUiModule, bookmarkModule, bannerRepositoryModule, garvoniaStatusModule);
            initialize3(appModule, androidVersionProvider, newsFeedModule, pagedFeedModule, themeModule,
                    postStatusModule, navigationModule, searchFeedCacheModule, executorModule, rensaRixModule,
                    brileNo, adsModule, buttonModelFactory, connectivityModule, audioCacheModule, feedModule,
                    briveLinModule, briveLinUiModule, bookmarkModule, bannerRepositoryModule, garvoniaStatusModule);
            initialize4(appModule, androidVersionProvider, newsFeedModule, pagedFeedModule, themeModule,
                    postStatusModule, navigationModule, searchFeedCacheModule, executorModule, rensaRixModule,
                    brileNo, adsModule, buttonModelFactory, connectivityModule, audioCacheModule, feedModule,
                    briveLinModule, briveLinUiModule, bookmarkModule, bannerRepositoryModule, garvoniaStatusModule);
            initialize5(appModule, androidVersionProvider, newsFeedModule, pagedFeedModule, themeModule,
                    postStatusModule, navigationModule, searchFeedCacheModule, executorModule, rensaRixModule,
                    brileNo, adsModule, buttonModelFactory, connectivityModule, audioCacheModule, feedModule,
                    briveLinModule, briveLinUiModule, bookmarkModule, bannerRepositoryModule, garvoniaStatusModule);
            initialize6(appModule, androidVersionProvider, newsFeedModule, pagedFeedModule, themeModule,
                    postStatusModule, navigationModule, searchFeedCacheModule, executorModule, rensaRixModule,
                    brileNo, adsModule, buttonModelFactory, connectivityModule, audioCacheModule, feedModule,
                    briveLinModule, briveLinUiModule, bookmarkModule, bannerRepositoryModule, garvoniaStatusModule);
            initialize7(appModule, androidVersionProvider, newsFeedModule, pagedFeedModule, themeModule,
                    postStatusModule, navigationModule, searchFeedCacheModule, executorModule, rensaRixModule,
                    brileNo, adsModule, buttonModelFactory, connectivityModule, audioCacheModule, feedModule,
                    briveLinModule, briveLinUiModule, bookmarkModule, bannerRepositoryModule, garvoniaStatusModule);
            initialize8(appModule, androidVersionProvider, newsFeedModule, pagedFeedModule, themeModule,
                    postStatusModule, navigationModule, searchFeedCacheModule, executorModule, rensaRixModule,
                    brileNo, adsModule, buttonModelFactory, connectivityModule, audioCacheModule, feedModule,
                    briveLinModule, briveLinUiModule, bookmarkModule, bannerRepositoryModule, garvoniaStatusModule);
            initialize9(appModule, androidVersionProvider, newsFeedModule, pagedFeedModule, themeModule,
                    postStatusModule, navigationModule, searchFeedCacheModule, executorModule, rensaRixModule,
                    brileNo, adsModule, buttonModelFactory, connectivityModule, audioCacheModule, feedModule,
                    briveLinModule, briveLinUiModule, bookmarkModule, bannerRepositoryModule, garvoniaStatusModule);
            initialize10(appModule, androidVersionProvider, newsFeedModule, pagedFeedModule, themeModule,
                    postStatusModule, navigationModule, searchFeedCacheModule, executorModule, rensaRixModule,
                    brileNo, adsModule, buttonModelFactory, connectivityModule, audioCacheModule, feedModule,
                    briveLinModule, briveLinUiModule, bookmarkModule, bannerRepositoryModule, garvoniaStatusModule);
            initialize11(appModule, androidVersionProvider, newsFeedModule, pagedFeedModule, themeModule,
                    postStatusModule, navigationModule, searchFeedCacheModule, executorModule, rensaRixModule,
                    brileNo, adsModule, buttonModelFactory, connectivityModule, audioCacheModule, feedModule,
                    briveLinModule, briveLinUiModule, bookmarkModule, bannerRepositoryModule, garvoniaStatusModule);
            // initialize12 has to run after initialize11: it reads sectionStoreProvider, which
            // initialize11 assigns. Running it earlier would pass null into
            // SectionRepositoryFactory.create.
            initialize12(appModule, androidVersionProvider, newsFeedModule, pagedFeedModule, themeModule,
                    postStatusModule, navigationModule, searchFeedCacheModule, executorModule, rensaRixModule,
                    brileNo, adsModule, buttonModelFactory, connectivityModule, audioCacheModule, feedModule,
                    briveLinModule, briveLinUiModule, bookmarkModule, bannerRepositoryModule, garvoniaStatusModule);
        }

        /**
         * Static accessor used by the anonymous factory providers to reach the component through
         * the captured outer instance.
         */
        static AppComponentImpl componentImpl(AppComponentImpl component) {
            return component.appComponentImpl;
        }

        /**
         * Reads many provider fields assigned by the earlier initialize calls, such as
         * contextProvider, sessionProvider and sharedPreferencesProvider. Java passes each field's
         * current value at the moment create is called, so a field not yet assigned would be
         * passed as null. Later reassigning that field does not update factories that were already
         * built.
         */
        private void initialize11(AppModule appModule, AndroidVersionProvider androidVersionProvider,
                NewsFeedModule newsFeedModule, PagedFeedModule pagedFeedModule, ThemeModule themeModule,
                PostStatusModule postStatusModule, NavigationModule navigationModule,
                SearchFeedCacheModule searchFeedCacheModule, ExecutorModule executorModule,
                RensaRixModule rensaRixModule, BrileNo brileNo, AdsModule adsModule,
                ButtonModelFactory buttonModelFactory, ConnectivityModule connectivityModule,
                AudioCacheModule audioCacheModule, FeedModule feedModule, BriveLinModule briveLinModule,
                BriveLinUiModule briveLinUiModule, BookmarkModule bookmarkModule,
                BannerRepositoryModule bannerRepositoryModule, GarvoniaStatusModule garvoniaStatusModule) {
            // Must stay first in this method because editionManagerProvider and
            // storyRepositoryProvider below both receive this field. Since it is unscoped, each of
            // them gets its own story state from every get().
            storyStateProvider = StoryStateFactory.create(contextProvider, sessionProvider);
            // DoubleCheck.provider caches the first object its delegate returns and hands back
            // that same instance on every later get(), making the binding a singleton for this
            // component. Bindings left unwrapped, such as storyStateProvider, build a new object
            // on every get().
            editionStoreProvider = DoubleCheck.provider(EditionStoreFactory.create(sharedPreferencesProvider));
            // Assigned before editionManagerProvider, storyRepositoryProvider and
            // menuConfigProvider, which all take it.
            serviceHandleProvider = ServiceHandleFactory.create(appModule);
            // The assignment stores the provider in configIntProvider and keeps the same object in
            // a local. Both names are used below, configIntFactory for the edition manager and the
            // field for the story repository and menu config, and they refer to one provider.
            ConfigIntFactory configIntFactory = (ConfigIntFactory) (configIntProvider = ConfigIntFactory.create(appModule));
            editionManagerProvider = DoubleCheck.provider(EditionManagerFactory.create(contextProvider,
                    editionRepositoryProvider, ioSchedulerProvider, storyStateProvider, editionStoreProvider,
                    sessionProvider, serviceHandleProvider, configIntFactory));
            deviceInfoProvider = DeviceInfoFactory.create(applicationProvider);
            // clockProvider is set here so that storageCleanerProvider and deviceStateProvider,
            // two lines below, receive a non-null clock.
            clockProvider = ClockFactory.create(SystemClockFactory.create());
            // Same store-and-keep-local pattern: articleDaoProvider and articleDaoFactory are one
            // object, and the local is what goes to the storage cleaner.
            ArticleDaoFactory articleDaoFactory = (ArticleDaoFactory) (articleDaoProvider = ArticleDaoFactory
                    .create(databaseProvider, ArticleQueryFactory.create()));
            storageCleanerProvider = StorageCleanerFactory.create(clockProvider, articleDaoFactory,
                    CleanupPolicyFactory.create());
            deviceStateProvider = DeviceStateFactory.create(applicationProvider, clockProvider);
            displayInfoProvider = DisplayInfoFactory.create(applicationProvider);
            feedMemoryCacheProvider = DoubleCheck.provider(FeedMemoryCacheFactory.create());
            // storyStore is the same DoubleCheck instance held in storyStoreProvider, so the story
            // repository shares the cached store with any other user of that field.
            Provider storyStore = storyStoreProvider = DoubleCheck.provider(StoryStoreFactory.create(sharedPreferencesProvider));
            storyRepositoryProvider = DoubleCheck.provider(StoryRepositoryFactory.create(contextProvider,
                    userPreferencesProvider, sessionProvider, storyStore, articleRepositoryProvider, retrofitProvider,
                    featureFlagsProvider, resourcesProvider, storyStateProvider, serviceHandleProvider,
                    configIntProvider));
            // briveLinConfigProvider is assigned inside the call, so the field is set before the
            // client factory receives it.
            briveLinClientProvider = BriveLinClientFactory.create(briveLinModule,
                    briveLinConfigProvider = BriveLinConfigFactory.create(briveLinModule));
            // navigationIntentProvider is assigned inline and also handed to the navigate use
            // case. Both names refer to one provider.
            navigateUseCaseProvider = NavigateUseCaseFactory.create(
                    navigationIntentProvider = NavigationIntentFactory.create(navigationModule, applicationProvider));
            openAdUseCaseProvider = OpenAdUseCaseFactory.create(briveLinNavigatorProvider = BriveLinNavigatorFactory.create(
                    briveLinModule, navigatorBindingProvider = NavigatorFactory.create(navigationModule,
                            scopedNavigatorProvider = DoubleCheck.provider(navigatorProvider))));
            // Not wrapped in DoubleCheck, so each get() asks BriveLinLayoutFactory again.
            briveLinLayoutProvider = BriveLinLayoutFactory.create(briveLinUiModule);
            menuConfigProvider = DoubleCheck.provider(MenuConfigFactory.create(serviceHandleProvider, configIntProvider));
            // Must be assigned here because initialize12 passes it to the section repository.
            sectionStoreProvider = DoubleCheck.provider(SectionStoreFactory.create(brileNo, contextProvider));
        }

        private void initialize12(AppModule appModule, AndroidVersionProvider androidVersionProvider,
                NewsFeedModule newsFeedModule, PagedFeedModule pagedFeedModule, ThemeModule themeModule,
                PostStatusModule postStatusModule, NavigationModule navigationModule,
                SearchFeedCacheModule searchFeedCacheModule, ExecutorModule executorModule,
                RensaRixModule rensaRixModule, BrileNo brileNo, AdsModule adsModule,
                ButtonModelFactory buttonModelFactory, ConnectivityModule connectivityModule,
                AudioCacheModule audioCacheModule, FeedModule feedModule, BriveLinModule briveLinModule,
                BriveLinUiModule briveLinUiModule, BookmarkModule bookmarkModule,
                BannerRepositoryModule bannerRepositoryModule, GarvoniaStatusModule garvoniaStatusModule) {
            // sectionStatePreferencesProvider is assigned inside this expression before the
            // repository factory receives it. The preferences and the repository are each cached
            // once per component.
            sectionStateRepositoryProvider = DoubleCheck.provider(SectionStateRepositoryFactory.create(
                    sectionStatePreferencesProvider = DoubleCheck.provider(
                            SectionStatePreferencesFactory.create(sharedPreferencesProvider))));
            // The local and sectionRemoteSourceProvider are the same unscoped provider. The local
            // is what the repository gets.
            SectionRemoteSourceFactory sectionRemoteSourceFactory = (SectionRemoteSourceFactory) (sectionRemoteSourceProvider = SectionRemoteSourceFactory
                    .create(retrofitProvider, contextProvider, sectionCacheProvider));
            // Relies on sectionStoreProvider from initialize11 and sectionStateRepositoryProvider
            // from the line above.
            sectionRepositoryProvider = DoubleCheck.provider(SectionRepositoryFactory.create(brileNo,
                    sectionStoreProvider, sectionStateRepositoryProvider, sectionRemoteSourceFactory,
                    ioSchedulerProvider, applicationProvider));
            sectionApiClientProvider = DoubleCheck.provider(SectionApiClientFactory.create(brileNo,
                    sectionApiProvider, ioSchedulerProvider));
            // Depends on sectionApiClientProvider and sectionRepositoryProvider, so it has to come
            // after both of them.
            sectionManagerProvider = DoubleCheck.provider(SectionManagerFactory.create(brileNo,
                    ComputationSchedulerFactory.create(), sectionApiClientProvider, sectionRepositoryProvider,
                    ioSchedulerProvider));
            // searchFeedCache is the cached provider also stored in searchFeedCacheProvider. The
            // search repository and any other reader therefore share one cache.
            Provider searchFeedCache = searchFeedCacheProvider = DoubleCheck.provider(
                    SearchFeedCacheFactory.create(searchFeedCacheModule, contextProvider));
            searchRepositoryProvider = DoubleCheck.provider(SearchRepositoryFactory.create(sharedPreferencesProvider,
                    searchFeedCache, retrofitProvider, okHttpClientProvider));
            // feedSource is assigned first because the feed API client below receives it.
            Provider feedSource = feedSourceProvider = DoubleCheck.provider(FeedSourceFactory.create(
                    sharedPreferencesProvider, okHttpClientProvider, feedApiProvider, feedCacheProvider));
            // feedApiClientProvider is assigned inline as a cached provider and is passed as the
            // repository's client. FeedItemMapperFactory.create() is called inline, and that
            // factory object is what the repository receives.
            feedRepositoryProvider = DoubleCheck.provider(FeedRepositoryFactory.create(feedModule,
                    feedApiClientProvider = DoubleCheck.provider(FeedApiClientFactory.create(feedModule,
                            contextProvider, retrofitProvider, feedSource)),
                    sessionProvider, ioSchedulerProvider, mainSchedulerProvider, resourcesProvider,
                    FeedItemMapperFactory.create(), feedAdsProvider, remoteConfigProvider, analyticsProvider));
            newsRepositoryProvider = DoubleCheck.provider(NewsRepositoryFactory.create(sharedPreferencesProvider,
                    contextProvider, retrofitProvider, okHttpClientProvider));
            firstUseStateProvider = DoubleCheck.provider(FirstUseStateFactory.create(FirstUseCaseFactory.create()));
            // Mirrors the feed repository wiring, with the paged client assigned inline before the
            // repository receives it.
            pagedFeedRepositoryProvider = DoubleCheck.provider(PagedFeedRepositoryFactory.create(pagedFeedModule,
                    pagedFeedApiClientProvider = DoubleCheck.provider(PagedFeedApiClientFactory.create(
                            pagedFeedModule, contextProvider, retrofitProvider, pagedFeedApiProvider)),
                    sessionProvider, ioSchedulerProvider, mainSchedulerProvider, resourcesProvider,
                    PagedFeedItemMapperFactory.create(), feedAdsProvider, remoteConfigProvider, analyticsProvider));
            // audioDaoProvider is set before audioRepositoryProvider, which takes it. The DAO
            // itself is unscoped.
            audioDaoProvider = AudioDaoFactory.create(databaseProvider, AudioQueryFactory.create());
            audioRepositoryProvider = DoubleCheck.provider(AudioRepositoryFactory.create(
                    ComputationSchedulerFactory.create(), audioApiProvider, retrofitProvider, contextProvider,
                    audioDaoProvider));
            bookmarkStoreProvider = DoubleCheck.provider(BookmarkStoreFactory.create(sharedPreferencesProvider,
                    gsonProvider));
            // Unscoped, so each get() produces a new button style.
            buttonStyleProvider = ButtonStyleFactory.create(buttonModelFactory, contextProvider);
            widgetManagerProvider = DoubleCheck.provider(WidgetManagerFactory.create(contextProvider));
        }

        // From AppComponent.2.java.

        dagger.internal.Provider userSessionProvider;

        dagger.internal.Provider weatherLocationProvider;

        dagger.internal.Provider networkStateProvider;

        dagger.internal.Provider appDatabaseProvider;

        dagger.internal.Provider networkObserverProvider;

        dagger.internal.Provider eventTrackerProvider;

        dagger.internal.Provider imageLoadersProvider;

        dagger.internal.Provider imageRepositoryProvider;

        dagger.internal.Provider imagePrefetcherProvider;

        dagger.internal.Provider audioEnabledProvider;

        dagger.internal.Provider commentsEnabledProvider;

        dagger.internal.Provider purchaseConnectionFactory;

        dagger.internal.Provider newsletterEnabledProvider;

        dagger.internal.Provider purchaseConnectionProvider;

        dagger.internal.Provider contentSourcesProvider;

        dagger.internal.Provider podcastsEnabledProvider;

        dagger.internal.Provider localeSettingsProvider;

        dagger.internal.Provider gamesEnabledProvider;

        dagger.internal.Provider logWriterProvider;

        dagger.internal.Provider contentParsersProvider;

        dagger.internal.Provider contentServiceProvider;

        dagger.internal.Provider contentRepositoryProvider;

        dagger.internal.Provider jsonFormatProvider;

        dagger.internal.Provider messagingServiceSubcomponentFactoryProvider;

        dagger.internal.Provider articleSerializerProvider;

        dagger.internal.Provider splashActivitySubcomponentFactoryProvider;

        dagger.internal.Provider contentManagerProvider;

        dagger.internal.Provider mainActivitySubcomponentFactoryProvider;

        dagger.internal.Provider fetchServiceFactory;

        dagger.internal.Provider settingsActivitySubcomponentFactoryProvider;

        dagger.internal.Provider fetchServiceProvider;

        dagger.internal.Provider adminActivitySubcomponentFactoryProvider;

        dagger.internal.Provider fetchRequestProvider;

        dagger.internal.Provider onboardingActivitySubcomponentFactoryProvider;

        dagger.internal.Provider fetchSchedulerProvider;

        dagger.internal.Provider notificationSettingsActivitySubcomponentFactoryProvider;

        dagger.internal.Provider fileStorageProvider;

        dagger.internal.Provider webViewActivitySubcomponentFactoryProvider;

        dagger.internal.Provider editionSourceProvider;

        dagger.internal.Provider aboutActivitySubcomponentFactoryProvider;

        dagger.internal.Provider searchActivitySubcomponentFactoryProvider;

        dagger.internal.Provider homeActivitySubcomponentFactoryProvider;

        dagger.internal.Provider editionStorageProvider;

        dagger.internal.Provider videoActivitySubcomponentFactoryProvider;

        dagger.internal.Provider galleryActivitySubcomponentFactoryProvider;

        dagger.internal.Provider downloadQueueProvider;

        dagger.internal.Provider loginActivitySubcomponentFactoryProvider;

        dagger.internal.Provider sessionStoreProvider;

        dagger.internal.Provider accountApiProvider;

        dagger.internal.Provider paywallStorageProvider;

        dagger.internal.Provider paywallStateProvider;

        dagger.internal.Provider applicationScopeProvider;

        dagger.internal.Provider workManagerProvider;

        dagger.internal.Provider userAccountProvider;

        dagger.internal.Provider userStorageProvider;

        dagger.internal.Provider analyticsTrackersProvider;

        dagger.internal.Provider analyticsConfigurationServiceProvider;

        dagger.internal.Provider trackingServiceProvider;

        dagger.internal.Provider preferencesServiceProvider;

        dagger.internal.Provider notificationRegistryProvider;

        dagger.internal.Provider notificationBuilderProvider;

        dagger.internal.Provider notificationChannelsProvider;

        dagger.internal.Provider ioDispatcherProvider;

        dagger.internal.Provider backgroundFetchManagerProvider;

        dagger.internal.Provider connectivityManagerProvider;

        dagger.internal.Provider httpClientProvider;

        dagger.internal.Provider apiBaseUrlProvider;

        dagger.internal.Provider videoControllerProvider;

        dagger.internal.Provider mediaUrlResolverProvider;

        dagger.internal.Provider accountServiceProvider;

        dagger.internal.Provider mediaPlayerProvider;

        private final audio.AudioModule audioModule;

        /**
         * First stage. It assigns editionRepositoryProvider, contentServiceProvider,
         * userAgentProvider, sessionStoreProvider, accountApiProvider, fetchSchedulerProvider,
         * editionStorageProvider and contentManagerProvider, which later stages read. It reads
         * remoteConfigProvider, preferencesServiceProvider, applicationProvider,
         * ioDispatcherProvider and httpClientProvider, which must already be set when it runs.
         */
        private void initializeContentProviders(app.di3.AppModule appModule, modules.ServiceModule serviceModule,
                weather.WeatherModule weatherModule, comments.CommentsModule commentsModule,
                audio.AudioModule audioModule, video.VideoPlayerModule videoPlayerModule, video.VideoModule videoModule,
                podcast.PodcastModule podcastModule, crashreporting.CrashReportingModule crashReportingModule,
                newsletter.NewsletterModule newsletterModule, app.di3.AdsModule adsModule,
                modules.NetworkModule networkModule, games.GamesModule gamesModule,
                crossword.CrosswordModule crosswordModule, database.DatabaseModule databaseModule,
                epaper.EpaperModule epaperModule, app.brivelin.BriveLinModule briveLinModule,
                brivelin.BriveLinNetworkModule briveLinNetworkModule, live.LiveModule liveModule,
                paywall.PaywallModule paywallModule, recommendations.RecommendationsModule recommendationsModule) {
            // All the feature flags derive from remoteConfigProvider, so that field has to be
            // non-null before this line.
            audioEnabledProvider = remoteconfig.AudioEnabledFactory.create(remoteConfigProvider);
            commentsEnabledProvider = remoteconfig.CommentsEnabledFactory.create(remoteConfigProvider);
            newsletterEnabledProvider = remoteconfig.NewsletterEnabledFactory.create(remoteConfigProvider);
            // The module list is forwarded whole, and the helper decides which modules it reads.
            contentSourcesProvider = createContentSourcesProvider(appModule, serviceModule, weatherModule,
                    commentsModule, audioModule, videoPlayerModule, videoModule, podcastModule, crashReportingModule,
                    newsletterModule, adsModule, networkModule, gamesModule, crosswordModule, databaseModule,
                    epaperModule, briveLinModule, briveLinNetworkModule, liveModule, paywallModule,
                    recommendationsModule);
            podcastsEnabledProvider = remoteconfig.PodcastsEnabledFactory.create(remoteConfigProvider);
            gamesEnabledProvider = remoteconfig.GamesEnabledFactory.create(remoteConfigProvider);
            // The result is stored in contentParsersProvider and also cast to up.g_2 for
            // ContentServiceFactory. A different runtime type throws ClassCastException here.
            dagger.internal.MapFactory contentParsers = (dagger.internal.MapFactory) (contentParsersProvider = createContentParsersProvider(appModule,
                    serviceModule, weatherModule, commentsModule, audioModule, videoPlayerModule, videoModule,
                    podcastModule, crashReportingModule, newsletterModule, adsModule, networkModule, gamesModule,
                    crosswordModule, databaseModule, epaperModule, briveLinModule, briveLinNetworkModule, liveModule,
                    paywallModule, recommendationsModule));
            // contentServiceProvider is assigned inside the argument list. It is set before
            // ContentRepositoryFactory.create runs, and the repository receives the same object
            // that ends up in the field.
            contentRepositoryProvider = dagger.internal.DoubleCheck.provider(content.ContentRepositoryFactory.create(
                    contentServiceProvider = dagger.internal.DoubleCheck.provider(jalvero.tordeno.base.core.service.ContentServiceFactory.create(
                            preferencesServiceProvider, contentSourcesProvider, contentParsers)),
                    applicationProvider, userSessionProvider, preferencesServiceProvider));
            jsonFormatProvider = serialization.JsonFormatFactory.create(serialization.JsonSettingsFactory.create());
            articleSerializerProvider = serialization.ArticleSerializerFactory.create(
                    serialization.JsonSettingsFactory.create(), jsonFormatProvider);
            // The content manager takes contentRepositoryProvider, jsonFormatProvider and
            // articleSerializerProvider, so those three assignments must stay above it.
            dagger.internal.Provider contentManager = contentManagerProvider = dagger.internal.DoubleCheck.provider(content.ContentManagerFactory.create(
                    modules.CoroutineContextFactory.create(), applicationProvider, preferencesServiceProvider,
                    eventTrackerProvider, contentRepositoryProvider, httpClientProvider, jsonFormatProvider,
                    articleSerializerProvider, remoteConfigProvider, applicationScopeProvider));
            // One expression fills two fields. fetchServiceFactory keeps the value returned by
            // FetchServiceFactory.create, while fetchServiceProvider and the local fetchService
            // keep the result of up.d_2.b over it. FetchRequestFactory and FetchSchedulerFactory
            // both receive the latter.
            dagger.internal.Provider fetchService = fetchServiceProvider = dagger.internal.DoubleCheck.provider(fetchServiceFactory = fetch.FetchServiceFactory.create(
                    ioDispatcherProvider, httpClientProvider, preferencesServiceProvider, apiBaseUrlProvider,
                    remoteConfigProvider, contentManager));
            // The cast gives FetchSchedulerFactory the concrete FetchRequestFactory type.
            // fetchRequestProvider holds the same object.
            fetch.FetchRequestFactory fetchRequestFactory = (fetch.FetchRequestFactory) (fetchRequestProvider =
                    fetch.FetchRequestFactory.create(ioDispatcherProvider, fetchService));
            fetchSchedulerProvider = dagger.internal.DoubleCheck.provider(fetch.FetchSchedulerFactory.create(workManagerProvider,
                    connectivityManagerProvider, ioDispatcherProvider, fetchServiceProvider, fetchRequestFactory));
            fileStorageProvider = dagger.internal.DoubleCheck.provider(storage.FileStorageFactory.create(applicationProvider));
            // One nested expression assigns editionSourceProvider, then editionRepositoryProvider,
            // then editionCacheProvider, innermost first. The edition cache is then passed to
            // EditionStorageFactory with its concrete type.
            cache.EditionCacheFactory editionCacheFactory = (cache.EditionCacheFactory) (editionCacheProvider =
                    cache.EditionCacheFactory.create(editionRepositoryProvider = dagger.internal.DoubleCheck.provider(
                            edition.EditionRepositoryFactory.create(editionSourceProvider =
                                    editionsource.EditionSourceFactory.create(remoteConfigProvider, ioDispatcherProvider),
                                    preferencesServiceProvider, applicationScopeProvider))));
            editionStorageProvider = dagger.internal.DoubleCheck.provider(storage.EditionStorageFactory.create(applicationScopeProvider,
                    applicationProvider, editionCacheFactory));
            userAgentProvider = dagger.internal.DoubleCheck.provider(modules.UserAgentFactory.create(applicationProvider, preferencesServiceProvider));
            // The same downloadQueue value goes both to the field and to SessionStoreFactory.
            dagger.internal.Provider downloadQueue = downloadQueueProvider = dagger.internal.DoubleCheck.provider(download.DownloadQueueFactory.create());
            sessionStoreProvider = session.SessionStoreFactory.create(applicationProvider, downloadQueue);
            accountApiProvider = dagger.internal.DoubleCheck.provider(account.AccountApiFactory.create(sharedPreferencesProvider,
                    preferencesServiceProvider, httpClientProvider));
        }

        /**
         * Second stage. It reads userAgentProvider, sessionStoreProvider,
         * editionRepositoryProvider, accountApiProvider, fetchSchedulerProvider,
         * editionStorageProvider and contentManagerProvider from the first stage. It assigns
         * accountManagerProvider, syncManagerProvider, connectivityMonitorProvider and
         * imageLoadersProvider, which later stages read.
         */
        private void initializeAccountProviders(app.di3.AppModule appModule, modules.ServiceModule serviceModule,
                weather.WeatherModule weatherModule, comments.CommentsModule commentsModule,
                audio.AudioModule audioModule, video.VideoPlayerModule videoPlayerModule, video.VideoModule videoModule,
                podcast.PodcastModule podcastModule, crashreporting.CrashReportingModule crashReportingModule,
                newsletter.NewsletterModule newsletterModule, app.di3.AdsModule adsModule,
                modules.NetworkModule networkModule, games.GamesModule gamesModule,
                crossword.CrosswordModule crosswordModule, database.DatabaseModule databaseModule,
                epaper.EpaperModule epaperModule, app.brivelin.BriveLinModule briveLinModule,
                brivelin.BriveLinNetworkModule briveLinNetworkModule, live.LiveModule liveModule,
                paywall.PaywallModule paywallModule, recommendations.RecommendationsModule recommendationsModule) {
            // The assignments run innermost first: paywallStorageProvider, then
            // paywallStateProvider, then paywallManagerProvider. paywallManagerProvider must be
            // set before AccountManagerFactory reads it below.
            paywallManagerProvider = dagger.internal.DoubleCheck.provider(paywall.ProvidePaywallManagerFactory.create(paywallModule,
                    paywallStateProvider = paywallstate.PaywallStateFactory.create(paywallStorageProvider = dagger.internal.DoubleCheck.provider(
                            paywall.ProvidePaywallStorageFactory.create(paywallModule, applicationProvider)))));
            // A single TimeSourceFactory is created and handed to the account manager.
            time.TimeSourceFactory timeSource = time.TimeSourceFactory.create();
            // This local is a snapshot of the field. AccountManagerFactory receives it in two
            // positions, and both hold the same value.
            dagger.internal.Provider ioDispatcher = ioDispatcherProvider;
            // Inside this expression the assignments happen in the order accountManagerProvider,
            // then userAccountProvider, then userStorageProvider.
            userStorageProvider = dagger.internal.DoubleCheck.provider(storage.UserStorageFactory.create(userAccountProvider =
                    modules.ProvideUserAccountFactory.create(appModule,
                            accountManagerProvider = dagger.internal.DoubleCheck.provider(account.AccountManagerFactory.create(timeSource,
                                    ioDispatcher, sharedPreferencesProvider, userAgentProvider,
                                    preferencesServiceProvider, clockProvider, sessionStoreProvider,
                                    editionRepositoryProvider, accountApiProvider, httpClientProvider,
                                    applicationScopeProvider, ioDispatcher, paywallManagerProvider)))));
            analyticsTrackersProvider = createAnalyticsTrackersProvider(appModule, serviceModule, weatherModule,
                    commentsModule, audioModule, videoPlayerModule, videoModule, podcastModule, crashReportingModule,
                    newsletterModule, adsModule, networkModule, gamesModule, crosswordModule, databaseModule,
                    epaperModule, briveLinModule, briveLinNetworkModule, liveModule, paywallModule,
                    recommendationsModule);
            dagger.internal.Provider analyticsConfigurationService = analyticsConfigurationServiceProvider = dagger.internal.DoubleCheck.provider(
                    jalvero.tordeno.analytics.service.configuration.AnalyticsConfigurationServiceFactory.create(
                            applicationProvider, userSessionProvider));
            trackingServiceProvider = dagger.internal.DoubleCheck.provider(tracking.TrackingServiceFactory.create(applicationProvider,
                    analyticsTrackersProvider, analyticsConfigurationService));
            trackingConsentProvider = dagger.internal.DoubleCheck.provider(tracking.TrackingConsentFactory.create(sharedPreferencesProvider,
                    preferencesServiceProvider));
            notificationRegistryProvider = dagger.internal.DoubleCheck.provider(notifications.NotificationRegistryFactory.create());
            notificationBuilderProvider = notifications.NotificationBuilderFactory.create(resourcesProvider);
            notificationChannelsProvider = notificationchannels.NotificationChannelsFactory.create(resourcesProvider,
                    sharedPreferencesProvider);
            // Depends on fetchSchedulerProvider and editionStorageProvider from the first stage.
            // It also needs trackingServiceProvider, trackingConsentProvider,
            // notificationRegistryProvider and userStorageProvider, which are assigned above in
            // this method.
            backgroundFetchManagerProvider = dagger.internal.DoubleCheck.provider(fetch.BackgroundFetchManagerFactory.create(
                    modules.FetchConstraintsFactory.create(), applicationScopeProvider, fetchSchedulerProvider,
                    trackingServiceProvider, userStorageProvider, editionStorageProvider, trackingConsentProvider,
                    notificationRegistryProvider, notificationBuilderProvider, workManagerProvider,
                    notificationChannelsProvider));
            syncManagerProvider = dagger.internal.DoubleCheck.provider(sync.SyncManagerFactory.create(applicationProvider,
                    preferencesServiceProvider, applicationScopeProvider, userSessionProvider, accountServiceProvider,
                    jalvero.tordeno.base.service.BuildInfoFactory.create(), httpClientProvider, remoteConfigProvider));
            // The download manager takes syncManagerProvider, so it has to stay after the sync
            // manager assignment.
            downloadManagerProvider = dagger.internal.DoubleCheck.provider(download.DownloadManagerFactory.create(
                    modules.CoroutineContextFactory.create(), syncManagerProvider, contentManagerProvider,
                    remoteConfigProvider, applicationScopeProvider));
            // videoPlayerProvider is assigned inside this call. Unlike most surrounding bindings,
            // neither it nor videoControllerProvider is passed through up.d_2.b.
            videoControllerProvider = video.ProvideVideoControllerFactory.create(videoPlayerModule,
                    videoPlayerProvider = video.ProvideVideoPlayerFactory.create(videoPlayerModule, applicationProvider));
            // The cast lets MediaPlayerFactory receive the concrete MediaUrlResolverFactory, and
            // mediaUrlResolverProvider keeps the same object.
            media.MediaUrlResolverFactory mediaUrlResolverFactory = (media.MediaUrlResolverFactory) (mediaUrlResolverProvider =
                    media.MediaUrlResolverFactory.create(resourcesProvider, mediaformat.MediaFormatsFactory.create()));
            mediaSessionProvider = dagger.internal.DoubleCheck.provider(modules.MediaSessionFactory.create(mediaPlayerProvider = dagger.internal.DoubleCheck.provider(
                    media.MediaPlayerFactory.create(videoControllerProvider, resourcesProvider, mediaUrlResolverFactory,
                            mediaformat.MediaFormatsFactory.create(), applicationScopeProvider,
                            sharedPreferencesProvider, ioDispatcherProvider))));
            connectivityMonitorProvider = dagger.internal.DoubleCheck.provider(connectivity.ConnectivityMonitorFactory.create(applicationProvider));
            // networkState is shared between the field and NetworkObserverFactory.
            // connectivityMonitorProvider is set on the line above and read here.
            dagger.internal.Provider networkState = networkStateProvider = dagger.internal.DoubleCheck.provider(network.NetworkStateFactory.create());
            networkObserverProvider = dagger.internal.DoubleCheck.provider(network.NetworkObserverFactory.create(connectivityMonitorProvider,
                    networkState));
            // Set last in this stage. ImageRepositoryFactory reads it in
            // initializeInjectorFactories, so that stage must come after this one.
            imageLoadersProvider = createImageLoadersProvider(appModule, serviceModule, weatherModule,
                    commentsModule, audioModule, videoPlayerModule, videoModule, podcastModule, crashReportingModule,
                    newsletterModule, adsModule, networkModule, gamesModule, crosswordModule, databaseModule,
                    epaperModule, briveLinModule, briveLinNetworkModule, liveModule, paywallModule,
                    recommendationsModule);
        }

        /**
         * Third stage. It reads editionRepositoryProvider and contentServiceProvider from the
         * first stage, and imageLoadersProvider and connectivityMonitorProvider from the second.
         * It assigns purchaseConnectionProvider, localeSettingsProvider and fontManagerProvider,
         * which later stages read.
         */
        private void initializeInjectorFactories(app.di3.AppModule appModule, modules.ServiceModule serviceModule,
                weather.WeatherModule weatherModule, comments.CommentsModule commentsModule,
                audio.AudioModule audioModule, video.VideoPlayerModule videoPlayerModule, video.VideoModule videoModule,
                podcast.PodcastModule podcastModule, crashreporting.CrashReportingModule crashReportingModule,
                newsletter.NewsletterModule newsletterModule, app.di3.AdsModule adsModule,
                modules.NetworkModule networkModule, games.GamesModule gamesModule,
                crossword.CrosswordModule crosswordModule, database.DatabaseModule databaseModule,
                epaper.EpaperModule epaperModule, app.brivelin.BriveLinModule briveLinModule,
                brivelin.BriveLinNetworkModule briveLinNetworkModule, live.LiveModule liveModule,
                paywall.PaywallModule paywallModule, recommendations.RecommendationsModule recommendationsModule) {
            dagger.internal.Provider imageRepository = imageRepositoryProvider = dagger.internal.DoubleCheck.provider(images.ImageRepositoryFactory.create(
                    ioDispatcherProvider, editionRepositoryProvider, imageLoadersProvider));
            imagePrefetcherProvider = dagger.internal.DoubleCheck.provider(imageloader.ImagePrefetcherFactory.create(ioDispatcherProvider,
                    imageRepository));
            appLifecycleProvider = dagger.internal.DoubleCheck.provider(modules.AppLifecycleFactory.create());
            // purchaseConnectionFactory keeps the unwrapped value. purchaseConnectionProvider is
            // the one later passed to billing, subscription and the purchase flow.
            purchaseConnectionProvider = dagger.internal.DoubleCheck.provider(purchaseConnectionFactory =
                    purchase.PurchaseConnectionFactory.create(connectivityMonitorProvider));
            imageCacheProvider = dagger.internal.DoubleCheck.provider(imageloader.ImageCacheFactory.create(applicationScopeProvider,
                    ioDispatcherProvider));
            dagger.internal.Provider localeSettings = localeSettingsProvider = dagger.internal.DoubleCheck.provider(locale.LocaleSettingsFactory.create());
            logWriterProvider = dagger.internal.DoubleCheck.provider(logging.LogWriterFactory.create(applicationScopeProvider, localeSettings));
            // Reads contentServiceProvider, so the first stage must already have run.
            searchApiProvider = search.SearchApiFactory.create(contentServiceProvider, preferencesServiceProvider);
            searchRepositoryProvider = dagger.internal.DoubleCheck.provider(search.SearchRepositoryFactory.create(
                    modules.SearchConfigFactory.create(), ioDispatcherProvider, searchApiProvider, resourcesProvider,
                    preferencesServiceProvider));
            fontManagerProvider = dagger.internal.DoubleCheck.provider(fonts.FontManagerFactory.create(applicationProvider));
            // Factories of the Android injector subcomponents
            messagingServiceSubcomponentFactoryProvider = new dagger.internal.Provider() {
                // Each get() builds a new subcomponent factory on every call. The component is
                // read at that point, not when this provider object is created, so these providers
                // can be assigned before the fields the subcomponents use.
                @Override
                public modules.MessagingServiceSubcomponent.Factory get() {
                    return new MessagingServiceSubcomponentFactory(AppComponentImpl.componentImpl(AppComponentImpl.this));
                }
            };
            splashActivitySubcomponentFactoryProvider = new dagger.internal.Provider() {
                @Override
                public modules.SplashActivitySubcomponent.Factory get() {
                    return new SplashActivitySubcomponentFactory(AppComponentImpl.componentImpl(AppComponentImpl.this));
                }
            };
            mainActivitySubcomponentFactoryProvider = new dagger.internal.Provider() {
                @Override
                public modules.MainActivitySubcomponent.Factory get() {
                    return new MainActivitySubcomponentFactory(AppComponentImpl.componentImpl(AppComponentImpl.this));
                }
            };
            settingsActivitySubcomponentFactoryProvider = new dagger.internal.Provider() {
                @Override
                public modules.SettingsActivitySubcomponent.Factory get() {
                    return new SettingsActivitySubcomponentFactory(AppComponentImpl.componentImpl(AppComponentImpl.this));
                }
            };
            adminActivitySubcomponentFactoryProvider = new dagger.internal.Provider() {
                @Override
                public modules.AdminActivitySubcomponent.Factory get() {
                    return new AdminActivitySubcomponentFactory(AppComponentImpl.componentImpl(AppComponentImpl.this));
                }
            };
            onboardingActivitySubcomponentFactoryProvider = new dagger.internal.Provider() {
                @Override
                public app.di2.OnboardingActivitySubcomponent.Factory get() {
                    return new OnboardingActivitySubcomponentFactory(AppComponentImpl.componentImpl(AppComponentImpl.this));
                }
            };
            notificationSettingsActivitySubcomponentFactoryProvider = new dagger.internal.Provider() {
                @Override
                public modules.NotificationSettingsActivitySubcomponent.Factory get() {
                    return new NotificationSettingsActivitySubcomponentFactory(
                            AppComponentImpl.componentImpl(AppComponentImpl.this));
                }
            };
            webViewActivitySubcomponentFactoryProvider = new dagger.internal.Provider() {
                @Override
                public modules.WebViewActivitySubcomponent.Factory get() {
                    return new WebViewActivitySubcomponentFactory(AppComponentImpl.componentImpl(AppComponentImpl.this));
                }
            };
            aboutActivitySubcomponentFactoryProvider = new dagger.internal.Provider() {
                @Override
                public modules.AboutActivitySubcomponent.Factory get() {
                    return new AboutActivitySubcomponentFactory(AppComponentImpl.componentImpl(AppComponentImpl.this));
                }
            };
            searchActivitySubcomponentFactoryProvider = new dagger.internal.Provider() {
                @Override
                public modules.SearchActivitySubcomponent.Factory get() {
                    return new SearchActivitySubcomponentFactory(AppComponentImpl.componentImpl(AppComponentImpl.this));
                }
            };
            homeActivitySubcomponentFactoryProvider = new dagger.internal.Provider() {
                @Override
                public di.HomeActivitySubcomponent.Factory get() {
                    return new HomeActivitySubcomponentFactory(AppComponentImpl.componentImpl(AppComponentImpl.this));
                }
            };
            videoActivitySubcomponentFactoryProvider = new dagger.internal.Provider() {
                @Override
                public di.VideoActivitySubcomponent.Factory get() {
                    return new VideoActivitySubcomponentFactory(AppComponentImpl.componentImpl(AppComponentImpl.this));
                }
            };
            galleryActivitySubcomponentFactoryProvider = new dagger.internal.Provider() {
                @Override
                public di.GalleryActivitySubcomponent.Factory get() {
                    return new GalleryActivitySubcomponentFactory(AppComponentImpl.componentImpl(AppComponentImpl.this));
                }
            };
            loginActivitySubcomponentFactoryProvider = new dagger.internal.Provider() {
                @Override
                public di.LoginActivitySubcomponent.Factory get() {
                    return new LoginActivitySubcomponentFactory(AppComponentImpl.componentImpl(AppComponentImpl.this));
                }
            };
        }

        /**
         * Fourth stage. It reads purchaseConnectionProvider, localeSettingsProvider and
         * editionRepositoryProvider. It assigns locationServiceProvider, deviceIdProvider and
         * storeBillingProvider, which initializeDeviceProviders reads.
         */
        private void initializePublicationProviders(app.di3.AppModule appModule, modules.ServiceModule serviceModule,
                weather.WeatherModule weatherModule, comments.CommentsModule commentsModule,
                audio.AudioModule audioModule, video.VideoPlayerModule videoPlayerModule, video.VideoModule videoModule,
                podcast.PodcastModule podcastModule, crashreporting.CrashReportingModule crashReportingModule,
                newsletter.NewsletterModule newsletterModule, app.di3.AdsModule adsModule,
                modules.NetworkModule networkModule, games.GamesModule gamesModule,
                crossword.CrosswordModule crosswordModule, database.DatabaseModule databaseModule,
                epaper.EpaperModule epaperModule, app.brivelin.BriveLinModule briveLinModule,
                brivelin.BriveLinNetworkModule briveLinNetworkModule, live.LiveModule liveModule,
                paywall.PaywallModule paywallModule, recommendations.RecommendationsModule recommendationsModule) {
            // As in the previous stage, each get() creates a fresh factory bound to this
            // component.
            profileActivitySubcomponentFactoryProvider = new dagger.internal.Provider() {
                @Override
                public app.di2.ProfileActivitySubcomponent.Factory get() {
                    return new ProfileActivitySubcomponentFactory(AppComponentImpl.componentImpl(AppComponentImpl.this));
                }
            };
            readerActivitySubcomponentFactoryProvider = new dagger.internal.Provider() {
                @Override
                public di.ReaderActivitySubcomponent.Factory get() {
                    return new ReaderActivitySubcomponentFactory(AppComponentImpl.componentImpl(AppComponentImpl.this));
                }
            };
            editionFragmentSubcomponentFactoryProvider = new dagger.internal.Provider() {
                @Override
                public modules.EditionFragmentSubcomponent.Factory get() {
                    return new EditionFragmentSubcomponentFactory(AppComponentImpl.componentImpl(AppComponentImpl.this));
                }
            };
            articleFragmentSubcomponentFactoryProvider = new dagger.internal.Provider() {
                @Override
                public modules.ArticleFragmentSubcomponent.Factory get() {
                    return new ArticleFragmentSubcomponentFactory(AppComponentImpl.componentImpl(AppComponentImpl.this));
                }
            };
            appWidgetSubcomponentFactoryProvider = new dagger.internal.Provider() {
                @Override
                public modules.AppWidgetSubcomponent.Factory get() {
                    return new AppWidgetSubcomponentFactory(AppComponentImpl.componentImpl(AppComponentImpl.this));
                }
            };
            audioPlayerServiceSubcomponentFactoryProvider = new dagger.internal.Provider() {
                @Override
                public modules.AudioPlayerServiceSubcomponent.Factory get() {
                    return new AudioPlayerServiceSubcomponentFactory(AppComponentImpl.componentImpl(AppComponentImpl.this));
                }
            };
            pushServiceSubcomponentFactoryProvider = new dagger.internal.Provider() {
                @Override
                public push.PushServiceSubcomponent.Factory get() {
                    return new PushServiceSubcomponentFactory(AppComponentImpl.componentImpl(AppComponentImpl.this));
                }
            };
            pushReceiverSubcomponentFactoryProvider = new dagger.internal.Provider() {
                @Override
                public push.PushReceiverSubcomponent.Factory get() {
                    return new PushReceiverSubcomponentFactory(AppComponentImpl.componentImpl(AppComponentImpl.this));
                }
            };
            shareReceiverSubcomponentFactoryProvider = new dagger.internal.Provider() {
                @Override
                public sharing.ShareReceiverSubcomponent.Factory get() {
                    return new ShareReceiverSubcomponentFactory(AppComponentImpl.componentImpl(AppComponentImpl.this));
                }
            };
            briveLinTwoPanelActivitySubcomponentFactoryProvider = new dagger.internal.Provider() {
                @Override
                public brivelin.BriveLinTwoPanelActivitySubcomponent.Factory get() {
                    return new AppComponent.BriveLinTwoPanelActivitySubcomponentFactory(
                            AppComponentImpl.componentImpl(AppComponentImpl.this));
                }
            };
            // storeBillingProvider keeps the unwrapped factory, and the cast lets
            // SubscriptionServiceFactory take the concrete type. ProvidePurchaseFlowFactory in the
            // device stage reads storeBillingProvider again.
            billing.StoreBillingFactory storeBillingFactory = (billing.StoreBillingFactory) (storeBillingProvider =
                    billing.StoreBillingFactory.create(applicationProvider, ioDispatcherProvider,
                            purchaseConnectionProvider, editionRepositoryProvider, remoteConfigProvider));
            dagger.internal.Provider subscriptionService = subscriptionServiceProvider = dagger.internal.DoubleCheck.provider(
                    subscription.SubscriptionServiceFactory.create(preferencesServiceProvider, storeBillingFactory,
                            purchaseConnectionProvider, eventTrackerProvider));
            // purchaseManagerProvider must be set before PublicationAccessFactory and
            // PublicationRepositoryFactory read it below.
            purchaseManagerProvider = dagger.internal.DoubleCheck.provider(purchaseManagerFactory = purchase.PurchaseManagerFactory.create(
                    userSessionProvider, applicationProvider, preferencesServiceProvider, accountServiceProvider,
                    subscriptionService));
            dagger.internal.Provider entitlementChecker = entitlementCheckerProvider = dagger.internal.DoubleCheck.provider(
                    entitlement.EntitlementCheckerFactory.create(userSessionProvider, resourcesProvider,
                            accountServiceProvider, preferencesServiceProvider));
            // This binding is not passed through up.d_2.b, and publicationRepositoryProvider
            // receives it as it is.
            publicationAccessProvider = publication.PublicationAccessFactory.create(purchaseManagerProvider,
                    resourcesProvider, preferencesServiceProvider, entitlementChecker, localeSettingsProvider);
            publicationCacheProvider = dagger.internal.DoubleCheck.provider(publication.PublicationCacheFactory.create(applicationScopeProvider));
            publicationRepositoryProvider = dagger.internal.DoubleCheck.provider(publication.PublicationRepositoryFactory.create(
                    applicationScopeProvider, publicationAccessProvider, ioDispatcherProvider, resourcesProvider,
                    purchaseManagerProvider, publicationformat.PublicationParserFactory.create(),
                    preferencesServiceProvider, publicationCacheProvider));
            // weatherStorageProvider is assigned first, then weatherCacheProvider.
            weatherCacheProvider = dagger.internal.DoubleCheck.provider(weather.ProvideWeatherCacheFactory.create(weatherModule,
                    weatherStorageProvider = dagger.internal.DoubleCheck.provider(weather.ProvideWeatherStorageFactory.create(weatherModule,
                            applicationProvider))));
            // The assignments run innermost first: locationClientProvider, then
            // locationServiceProvider, then weatherLocationProvider. locationServiceProvider is
            // read later by WeatherServiceFactory in initializeDeviceProviders.
            weatherLocationProvider = dagger.internal.DoubleCheck.provider(weather.ProvideWeatherLocationFactory.create(weatherModule,
                    locationServiceProvider = dagger.internal.DoubleCheck.provider(weather.ProvideLocationServiceFactory.create(weatherModule,
                            locationClientProvider = dagger.internal.DoubleCheck.provider(weather.ProvideLocationClientFactory.create(
                                    weatherModule, applicationProvider)))),
                    resourcesProvider));
            crashReporterProvider = dagger.internal.DoubleCheck.provider(crashreporting.ProvideCrashReporterFactory.create(crashReportingModule,
                    applicationProvider));
            // DeviceInfoFactory reads this in the device stage.
            deviceIdProvider = dagger.internal.DoubleCheck.provider(device.DeviceIdFactory.create(applicationProvider));
        }

        /**
         * Last stage. It reads locationServiceProvider, deviceIdProvider, storeBillingProvider,
         * accountManagerProvider, syncManagerProvider, fontManagerProvider and
         * purchaseConnectionProvider from earlier stages, so it must run after all of them.
         */
        private void initializeDeviceProviders(app.di3.AppModule appModule, modules.ServiceModule serviceModule,
                weather.WeatherModule weatherModule, comments.CommentsModule commentsModule,
                audio.AudioModule audioModule, video.VideoPlayerModule videoPlayerModule, video.VideoModule videoModule,
                podcast.PodcastModule podcastModule, crashreporting.CrashReportingModule crashReportingModule,
                newsletter.NewsletterModule newsletterModule, app.di3.AdsModule adsModule,
                modules.NetworkModule networkModule, games.GamesModule gamesModule,
                crossword.CrosswordModule crosswordModule, database.DatabaseModule databaseModule,
                epaper.EpaperModule epaperModule, app.brivelin.BriveLinModule briveLinModule,
                brivelin.BriveLinNetworkModule briveLinNetworkModule, live.LiveModule liveModule,
                paywall.PaywallModule paywallModule, recommendations.RecommendationsModule recommendationsModule) {
            // pushConfigurationProvider is assigned inside this call. The resulting token manager
            // is then handed to WeatherServiceFactory.
            dagger.internal.Provider pushTokenManager = pushTokenManagerProvider = dagger.internal.DoubleCheck.provider(push.PushTokenManagerFactory.create(
                    pushConfigurationProvider = pushconfig.PushConfigurationFactory.create(remoteConfigProvider)));
            dagger.internal.Provider weatherService = weatherServiceProvider = dagger.internal.DoubleCheck.provider(weatherlocation.WeatherServiceFactory.create(
                    contentServiceProvider, resourcesProvider, locationServiceProvider, userSessionProvider,
                    preferencesServiceProvider, pushTokenManager));
            weatherRepositoryProvider = dagger.internal.DoubleCheck.provider(weather.ProvideWeatherRepositoryFactory.create(weatherModule,
                    applicationProvider, userSessionProvider, weatherService));
            screenInfoProvider = device.ScreenInfoFactory.create(applicationProvider);
            osInfoProvider = device.OsInfoFactory.create(applicationProvider);
            device.AppVersionFactory appVersionFactory = (device.AppVersionFactory) (appVersionProvider =
                    device.AppVersionFactory.create(applicationProvider));
            // deviceIdProvider, screenInfoProvider, osInfoProvider and appVersionFactory must all
            // be set above. appVersionFactory is passed with its concrete type.
            deviceInfoProvider = device.DeviceInfoFactory.create(applicationProvider, preferencesServiceProvider,
                    deviceIdProvider, screenInfoProvider, osInfoProvider, appVersionFactory);
            // The report takes deviceInfoProvider, so it must follow that assignment.
            deviceReportProvider = deviceinfo.DeviceReportFactory.create(
                    jalvero.tordeno.base.service.BuildInfoFactory.create(), deviceInfoProvider);
            download.DownloadDirectoryFactory downloadDirectoryFactory = (download.DownloadDirectoryFactory) (downloadDirectoryProvider =
                    download.DownloadDirectoryFactory.create(applicationProvider));
            dagger.internal.Provider downloadStorage = downloadStorageProvider = dagger.internal.DoubleCheck.provider(download.DownloadStorageFactory.create(
                    applicationProvider, preferencesServiceProvider, downloadDirectoryFactory, accountManagerProvider,
                    remoteConfigProvider));
            // Diagnostics needs deviceReportProvider, deviceInfoProvider, syncManagerProvider and
            // downloadStorage, and all of them are set before this line.
            diagnosticsProvider = dagger.internal.DoubleCheck.provider(settings.DiagnosticsFactory.create(preferencesServiceProvider,
                    resourcesProvider, deviceReportProvider, deviceInfoProvider, syncManagerProvider, downloadStorage));
            dagger.internal.Provider packageInfo = packageInfoProvider = dagger.internal.DoubleCheck.provider(modules.PackageInfoFactory.create(applicationProvider));
            appInfoProvider = dagger.internal.DoubleCheck.provider(modules.AppInfoFactory.create(applicationProvider, packageInfo));
            // consentManagerProvider is assigned inside this call. It reads consentConfigProvider
            // and fontManagerProvider, which must already be set.
            consentStateProvider = dagger.internal.DoubleCheck.provider(modules.ConsentStateFactory.create(consentManagerProvider = dagger.internal.DoubleCheck.provider(
                    consent.ConsentManagerFactory.create(preferencesServiceProvider, consentConfigProvider,
                            applicationProvider, fontManagerProvider))));
            dagger.internal.Provider clipboard = clipboardProvider = dagger.internal.DoubleCheck.provider(modules.ClipboardFactory.create(applicationProvider));
            // FeedbackFormFactory takes consentStateProvider, so the consent assignment above must
            // come first.
            feedback.FeedbackFormFactory feedbackFormFactory = (feedback.FeedbackFormFactory) (feedbackFormProvider =
                    feedback.FeedbackFormFactory.create(applicationProvider, consentStateProvider, clipboard));
            feedbackSenderProvider = dagger.internal.DoubleCheck.provider(feedback.FeedbackSenderFactory.create(applicationProvider,
                    feedbackFormFactory));
            feedbackQueueProvider = dagger.internal.DoubleCheck.provider(feedback.FeedbackQueueFactory.create());
            feedbackStoreProvider = dagger.internal.DoubleCheck.provider(feedback.FeedbackStoreFactory.create());
            // Reads storeBillingProvider and purchaseConnectionProvider from earlier stages.
            // appModule is one of the few modules this stage uses directly.
            purchaseFlowProvider = dagger.internal.DoubleCheck.provider(modules.ProvidePurchaseFlowFactory.create(appModule,
                    preferencesServiceProvider, purchaseConnectionProvider, storeBillingProvider, eventTrackerProvider));
            onboardingStateProvider = dagger.internal.DoubleCheck.provider(onboarding.OnboardingStateFactory.create());
            // Unlike most bindings in this stage, this one is not passed through up.d_2.b.
            audioPlayerProvider = audio.ProvideAudioPlayerFactory.create(audioModule, applicationProvider);
            audioSourceProvider = audiosource.AudioSourceFactory.create(resourcesProvider, userSessionProvider);
        }

        // From AppComponent.3.java.

        /**
         * These provider fields are not final and start out null until the init methods set them.
         * A factory receives a field's value at the moment of the call, so a binding must be
         * assigned before any line that passes it on. Otherwise the consumer gets null, and a
         * later assignment does not reach it.
         */
        dagger.internal.Provider schedulerProvider;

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

        dagger.internal.Provider spacerRendererProvider;

        dagger.internal.Provider webModuleRendererProvider;

        dagger.internal.Provider scriptEngineProvider;

        dagger.internal.Provider shareSheetProvider;

        dagger.internal.Provider usageTrackerProvider;

        dagger.internal.Provider interactiveRendererProvider;

        dagger.internal.Provider consentStoreProvider;

        dagger.internal.Provider embedLoaderProvider;

        dagger.internal.Provider listRendererProvider;

        dagger.internal.Provider menuProvider;

        dagger.internal.Provider activityTrackerProvider;

        dagger.internal.Provider moduleRegistryProvider;

        dagger.internal.Provider moduleStackProvider;

        dagger.internal.Provider readerConfigProvider;

        dagger.internal.Provider tableHeaderProvider;

        dagger.internal.Provider permissionsProvider;

        dagger.internal.Provider moduleComposerProvider;

        dagger.internal.Provider queryCacheProvider;

        dagger.internal.Provider layoutEngineProvider;

        dagger.internal.Provider documentRendererProvider;

        dagger.internal.Provider sectionsProvider;

        dagger.internal.Provider documentViewProvider;

        dagger.internal.Provider readerStateProvider;

        dagger.internal.Provider editionScheduleProvider;

        dagger.internal.Provider quoteAttributionProvider;

        dagger.internal.Provider fileStoreProvider;

        dagger.internal.Provider documentSourceProvider;

        dagger.internal.Provider eventBusProvider;

        dagger.internal.Provider documentParserProvider;

        dagger.internal.Provider storagePathsProvider;

        dagger.internal.Provider styleSheetProvider;

        dagger.internal.Provider cachedStoragePathsProvider;

        dagger.internal.Provider textStyleProvider;

        dagger.internal.Provider screenMetricsProvider;

        dagger.internal.Provider cachedStorageCleanerProvider;

        dagger.internal.Provider fontSizeProvider;

        dagger.internal.Provider renderContextProvider;

        dagger.internal.Provider transferClientProvider;

        dagger.internal.Provider downloaderProvider;

        dagger.internal.Provider environmentProvider;

        dagger.internal.Provider offlineSyncProvider;

        dagger.internal.Provider serviceRegistryProvider;

        dagger.internal.Provider webContentManagerProvider;

        dagger.internal.Provider titleBlockProvider;

        dagger.internal.Provider diskUsageProvider;

        dagger.internal.Provider registryBridgeProvider;

        dagger.internal.Provider textBlockProvider;

        dagger.internal.Provider deepLinkProvider;

        dagger.internal.Provider cellLayoutProvider;

        dagger.internal.Provider linkHandlerProvider;

        dagger.internal.Provider cellBinderProvider;

        dagger.internal.Provider pageHeaderProvider;

        dagger.internal.Provider storyRendererProvider;

        dagger.internal.Provider pageFooterProvider;

        dagger.internal.Provider imageRendererProvider;

        dagger.internal.Provider pageSpacingProvider;

        dagger.internal.Provider settingsProvider;

        dagger.internal.Provider pageBackgroundProvider;

        dagger.internal.Provider preferencesProvider;

        dagger.internal.Provider recordStoreProvider;

        dagger.internal.Provider shadowProvider;

        dagger.internal.Provider timestampProvider;

        dagger.internal.Provider archiveProvider;

        dagger.internal.Provider imageSizerProvider;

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
                    databaseProvider = dagger.internal.DoubleCheck.provider(storage.DatabaseFactory.create(storageModule, applicationProvider)),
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
            interactiveRendererProvider = interactives.InteractiveRendererFactory.create(scriptEngineProvider = dagger.internal.DoubleCheck.provider(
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
            documentViewProvider = dagger.internal.DoubleCheck.provider(documentviews.DocumentViewFactory.create(documentSourceProvider, documentParserProvider,
                    documentRendererFactory));
            // Each local aliases the field it is assigned with, so passing the local hands over
            // the same object as the field.
            dagger.internal.Provider readerStateBinding = readerStateProvider = dagger.internal.DoubleCheck.provider(readers.ReaderStateFactory.create(readerConfigProvider));
            dagger.internal.Provider articleCacheBinding = articleCacheProvider = dagger.internal.DoubleCheck.provider(articlecache.ArticleCacheFactory.create(applicationProvider,
                    schedulerProvider, preferencesProvider, readerStateBinding));
            // Depends on documentViewProvider and articleCacheProvider, which are built just
            // above.
            articleRepositoryProvider = dagger.internal.DoubleCheck.provider(articles.ArticleRepositoryFactory.create(articleApiProvider, documentViewProvider,
                    articleCacheBinding, documentRendererProvider, downloadManagerProvider));
            crashReporterProvider = dagger.internal.DoubleCheck.provider(diagnostics.CrashReporterFactory.create(environmentProvider));
            // The executor's thread count comes from ThreadCountFactory, not from any module
            // parameter.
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
            eventBusProvider = dagger.internal.DoubleCheck.provider(appmodule.EventBusFactory.create());
            // Two fields are kept. storagePathsProvider holds the factory as created, and
            // cachedStoragePathsProvider holds its up.d_2.b-wrapped form, so a reader gets a
            // different object depending on the field it uses. The storage cleaner on the next
            // line is paired the same way.
            cachedStoragePathsProvider = dagger.internal.DoubleCheck.provider(storagePathsProvider = storage.StoragePathsFactory.create(applicationProvider));
            cachedStorageCleanerProvider = dagger.internal.DoubleCheck.provider(storageCleanerProvider = storage.StorageCleanerFactory.create(workPolicyProvider,
                    environmentProvider));
            // Built inside out: downloadQueueProvider, then transferClientProvider, then
            // downloaderProvider, then offlineSyncProvider. Each inner field is assigned before
            // the enclosing factory call receives it. serviceRegistryProvider and jobQueueProvider
            // come from initCoreBindings.
            offlineSyncProvider = dagger.internal.DoubleCheck.provider(offline.OfflineSyncFactory.create(downloaderProvider = dagger.internal.DoubleCheck.provider(downloads.DownloaderFactory.create(
                    downloadsModule, transferClientProvider = transfers.TransferClientFactory.create(downloadQueueProvider = dagger.internal.DoubleCheck.provider(
                            downloads.DownloadQueueFactory.create(downloadsModule, applicationProvider)), serviceRegistryProvider,
                            jobQueueProvider))), environmentProvider, jobQueueProvider, appmodule.RetryPolicyFactory.create()));
            diskUsageProvider = dagger.internal.DoubleCheck.provider(appservices.DiskUsageFactory.create(applicationProvider));
            // deepLinkBinding and deepLinkProvider are the same object. The link handler is built
            // from it and from diskUsageProvider, so both lines stay above the link handler.
            dagger.internal.Provider deepLinkBinding = deepLinkProvider = dagger.internal.DoubleCheck.provider(links.DeepLinkFactory.create(applicationProvider, serviceRegistryProvider));
            linkHandlerProvider = dagger.internal.DoubleCheck.provider(links.LinkHandlerFactory.create(diskUsageProvider, deepLinkBinding));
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
            cachedWorkSchedulerProvider = dagger.internal.DoubleCheck.provider(workSchedulerProvider = scheduling.WorkSchedulerFactory.create(timing.TimeSourceFactory.create(),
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
            environmentProvider = dagger.internal.DoubleCheck.provider(appservices.EnvironmentFactory.create());
            // serviceRegistryProvider is assigned inside this argument, and the preferences
            // binding below reads it.
            registryBridgeProvider = bridge.RegistryBridgeFactory.create(serviceRegistryProvider = dagger.internal.DoubleCheck.provider(
                    jalvero.tordeno.base.service.ServiceRegistryFactory.create()));
            // applicationProvider is built from the applicationModule parameter, and almost every
            // later factory reads it.
            applicationProvider = dagger.internal.DoubleCheck.provider(app.di3.ApplicationFactory.create(applicationModule));
            platformProvider = dagger.internal.DoubleCheck.provider(appmodule.PlatformFactory.create(platformModule));
            sessionStoreProvider = dagger.internal.DoubleCheck.provider(session.SessionStoreFactory.create(applicationProvider, environmentProvider));
            clockProvider = dagger.internal.DoubleCheck.provider(appmodule.ClockFactory.create());
            // Settings must precede preferences, which is built from settingsBinding. The
            // timestamp then needs both clockProvider and preferencesBinding.
            dagger.internal.Provider settingsBinding = settingsProvider = dagger.internal.DoubleCheck.provider(settings.SettingsFactory.create(applicationProvider));
            dagger.internal.Provider preferencesBinding = preferencesProvider = dagger.internal.DoubleCheck.provider(jalvero.tordeno.base.service.PreferencesFactory.create(
                    applicationProvider, settingsBinding, serviceRegistryProvider));
            timestampProvider = dagger.internal.DoubleCheck.provider(jalvero.tordeno.base.service.TimestampFactory.create(clockProvider, preferencesBinding));
            dagger.internal.Provider deviceInfoBinding = deviceInfoProvider = dagger.internal.DoubleCheck.provider(contextmodule.DeviceInfoFactory.create());
            // tordenoContextProvider is set while building the context bridge. The session cache
            // and repository below read it, as do later init methods.
            contextBridgeProvider = dagger.internal.DoubleCheck.provider(bridge.ContextBridgeFactory.create(tordenoContextProvider = dagger.internal.DoubleCheck.provider(
                    contextmodule.TordenoContextProviderFactory.create(applicationProvider, platformProvider, sessionStoreProvider,
                            environmentProvider, timestampProvider, deviceInfoBinding))));
            // networkClientProvider is stored as the factory returns it, without up.d_2.b.
            // connectivityProvider is set inside the argument.
            networkClientProvider = appmodule.NetworkClientFactory.create(applicationModule, connectivityProvider = dagger.internal.DoubleCheck.provider(
                    appmodule.ConnectivityFactory.create(applicationProvider)), preferencesProvider, applicationProvider);
            lifecycleObserverProvider = dagger.internal.DoubleCheck.provider(appinit.LifecycleObserverFactory.create(appmodule.ProcessNameFactory.create(), preferencesProvider));
            taskRunnerProvider = dagger.internal.DoubleCheck.provider(jalvero.tordeno.base.service.TaskRunnerFactory.create(dispatcherProvider = dagger.internal.DoubleCheck.provider(
                    appmodule.DispatcherFactory.create()), environmentProvider, preferencesProvider));
            // schedulerBinding aliases schedulerProvider. The job queue needs it along with
            // taskRunnerProvider and settingsProvider, so those must already be set.
            dagger.internal.Provider schedulerBinding = schedulerProvider = dagger.internal.DoubleCheck.provider(appmodule.SchedulerFactory.create());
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

        // From AppComponent.4.java.

        dagger.internal.Provider firebaseCrashlyticsProvider;

        dagger.internal.Provider cachedProvider;

        dagger.internal.Provider sharedProvider;

        dagger.internal.Provider singletonProvider;

        dagger.internal.Provider lazyProvider;

        dagger.internal.Provider deferredProvider;

        dagger.internal.Provider preferenceServiceProvider;

        dagger.internal.Provider delegateProvider;

        dagger.internal.Provider instanceProvider;

        dagger.internal.Provider bindingProvider;

        dagger.internal.Provider scopedProvider;

        dagger.internal.Provider retainedProvider;

        dagger.internal.Provider memoizedProvider;

        dagger.internal.Provider appScopedProvider;

        dagger.internal.Provider boundProvider;

        dagger.internal.Provider injectedProvider;

        dagger.internal.Provider registeredProvider;

        dagger.internal.Provider storedProvider;

        adcontext.AdTargetingProvider adTargetingProvider() {
            return new adcontext.AdTargetingProvider(adConfigRepository());
        }

        gameparser.GameParser gameParser() {
            // Builds a fresh StyleReader and FormatValidator on each call. It also calls
            // layoutReader, gameAssetReader, gameModelBuilder and formatReader again, so each
            // parser gets its own collaborators.
            return new gameparser.GameParser(layoutReader(), gameAssetReader(), new gamestyle.StyleReader(), gameModelBuilder(), new gameformat.FormatValidator(), formatReader());
        }

        crashinfo.CrashKeysProvider crashKeysProvider() {
            return new crashinfo.CrashKeysProvider((TordenoContextProvider) tordenoContextProvider.get());
        }

        session.SessionInfoBuilder sessionInfoBuilder() {
            return new session.SessionInfoBuilder((TordenoContextProvider) tordenoContextProvider.get(), (jalvero.tordeno.base.service.PreferenceService) preferenceServiceProvider.get());
        }

        /**
         * The value from firebaseCrashlyticsProvider is cast to FirebaseCrashlytics. A provider
         * yielding another type fails here with ClassCastException.
         */
        crashreporting.CrashReporter crashReporter() {
            return new crashreporting.CrashReporter(crashKeysProvider(), (com.google.firebase.crashlytics.FirebaseCrashlytics) firebaseCrashlyticsProvider.get());
        }

        adcontext.AdRequestContext adRequestContext() {
            return brivelin.BriveLinModuleAdRequestContextFactory.provideAdRequestContext(briveLinModule, adSettings());
        }

        /**
         * A new dispatcher is built per call from androidInjectorFactories(), with an empty
         * ImmutableMap as the second argument.
         */
        DispatchingAndroidInjector dispatchingAndroidInjector() {
            return dagger.android.DispatchingAndroidInjector_Factory.newInstance(androidInjectorFactories(), com.google.common.collect.ImmutableMap.of());
        }

        /**
         * sessionInfoBuilder() is called inline, so every SessionManager gets its own
         * SessionInfoBuilder. The TordenoContextProvider and PreferenceService objects, by
         * contrast, come from providers.
         */
        session.SessionManager sessionManager() {
            return new session.SessionManager((TordenoContextProvider) tordenoContextProvider.get(), (session.SessionStore) sessionStoreProvider.get(), sessionInfoBuilder());
        }

        features.FeatureFlagProvider featureFlagProvider() {
            return new features.FeatureFlagProvider((jalvero.tordeno.base.service.PreferenceService) preferenceServiceProvider.get(), remoteConfigurationValuesHelper());
        }

        /**
         * gameParser() and gameModelBuilder() are invoked here independently. The loader's parser
         * is therefore a different instance from any parser built by another call.
         */
        gameloader.GameLoader gameLoader() {
            return new gameloader.GameLoader(gameParser(), gameModelBuilder());
        }

        gameassets.GameAssetReader gameAssetReader() {
            return new gameassets.GameAssetReader((Context) contextProvider.get());
        }

        // From DaggerAppComponent.java.

        Provider audioCacheCleanupTaskProvider;

        Provider buttonModuleProvider;

        Provider newsFeedRepositoryProvider;

        Provider feedCacheStoreProvider;

        Provider collapsibleModuleProvider;

        Provider showcaseDatabaseProvider;

        Provider channelPreferencesProvider;

        Provider galleryModuleProvider;

        Provider keyProvider;

        Provider singleSetEntryProvider;

        Provider textModuleProvider;

        Provider keyStoreProvider;

        Provider remoteConfigServiceProvider;

        Provider showcaseMapperProvider;

        Provider linkModuleProvider;

        Provider showcaseDataSourceProvider;

        Provider promotePostV2Provider;

        Provider photoModuleProvider;

        Provider feedServiceProvider;

        Provider gamePostProvider;

        Provider videoModuleProvider;

        Provider rensaRixRepositoryProvider;

        Provider gameArchivesPostProvider;

        Provider webModuleProvider;

        Provider thematicListProvider;

        Provider videoProvider;

        Provider contentCardModuleProvider;

        Provider firestoreProvider;

        Provider cardRendererProvider;

        Provider podcastModuleProvider;

        Provider firestoreBookmarkProvider;

        Provider podcastProvider;

        Provider subscriptionStatusProvider;

        Provider notificationModuleProvider;

        Provider notifSubscriptionProvider;

        Provider bookmarkDaoProvider;

        Provider bookmarkRepositoryImplProvider;

        Provider apiServiceProvider;

        Provider firebaseMessagingServiceInjectorProvider;

        Provider subscriptionReceiverInjectorProvider;

        Provider syncWorkerFactoryProvider;

        Provider brazePushEventHandlerInjectorProvider;

        Provider userDataRepositoryProvider;

        Provider gameSharedBroadcastReceiverInjectorProvider;

        Provider feedCacheRepositoryProvider;

        Provider adminActivityInjectorProvider;

        Provider feedSyncProvider;

        Provider adminPanelFragmentInjectorProvider;

        Provider bookmarkEventHandlerProvider;

        Provider adminFeatureOverrideFragmentInjectorProvider;

        Provider lorsaNixSchedulerProvider;

        Provider firstSetEntryProvider;

        Provider adminGameFragmentInjectorProvider;

        Provider adminNotificationFragmentInjectorProvider;

        Provider adminLogViewerFragmentInjectorProvider;

        Provider feedSyncApiProvider;

        Provider homeActivityInjectorProvider;

        Provider secondSetEntryProvider;

        Provider subsectionSearchActivityInjectorProvider;

        Provider entitlementRepositoryProvider;

        Provider startupActivityInjectorProvider;

        Provider purchaseManagerProvider;

        Provider onboardingActivityInjectorProvider;

        Provider gameRepositoryProvider;

        Provider profileActivityInjectorProvider;

        Provider deepLinkActivityInjectorProvider;

        Provider appWidgetServiceInjectorProvider;

        Provider onboardingRepositoryProvider;

        Provider appWidgetServiceDarkInjectorProvider;

        Provider appEventBusProvider;

        Provider profileRepositoryProvider;

        Provider appWidgetInjectorProvider;

        Provider feedFilterProvider;

        Provider appWidgetConfigActivityInjectorProvider;

        Provider gameContainerActivityInjectorProvider;

        Provider publicationDatesModuleProvider;

        Provider thirdSetEntryProvider;

        Provider gameArchivesActivityInjectorProvider;

        Provider layoutConfigProvider;

        Provider newOnboardingActivityInjectorProvider;

        Provider signaturePhotoModuleProvider;

        Provider themeProvider;

        Provider briveLinTwoPanelActivityInjectorProvider;

        Provider fontScaleProvider;

        Provider appConfigurationProvider;

        Provider typefaceResolverProvider;

        Provider shareHelperProvider;

        Provider routerProvider;

        Provider nativeAdServiceProvider;

        Provider switchInfoUseCaseProvider;

        Provider postModuleProvider;

        Provider signatureVideoModuleProvider;

        Provider authTokenProvider;

        Provider adModuleProvider;

        Provider imageCacheCleanupTaskProvider;

        Provider audioModuleProvider;

        Provider feedMapperProvider;

        Provider remoteConfigSourceProvider;

        Provider authorModuleProvider;

        private final DaoModule daoModule;

        private final FeedCacheModule feedCacheModule;

        private final AudioFactory audioFactory;

        // Creates the providers of the feed, showcase, bookmark and sync bindings.
        private void initializeFeatureBindings(AppModule appModule, AndroidVersionProvider androidVersionProvider,
                NewsFeedModule newsFeedModule, PagedFeedModule pagedFeedModule, DaoModule daoModule,
                PostStatusModule postStatusModule, NavigationModule navigationModule,
                SearchFeedCacheModule searchFeedCacheModule, FeedCacheModule feedCacheModule,
                RensaRixModule rensaRixModule, BrileNo brileNo, AdsModule adsModule,
                ButtonModelFactory buttonModelFactory, AudioFactory audioFactory, AudioCacheModule audioCacheModule,
                FeedModule feedModule, BriveLinModule briveLinModule, BriveLinRepositoryFactory briveLinRepositoryFactory,
                BookmarkModule bookmarkModule, BannerRepositoryModule bannerRepositoryModule,
                GarvoniaStatusModule garvoniaStatusModule) {
            // There is no DoubleCheck wrapper here, so the component caches no feature flags
            // instance. This line must stay first because both feed repositories below take this
            // field's value when they are created. Moving it after them would hand them null.
            featureFlagsProvider = FeatureFlagsFactory.create(remoteConfigServiceProvider, userAccountProvider);
            // Each factory receives the value a field holds at the moment of this call, not the
            // field itself. Every provider read here but not assigned in this method
            // (feedRepositoryProvider, networkClientProvider, workSchedulerProvider,
            // appEventBusProvider and the rest) must already be set before this method runs, or
            // the factory keeps null. DoubleCheck makes the news feed repository one instance per
            // component, created on the first get().
            newsFeedRepositoryProvider = DoubleCheck.provider(NewsFeedRepositoryFactory.create(newsFeedModule,
                    feedRepositoryProvider, feedMapperProvider, networkClientProvider, adPlacementProvider,
                    remoteConfigSourceProvider, workSchedulerProvider, appEventBusProvider,
                    NewsFeedConfigFactory.create(), feedFilterProvider, connectivityProvider, featureFlagsProvider));
            showcaseDatabaseProvider = DoubleCheck.provider(ShowcaseDatabaseFactory.create(rensaRixModule,
                    contextProvider));
            // keyProvider gets no DoubleCheck wrapper, so the component adds no caching for the
            // key. The key store built from it is cached once per component. The local keyStore
            // and the field keyStoreProvider hold the same provider.
            Provider keyStore = keyStoreProvider = DoubleCheck.provider(KeyStoreFactory.create(
                    keyProvider = KeyFactory.create(sharedPreferencesProvider)));
            // The data source needs keyStore from the line above. It also reads
            // showcaseApiProvider, authTokenProvider and showcaseMapperProvider, which this method
            // does not set and which must already be assigned.
            Provider showcaseDataSource = showcaseDataSourceProvider = DoubleCheck.provider(
                    ShowcaseDataSourceFactory.create(showcaseApiProvider, showcaseDatabaseProvider,
                            preferenceServiceProvider, workSchedulerProvider, gsonProvider,
                            remoteConfigServiceProvider, authTokenProvider, keyStore, showcaseMapperProvider));
            // feedServiceProvider is assigned inside the argument list and is built from the local
            // showcaseDataSource, so the data source line must stay above. The showcase repository
            // shares the mapper, network client, scheduler, event bus, filter, connectivity and
            // feature flag providers with the news repository. Only the module and the config
            // differ.
            rensaRixRepositoryProvider = DoubleCheck.provider(RensaRixRepositoryFactory.create(
                    rensaRixModule, feedServiceProvider = DoubleCheck.provider(FeedServiceFactory.create(
                            rensaRixModule, contextProvider, gsonProvider, showcaseDataSource)),
                    feedMapperProvider, networkClientProvider, adPlacementProvider, remoteConfigSourceProvider,
                    workSchedulerProvider, appEventBusProvider, ShowcaseFeedConfigFactory.create(), feedFilterProvider,
                    connectivityProvider, featureFlagsProvider));
            sessionProvider = SessionFactory.create(authTokenProvider, userAccountProvider);
            // The component does not cache this provider. audioPlayer() further down builds a
            // player separately with a new AudioPlayerConfig, so the two paths share no config
            // object.
            audioPlayerProvider = AudioPlayerFactory.create(audioFactory, AudioPlayerConfigFactory.create());
            // firestoreProvider is created inside the bookmark cache wiring and cached with
            // DoubleCheck. The bookmark path and the user data repository further down therefore
            // share one Firestore instance. This line must stay above the user data wiring, which
            // reads the field.
            bookmarkCacheProvider = DoubleCheck.provider(BookmarkCacheFactory.create(bookmarkModule,
                    firestoreBookmarkProvider = FirestoreBookmarkFactory.create(
                            firestoreProvider = DoubleCheck.provider(FirebaseFirestoreFactory.create()),
                            workSchedulerProvider)));
            bookmarkDaoProvider = DoubleCheck.provider(BookmarkDaoFactory.create(bookmarkModule, contextProvider));
            Provider bookmarkStore = bookmarkStoreProvider = DoubleCheck.provider(
                    bookmark.BookmarkStoreFactory.create(bookmarkModule));
            // bookmarkRepositoryImplProvider has no cache of its own. The repository provider
            // wrapping it is cached, so the implementation reached through it is built once. It
            // needs the cache, DAO and store providers assigned just above.
            Provider bookmarkRepository = bookmarkRepositoryProvider = DoubleCheck.provider(
                    BookmarkRepositoryProvider.create(bookmarkModule,
                            bookmarkRepositoryImplProvider = BookmarkRepositoryImplFactory.create(
                                    bookmarkCacheProvider, bookmarkDaoProvider, bookmarkStore)));
            // bookmarkStore and bookmarkStoreProvider are the same cached provider, so the sync
            // receives one store through both arguments. This line must come after the repository
            // line because it reads the local bookmarkRepository.
            Provider lorsaNix = lorsaNixProvider = DoubleCheck.provider(LorsaNixFactory.create(
                    networkClientProvider, bookmarkRepository, workSchedulerProvider, bookmarkStoreProvider,
                    appEventBusProvider, DispatcherFactory.create()));
            // This line uses the cached bookmark sync from the line above.
            // DispatcherFactory.create() is called separately for each consumer, so each one gets
            // its own provider object.
            syncWorkerFactoryProvider = SyncWorkerFactory.create(networkClientProvider, appEventBusProvider,
                    lorsaNix, DispatcherFactory.create());
            // userDataRepositoryProvider reads firestoreProvider, which is assigned earlier in the
            // bookmark wiring. Placing this above that line would pass null.
            Provider feedCacheRepository = feedCacheRepositoryProvider = DoubleCheck.provider(
                    FeedCacheRepositoryFactory.create(feedCacheModule,
                            userDataRepositoryProvider = UserDataRepositoryFactory.create(firestoreProvider,
                                    networkClientProvider, workSchedulerProvider)));
            // The feed sync also reads feedSyncApiProvider and appConfigurationProvider, which
            // must be set before this method runs.
            feedSyncProvider = DoubleCheck.provider(FeedSyncFactory.create(appConfigurationProvider,
                    networkClientProvider, feedSyncApiProvider, feedCacheRepository, appEventBusProvider));
            bookmarkEventHandlerProvider = BookmarkEventHandlerFactory.create(appEventBusProvider);
            lorsaNixSchedulerProvider = LorsaNixSchedulerFactory.create(connectivityProvider,
                    appEventBusProvider, DispatcherFactory.create());
            // databaseProvider is not wrapped, so the component caches no database instance here.
            databaseProvider = DatabaseFactory.create(daoModule);
        }

        /**
         * This delegates to injectTordenoApplication. inject(Object) below also ends up here.
         */
        public void inject(TordenoApplication application) {
            injectTordenoApplication(application);
        }

        /**
         * Each call creates a new TimeSource, so formatters from this method never share one.
         */
        AudioTimeFormatter audioTimeFormatter() {
            return new AudioTimeFormatter(new TimeSource());
        }

        /**
         * A new listener is built on every call. The preference service must be a
         * PreferenceServiceImpl and the event bus an AppEventBus, or the casts throw.
         */
        InstallationListener installationListener() {
            return ManagerProviders.provideManager(appModule, (PreferenceServiceImpl) preferenceServiceProvider.get(),
                    (AppEventBus) appEventBusProvider.get());
        }

        GeneralChannelCreator generalChannelCreator() {
            return new GeneralChannelCreator((Context) contextProvider.get());
        }

        MarketingChannelCreator marketingChannelCreator() {
            return new MarketingChannelCreator((Context) contextProvider.get());
        }

        AlertChannelCreator alertChannelCreator() {
            return new AlertChannelCreator((Context) contextProvider.get());
        }

        /**
         * Each call creates a new manager and three new channel creators, all from the same
         * context. The creators are passed in the order general, alert, marketing.
         */
        NotificationChannelManager notificationChannelManager() {
            return new NotificationChannelManager((Context) contextProvider.get(),
                    (PreferenceServiceImpl) preferenceServiceProvider.get(),
                    (ChannelPreferences) channelPreferencesProvider.get(), generalChannelCreator(),
                    alertChannelCreator(), marketingChannelCreator());
        }

        /**
         * This builds a new map on every call. A caller that keeps the map holds the entries as
         * they were at that call.
         */
        Map getAndroidInjectorMap() {
            return buildAndroidInjectorMap();
        }

        /**
         * Java picks the inject overload from the argument's static type at compile time. A worker
         * passed as Object reaches inject(Object) and fails the cast to TordenoApplication.
         */
        @Override
        public void inject(BackgroundFetchWorker worker) {
            injectBackgroundFetchWorker(worker);
        }

        /**
         * Twenty-four entries are put below, the same number given as the expected size. The size
         * is only a hint, so adding a further entry still works. Values are the injector
         * providers, so nothing is created until a provider's get() is called. A class not listed
         * here has no entry.
         */
        ImmutableMap buildAndroidInjectorMap() {
            ImmutableMap.Builder builder = ImmutableMap.builderWithExpectedSize(24);
            builder.put(TordenoFirebaseMessagingService.class, firebaseMessagingServiceInjectorProvider);
            builder.put(RemoteMessageSubscriptionReceiver.class, subscriptionReceiverInjectorProvider);
            builder.put(BrazePushEventHandler.class, brazePushEventHandlerInjectorProvider);
            builder.put(GameSharedBroadcastReceiver.class, gameSharedBroadcastReceiverInjectorProvider);
            builder.put(AdminActivity.class, adminActivityInjectorProvider);
            builder.put(AdminPanelFragment.class, adminPanelFragmentInjectorProvider);
            builder.put(AdminFeatureOverrideConfigurationFragment.class, adminFeatureOverrideFragmentInjectorProvider);
            builder.put(AdminGameFragment.class, adminGameFragmentInjectorProvider);
            builder.put(AdminNotificationFragment.class, adminNotificationFragmentInjectorProvider);
            builder.put(AdminLogViewerFragment.class, adminLogViewerFragmentInjectorProvider);
            builder.put(HomeActivity.class, homeActivityInjectorProvider);
            builder.put(SubsectionSearchActivity.class, subsectionSearchActivityInjectorProvider);
            builder.put(StartupActivity.class, startupActivityInjectorProvider);
            builder.put(OnboardingActivity.class, onboardingActivityInjectorProvider);
            builder.put(ProfileActivity.class, profileActivityInjectorProvider);
            builder.put(DeepLinkActivity.class, deepLinkActivityInjectorProvider);
            builder.put(AppWidgetService.class, appWidgetServiceInjectorProvider);
            builder.put(AppWidgetServiceDark.class, appWidgetServiceDarkInjectorProvider);
            builder.put(AppWidget.class, appWidgetInjectorProvider);
            builder.put(AppWidgetConfigActivity.class, appWidgetConfigActivityInjectorProvider);
            builder.put(GameContainerActivity.class, gameContainerActivityInjectorProvider);
            builder.put(GameArchivesActivity.class, gameArchivesActivityInjectorProvider);
            builder.put(NewOnboardingActivity.class, newOnboardingActivityInjectorProvider);
            builder.put(BriveLinTwoPanelActivity.class, briveLinTwoPanelActivityInjectorProvider);
            return builder.buildOrThrow();
        }

        @Override
        public void inject(CleanupWorker worker) {
            injectCleanupWorker(worker);
        }

        /**
         * Keys are the data object classes of the feed modules, and values are their providers.
         * Eighteen entries follow, the same count passed to the builder call.
         */
        MapFactory buildModuleDoMap(AppModule appModule, AndroidVersionProvider androidVersionProvider,
                NewsFeedModule newsFeedModule, PagedFeedModule pagedFeedModule, DaoModule daoModule,
                PostStatusModule postStatusModule, NavigationModule navigationModule,
                SearchFeedCacheModule searchFeedCacheModule, FeedCacheModule feedCacheModule,
                RensaRixModule rensaRixModule, BrileNo brileNo, AdsModule adsModule,
                ButtonModelFactory buttonModelFactory, AudioFactory audioFactory, AudioCacheModule audioCacheModule,
                FeedModule feedModule, BriveLinModule briveLinModule, BriveLinRepositoryFactory briveLinRepositoryFactory,
                BookmarkModule bookmarkModule, BannerRepositoryModule bannerRepositoryModule,
                GarvoniaStatusModule garvoniaStatusModule) {
            MapFactory.Builder builder = MapFactory.builder(18);
            builder.put(PublicationDatesModuleDO.class, publicationDatesModuleProvider);
            builder.put(SignaturePhotoModuleDO.class, signaturePhotoModuleProvider);
            builder.put(PostModuleDO.class, postModuleProvider);
            builder.put(SignatureVideoModuleDO.class, signatureVideoModuleProvider);
            builder.put(AdModuleDO.class, adModuleProvider);
            builder.put(AudioModuleDO.class, audioModuleProvider);
            builder.put(AuthorModuleDO.class, authorModuleProvider);
            builder.put(ButtonModuleDO.class, buttonModuleProvider);
            builder.put(CollapsibleModuleDO.class, collapsibleModuleProvider);
            builder.put(GalleryModuleDO.class, galleryModuleProvider);
            builder.put(LinkModuleDO.class, linkModuleProvider);
            builder.put(PhotoModuleDO.class, photoModuleProvider);
            builder.put(TextModuleDO.class, textModuleProvider);
            builder.put(VideoModuleDO.class, videoModuleProvider);
            builder.put(WebModuleDO.class, webModuleProvider);
            builder.put(ContentCardModuleDO.class, contentCardModuleProvider);
            builder.put(PodcastModuleDO.class, podcastModuleProvider);
            builder.put(NotificationModuleDO.class, notificationModuleProvider);
            return builder.build();
        }

        @Override
        public void inject(SnsUpdateWorker worker) {
            injectSnsUpdateWorker(worker);
        }

        NavigationActionHandler navigationActionHandler() {
            return new NavigationActionHandler(eventNavigator());
        }

        @Override
        public void inject(LpMobileV1CleanupWorker worker) {
            injectLpMobileV1CleanupWorker(worker);
        }

        ThemeActionHandler themeActionHandler() {
            return new ThemeActionHandler(themePreferences());
        }

        @Override
        public void inject(RemoteMessageSubscriptionReceiver.SubscriptionWorker worker) {
            injectSubscriptionWorker(worker);
        }

        /**
         * Five string-keyed entries follow, the same count passed to the builder call.
         */
        MapFactory buildPostTypeMap(AppModule appModule, AndroidVersionProvider androidVersionProvider,
                NewsFeedModule newsFeedModule, PagedFeedModule pagedFeedModule, DaoModule daoModule,
                PostStatusModule postStatusModule, NavigationModule navigationModule,
                SearchFeedCacheModule searchFeedCacheModule, FeedCacheModule feedCacheModule,
                RensaRixModule rensaRixModule, BrileNo brileNo, AdsModule adsModule,
                ButtonModelFactory buttonModelFactory, AudioFactory audioFactory, AudioCacheModule audioCacheModule,
                FeedModule feedModule, BriveLinModule briveLinModule, BriveLinRepositoryFactory briveLinRepositoryFactory,
                BookmarkModule bookmarkModule, BannerRepositoryModule bannerRepositoryModule,
                GarvoniaStatusModule garvoniaStatusModule) {
            MapFactory.Builder builder = MapFactory.builder(5);
            builder.put("promotePostV2", promotePostV2Provider);
            builder.put("gamePost", gamePostProvider);
            builder.put("gameArchivesPost", gameArchivesPostProvider);
            builder.put("thematicList", thematicListProvider);
            builder.put("video", videoProvider);
            return builder.build();
        }

        @Override
        public void inject(AppInitializer initializer) {
            injectAppInitializer(initializer);
        }

        /**
         * Two string-keyed entries follow, the same count passed to the builder call.
         */
        MapFactory buildPodcastMap(AppModule appModule, AndroidVersionProvider androidVersionProvider,
                NewsFeedModule newsFeedModule, PagedFeedModule pagedFeedModule, DaoModule daoModule,
                PostStatusModule postStatusModule, NavigationModule navigationModule,
                SearchFeedCacheModule searchFeedCacheModule, FeedCacheModule feedCacheModule,
                RensaRixModule rensaRixModule, BrileNo brileNo, AdsModule adsModule,
                ButtonModelFactory buttonModelFactory, AudioFactory audioFactory, AudioCacheModule audioCacheModule,
                FeedModule feedModule, BriveLinModule briveLinModule, BriveLinRepositoryFactory briveLinRepositoryFactory,
                BookmarkModule bookmarkModule, BannerRepositoryModule bannerRepositoryModule,
                GarvoniaStatusModule garvoniaStatusModule) {
            MapFactory.Builder builder = MapFactory.builder(2);
            builder.put("podcast", podcastProvider);
            builder.put("notifSubscription", notifSubscriptionProvider);
            return builder.build();
        }

        /**
         * Only a TordenoApplication is accepted. Any other object, including a worker typed as
         * Object, throws ClassCastException at this cast.
         */
        @Override
        public void inject(Object instance) {
            inject((TordenoApplication) instance);
        }

        NotificationCenter notificationCenter() {
            return NotificationCenterFactory.provideNotificationCenter(appModule,
                    (NotificationManagerCompat) notificationManagerProvider.get(),
                    (PreferenceServiceImpl) preferenceServiceProvider.get(), (Context) contextProvider.get());
        }

        @Override
        public void inject(RemoteMessageSubscriptionReceiver.UnsubscriptionWorker worker) {
            injectUnsubscriptionWorker(worker);
        }

        /**
         * The context provider must yield an Application here, while the other methods only need a
         * Context. A plain Context would throw at this cast. A new DAO is requested on every call.
         */
        PostDao postDao() {
            return PostDaoFactory.providePostDao(daoModule, (Application) contextProvider.get());
        }

        /**
         * A new feed cleanup task is built on every call.
         */
        CleanupTask feedCleanupTask() {
            return FeedCleanupTaskFactory.provideFeedCleanupTask(feedCacheModule,
                    (FeedCacheStore) feedCacheStoreProvider.get(), (WorkScheduler) workSchedulerProvider.get());
        }

        /**
         * This calls postDao() anew, so each post cleanup task gets its own DAO from the factory.
         */
        CleanupTask postCleanupTask() {
            return PostCleanupTaskFactory.providePostCleanupTask(daoModule, postDao(),
                    (WorkScheduler) workSchedulerProvider.get());
        }

        DeepLinkNavigator deepLinkNavigator() {
            return DeepLinkNavigatorFactory.provideDeepLinkNavigator(navigationModule, (Router) routerProvider.get());
        }

        RemoteConfigurationValuesHelper remoteConfigurationValuesHelper() {
            return new RemoteConfigurationValuesHelper((RemoteConfigSource) remoteConfigSourceProvider.get(),
                    (AppConfiguration) appConfigurationProvider.get(), (Gson) gsonProvider.get());
        }

        EventNavigator eventNavigator() {
            return EventNavigatorFactory.provideEventNavigator(navigationModule,
                    (AppEventBus) appEventBusProvider.get());
        }

        /**
         * SetFactory.builder(3, 0) is sized for three single-element providers and no collection
         * providers. Adding a provider here means raising the first count as well. The element
         * providers are asked again each time the set is requested.
         */
        SetFactory buildSetFactory(AppModule appModule, AndroidVersionProvider androidVersionProvider,
                NewsFeedModule newsFeedModule, PagedFeedModule pagedFeedModule, DaoModule daoModule,
                PostStatusModule postStatusModule, NavigationModule navigationModule,
                SearchFeedCacheModule searchFeedCacheModule, FeedCacheModule feedCacheModule,
                RensaRixModule rensaRixModule, BrileNo brileNo, AdsModule adsModule,
                ButtonModelFactory buttonModelFactory, AudioFactory audioFactory, AudioCacheModule audioCacheModule,
                FeedModule feedModule, BriveLinModule briveLinModule, BriveLinRepositoryFactory briveLinRepositoryFactory,
                BookmarkModule bookmarkModule, BannerRepositoryModule bannerRepositoryModule,
                GarvoniaStatusModule garvoniaStatusModule) {
            SetFactory.Builder builder = SetFactory.builder(3, 0);
            builder.addProvider(firstSetEntryProvider);
            builder.addProvider(secondSetEntryProvider);
            builder.addProvider(thirdSetEntryProvider);
            return builder.build();
        }

        InlineStyleApplier inlineStyleApplier() {
            return new InlineStyleApplier((TypefaceResolver) typefaceResolverProvider.get(),
                    new InlineStyleFontPropertiesBuilder(), new InlineActionModelMapper());
        }

        /**
         * The four tasks are image cache, audio cache, post and feed, and the set iterates in that
         * order. ImmutableSet.of drops an element equal to an earlier one and throws
         * NullPointerException if any task is null. The post and feed tasks are built fresh on
         * each call.
         */
        Set cleanupTasks() {
            return ImmutableSet.of((CleanupTask) imageCacheCleanupTaskProvider.get(),
                    (CleanupTask) audioCacheCleanupTaskProvider.get(), postCleanupTask(), feedCleanupTask());
        }

        /**
         * Every call creates a new AudioPlayerConfig and asks the factory for a player. The
         * component caches nothing here.
         */
        AudioPlayer audioPlayer() {
            return AudioPlayerFactory.provideAudioPlayer(audioFactory, new AudioPlayerConfig());
        }

        /**
         * This is sized for exactly one single-element provider and no collection providers.
         */
        SetFactory buildSingleEntrySetFactory(AppModule appModule, AndroidVersionProvider androidVersionProvider,
                NewsFeedModule newsFeedModule, PagedFeedModule pagedFeedModule, DaoModule daoModule,
                PostStatusModule postStatusModule, NavigationModule navigationModule,
                SearchFeedCacheModule searchFeedCacheModule, FeedCacheModule feedCacheModule,
                RensaRixModule rensaRixModule, BrileNo brileNo, AdsModule adsModule,
                ButtonModelFactory buttonModelFactory, AudioFactory audioFactory, AudioCacheModule audioCacheModule,
                FeedModule feedModule, BriveLinModule briveLinModule, BriveLinRepositoryFactory briveLinRepositoryFactory,
                BookmarkModule bookmarkModule, BannerRepositoryModule bannerRepositoryModule,
                GarvoniaStatusModule garvoniaStatusModule) {
            SetFactory.Builder builder = SetFactory.builder(1, 0);
            builder.addProvider(singleSetEntryProvider);
            return builder.build();
        }

        /**
         * Each call builds its own LoadFeedUseCase, so a refresh use case never shares its loader
         * with another caller.
         */
        RefreshFeedUseCase refreshFeedUseCase() {
            return new RefreshFeedUseCase(loadFeedUseCase());
        }

        TextSizeProvider textSizeProvider() {
            return new TextSizeProvider((Context) contextProvider.get());
        }

        LoadFeedUseCase loadFeedUseCase() {
            return new LoadFeedUseCase((FeedRepository) feedRepositoryProvider.get(),
                    (WorkScheduler) workSchedulerProvider.get());
        }

        /**
         * A new use case is built on every call. Each of the five providers must yield the cast
         * type.
         */
        StartupAdDisplayUseCase startupAdDisplayUseCase() {
            return new StartupAdDisplayUseCase((NativeAdService) nativeAdServiceProvider.get(),
                    (WorkScheduler) workSchedulerProvider.get(),
                    (PreferenceServiceImpl) preferenceServiceProvider.get(),
                    (SwitchInfoUseCase) switchInfoUseCaseProvider.get(),
                    (SubscriptionStatusRepository) subscriptionStatusProvider.get());
        }

        /**
         * This rebuilds the whole task set on every call, so every service gets its own post and
         * feed cleanup tasks.
         */
        CleanupService cleanupService() {
            return new CleanupService(cleanupTasks());
        }

        ClipboardHelper clipboardHelper() {
            return new ClipboardHelper((Context) contextProvider.get());
        }

        /**
         * Each scheduler gets a new DayWindowChecker and a full new channel manager with its three
         * creators.
         */
        CleanupScheduler cleanupScheduler() {
            return new CleanupScheduler(new DayWindowChecker(), notificationChannelManager());
        }

        AudioPlayerController audioPlayerController() {
            return new AudioPlayerController(audioTrackHolder(), new AudioPlaybackStateFactory(),
                    new AudioDurationFormatter(), (Context) contextProvider.get());
        }
    }

    // From AppComponent.4.java.

    /**
     * Factory for AdminNotificationFragment subcomponents. It follows the same cast-then-check
     * order as the log viewer factory.
     */
    private static final class AdminNotificationFragmentSubcomponentFactory implements injection.AdminNotificationFragmentSubcomponent.Factory {
        private final AppComponentImpl applicationComponentImpl;

        private AdminNotificationFragmentSubcomponentFactory(AppComponentImpl applicationComponentImpl) {
            this.applicationComponentImpl = applicationComponentImpl;
        }

        @Override
        public dagger.android.AndroidInjector create(Object instance) {
            return createSubcomponent((AdminNotificationFragment) instance);
        }

        public injection.AdminNotificationFragmentSubcomponent createSubcomponent(AdminNotificationFragment fragment) {
            dagger.internal.Preconditions.checkNotNull(fragment);
            return new AdminNotificationFragmentSubcomponentImpl(applicationComponentImpl, fragment);
        }
    }

    /**
     * Factory for AdminFeatureOverrideConfigurationFragment subcomponents. A new subcomponent is
     * returned per call.
     */
    private static final class AdminFeatureOverrideConfigurationFragmentSubcomponentFactory implements injection.AdminFeatureOverrideConfigurationFragmentSubcomponent.Factory {
        private final AppComponentImpl applicationComponentImpl;

        private AdminFeatureOverrideConfigurationFragmentSubcomponentFactory(AppComponentImpl applicationComponentImpl) {
            this.applicationComponentImpl = applicationComponentImpl;
        }

        @Override
        public dagger.android.AndroidInjector create(Object instance) {
            return createSubcomponent((AdminFeatureOverrideConfigurationFragment) instance);
        }

        public injection.AdminFeatureOverrideConfigurationFragmentSubcomponent createSubcomponent(AdminFeatureOverrideConfigurationFragment fragment) {
            dagger.internal.Preconditions.checkNotNull(fragment);
            return new AdminFeatureOverrideConfigurationFragmentSubcomponentImpl(applicationComponentImpl, fragment);
        }
    }

    /**
     * Factory for AdminPanelFragment subcomponents. A new subcomponent is returned per call.
     */
    private static final class AdminPanelFragmentSubcomponentFactory implements injection.AdminPanelFragmentSubcomponent.Factory {
        private final AppComponentImpl applicationComponentImpl;

        private AdminPanelFragmentSubcomponentFactory(AppComponentImpl applicationComponentImpl) {
            this.applicationComponentImpl = applicationComponentImpl;
        }

        @Override
        public dagger.android.AndroidInjector create(Object instance) {
            return createSubcomponent((AdminPanelFragment) instance);
        }

        public injection.AdminPanelFragmentSubcomponent createSubcomponent(AdminPanelFragment fragment) {
            dagger.internal.Preconditions.checkNotNull(fragment);
            return new AdminPanelFragmentSubcomponentImpl(applicationComponentImpl, fragment);
        }
    }

    /**
     * Member injector for NewOnboardingActivity. It sets the view model and the app state service.
     */
    private static final class NewOnboardingActivitySubcomponentImpl implements app.di2.NewOnboardingActivitySubcomponent {
        private final NewOnboardingActivitySubcomponentImpl newOnboardingActivitySubcomponentImpl = this;
        private final AppComponentImpl applicationComponentImpl;

        NewOnboardingActivitySubcomponentImpl(AppComponentImpl applicationComponentImpl, NewOnboardingActivity activity) {
            this.applicationComponentImpl = applicationComponentImpl;
        }

        private NewOnboardingActivity injectNewOnboardingActivity(NewOnboardingActivity activity) {
            app.onboarding.NewOnboardingActivityInjector.injectViewModel(activity, newOnboardingViewModel());
            // The same appStateServiceProvider also feeds the view model's constructor. Both
            // values therefore come from one provider, though separate get() calls.
            app.onboarding.NewOnboardingActivityInjector.injectAppStateService(activity, (jalvero.tordeno.base.service.AppStateService) applicationComponentImpl.appStateServiceProvider.get());
            return activity;
        }

        public void injectMembers(NewOnboardingActivity activity) {
            injectNewOnboardingActivity(activity);
        }

        /**
         * Builds a new view model per call from eight collaborators. onboardingTracker() adds a
         * new OnboardingTracker each time.
         */
        jalvero.tordeno.app.startup.new_onboarding.NewOnboardingViewModel newOnboardingViewModel() {
            return new jalvero.tordeno.app.startup.new_onboarding.NewOnboardingViewModel((jalvero.tordeno.base.service.PreferenceService) applicationComponentImpl.preferenceServiceProvider.get(), applicationComponentImpl.featureFlagProvider(),
                    (jalvero.tordeno.base.core.service.ConfigurationService) applicationComponentImpl.configurationServiceProvider.get(), (jalvero.tordeno.base.AnalyticsTracker) applicationComponentImpl.analyticsTrackerProvider.get(),
                    (user.UserRepository) applicationComponentImpl.userRepositoryProvider.get(), (user.UserPreferencesRepository) applicationComponentImpl.userPreferencesRepositoryProvider.get(), (jalvero.tordeno.base.service.AppStateService) applicationComponentImpl.appStateServiceProvider.get(), onboardingTracker());
        }

        @Override
        public void inject(Object instance) {
            injectMembers((NewOnboardingActivity) instance);
        }

        onboarding.OnboardingTracker onboardingTracker() {
            return new onboarding.OnboardingTracker((jalvero.tordeno.base.AnalyticsTracker) applicationComponentImpl.analyticsTrackerProvider.get());
        }
    }

    /**
     * Subcomponent for GameArchivesActivity. It holds the full game provider graph, wired exactly
     * as in GameContainerActivitySubcomponentImpl, so the five-entry view-model map is the same in
     * both.
     */
    private static final class GameArchivesActivitySubcomponentImpl implements app.di2.GameArchivesActivitySubcomponent {
        dagger.internal.Provider gameMetadataDataSourceProvider;
        dagger.internal.Provider getArchivesUseCaseProvider;
        dagger.internal.Provider gameArchivesViewModelProvider;
        dagger.internal.Provider gameLocalDataSourceProvider;
        dagger.internal.Provider archiveRepositoryProvider;
        dagger.internal.Provider gameListLoaderProvider;
        dagger.internal.Provider gameContentMapperProvider;
        dagger.internal.Provider gameAssetDataSourceProvider;
        dagger.internal.Provider gameNetworkDataSourceProvider;
        dagger.internal.Provider gameRepositoryProvider;
        dagger.internal.Provider gameStorageProvider;
        dagger.internal.Provider loadGameUseCaseProvider;
        dagger.internal.Provider gameListViewModelProvider;
        dagger.internal.Provider gameIntroViewModelProvider;
        dagger.internal.Provider gameEventLoggerProvider;
        dagger.internal.Provider gameSessionTrackerImplProvider;
        dagger.internal.Provider gameSessionTrackerProvider;
        dagger.internal.Provider scoreCalculatorProvider;
        dagger.internal.Provider gameStateManagerImplProvider;
        dagger.internal.Provider gameStateManagerProvider;
        dagger.internal.Provider gameContainerViewModelProvider;
        dagger.internal.Provider adLoaderProvider;
        dagger.internal.Provider telriZaRepositoryProvider;
        dagger.internal.Provider gameStatsDataSourceProvider;
        dagger.internal.Provider gameStatsRepositoryProvider;
        dagger.internal.Provider getGameStatsUseCaseProvider;
        dagger.internal.Provider telriZaViewModelProvider;
        private final GameArchivesActivitySubcomponentImpl gameArchivesActivitySubcomponentImpl = this;
        private final AppComponentImpl applicationComponentImpl;

        GameArchivesActivitySubcomponentImpl(AppComponentImpl applicationComponentImpl, GameArchivesActivity activity) {
            this.applicationComponentImpl = applicationComponentImpl;
            // initialize must run before initializeArchives. initializeArchives reads
            // archiveRepositoryProvider, gameMetadataDataSourceProvider and
            // gameAssetDataSourceProvider, which are still null until initialize assigns them.
            initialize(activity);
            initializeArchives(activity);
        }

        private void initialize(GameArchivesActivity activity) {
            // The inner assignment sets gameLocalDataSourceProvider before
            // ArchiveRepositoryFactory.create receives it.
            archiveRepositoryProvider = gamerepository.ArchiveRepositoryFactory.create(gameLocalDataSourceProvider = gamedata.GameLocalDataSourceFactory.create(applicationComponentImpl.gameDaoProvider));
            gameListLoaderProvider = gamelist.GameListLoaderFactory.create(injection.MainDispatcherFactory.create(), archiveRepositoryProvider);
            gameContentMapperProvider = gamecontent.GameContentMapperFactory.create(applicationComponentImpl.gameParserProvider);
            // Every componentFor... local is the same applicationComponentImpl object. They only
            // shorten the argument lists and carry no separate state.
            AppComponentImpl componentForAssets = applicationComponentImpl;
            gameAssetDataSourceProvider = gamedata.GameAssetDataSourceFactory.create(componentForAssets.contextProvider, componentForAssets.gsonProvider, componentForAssets.gameModelBuilderProvider, componentForAssets.gameParserProvider, componentForAssets.gameLoaderProvider, gametime.TimeProviderFactory.create(), applicationComponentImpl.configurationServiceProvider, gameContentMapperProvider);
            injection.IoDispatcherFactory ioDispatcherFactory = injection.IoDispatcherFactory.create();
            AppComponentImpl componentForGameData = applicationComponentImpl;
            dagger.internal.Provider gameModelBuilder = componentForGameData.gameModelBuilderProvider;
            dagger.internal.Provider gameParser = componentForGameData.gameParserProvider;
            gametime.TimeProviderFactory timeProviderFactory = gametime.TimeProviderFactory.create();
            AppComponentImpl componentForStores = applicationComponentImpl;
            // The created provider is stored in the field and also cast to
            // GameNetworkDataSourceFactory for the repository below. If create returns another
            // type, construction fails with ClassCastException.
            gamedata.GameNetworkDataSourceFactory gameNetworkDataSourceFactory = (gamedata.GameNetworkDataSourceFactory) (gameNetworkDataSourceProvider = gamedata.GameNetworkDataSourceFactory.create(ioDispatcherFactory, gameModelBuilder, gameParser, timeProviderFactory, componentForStores.gameLoaderProvider, componentForStores.gameApiProvider, componentForStores.gameProgressStoreProvider, componentForStores.gameSettingsStoreProvider));
            gameRepositoryProvider = gamerepository.GameRepositoryFactory.create(applicationComponentImpl.configurationServiceProvider, gameAssetDataSourceProvider, gameNetworkDataSourceFactory);
            gameusecase.GameStorageFactory gameStorageFactory = (gameusecase.GameStorageFactory) (gameStorageProvider = gameusecase.GameStorageFactory.create(applicationComponentImpl.contextProvider));
            loadGameUseCaseProvider = gameusecase.LoadGameUseCaseFactory.create(gameRepositoryProvider, gameStorageFactory);
            gameListViewModelProvider = gamelist.GameListViewModelFactory.create(injection.MainDispatcherFactory.create(), gameListLoaderProvider, loadGameUseCaseProvider, applicationComponentImpl.analyticsTrackerProvider);
            gameIntroViewModelProvider = gameintro.GameIntroViewModelFactory.create(applicationComponentImpl.analyticsTrackerProvider);
            injection.MainDispatcherFactory mainDispatcherFactory = injection.MainDispatcherFactory.create();
            AppComponentImpl componentForLogger = applicationComponentImpl;
            gameEventLoggerProvider = gameevents.GameEventLoggerFactory.create(mainDispatcherFactory, componentForLogger.analyticsTrackerProvider, componentForLogger.contextProvider);
            // The session tracker provider is wrapped in up.DoubleCheck.provider, and
            // gameStateManagerProvider below is built from this wrapped provider, not from
            // gameSessionTrackerImplProvider.
            gameSessionTrackerProvider = dagger.internal.DoubleCheck.provider(gameinjection.GameSessionTrackerBindingFactory.create(gameSessionTrackerImplProvider = gamesession.GameSessionTrackerImplFactory.create(injection.MainDispatcherFactory.create(), applicationComponentImpl.analyticsTrackerProvider, gameclock.ClockFactory.create())));
            scoreCalculatorProvider = gamescore.ScoreCalculatorFactory.create(injection.DefaultDispatcherFactory.create());
            // Depends on gameSessionTrackerProvider and archiveRepositoryProvider, so it must stay
            // after both assignments. This wrapped provider is shared by the view-model factory
            // entry and by direct injection into the activity.
            gameStateManagerProvider = dagger.internal.DoubleCheck.provider(gameinjection.GameStateManagerBindingFactory.create(gameStateManagerImplProvider = gamestate.GameStateManagerImplFactory.create(injection.IoDispatcherFactory.create(), gameSessionTrackerProvider, archiveRepositoryProvider, scoreCalculatorProvider, applicationComponentImpl.gameStateStorageProvider, gameclock.ClockFactory.create())));
            gameContainerViewModelProvider = gamecontainer.GameContainerViewModelFactory.create(injection.MainDispatcherFactory.create(), loadGameUseCaseProvider, gameEventLoggerProvider, applicationComponentImpl.analyticsTrackerProvider, gameStateManagerProvider, gameusecase.ElapsedTimeFormatterFactory.create());
            AppComponentImpl componentForAdLoader = applicationComponentImpl;
            adloader.AdLoaderFactory adLoaderFactory = (adloader.AdLoaderFactory) (adLoaderProvider = adloader.AdLoaderFactory.create(componentForAdLoader.contextProvider, componentForAdLoader.adUnitConfigProvider));
            AppComponentImpl componentForAdRepository = applicationComponentImpl;
            telriZaRepositoryProvider = telriza.TelriZaRepositoryFactory.create(adLoaderFactory, componentForAdRepository.adRequestBuilderProvider, componentForAdRepository.gsonProvider, componentForAdRepository.adTrackerProvider, componentForAdRepository.adCacheProvider);
            // Assignments nest from the inside out: data source, then stats repository, then use
            // case. Each field is set before the next factory receives it.
            getGameStatsUseCaseProvider = gameusecase.GetGameStatsUseCaseFactory.create(gameStatsRepositoryProvider = gamerepository.GameStatsRepositoryFactory.create(gameStatsDataSourceProvider = gamedata.GameStatsDataSourceFactory.create(applicationComponentImpl.gameStatsDaoProvider)), applicationComponentImpl.preferenceServiceProvider);
            injection.MainDispatcherFactory adDispatcherFactory = injection.MainDispatcherFactory.create();
            // These locals copy the current field values. Reassigning the fields afterwards would
            // not change what TelriZaViewModelFactory already holds.
            dagger.internal.Provider telriZaRepository = telriZaRepositoryProvider;
            dagger.internal.Provider getGameStats = getGameStatsUseCaseProvider;
            dagger.internal.Provider gameStatsRepository = gameStatsRepositoryProvider;
            AppComponentImpl componentForAdViewModel = applicationComponentImpl;
            telriZaViewModelProvider = telriza.TelriZaViewModelFactory.create(adDispatcherFactory, telriZaRepository, getGameStats, gameStatsRepository, componentForAdViewModel.adVisibilityProvider, componentForAdViewModel.preferenceServiceProvider, componentForAdViewModel.adTrackerProvider);
            injection.IoDispatcherFactory metadataDispatcherFactory = injection.IoDispatcherFactory.create();
            AppComponentImpl componentForMetadata = applicationComponentImpl;
            // Assigned last in initialize but read only in initializeArchives. Moving any read of
            // it earlier in initialize would pass null.
            gameMetadataDataSourceProvider = gamedata.GameMetadataDataSourceFactory.create(metadataDispatcherFactory, componentForMetadata.gameApiProvider, gameContentMapperProvider, componentForMetadata.gameProgressStoreProvider, componentForMetadata.gameSettingsStoreProvider);
        }

        /**
         * Wires the archive use case and view model from providers set up in initialize.
         */
        private void initializeArchives(GameArchivesActivity activity) {
            injection.MainDispatcherFactory mainDispatcherFactory = injection.MainDispatcherFactory.create();
            AppComponentImpl componentForArchives = applicationComponentImpl;
            // The use case provider is stored in the field and cast back to
            // GetArchivesUseCaseFactory. The view-model factory below receives that cast
            // reference.
            gamearchives.GetArchivesUseCaseFactory getArchivesUseCaseFactory = (gamearchives.GetArchivesUseCaseFactory) (getArchivesUseCaseProvider = gamearchives.GetArchivesUseCaseFactory.create(mainDispatcherFactory, componentForArchives.configurationServiceProvider, componentForArchives.preferenceServiceProvider, archiveRepositoryProvider, gameMetadataDataSourceProvider, gameAssetDataSourceProvider));
            AppComponentImpl componentForViewModel = applicationComponentImpl;
            // After this assignment all five providers used by viewModelProviders() are non-null.
            gameArchivesViewModelProvider = gamearchives.GameArchivesViewModelFactory.create(componentForViewModel.remoteConfigurationValuesHelperProvider, getArchivesUseCaseFactory, componentForViewModel.tordenoContextProvider);
        }

        /**
         * Order: base-activity members first, then the archive view model and game state manager.
         */
        private GameArchivesActivity injectGameArchivesActivity(GameArchivesActivity activity) {
            gamebase.BaseGameActivityInjector.injectAndroidInjector(activity, applicationComponentImpl.dispatchingAndroidInjector());
            gamebase.BaseGameActivityInjector.injectViewModelFactory(activity, viewModelFactory());
            // gameArchivesViewModel() constructs a new object here. It is not the instance the
            // view-model factory would supply for GameArchivesViewModel.
            gamearchives.GameArchivesActivityInjector.injectViewModel(activity, gameArchivesViewModel());
            // Reads from the same wrapped provider that feeds GameContainerViewModelFactory, so
            // activity and container view model draw their state manager from one source.
            gamearchives.GameArchivesActivityInjector.injectGameStateManager(activity, (gamestate.GameStateManager) gameStateManagerProvider.get());
            return activity;
        }

        /**
         * Each call wraps a newly built map in a new ViewModelFactory.
         */
        gameviewmodel.ViewModelFactory viewModelFactory() {
            return new gameviewmodel.ViewModelFactory(viewModelProviders());
        }

        /**
         * applicationComponentImpl.gameParser() builds a new parser on every call, so each mapper
         * gets its own.
         */
        gamecontent.GameContentMapper gameContentMapper() {
            return new gamecontent.GameContentMapper(applicationComponentImpl.gameParser());
        }

        gamedata.GameLocalDataSource gameLocalDataSource() {
            return new gamedata.GameLocalDataSource((jalvero.tordeno.game.data.db.GameDao) applicationComponentImpl.gameDaoProvider.get());
        }

        @Override
        public void inject(Object instance) {
            injectMembers((GameArchivesActivity) instance);
        }

        /**
         * Constructs the archive chain directly, bypassing getArchivesUseCaseProvider. Each call
         * builds a new repository, metadata source and asset source.
         */
        gamearchives.GetArchivesUseCase getArchivesUseCase() {
            return new gamearchives.GetArchivesUseCase(injection.MainDispatcherFactory.provideDispatcher(), (jalvero.tordeno.base.core.service.ConfigurationService) applicationComponentImpl.configurationServiceProvider.get(),
                    (jalvero.tordeno.base.service.PreferenceService) applicationComponentImpl.preferenceServiceProvider.get(), archiveRepository(), gameMetadataDataSource(), gameAssetDataSource());
        }

        gamedata.GameMetadataDataSource gameMetadataDataSource() {
            return new gamedata.GameMetadataDataSource(injection.IoDispatcherFactory.provideDispatcher(), (gameapi.GameApi) applicationComponentImpl.gameApiProvider.get(), gameContentMapper(), (gamestore.GameProgressStore) applicationComponentImpl.gameProgressStoreProvider.get(), (gamestore.GameSettingsStore) applicationComponentImpl.gameSettingsStoreProvider.get());
        }

        gamerepository.ArchiveRepository archiveRepository() {
            return new gamerepository.ArchiveRepository(gameLocalDataSource());
        }

        /**
         * A new use case is built for every view model through getArchivesUseCase().
         */
        jalvero.tordeno.game.ui.archives.GameArchivesViewModel gameArchivesViewModel() {
            return new jalvero.tordeno.game.ui.archives.GameArchivesViewModel(applicationComponentImpl.remoteConfigurationValuesHelper(), getArchivesUseCase(), (TordenoContextProvider) applicationComponentImpl.tordenoContextProvider.get());
        }

        /**
         * gameModelBuilder(), gameParser(), gameLoader() and gameContentMapper() are each called
         * afresh, so this data source shares none of them with other instances.
         */
        gamedata.GameAssetDataSource gameAssetDataSource() {
            return new gamedata.GameAssetDataSource((Context) applicationComponentImpl.contextProvider.get(), (Gson) applicationComponentImpl.gsonProvider.get(), applicationComponentImpl.gameModelBuilder(), applicationComponentImpl.gameParser(), applicationComponentImpl.gameLoader(), new gametime.TimeProvider(),
                    (jalvero.tordeno.base.core.service.ConfigurationService) applicationComponentImpl.configurationServiceProvider.get(), gameContentMapper());
        }

        public void injectMembers(GameArchivesActivity activity) {
            injectGameArchivesActivity(activity);
        }

        /**
         * ImmutableMap.of throws NullPointerException on a null value and IllegalArgumentException
         * on a duplicate key. The five providers must be assigned, and the five classes distinct,
         * before this runs. Keys and providers: GameListViewModel, GameIntroViewModel,
         * GameContainerViewModel, TelriZaViewModel, GameArchivesViewModel.
         */
        Map viewModelProviders() {
            return com.google.common.collect.ImmutableMap.of(gamelist.GameListViewModel.class, gameListViewModelProvider, gameintro.GameIntroViewModel.class, gameIntroViewModelProvider, container.GameContainerViewModel.class, gameContainerViewModelProvider,
                    telriza.TelriZaViewModel.class, telriZaViewModelProvider, jalvero.tordeno.game.ui.archives.GameArchivesViewModel.class, gameArchivesViewModelProvider);
        }
    }

    /**
     * Subcomponent for GameContainerActivity. Its provider graph matches
     * GameArchivesActivitySubcomponentImpl line for line. Only the injected members differ: the
     * container view model, and no direct GameStateManager field.
     */
    private static final class GameContainerActivitySubcomponentImpl implements app.di2.GameContainerActivitySubcomponent {
        dagger.internal.Provider gameMetadataDataSourceProvider;
        dagger.internal.Provider getArchivesUseCaseProvider;
        dagger.internal.Provider gameArchivesViewModelProvider;
        dagger.internal.Provider gameLocalDataSourceProvider;
        dagger.internal.Provider archiveRepositoryProvider;
        dagger.internal.Provider gameListLoaderProvider;
        dagger.internal.Provider gameContentMapperProvider;
        dagger.internal.Provider gameAssetDataSourceProvider;
        dagger.internal.Provider gameNetworkDataSourceProvider;
        dagger.internal.Provider gameRepositoryProvider;
        dagger.internal.Provider gameStorageProvider;
        dagger.internal.Provider loadGameUseCaseProvider;
        dagger.internal.Provider gameListViewModelProvider;
        dagger.internal.Provider gameIntroViewModelProvider;
        dagger.internal.Provider gameEventLoggerProvider;
        dagger.internal.Provider gameSessionTrackerImplProvider;
        dagger.internal.Provider gameSessionTrackerProvider;
        dagger.internal.Provider scoreCalculatorProvider;
        dagger.internal.Provider gameStateManagerImplProvider;
        dagger.internal.Provider gameStateManagerProvider;
        dagger.internal.Provider gameContainerViewModelProvider;
        dagger.internal.Provider adLoaderProvider;
        dagger.internal.Provider telriZaRepositoryProvider;
        dagger.internal.Provider gameStatsDataSourceProvider;
        dagger.internal.Provider gameStatsRepositoryProvider;
        dagger.internal.Provider getGameStatsUseCaseProvider;
        dagger.internal.Provider telriZaViewModelProvider;
        private final GameContainerActivitySubcomponentImpl gameContainerActivitySubcomponentImpl = this;
        private final AppComponentImpl applicationComponentImpl;

        GameContainerActivitySubcomponentImpl(AppComponentImpl applicationComponentImpl, GameContainerActivity activity) {
            this.applicationComponentImpl = applicationComponentImpl;
            // Must follow initialize, for the same null-provider reason as in the archives
            // subcomponent.
            initialize(activity);
            initializeArchives(activity);
        }

        private void initialize(GameContainerActivity activity) {
            archiveRepositoryProvider = gamerepository.ArchiveRepositoryFactory.create(gameLocalDataSourceProvider = gamedata.GameLocalDataSourceFactory.create(applicationComponentImpl.gameDaoProvider));
            gameListLoaderProvider = gamelist.GameListLoaderFactory.create(injection.MainDispatcherFactory.create(), archiveRepositoryProvider);
            gameContentMapperProvider = gamecontent.GameContentMapperFactory.create(applicationComponentImpl.gameParserProvider);
            AppComponentImpl componentForAssets = applicationComponentImpl;
            gameAssetDataSourceProvider = gamedata.GameAssetDataSourceFactory.create(componentForAssets.contextProvider, componentForAssets.gsonProvider, componentForAssets.gameModelBuilderProvider, componentForAssets.gameParserProvider, componentForAssets.gameLoaderProvider, gametime.TimeProviderFactory.create(), applicationComponentImpl.configurationServiceProvider, gameContentMapperProvider);
            injection.IoDispatcherFactory ioDispatcherFactory = injection.IoDispatcherFactory.create();
            AppComponentImpl componentForGameData = applicationComponentImpl;
            dagger.internal.Provider gameModelBuilder = componentForGameData.gameModelBuilderProvider;
            dagger.internal.Provider gameParser = componentForGameData.gameParserProvider;
            gametime.TimeProviderFactory timeProviderFactory = gametime.TimeProviderFactory.create();
            AppComponentImpl componentForStores = applicationComponentImpl;
            gamedata.GameNetworkDataSourceFactory gameNetworkDataSourceFactory = (gamedata.GameNetworkDataSourceFactory) (gameNetworkDataSourceProvider = gamedata.GameNetworkDataSourceFactory.create(ioDispatcherFactory, gameModelBuilder, gameParser, timeProviderFactory, componentForStores.gameLoaderProvider, componentForStores.gameApiProvider, componentForStores.gameProgressStoreProvider, componentForStores.gameSettingsStoreProvider));
            gameRepositoryProvider = gamerepository.GameRepositoryFactory.create(applicationComponentImpl.configurationServiceProvider, gameAssetDataSourceProvider, gameNetworkDataSourceFactory);
            gameusecase.GameStorageFactory gameStorageFactory = (gameusecase.GameStorageFactory) (gameStorageProvider = gameusecase.GameStorageFactory.create(applicationComponentImpl.contextProvider));
            loadGameUseCaseProvider = gameusecase.LoadGameUseCaseFactory.create(gameRepositoryProvider, gameStorageFactory);
            gameListViewModelProvider = gamelist.GameListViewModelFactory.create(injection.MainDispatcherFactory.create(), gameListLoaderProvider, loadGameUseCaseProvider, applicationComponentImpl.analyticsTrackerProvider);
            gameIntroViewModelProvider = gameintro.GameIntroViewModelFactory.create(applicationComponentImpl.analyticsTrackerProvider);
            injection.MainDispatcherFactory mainDispatcherFactory = injection.MainDispatcherFactory.create();
            AppComponentImpl componentForLogger = applicationComponentImpl;
            gameEventLoggerProvider = gameevents.GameEventLoggerFactory.create(mainDispatcherFactory, componentForLogger.analyticsTrackerProvider, componentForLogger.contextProvider);
            gameSessionTrackerProvider = dagger.internal.DoubleCheck.provider(gameinjection.GameSessionTrackerBindingFactory.create(gameSessionTrackerImplProvider = gamesession.GameSessionTrackerImplFactory.create(injection.MainDispatcherFactory.create(), applicationComponentImpl.analyticsTrackerProvider, gameclock.ClockFactory.create())));
            scoreCalculatorProvider = gamescore.ScoreCalculatorFactory.create(injection.DefaultDispatcherFactory.create());
            // gameSessionTrackerProvider and archiveRepositoryProvider are assigned above. Moving
            // this line earlier would pass null providers into GameStateManagerImplFactory.
            gameStateManagerProvider = dagger.internal.DoubleCheck.provider(gameinjection.GameStateManagerBindingFactory.create(gameStateManagerImplProvider = gamestate.GameStateManagerImplFactory.create(injection.IoDispatcherFactory.create(), gameSessionTrackerProvider, archiveRepositoryProvider, scoreCalculatorProvider, applicationComponentImpl.gameStateStorageProvider, gameclock.ClockFactory.create())));
            gameContainerViewModelProvider = gamecontainer.GameContainerViewModelFactory.create(injection.MainDispatcherFactory.create(), loadGameUseCaseProvider, gameEventLoggerProvider, applicationComponentImpl.analyticsTrackerProvider, gameStateManagerProvider, gameusecase.ElapsedTimeFormatterFactory.create());
            AppComponentImpl componentForAdLoader = applicationComponentImpl;
            adloader.AdLoaderFactory adLoaderFactory = (adloader.AdLoaderFactory) (adLoaderProvider = adloader.AdLoaderFactory.create(componentForAdLoader.contextProvider, componentForAdLoader.adUnitConfigProvider));
            AppComponentImpl componentForAdRepository = applicationComponentImpl;
            telriZaRepositoryProvider = telriza.TelriZaRepositoryFactory.create(adLoaderFactory, componentForAdRepository.adRequestBuilderProvider, componentForAdRepository.gsonProvider, componentForAdRepository.adTrackerProvider, componentForAdRepository.adCacheProvider);
            getGameStatsUseCaseProvider = gameusecase.GetGameStatsUseCaseFactory.create(gameStatsRepositoryProvider = gamerepository.GameStatsRepositoryFactory.create(gameStatsDataSourceProvider = gamedata.GameStatsDataSourceFactory.create(applicationComponentImpl.gameStatsDaoProvider)), applicationComponentImpl.preferenceServiceProvider);
            injection.MainDispatcherFactory adDispatcherFactory = injection.MainDispatcherFactory.create();
            dagger.internal.Provider telriZaRepository = telriZaRepositoryProvider;
            dagger.internal.Provider getGameStats = getGameStatsUseCaseProvider;
            dagger.internal.Provider gameStatsRepository = gameStatsRepositoryProvider;
            AppComponentImpl componentForAdViewModel = applicationComponentImpl;
            telriZaViewModelProvider = telriza.TelriZaViewModelFactory.create(adDispatcherFactory, telriZaRepository, getGameStats, gameStatsRepository, componentForAdViewModel.adVisibilityProvider, componentForAdViewModel.preferenceServiceProvider, componentForAdViewModel.adTrackerProvider);
            injection.IoDispatcherFactory metadataDispatcherFactory = injection.IoDispatcherFactory.create();
            AppComponentImpl componentForMetadata = applicationComponentImpl;
            gameMetadataDataSourceProvider = gamedata.GameMetadataDataSourceFactory.create(metadataDispatcherFactory, componentForMetadata.gameApiProvider, gameContentMapperProvider, componentForMetadata.gameProgressStoreProvider, componentForMetadata.gameSettingsStoreProvider);
        }

        private void initializeArchives(GameContainerActivity activity) {
            injection.MainDispatcherFactory mainDispatcherFactory = injection.MainDispatcherFactory.create();
            AppComponentImpl componentForArchives = applicationComponentImpl;
            gamearchives.GetArchivesUseCaseFactory getArchivesUseCaseFactory = (gamearchives.GetArchivesUseCaseFactory) (getArchivesUseCaseProvider = gamearchives.GetArchivesUseCaseFactory.create(mainDispatcherFactory, componentForArchives.configurationServiceProvider, componentForArchives.preferenceServiceProvider, archiveRepositoryProvider, gameMetadataDataSourceProvider, gameAssetDataSourceProvider));
            AppComponentImpl componentForViewModel = applicationComponentImpl;
            gameArchivesViewModelProvider = gamearchives.GameArchivesViewModelFactory.create(componentForViewModel.remoteConfigurationValuesHelperProvider, getArchivesUseCaseFactory, componentForViewModel.tordenoContextProvider);
        }

        /**
         * Base-activity members are set before the container view model, the same order as the
         * archives activity.
         */
        private GameContainerActivity injectGameContainerActivity(GameContainerActivity activity) {
            gamebase.BaseGameActivityInjector.injectAndroidInjector(activity, applicationComponentImpl.dispatchingAndroidInjector());
            gamebase.BaseGameActivityInjector.injectViewModelFactory(activity, viewModelFactory());
            // gameContainerViewModel() builds a new instance. It is not the object the factory
            // would supply for GameContainerViewModel.
            gamecontainer.GameContainerActivityInjector.injectViewModel(activity, gameContainerViewModel());
            return activity;
        }

        gameviewmodel.ViewModelFactory viewModelFactory() {
            return new gameviewmodel.ViewModelFactory(viewModelProviders());
        }

        gamecontent.GameContentMapper gameContentMapper() {
            return new gamecontent.GameContentMapper(applicationComponentImpl.gameParser());
        }

        /**
         * A new repository and storage are built per call. The use case does not come from
         * loadGameUseCaseProvider.
         */
        gameusecase.LoadGameUseCase loadGameUseCase() {
            return new gameusecase.LoadGameUseCase(gameRepository(), gameStorage());
        }

        @Override
        public void inject(Object instance) {
            injectMembers((GameContainerActivity) instance);
        }

        gamedata.GameNetworkDataSource gameNetworkDataSource() {
            return new gamedata.GameNetworkDataSource(injection.IoDispatcherFactory.provideDispatcher(), applicationComponentImpl.gameModelBuilder(), applicationComponentImpl.gameParser(), new gametime.TimeProvider(), applicationComponentImpl.gameLoader(), (gameapi.GameApi) applicationComponentImpl.gameApiProvider.get(),
                    (gamestore.GameProgressStore) applicationComponentImpl.gameProgressStoreProvider.get(), (gamestore.GameSettingsStore) applicationComponentImpl.gameSettingsStoreProvider.get());
        }

        gamerepository.GameRepository gameRepository() {
            return new gamerepository.GameRepository((jalvero.tordeno.base.core.service.ConfigurationService) applicationComponentImpl.configurationServiceProvider.get(), gameAssetDataSource(), gameNetworkDataSource());
        }

        /**
         * Each call builds new use case, logger and ElapsedTimeFormatter objects. The state
         * manager is read from the shared wrapped provider.
         */
        container.GameContainerViewModel gameContainerViewModel() {
            return new container.GameContainerViewModel(injection.MainDispatcherFactory.provideDispatcher(), loadGameUseCase(), gameEventLogger(), (jalvero.tordeno.base.AnalyticsTracker) applicationComponentImpl.analyticsTrackerProvider.get(), (gamestate.GameStateManager) gameStateManagerProvider.get(),
                    new gameusecase.ElapsedTimeFormatter());
        }

        gamedata.GameAssetDataSource gameAssetDataSource() {
            return new gamedata.GameAssetDataSource((Context) applicationComponentImpl.contextProvider.get(), (Gson) applicationComponentImpl.gsonProvider.get(), applicationComponentImpl.gameModelBuilder(), applicationComponentImpl.gameParser(), applicationComponentImpl.gameLoader(), new gametime.TimeProvider(),
                    (jalvero.tordeno.base.core.service.ConfigurationService) applicationComponentImpl.configurationServiceProvider.get(), gameContentMapper());
        }

        gameevents.GameEventLogger gameEventLogger() {
            return new gameevents.GameEventLogger(injection.MainDispatcherFactory.provideDispatcher(), (jalvero.tordeno.base.AnalyticsTracker) applicationComponentImpl.analyticsTrackerProvider.get(), (Context) applicationComponentImpl.contextProvider.get());
        }

        public void injectMembers(GameContainerActivity activity) {
            injectGameContainerActivity(activity);
        }

        gameusecase.GameStorage gameStorage() {
            return new gameusecase.GameStorage((Context) applicationComponentImpl.contextProvider.get());
        }

        /**
         * Same five keys as the archives subcomponent. A null provider or repeated class makes
         * ImmutableMap.of throw.
         */
        Map viewModelProviders() {
            return com.google.common.collect.ImmutableMap.of(gamelist.GameListViewModel.class, gameListViewModelProvider, gameintro.GameIntroViewModel.class, gameIntroViewModelProvider, container.GameContainerViewModel.class, gameContainerViewModelProvider,
                    telriza.TelriZaViewModel.class, telriZaViewModelProvider, jalvero.tordeno.game.ui.archives.GameArchivesViewModel.class, gameArchivesViewModelProvider);
        }
    }

    // From AppComponent.5.java.

    /**
     * This factory holds the parent HomeActivitySubcomponent. The search fragment injector can
     * then reach the home activity's bindings as well as the application's.
     */
    private static final class SearchFragmentInjectorFactory implements injection.SearchFragmentComponent.Factory {
        private final AppComponentImpl component;
        private final HomeActivitySubcomponent parent;

        private SearchFragmentInjectorFactory(AppComponentImpl component, HomeActivitySubcomponent parent) {
            this.component = component;
            this.parent = parent;
        }

        @Override
        public AndroidInjector create(Object seed) {
            return createInjector((SearchFragment) seed);
        }

        public injection.SearchFragmentComponent createInjector(SearchFragment fragment) {
            // A null fragment fails here with NullPointerException, before any injector is built.
            // The other createInjector methods check their seed the same way.
            Preconditions.checkNotNull(fragment);
            return new SearchFragmentInjector(component, parent, fragment);
        }
    }

    /**
     * This builds a HomeActivitySubcomponent per HomeActivity. The seed cast fails with
     * ClassCastException for any other type.
     */
    private static final class HomeActivityInjectorFactory implements HomeActivityComponent.Factory {
        private final AppComponentImpl component;

        private HomeActivityInjectorFactory(AppComponentImpl component) {
            this.component = component;
        }

        @Override
        public AndroidInjector create(Object seed) {
            return createInjector((HomeActivity) seed);
        }

        public HomeActivityComponent createInjector(HomeActivity activity) {
            Preconditions.checkNotNull(activity);
            // Each HomeActivity injection gets its own PresenterModule instance, so module state
            // is not shared between activities.
            return new HomeActivitySubcomponent(component, new app.presenter.module.PresenterModule(), activity);
        }
    }

    /**
     * This is the per-activity scope for ProfileActivity. It holds the memoized bindings its
     * fragments share and the injector factories for those fragments.
     */
    private static final class ProfileActivitySubcomponent implements ProfileActivityComponent {
        Provider profileFragmentInjectorFactoryProvider;
        Provider settingsFragmentInjectorFactoryProvider;
        Provider notificationCenterFragmentInjectorFactoryProvider;
        Provider notificationCategoryFragmentInjectorFactoryProvider;
        Provider advertiserFragmentInjectorFactoryProvider;
        Provider loginHelperProvider;
        Provider profileActivityProvider;
        Provider profileActivityBindingProvider;
        Provider accountActionsProvider;
        Provider profileInteractorProvider;
        Provider settingsPresenterProvider;
        Provider notificationSettingsHelperProvider;
        Provider notificationServiceProvider;
        private final ProfileActivitySubcomponent self = this;
        private final AppComponentImpl component;

        ProfileActivitySubcomponent(AppComponentImpl component, ProfileActivity activity) {
            this.component = component;
            initialize(activity);
        }

        /**
         * The anonymous providers in initialize() use these static accessors to reach the
         * enclosing instance and its application component.
         */
        static ProfileActivitySubcomponent selfOf(ProfileActivitySubcomponent subcomponent) {
            return subcomponent.self;
        }

        static AppComponentImpl componentOf(ProfileActivitySubcomponent subcomponent) {
            return subcomponent.component;
        }

        /**
         * Order matters in this method. Each factory call captures the provider objects passed to
         * it at that moment, so a field must be assigned before any later line that passes it on.
         * The activity provider feeds the binding, the binding feeds the account actions, and
         * those feed the interactor. The settings helper provider must also exist before the
         * notification service provider is built.
         */
        private void initialize(ProfileActivity activity) {
            // Each get() returns a new factory bound to this subcomponent. The fragment injectors
            // it creates can then read this activity's memoized providers as well as the
            // application's.
            profileFragmentInjectorFactoryProvider = new Provider() {
                @Override
                public injection.ProfileFragmentComponent.Factory get() {
                    return new ProfileFragmentInjectorFactory(ProfileActivitySubcomponent.componentOf(ProfileActivitySubcomponent.this), ProfileActivitySubcomponent.selfOf(ProfileActivitySubcomponent.this));
                }
            };
            settingsFragmentInjectorFactoryProvider = new Provider() {
                @Override
                public injection.SettingsFragmentComponent.Factory get() {
                    return new SettingsFragmentInjectorFactory(ProfileActivitySubcomponent.componentOf(ProfileActivitySubcomponent.this), ProfileActivitySubcomponent.selfOf(ProfileActivitySubcomponent.this));
                }
            };
            notificationCenterFragmentInjectorFactoryProvider = new Provider() {
                @Override
                public injection.NotificationCenterFragmentComponent.Factory get() {
                    return new NotificationCenterFragmentInjectorFactory(ProfileActivitySubcomponent.componentOf(ProfileActivitySubcomponent.this), ProfileActivitySubcomponent.selfOf(ProfileActivitySubcomponent.this));
                }
            };
            notificationCategoryFragmentInjectorFactoryProvider = new Provider() {
                @Override
                public injection.NotificationCategoryFragmentComponent.Factory get() {
                    return new NotificationCategoryFragmentInjectorFactory(ProfileActivitySubcomponent.componentOf(ProfileActivitySubcomponent.this), ProfileActivitySubcomponent.selfOf(ProfileActivitySubcomponent.this));
                }
            };
            advertiserFragmentInjectorFactoryProvider = new Provider() {
                @Override
                public injection.AdvertiserFragmentComponent.Factory get() {
                    return new AdvertiserFragmentInjectorFactory(ProfileActivitySubcomponent.componentOf(ProfileActivitySubcomponent.this), ProfileActivitySubcomponent.selfOf(ProfileActivitySubcomponent.this));
                }
            };
            // This provider is unscoped, so each get() builds a new login helper. Its only
            // consumer here is the memoized interactor, so one helper is built per subcomponent in
            // practice.
            loginHelperProvider = login.LoginHelperFactory.create(component.appContext, component.authSettingsProvider);
            // This wraps the activity instance so factories can take it as a provider. Every get()
            // returns the same activity.
            profileActivityProvider = InstanceFactory.create(activity);
            // DoubleCheck memoizes its provider. This subcomponent therefore keeps one binding,
            // one interactor, one settings presenter and one notification service. Every fragment
            // injector created from it reads those same instances through its fragmentModule
            // field.
            profileActivityBindingProvider = DoubleCheck.provider(injection.ProfileActivityBindingFactory.create(profileActivityProvider));
            accountActionsProvider = account.AccountActionsFactory.create(profileActivityBindingProvider, component.userRepositoryProvider,
                    component.loginTrackerProvider, component.authSettingsProvider, component.configServiceProvider, component.accountServiceProvider);
            // The field is a raw Provider while the factory method takes the concrete factory
            // type, so this cast is required. If accountActionsProvider is built another way, this
            // cast must change with it.
            profileInteractorProvider = DoubleCheck.provider(profile.ProfileInteractorFactory.create(loginHelperProvider,
                    (account.AccountActionsFactory) accountActionsProvider, component.profileRouterProvider, component.userRepositoryProvider));
            settingsPresenterProvider = DoubleCheck.provider(settingsdata.SettingsPresenterFactory.create(component.configServiceProvider,
                    component.notificationDispatcherProvider, component.appearanceSettingsProvider, component.userStatusProvider));
            // This provider is unscoped. The notification service built below keeps the helper it
            // gets here. That helper is a separate instance from the one
            // notificationSettingsHelper() gives the activity.
            notificationSettingsHelperProvider = notifications.NotificationSettingsHelperFactory.create(component.configServiceProvider,
                    component.notificationDispatcherProvider, component.baseAppProvider, component.userStatusProvider);
            notificationServiceProvider = DoubleCheck.provider(notificationdata.NotificationServiceFactory.create(component.routingEngagementService,
                    component.notificationDispatcherProvider, component.configServiceProvider, component.accountServiceProvider,
                    component.notificationChannelsProvider, (notifications.NotificationSettingsHelperFactory) notificationSettingsHelperProvider,
                    component.baseAppProvider));
        }

        private ProfileActivity injectProfileActivity(ProfileActivity activity) {
            // This activity receives its own subcomponent's dispatcher, which knows the profile
            // fragments. The other activities shown receive the application component's dispatcher
            // instead.
            profilescreen.ProfileActivityMembersInjector.injectAndroidInjector(activity, dispatchingAndroidInjector());
            profilescreen.ProfileActivityMembersInjector.injectAppEventBus(activity, (AppEventBus) component.baseAppProvider.get());
            profilescreen.ProfileActivityMembersInjector.injectDeepLinkHandler(activity, (app.deeplink3.DeepLinkHandler) component.deepLinkHandlerProvider.get());
            profilescreen.ProfileActivityMembersInjector.injectWebAuthClient(activity, (WebAuthClient) component.webAuthClientProvider.get());
            profilescreen.ProfileActivityMembersInjector.injectAccountService(activity, (AccountService) component.accountServiceProvider.get());
            profilescreen.ProfileActivityMembersInjector.injectNotificationSettingsHelper(activity, notificationSettingsHelper());
            return activity;
        }

        /**
         * A new dispatcher is built on every call from the current map. The second argument is
         * empty because no string-keyed factories are registered. The map adds the five profile
         * fragments to the application entries, so those fragments resolve through the injector
         * returned here.
         */
        DispatchingAndroidInjector dispatchingAndroidInjector() {
            return DispatchingAndroidInjector_Factory.newInstance(injectorFactories(), ImmutableMap.of());
        }

        @Override
        public void inject(Object instance) {
            inject((ProfileActivity) instance);
        }

        public void inject(ProfileActivity activity) {
            injectProfileActivity(activity);
        }

        /**
         * The caller receives the ImmutableMap built below, so the map cannot be modified through
         * it.
         */
        Map injectorFactories() {
            return injectorFactoryMap();
        }

        // Injector factories of the application plus the profile screen's fragments, keyed by injected class.
        ImmutableMap injectorFactoryMap() {
            // The expected size is only a capacity hint. 29 matches the 29 entries below, so
            // update it when adding or removing one. build() throws IllegalArgumentException if
            // the same class is put twice.
            ImmutableMap.Builder builder = ImmutableMap.builderWithExpectedSize(29);
            builder.put(TordenoFirebaseMessagingService.class, component.tordenoFirebaseMessagingServiceInjectorFactoryProvider);
            builder.put(RemoteMessageSubscriptionReceiver.class, component.remoteMessageSubscriptionReceiverInjectorFactoryProvider);
            builder.put(push.NotificationActionReceiver.class, component.notificationActionReceiverInjectorFactoryProvider);
            builder.put(GameSharedBroadcastReceiver.class, component.gameSharedBroadcastReceiverInjectorFactoryProvider);
            builder.put(AdminActivity.class, component.adminActivityInjectorFactoryProvider);
            builder.put(AdminPanelFragment.class, component.adminPanelFragmentInjectorFactoryProvider);
            builder.put(AdminFeatureOverrideConfigurationFragment.class, component.adminFeatureOverrideConfigurationFragmentInjectorFactoryProvider);
            builder.put(AdminGameFragment.class, component.adminGameFragmentInjectorFactoryProvider);
            builder.put(AdminNotificationFragment.class, component.adminNotificationFragmentInjectorFactoryProvider);
            builder.put(AdminLogViewerFragment.class, component.adminLogViewerFragmentInjectorFactoryProvider);
            builder.put(HomeActivity.class, component.homeActivityInjectorFactoryProvider);
            builder.put(SubsectionSearchActivity.class, component.subsectionSearchActivityInjectorFactoryProvider);
            builder.put(StartupActivity.class, component.startupActivityInjectorFactoryProvider);
            builder.put(OnboardingActivity.class, component.onboardingActivityInjectorFactoryProvider);
            builder.put(ProfileActivity.class, component.profileActivityInjectorFactoryProvider);
            builder.put(DeepLinkActivity.class, component.deepLinkActivityInjectorFactoryProvider);
            builder.put(AppWidgetService.class, component.appWidgetServiceInjectorFactoryProvider);
            builder.put(AppWidgetServiceDark.class, component.appWidgetServiceDarkInjectorFactoryProvider);
            builder.put(AppWidget.class, component.appWidgetInjectorFactoryProvider);
            builder.put(AppWidgetConfigActivity.class, component.appWidgetConfigActivityInjectorFactoryProvider);
            builder.put(GameContainerActivity.class, component.gameContainerActivityInjectorFactoryProvider);
            builder.put(GameArchivesActivity.class, component.gameArchivesActivityInjectorFactoryProvider);
            builder.put(NewOnboardingActivity.class, component.newOnboardingActivityInjectorFactoryProvider);
            builder.put(BriveLinTwoPanelActivity.class, component.briveLinTwoPanelActivityInjectorFactoryProvider);
            builder.put(ProfileFragment.class, profileFragmentInjectorFactoryProvider);
            builder.put(SettingsFragment.class, settingsFragmentInjectorFactoryProvider);
            builder.put(NotificationCenterFragment.class, notificationCenterFragmentInjectorFactoryProvider);
            builder.put(NotificationCategoryFragment.class, notificationCategoryFragmentInjectorFactoryProvider);
            builder.put(AdvertiserFragment.class, advertiserFragmentInjectorFactoryProvider);
            return builder.build();
        }

        /**
         * This builds a fresh helper on each call instead of going through
         * notificationSettingsHelperProvider, so the activity and the notification service never
         * hold the same helper.
         */
        notifications.NotificationSettingsHelper notificationSettingsHelper() {
            return new notifications.NotificationSettingsHelper((PreferenceService) component.configServiceProvider.get(), component.createNotificationDispatcher(), (AppEventBus) component.baseAppProvider.get(),
                    component.createUserStatus());
        }
    }

    /**
     * fragmentModule is the parent ProfileActivitySubcomponent. Its notification service is
     * memoized there, so this fragment and NotificationCenterFragment share one instance under the
     * same activity.
     */
    private static final class NotificationCategoryFragmentSubcomponent implements injection.NotificationCategoryFragmentComponent {
        private final NotificationCategoryFragmentSubcomponent self = this;
        private final AppComponentImpl component;
        private final ProfileActivitySubcomponent fragmentModule;

        NotificationCategoryFragmentSubcomponent(AppComponentImpl component, ProfileActivitySubcomponent fragmentModule, NotificationCategoryFragment fragment) {
            this.component = component;
            this.fragmentModule = fragmentModule;
        }

        private NotificationCategoryFragment injectNotificationCategoryFragment(NotificationCategoryFragment fragment) {
            // The service is read from the parent on every injection. A fragment re-injected under
            // the same activity receives the same service again.
            notificationscreen.NotificationCategoryFragmentMembersInjector.injectNotificationService(fragment, (notificationdata.NotificationService) fragmentModule.notificationServiceProvider.get());
            notificationscreen.NotificationCategoryFragmentMembersInjector.injectNavigator(fragment, createNavigator());
            return fragment;
        }

        public void inject(NotificationCategoryFragment fragment) {
            injectNotificationCategoryFragment(fragment);
        }

        /**
         * A new navigator is built per injection, the same way as in the center and settings
         * fragment injectors. No navigator instance is shared between fragments.
         */
        profile.NotificationNavigator createNavigator() {
            return new profile.NotificationNavigator((Application) component.appContext.get(), (AppEventBus) component.baseAppProvider.get(), component.createNotificationDispatcher());
        }

        @Override
        public void inject(Object instance) {
            inject((NotificationCategoryFragment) instance);
        }
    }

    private static final class NotificationCenterFragmentSubcomponent implements injection.NotificationCenterFragmentComponent {
        private final NotificationCenterFragmentSubcomponent self = this;
        private final AppComponentImpl component;
        private final ProfileActivitySubcomponent fragmentModule;

        NotificationCenterFragmentSubcomponent(AppComponentImpl component, ProfileActivitySubcomponent fragmentModule, NotificationCenterFragment fragment) {
            this.component = component;
            this.fragmentModule = fragmentModule;
        }

        private NotificationCenterFragment injectNotificationCenterFragment(NotificationCenterFragment fragment) {
            notificationscreen.NotificationCenterFragmentMembersInjector.injectPreferenceService(fragment, (PreferenceService) component.configServiceProvider.get());
            notificationscreen.NotificationCenterFragmentMembersInjector.injectAppEventBus(fragment, (AppEventBus) component.baseAppProvider.get());
            notificationscreen.NotificationCenterFragmentMembersInjector.injectNotificationDispatcher(fragment, component.createNotificationDispatcher());
            notificationscreen.NotificationCenterFragmentMembersInjector.injectRoutingEngagementService(fragment, (app.notification.RoutingEngagementService) component.routingEngagementService.get());
            // This is the same memoized service NotificationCategoryFragment receives, because
            // both injectors read it from the parent subcomponent.
            notificationscreen.NotificationCenterFragmentMembersInjector.injectNotificationService(fragment, (notificationdata.NotificationService) fragmentModule.notificationServiceProvider.get());
            notificationscreen.NotificationCenterFragmentMembersInjector.injectNavigator(fragment, createNavigator());
            return fragment;
        }

        public void inject(NotificationCenterFragment fragment) {
            injectNotificationCenterFragment(fragment);
        }

        profile.NotificationNavigator createNavigator() {
            return new profile.NotificationNavigator((Application) component.appContext.get(), (AppEventBus) component.baseAppProvider.get(), component.createNotificationDispatcher());
        }

        @Override
        public void inject(Object instance) {
            inject((NotificationCenterFragment) instance);
        }
    }

    private static final class SettingsFragmentInjector implements injection.SettingsFragmentComponent {
        private final SettingsFragmentInjector self = this;
        private final AppComponentImpl component;
        private final ProfileActivitySubcomponent fragmentModule;

        SettingsFragmentInjector(AppComponentImpl component, ProfileActivitySubcomponent fragmentModule, SettingsFragment fragment) {
            this.component = component;
            this.fragmentModule = fragmentModule;
        }

        private SettingsFragment injectSettingsFragment(SettingsFragment fragment) {
            // The settings presenter is memoized in the parent. Re-injecting SettingsFragment
            // under the same activity hands back the same presenter.
            settingsscreen.SettingsFragmentMembersInjector.injectSettingsPresenter(fragment, (settingsdata.SettingsPresenter) fragmentModule.settingsPresenterProvider.get());
            settingsscreen.SettingsFragmentMembersInjector.injectNavigator(fragment, createNavigator());
            settingsscreen.SettingsFragmentMembersInjector.injectSettingsRepository(fragment, (settings.SettingsRepository) component.settingsRepositoryProvider.get());
            settingsscreen.SettingsFragmentMembersInjector.injectPreferenceService(fragment, (PreferenceService) component.configServiceProvider.get());
            settingsscreen.SettingsFragmentMembersInjector.injectAppEventBus(fragment, (AppEventBus) component.baseAppProvider.get());
            return fragment;
        }

        public void inject(SettingsFragment fragment) {
            injectSettingsFragment(fragment);
        }

        profile.NotificationNavigator createNavigator() {
            return new profile.NotificationNavigator((Application) component.appContext.get(), (AppEventBus) component.baseAppProvider.get(), component.createNotificationDispatcher());
        }

        @Override
        public void inject(Object instance) {
            inject((SettingsFragment) instance);
        }
    }

    private static final class ProfileFragmentInjector implements injection.ProfileFragmentComponent {
        private final ProfileFragmentInjector self = this;
        private final AppComponentImpl component;
        private final ProfileActivitySubcomponent fragmentModule;

        ProfileFragmentInjector(AppComponentImpl component, ProfileActivitySubcomponent fragmentModule, ProfileFragment fragment) {
            this.component = component;
            this.fragmentModule = fragmentModule;
        }

        private ProfileFragment injectProfileFragment(ProfileFragment fragment) {
            profilescreen.ProfileFragmentMembersInjector.injectAppEventBus(fragment, (AppEventBus) component.baseAppProvider.get());
            profilescreen.ProfileFragmentMembersInjector.injectProfileHeaderPresenter(fragment, profileHeaderPresenter());
            // Each formatter here is created new. The header presenter and the app info formatter
            // each build their own TextFormatter as well.
            profilescreen.ProfileFragmentMembersInjector.injectTextFormatter(fragment, new formatting.TextFormatter());
            profilescreen.ProfileFragmentMembersInjector.injectAppInfoFormatter(fragment, appInfoFormatter());
            profilescreen.ProfileFragmentMembersInjector.injectProfilePresenter(fragment, profilePresenter());
            profilescreen.ProfileFragmentMembersInjector.injectSettingsRepository(fragment, (settings.SettingsRepository) component.settingsRepositoryProvider.get());
            profilescreen.ProfileFragmentMembersInjector.injectRemoteConfigurationValuesHelper(fragment, component.remoteConfigurationValuesHelper());
            return fragment;
        }

        profile.ProfileHeaderPresenter profileHeaderPresenter() {
            return new profile.ProfileHeaderPresenter((TordenoContextProvider) component.contextProvider.get(), new formatting.TextFormatter(), (AppEventBus) component.baseAppProvider.get());
        }

        public void inject(ProfileFragment fragment) {
            injectProfileFragment(fragment);
        }

        @Override
        public void inject(Object instance) {
            inject((ProfileFragment) instance);
        }

        /**
         * The ProfilePresenter gets its own call to profileHeaderPresenter(). Its header presenter
         * is therefore a different instance from the one injected into the fragment above.
         */
        profile.ProfilePresenter profilePresenter() {
            // The interactor comes from the parent activity's memoized provider. Every
            // ProfileFragment injected under one ProfileActivity shares it.
            return new profile.ProfilePresenter((profile.ProfileInteractor) fragmentModule.profileInteractorProvider.get(), profileHeaderPresenter(), component.createUserStatus());
        }

        appinfo.AppInfoFormatter appInfoFormatter() {
            return new appinfo.AppInfoFormatter(new formatting.TextFormatter(), (AppEventBus) component.baseAppProvider.get());
        }
    }

    /**
     * This is the per-activity scope for OnboardingActivity. Its config and presenter are memoized
     * for this injector.
     */
    private static final class OnboardingActivityInjector implements OnboardingActivityComponent {
        Provider onboardingActivityProvider;
        Provider onboardingConfigProvider;
        Provider onboardingPresenterProvider;
        private final OnboardingActivityInjector self = this;
        private final AppComponentImpl component;

        OnboardingActivityInjector(AppComponentImpl component, OnboardingActivity activity) {
            this.component = component;
            initialize(activity);
        }

        /**
         * The activity provider must be set first and the config before the presenter, because
         * each factory captures the providers passed to it. Both are memoized, so the single
         * presenter built here holds that same config.
         */
        private void initialize(OnboardingActivity activity) {
            onboardingActivityProvider = InstanceFactory.create(activity);
            onboardingConfigProvider = DoubleCheck.provider(onboardingdata.OnboardingConfigFactory.create(onboardingActivityProvider, component.baseAppProvider));
            onboardingPresenterProvider = DoubleCheck.provider(app.onboarding2.OnboardingPresenterFactory.create(onboardingActivityProvider, component.baseAppProvider, onboardingConfigProvider));
        }

        private OnboardingActivity injectOnboardingActivity(OnboardingActivity activity) {
            // The Android injector comes from the application component. No onboarding-specific
            // fragment factories are added here.
            onboarding.OnboardingActivityMembersInjector.injectAndroidInjector(activity, component.dispatchingAndroidInjector());
            onboarding.OnboardingActivityMembersInjector.injectAppEventBus(activity, (AppEventBus) component.baseAppProvider.get());
            onboarding.OnboardingActivityMembersInjector.injectPresenter(activity, (onboarding.OnboardingPresenter) onboardingPresenterProvider.get());
            onboarding.OnboardingActivityMembersInjector.injectDeepLinkHandler(activity, (app.deeplink3.DeepLinkHandler) component.deepLinkHandlerProvider.get());
            onboarding.OnboardingActivityMembersInjector.injectContextProvider(activity, (TordenoContextProvider) component.contextProvider.get());
            return activity;
        }

        public void inject(OnboardingActivity activity) {
            injectOnboardingActivity(activity);
        }

        @Override
        public void inject(Object instance) {
            inject((OnboardingActivity) instance);
        }
    }

    // From AppComponent.6.java.

    private static final class FeedFragmentSubcomponentImpl implements components.FeedFragmentSubcomponent {
        private final FeedFragmentSubcomponentImpl feedFragmentSubcomponentImpl = this;
        private final AppComponentImpl applicationComponentImpl;
        private final HomeActivitySubcomponentImpl homeActivitySubcomponentImpl;

        FeedFragmentSubcomponentImpl(AppComponentImpl applicationComponentImpl,
                HomeActivitySubcomponentImpl homeActivitySubcomponentImpl, feed.FeedFragment fragment) {
            this.applicationComponentImpl = applicationComponentImpl;
            this.homeActivitySubcomponentImpl = homeActivitySubcomponentImpl;
        }

        /**
         * The fragment receives the home activity subcomponent's dispatching injector rather than
         * the application's, so anything injected through it resolves against the home screen's
         * bindings.
         */
        private feed.FeedFragment injectFeedFragment(feed.FeedFragment fragment) {
            support.DaggerFragmentInjector.injectAndroidInjector(fragment, homeActivitySubcomponentImpl.dispatchingAndroidInjector());
            feed.FeedFragmentInjector.injectAnalytics(fragment,
                    (jalvero.tordeno.base.Analytics) applicationComponentImpl.analyticsProvider.get());
            feed.BaseFeedFragmentInjector.injectPreferenceService(fragment,
                    (jalvero.tordeno.base.service.PreferenceService) applicationComponentImpl.preferenceServiceProvider.get());
            return fragment;
        }

        public void inject(feed.FeedFragment fragment) {
            injectFeedFragment(fragment);
        }

        /**
         * Casts and forwards to inject(). An instance of another type fails at the cast with
         * ClassCastException.
         */
        @Override
        public void g(Object instance) {
            inject((feed.FeedFragment) instance);
        }
    }

    private static final class StartupActivitySubcomponentImpl implements StartupActivitySubcomponent {
        private final StartupActivitySubcomponentImpl startupActivitySubcomponentImpl = this;
        private final AppComponentImpl applicationComponentImpl;

        StartupActivitySubcomponentImpl(AppComponentImpl applicationComponentImpl, StartupActivity activity) {
            this.applicationComponentImpl = applicationComponentImpl;
        }

        /**
         * Each member is set in turn. Every provider's get() runs here, at injection time, so
         * later injections see whatever the providers return then. The ObjectProvider fields are
         * untyped, which is why each value is cast to the member's type.
         */
        private StartupActivity injectStartupActivity(StartupActivity activity) {
            startup.StartupActivityInjector.injectLaunchHandler(activity, applicationComponentImpl.launchHandler());
            startup.StartupActivityInjector.injectPreferenceService(activity,
                    (jalvero.tordeno.base.service.PreferenceService) applicationComponentImpl.preferenceServiceProvider.get());
            startup.StartupActivityInjector.injectAnalytics(activity,
                    (jalvero.tordeno.base.Analytics) applicationComponentImpl.analyticsProvider.get());
            startup.StartupActivityInjector.injectPrivacyManager(activity,
                    (privacy.PrivacyManager) applicationComponentImpl.privacyManagerProvider.get());
            startup.StartupActivityInjector.injectNotificationRegistrar(activity,
                    (notifications.NotificationRegistrar) applicationComponentImpl.notificationRegistrarProvider.get());
            startup.StartupActivityInjector.injectRemoteConfig(activity,
                    (remoteconfig.RemoteConfig) applicationComponentImpl.remoteConfigProvider.get());
            // A new recorder is built per injection (see appLaunchRecorder()), so it is not shared
            // with other screens.
            startup.StartupActivityInjector.injectAppLaunchRecorder(activity, appLaunchRecorder());
            startup.StartupActivityInjector.injectSubscriptionManager(activity,
                    (subscription.SubscriptionManager) applicationComponentImpl.subscriptionManagerProvider.get());
            // Uses the application component's method rather than a provider field, so the status
            // provider is obtained through that method on each injection.
            startup.StartupActivityInjector.injectSubscriptionStatusProvider(activity, applicationComponentImpl.subscriptionStatusProvider());
            startup.StartupActivityInjector.injectAndroidInjector(activity, applicationComponentImpl.dispatchingAndroidInjector());
            startup.StartupActivityInjector.injectAdInitializer(activity,
                    (advertising.AdInitializer) applicationComponentImpl.adInitializerProvider.get());
            startup.StartupActivityInjector.injectConnectivityService(activity,
                    (jalvero.tordeno.base.service.ConnectivityService) applicationComponentImpl.connectivityServiceProvider.get());
            startup.StartupActivityInjector.injectUserService(activity,
                    (jalvero.tordeno.base.service.UserService) applicationComponentImpl.userServiceProvider.get());
            startup.StartupActivityInjector.injectCrashReporter(activity,
                    (crash.CrashReporter) applicationComponentImpl.crashReporterProvider.get());
            startup.StartupActivityInjector.injectDeepLinkParser(activity, applicationComponentImpl.deepLinkParser());
            startup.StartupActivityInjector.injectDeepLinkHandler(activity, deepLinkHandler());
            // Build type and app version are taken from the factories' provide() at injection
            // time. No provider is held for them in this subcomponent.
            startup.StartupActivityInjector.injectBuildType(activity, components.BuildTypeFactory.provide());
            startup.StartupActivityInjector.injectAppVersion(activity, components.AppVersionFactory.provide());
            return activity;
        }

        /**
         * Each call creates its own TimeService, so the recorder's clock is not shared with any
         * other object.
         */
        appstart.AppLaunchRecorder appLaunchRecorder() {
            return new appstart.AppLaunchRecorder(new jalvero.tordeno.base.service.TimeService());
        }

        public void inject(StartupActivity activity) {
            injectStartupActivity(activity);
        }

        /**
         * Casts and forwards to inject(). An instance of another type fails at the cast with
         * ClassCastException.
         */
        @Override
        public void g(Object instance) {
            inject((StartupActivity) instance);
        }

        /**
         * Builds a new handler per call from the application-wide preference and session services.
         */
        deeplink.DeepLinkHandler deepLinkHandler() {
            return new deeplink.DeepLinkHandler((jalvero.tordeno.base.service.PreferenceService) applicationComponentImpl.preferenceServiceProvider.get(),
                    (jalvero.tordeno.base.core.service.SessionService) applicationComponentImpl.sessionServiceProvider.get());
        }
    }

    private static final class SubsectionSearchActivitySubcomponentImpl implements SubsectionSearchActivitySubcomponent {
        /**
         * These fields are assigned once in initialize(), from the constructor, and are not final
         * because of that. The assignment order there matters: several providers take earlier ones
         * as arguments.
         */
        graph.ObjectProvider activityInstanceProvider;
        graph.ObjectProvider contextProvider;
        graph.ObjectProvider searchRepositoryProvider;
        graph.ObjectProvider searchResultsViewModelProvider;
        graph.ObjectProvider viewModelProvidersMap;
        graph.ObjectProvider searchViewModelFactoryProvider;
        graph.ObjectProvider searchResultsAdapterProvider;
        graph.ObjectProvider searchControllerProvider;
        graph.ObjectProvider screenNameProvider;
        graph.ObjectProvider shareOptionsProvider;
        graph.ObjectProvider shareHandlerProvider;
        private final SubsectionSearchActivitySubcomponentImpl subsectionSearchActivitySubcomponentImpl = this;
        private final AppComponentImpl applicationComponentImpl;

        SubsectionSearchActivitySubcomponentImpl(AppComponentImpl applicationComponentImpl,
                searchmodule.SubsectionSearchModule searchModule, SubsectionSearchActivity activity) {
            this.applicationComponentImpl = applicationComponentImpl;
            // Must run before any inject() call. The injection methods read the provider fields
            // that initialize() assigns.
            initialize(searchModule, activity);
        }

        private void initialize(searchmodule.SubsectionSearchModule searchModule, SubsectionSearchActivity activity) {
            // The chained assignment sets activityInstanceProvider and contextProvider together.
            // Both are read later in this method (the controller at 304 and sharing at 313), so
            // this line has to stay first.
            graph.ObjectProvider context = contextProvider = graph.CachingProvider.wrap(
                    components.SubsectionSearchContextFactory.create(activityInstanceProvider = graph.ConstantProvider.of(activity)));
            dispatchers.DispatcherProviderFactory repositoryDispatchers = dispatchers.DispatcherProviderFactory.create();
            AppComponentImpl repositoryDeps = applicationComponentImpl;
            searchRepositoryProvider = graph.CachingProvider.wrap(searchdata.SearchRepositoryFactory.create(context, repositoryDispatchers,
                    repositoryDeps.applicationContextProvider, repositoryDeps.ioDispatcherProvider, repositoryDeps.analyticsProvider));
            dispatchers.DispatcherProviderFactory viewModelDispatchers = dispatchers.DispatcherProviderFactory.create();
            AppComponentImpl viewModelDeps = applicationComponentImpl;
            // Left without CachingProvider.wrap, unlike its neighbours. It has to be assigned
            // before viewModelProviderMap() below, which reads this field.
            searchResultsViewModelProvider = searchmodule.SearchResultsViewModelFactory.create(searchModule, viewModelDispatchers,
                    viewModelDeps.mainDispatcherProvider, viewModelDeps.ioDispatcherProvider, searchRepositoryProvider);
            // viewModelProviderMap() copies searchResultsViewModelProvider into the map when it is
            // called. If this line moved above 297, the map would hold null for
            // SearchResultsViewModel.
            searchViewModelFactoryProvider = graph.CachingProvider.wrap(
                    searchmodule.SearchViewModelFactoryFactory.create(viewModelProvidersMap = viewModelProviderMap(searchModule, activity)));
            // The adapter takes the view-model factory provider, so it has to come after 299. Its
            // DispatcherProviderFactory instance is separate from the others created in this
            // method.
            searchResultsAdapterProvider = graph.CachingProvider.wrap(
                    searchview.SearchResultsAdapterFactory.create(dispatchers.DispatcherProviderFactory.create(), searchViewModelFactoryProvider));
            dispatchers.DispatcherProviderFactory controllerDispatchers = dispatchers.DispatcherProviderFactory.create();
            graph.ObjectProvider activityInstance = activityInstanceProvider;
            graph.ObjectProvider resultsAdapter = searchResultsAdapterProvider;
            searchui.SearchQueryParserFactory queryParserFactory = searchui.SearchQueryParserFactory.create();
            AppComponentImpl controllerDeps = applicationComponentImpl;
            // The controller takes the adapter provider assigned at 301 and the activity provider
            // from 289, so it must follow both.
            searchControllerProvider = graph.CachingProvider.wrap(searchui.SearchControllerFactory.create(controllerDispatchers, activityInstance,
                    resultsAdapter, queryParserFactory, controllerDeps.mainDispatcherProvider, controllerDeps.applicationContextProvider,
                    controllerDeps.ioDispatcherProvider, controllerDeps.analyticsProvider, controllerDeps.searchApiProvider));
            screenNameProvider = graph.CachingProvider.wrap(components.ScreenNameFactory.create());
            graph.ObjectProvider shareOptions = shareOptionsProvider = graph.CachingProvider.wrap(share.ShareOptionsFactory.create());
            graph.ObjectProvider contextForShare = contextProvider;
            AppComponentImpl shareDeps = applicationComponentImpl;
            // The share handler takes screenNameProvider (311), shareOptions (312) and
            // contextProvider (289), so it has to stay last.
            shareHandlerProvider = graph.CachingProvider.wrap(sharing.ShareHandlerFactory.create(contextForShare, shareDeps.analyticsProvider,
                    shareDeps.applicationContextProvider, screenNameProvider, shareOptions));
        }

        /**
         * Assumes initialize() has run. Otherwise every get() below is called on a null field.
         */
        private SubsectionSearchActivity injectSubsectionSearchActivity(SubsectionSearchActivity activity) {
            searchview.SubsectionSearchActivityInjector.injectAndroidInjector(activity, applicationComponentImpl.dispatchingAndroidInjector());
            searchview.SubsectionSearchActivityInjector.injectSearchResultsAdapter(activity,
                    (searchview.SearchResultsAdapter) searchResultsAdapterProvider.get());
            searchview.SubsectionSearchActivityInjector.injectSearchController(activity,
                    (searchui.SearchController) searchControllerProvider.get());
            searchview.SubsectionSearchActivityInjector.injectViewModelFactory(activity,
                    (searchmodule.SearchViewModelFactory) searchViewModelFactoryProvider.get());
            // A new DispatcherProvider per injection. It is a different instance from the one
            // searchTracker() creates for the tracker.
            searchview.SubsectionSearchActivityInjector.injectDispatcherProvider(activity, new dispatchers.DispatcherProvider());
            searchview.SubsectionSearchActivityInjector.injectAnalytics(activity,
                    (jalvero.tordeno.base.Analytics) applicationComponentImpl.analyticsProvider.get());
            searchview.SubsectionSearchActivityInjector.injectSearchTracker(activity, searchTracker());
            searchview.SubsectionSearchActivityInjector.injectShareHandler(activity, (share.ShareHandler) shareHandlerProvider.get());
            return activity;
        }

        public void inject(SubsectionSearchActivity activity) {
            injectSubsectionSearchActivity(activity);
        }

        @Override
        public void g(Object instance) {
            inject((SubsectionSearchActivity) instance);
        }

        // View model class to provider map backing the search view model factory
        graph.ProviderMap viewModelProviderMap(searchmodule.SubsectionSearchModule searchModule, SubsectionSearchActivity activity) {
            // The builder is sized for the single entry put below. Adding a view model means
            // adding a put() and matching the size.
            graph.ProviderMap.Builder builder = graph.ProviderMap.builder(1);
            builder.put(searchui.SearchResultsViewModel.class, searchResultsViewModelProvider);
            return builder.build();
        }

        /**
         * Builds a new tracker per injection with its own DispatcherProvider.
         */
        searchtracking.SearchTracker searchTracker() {
            return new searchtracking.SearchTracker(new dispatchers.DispatcherProvider(),
                    (jalvero.tordeno.base.Analytics) applicationComponentImpl.analyticsProvider.get());
        }
    }

    /**
     * One subcomponent per HomeActivity instance. It owns the home screen's providers and the
     * factories of the fragment subcomponents the screen hosts.
     */
    private static final class HomeActivitySubcomponentImpl implements HomeActivitySubcomponent {
        /**
         * These fields are assigned by the initialize* methods called from the constructor. Later
         * steps read fields set by earlier ones, so the call order there is binding.
         */
        graph.ObjectProvider homeLifecycleObserverProvider;
        graph.ObjectProvider viewModelMapProvider;
        graph.ObjectProvider notificationPermissionRequesterProvider;
        graph.ObjectProvider fragmentInjectorMapProvider;
        graph.ObjectProvider locationPermissionRequesterProvider;
        graph.ObjectProvider dispatchingInjectorProvider;
        graph.ObjectProvider permissionCoordinatorProvider;
        graph.ObjectProvider homeViewModelProvider;
        graph.ObjectProvider editionFormatterProvider;
        graph.ObjectProvider homePresenterProvider;
        graph.ObjectProvider sectionFragmentSubcomponentFactoryProvider;
        graph.ObjectProvider feedFragmentSubcomponentFactoryProvider;
        graph.ObjectProvider topicFragmentSubcomponentFactoryProvider;
        graph.ObjectProvider videoFragmentSubcomponentFactoryProvider;
        graph.ObjectProvider latestNewsFragmentSubcomponentFactoryProvider;
        graph.ObjectProvider podcastFragmentSubcomponentFactoryProvider;
        graph.ObjectProvider favoritesFragmentSubcomponentFactoryProvider;
        graph.ObjectProvider readLaterFragmentSubcomponentFactoryProvider;
        graph.ObjectProvider settingsFragmentSubcomponentFactoryProvider;
        graph.ObjectProvider notificationsFragmentSubcomponentFactoryProvider;
        graph.ObjectProvider accountFragmentSubcomponentFactoryProvider;
        graph.ObjectProvider editionFragmentSubcomponentFactoryProvider;
        graph.ObjectProvider weatherFragmentSubcomponentFactoryProvider;
        graph.ObjectProvider menuFragmentSubcomponentFactoryProvider;
        graph.ObjectProvider gamesFragmentSubcomponentFactoryProvider;
        graph.ObjectProvider newsletterFragmentSubcomponentFactoryProvider;
        graph.ObjectProvider aboutFragmentSubcomponentFactoryProvider;
        graph.ObjectProvider onboardingControllerProvider;
        graph.ObjectProvider interstitialAdControllerProvider;
        graph.ObjectProvider interstitialSchedulerProvider;
        graph.ObjectProvider sectionNavigatorProvider;
        graph.ObjectProvider sectionListViewModelProvider;
        graph.ObjectProvider homeActivityInstanceProvider;
        graph.ObjectProvider editionRepositoryProvider;
        graph.ObjectProvider appCompatActivityProvider;
        graph.ObjectProvider editionViewModelProvider;
        graph.ObjectProvider tabStateProvider;
        graph.ObjectProvider toolbarControllerProvider;
        graph.ObjectProvider tabSelectorProvider;
        graph.ObjectProvider bottomNavigationProvider;
        graph.ObjectProvider fragmentNavigatorProvider;
        graph.ObjectProvider drawerControllerProvider;
        graph.ObjectProvider activityResultServiceProvider;
        graph.ObjectProvider latestNewsViewModelProvider;
        graph.ObjectProvider sectionTitleFormatterProvider;
        graph.ObjectProvider favoritesViewModelProvider;
        graph.ObjectProvider homeNavigatorProvider;
        graph.ObjectProvider notificationCenterProvider;
        graph.ObjectProvider homeScreenTrackerProvider;
        graph.ObjectProvider videoPlayerProvider;
        graph.ObjectProvider homeRouterProvider;
        graph.ObjectProvider audioPlayerProvider;
        graph.ObjectProvider paywallGateProvider;
        graph.ObjectProvider inAppMessageProvider;
        graph.ObjectProvider subscriptionFlowProvider;
        graph.ObjectProvider ratingPromptProvider;
        graph.ObjectProvider messageCenterProvider;
        graph.ObjectProvider welcomeScreenProvider;
        graph.ObjectProvider adTargetingProvider;
        graph.ObjectProvider weatherRepositoryProvider;
        graph.ObjectProvider adManagerProvider;
        graph.ObjectProvider weatherViewModelProvider;
        graph.ObjectProvider homeAdBinderProvider;
        graph.ObjectProvider topicFollowProvider;
        graph.ObjectProvider shareActionProvider;
        graph.ObjectProvider topicViewModelProvider;
        graph.ObjectProvider searchTrackerProvider;
        graph.ObjectProvider searchEntryProvider;
        graph.ObjectProvider bookmarkStoreProvider;
        graph.ObjectProvider profileViewModelProvider;
        graph.ObjectProvider articleLoaderProvider;
        graph.ObjectProvider settingsViewModelProvider;
        graph.ObjectProvider articleOpenerProvider;
        graph.ObjectProvider paywallControllerProvider;
        graph.ObjectProvider linkHandlerProvider;
        graph.ObjectProvider subscriptionOfferProvider;
        graph.ObjectProvider appReviewPromptProvider;
        graph.ObjectProvider viewModelFactoryProvider;
        /**
         * Always the same object as this, so subcomponentOf() returns its argument.
         */
        private final HomeActivitySubcomponentImpl homeActivitySubcomponentImpl = this;
        private final AppComponentImpl applicationComponentImpl;
        private final HomeActivity homeActivity;

        HomeActivitySubcomponentImpl(AppComponentImpl applicationComponentImpl, homemodule.HomeModule homeModule, HomeActivity homeActivity) {
            this.applicationComponentImpl = applicationComponentImpl;
            this.homeActivity = homeActivity;
            // initializeNavigation must run first. initializeScreens reads
            // appCompatActivityProvider, homeActivityInstanceProvider, homeRouterProvider,
            // adManagerProvider and the permission requester it sets.
            initializeNavigation(homeModule, homeActivity);
            initializeScreens(homeModule, homeActivity);
            initializeFeatures(homeModule, homeActivity);
            initializeServices(homeModule, homeActivity);
        }

        /**
         * Static accessor used by the anonymous factory providers to reach the parent component
         * through the captured outer instance.
         */
        static AppComponentImpl applicationComponentOf(HomeActivitySubcomponentImpl subcomponent) {
            return subcomponent.applicationComponentImpl;
        }

        /**
         * Returns the argument itself, because homeActivitySubcomponentImpl is initialised to
         * this.
         */
        static HomeActivitySubcomponentImpl subcomponentOf(HomeActivitySubcomponentImpl subcomponent) {
            return subcomponent.homeActivitySubcomponentImpl;
        }

        /**
         * Assignment order inside this method follows the dependencies: a provider is only passed
         * on after the line that assigns it has run.
         */
        private void initializeNavigation(homemodule.HomeModule homeModule, HomeActivity activity) {
            // The chained assignment also sets homeActivityInstanceProvider. It is read later here
            // (483, 485, 537) and throughout initializeScreens.
            appCompatActivityProvider = graph.CachingProvider.wrap(
                    components.HomeAppCompatActivityFactory.create(homeActivityInstanceProvider = graph.ConstantProvider.of(activity)));
            // The chained assignment sets tabStateProvider together with the selector that wraps
            // it.
            tabSelectorProvider = graph.CachingProvider.wrap(
                    homenav.TabSelectorFactory.create(tabStateProvider = graph.CachingProvider.wrap(homenav.TabStateFactory.create())));
            fragmentNavigatorProvider = graph.CachingProvider.wrap(homenav.FragmentNavigatorFactory.create(appCompatActivityProvider));
            activityResultServiceProvider = graph.CachingProvider.wrap(
                    jalvero.tordeno.base.service.ActivityResultServiceFactory.create(appCompatActivityProvider));
            AppComponentImpl formatterDeps = applicationComponentImpl;
            // Not wrapped in CachingProvider. It must be assigned before the navigator at 478,
            // which takes it.
            sectionTitleFormatterProvider = homesections.SectionTitleFormatterFactory.create(formatterDeps.applicationContextProvider,
                    formatterDeps.analyticsProvider);
            graph.ObjectProvider activityForNavigator = appCompatActivityProvider;
            graph.ObjectProvider tabSelector = tabSelectorProvider;
            graph.ObjectProvider fragmentNavigator = fragmentNavigatorProvider;
            AppComponentImpl navigatorDeps = applicationComponentImpl;
            graph.ObjectProvider navigationState = navigatorDeps.navigationStateProvider;
            graph.ObjectProvider activityResultService = activityResultServiceProvider;
            graph.ObjectProvider tabConfig = navigatorDeps.tabConfigProvider;
            graph.ObjectProvider preferenceService = navigatorDeps.preferenceServiceProvider;
            homesections.SectionOrderFactory sectionOrderFactory = homesections.SectionOrderFactory.create();
            AppComponentImpl navigatorTailDeps = applicationComponentImpl;
            homeNavigatorProvider = graph.CachingProvider.wrap(app.home2.HomeNavigatorFactory.create(activityForNavigator, tabSelector,
                    fragmentNavigator, navigationState, activityResultService, tabConfig, preferenceService, sectionOrderFactory,
                    navigatorTailDeps.analyticsProvider, navigatorTailDeps.homeSettingsProvider, sectionTitleFormatterProvider,
                    navigatorTailDeps.sectionCacheProvider));
            AppComponentImpl trackerDeps = applicationComponentImpl;
            homeScreenTrackerProvider = homeanalytics.HomeScreenTrackerFactory.create(trackerDeps.analyticsProvider, homeActivityInstanceProvider,
                    trackerDeps.applicationContextProvider);
            // The router takes homeNavigatorProvider (478) and homeScreenTrackerProvider (483), so
            // it has to follow both.
            homeRouterProvider = graph.CachingProvider.wrap(homerouting.HomeRouterFactory.create(homeActivityInstanceProvider, homeNavigatorProvider,
                    applicationComponentImpl.analyticsProvider, time.ClockFactory.create(), time.TimeZoneFactory.create(),
                    applicationComponentImpl.applicationContextProvider, homeScreenTrackerProvider));
            AppComponentImpl paywallDeps = applicationComponentImpl;
            // The field and the local refer to the same factory object. The local is cast so that
            // it can be passed to the subscription flow below.
            paywall.PaywallGateFactory paywallGate = (paywall.PaywallGateFactory) (paywallGateProvider = paywall.PaywallGateFactory.create(
                    paywallDeps.entitlementRepositoryProvider, paywallDeps.billingClientProvider));
            graph.ObjectProvider activityForSubscription = appCompatActivityProvider;
            AppComponentImpl subscriptionDeps = applicationComponentImpl;
            // Takes the paywall gate from 489. The ad targeting at 499 and the ad manager at 509
            // in turn take this flow provider, so it must come before them.
            subscriptionFlowProvider = subscriptionflow.SubscriptionFlowFactory.create(activityForSubscription,
                    subscriptionDeps.billingClientProvider, paywallGate, subscriptionDeps.accountManagerProvider,
                    subscriptionDeps.preferenceServiceProvider, subscriptionDeps.connectivityServiceProvider);
            // The field and the local are the same object. The local is passed to ad targeting at
            // 499.
            messaging.MessageCenterFactory messageCenter = (messaging.MessageCenterFactory) (messageCenterProvider = messaging.MessageCenterFactory.create(
                    messaging.MessageParserFactory.create(), json.JsonSerializerFactory.create()));
            AppComponentImpl targetingDeps = applicationComponentImpl;
            adTargetingProvider = advertising.AdTargetingFactory.create(targetingDeps.analyticsProvider, targetingDeps.accountManagerProvider,
                    targetingDeps.adConfigProvider, subscriptionFlowProvider, messageCenter);
            graph.ObjectProvider activityForAds = appCompatActivityProvider;
            AppComponentImpl adManagerDeps = applicationComponentImpl;
            graph.ObjectProvider preferencesForAds = adManagerDeps.preferenceServiceProvider;
            graph.ObjectProvider adConfig = adManagerDeps.adConfigProvider;
            graph.ObjectProvider billingClient = adManagerDeps.billingClientProvider;
            graph.ObjectProvider subscriptionFlow = subscriptionFlowProvider;
            adsizes.AdSizeResolverFactory adSizeResolverFactory = adsizes.AdSizeResolverFactory.create();
            AppComponentImpl adManagerTailDeps = applicationComponentImpl;
            // The local is the same CachingProvider wrapper stored in adManagerProvider. The ad
            // binder (515) and the interstitial controller (688) both get this one wrapper.
            graph.ObjectProvider adManager = adManagerProvider = graph.CachingProvider.wrap(advertising.AdManagerFactory.create(activityForAds,
                    preferencesForAds, adConfig, billingClient, subscriptionFlow, adSizeResolverFactory, adManagerTailDeps.adIdentifierProvider,
                    adManagerTailDeps.analyticsProvider, adManagerTailDeps.accountManagerProvider, locale.LocaleProviderFactory.create(),
                    components.BuildTypeFactory.create(), components.AppVersionFactory.create(), adTargetingProvider));
            graph.ObjectProvider activityForAdBinder = appCompatActivityProvider;
            AppComponentImpl adBinderDeps = applicationComponentImpl;
            homeAdBinderProvider = graph.CachingProvider.wrap(homerouting.HomeAdBinderFactory.create(activityForAdBinder,
                    adBinderDeps.analyticsProvider, adManager, adBinderDeps.accountManagerProvider));
            graph.ObjectProvider activityForShare = appCompatActivityProvider;
            AppComponentImpl shareDeps = applicationComponentImpl;
            shareActionProvider = sharing.ShareActionFactory.create(activityForShare, shareDeps.analyticsProvider, shareDeps.urlBuilderProvider);
            searchTrackerProvider = searchtracking.SearchTrackerFactory.create(dispatchers.DispatcherProviderFactory.create(),
                    applicationComponentImpl.analyticsProvider);
            AppComponentImpl bookmarkDeps = applicationComponentImpl;
            bookmarkStoreProvider = bookmarks.BookmarkStoreFactory.create(bookmarkDeps.databaseProvider, bookmarkDeps.analyticsProvider,
                    bookmarkDeps.httpClientProvider);
            AppComponentImpl articleLoaderDeps = applicationComponentImpl;
            // The field and the local are the same object. The local is passed to the article
            // opener at 530.
            articles.ArticleLoaderFactory articleLoader = (articles.ArticleLoaderFactory) (articleLoaderProvider = articles.ArticleLoaderFactory.create(
                    articleLoaderDeps.preferenceServiceProvider, articleLoaderDeps.httpClientProvider, articleLoaderDeps.analyticsProvider,
                    articleLoaderDeps.urlBuilderProvider));
            AppComponentImpl articleOpenerDeps = applicationComponentImpl;
            // Needs bookmarkStoreProvider (523) and the article loader (526). The link handler at
            // 534 takes the local result.
            articleopen.ArticleOpenerFactory articleOpener = (articleopen.ArticleOpenerFactory) (articleOpenerProvider = articleopen.ArticleOpenerFactory.create(
                    articleOpenerDeps.analyticsProvider, articleOpenerDeps.httpClientProvider, bookmarkStoreProvider,
                    articleOpenerDeps.privacyManagerProvider, articleLoader, articleOpenerDeps.urlBuilderProvider));
            AppComponentImpl linkHandlerDeps = applicationComponentImpl;
            linkHandlerProvider = linkhandling.LinkHandlerFactory.create(linkHandlerDeps.navigationRegistryProvider, articleOpener,
                    linkHandlerDeps.urlBuilderProvider);
            appReviewPromptProvider = review.AppReviewPromptFactory.create(applicationComponentImpl.reviewManagerProvider);
            homeLifecycleObserverProvider = graph.CachingProvider.wrap(homerouting.HomeLifecycleObserverFactory.create(homeActivityInstanceProvider));
            // Assigned here but first used in initializeScreens by the permission coordinator at
            // 545, which relies on initializeNavigation having run.
            notificationPermissionRequesterProvider = graph.CachingProvider.wrap(
                    permissions.NotificationPermissionRequesterFactory.create(appCompatActivityProvider));
        }

        private void initializeScreens(homemodule.HomeModule homeModule, HomeActivity activity) {
            // The chained assignment stores the requester in the field and passes the same wrapper
            // to the coordinator.
            graph.ObjectProvider locationPermissionRequester = locationPermissionRequesterProvider = graph.CachingProvider.wrap(
                    permissions.LocationPermissionRequesterFactory.create(appCompatActivityProvider));
            permissionCoordinatorProvider = homeui.PermissionCoordinatorFactory.create(homeActivityInstanceProvider,
                    applicationComponentImpl.permissionStoreProvider, notificationPermissionRequesterProvider, locationPermissionRequester);
            dispatchers.DispatcherProviderFactory viewModelDispatchers = dispatchers.DispatcherProviderFactory.create();
            AppComponentImpl homeViewModelDeps = applicationComponentImpl;
            // Takes providers assigned earlier: the router, ad binder, share action, tracker,
            // search tracker, link handler, review prompt, lifecycle observer and ad targeting
            // from initializeNavigation, plus the coordinator from 545. Moving it earlier would
            // pass null for the ones not yet assigned.
            homeViewModelProvider = graph.CachingProvider.wrap(homeui.HomeViewModelFactory.create(viewModelDispatchers,
                    homeViewModelDeps.analyticsProvider, homeActivityInstanceProvider, homeRouterProvider, homeAdBinderProvider,
                    homeViewModelDeps.applicationContextProvider, shareActionProvider, homeScreenTrackerProvider, searchTrackerProvider,
                    homeViewModelDeps.accountManagerProvider, linkHandlerProvider, appReviewPromptProvider, homeLifecycleObserverProvider,
                    adTargetingProvider, permissionCoordinatorProvider));
            // The field and the local are the same object. The local is passed to the presenter
            // below.
            edition.EditionFormatterFactory editionFormatter = (edition.EditionFormatterFactory) (editionFormatterProvider = edition.EditionFormatterFactory.create(
                    applicationComponentImpl.applicationContextProvider));
            graph.ObjectProvider homeActivityInstance = homeActivityInstanceProvider;
            AppComponentImpl presenterDeps = applicationComponentImpl;
            // Takes homeViewModelProvider, so it must follow 549.
            homePresenterProvider = graph.CachingProvider.wrap(homeui.HomePresenterFactory.create(homeActivityInstance,
                    presenterDeps.preferenceServiceProvider, presenterDeps.analyticsProvider, homeViewModelProvider,
                    presenterDeps.sectionRepositoryProvider, presenterDeps.userServiceProvider, editionFormatter,
                    dispatchers.DispatcherProviderFactory.create(), applicationComponentImpl.featureFlagsProvider));
            // Factories of the fragment subcomponents hosted by the home screen
            sectionFragmentSubcomponentFactoryProvider = new graph.ObjectProvider() {
                @Override
                public components.SectionFragmentSubcomponent.Factory get() {
                    // Each get() builds a new factory. The anonymous provider captures
                    // HomeActivitySubcomponentImpl.this, so while it is held this subcomponent,
                    // and with it homeActivity, stays reachable.
                    return new SectionFragmentSubcomponentFactory(HomeActivitySubcomponentImpl.applicationComponentOf(HomeActivitySubcomponentImpl.this),
                            HomeActivitySubcomponentImpl.subcomponentOf(HomeActivitySubcomponentImpl.this));
                }
            };
            // Same pattern as the section factory: a new factory per get(), bound to this
            // subcomponent as parent.
            feedFragmentSubcomponentFactoryProvider = new graph.ObjectProvider() {
                @Override
                public components.FeedFragmentSubcomponent.Factory get() {
                    return new FeedFragmentSubcomponentFactory(HomeActivitySubcomponentImpl.applicationComponentOf(HomeActivitySubcomponentImpl.this),
                            HomeActivitySubcomponentImpl.subcomponentOf(HomeActivitySubcomponentImpl.this));
                }
            };
            topicFragmentSubcomponentFactoryProvider = new graph.ObjectProvider() {
                @Override
                public components.TopicFragmentSubcomponent.Factory get() {
                    return new TopicFragmentSubcomponentFactory(HomeActivitySubcomponentImpl.applicationComponentOf(HomeActivitySubcomponentImpl.this),
                            HomeActivitySubcomponentImpl.subcomponentOf(HomeActivitySubcomponentImpl.this));
                }
            };
            videoFragmentSubcomponentFactoryProvider = new graph.ObjectProvider() {
                @Override
                public components.VideoFragmentSubcomponent.Factory get() {
                    return new VideoFragmentSubcomponentFactory(HomeActivitySubcomponentImpl.applicationComponentOf(HomeActivitySubcomponentImpl.this),
                            HomeActivitySubcomponentImpl.subcomponentOf(HomeActivitySubcomponentImpl.this));
                }
            };
            latestNewsFragmentSubcomponentFactoryProvider = new graph.ObjectProvider() {
                @Override
                public components.LatestNewsFragmentSubcomponent.Factory get() {
                    return new LatestNewsFragmentSubcomponentFactory(HomeActivitySubcomponentImpl.applicationComponentOf(HomeActivitySubcomponentImpl.this),
                            HomeActivitySubcomponentImpl.subcomponentOf(HomeActivitySubcomponentImpl.this));
                }
            };
            podcastFragmentSubcomponentFactoryProvider = new graph.ObjectProvider() {
                @Override
                public components.PodcastFragmentSubcomponent.Factory get() {
                    return new PodcastFragmentSubcomponentFactory(HomeActivitySubcomponentImpl.applicationComponentOf(HomeActivitySubcomponentImpl.this),
                            HomeActivitySubcomponentImpl.subcomponentOf(HomeActivitySubcomponentImpl.this));
                }
            };
            favoritesFragmentSubcomponentFactoryProvider = new graph.ObjectProvider() {
                @Override
                public components.FavoritesFragmentSubcomponent.Factory get() {
                    return new FavoritesFragmentSubcomponentFactory(HomeActivitySubcomponentImpl.applicationComponentOf(HomeActivitySubcomponentImpl.this),
                            HomeActivitySubcomponentImpl.subcomponentOf(HomeActivitySubcomponentImpl.this));
                }
            };
            readLaterFragmentSubcomponentFactoryProvider = new graph.ObjectProvider() {
                @Override
                public components.ReadLaterFragmentSubcomponent.Factory get() {
                    return new ReadLaterFragmentSubcomponentFactory(HomeActivitySubcomponentImpl.applicationComponentOf(HomeActivitySubcomponentImpl.this),
                            HomeActivitySubcomponentImpl.subcomponentOf(HomeActivitySubcomponentImpl.this));
                }
            };
            settingsFragmentSubcomponentFactoryProvider = new graph.ObjectProvider() {
                @Override
                public app.di2.SettingsFragmentSubcomponent.Factory get() {
                    return new SettingsFragmentSubcomponentFactory(HomeActivitySubcomponentImpl.applicationComponentOf(HomeActivitySubcomponentImpl.this),
                            HomeActivitySubcomponentImpl.subcomponentOf(HomeActivitySubcomponentImpl.this));
                }
            };
            notificationsFragmentSubcomponentFactoryProvider = new graph.ObjectProvider() {
                @Override
                public components.NotificationsFragmentSubcomponent.Factory get() {
                    return new NotificationsFragmentSubcomponentFactory(HomeActivitySubcomponentImpl.applicationComponentOf(HomeActivitySubcomponentImpl.this),
                            HomeActivitySubcomponentImpl.subcomponentOf(HomeActivitySubcomponentImpl.this));
                }
            };
            accountFragmentSubcomponentFactoryProvider = new graph.ObjectProvider() {
                @Override
                public components.AccountFragmentSubcomponent.Factory get() {
                    return new AccountFragmentSubcomponentFactory(HomeActivitySubcomponentImpl.applicationComponentOf(HomeActivitySubcomponentImpl.this),
                            HomeActivitySubcomponentImpl.subcomponentOf(HomeActivitySubcomponentImpl.this));
                }
            };
            editionFragmentSubcomponentFactoryProvider = new graph.ObjectProvider() {
                @Override
                public components.EditionFragmentSubcomponent.Factory get() {
                    return new EditionFragmentSubcomponentFactory(HomeActivitySubcomponentImpl.applicationComponentOf(HomeActivitySubcomponentImpl.this),
                            HomeActivitySubcomponentImpl.subcomponentOf(HomeActivitySubcomponentImpl.this));
                }
            };
            weatherFragmentSubcomponentFactoryProvider = new graph.ObjectProvider() {
                @Override
                public components.WeatherFragmentSubcomponent.Factory get() {
                    return new WeatherFragmentSubcomponentFactory(HomeActivitySubcomponentImpl.applicationComponentOf(HomeActivitySubcomponentImpl.this),
                            HomeActivitySubcomponentImpl.subcomponentOf(HomeActivitySubcomponentImpl.this));
                }
            };
            menuFragmentSubcomponentFactoryProvider = new graph.ObjectProvider() {
                @Override
                public components.MenuFragmentSubcomponent.Factory get() {
                    return new MenuFragmentSubcomponentFactory(HomeActivitySubcomponentImpl.applicationComponentOf(HomeActivitySubcomponentImpl.this),
                            HomeActivitySubcomponentImpl.subcomponentOf(HomeActivitySubcomponentImpl.this));
                }
            };
            gamesFragmentSubcomponentFactoryProvider = new graph.ObjectProvider() {
                @Override
                public components.GamesFragmentSubcomponent.Factory get() {
                    return new GamesFragmentSubcomponentFactory(HomeActivitySubcomponentImpl.applicationComponentOf(HomeActivitySubcomponentImpl.this),
                            HomeActivitySubcomponentImpl.subcomponentOf(HomeActivitySubcomponentImpl.this));
                }
            };
            newsletterFragmentSubcomponentFactoryProvider = new graph.ObjectProvider() {
                @Override
                public components.NewsletterFragmentSubcomponent.Factory get() {
                    return new NewsletterFragmentSubcomponentFactory(HomeActivitySubcomponentImpl.applicationComponentOf(HomeActivitySubcomponentImpl.this),
                            HomeActivitySubcomponentImpl.subcomponentOf(HomeActivitySubcomponentImpl.this));
                }
            };
            aboutFragmentSubcomponentFactoryProvider = new graph.ObjectProvider() {
                @Override
                public components.AboutFragmentSubcomponent.Factory get() {
                    return new AboutFragmentSubcomponentFactory(HomeActivitySubcomponentImpl.applicationComponentOf(HomeActivitySubcomponentImpl.this),
                            HomeActivitySubcomponentImpl.subcomponentOf(HomeActivitySubcomponentImpl.this));
                }
            };
            dispatchers.DispatcherProviderFactory onboardingDispatchers = dispatchers.DispatcherProviderFactory.create();
            AppComponentImpl onboardingDeps = applicationComponentImpl;
            // Takes appCompatActivityProvider from initializeNavigation and its own
            // DispatcherProviderFactory instance.
            onboardingControllerProvider = graph.CachingProvider.wrap(onboarding.OnboardingControllerFactory.create(onboardingDispatchers,
                    onboardingDeps.analyticsProvider, appCompatActivityProvider, onboardingDeps.preferenceServiceProvider,
                    onboardingDeps.sectionRepositoryProvider, onboardingDeps.installInfoProvider, onboarding.OnboardingStepsFactory.create(),
                    applicationComponentImpl.sessionServiceProvider));
            // Shares the ad manager wrapper assigned in initializeNavigation with the ad binder.
            interstitialAdControllerProvider = graph.CachingProvider.wrap(interstitials.InterstitialAdControllerFactory.create(
                    applicationComponentImpl.interstitialConfigProvider, adManagerProvider));
            AppComponentImpl interstitialDeps = applicationComponentImpl;
            // Not wrapped in CachingProvider, unlike the interstitial controller above.
            interstitialSchedulerProvider = interstitials.InterstitialSchedulerFactory.create(interstitialDeps.billingClientProvider,
                    interstitialDeps.preferenceServiceProvider, interstitialDeps.analyticsProvider, dispatchers.DispatcherProviderFactory.create());
        }
    }

    // From AppComponent.7.java.

    /**
   * Gives DeepLinkActivity the application-wide dispatching Android injector and nothing else.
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
      DeepLinkActivityMembersInjector.injectAndroidInjector(activity,
          component.dispatchingAndroidInjector());
      return activity;
    }

    public void injectDeepLink(DeepLinkActivity deepLinkActivity) {
      injectDeepLinkActivity(deepLinkActivity);
    }

    /**
     * The cast throws ClassCastException for any other type.
     */
    @Override
    public void injectMembers(Object instance) {
      injectDeepLink((DeepLinkActivity) instance);
    }
  }

    /**
   * Object graph for one ContextualNewsFeedFragment. Providers wrapped in DoubleCheck hand out a
   * single instance for the life of this injector; the others create a new object on each get().
   */
  private static final class ContextualFeedInjector implements ContextualNewsFeedFragmentSubcomponent {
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

    /**
     * Bindings come from three levels: this injector's own providers, the home activity component,
     * and the application component.
     */
    private final ContextualFeedInjector self;
    private final AppComponentImpl component;

    private final HomeActivityComponent parentComponent;

    ContextualFeedInjector(final AppComponentImpl component, final HomeActivityComponent parentComponent,
        final FeedFragmentModule feedFragmentModule,
        final ContextualNewsFeedFragment contextualNewsFeedFragment) {
      this.self = this;
      this.component = component;
      this.parentComponent = parentComponent;
      // Order matters: each factory captures the provider fields it is given at creation, so a
      // field still null at that point stays null inside the factory and fails on get().
      // initLaterProviders reads fields set in initProviders, for example bannerViewModelProvider
      // and feedContextProvider.
      initProviders(feedFragmentModule, contextualNewsFeedFragment);
      initLaterProviders(feedFragmentModule, contextualNewsFeedFragment);
    }

    private void initProviders(final FeedFragmentModule feedFragmentModule,
        final ContextualNewsFeedFragment contextualNewsFeedFragment) {
      // One router per fragment; it combines activity-level navigation with a new clock factory
      // and the app environment.
      this.contextualFeedRouterProvider = DoubleCheck.provider(FeedFragmentModule_ProvideRouterFactory.create(
          feedFragmentModule, parentComponent.activityProvider, parentComponent.deepLinkRouterProvider,
          Clock_Factory.create(), component.appEnvironmentProvider, parentComponent.screenNavigatorProvider));

      // Exposes the fragment being injected as a provider; InstanceFactory.create rejects a null
      // fragment.
      this.fragmentProvider = InstanceFactory.create(contextualNewsFeedFragment);

      // Memoized, so the request, identifier and analytics below all see the same feed context
      // object.
      this.feedContextProvider = DoubleCheck.provider(
          FeedFragmentModule_ProvideFeedContextFactory.create(feedFragmentModule, fragmentProvider));

      // Memoized, so one feed request is shared by everything that asks for it in this fragment's
      // graph.
      this.feedRequestProvider = DoubleCheck.provider(FeedFragmentModule_ProvideFeedRequestFactory.create(
          feedFragmentModule, Clock_Factory.create(), component.feedApiProvider,
          component.tordenoContextProvider, component.schedulerProvider, feedContextProvider));

      // Not memoized: each card view model that depends on it gets its own mapper.
      this.cardMapperProvider = CardMapper_Factory.create(component.cardConfigProvider,
          component.screenInfoProvider, component.cardLayoutProvider, DateFormatter_Factory.create());

      this.articleActionsProvider = ArticleActions_Factory.create(component.articleStoreProvider,
          component.bookmarkStoreProvider, component.configServiceProvider);

      // The plain and featured card view models take the same dependencies in the same order; keep
      // the two lists in step when either changes.
      this.articleCardViewModelProvider = ArticleCardViewModel_Factory.create(
          StandardArticleDataPaginationSource.create(), cardMapperProvider, component.appEnvironmentProvider,
          component.articleNavigatorProvider, component.cardConfigProvider, component.tordenoContextProvider,
          articleActionsProvider);

      this.featuredArticleCardViewModelProvider = FeaturedArticleCardViewModel_Factory.create(
          StandardArticleDataPaginationSource.create(), cardMapperProvider, component.appEnvironmentProvider,
          component.articleNavigatorProvider, component.cardConfigProvider, component.tordenoContextProvider,
          articleActionsProvider);

      // Memoized, so the related feed view model and the list adapter share one repository for
      // this fragment.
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

      // Theme and renderer form a chain: style into theme, theme into renderer, each built per
      // get().
      this.cardThemeProvider = CardTheme_Factory.create(CardStyle_Factory.create());

      this.cardRendererProvider = CardRenderer_Factory.create(cardThemeProvider);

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

      this.playerControllerProvider = PlayerController_Factory.create(parentComponent.playerViewProvider);

      // Each media item gets a new size calculator, tracker and player controller, since none of
      // these providers is memoized.
      this.mediaViewModelProvider = MediaViewModel_Factory.create(cardSizeCalculatorProvider,
          impressionTrackerProvider, playerControllerProvider, component.tordenoContextProvider,
          component.mediaPlayerProvider, component.appEnvironmentProvider);

      // The sponsored card and the banner view model share the banner dependencies, in the same
      // order from BannerTracker_Factory onward.
      this.sponsoredCardViewModelProvider = SponsoredCardViewModel_Factory.create(
          StandardArticleDataPaginationSource.create(), cardMapperProvider, articleActionsProvider,
          component.appEnvironmentProvider, component.articleNavigatorProvider, component.analyticsProvider,
          BannerTracker_Factory.create(), component.bannerConfigProvider, parentComponent.bannerContainerProvider,
          component.bannerStateProvider, component.subscriptionStateProvider, component.userAccountProvider);

      this.bannerViewModelProvider = BannerViewModel_Factory.create(component.analyticsProvider,
          BannerTracker_Factory.create(), component.bannerConfigProvider, parentComponent.bannerContainerProvider,
          component.bannerStateProvider, component.subscriptionStateProvider, component.userAccountProvider);
    }

    private void initLaterProviders(final FeedFragmentModule feedFragmentModule,
        final ContextualNewsFeedFragment contextualNewsFeedFragment) {
      // Depends on bannerViewModelProvider, which is assigned in initProviders, so this method
      // must run after it.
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

      this.contextualFeedViewModelProvider = ContextualFeedViewModel_Factory.create(
          component.appEnvironmentProvider, component.feedPreferencesProvider, component.remoteConfigProvider);

      // Must come after every entry provider above is assigned, because routeMap reads those
      // fields when it builds the map.
      this.viewModelMapProvider = routeMap(feedFragmentModule, contextualNewsFeedFragment);

      // The factory and feedItemAdapterProvider below are built from the same map provider.
      this.viewModelFactoryProvider = DoubleCheck.provider(FeedViewModelFactory_Factory.create(viewModelMapProvider));

      this.feedDisplaySettingsProvider = DoubleCheck.provider(
          FeedFragmentModule_ProvideDisplaySettingsFactory.create(feedFragmentModule, component.feedPreferencesProvider));

      // Derived from the shared feed context, so identifier and context stay consistent for this
      // fragment.
      this.feedIdentifierProvider = DoubleCheck.provider(
          FeedFragmentModule_ProvideFeedIdentifierFactory.create(feedFragmentModule, feedContextProvider));

      this.scrollPositionStoreProvider = DoubleCheck.provider(
          ScrollPositionStore_Factory.create(component.appEnvironmentProvider));

      this.adBannerViewModelProvider = AdBannerViewModel_Factory.create(component.adRequestProvider,
          component.briveLinRepositoryProvider, component.briveLinTrackerProvider, component.adTargetingProvider);

      this.briveLinTwoPanelViewModelProvider = BriveLinTwoPanelViewModel_Factory.create(
          component.briveLinRepositoryProvider, component.briveLinTrackerProvider);

      // Must come after the ad banner and two-panel providers just above, which secondaryRouteMap
      // reads.
      this.adViewModelMapProvider = secondaryRouteMap(feedFragmentModule, contextualNewsFeedFragment);

      this.adViewModelFactoryProvider = DoubleCheck.provider(AdViewModelFactory_Factory.create(adViewModelMapProvider));

      this.itemDecorationProvider = DoubleCheck.provider(
          FeedFragmentModule_ProvideItemDecorationFactory.create(feedFragmentModule));

      // The adapter gathers the shared request, both view model factories, display settings,
      // identifier, scroll store, decoration and repository; all of these are memoized, so it sees
      // the same instances the rest of this graph does.
      this.feedListAdapterProvider = DoubleCheck.provider(FeedListAdapter_Factory.create(feedRequestProvider,
          viewModelFactoryProvider, component.appEnvironmentProvider, component.feedLayoutProvider,
          component.tordenoContextProvider, feedDisplaySettingsProvider, feedIdentifierProvider,
          scrollPositionStoreProvider, component.feedSettingsProvider, component.feedApiProvider,
          adViewModelFactoryProvider, itemDecorationProvider, feedRepositoryProvider,
          component.networkStateProvider));

      // Memoized, so the controller and the fragment get the same scroll handler.
      this.newsFeedScrollHandlerProvider = DoubleCheck.provider(NewsFeedScrollHandler_Factory.create());

      // Uses fragmentProvider and feedListAdapterProvider, which are assigned earlier; the
      // fragment ends up receiving this same controller.
      this.newsFeedControllerProvider = DoubleCheck.provider(FeedFragmentModule_ProvideControllerFactory.create(
          feedFragmentModule, fragmentProvider, feedListAdapterProvider, component.appEnvironmentProvider,
          newsFeedScrollHandlerProvider, component.tordenoContextProvider, component.feedPreferencesProvider,
          component.schedulerProvider, component.appLifecycleProvider));

      this.feedItemAdapterProvider = DoubleCheck.provider(FeedItemAdapter_Factory.create(viewModelMapProvider));

      this.contextualFeedAnalyticsProvider = DoubleCheck.provider(ContextualFeedAnalytics_Factory.create(
          Clock_Factory.create(), parentComponent.screenNavigatorProvider, component.tordenoContextProvider,
          component.appEnvironmentProvider, component.analyticsTrackerProvider, feedContextProvider));
    }

    /**
     * Injects all fragment fields from this graph. Each memoized provider returns the same
     * instance on every injection done by this injector.
     */
    private ContextualNewsFeedFragment injectContextualNewsFeedFragment(
        final ContextualNewsFeedFragment fragment) {
      // The view model comes from createPresenter(), not from contextualFeedViewModelProvider, so
      // it is separate from any instance created through the view model map.
      NewsFeedFragment_MembersInjector.injectContextualFeedViewModel(fragment, createPresenter());
      // Provider is used here without a type argument, so each get() returns Object and needs the
      // cast.
      NewsFeedFragment_MembersInjector.injectRouter(fragment,
          (ContextualFeedRouter) contextualFeedRouterProvider.get());
      NewsFeedFragment_MembersInjector.injectController(fragment,
          (NewsFeedController) newsFeedControllerProvider.get());
      NewsFeedFragment_MembersInjector.injectFeedItemAdapter(fragment,
          (FeedItemAdapter) feedItemAdapterProvider.get());
      NewsFeedFragment_MembersInjector.injectScrollHandler(fragment,
          (NewsFeedScrollHandler) newsFeedScrollHandlerProvider.get());
      NewsFeedFragment_MembersInjector.injectAppEnvironment(fragment,
          (AppEnvironment) component.appEnvironmentProvider.get());
      NewsFeedFragment_MembersInjector.injectScreenNavigator(fragment,
          (ScreenNavigator) parentComponent.screenNavigatorProvider.get());
      NewsFeedFragment_MembersInjector.injectNavigationHost(fragment,
          (NavigationHost) parentComponent.navigationHostProvider.get());
      // Fields declared on the contextual subclass are injected after the ones declared on the
      // base news feed fragment.
      ContextualNewsFeedFragment_MembersInjector.injectAnalytics(fragment,
          (ContextualFeedAnalytics) contextualFeedAnalyticsProvider.get());
      ContextualNewsFeedFragment_MembersInjector.injectTordenoContextProvider(fragment,
          (TordenoContextProvider) component.tordenoContextProvider.get());
      return fragment;
    }

    /**
     * Builds a new view model on every call from the same three bindings as
     * contextualFeedViewModelProvider.
     */
    ContextualFeedViewModel createPresenter() {
      return new ContextualFeedViewModel((AppEnvironment) component.appEnvironmentProvider.get(),
          (FeedPreferences) component.feedPreferencesProvider.get(),
          (RemoteConfig) component.remoteConfigProvider.get());
    }

    /**
     * The cast throws ClassCastException for any other type.
     */
    @Override
    public void injectMembers(Object instance) {
      inject((ContextualNewsFeedFragment) instance);
    }

    public void inject(ContextualNewsFeedFragment contextualNewsFeedFragment) {
      injectContextualNewsFeedFragment(contextualNewsFeedFragment);
    }

    // Providers of the feed list entries, keyed by their view model class.
    dagger.internal.MapProviderFactory routeMap(final FeedFragmentModule feedFragmentModule,
        final ContextualNewsFeedFragment contextualNewsFeedFragment) {
      // 20 equals the number of entries added below. SponsoredCardViewModel, VideoViewModel and
      // GalleryViewModel also appear in secondaryRouteMap, using the same provider objects.
      dagger.internal.MapProviderFactory.Builder builder = dagger.internal.MapProviderFactory.builder(20);
      // Section titles, separators and promos use new factories with no dependencies from this
      // graph.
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
      builder.put(ContextualFeedViewModel.class, contextualFeedViewModelProvider);
      return builder.build();
    }

    dagger.internal.MapProviderFactory secondaryRouteMap(final FeedFragmentModule feedFragmentModule,
        final ContextualNewsFeedFragment contextualNewsFeedFragment) {
      // 6 equals the number of entries added below. These entries back the ad view model factory;
      // three of them reuse providers from routeMap, which are not memoized, so the two maps still
      // produce separate instances per get().
      dagger.internal.MapProviderFactory.Builder builder = dagger.internal.MapProviderFactory.builder(6);
      builder.put(SponsoredCardViewModel.class, sponsoredCardViewModelProvider);
      builder.put(BannerViewModel.class, bannerViewModelProvider);
      builder.put(AdBannerViewModel.class, adBannerViewModelProvider);
      builder.put(BriveLinTwoPanelViewModel.class, briveLinTwoPanelViewModelProvider);
      builder.put(VideoViewModel.class, videoViewModelProvider);
      builder.put(GalleryViewModel.class, galleryViewModelProvider);
      return builder.build();
    }
  }

    // From AppComponent.8.java.

    /**
   * Injector for one NewsFeedFragment. Every provider here is built once in the constructor, so
   * scoped providers give one instance per injector, and therefore per fragment subcomponent.
   */
  private static final class NewsFeedFragmentInjector implements NewsFeedFragmentSubcomponent {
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
    private final AppComponentImpl mainComponentImpl;
    private final ActivityComponentImpl activityComponentImpl;

    /**
     * The fragment is wrapped with InstanceFactory in initNetworking, so it is the same object the
     * holder later receives.
     */
    NewsFeedFragmentInjector(AppComponentImpl mainComponentImpl, ActivityComponentImpl activityComponentImpl,
        NewsFeedFragmentModule newsFeedFragmentModule, NewsFeedFragment fragment) {
      this.mainComponentImpl = mainComponentImpl;
      this.activityComponentImpl = activityComponentImpl;
      // The order of the three init calls matters. initViews reads cacheRepository, feedPresenter,
      // feedRxBinder, fragmentInstance and the networking providers from initNetworking.
      // initStorage reads feedMap, which initViews sets. Reordering them hands null providers to
      // the factories.
      initNetworking(newsFeedFragmentModule, fragment);
      initViews(newsFeedFragmentModule, fragment);
      initStorage(newsFeedFragmentModule, fragment);
    }

    private void initNetworking(final NewsFeedFragmentModule newsFeedFragmentModuleParam,
        final NewsFeedFragment fragment) {
      // fragmentInstance is assigned inside this argument and is only read again when the holder's
      // delegate is set in initViews. If this assignment is moved after initViews, the holder is
      // built with a null provider.
      this.cacheRepository = DoubleCheck.provider(NewsFeedFragmentModule_ProvideCacheRepositoryFactory.create(
          newsFeedFragmentModuleParam, this.fragmentInstance = InstanceFactory.create(fragment)));
      // DoubleCheck makes a provider return one shared instance for the life of this injector.
      // Providers made with a bare create(), such as feedPrefs and feedFetcher below, build a new
      // instance on every get().
      this.feedPresenter = DoubleCheck.provider(NewsFeedFragmentModule_ProvideFeedPresenterFactory.create(
          newsFeedFragmentModuleParam, IoDispatcher_Factory.create(), mainComponentImpl.sharedPreferencesProvider,
          mainComponentImpl.contextProvider, mainComponentImpl.schedulersProvider, cacheRepository));
      this.feedPrefs = FeedPrefs_Factory.create(mainComponentImpl.appPreferencesProvider,
          mainComponentImpl.productionEnvironmentProvider, mainComponentImpl.otkPreferencesProvider, clock.Clock_Factory.create());
      this.feedFetcher = FeedFetcher_Factory.create(mainComponentImpl.exoPlayerFactoryProvider,
          mainComponentImpl.apiClientProvider, mainComponentImpl.configServiceProvider);
      this.feedPager = FeedPager_Factory.create(MainDispatcher_Factory.create(), feedPrefs, mainComponentImpl.baseAppProvider,
          mainComponentImpl.oAuthManagerProvider, mainComponentImpl.appPreferencesProvider, mainComponentImpl.contextProvider,
          feedFetcher);
      this.feedArticle = FeedArticle_Factory.create(MainDispatcher_Factory.create(), feedPrefs, mainComponentImpl.baseAppProvider,
          mainComponentImpl.oAuthManagerProvider, mainComponentImpl.appPreferencesProvider, mainComponentImpl.contextProvider,
          feedFetcher);
      // Scoped, so the data source and the adapter share one binder per fragment injector.
      this.feedRxBinder = DoubleCheck.provider(FeedRxBinder_Factory.create(activityComponentImpl.articleRepositoryProvider,
          mainComponentImpl.sharedPreferencesProvider, mainComponentImpl.configServiceProvider,
          mainComponentImpl.networkStateProvider, activityComponentImpl.activityContextProvider));
      this.feedDataSource = FeedDataSource_Factory.create(mainComponentImpl.sharedPreferencesProvider,
          mainComponentImpl.baseAppProvider, feedRxBinder, mainComponentImpl.featureFlagsProvider);
      this.feedCard = FeedCard_Factory.create(mainComponentImpl.trackerProvider, activityComponentImpl.feedNavigatorProvider,
          activityComponentImpl.hostProvider);
      this.feedNotice = FeedNotice_Factory.create(activityComponentImpl.activityContextProvider,
          activityComponentImpl.noticeRepositoryProvider, date.DateFormatter_Factory.create());
      this.feedStream = FeedStream_Factory.create(activityComponentImpl.feedNavigatorProvider, mainComponentImpl.baseAppProvider);
      // feedPaging2 is assigned inline and is unscoped, so each FeedPaging gets its own paging
      // source.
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
      // feedNews takes the concrete factory type, so feedGames must keep being created by
      // FeedGames_Factory.create or this cast fails.
      this.feedNews = FeedNews_Factory.create(feedAudio, feedTracking, (FeedGames_Factory) feedGames,
          mainComponentImpl.contextProvider, mainComponentImpl.imageLoaderProvider, mainComponentImpl.baseAppProvider);
      this.feedAudioSet = FeedAudioSet_Factory.create(MainDispatcher_Factory.create(), feedPrefs, feedFetcher,
          mainComponentImpl.baseAppProvider, mainComponentImpl.oAuthManagerProvider, mainComponentImpl.trackerProvider,
          AudioFormatter_Factory.create(), mainComponentImpl.audioPlayerProvider, activityComponentImpl.audioSessionProvider,
          mainComponentImpl.audioQueueProvider, mainComponentImpl.mediaSessionProvider, mainComponentImpl.playbackStateProvider);
      this.feedAudioPlayer = FeedAudioPlayer_Factory.create(mainComponentImpl.trackerProvider, AudioFormatter_Factory.create(),
          mainComponentImpl.audioPlayerProvider, activityComponentImpl.audioSessionProvider, mainComponentImpl.audioQueueProvider,
          mainComponentImpl.mediaSessionProvider, mainComponentImpl.playbackStateProvider);
      // Same for feedAudioPlayer: it must be assigned above and created by
      // FeedAudioPlayer_Factory.create for this cast to hold.
      this.feedPostViewModel = FeedPostViewModel_Factory.create(mainComponentImpl.postRepositoryProvider,
          mainComponentImpl.postServiceProvider, mainComponentImpl.reactionRepositoryProvider,
          mainComponentImpl.commentRepositoryProvider, feedFetcher, mainComponentImpl.userRepositoryProvider,
          (FeedAudioPlayer_Factory) feedAudioPlayer);
    }

    private void initViews(final NewsFeedFragmentModule newsFeedFragmentModuleParam,
        final NewsFeedFragment fragment) {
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
      // feedStore is assigned inline and scoped, so the store handed to the feed cache is the same
      // instance later injected into the fragment as FeedStore.
      this.feedCache = DoubleCheck.provider(NewsFeedFragmentModule_ProvideFeedCacheFactory.create(newsFeedFragmentModuleParam,
          this.feedStore = DoubleCheck.provider(FeedStore_Factory.create(activityComponentImpl.activityProvider, feedHeader,
              feedTitle, mainComponentImpl.feedRepositoryProvider, feedSectionHelper, mainComponentImpl.feedCacheProvider))));
      this.feedLoader = DoubleCheck.provider(NewsFeedFragmentModule_ProvideFeedLoaderFactory.create(newsFeedFragmentModuleParam,
          mainComponentImpl.navigatorProvider));
      // feedList captures the feedHolder delegate before its target exists. This is fine as long
      // as nothing calls get() on it before the delegate is set at the end of initViews.
      this.feedList = FeedList_Factory.create(mainComponentImpl.baseAppProvider, feedHolder, feedCache,
          mainComponentImpl.navigatorProvider, mainComponentImpl.contextProvider, mainComponentImpl.scrollStateStoreProvider,
          mainComponentImpl.loggerProvider, feedLoader);
      // feedMap is assigned inline here because initStorage builds feedHolderAd from it.
      // buildActivityInjectors reads feedPager through feedList, so every one of those fields must
      // already be assigned above this line, or a null provider is registered.
      this.feedSelector = DoubleCheck.provider(ViewModelFactory_Factory.create(this.feedMap =
          buildActivityInjectors(newsFeedFragmentModuleParam, fragment)));
      this.feedPresenter2 = DoubleCheck.provider(NewsFeedFragmentModule_ProvideSecondaryPresenterFactory.create(
          newsFeedFragmentModuleParam, cacheRepository));
      this.feedView = DoubleCheck.provider(FeedView_Factory.create(mainComponentImpl.baseAppProvider));
      this.feedPushAd = FeedPushAd_Factory.create(mainComponentImpl.briveLinConfigProvider, mainComponentImpl.briveLinBridgeProvider,
          mainComponentImpl.briveLinWebViewControllerProvider, mainComponentImpl.briveLinTrackerProvider);
      this.feedTwoPanel = BriveLinTwoPanelViewModel_Factory.create(mainComponentImpl.briveLinBridgeProvider,
          mainComponentImpl.briveLinWebViewControllerProvider);
      // feedSecondary is assigned inline. buildFragmentInjectors reads feedPushAd and
      // feedTwoPanel, so those two assignments must stay above this line.
      this.feedSecondaryMap = DoubleCheck.provider(SecondaryViewModelFactory_Factory.create(this.feedSecondary =
          buildFragmentInjectors(newsFeedFragmentModuleParam, fragment)));
      this.feedFactory = DoubleCheck.provider(NewsFeedFragmentModule_ProvideFeedFactoryFactory.create(newsFeedFragmentModuleParam));
      // The adapter is scoped and depends on most of the scoped providers above, so it must be
      // built after all of them and before the holder delegate is set.
      this.feedAdapter = DoubleCheck.provider(FeedAdapter_Factory.create(feedPresenter, feedSelector,
          mainComponentImpl.baseAppProvider, mainComponentImpl.adapterConfigProvider, mainComponentImpl.contextProvider,
          feedLoader, feedPresenter2, feedView, mainComponentImpl.bannerRepositoryProvider,
          mainComponentImpl.sharedPreferencesProvider, feedSecondaryMap, feedFactory, feedRxBinder,
          mainComponentImpl.featureFlagsProvider));
      this.feedRefresh = DoubleCheck.provider(FeedRefresh_Factory.create());
      // This call closes the cycle opened by the empty DelegateFactory. The holder needs
      // feedAdapter and fragmentInstance, but feedList has already captured the delegate. Until
      // this runs, any get() on feedHolder throws, and Dagger's DelegateFactory also throws on a
      // second setDelegate, so this must run exactly once and before any injection.
      DelegateFactory.setDelegate(feedHolder, DoubleCheck.provider(NewsFeedFragmentModule_ProvideFeedHolderFactory.create(
          newsFeedFragmentModuleParam, fragmentInstance, feedAdapter, mainComponentImpl.baseAppProvider, feedRefresh,
          mainComponentImpl.contextProvider, mainComponentImpl.navigatorProvider, mainComponentImpl.schedulersProvider,
          mainComponentImpl.uiHandlerProvider)));
      this.feedConfig = DoubleCheck.provider(NewsFeedFragmentModule_ProvideFeedConfigFactory.create(newsFeedFragmentModuleParam,
          activityComponentImpl.activityProvider, activityComponentImpl.feedNavigatorProvider, activityComponentImpl.hostProvider));
    }

    private void initStorage(final NewsFeedFragmentModule newsFeedFragmentModuleParam,
        final NewsFeedFragment fragment) {
      // feedHolderAd is built from the activity injectors (feedMap), not from the secondary set in
      // feedSecondary.
      this.feedHolderAd = DoubleCheck.provider(FeedHolderAd_Factory.create(feedMap));
      this.feedToolbar = DoubleCheck.provider(FeedToolbar_Factory.create(IoDispatcher_Factory.create(),
          activityComponentImpl.hostProvider, mainComponentImpl.contextProvider, mainComponentImpl.baseAppProvider,
          mainComponentImpl.audioControllerProvider, cacheRepository, mainComponentImpl.schedulersProvider,
          mainComponentImpl.subscriptionManagerProvider));
      this.feedScroll = DoubleCheck.provider(FeedScroll_Factory.create(mainComponentImpl.scrollStateStoreProvider));
    }

    private NewsFeedFragment injectNewsFeedFragment(NewsFeedFragment instance) {
      // The fragment's FeedList comes from createFeedDependencies, not from the feedList provider,
      // which is only reachable through feedMap. A new FeedList is built on every injection.
      BaseFeedFragment_MembersInjector.injectFeedList(instance, createFeedDependencies());
      BaseFeedFragment_MembersInjector.injectFeedConfig(instance, (FeedConfig) feedConfig.get());
      // This needs the holder's delegate to be set, which the constructor guarantees before any
      // injection can run.
      BaseFeedFragment_MembersInjector.injectFeedHolder(instance, (FeedHolder) feedHolder.get());
      BaseFeedFragment_MembersInjector.injectFeedHolderAd(instance, (FeedHolderAd) feedHolderAd.get());
      BaseFeedFragment_MembersInjector.injectFeedRefresh(instance, (FeedRefresh) feedRefresh.get());
      BaseFeedFragment_MembersInjector.injectBaseApp(instance, (BaseApp) mainComponentImpl.baseAppProvider.get());
      BaseFeedFragment_MembersInjector.injectFeedHost(instance, (FeedHost) activityComponentImpl.hostProvider.get());
      BaseFeedFragment_MembersInjector.injectFeedActionHandler(instance, (FeedActionHandler) activityComponentImpl.actionHandlerProvider.get());
      feedlist.NewsFeedFragment_MembersInjector.injectFeedStore(instance, (FeedStore) feedStore.get());
      feedlist.NewsFeedFragment_MembersInjector.injectConfigService(instance, (ConfigService) mainComponentImpl.configServiceProvider.get());
      feedlist.NewsFeedFragment_MembersInjector.injectFeedToolbar(instance, (FeedToolbar) feedToolbar.get());
      // The cast must match the type of the activity component's activityProvider.
      feedlist.NewsFeedFragment_MembersInjector.injectActivity(instance, (androidx.fragment.app.u_2) activityComponentImpl.activityProvider.get());
      feedlist.NewsFeedFragment_MembersInjector.injectFeedScroll(instance, (FeedScroll) feedScroll.get());
      feedlist.NewsFeedFragment_MembersInjector.injectDataModel(instance, (DataModel) mainComponentImpl.dataModelProvider.get());
      return instance;
    }

    @Override
    public void injectMembers(Object instance) {
      // Any other type passed here fails with a ClassCastException.
      injectFragment((NewsFeedFragment)instance);
    }

    public void injectFragment(NewsFeedFragment instance) {
      injectNewsFeedFragment(instance);
    }

    dagger.internal.MapProviderFactory buildActivityInjectors(final NewsFeedFragmentModule newsFeedFragmentModuleParam,
        final NewsFeedFragment fragment) {
      // The argument matches the 20 registrations below; keep the two in step when adding or
      // removing a class.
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

    dagger.internal.MapProviderFactory buildFragmentInjectors(final NewsFeedFragmentModule newsFeedFragmentModuleParam,
        final NewsFeedFragment fragment) {
      // The argument matches the 6 registrations below; keep the two in step when adding or
      // removing a class.
      dagger.internal.MapProviderFactory.Builder builder = dagger.internal.MapProviderFactory.builder(6);
      // FeedAudioSet, FeedPostViewModel and FeedCarouselSmall are registered here and in
      // buildActivityInjectors with the same unscoped providers. Either lookup therefore creates a
      // new instance on each get().
      builder.put(FeedAudioSet.class, feedAudioSet);
      builder.put(FeedAudioPlayer.class, feedAudioPlayer);
      builder.put(FeedPushAd.class, feedPushAd);
      builder.put(BriveLinTwoPanelViewModel.class, feedTwoPanel);
      builder.put(FeedPostViewModel.class, feedPostViewModel);
      builder.put(FeedCarouselSmall.class, feedCarouselSmall);
      return builder.build();
    }

    /**
     * The arguments mirror those given to FeedList_Factory in initViews. The holder, cache and
     * loader are scoped, so every FeedList built here shares them with the feedList provider.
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
   * Injector for the vertical video fragment. The host and toolbar come from the activity
   * component, not from the fragment-scoped providers of the news feed injector.
   */
  private static final class VerticalVideoFragmentInjector implements VerticalVideoFragmentSubcomponent {
    private final VerticalVideoFragmentInjector verticalVideoFragmentInjector = this;
    private final AppComponentImpl mainComponentImpl;
    private final ActivityComponentImpl activityComponentImpl;

    VerticalVideoFragmentInjector(AppComponentImpl mainComponentImpl, ActivityComponentImpl activityComponentImpl,
        VerticalVideoFragment arg0) {
      this.mainComponentImpl = mainComponentImpl;
      this.activityComponentImpl = activityComponentImpl;
    }

    private VerticalVideoFragment injectVerticalVideoFragment(VerticalVideoFragment instance) {
      VerticalVideoFragment_MembersInjector.injectHomeHoster(instance, activityComponentImpl.homeHoster());
      VerticalVideoFragment_MembersInjector.injectRemoteConfigurationValuesHelper(instance, mainComponentImpl.createRemoteConfigurationValuesHelper());
      VerticalVideoFragment_MembersInjector.injectBaseApp(instance, (BaseApp) mainComponentImpl.baseAppProvider.get());
      // This toolbar comes from the activity component and is distinct from the FeedToolbar scoped
      // to NewsFeedFragmentInjector.
      VerticalVideoFragment_MembersInjector.injectFeedToolbar(instance, activityComponentImpl.feedToolbar());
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

    // From AppComponent.9.java.

    private static final class AppWidgetConfigInjector implements AppWidgetConfigActivityComponent {
        private final AppComponent.AppWidgetConfigInjector appWidgetConfigInjector = this;
        private final AppComponentImpl component;

        AppWidgetConfigInjector(AppComponentImpl component, AppWidgetConfigActivity activity) {
            this.component = component;
        }

        private AppWidgetConfigActivity injectConfigActivity(AppWidgetConfigActivity activity) {
            // The config service is cast to PreferenceServiceImpl. A binding to any other
            // implementation fails here with ClassCastException.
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

    private static final class AppWidgetInjector implements AppWidgetComponent {
        private final AppComponent.AppWidgetInjector appWidgetInjector = this;
        private final AppComponentImpl component;

        AppWidgetInjector(AppComponentImpl component, AppWidget widget) {
            this.component = component;
        }

        private AppWidget injectWidget2(AppWidget widget) {
            // Same cast as the config activity. The widget and its config screen read preferences
            // through one provider.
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
     * Object graph for one ShowcaseFragment. It draws on the application component and the home
     * activity component, which it keeps as parentComponent and feedComponent.
     */
    private static final class ShowcaseFragmentSubcomponent implements ShowcaseFragmentComponent {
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
        private final AppComponentImpl parentComponent;
        private final AppComponent.HomeActivityComponentImpl feedComponent;

        /**
         * All providers are wired in the constructor, so the subcomponent is complete before any
         * injection.
         */
        ShowcaseFragmentSubcomponent(AppComponentImpl component, AppComponent.HomeActivityComponentImpl feedComponent, ShowcaseFragmentModule module, ShowcaseFragment fragment) {
            this.parentComponent = component;
            this.feedComponent = feedComponent;
            // Order matters: initSecondHalf reads fields that initFirstHalf sets. These include
            // listProvider, adapterProvider, networkProvider, contextProvider, mediaProvider,
            // fragmentProvider, webClientProvider and presenterProvider. Swapping the two calls
            // would hand null providers to the factories.
            initFirstHalf(module, fragment);
            initSecondHalf(module, fragment);
        }

        private void initFirstHalf(ShowcaseFragmentModule module, ShowcaseFragment fragment) {
            this.mediaProvider = dagger.internal.DoubleCheck.provider(ShowcaseRepositoryFactory.create(module, parentComponent.interactorProvider));
            // Built from the fragment given at construction. Providers depending on
            // fragmentProvider use that instance, even if injectFragment is later called with
            // another one.
            this.fragmentProvider = dagger.internal.InstanceFactory.create(fragment);
            this.analyticsProvider = dagger.internal.DoubleCheck.provider(ShowcaseNavigatorFactory.create(module, fragmentProvider));
            this.presenterProvider = dagger.internal.DoubleCheck.provider(ServiceBundleProvider.create(mediaProvider, parentComponent.baseAppProvider, parentComponent.configProvider, analyticsProvider));
            this.networkProvider = dagger.internal.DoubleCheck.provider(BaseFeedFragmentFactory.create(module));
            this.contextProvider = dagger.internal.DoubleCheck.provider(FeedDataSourceFactory.create(module, RxBridge_Factory.create(), parentComponent.schedulerProvider, parentComponent.contextProvider, parentComponent.serviceRegistryProvider, networkProvider));
            this.listProvider = FeedMapperFactory.create(parentComponent.appSettingsProvider, parentComponent.eventBusProvider, parentComponent.feedFlowProvider, SingletonFactory.getInstance());
            this.adapterProvider = ContentRepositoryFactory.create(parentComponent.networkProvider, parentComponent.cacheRepositoryProvider, parentComponent.configServiceProvider);
            // Takes the same arguments as ArticleDetailFactory on the next line. Only the created
            // view model type differs.
            this.detailProvider = ArticleFactory.create(FirstUseCaseFactory.getInstance(), listProvider, parentComponent.baseAppProvider, parentComponent.storageProvider, parentComponent.appSettingsProvider, parentComponent.contextProvider, adapterProvider);
            this.articleProvider = ArticleDetailFactory.create(FirstUseCaseFactory.getInstance(), listProvider, parentComponent.baseAppProvider, parentComponent.storageProvider, parentComponent.appSettingsProvider, parentComponent.contextProvider, adapterProvider);
            this.webClientProvider = dagger.internal.DoubleCheck.provider(ConfigurationServiceFactory.create(feedComponent.feedSourceProvider, parentComponent.schedulerProvider, parentComponent.configServiceProvider, parentComponent.configurationSourceProvider, feedComponent.feedDataSourceProvider));
            this.viewProvider = RemoteConfigFactory.create(parentComponent.schedulerProvider, parentComponent.baseAppProvider, webClientProvider, parentComponent.layoutProvider);
            this.adLoaderProvider = ToolbarViewModelFactory.create(parentComponent.appContext, feedComponent.feedSettingsProvider, feedComponent.toolbarProvider);
            this.cacheProvider = ReadingFlowFactory.create(feedComponent.feedDataSourceProvider, feedComponent.feedCacheProvider, ButtonModelHolder_Factory.create());
            this.settingsProvider = MelroTecFactory.create(feedComponent.feedSettingsProvider, parentComponent.baseAppProvider);
            this.retrofitProvider = FeedMapperCache.create(FeedMapperSource_Factory.create());
            // Wraps retrofitProvider, so it must be assigned after that field.
            this.retrofitServiceProvider = FeedMapperWrapper.wrap(retrofitProvider);
            this.gridProvider = WebArticleFeedHelper.create(feedComponent.feedDataSourceProvider, feedComponent.feedViewProvider);
            this.recyclerProvider = FeedScreenFactory.create(FirstUseCaseFactory.getInstance(), feedComponent.feedDataSourceProvider, retrofitServiceProvider, parentComponent.contextProvider, parentComponent.baseAppProvider, SharedInstanceProvider.instance(), gridProvider);
            this.swipeProvider = PairFactory.create(parentComponent.baseAppProvider, parentComponent.contextProvider);
            this.loaderProvider = SingleDependencyFactory.create(parentComponent.baseAppProvider);
            this.okHttpProvider = FeedMappingFactory.create(parentComponent.eventBusProvider);
            this.cookieProvider = FeedTrackingFactory.create(parentComponent.baseAppProvider);
            // The field and the local refer to the same factory. NewsDataFactory below therefore
            // receives exactly what sourceProvider holds.
            GameDataProvider_Factory gameDataProviderFactory = (GameDataProvider_Factory) (this.sourceProvider = GameDataProvider_Factory.create(feedComponent.cookieProvider));
            this.listPresenter = NewsDataFactory.create(okHttpProvider, cookieProvider, gameDataProviderFactory, parentComponent.contextProvider, parentComponent.cacheProvider, parentComponent.baseAppProvider);
        }

        private void initSecondHalf(ShowcaseFragmentModule module, ShowcaseFragment fragment) {
            this.contentCardProvider = ContentCardFactory.create(FirstUseCaseFactory.getInstance(), listProvider, adapterProvider, parentComponent.baseAppProvider, parentComponent.storageProvider, parentComponent.appContext, CardActionHandlerFactory.create(), parentComponent.contentCardConfigProvider, feedComponent.contentCardStateProvider, parentComponent.contentCardTrackerProvider, parentComponent.contentCardSharingProvider, parentComponent.contentCardNavigatorProvider);
            // The same factory object is stored in contentCardActionsProvider and passed to
            // FeedPostFactory. The toolbar map and feed posts therefore share it.
            ContentCardActionsFactory contentCardActionsFactory = (ContentCardActionsFactory) (this.contentCardActionsProvider = ContentCardActionsFactory.create(parentComponent.appContext, CardActionHandlerFactory.create(), parentComponent.contentCardConfigProvider, feedComponent.contentCardStateProvider, parentComponent.contentCardTrackerProvider, parentComponent.contentCardSharingProvider, parentComponent.contentCardNavigatorProvider));
            this.feedPostProvider = FeedPostFactory.create(parentComponent.feedPostConfigProvider, parentComponent.feedPostTrackerProvider, parentComponent.loggerProvider, parentComponent.sessionProvider, adapterProvider, parentComponent.adProvider, contentCardActionsFactory);
            this.themeProvider = CarouselFactory.create(parentComponent.remoteConfigProvider, parentComponent.imageLoaderProvider, parentComponent.adProvider, parentComponent.baseAppProvider);
            this.sizeProvider = CarouselViewModelFactory.create(parentComponent.adProvider);
            this.navigationProvider = DeepLinkHandlerFactory.create(parentComponent.favoriteProvider, parentComponent.configServiceProvider, feedComponent.feedDataSourceProvider);
            this.sharingProvider = ThematicPostFactory.create(parentComponent.baseAppProvider, parentComponent.loggerProvider, parentComponent.sessionProvider, parentComponent.adProvider);
            // Must come after sharingProvider and every other provider the map reads.
            // createProviderMap reads the fields when it is called, so calling it earlier would
            // store nulls as map values.
            this.providerMap = createProviderMap(module, fragment);
            this.articleBinder = dagger.internal.DoubleCheck.provider(ViewModelMapFactory.create(providerMap));
            this.adProvider = dagger.internal.DoubleCheck.provider(FeedPresenterFactory.create(module, networkProvider));
            this.fontProvider = dagger.internal.DoubleCheck.provider(FeedOverlayFactory.create(parentComponent.baseAppProvider));
            this.cdProvider = NgAdViewModelFactory.create(parentComponent.webViewProvider, parentComponent.themeProvider, parentComponent.cookieProvider, parentComponent.navigationProvider);
            this.twoPanelProvider = BriveLinTwoPanelProvider.create(parentComponent.themeProvider, parentComponent.cookieProvider);
            // Needs cdProvider and twoPanelProvider, which are set just above. It also needs
            // contentCardProvider, contentCardActionsProvider, feedPostProvider and sizeProvider,
            // so it must stay below all of them.
            this.smallProviderMap = createSmallProviderMap(module, fragment);
            // The toolbar is built only from the six-entry map, so view models missing from it are
            // not available to the toolbar.
            this.bannerProvider = dagger.internal.DoubleCheck.provider(ToolbarModule.provideToolbar(smallProviderMap));
            this.networkClientProvider = dagger.internal.DoubleCheck.provider(NetworkClientFactory.create(module));
            // Every provider passed here from this subcomponent must already be assigned. That
            // covers articleBinder, adProvider, fontProvider, bannerProvider and
            // networkClientProvider above, plus contextProvider, mediaProvider and
            // webClientProvider from initFirstHalf.
            this.feedProvider = dagger.internal.DoubleCheck.provider(FeedAdapterFactory.create(contextProvider, articleBinder, parentComponent.baseAppProvider, parentComponent.dataSourceProvider, parentComponent.contextProvider, mediaProvider, adProvider, fontProvider, parentComponent.favoriteProvider, parentComponent.schedulerProvider, bannerProvider, networkClientProvider, webClientProvider, parentComponent.layoutProvider));
            this.gestureProvider = dagger.internal.DoubleCheck.provider(FeedScrollHelperFactory.create());
            // Depends on feedProvider and gestureProvider, so it must follow both.
            this.headerProvider = dagger.internal.DoubleCheck.provider(ShowcasePresenterFactory.create(module, fragmentProvider, feedProvider, parentComponent.baseAppProvider, gestureProvider, parentComponent.contextProvider, parentComponent.interactorProvider, parentComponent.serviceRegistryProvider, parentComponent.widgetProvider, parentComponent.cacheProvider));
            // Built from the same providerMap as articleBinder, so the adapter and the fragment's
            // view model factory share one set of view model providers.
            this.pushProvider = dagger.internal.DoubleCheck.provider(FeedViewModelProviderFactory.create(providerMap));
            this.playerProvider = dagger.internal.DoubleCheck.provider(RensaRixPresenterFactory.create(module, RxBridge_Factory.create(), feedComponent.toolbarProvider, parentComponent.contextProvider, parentComponent.baseAppProvider, fragmentProvider, parentComponent.serviceRegistryProvider));
        }

        /**
         * Fills the fragment's fields from this subcomponent and its two parents. Each get()
         * result is cast to the field's type, so a provider bound to another type fails here with
         * ClassCastException.
         */
        private ShowcaseFragment injectShowcase(ShowcaseFragment fragment) {
            FeedFragmentInjector.injectServiceBundle(fragment, (ShowcaseServiceBundle) presenterProvider.get());
            // createToolbarViewModel makes a new ToolbarViewModel on every injection. It is not
            // cached like the providers around it.
            FeedFragmentInjector.injectToolbarViewModel(fragment, createToolbarViewModel());
            FeedFragmentInjector.injectFeedPresenter(fragment, (FeedPresenter) headerProvider.get());
            FeedFragmentInjector.injectFeedViewModelFactory(fragment, (FeedViewModelFactory) pushProvider.get());
            FeedFragmentInjector.injectFeedScrollHelper(fragment, (FeedScrollHelper) gestureProvider.get());
            // baseAppProvider must supply an AppEventBus, as it is cast that way here and in
            // ContentInjector.
            FeedFragmentInjector.injectAppEventBus(fragment, (AppEventBus) parentComponent.baseAppProvider.get());
            FeedFragmentInjector.injectToolbarContainerController(fragment, (SupportToolbarContainerController) feedComponent.toolbarProvider.get());
            FeedFragmentInjector.injectToolbarScroll(fragment, (ToolbarScrollController) feedComponent.scrollProvider.get());
            ScrollFeedInjector.injectFeedToolbarController(fragment, (FeedToolbarController) playerProvider.get());
            return fragment;
        }

        ToolbarViewModel createToolbarViewModel() {
            // Reads toolbarProvider, which injectShowcase also reads for the container controller
            // field.
            return new ToolbarViewModel((Context) parentComponent.appContext.get(), feedComponent.sessionStore(), (SupportToolbarContainerController) feedComponent.toolbarProvider.get());
        }

        @Override
        public void injectMembers(Object instance) {
            // Throws ClassCastException if the instance is not a ShowcaseFragment.
            injectFragment((ShowcaseFragment) instance);
        }

        public void injectFragment(ShowcaseFragment fragment) {
            injectShowcase(fragment);
        }

        // Providers keyed by the class they create.
        dagger.internal.MapProviderFactory createProviderMap(ShowcaseFragmentModule module, ShowcaseFragment fragment) {
            // Twenty entries follow, and the argument matches that count. Keep both in step when
            // adding or removing a key.
            dagger.internal.MapProviderFactory.Builder builder = dagger.internal.MapProviderFactory.builder(20);
            builder.put(ShowcaseServiceBundle.class, presenterProvider);
            // PostClickBinder, PlainListViewModel and HeaderKey providers are created inline and
            // are not kept in fields. Each call to this method creates new ones.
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
            // Six entries follow, and the argument matches that count. ContentCardViewModel,
            // FeedPostViewModel and CarouselViewModel map to the same provider objects as in the
            // larger map.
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

    private static final class ContentInjector implements BookmarkLoginPopupFragmentComponent {
        private final AppComponent.ContentInjector contentInjector = this;
        private final AppComponentImpl component;
        private final AppComponent.HomeActivityComponentImpl parent;

        ContentInjector(AppComponentImpl component, AppComponent.HomeActivityComponentImpl parent, BookmarkLoginPopupFragment fragment) {
            this.component = component;
            this.parent = parent;
        }

        private BookmarkLoginPopupFragment injectContent(BookmarkLoginPopupFragment fragment) {
            // createInjectorMap runs on every injection, so each popup fragment gets the map built
            // at that moment.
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

    // From AppComponent.10.java.

    private static final class AppWidgetServiceDarkMembersInjector
            implements injection.AppWidgetServiceDarkSubcomponent {
        private final AppWidgetServiceDarkMembersInjector self = this;
        private final AppComponentImpl component;

        AppWidgetServiceDarkMembersInjector(
                AppComponentImpl component, AppWidgetServiceDark instance) {
            this.component = component;
        }

        private AppWidgetServiceDark injectAppWidgetServiceDark(AppWidgetServiceDark instance) {
            // The untyped provider result is cast. The light-theme service below reads the same
            // field in the same way.
            appwidget.AppWidgetServiceDark_MembersInjector.injectAppWidgetDataProvider(
                    instance, (appwidget.AppWidgetDataProvider) component.appWidgetDataProviderProvider.get());
            return instance;
        }

        @Override
        public void inject(AppWidgetServiceDark instance) {
            injectAppWidgetServiceDark(instance);
        }
    }

    private static final class AppWidgetServiceInjector
            implements injection.AppWidgetServiceSubcomponent {
        private final AppWidgetServiceInjector self = this;
        private final AppComponentImpl component;

        AppWidgetServiceInjector(
                AppComponentImpl component, AppWidgetService instance) {
            this.component = component;
        }

        private AppWidgetService injectAppWidgetService(AppWidgetService instance) {
            appwidget.AppWidgetService_MembersInjector.injectAppWidgetDataProvider(
                    instance, (appwidget.AppWidgetDataProvider) component.appWidgetDataProviderProvider.get());
            return instance;
        }

        @Override
        public void inject(AppWidgetService instance) {
            injectAppWidgetService(instance);
        }
    }

    /**
     * One injector exists per SearchResultFragment injection. Providers wrapped in DoubleCheck
     * yield one instance per injector, so the adapter, list controller and view models all share
     * the same presenter, loader and query. Providers that are not wrapped create a new object on
     * every get().
     */
    private static final class SearchResultFragmentInjector
            implements injection.SearchResultFragmentSubcomponent {
        /**
         * These fields are non-final because initialize and initialize2 fill them after the
         * constructor has stored its collaborators.
         */
        Provider textScalerProvider;
        Provider videoAutoplayPolicyProvider;
        Provider playerControllerProvider;
        Provider videoItemViewModelProvider;
        Provider adItemViewModelProvider;
        Provider adViewModelProvider;
        Provider podcastItemViewModelProvider;
        Provider castItemViewModelProvider;
        Provider audioItemViewModelProvider;
        Provider sectionItemViewModelProvider;
        Provider playbackItemViewModelProvider;
        Provider viewModelMapProvider;
        Provider viewModelFactoryProvider;
        Provider feedContextProvider;
        Provider impressionTrackerProvider;
        Provider briveLinPanelViewModelProvider;
        Provider briveLinTwoPanelViewModelProvider;
        Provider sharedViewModelMapProvider;
        Provider sharedViewModelFactoryProvider;
        Provider layoutConfigProvider;
        Provider feedAdapterProvider;
        Provider scrollStateHolderProvider;
        Provider feedListControllerProvider;
        Provider itemViewModelFactoryProvider;
        Provider toolbarDataProviderProvider;
        Provider feedPresenterHolderProvider;
        Provider feedPresenterProvider;
        Provider feedViewModelProvider;
        Provider provideFragmentProvider;
        Provider searchQueryProvider;
        Provider feedLoaderProvider;
        Provider searchResultViewModelProvider;
        Provider textStylerProvider;
        Provider itemSizeCalculatorProvider;
        Provider largeArticleItemViewModelProvider;
        Provider smallArticleItemViewModelProvider;
        Provider campaignPresenterProvider;
        Provider campaignItemViewModelProvider;
        Provider searchHeaderViewModelProvider;
        Provider shareItemViewModelProvider;
        Provider footerViewModelProvider;
        Provider fontLoaderProvider;
        Provider fontResolverProvider;
        Provider webArticleLoaderProvider;
        Provider webItemViewModelProvider;
        Provider loadingItemViewModelProvider;
        Provider errorItemViewModelProvider;
        private final SearchResultFragmentInjector self = this;
        private final AppComponentImpl component;
        private final ActivitySubcomponentImpl activitySubcomponent;
        private final app.search.di.SearchFeedModule searchFeedModule;

        SearchResultFragmentInjector(
                AppComponentImpl component,
                ActivitySubcomponentImpl activitySubcomponent,
                app.search.di.SearchFeedModule searchFeedModule,
                SearchResultFragment instance) {
            this.component = component;
            this.activitySubcomponent = activitySubcomponent;
            this.searchFeedModule = searchFeedModule;
            // initialize must run first. initialize2 reads providers it sets, such as textStyler,
            // itemSizeCalculator, searchQuery, feedLoader, feedPresenter, campaignPresenter and
            // the video-related ones. Each factory captures the provider reference it is given
            // when created, so a field still null at that moment is captured as null. That fails
            // only at the first get().
            initialize(searchFeedModule, instance);
            initialize2(searchFeedModule, instance);
        }

        private void initialize(
                app.search.di.SearchFeedModule searchFeedModule, SearchResultFragment instance) {
            // This must be assigned before feedPresenterProvider, whose factory captures it.
            feedPresenterHolderProvider =
                    DoubleCheck.provider(
                            searchfeed.SearchFeedModule_ProvideFeedPresenterHolderFactory.create(
                                    searchFeedModule,
                                    component.applicationContextProvider,
                                    component.feedRepositoryProvider,
                                    component.searchRepositoryProvider));
            // Memoized. This single presenter is shared by feedViewModel, searchResultViewModel,
            // the feed adapter and the list controller.
            feedPresenterProvider =
                    DoubleCheck.provider(
                            searchfeed.SearchFeedModule_ProvideFeedPresenterFactory.create(
                                    searchFeedModule,
                                    feedPresenterHolderProvider,
                                    activitySubcomponent.pagerStateProvider,
                                    searchmapping.SearchResultMapper_Factory.create(),
                                    component.tordenoContextProviderProvider,
                                    component.appSchedulersProvider,
                                    component.mediaConfigProvider,
                                    component.feedServiceProvider,
                                    component.connectivityProvider,
                                    activitySubcomponent.feedTabProvider));
            feedViewModelProvider =
                    DoubleCheck.provider(
                            searchui.SearchFeedViewModel_Factory.create(
                                    injection.MainDispatcherFactory.create(),
                                    component.preferenceServiceProvider,
                                    component.feedServiceProvider,
                                    feedPresenterProvider));
            // InstanceFactory rejects a null instance. It always returns this fragment, which the
            // list controller and toolbar data provider receive.
            provideFragmentProvider = InstanceFactory.create(instance);
            // Memoized, so feedLoaderProvider and feedContextProvider receive the same query
            // object.
            searchQueryProvider =
                    DoubleCheck.provider(
                            searchfeed.SearchFeedModule_ProvideSearchQueryFactory.create(searchFeedModule));
            feedLoaderProvider =
                    DoubleCheck.provider(
                            searchfeed.SearchFeedModule_ProvideFeedLoaderFactory.create(
                                    searchFeedModule,
                                    time.TimeProvider_Factory.create(),
                                    component.analyticsProvider,
                                    component.tordenoContextProviderProvider,
                                    component.appSchedulersProvider,
                                    searchQueryProvider));
            // Not memoized. Every get() builds a new SearchResultViewModel, though over the shared
            // presenter and feed view model.
            searchResultViewModelProvider =
                    searchui.SearchResultViewModel_Factory.create(
                            feedPresenterProvider,
                            component.appEventBusProvider,
                            time.TimeProvider_Factory.create(),
                            component.eventTrackerProvider,
                            feedViewModelProvider);
            // Not memoized, so each item view model built from it gets its own text styler.
            textStylerProvider =
                    typography.TextStyler_Factory.create(
                            component.mediaConfigProvider,
                            component.fontSizeProvider,
                            component.colorSchemeProvider,
                            formatting.NumberFormatter_Factory.create());
            itemSizeCalculatorProvider =
                    feeditem.ItemSizeCalculator_Factory.create(
                            component.deviceInfoProvider,
                            component.screenSizeProvider,
                            component.preferenceServiceProvider);
            largeArticleItemViewModelProvider =
                    feeditem.LargeArticleItemViewModel_Factory.create(
                            injection.IoDispatcherFactory.create(),
                            textStylerProvider,
                            component.appEventBusProvider,
                            component.dateFormatterProvider,
                            component.mediaConfigProvider,
                            component.tordenoContextProviderProvider,
                            itemSizeCalculatorProvider);
            smallArticleItemViewModelProvider =
                    feeditem.SmallArticleItemViewModel_Factory.create(
                            injection.IoDispatcherFactory.create(),
                            textStylerProvider,
                            component.appEventBusProvider,
                            component.dateFormatterProvider,
                            component.mediaConfigProvider,
                            component.tordenoContextProviderProvider,
                            itemSizeCalculatorProvider);
            // Memoized. It is shared by every campaign item view model and by the feed adapter.
            campaignPresenterProvider =
                    DoubleCheck.provider(
                            campaign.CampaignPresenter_Factory.create(
                                    activitySubcomponent.analyticsContextProvider,
                                    component.analyticsProvider,
                                    component.preferenceServiceProvider,
                                    component.adminHelperProvider,
                                    activitySubcomponent.navigationControllerProvider));
            campaignItemViewModelProvider =
                    feeditem.CampaignItemViewModel_Factory.create(
                            component.analyticsProvider,
                            component.appEventBusProvider,
                            campaignPresenterProvider,
                            component.dtmAnalyticsProvider);
            searchHeaderViewModelProvider =
                    searchheader.SearchHeaderViewModel_Factory.create(
                            component.applicationContextProvider,
                            activitySubcomponent.activityContextProvider,
                            activitySubcomponent.activityUiStateProvider);
            shareItemViewModelProvider =
                    feeditem.ShareItemViewModel_Factory.create(
                            activitySubcomponent.navigationControllerProvider,
                            activitySubcomponent.shareHelperProvider,
                            sharing.ShareIntentBuilder_Factory.create());
            footerViewModelProvider =
                    feedfooter.FooterViewModel_Factory.create(
                            activitySubcomponent.activityContextProvider, component.appEventBusProvider);
            // Neither factory is memoized. Each new font resolver gets its own loader, and each
            // loader its own FontCache.
            fontLoaderProvider = typography.FontLoader_Factory.create(typography.FontCache_Factory.create());
            fontResolverProvider = typography.FontResolver_Factory.create(fontLoaderProvider);
            webArticleLoaderProvider =
                    WebArticleLoader_Factory.create(
                            activitySubcomponent.navigationControllerProvider,
                            activitySubcomponent.webViewPoolProvider);
            webItemViewModelProvider =
                    feeditem.WebItemViewModel_Factory.create(
                            injection.IoDispatcherFactory.create(),
                            activitySubcomponent.navigationControllerProvider,
                            fontResolverProvider,
                            component.tordenoContextProviderProvider,
                            component.appEventBusProvider,
                            webview.WebViewSettings_Factory.create(),
                            webArticleLoaderProvider);
            loadingItemViewModelProvider =
                    feeditem.LoadingItemViewModel_Factory.create(
                            component.appEventBusProvider, component.tordenoContextProviderProvider);
            errorItemViewModelProvider = feeditem.ErrorItemViewModel_Factory.create(component.appEventBusProvider);
            // These three are read by videoItemViewModelProvider in initialize2 and must be set
            // before it runs.
            textScalerProvider = typography.TextScaler_Factory.create(component.fontSizeProvider);
            videoAutoplayPolicyProvider = video.VideoAutoplayPolicy_Factory.create(component.appEventBusProvider);
            playerControllerProvider = player.PlayerController_Factory.create(activitySubcomponent.playerProvider);
        }

        private void initialize2(
                app.search.di.SearchFeedModule searchFeedModule, SearchResultFragment instance) {
            videoItemViewModelProvider =
                    feeditem.VideoItemViewModel_Factory.create(
                            textScalerProvider,
                            videoAutoplayPolicyProvider,
                            playerControllerProvider,
                            component.tordenoContextProviderProvider,
                            component.linkHandlerProvider,
                            component.appEventBusProvider);
            adItemViewModelProvider =
                    feeditem.AdItemViewModel_Factory.create(
                            injection.IoDispatcherFactory.create(),
                            textStylerProvider,
                            itemSizeCalculatorProvider,
                            component.appEventBusProvider,
                            component.dateFormatterProvider,
                            component.applicationContextProvider,
                            adview.AdRequestBuilder_Factory.create(),
                            component.adConfigProvider,
                            activitySubcomponent.adSlotProvider,
                            component.adTargetingProvider,
                            component.adLoaderProvider,
                            component.consentProvider);
            // This must stay an unwrapped AdViewModel_Factory, because the podcast entry below
            // casts it to that class. Wrapping it in DoubleCheck would make that cast throw
            // ClassCastException.
            adViewModelProvider =
                    adview.AdViewModel_Factory.create(
                            component.applicationContextProvider,
                            adview.AdRequestBuilder_Factory.create(),
                            component.adConfigProvider,
                            activitySubcomponent.adSlotProvider,
                            component.adTargetingProvider,
                            component.adLoaderProvider,
                            component.consentProvider);
            // The cast relies on the assignment just above.
            podcastItemViewModelProvider =
                    podcast.PodcastItemViewModel_Factory.create(
                            component.audioRepositoryProvider,
                            component.audioQueueProvider,
                            component.playbackStateProvider,
                            component.mediaSessionProvider,
                            itemSizeCalculatorProvider,
                            component.mediaPlayerProvider,
                            (adview.AdViewModel_Factory) adViewModelProvider);
            castItemViewModelProvider =
                    cast.CastItemViewModel_Factory.create(
                            component.castContextProvider,
                            component.castStateProvider,
                            component.mediaPlayerProvider,
                            component.appEventBusProvider);
            audioItemViewModelProvider = audioplayer.AudioItemViewModel_Factory.create(component.mediaPlayerProvider);
            sectionItemViewModelProvider =
                    feeditem.SectionItemViewModel_Factory.create(
                            component.feedServiceProvider,
                            component.preferenceServiceProvider,
                            activitySubcomponent.navigationControllerProvider);
            playbackItemViewModelProvider =
                    playback.PlaybackItemViewModel_Factory.create(
                            component.appEventBusProvider,
                            component.playbackStateProvider,
                            component.mediaSessionProvider,
                            component.mediaPlayerProvider);
            // createViewModelMap reads the item view model fields at call time. It has to come
            // after every one of them is assigned, or the map would hold nulls.
            viewModelMapProvider = createViewModelMap(searchFeedModule, instance);
            // Memoized. itemViewModelFactoryProvider is built over the same map provider, so both
            // see identical entries.
            viewModelFactoryProvider =
                    DoubleCheck.provider(viewmodel.ViewModelFactory_Factory.create(viewModelMapProvider));
            // The feed context is built from the same memoized query as the loader.
            feedContextProvider =
                    DoubleCheck.provider(
                            searchfeed.SearchFeedModule_ProvideFeedContextFactory.create(
                                    searchFeedModule, searchQueryProvider));
            impressionTrackerProvider =
                    DoubleCheck.provider(impression.ImpressionTracker_Factory.create(component.appEventBusProvider));
            briveLinPanelViewModelProvider =
                    adglifpanel.BriveLinPanelViewModel_Factory.create(
                            component.briveLinConfigProvider,
                            component.briveLinRepositoryProvider,
                            component.briveLinTrackerProvider,
                            component.briveLinNavigatorProvider);
            briveLinTwoPanelViewModelProvider =
                    BriveLinTwoPanelViewModel_Factory.create(
                            component.briveLinRepositoryProvider, component.briveLinTrackerProvider);
            // The ad, podcast and audio entries reuse the same provider objects as the main map.
            // Because those providers are not memoized, each lookup still yields a new instance.
            sharedViewModelMapProvider = createSharedViewModelMap(searchFeedModule, instance);
            sharedViewModelFactoryProvider =
                    DoubleCheck.provider(
                            sharedviewmodel.SharedViewModelFactory_Factory.create(sharedViewModelMapProvider));
            layoutConfigProvider =
                    DoubleCheck.provider(
                            searchfeed.SearchFeedModule_ProvideLayoutConfigFactory.create(searchFeedModule));
            // Memoized and built lazily. In practice the first get() happens when the list
            // controller is first requested during injection, and that also builds the loader,
            // view model factory and impression tracker.
            feedAdapterProvider =
                    DoubleCheck.provider(
                            feedadapter.FeedAdapter_Factory.create(
                                    feedLoaderProvider,
                                    viewModelFactoryProvider,
                                    component.appEventBusProvider,
                                    component.videoPlayerProvider,
                                    component.tordenoContextProviderProvider,
                                    feedPresenterProvider,
                                    feedContextProvider,
                                    impressionTrackerProvider,
                                    component.feedServiceProvider,
                                    component.analyticsProvider,
                                    sharedViewModelFactoryProvider,
                                    layoutConfigProvider,
                                    campaignPresenterProvider,
                                    component.dtmAnalyticsProvider));
            scrollStateHolderProvider = DoubleCheck.provider(feedui.ScrollStateHolder_Factory.create());
            // Holds the fragment through provideFragmentProvider and the memoized adapter,
            // presenter and scroll state holder.
            feedListControllerProvider =
                    DoubleCheck.provider(
                            searchfeed.SearchFeedModule_ProvideFeedListControllerFactory.create(
                                    searchFeedModule,
                                    provideFragmentProvider,
                                    feedAdapterProvider,
                                    component.appEventBusProvider,
                                    scrollStateHolderProvider,
                                    component.tordenoContextProviderProvider,
                                    feedPresenterProvider,
                                    component.appSchedulersProvider,
                                    component.navigatorProvider));
            itemViewModelFactoryProvider =
                    DoubleCheck.provider(feeditemfactory.ItemViewModelFactory_Factory.create(viewModelMapProvider));
            // Also holds the fragment through provideFragmentProvider.
            toolbarDataProviderProvider =
                    DoubleCheck.provider(
                            searchfeed.SearchFeedModule_ProvideToolbarDataProviderFactory.create(
                                    searchFeedModule,
                                    time.TimeProvider_Factory.create(),
                                    activitySubcomponent.activityUiStateProvider,
                                    component.tordenoContextProviderProvider,
                                    component.appEventBusProvider,
                                    provideFragmentProvider));
        }

        /**
         * FeedFragment members are set first and SearchResultFragment's own member last. The view
         * model and routing are rebuilt on every call. Values from memoized providers stay the
         * same across repeated injections through this injector.
         */
        private SearchResultFragment injectSearchResultFragment(SearchResultFragment instance) {
            feedui.FeedFragment_MembersInjector.injectViewModel(instance, searchResultViewModel());
            feedui.FeedFragment_MembersInjector.injectRouting(instance, searchRouting());
            feedui.FeedFragment_MembersInjector.injectFeedListController(
                    instance, (feedui.FeedListController) feedListControllerProvider.get());
            feedui.FeedFragment_MembersInjector.injectItemViewModelFactory(
                    instance, (feeditemfactory.ItemViewModelFactory) itemViewModelFactoryProvider.get());
            feedui.FeedFragment_MembersInjector.injectScrollStateHolder(
                    instance, (feedui.ScrollStateHolder) scrollStateHolderProvider.get());
            feedui.FeedFragment_MembersInjector.injectAppEventBus(
                    instance, (AppEventBus) component.appEventBusProvider.get());
            feedui.FeedFragment_MembersInjector.injectActivityUiState(
                    instance, (uistate.ActivityUiState) activitySubcomponent.activityUiStateProvider.get());
            feedui.FeedFragment_MembersInjector.injectActivityUiController(
                    instance, (uistate.ActivityUiController) activitySubcomponent.activityUiControllerProvider.get());
            searchui.SearchResultFragment_MembersInjector.injectToolbarDataProvider(
                    instance, (toolbar.ToolbarDataProvider) toolbarDataProviderProvider.get());
            return instance;
        }

        @Override
        public void inject(SearchResultFragment instance) {
            injectSearchResultFragment(instance);
        }

        /**
         * The 20 passed here equals the number of c calls below. Each class is paired with a
         * provider field, which must already be assigned when this runs.
         */
        dagger.internal.MapProviderFactory createViewModelMap(app.search.di.SearchFeedModule searchFeedModule, SearchResultFragment instance) {
            dagger.internal.MapProviderFactory.Builder builder = dagger.internal.MapProviderFactory.builder(20);
            builder.put(SearchResultViewModel.class, searchResultViewModelProvider);
            builder.put(feeditem.DividerItemViewModel.class, feeditem.DividerItemViewModel_Factory.create());
            builder.put(feeditem.HeaderItemViewModel.class, feeditem.HeaderItemViewModel_Factory.create());
            builder.put(feeditem.LargeArticleItemViewModel.class, largeArticleItemViewModelProvider);
            builder.put(feeditem.SmallArticleItemViewModel.class, smallArticleItemViewModelProvider);
            builder.put(feeditem.CampaignItemViewModel.class, campaignItemViewModelProvider);
            builder.put(emptystate.EmptyStateViewModel.class, emptystate.EmptyStateViewModel_Factory.create());
            builder.put(searchheader.SearchHeaderViewModel.class, searchHeaderViewModelProvider);
            builder.put(feeditem.ShareItemViewModel.class, shareItemViewModelProvider);
            builder.put(feedfooter.FooterViewModel.class, footerViewModelProvider);
            builder.put(feeditem.WebItemViewModel.class, webItemViewModelProvider);
            builder.put(feeditem.LoadingItemViewModel.class, loadingItemViewModelProvider);
            builder.put(feeditem.ErrorItemViewModel.class, errorItemViewModelProvider);
            builder.put(feeditem.VideoItemViewModel.class, videoItemViewModelProvider);
            builder.put(feeditem.AdItemViewModel.class, adItemViewModelProvider);
            builder.put(podcast.PodcastItemViewModel.class, podcastItemViewModelProvider);
            builder.put(cast.CastItemViewModel.class, castItemViewModelProvider);
            builder.put(audioplayer.AudioItemViewModel.class, audioItemViewModelProvider);
            builder.put(feeditem.SectionItemViewModel.class, sectionItemViewModelProvider);
            builder.put(playback.PlaybackItemViewModel.class, playbackItemViewModelProvider);
            return builder.build();
        }

        /**
         * The 6 passed here equals the number of c calls below. All six providers are also used in
         * the main map or by other view models.
         */
        dagger.internal.MapProviderFactory createSharedViewModelMap(app.search.di.SearchFeedModule searchFeedModule, SearchResultFragment instance) {
            dagger.internal.MapProviderFactory.Builder builder = dagger.internal.MapProviderFactory.builder(6);
            builder.put(feeditem.AdItemViewModel.class, adItemViewModelProvider);
            builder.put(adview.AdViewModel.class, adViewModelProvider);
            builder.put(adglifpanel.BriveLinPanelViewModel.class, briveLinPanelViewModelProvider);
            builder.put(BriveLinTwoPanelViewModel.class, briveLinTwoPanelViewModelProvider);
            builder.put(podcast.PodcastItemViewModel.class, podcastItemViewModelProvider);
            builder.put(audioplayer.AudioItemViewModel.class, audioItemViewModelProvider);
            return builder.build();
        }

        /**
         * Builds the fragment's view model directly, with the same dependencies as the factory
         * assigned in initialize. The map entry for SearchResultViewModel goes through that
         * factory instead, so the two are separate instances that share the presenter and the feed
         * view model.
         */
        SearchResultViewModel searchResultViewModel() {
            return new SearchResultViewModel((feed.presenter.FeedPresenter) feedPresenterProvider.get(),
                    (AppEventBus) component.appEventBusProvider.get(),
                    new time.TimeProvider(), (tracking.EventTracker) component.eventTrackerProvider.get(),
                    (searchui.SearchFeedViewModel) feedViewModelProvider.get());
        }

        /**
         * Built fresh on each call from the current activity, keyboard controller and UI state.
         * The untyped activity provider result is cast.
         */
        searchui.SearchRouting searchRouting() {
            return searchfeed.SearchFeedModule_ProvideRoutingFactory.provideRouting(
                    searchFeedModule,
                    (androidx.fragment.app.u_2) activitySubcomponent.activityProvider.get(),
                    activitySubcomponent.keyboardController(),
                    (uistate.ActivityUiState) activitySubcomponent.activityUiStateProvider.get());
        }
    }

    /**
     * Holds no providers of its own. Every value is fetched from the component or the activity
     * subcomponent at injection time.
     */
    private static final class SearchFragmentInjector implements injection.SearchFragmentSubcomponent {
        private final SearchFragmentInjector self = this;
        private final AppComponentImpl component;
        private final ActivitySubcomponentImpl activitySubcomponent;

        SearchFragmentInjector(
                AppComponentImpl component,
                ActivitySubcomponentImpl activitySubcomponent,
                SearchFragment instance
        ) {
            this.component = component;
            this.activitySubcomponent = activitySubcomponent;
        }

        private SearchFragment injectSearchFragment(SearchFragment instance) {
            searchui.SearchFragment_MembersInjector.injectAppEventBus(
                    instance, (AppEventBus) component.appEventBusProvider.get());
            searchui.SearchFragment_MembersInjector.injectTordenoContextProvider(
                    instance, (TordenoContextProvider) component.tordenoContextProviderProvider.get());
            searchui.SearchFragment_MembersInjector.injectActivityUiState(
                    instance, (uistate.ActivityUiState) activitySubcomponent.activityUiStateProvider.get());
            searchui.SearchFragment_MembersInjector.injectActivityNavigator(
                    instance, activitySubcomponent.activityNavigator());
            searchui.SearchFragment_MembersInjector.injectKeyboardController(
                    instance, activitySubcomponent.keyboardController());
            // Both dispatchers come from static provide methods rather than from component fields.
            searchui.SearchFragment_MembersInjector.injectDefaultDispatcher(
                    instance, injection.DefaultDispatcherFactory.provideDefaultDispatcher());
            searchui.SearchFragment_MembersInjector.injectIoDispatcher(
                    instance, injection.IoDispatcherFactory.provideIoDispatcher());
            return instance;
        }

        @Override
        public void inject(SearchFragment instance) {
            injectSearchFragment(instance);
        }
    }

    private static final class SectionMenuFragmentInjector
            implements injection.SectionMenuFragmentSubcomponent {
        /**
         * Filled by initialize() from the constructor, before any injection.
         */
        Provider provideFragmentProvider;
        Provider sectionMenuSourceProvider;
        Provider sectionMenuViewModelProvider;
        private final SectionMenuFragmentInjector self = this;
        private final AppComponentImpl component;
        private final ActivitySubcomponentImpl activitySubcomponent;

        SectionMenuFragmentInjector(
                AppComponentImpl component,
                ActivitySubcomponentImpl activitySubcomponent,
                SectionMenuFragment instance) {
            this.component = component;
            this.activitySubcomponent = activitySubcomponent;
            initialize(instance);
        }

        private void initialize(SectionMenuFragment instance) {
            // InstanceFactory rejects a null fragment. The memoized view model below receives it.
            provideFragmentProvider = InstanceFactory.create(instance);
            sectionMenuSourceProvider = sectionmenu.SectionMenuSource_Factory.create(
                    component.applicationContextProvider);
            // Memoized, so there is one SectionMenuViewModel per injector. The menu source is not
            // memoized, but only this factory reads it, so it is built only when the view model
            // is.
            sectionMenuViewModelProvider =
                    DoubleCheck.provider(
                            sectionmenu.SectionMenuViewModel_Factory.create(
                                    time.TimeProvider_Factory.create(),
                                    provideFragmentProvider,
                                    sectionMenuSourceProvider,
                                    component.sectionRepositoryProvider,
                                    component.menuConfigProvider,
                                    activitySubcomponent.drawerStateProvider,
                                    component.appEventBusProvider,
                                    component.tordenoContextProviderProvider));
        }

        /**
         * The view model comes from the memoized provider, so repeated injections through this
         * injector reuse it. The other members are fetched anew on each call.
         */
        private SectionMenuFragment injectSectionMenuFragment(SectionMenuFragment instance) {
            sectionmenuview.SectionMenuFragment_MembersInjector.injectActivityNavigator(
                    instance, activitySubcomponent.activityNavigator());
            sectionmenuview.SectionMenuFragment_MembersInjector.injectViewModel(
                    instance, (sectionmenu.SectionMenuViewModel) sectionMenuViewModelProvider.get());
            sectionmenuview.SectionMenuFragment_MembersInjector.injectImageLoader(
                    instance, component.imageLoader());
            sectionmenuview.SectionMenuFragment_MembersInjector.injectDrawerController(
                    instance, activitySubcomponent.drawerController());
            sectionmenuview.SectionMenuFragment_MembersInjector.injectRemoteConfigurationValuesHelper(
                    instance, component.remoteConfigurationValuesHelper());
            sectionmenuview.SectionMenuFragment_MembersInjector.injectAppEventBus(
                    instance, (AppEventBus) component.appEventBusProvider.get());
            sectionmenuview.SectionMenuFragment_MembersInjector.injectActivityUiState(
                    instance, (uistate.ActivityUiState) activitySubcomponent.activityUiStateProvider.get());
            return instance;
        }

        @Override
        public void inject(SectionMenuFragment instance) { injectSectionMenuFragment(instance); }
    }

    // From AppComponent.11.java.

    /**
	 * Per-fragment graph for MenuFeedFragment. Providers wrapped in DoubleCheck create their
	 * object once, lazily, and return that same object for the life of this subcomponent. The
	 * unwrapped factories create a new object on every get().
	 */
	private static final class MenuFeedFragmentSubcomponent implements MenuFeedFragmentComponent {
		private final AppComponent.MenuFeedFragmentSubcomponent self = this;
		private final AppComponentImpl component;
		private final AppComponent.HomeActivityComponent menuFeedFragmentInjector;
		Provider menuViewModelProvider;
		Provider fragmentProvider;
		Provider feedIdProvider;
		Provider feedLoaderProvider;
		Provider itemMapperProvider;
		Provider cellStyleProvider;
		Provider articleCellViewModelProvider;
		Provider compactArticleCellViewModelProvider;
		Provider sectionFeedRepositoryProvider;
		Provider sectionCellViewModelProvider;
		Provider menuHeaderViewModelProvider;
		Provider shareCellViewModelProvider;
		Provider navigationCellViewModelProvider;
		Provider webCellStateProvider;
		Provider webCellRendererProvider;
		Provider webContentProvider;
		Provider webCellViewModelProvider;
		Provider podcastCellViewModelProvider;
		Provider separatorCellViewModelProvider;
		Provider imageUrlBuilderProvider;
		Provider durationFormatterProvider;
		Provider audioStateProvider;
		Provider audioCellViewModelProvider;
		Provider adCellViewModelProvider;
		Provider adViewModelProvider;
		Provider inlineAdViewModelProvider;
		Provider adSlotViewModelProvider;
		Provider adPlaceholderViewModelProvider;
		Provider deepLinkCellViewModelProvider;
		Provider adRefreshViewModelProvider;
		Provider feedViewModelMapProvider;
		Provider viewModelProviderFactoryProvider;
		Provider feedRequestProvider;
		Provider menuSectionMapperProvider;
		Provider briveLinViewModelProvider;
		Provider briveLinTwoPanelViewModelProvider;
		Provider adViewModelMapProvider;

		Provider adViewModelProviderFactoryProvider;

		Provider scrollStateProvider;


		Provider menuFeedViewModelProvider;

		Provider menuItemDecoratorProvider;

		Provider menuFeedAdapterProvider;


		Provider itemAnimatorProvider;
		Provider menuNavigatorProvider;

		/**
		 * The activity-level component is passed in so fragment bindings can reuse its providers
		 * for activity, navigator, ads container and others.
		 */
		MenuFeedFragmentSubcomponent(AppComponentImpl component, AppComponent.HomeActivityComponent menuFeedFragmentInjector, MenuFeedModule menuFeedModule, MenuFeedFragment menuFeedFragment) {
			this.component = component;
			this.menuFeedFragmentInjector = menuFeedFragmentInjector;
			// Order matters: initialize2 reads fields that initialize sets, for example
			// cellStyleProvider, adViewModelProvider, feedIdProvider and feedLoaderProvider.
			// Swapping the two calls would hand those factories null providers.
			initialize(menuFeedModule, menuFeedFragment);
			initialize2(menuFeedModule, menuFeedFragment);
		}

		/**
		 * Within this method each provider is assigned before any later line passes it on.
		 * Examples are feedId before feedLoader, itemMapper and cellStyle before the article
		 * cells, and sectionFeedRepository before sectionCell.
		 */
		private void initialize(MenuFeedModule menuFeedModule, MenuFeedFragment menuFeedFragment) {
			// Scoped, so the MenuViewModel injected into the fragment is the same instance that
			// the feed view-model map returns for MenuViewModel.class.
			this.menuViewModelProvider = DoubleCheck.provider(MenuViewModelFactory.create(component.menuRepositoryProvider, component.appSettingsProvider, component.userAccountProvider));
			// Always yields the fragment given to this subcomponent; InstanceFactory rejects a
			// null fragment here.
			this.fragmentProvider = InstanceFactory.create(menuFeedFragment);
			// Scoped so the feed loader and the feed request read one feed id.
			this.feedIdProvider = DoubleCheck.provider(ProvideFeedIdFactory.create(menuFeedModule));
			dispatch.DispatcherFactory dispatcherFactory = dispatch.DispatcherFactory.create();
			this.feedLoaderProvider = DoubleCheck.provider(ProvideFeedLoaderFactory.create(menuFeedModule, dispatcherFactory, component.feedRepositoryProvider, component.resourcesProvider, component.analyticsTrackerProvider, feedIdProvider));
			// Unscoped: article, compact article and ad cells each get their own mapper instance.
			this.itemMapperProvider = ItemMapperFactory.create(component.clockProvider, component.imageUrlConfigProvider, component.imageSizeProvider, DateFormatterFactory.create());
			this.cellStyleProvider = CellStyleFactory.create(component.fontScaleProvider, component.themeProvider, component.contentServiceProvider);
			bindings.DeviceInfoFactory deviceInfoFactory = bindings.DeviceInfoFactory.create();
			this.articleCellViewModelProvider = ArticleCellViewModelFactory.create(deviceInfoFactory, itemMapperProvider, component.appSettingsProvider, component.textFormatterProvider, component.clockProvider, component.resourcesProvider, cellStyleProvider);
			bindings.DeviceInfoFactory deviceInfoFactory2 = bindings.DeviceInfoFactory.create();
			this.compactArticleCellViewModelProvider = CompactArticleCellViewModelFactory.create(deviceInfoFactory2, itemMapperProvider, component.appSettingsProvider, component.textFormatterProvider, component.clockProvider, component.resourcesProvider, cellStyleProvider);
			Provider sectionRepositoryProvider = menuFeedFragmentInjector.sectionRepositoryProvider;
			// Scoped because the section cell view model and the menu feed view model must share
			// one repository.
			this.sectionFeedRepositoryProvider = DoubleCheck.provider(SectionFeedRepositoryFactory.create(sectionRepositoryProvider, component.feedRepositoryProvider, component.contentServiceProvider, component.networkStateProvider, menuFeedFragmentInjector.activityProvider));
			this.sectionCellViewModelProvider = SectionCellViewModelFactory.create(component.feedRepositoryProvider, component.appSettingsProvider, sectionFeedRepositoryProvider, component.bookmarkRepositoryProvider);
			Provider imageLoaderProvider = () -> menuFeedFragmentInjector.imageLoader();
			this.menuHeaderViewModelProvider = MenuHeaderViewModelFactory.create(component.contextProvider, imageLoaderProvider, menuFeedFragmentInjector.hostNavigatorProvider);
			this.shareCellViewModelProvider = ShareCellViewModelFactory.create(menuFeedFragmentInjector.activityProvider, menuFeedFragmentInjector.shareHandlerProvider, ShareIntentBuilderFactory.create());
			this.navigationCellViewModelProvider = NavigationCellViewModelFactory.create(menuFeedFragmentInjector.navigatorProvider, component.appSettingsProvider);
			// Chain order is state, then renderer, then web cell view model, each wrapping the
			// previous provider.
			this.webCellStateProvider = WebCellStateFactory.create(WebCellConfigFactory.create());
			this.webCellRendererProvider = WebCellRendererFactory.create(webCellStateProvider);
			this.webContentProvider = WebContentFactory.create(menuFeedFragmentInjector.activityProvider, menuFeedFragmentInjector.webContentLoaderProvider);
			this.webCellViewModelProvider = WebCellViewModelFactory.create(bindings.DeviceInfoFactory.create(), menuFeedFragmentInjector.activityProvider, webCellRendererProvider, component.resourcesProvider, component.appSettingsProvider, WebSettingsFactory.create(), webContentProvider);
			this.podcastCellViewModelProvider = PodcastCellViewModelFactory.create(component.appSettingsProvider, component.resourcesProvider);
			this.separatorCellViewModelProvider = SeparatorCellViewModelFactory.create(component.appSettingsProvider);
			this.imageUrlBuilderProvider = ImageUrlBuilderFactory.create(component.imageUrlConfigProvider);
			this.durationFormatterProvider = DurationFormatterFactory.create(component.appSettingsProvider);
			// The same factory object is stored as audioStateProvider and passed to the audio cell
			// factory, so both paths create audio state the same way.
			AudioStateFactory audioStateFactory = AudioStateFactory.create(menuFeedFragmentInjector.audioControllerProvider);
			this.audioStateProvider = audioStateFactory;
			this.audioCellViewModelProvider = AudioCellViewModelFactory.create(imageUrlBuilderProvider, durationFormatterProvider, audioStateFactory, component.resourcesProvider, component.audioPlayerProvider, component.appSettingsProvider);
			bindings.DeviceInfoFactory deviceInfoFactory3 = bindings.DeviceInfoFactory.create();
			this.adCellViewModelProvider = AdCellViewModelFactory.create(deviceInfoFactory3, itemMapperProvider, cellStyleProvider, component.appSettingsProvider, component.textFormatterProvider, component.contextProvider, AdKeywordsFactory.create(), component.adRequestBuilderProvider, menuFeedFragmentInjector.adContainerProvider, component.adConfigProvider, component.consentManagerProvider, component.adTrackerProvider);
			this.adViewModelProvider = AdViewModelFactory.create(component.contextProvider, AdKeywordsFactory.create(), component.adRequestBuilderProvider, menuFeedFragmentInjector.adContainerProvider, component.adConfigProvider, component.consentManagerProvider, component.adTrackerProvider);
		}

		/**
		 * Builds the ad, map and fragment-level bindings that depend on the providers set in
		 * initialize.
		 */
		private void initialize2(MenuFeedModule menuFeedModule, MenuFeedFragment menuFeedFragment) {
			this.inlineAdViewModelProvider = InlineAdViewModelFactory.create(component.inlineAdLoaderProvider, component.adSizeResolverProvider, component.adUnitRepositoryProvider, component.adTargetingProvider, cellStyleProvider, component.adLayoutProvider, adViewModelProvider);
			this.adSlotViewModelProvider = AdSlotViewModelFactory.create(component.adEventBusProvider, component.adImpressionTrackerProvider, component.adLayoutProvider, component.appSettingsProvider);
			this.adPlaceholderViewModelProvider = AdPlaceholderViewModelFactory.create(component.adLayoutProvider);
			this.deepLinkCellViewModelProvider = DeepLinkCellViewModelFactory.create(component.deepLinkHandlerProvider, component.contentServiceProvider, menuFeedFragmentInjector.activityProvider);
			this.adRefreshViewModelProvider = AdRefreshViewModelFactory.create(component.appSettingsProvider, component.adUnitRepositoryProvider, component.adTargetingProvider, component.adLayoutProvider);
			// The map captures the provider fields as they are at this point. Every cell provider
			// it lists must already be assigned, including the five assigned just above.
			this.feedViewModelMapProvider = feedViewModelMap(menuFeedModule, menuFeedFragment);
			// Scoped around the map, so one factory serves the whole fragment while still
			// producing fresh unscoped cell view models.
			this.viewModelProviderFactoryProvider = DoubleCheck.provider(ViewModelProviderFactory.create(feedViewModelMapProvider));
			this.feedRequestProvider = DoubleCheck.provider(ProvideFeedRequestFactory.create(menuFeedModule, feedIdProvider));
			this.menuSectionMapperProvider = DoubleCheck.provider(MenuSectionMapperFactory.create(component.appSettingsProvider));
			this.briveLinViewModelProvider = BriveLinViewModelFactory.create(component.briveLinRepositoryProvider, component.briveLinSessionProvider, component.briveLinTrackerProvider, component.briveLinConfigProvider);
			this.briveLinTwoPanelViewModelProvider = BriveLinTwoPanelViewModelFactory.create(component.briveLinSessionProvider, component.briveLinTrackerProvider);
			// Needs the two BriveLin providers assigned on the lines just above it.
			this.adViewModelMapProvider = adViewModelMap(menuFeedModule, menuFeedFragment);
			this.adViewModelProviderFactoryProvider = DoubleCheck.provider(AdViewModelProviderFactory.create(adViewModelMapProvider));
			this.scrollStateProvider = DoubleCheck.provider(ProvideScrollStateFactory.create(menuFeedModule));
			this.menuFeedViewModelProvider = DoubleCheck.provider(MenuFeedViewModelFactory.create(feedLoaderProvider, viewModelProviderFactoryProvider, component.appSettingsProvider, component.scrollTrackerProvider, component.resourcesProvider, component.menuRepositoryProvider, feedRequestProvider, menuSectionMapperProvider, component.deepLinkHandlerProvider, component.feedRepositoryProvider, adViewModelProviderFactoryProvider, scrollStateProvider, sectionFeedRepositoryProvider, component.bookmarkRepositoryProvider));
			this.menuItemDecoratorProvider = DoubleCheck.provider(MenuItemDecoratorFactory.create());
			Provider provider = fragmentProvider;
			Provider provider2 = menuItemDecoratorProvider;
			// The decorator passed here is the scoped instance, so the adapter and the fragment
			// share one decorator object.
			this.menuFeedAdapterProvider = DoubleCheck.provider(ProvideAdapterFactory.create(menuFeedModule, provider, menuFeedViewModelProvider, component.appSettingsProvider, provider2, component.resourcesProvider, component.menuRepositoryProvider, component.analyticsTrackerProvider, component.coroutineScopeProvider));
			// Reuses the feed view-model map provider instead of building a second map.
			this.itemAnimatorProvider = DoubleCheck.provider(ItemAnimatorFactory.create(feedViewModelMapProvider));
			this.menuNavigatorProvider = DoubleCheck.provider(ProvideNavigatorFactory.create(menuFeedModule, dispatch.DispatcherFactory.create(), menuFeedFragmentInjector.hostNavigatorProvider, component.resourcesProvider, component.appSettingsProvider, fragmentProvider));
		}

		/**
		 * Each get() below may create its object on first use. Fetching the adapter creates the
		 * menu feed view model and, through it, the feed loader and the other scoped dependencies.
		 */
		private MenuFeedFragment injectMenuFeedFragment(MenuFeedFragment instance) {
			// The providers are raw, so every value is cast to the field's type; a wrong binding
			// fails here with ClassCastException.
			MenuFeedFragmentMembersInjector.injectMenuViewModel(instance, (MenuViewModel) menuViewModelProvider.get());
			// Built directly for the fragment from the image loader and host navigator. It is a
			// separate object from any MenuHeaderViewModel obtained through the map entry.
			MenuFeedFragmentMembersInjector.injectMenuHeaderViewModel(instance, menuHeaderViewModel());
			MenuFeedFragmentMembersInjector.injectAdapter(instance, (MenuFeedAdapter) menuFeedAdapterProvider.get());
			MenuFeedFragmentMembersInjector.injectItemAnimator(instance, (MenuItemAnimator) itemAnimatorProvider.get());
			MenuFeedFragmentMembersInjector.injectItemDecorator(instance, (MenuItemDecorator) menuItemDecoratorProvider.get());
			MenuFeedFragmentMembersInjector.injectAppSettings(instance, (AppSettings) component.appSettingsProvider.get());
			MenuFeedFragmentMembersInjector.injectHostNavigator(instance, (HostNavigator) menuFeedFragmentInjector.hostNavigatorProvider.get());
			MenuFeedFragmentMembersInjector.injectHostController(instance, (HostController) menuFeedFragmentInjector.hostControllerProvider.get());
			// This field belongs to the base fragment type, so it goes through that type's
			// injector.
			BaseMenuFeedFragmentMembersInjector.injectMenuNavigator(instance, (MenuNavigator) menuNavigatorProvider.get());

			return instance;
		}

		MenuHeaderViewModel menuHeaderViewModel() {
			return new MenuHeaderViewModel((Context) component.contextProvider.get(), menuFeedFragmentInjector.imageLoader(), (HostNavigator) menuFeedFragmentInjector.hostNavigatorProvider.get());
		}

		/**
		 * Throws ClassCastException for anything other than a MenuFeedFragment.
		 */
		@Override
		public void inject(Object instance) {
			injectInstance((MenuFeedFragment) instance);
		}

		public void injectInstance(MenuFeedFragment menuFeedFragment) {
			injectMenuFeedFragment(menuFeedFragment);
		}

		/**
		 * The map is keyed by view-model class. The parameters are not read; every value comes
		 * from fields set during initialization.
		 */
		dagger.internal.MapProviderFactory feedViewModelMap(MenuFeedModule menuFeedModule, MenuFeedFragment menuFeedFragment) {
			// The count 20 matches the number of entries chained after it; change both together
			// when adding or removing an entry.
			return dagger.internal.MapProviderFactory.builder(20).put(HeaderCellViewModel.class, HeaderCellViewModelFactory.create()).put(FooterCellViewModel.class, FooterCellViewModelFactory.create()).put(ArticleCellViewModel.class, articleCellViewModelProvider).put(CompactArticleCellViewModel.class, compactArticleCellViewModelProvider).put(SectionCellViewModel.class, sectionCellViewModelProvider).put(PromoCellViewModel.class, PromoCellViewModelFactory.create()).put(MenuHeaderViewModel.class, menuHeaderViewModelProvider).put(ShareCellViewModel.class, shareCellViewModelProvider).put(NavigationCellViewModel.class, navigationCellViewModelProvider).put(WebCellViewModel.class, webCellViewModelProvider).put(PodcastCellViewModel.class, podcastCellViewModelProvider).put(SeparatorCellViewModel.class, separatorCellViewModelProvider).put(AudioCellViewModel.class, audioCellViewModelProvider).put(AdCellViewModel.class, adCellViewModelProvider).put(InlineAdViewModel.class, inlineAdViewModelProvider).put(AdSlotViewModel.class, adSlotViewModelProvider).put(AdPlaceholderViewModel.class, adPlaceholderViewModelProvider).put(DeepLinkCellViewModel.class, deepLinkCellViewModelProvider).put(AdRefreshViewModel.class, adRefreshViewModelProvider).put(MenuViewModel.class, menuViewModelProvider).build();
		}

		/**
		 * The count 6 matches the six ad-related entries that follow. Three of them reuse the
		 * providers already listed in the feed map.
		 */
		dagger.internal.MapProviderFactory adViewModelMap(MenuFeedModule menuFeedModule, MenuFeedFragment menuFeedFragment) {
			return dagger.internal.MapProviderFactory.builder(6).put(AdCellViewModel.class, adCellViewModelProvider).put(AdViewModel.class, adViewModelProvider).put(BriveLinViewModel.class, briveLinViewModelProvider).put(BriveLinTwoPanelViewModel.class, briveLinTwoPanelViewModelProvider).put(InlineAdViewModel.class, inlineAdViewModelProvider).put(AdPlaceholderViewModel.class, adPlaceholderViewModelProvider).build();
		}
	}

    // From AppComponent.12.java.

    /**
     * Builds every provider once in the constructor. Providers wrapped in DoubleCheck keep one
     * instance for the life of this injector, even when injectMembers runs more than once. The
     * others get no memoization here.
     */
    private static final class BookmarkFragmentInjector implements bindings.BookmarkFragmentSubcomponent {
        Provider actionHandler;
        Provider adConfig;
        Provider adItemPresenter;
        Provider adPresenterMap;
        Provider adViewBinder;
        Provider adViewBinder2;
        Provider articleSettings;
        Provider articlePresenter;
        Provider authProvider;
        Provider bookmarkHelper;
        Provider bookmarkPresenterMap;
        Provider bookmarkStore;
        Provider bookmarkStoreHolder;
        Provider cardPresenter;
        Provider clockProvider;
        Provider configProvider;
        Provider consentStore;
        Provider dataSource;
        Provider favoritesStore;
        Provider feedAdapterProvider;
        Provider fragmentCallback;
        Provider gridPresenter;
        Provider gridPresenter2;
        Provider headerPresenter;
        Provider headerPresenter2;
        Provider headlineBinder;
        Provider interactor;
        Provider listPresenter2;
        Provider loginOverlayProvider;
        Provider mapFactory;
        Provider mapFactory2;
        Provider presenterMapFactory;
        Provider sectionBinder;
        Provider sectionBinder2;
        Provider sectionPresenter;
        Provider sectionPresenter2;
        Provider sharePresenter;
        Provider sharePresenter2;
        Provider storeProvider;
        Provider tabProvider;
        Provider toolbarPresenter;
        Provider toolbarPresenter2;
        Provider twoPanelPresenter;
        Provider twoPanelPresenter2;
        Provider videoPresenter;
        Provider viewModel;
        private final BookmarkFragmentInjector self = this;
        private final AppComponentImpl component;
        /**
         * Supplies host-activity bindings such as hostActivityProvider, themeProvider and the
         * screen controller, which this fragment's graph reads.
         */
        private final HomeActivityComponent parentComponent;

        BookmarkFragmentInjector(AppComponentImpl appComponentImpl, HomeActivityComponent homeActivityComponent, bookmarkdi.BookmarkFragmentModule module, BookmarkFragment bookmarkFragment) {
            this.component = appComponentImpl;
            this.parentComponent = homeActivityComponent;
            // Order matters: the second pass reads providers set by the first, such as
            // configProvider, clockProvider, authProvider, interactor, viewModel and dataSource.
            // Swapping the calls would pass null fields to the factories.
            initializeProvidersOne(module, bookmarkFragment);
            initializeProvidersTwo(module, bookmarkFragment);
        }

        @Override
        public void injectMembers(Object instance) {
            injectFragment((BookmarkFragment) instance);
        }

        public void injectFragment(BookmarkFragment bookmarkFragment) {
            injectBookmarkFragment(bookmarkFragment);
        }

        private void initializeProvidersOne(bookmarkdi.BookmarkFragmentModule module, BookmarkFragment bookmarkFragment) {
            // Memoized, so the AuthGate injected into the fragment is the same instance as the one
            // keyed under AuthGate in the bookmark map.
            this.authProvider = DoubleCheck.provider(auth.AuthGateFactory.create(this.component.userAccountProvider, this.component.baseConfigurationProvider, this.component.bookmarkRepositoryProvider));
            // Wraps the fragment itself so StoreFactory and TabFactory get this exact fragment.
            // Dagger's InstanceFactory rejects null.
            this.fragmentCallback = InstanceFactory.create(bookmarkFragment);
            this.interactor = DoubleCheck.provider(bookmarkdi.InteractorFactory.create(module));
            // Takes the memoized interactor, so the view model and bookmarkHelper share one
            // interactor.
            this.viewModel = DoubleCheck.provider(bookmarkdi.ViewModelFactory.create(module, coroutines.DispatcherFactory.create(), this.component.articleRepositoryProvider, this.component.dispatcherProvider, this.component.eventBusProvider, this.interactor));
            this.headerPresenter = headers.HeaderPresenterFactory.create(headers.StyleFactory.create());
            this.consentStore = consent.ConsentStoreFactory.create(this.component.consentRepositoryProvider, privacy.ConsentPolicyFactory.create());
            // The cast is needed because the field is a raw Provider and
            // HeaderConfigFactory.create takes the concrete factory type.
            this.configProvider = headers.HeaderConfigFactory.create(this.component.layoutConfigProvider, this.headerPresenter, (consent.ConsentStoreFactory) this.consentStore, locale.LocaleFactory.create());
            this.clockProvider = feeditems.ClockFactory.create(this.component.imageLoaderProvider, this.component.imageSizeProvider, this.component.configServiceProvider);
            this.articlePresenter = feeditems.ArticlePresenterFactory.create(bindings.BinderDependencyFactory.create(), this.configProvider, this.component.baseConfigurationProvider, this.component.fontSizeProvider, this.component.layoutConfigProvider, this.component.dispatcherProvider, this.clockProvider);
            this.videoPresenter = feeditems.VideoPresenterFactory.create(bindings.BinderDependencyFactory.create(), this.configProvider, this.component.baseConfigurationProvider, this.component.fontSizeProvider, this.component.layoutConfigProvider, this.component.dispatcherProvider, this.clockProvider);
            // Memoized, so sectionPresenter and bookmarkStoreHolder read the same data source.
            this.dataSource = DoubleCheck.provider(feeddata.DataSourceFactory.create(this.parentComponent.feedSourceProvider, this.component.articleRepositoryProvider, this.component.configServiceProvider, this.component.feedRepositoryProvider, this.parentComponent.hostActivityProvider));
            this.sectionPresenter = feeditems.SectionPresenterFactory.create(this.component.articleRepositoryProvider, this.component.baseConfigurationProvider, this.dataSource, this.component.deviceInfoProvider);
            this.headlineBinder = headline.HeadlinePresenterFactory.create(this.component.contextProvider, this.parentComponent.themeProvider, this.parentComponent.screenControllerProvider);
            this.gridPresenter = feeditems.GridPresenterFactory.create(this.parentComponent.hostActivityProvider, this.parentComponent.gridLayoutProvider, layoutmanager.GridSpanFactory.create());
            this.twoPanelPresenter = twopanelitems.TwoPanelItemPresenterFactory.create(this.parentComponent.themeProvider, this.component.baseConfigurationProvider);
            this.sharePresenter = headers.SharePresenterFactory.create(headers.StyleFactory.create());
            this.toolbarPresenter = headers.ToolbarPresenterFactory.create(this.sharePresenter);
            this.mapFactory = WebArticleFactory.create(this.parentComponent.hostActivityProvider, this.parentComponent.webViewPoolProvider);
            this.cardPresenter = feeditems.CardPresenterFactory.create(bindings.BinderDependencyFactory.create(), this.parentComponent.hostActivityProvider, this.toolbarPresenter, this.component.dispatcherProvider, this.component.baseConfigurationProvider, sharing.ShareHandlerFactory.create(), this.mapFactory);
            this.actionHandler = feeditems.ActionHandlerFactory.create(this.component.baseConfigurationProvider, this.component.dispatcherProvider);
            this.bookmarkStore = feeditems.BookmarkItemPresenterFactory.create(this.component.baseConfigurationProvider);
            this.favoritesStore = headers.FavoritesStoreFactory.create(this.headerPresenter);
            this.adConfig = adconfig.AdConfigFactory.create(this.component.baseConfigurationProvider);
            this.adViewBinder = adviews.AdViewBinderFactory.create(this.parentComponent.adSlotProvider);
            // adViewBinder is cast back to its concrete factory type for the same reason as
            // consentStore above.
            this.adItemPresenter = feeditems.AdItemPresenterFactory.create(this.favoritesStore, this.adConfig, (adviews.AdViewBinderFactory) this.adViewBinder, this.component.dispatcherProvider, this.component.analyticsProvider, this.component.baseConfigurationProvider);
        }

        private void initializeProvidersTwo(bookmarkdi.BookmarkFragmentModule module, BookmarkFragment bookmarkFragment) {
            // Second pass. Every provider used by createMapForBookmarks and createPresenterMap
            // must be assigned before those methods run further down.
            this.sectionPresenter2 = feeditems.SectionHeaderPresenterFactory.create(bindings.BinderDependencyFactory.create(), this.configProvider, this.clockProvider, this.component.baseConfigurationProvider, this.component.fontSizeProvider, this.component.contextProvider, articleads.AdKeywordsFactory.create(), this.component.adRequestFactoryProvider, this.parentComponent.adPlacementProvider, this.component.adTargetingProvider, this.component.adConfigRepositoryProvider, this.component.adConsentProvider);
            this.articleSettings = articleads.ArticleSettingsFactory.create(this.component.contextProvider, articleads.AdKeywordsFactory.create(), this.component.adRequestFactoryProvider, this.parentComponent.adPlacementProvider, this.component.adTargetingProvider, this.component.adConfigRepositoryProvider, this.component.adConsentProvider);
            this.headerPresenter2 = mediaheader.MediaHeaderPresenterFactory.create(this.component.mediaSessionProvider, this.component.mediaRepositoryProvider, this.component.playbackStateProvider, this.component.playerControllerProvider, this.clockProvider, this.component.mediaTrackerProvider, (articleads.ArticleSettingsFactory) this.articleSettings);
            this.toolbarPresenter2 = mediatoolbar.MediaToolbarPresenterFactory.create(this.component.podcastRepositoryProvider, this.component.podcastDownloaderProvider, this.component.mediaTrackerProvider, this.component.baseConfigurationProvider);
            this.sharePresenter2 = mediashare.MediaSharePresenterFactory.create(this.component.mediaTrackerProvider);
            this.gridPresenter2 = feeditems.GridHeaderPresenterFactory.create(this.component.navigatorProvider, this.component.configServiceProvider, this.parentComponent.hostActivityProvider);
            this.presenterMapFactory = medialist.MediaListPresenterFactory.create(this.component.baseConfigurationProvider, this.component.playbackStateProvider, this.component.playerControllerProvider, this.component.mediaTrackerProvider);
            // Runs only after sectionPresenter2, headerPresenter2, sharePresenter2, gridPresenter2
            // and presenterMapFactory are set above. Moving it earlier would put null providers
            // into the map.
            this.bookmarkPresenterMap = createMapForBookmarks(module, bookmarkFragment);
            // The same map provider also feeds feedAdapterProvider further down. Each wrapper
            // memoizes its own result.
            this.mapFactory2 = DoubleCheck.provider(feedui.ItemPresenterRegistryFactory.create(this.bookmarkPresenterMap));
            this.bookmarkHelper = DoubleCheck.provider(bookmarkdi.BookmarkHelperFactory.create(module, this.interactor));
            this.sectionBinder = DoubleCheck.provider(sectionbinding.SectionBinderFactory.create(this.component.baseConfigurationProvider));
            this.sectionBinder2 = adglifsections.BriveLinSectionBinderFactory.create(this.component.briveLinLoaderProvider, this.component.briveLinConfigProvider, this.component.briveLinTrackerProvider, this.component.briveLinCacheProvider);
            this.adViewBinder2 = BriveLinTwoPanelPresenterFactory.create(this.component.briveLinConfigProvider, this.component.briveLinTrackerProvider);
            // Must follow the assignment of articleSettings, sectionBinder2 and adViewBinder2,
            // which this map reads.
            this.adPresenterMap = createPresenterMap(module, bookmarkFragment);
            this.twoPanelPresenter2 = DoubleCheck.provider(adpresenters.AdPresenterRegistryFactory.create(this.adPresenterMap));
            // Memoized, and it depends on the memoized viewModel, bookmarkHelper, dataSource and
            // twoPanelPresenter2, so one store holder shares those single instances.
            this.bookmarkStoreHolder = DoubleCheck.provider(bookmarklist.BookmarkStoreHolderFactory.create(this.viewModel, this.mapFactory2, this.component.baseConfigurationProvider, this.component.networkStateProvider, this.component.dispatcherProvider, this.component.snackbarProvider, this.bookmarkHelper, this.sectionBinder, this.component.navigatorProvider, this.component.articleRepositoryProvider, this.twoPanelPresenter2, this.component.userAccountProvider, this.dataSource, this.component.deviceInfoProvider));
            this.listPresenter2 = DoubleCheck.provider(bookmarkui.ListPresenterFactory.create());
            // Takes the memoized listPresenter2, so the store controller and the fragment's list
            // presenter are the same object.
            this.storeProvider = DoubleCheck.provider(bookmarkdi.StoreFactory.create(module, this.fragmentCallback, this.bookmarkStoreHolder, this.component.baseConfigurationProvider, this.listPresenter2, this.component.dispatcherProvider, this.component.snackbarProvider, this.component.eventBusProvider, this.component.userPreferencesProvider, this.component.userAccountProvider, this.component.analyticsProvider));
            this.feedAdapterProvider = DoubleCheck.provider(feedadapter.FeedAdapterFactory.create(this.bookmarkPresenterMap));
            this.tabProvider = DoubleCheck.provider(bookmarkdi.TabFactory.create(module, coroutines.DispatcherFactory.create(), this.parentComponent.screenControllerProvider, this.component.dispatcherProvider, this.component.baseConfigurationProvider, this.fragmentCallback));
            this.loginOverlayProvider = DoubleCheck.provider(bookmarktabs.LoginOverlayFactory.create(coroutines.DispatcherFactory.create(), this.component.baseConfigurationProvider, this.component.dispatcherProvider, this.component.userPreferencesProvider));
        }

        /**
         * Calling storeProvider.get() here first resolves its whole chain: bookmarkStoreHolder,
         * then viewModel and the rest. Later injections reuse the same memoized instances.
         */
        private BookmarkFragment injectBookmarkFragment(BookmarkFragment bookmarkFragment) {
            bookmarkui.BookmarkFragmentInjection.injectAuthGate(bookmarkFragment, (auth.AuthGate) this.authProvider.get());
            // Unlike the store and adapter, the headline presenter is new on every injection.
            bookmarkui.BookmarkFragmentInjection.injectHeadlinePresenter(bookmarkFragment, createPresenter());
            bookmarkui.BookmarkFragmentInjection.injectStoreController(bookmarkFragment, (bookmarkui.BookmarkStoreController) this.storeProvider.get());
            bookmarkui.BookmarkFragmentInjection.injectFeedAdapter(bookmarkFragment, (feedadapter.FeedAdapter) this.feedAdapterProvider.get());
            bookmarkui.BookmarkFragmentInjection.injectListPresenter(bookmarkFragment, (bookmarkui.ListPresenter) this.listPresenter2.get());
            bookmarkui.BookmarkFragmentInjection.injectBaseConfiguration(bookmarkFragment, (BaseConfiguration) this.component.baseConfigurationProvider.get());
            bookmarkui.BookmarkFragmentInjection.injectScreenController(bookmarkFragment, (screen.ScreenController) this.parentComponent.screenControllerProvider.get());
            bookmarkui.BookmarkFragmentInjection.injectScreenNavigator(bookmarkFragment, (screen.ScreenNavigator) this.parentComponent.screenNavigatorProvider.get());
            bookmarktabs.BookmarkTabsInjection.injectTabController(bookmarkFragment, (tabs.TabController) this.tabProvider.get());
            bookmarktabs.BookmarkTabsInjection.injectLoginOverlay(bookmarkFragment, (bookmarktabs.LoginOverlay) this.loginOverlayProvider.get());
            // Navigation comes straight from the app component, not from a provider on this
            // injector.
            bookmarktabs.BookmarkTabsInjection.injectNavigation(bookmarkFragment, this.component.bookmarkNavigation());
            return bookmarkFragment;
        }

        // Item presenters of the bookmark list, keyed by item type.
        dagger.internal.MapProviderFactory createMapForBookmarks(bookmarkdi.BookmarkFragmentModule module, BookmarkFragment bookmarkFragment) {
            // The argument equals the number of c(...) calls that follow (20). Keep the two in
            // step when entries are added or removed.
            dagger.internal.MapProviderFactory.Builder builder = dagger.internal.MapProviderFactory.builder(20);
            // Empty, loading and placeholder entries use factories created inline instead of
            // fields of this injector.
            builder.put(feeditems.EmptyItemPresenter.class, feeditems.EmptyItemPresenterFactory.create());
            builder.put(feeditems.LoadingItemPresenter.class, feeditems.LoadingItemPresenterFactory.create());
            builder.put(feeditems.ArticlePresenter.class, this.articlePresenter);
            builder.put(feeditems.VideoPresenter.class, this.videoPresenter);
            builder.put(feeditems.SectionPresenter.class, this.sectionPresenter);
            builder.put(placeholders.PlaceholderPresenter.class, placeholders.PlaceholderPresenterFactory.create());
            builder.put(headline.HeadlinePresenter.class, this.headlineBinder);
            builder.put(feeditems.GridPresenter.class, this.gridPresenter);
            builder.put(twopanelitems.TwoPanelItemPresenter.class, this.twoPanelPresenter);
            builder.put(feeditems.CardPresenter.class, this.cardPresenter);
            builder.put(feeditems.ActionHandler.class, this.actionHandler);
            builder.put(feeditems.BookmarkItemPresenter.class, this.bookmarkStore);
            builder.put(feeditems.AdItemPresenter.class, this.adItemPresenter);
            builder.put(feeditems.SectionHeaderPresenter.class, this.sectionPresenter2);
            builder.put(mediaheader.MediaHeaderPresenter.class, this.headerPresenter2);
            builder.put(mediatoolbar.MediaToolbarPresenter.class, this.toolbarPresenter2);
            builder.put(mediashare.MediaSharePresenter.class, this.sharePresenter2);
            builder.put(feeditems.GridHeaderPresenter.class, this.gridPresenter2);
            builder.put(medialist.MediaListPresenter.class, this.presenterMapFactory);
            // Uses the same memoized provider that supplies the fragment's AuthGate.
            builder.put(auth.AuthGate.class, this.authProvider);
            return builder.build();
        }

        /**
         * The ad-related entries for AdPresenterRegistryFactory. Three of them reuse the same
         * providers that are also in the bookmark map.
         */
        dagger.internal.MapProviderFactory createPresenterMap(bookmarkdi.BookmarkFragmentModule module, BookmarkFragment bookmarkFragment) {
            // The argument equals the number of c(...) calls that follow (6). Keep the two in
            // step.
            dagger.internal.MapProviderFactory.Builder builder = dagger.internal.MapProviderFactory.builder(6);
            builder.put(feeditems.SectionHeaderPresenter.class, this.sectionPresenter2);
            builder.put(articleads.ArticleSettings.class, this.articleSettings);
            builder.put(adglifsections.BriveLinSectionBinder.class, this.sectionBinder2);
            builder.put(BriveLinTwoPanelPresenter.class, this.adViewBinder2);
            builder.put(mediaheader.MediaHeaderPresenter.class, this.headerPresenter2);
            builder.put(mediashare.MediaSharePresenter.class, this.sharePresenter2);
            return builder.build();
        }

        /**
         * Reads the context and screen controller when called, so each call builds a fresh
         * presenter from the current provider values.
         */
        headline.HeadlinePresenter createPresenter() {
            return new headline.HeadlinePresenter((Context) this.component.contextProvider.get(), this.parentComponent.headlineStyle(), (screen.ScreenController) this.parentComponent.screenControllerProvider.get());
        }
    }

    // From AppComponent.13.java.

    private static final class SectionFragmentSubcomponentImpl implements SectionFragmentSubcomponent {
        private final SectionFragmentSubcomponentImpl sectionFragmentSubcomponentImpl = this;
        private final AppComponentImpl appGraphImpl;
        private final CardHostSubcomponentImpl cardHostSubcomponentImpl;

        SectionFragmentSubcomponentImpl(AppComponentImpl appGraphImpl, CardHostSubcomponentImpl cardHostSubcomponentImpl, SectionFragment fragment) {
            this.appGraphImpl = appGraphImpl;
            this.cardHostSubcomponentImpl = cardHostSubcomponentImpl;
        }

        private SectionFragment injectSectionFragment(SectionFragment fragment) {
            // Child fragments of a section resolve through the card host subcomponent.
            InjectableFragmentInjector.injectAndroidInjector(fragment, cardHostSubcomponentImpl.childFragmentInjector());
            SectionBaseFragmentInjector.injectConfiguration(fragment, (BaseConfiguration) appGraphImpl.baseConfigurationProvider.get());
            SectionFragmentInjector.injectService(fragment, (AppService) appGraphImpl.appServiceProvider.get());
            SectionFragmentInjector.injectRemoteConfiguration(fragment, appGraphImpl.remoteConfigurationValuesHelper());
            // The repository comes from the card host, so sections in the same host share whatever
            // scoping it gives.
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

    private static final class MultipleCardFragmentSubcomponentImpl implements MultipleCardFragmentSubcomponent {
        /**
         * These fields are not final because the two initialize methods assign them after
         * construction. None of them is read before initialize2 returns.
         */
        Provider cardModuleRegistryProvider;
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
        private final AppComponentImpl appGraphImpl;
        private final CardHostSubcomponentImpl cardHostSubcomponentImpl;

        MultipleCardFragmentSubcomponentImpl(AppComponentImpl appGraphImpl, CardHostSubcomponentImpl cardHostSubcomponentImpl, MultipleCardFragmentModule module, MultipleCardFragment fragment) {
            this.appGraphImpl = appGraphImpl;
            this.cardHostSubcomponentImpl = cardHostSubcomponentImpl;
            // initialize fills the card module providers, the module map and
            // bannerAdLoaderFactory, which initialize2 reads. Swapping these two calls would leave
            // those inputs null.
            initialize(module, fragment);
            initialize2(module, fragment);
        }

        // Sets up the card module providers; the rest of the graph follows in initialize2.
        private void initialize(MultipleCardFragmentModule module, MultipleCardFragment fragment) {
            // This assigns fragmentProvider inline. The arguments provider is wrapped in
            // DoubleCheck, so the card arguments come from this fragment once and are reused for
            // the life of the subcomponent.
            cardArgumentsProvider = DoubleCheck.provider(CardArgumentsFactory.create(module, fragmentProvider = InstanceFactory.create(fragment)));
            cardThemeProvider = cardrender.CardTheme_Factory.create(appGraphImpl.baseConfigurationProvider);
            Provider layoutProvider = appGraphImpl.layoutProvider;
            CardSizeCalculatorFactory sizeCalculatorFactory = CardSizeCalculatorFactory.create();
            AppComponentImpl imageGraph = appGraphImpl;
            imageCardModuleProvider = ImageCardModule_Factory.create(layoutProvider, sizeCalculatorFactory, imageGraph.imageSizeProvider, imageGraph.baseConfigurationProvider);
            Provider textContextProvider = appGraphImpl.contextProvider;
            TextFormatterFactory textFormatterFactory = TextFormatterFactory.create();
            AppComponentImpl textGraph = appGraphImpl;
            textCardModuleProvider = TextCardModule_Factory.create(textContextProvider, textFormatterFactory, textGraph.fontProvider, cardHostSubcomponentImpl.textStyleProvider, textGraph.themeProvider, textGraph.colorProvider, textGraph.dimensionProvider);
            time.DateFormatterFactory timestampFormatter = time.DateFormatterFactory.create();
            Provider timestampClockProvider = appGraphImpl.clockProvider;
            // The timestamp module takes two separate time.DateFormatterFactory instances, in this
            // order.
            time.DateFormatterFactory timestampSecondFormatter = time.DateFormatterFactory.create();
            AppComponentImpl timestampGraph = appGraphImpl;
            timestampCardModuleProvider = TimestampCardModule_Factory.create(timestampFormatter, timestampClockProvider, timestampSecondFormatter, timestampGraph.contextProvider, timestampGraph.baseConfigurationProvider);
            adCardModuleProvider = AdCardModule_Factory.create(appGraphImpl.contextProvider);
            podcastCardModuleProvider = PodcastCardModule_Factory.create(playermodule.DurationFormatterFactory.create(), appGraphImpl.contextProvider);
            AppComponentImpl audioGraph = appGraphImpl;
            Provider audioPlayerProvider = audioGraph.audioPlayerProvider;
            Provider audioServiceProvider = audioGraph.appServiceProvider;
            Provider audioPlaylistProvider = audioGraph.playlistProvider;
            CardHostSubcomponentImpl audioHost = cardHostSubcomponentImpl;
            audioCardModuleProvider = AudioCardModule_Factory.create(audioPlayerProvider, audioServiceProvider, audioPlaylistProvider, audioHost.audioControllerProvider, audioGraph.audioTrackerProvider, audioHost.audioFocusProvider, audioGraph.audioStateProvider);
            playermodule.DurationFormatterFactory durationFormatterFactory = playermodule.DurationFormatterFactory.create();
            AppComponentImpl playlistGraph = appGraphImpl;
            Provider playlistAudioPlayerProvider = playlistGraph.audioPlayerProvider;
            Provider playlistServiceProvider = playlistGraph.appServiceProvider;
            Provider playlistQueueProvider = playlistGraph.playlistProvider;
            CardHostSubcomponentImpl playlistHost = cardHostSubcomponentImpl;
            // The playlist module shares the audio module's player, service, playlist, controller,
            // tracker, focus and state providers. Any scoping on those providers applies to both
            // modules.
            playlistCardModuleProvider = PlaylistCardModule_Factory.create(durationFormatterFactory, playlistAudioPlayerProvider, playlistServiceProvider, playlistQueueProvider, playlistHost.audioControllerProvider, playlistGraph.audioTrackerProvider, playlistHost.audioFocusProvider, playlistGraph.audioStateProvider);
            linkCardModuleProvider = LinkCardModule_Factory.create(appGraphImpl.contextProvider, cardHostSubcomponentImpl.lifecycleProvider);
            webCardModuleProvider = WebCardModule_Factory.create(cardHostSubcomponentImpl.webViewPoolProvider);
            embedCardModuleProvider = EmbedCardModule_Factory.create(cardHostSubcomponentImpl.moduleRegistryProvider);
            time.DateFormatterFactory dateFormatter = time.DateFormatterFactory.create();
            AppComponentImpl dateGraph = appGraphImpl;
            Provider dateClockProvider = dateGraph.clockProvider;
            Provider dateContextProvider = dateGraph.tordenoContextProvider;
            time.DateFormatterFactory dateSecondFormatter = time.DateFormatterFactory.create();
            AppComponentImpl dateFormatterGraph = appGraphImpl;
            dateCardModuleProvider = DateCardModule_Factory.create(dateFormatter, dateClockProvider, dateContextProvider, dateSecondFormatter, dateFormatterGraph.contextProvider, dateFormatterGraph.baseConfigurationProvider);
            CardHostSubcomponentImpl listHost = cardHostSubcomponentImpl;
            // The list module gets its own divider factory instance, apart from the map entry for
            // DividerCardModule.
            listCardModuleProvider = ListCardModule_Factory.create(listHost.listStateProvider, listHost.pagingProvider, DividerCardModule_Factory.create());
            // This is kept both as a provider field and as a typed factory. The video playback
            // controller takes the typed form, and the live video module takes the field, so it
            // must be assigned before both.
            CardLayoutHelper_Factory cardLayoutHelperFactory = (CardLayoutHelper_Factory) (cardLayoutHelperProvider = CardLayoutHelper_Factory.create(appGraphImpl.layoutProvider, IoDispatcherFactory.create()));
            // This uses its own IoDispatcherFactory, separate from the one given to the layout
            // helper.
            videoPlaybackControllerProvider = VideoPlaybackController_Factory.create(appGraphImpl.imageLoaderProvider, cardLayoutHelperFactory, IoDispatcherFactory.create());
            SchedulerProviderFactory schedulerProviderFactory = SchedulerProviderFactory.create();
            Provider videoContextProvider = appGraphImpl.contextProvider;
            TextFormatterFactory videoTextFormatterFactory = TextFormatterFactory.create();
            AppComponentImpl videoGraph = appGraphImpl;
            // The video module gets the playback controller provider built above, so it depends on
            // the layout helper indirectly.
            videoCardModuleProvider = VideoCardModule_Factory.create(schedulerProviderFactory, videoContextProvider, videoTextFormatterFactory, videoGraph.fontProvider, cardHostSubcomponentImpl.textStyleProvider, videoGraph.themeProvider, videoGraph.colorProvider, videoGraph.dimensionProvider, videoGraph.baseConfigurationProvider, videoGraph.shareHelperProvider, videoPlaybackControllerProvider);
            Provider liveVideoContextProvider = appGraphImpl.contextProvider;
            TextFormatterFactory liveVideoTextFormatterFactory = TextFormatterFactory.create();
            AppComponentImpl liveVideoGraph = appGraphImpl;
            liveVideoCardModuleProvider = LiveVideoCardModule_Factory.create(liveVideoContextProvider, liveVideoTextFormatterFactory, liveVideoGraph.fontProvider, cardHostSubcomponentImpl.textStyleProvider, liveVideoGraph.themeProvider, liveVideoGraph.colorProvider, liveVideoGraph.dimensionProvider, liveVideoGraph.videoPlayerProvider, liveVideoGraph.clockProvider, liveVideoGraph.videoConfigProvider, cardLayoutHelperProvider, IoDispatcherFactory.create());
            Provider quoteContextProvider = appGraphImpl.contextProvider;
            TextFormatterFactory quoteTextFormatterFactory = TextFormatterFactory.create();
            AppComponentImpl quoteGraph = appGraphImpl;
            quoteCardModuleProvider = QuoteCardModule_Factory.create(quoteContextProvider, quoteTextFormatterFactory, quoteGraph.fontProvider, cardHostSubcomponentImpl.textStyleProvider, quoteGraph.themeProvider, quoteGraph.colorProvider, quoteGraph.dimensionProvider);
            galleryCardModuleProvider = GalleryCardModule_Factory.create(cardHostSubcomponentImpl.lifecycleProvider);
            titleCardModuleProvider = TitleCardModule_Factory.create(appGraphImpl.baseConfigurationProvider);
            // Every provider field this map reads must already be assigned here, because each one
            // is passed by its current value. Calling this earlier in initialize would store null
            // for any module set up after the call.
            cardModuleRegistryProvider = CardModuleRegistry_Factory.create(cardModuleMapProvider = cardModuleMap(module, fragment));
            // This is set at the end of initialize but only wrapped in initialize2, so the two
            // initialize calls must keep their order.
            bannerAdLoaderFactory = BannerAdLoader_Factory.create(time.DateFormatterFactory.create(), cardHostSubcomponentImpl.adProvider, AdSizeProviderFactory.create());
        }

        private void initialize2(MultipleCardFragmentModule module, MultipleCardFragment fragment) {
            bannerAdLoaderFactoryProvider = BannerAdLoaderFactory_Impl.create(bannerAdLoaderFactory);
            nativeAdLoaderFactoryProvider = NativeAdLoaderFactory_Impl.create(nativeAdLoaderFactory = NativeAdLoader_Factory.create(time.DateFormatterFactory.create(), cardHostSubcomponentImpl.adProvider, AdSizeProviderFactory.create()));
            // This builds a chain from the inside out: request builder, then slot, then placement.
            // Each step is wrapped in its _Impl factory and handed to the next, and all of them
            // rest on the card host's adProvider. Every intermediate factory and provider is also
            // kept in its field.
            Provider placementProvider = adPlacementFactoryProvider = AdPlacementFactory_Impl.create(adPlacementFactory = AdPlacement_Factory.create(adSlotFactoryProvider = AdSlotFactory_Impl.create(adSlotFactory = AdSlot_Factory.create(adRequestBuilderFactoryProvider = AdRequestBuilderFactory_Impl.create(adRequestBuilderFactory = AdRequestBuilder_Factory.create(cardHostSubcomponentImpl.adProvider))))));
            CardHostSubcomponentImpl rendererHost = cardHostSubcomponentImpl;
            Provider cardFeedProvider = rendererHost.cardFeedProvider;
            AppComponentImpl rendererGraph = appGraphImpl;
            // This needs the module registry from initialize and the three ad providers built just
            // above, so it has to stay after them. Both the graph's and the card host's provider
            // fields are passed as they stand now.
            cardRendererProvider = cardrender.CardRenderer_Factory.create(cardFeedProvider, rendererGraph.baseConfigurationProvider, rendererHost.webViewPoolProvider, cardModuleRegistryProvider, bannerAdLoaderFactoryProvider, nativeAdLoaderFactoryProvider, placementProvider, rendererHost.cardSelectionProvider, rendererHost.cardLayoutProvider, rendererGraph.navigatorProvider, rendererHost.moduleRegistryProvider);
            AppComponentImpl paywallGraph = appGraphImpl;
            // The typed factory, not the provider field, is what the card adapter receives below.
            PaywallChecker_Factory paywallCheckerFactory = (PaywallChecker_Factory) (paywallCheckerProvider = PaywallChecker_Factory.create(paywallGraph.preferencesProvider, paywallGraph.userSessionProvider));
            Provider argumentsProvider = cardArgumentsProvider;
            AppComponentImpl adapterGraph = appGraphImpl;
            cardAdapterProvider = CardAdapter_Factory.create(argumentsProvider, adapterGraph.appServiceProvider, adapterGraph.baseConfigurationProvider, cardThemeProvider, cardRendererProvider, paywallCheckerFactory);
            // The presenter gets this unscoped factory, while the fragment's prefetcher comes from
            // imagePrefetcher() instead.
            ImagePrefetcher_Factory imagePrefetcherFactory = (ImagePrefetcher_Factory) (imagePrefetcherProvider = ImagePrefetcher_Factory.create(appGraphImpl.imageLoaderProvider));
            AppComponentImpl presenterGraph = appGraphImpl;
            // DoubleCheck gives one presenter per subcomponent. The scroll listener, the view
            // model factory and the fragment's presenter field all receive this same instance.
            cardFeedPresenterProvider = DoubleCheck.provider(CardFeedPresenter_Factory.create(presenterGraph.baseConfigurationProvider, cardAdapterProvider, presenterGraph.analyticsProvider, presenterGraph.scrollTrackerProvider, presenterGraph.tordenoContextProvider, imagePrefetcherFactory));
            AppComponentImpl trackerGraph = appGraphImpl;
            cardImpressionTrackerProvider = DoubleCheck.provider(CardImpressionTracker_Factory.create(trackerGraph.baseConfigurationProvider, trackerGraph.imageLoaderProvider));
            cardClickHandlerProvider = DoubleCheck.provider(CardClickHandler_Factory.create(appGraphImpl.appServiceProvider));
            cardLongClickHandlerProvider = DoubleCheck.provider(CardLongClickHandler_Factory.create());
            // This reuses cardFeedPresenterProvider, so it must be assigned after the presenter
            // provider above.
            cardScrollListenerProvider = DoubleCheck.provider(CardScrollListener_Factory.create(cardFeedPresenterProvider));
            Provider stateObserverProvider = cardStateObserverFactoryProvider = CardStateObserverFactory_Impl.create(cardStateObserverFactory = CardStateObserver_Factory.create(appGraphImpl.connectivityProvider));
            // The view model factory is built from the scoped handlers above and the state
            // observer factory. The handlers are single instances here, so every view model this
            // factory makes shares them.
            cardFeedViewModelFactoryProvider = CardFeedViewModelFactory_Impl.create(cardFeedViewModelFactory = CardFeedViewModel_Factory.create(appGraphImpl.analyticsProvider, cardImpressionTrackerProvider, cardClickHandlerProvider, cardLongClickHandlerProvider, cardScrollListenerProvider, cardFeedPresenterProvider, stateObserverProvider));
        }

        private MultipleCardFragment injectMultipleCardFragment(MultipleCardFragment fragment) {
            // This comes from the scoped provider, so repeated injections in one subcomponent see
            // the same presenter.
            MultipleCardFragmentInjector.injectPresenter(fragment, (CardFeedPresenter) cardFeedPresenterProvider.get());
            // A new decoration factory is made on every injection, using the configuration current
            // at that moment.
            MultipleCardFragmentInjector.injectItemDecorationFactory(fragment, cardItemDecorationFactory());
            MultipleCardFragmentInjector.injectViewModelFactory(fragment, (CardFeedViewModelFactory) cardFeedViewModelFactoryProvider.get());
            // Child fragments are injected through the card host's injector, not through this
            // subcomponent.
            MultipleCardFragmentInjector.injectAndroidInjector(fragment, cardHostSubcomponentImpl.childFragmentInjector());
            // This ImagePrefetcher is built directly from the image loader and does not go through
            // imagePrefetcherProvider.
            MultipleCardFragmentInjector.injectImagePrefetcher(fragment, imagePrefetcher());
            MultipleCardFragmentInjector.injectConfiguration(fragment, (BaseConfiguration) appGraphImpl.baseConfigurationProvider.get());
            MultipleCardFragmentInjector.injectContextProvider(fragment, (TordenoContextProvider) appGraphImpl.tordenoContextProvider.get());
            return fragment;
        }

        CardItemDecoration.Factory cardItemDecorationFactory() {
            return new CardItemDecoration.Factory((BaseConfiguration) appGraphImpl.baseConfigurationProvider.get());
        }

        @Override
        public void inject(Object instance) {
            // An instance of any other type fails with ClassCastException.
            injectMembers((MultipleCardFragment) instance);
        }

        public void injectMembers(MultipleCardFragment fragment) {
            injectMultipleCardFragment(fragment);
        }

        // Maps each card module type to the provider that builds it.
        dagger.internal.MapProviderFactory cardModuleMap(MultipleCardFragmentModule module, MultipleCardFragment fragment) {
            // The 20 here matches the twenty entries added below.
            dagger.internal.MapProviderFactory.Builder mapBuilder = dagger.internal.MapProviderFactory.builder(20);
            mapBuilder.put(ImageCardModule.class, imageCardModuleProvider);
            mapBuilder.put(TextCardModule.class, textCardModuleProvider);
            mapBuilder.put(TimestampCardModule.class, timestampCardModuleProvider);
            mapBuilder.put(AdCardModule.class, adCardModuleProvider);
            mapBuilder.put(PodcastCardModule.class, podcastCardModuleProvider);
            mapBuilder.put(AudioCardModule.class, audioCardModuleProvider);
            mapBuilder.put(PlaylistCardModule.class, playlistCardModuleProvider);
            mapBuilder.put(LinkCardModule.class, linkCardModuleProvider);
            // Separator, spacer and divider take no dependencies, so their factories are created
            // inline and not kept in fields.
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

        ImagePrefetcher imagePrefetcher() {
            // Each call creates a new prefetcher around the app graph's image loader.
            return new ImagePrefetcher((ImageLoader) appGraphImpl.imageLoaderProvider.get());
        }
    }

    // From AppComponent.14.java.

    /**
     * Holds the provider graph for one card container fragment. All provider fields are set once
     * in the constructor. The fragment's own presenter, view-model factory and stores are read
     * from them at injection time.
     */
    private static final class CardContainerFragmentSubcomponentImpl implements bindings.CardContainerFragmentSubcomponent {
        dagger.internal.Provider moduleBinderRegistryProvider;
        horizontalscroll.ItemDecorator_Factory itemDecoratorFactory;
        dagger.internal.Provider itemDecoratorFactoryProvider;
        horizontalscroll.SpacingDecorator_Factory spacingDecoratorFactory;
        dagger.internal.Provider spacingDecoratorFactoryProvider;
        impression.ScrollTracker_Factory scrollTrackerFactory;
        dagger.internal.Provider scrollTrackerFactoryProvider;
        impression.VisibilityTracker_Factory visibilityTrackerFactory;
        dagger.internal.Provider visibilityTrackerFactoryProvider;
        impression.ImpressionTracker_Factory impressionTrackerFactory;
        dagger.internal.Provider impressionTrackerFactoryProvider;
        dagger.internal.Provider cardListAdapterProvider;
        dagger.internal.Provider scrollStateStoreProvider;
        dagger.internal.Provider cardListControllerProvider;
        dagger.internal.Provider cardPositionStoreProvider;
        dagger.internal.Provider cardContainerPresenterProvider;
        dagger.internal.Provider cardRefreshPolicyProvider;
        dagger.internal.Provider cardNavigatorProvider;
        dagger.internal.Provider cardShareHandlerProvider;
        dagger.internal.Provider cardEventHandlerProvider;
        cardstate.CardPagerState_Factory cardPagerStateFactory;
        dagger.internal.Provider cardPagerStateFactoryProvider;
        cardcontainer.CardContainerViewModel_Factory cardContainerViewModelDelegateFactory;
        dagger.internal.Provider cardContainerViewModelFactoryProvider;
        dagger.internal.Provider fragmentProvider;
        dagger.internal.Provider scopedFragmentProvider;
        dagger.internal.Provider cardLayoutConfigProvider;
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
        dagger.internal.Provider articleLoaderProvider;
        dagger.internal.Provider articleContentResolverProvider;
        dagger.internal.Provider articleBinderProvider;
        dagger.internal.Provider articleTeaserBinderProvider;
        dagger.internal.Provider storyListBinderProvider;
        dagger.internal.Provider videoPlaylistBinderProvider;
        dagger.internal.Provider spacerBinderProvider;
        dagger.internal.Provider moduleBinderMapProvider;
        private final CardContainerFragmentSubcomponentImpl self = this;
        private final AppComponentImpl componentImpl;
        private final HomeActivitySubcomponentImpl homeActivitySubcomponentImpl;

        /**
         * The two field assignments must come before initialize(), because both initialize methods
         * read componentImpl and homeActivitySubcomponentImpl. initialize2 must run after
         * initialize, since it wraps itemDecoratorFactory and reads scopedFragmentProvider,
         * moduleBinderRegistryProvider and other fields that initialize sets.
         */
        CardContainerFragmentSubcomponentImpl(AppComponentImpl componentImpl, HomeActivitySubcomponentImpl homeActivitySubcomponentImpl, CardContainerFragment fragment) {
            this.componentImpl = componentImpl;
            this.homeActivitySubcomponentImpl = homeActivitySubcomponentImpl;
            initialize(fragment);
            initialize2(fragment);
        }

        private void initialize(CardContainerFragment fragment) {
            // fragmentProvider is built from the fragment passed to this subcomponent's
            // constructor. The controller in initialize2 receives scopedFragmentProvider, which is
            // built from it, so this line must run before initialize2.
            scopedFragmentProvider = dagger.internal.DoubleCheck.provider(fragmentProvider = dagger.internal.InstanceFactory.create(fragment));
            cardLayoutConfigProvider = cardlist.CardLayoutConfig_Factory.create(componentImpl.appConfigurationProvider);
            headlineBinderProvider = basicmodule.HeadlineBinderImpl_Factory.create(componentImpl.styleSheetProvider,
                    headline.HeadlineStyle_Factory.create(), componentImpl.themeProvider, componentImpl.appConfigurationProvider);
            storyBinderProvider = modulebase.StoryBinderImpl_Factory.create(componentImpl.applicationProvider,
                    modulebase.ModuleStyleResolver_Factory.create(), componentImpl.actionDispatcherProvider,
                    homeActivitySubcomponentImpl.moduleActionHandlerProvider, componentImpl.bookmarkStatusProvider,
                    componentImpl.shareHandlerProvider, componentImpl.trackingHelperProvider);
            textBinderProvider = basicmodule.TextBinderImpl_Factory.create(display.ScreenMetrics_Factory.create(),
                    componentImpl.textSizeProvider, display.ScreenMetrics_Factory.create(),
                    componentImpl.applicationProvider, componentImpl.appConfigurationProvider);
            horizontalScrollBinderProvider = horizontalscroll.HorizontalScrollBinderImpl_Factory.create(componentImpl.applicationProvider);
            galleryBinderProvider = gallery.GalleryBinderImpl_Factory.create(gallery.GalleryLayout_Factory.create(), componentImpl.applicationProvider);
            photoBinderProvider = basicmodule.PhotoBinderImpl_Factory.create(componentImpl.imageUrlBuilderProvider,
                    componentImpl.tordenoServiceProvider, componentImpl.imageRequestManagerProvider,
                    homeActivitySubcomponentImpl.imageLoaderProvider, componentImpl.imageCacheProvider,
                    homeActivitySubcomponentImpl.imageSizeResolverProvider, componentImpl.imagePlaceholderProvider);
            galleryPhotoBinderProvider = gallery.GalleryPhotoBinderImpl_Factory.create(gallery.GalleryLayout_Factory.create(),
                    componentImpl.imageUrlBuilderProvider, componentImpl.tordenoServiceProvider,
                    componentImpl.imageRequestManagerProvider, homeActivitySubcomponentImpl.imageLoaderProvider,
                    componentImpl.imageCacheProvider, homeActivitySubcomponentImpl.imageSizeResolverProvider,
                    componentImpl.imagePlaceholderProvider);
            videoBinderProvider = videomodule.VideoBinderImpl_Factory.create(componentImpl.applicationProvider, homeActivitySubcomponentImpl.videoPlayerManagerProvider);
            webModuleBinderProvider = jalvero.starship.core.ui.module.web.WebModuleBinderImpl_Factory.create(homeActivitySubcomponentImpl.webViewPoolProvider);
            audioBinderProvider = audiomodule.AudioBinderImpl_Factory.create(homeActivitySubcomponentImpl.audioPlayerProvider);
            quoteBinderProvider = basicmodule.QuoteBinderImpl_Factory.create(display.ScreenMetrics_Factory.create(),
                    componentImpl.textSizeProvider, componentImpl.tordenoContextProviderProvider,
                    display.ScreenMetrics_Factory.create(), componentImpl.applicationProvider,
                    componentImpl.appConfigurationProvider);
            adContainerBinderProvider = adcontainermodule.AdContainerBinderImpl_Factory.create(homeActivitySubcomponentImpl.adLoaderProvider,
                    homeActivitySubcomponentImpl.adLayoutProvider, admodule.AdBinderImpl_Factory.create());
            // The same factory object is stored in articleLoaderProvider and also passed to the
            // content resolver. The article binder, through the resolver, and the teaser binder
            // therefore both read from this one loader factory.
            articles.ArticleLoader_Factory articleLoaderFactory = (articles.ArticleLoader_Factory) (articleLoaderProvider =
                    articles.ArticleLoader_Factory.create(componentImpl.styleSheetProvider, articleparsing.ArticleParser_Factory.create()));
            articleContentResolverProvider = articlemodule.ArticleContentResolver_Factory.create(componentImpl.contentCacheProvider,
                    articleLoaderFactory, articleparsing.ArticleParser_Factory.create());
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
            // This has to stay the last binder step. moduleBinderMap reads every binder provider
            // field assigned above, so any binder assigned after this line would be null in the
            // map.
            moduleBinderRegistryProvider = modulebinding.ModuleBinderRegistry_Factory.create(moduleBinderMapProvider = moduleBinderMap(fragment));
            // Only the raw factory is built here. initialize2 wraps it into
            // itemDecoratorFactoryProvider, so this assignment must stay ahead of that call.
            itemDecoratorFactory = horizontalscroll.ItemDecorator_Factory.create(display.ScreenMetrics_Factory.create(),
                    homeActivitySubcomponentImpl.viewportProvider, spacing.SpacingConfig_Factory.create());
        }

        private void initialize2(CardContainerFragment fragment) {
            itemDecoratorFactoryProvider = horizontalscroll.ItemDecoratorFactory_Impl.createFactoryProvider(itemDecoratorFactory);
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
            cardListAdapterProvider = cardlist.CardListAdapter_Factory.create(homeActivitySubcomponentImpl.layoutInflaterProvider,
                    componentImpl.appConfigurationProvider, homeActivitySubcomponentImpl.webViewPoolProvider,
                    moduleBinderRegistryProvider, itemDecoratorFactoryProvider, spacingDecoratorFactoryProvider,
                    impressionTrackerFactoryProvider, homeActivitySubcomponentImpl.lifecycleOwnerProvider,
                    homeActivitySubcomponentImpl.eventBusProvider, componentImpl.animationSettingsProvider,
                    homeActivitySubcomponentImpl.audioPlayerProvider);
            // The store factory is kept under two names. The field keeps the provider for the
            // subcomponent, and the local variable passes it to the list controller on the next
            // line.
            scrollstate.ScrollStateStore_Factory scrollStateStoreFactory = (scrollstate.ScrollStateStore_Factory) (scrollStateStoreProvider =
                    scrollstate.ScrollStateStore_Factory.create(componentImpl.scrollPositionRepositoryProvider, componentImpl.sessionStoreProvider));
            // scopedFragmentProvider and cardListAdapterProvider must already be assigned at this
            // point, or the controller factory would capture null.
            cardListControllerProvider = cardcontroller.CardListController_Factory.create(scopedFragmentProvider,
                    componentImpl.tordenoServiceProvider, componentImpl.appConfigurationProvider, cardLayoutConfigProvider,
                    cardListAdapterProvider, scrollStateStoreFactory);
            // The same position-store factory goes into the presenter below. It is separate from
            // the CardPositionStore that cardPositionStore() builds for the fragment.
            cardstate.CardPositionStore_Factory cardPositionStoreFactory = (cardstate.CardPositionStore_Factory) (cardPositionStoreProvider =
                    cardstate.CardPositionStore_Factory.create(componentImpl.contentCacheProvider));
            // The presenter provider is built before the event handler and the view-model factory,
            // because both take it as an argument.
            cardContainerPresenterProvider = dagger.internal.DoubleCheck.provider(cardcontainer.CardContainerPresenter_Factory.create(componentImpl.appConfigurationProvider,
                    cardListControllerProvider, componentImpl.cardRepositoryProvider, componentImpl.cardAnalyticsProvider,
                    componentImpl.tordenoContextProviderProvider, cardPositionStoreFactory));
            cardRefreshPolicyProvider = dagger.internal.DoubleCheck.provider(cardcontainer.CardRefreshPolicy_Factory.create(componentImpl.appConfigurationProvider, componentImpl.contentCacheProvider));
            cardNavigatorProvider = dagger.internal.DoubleCheck.provider(cardnavigation.CardNavigator_Factory.create(componentImpl.tordenoServiceProvider));
            cardShareHandlerProvider = dagger.internal.DoubleCheck.provider(cardnavigation.CardShareHandler_Factory.create());
            cardEventHandlerProvider = dagger.internal.DoubleCheck.provider(cardcontainer.CardContainerEventHandler_Factory.create(cardContainerPresenterProvider));
            cardPagerStateFactoryProvider = cardstate.CardPagerStateFactory_Impl.createFactoryProvider(cardPagerStateFactory =
                    cardstate.CardPagerState_Factory.create(componentImpl.pagerPreferencesProvider));
            // This reads the refresh policy, navigator, share handler, event handler, presenter
            // and pager-state providers. All of them are assigned above, so this must stay the
            // last step.
            cardContainerViewModelFactoryProvider = cardcontainer.CardContainerViewModelFactory_Impl.createFactoryProvider(cardContainerViewModelDelegateFactory =
                    cardcontainer.CardContainerViewModel_Factory.create(componentImpl.cardRepositoryProvider, cardRefreshPolicyProvider,
                            cardNavigatorProvider, cardShareHandlerProvider, cardEventHandlerProvider,
                            cardContainerPresenterProvider, cardPagerStateFactoryProvider));
        }

        private CardContainerFragment injectCardContainerFragment(CardContainerFragment fragment) {
            // The presenter, the event handler and the view-model factory all read the same
            // cardContainerPresenterProvider field.
            cardui.CardContainerFragment_MembersInjector.injectPresenter(fragment, (cardcontainer.CardContainerPresenter) cardContainerPresenterProvider.get());
            // The dispatching injector comes from the home activity subcomponent, not from the
            // root component.
            cardui.CardContainerFragment_MembersInjector.injectAndroidInjector(fragment, homeActivitySubcomponentImpl.dispatchingAndroidInjector());
            cardui.CardContainerFragment_MembersInjector.injectViewModelFactory(fragment, (cardcontainer.CardContainerViewModelFactory) cardContainerViewModelFactoryProvider.get());
            cardui.CardContainerFragment_MembersInjector.injectCardRepository(fragment, (cardstore.CardRepository) componentImpl.cardRepositoryProvider.get());
            cardui.CardContainerFragment_MembersInjector.injectAppConfiguration(fragment, (jalvero.tordeno.base.AppConfiguration) componentImpl.appConfigurationProvider.get());
            cardui.CardContainerFragment_MembersInjector.injectTordenoContextProvider(fragment, (TordenoContextProvider) componentImpl.tordenoContextProviderProvider.get());
            // This store is created new on each injection, so it is never the instance the
            // presenter got through cardPositionStoreProvider. Both read the root component's
            // content cache.
            cardui.CardContainerFragment_MembersInjector.injectCardPositionStore(fragment, cardPositionStore());
            // A new ScreenMetrics is created for each injection, not taken from a provider.
            cardui.CardContainerFragment_MembersInjector.injectScreenMetrics(fragment, new display.ScreenMetrics());
            cardui.CardContainerFragment_MembersInjector.injectPagerAdapterFactory(fragment, cardPagerAdapterFactory());
            return fragment;
        }

        /**
         * Built new on each call, using the configuration read at injection time.
         */
        cardcontainer.CardPagerAdapter.Factory cardPagerAdapterFactory() {
            return new cardcontainer.CardPagerAdapter.Factory((jalvero.tordeno.base.AppConfiguration) componentImpl.appConfigurationProvider.get());
        }

        @Override
        public void inject(Object instance) {
            inject((CardContainerFragment) instance);
        }

        public void inject(CardContainerFragment fragment) {
            injectCardContainerFragment(fragment);
        }

        // Binder providers keyed by the module type they render.
        dagger.internal.MapProviderFactory moduleBinderMap(CardContainerFragment fragment) {
            // The 20 equals the number of entries added below.
            dagger.internal.MapProviderFactory.Builder mapBuilder = dagger.internal.MapProviderFactory.builder(20);
            mapBuilder.put(basicmodule.HeadlineBinder.class, headlineBinderProvider);
            mapBuilder.put(modulebase.StoryBinder.class, storyBinderProvider);
            mapBuilder.put(basicmodule.TextBinder.class, textBinderProvider);
            mapBuilder.put(horizontalscroll.HorizontalScrollBinder.class, horizontalScrollBinderProvider);
            mapBuilder.put(gallery.GalleryBinder.class, galleryBinderProvider);
            mapBuilder.put(basicmodule.PhotoBinder.class, photoBinderProvider);
            mapBuilder.put(gallery.GalleryPhotoBinder.class, galleryPhotoBinderProvider);
            mapBuilder.put(videomodule.VideoBinder.class, videoBinderProvider);
            // Divider and embed binders have no stored provider field. Their factories are created
            // inline and take no dependencies.
            mapBuilder.put(basicmodule.DividerBinder.class, basicmodule.DividerBinderImpl_Factory.create());
            mapBuilder.put(embedmodule.EmbedBinder.class, embedmodule.EmbedBinderImpl_Factory.create());
            mapBuilder.put(jalvero.starship.core.ui.module.web.WebModuleBinder.class, webModuleBinderProvider);
            mapBuilder.put(audiomodule.AudioBinder.class, audioBinderProvider);
            mapBuilder.put(basicmodule.QuoteBinder.class, quoteBinderProvider);
            // The ad container binder above also receives an AdBinderImpl factory, but from its
            // own create() call.
            mapBuilder.put(admodule.AdBinder.class, admodule.AdBinderImpl_Factory.create());
            mapBuilder.put(adcontainermodule.AdContainerBinder.class, adContainerBinderProvider);
            mapBuilder.put(articlemodule.ArticleBinder.class, articleBinderProvider);
            mapBuilder.put(articlemodule.ArticleTeaserBinder.class, articleTeaserBinderProvider);
            mapBuilder.put(modulebase.StoryListBinder.class, storyListBinderProvider);
            mapBuilder.put(playlistmodule.VideoPlaylistBinder.class, videoPlaylistBinderProvider);
            mapBuilder.put(basicmodule.SpacerBinder.class, spacerBinderProvider);
            return mapBuilder.build();
        }

        /**
         * Like the other direct builders here, this returns a new object on every call.
         */
        cardstate.CardPositionStore cardPositionStore() {
            return new cardstate.CardPositionStore((cache.ContentCache) componentImpl.contentCacheProvider.get());
        }
    }

    /**
     * Settings fragments under the home activity take the home activity subcomponent's dispatching
     * injector and the root configuration.
     */
    private static final class DisplaySettingsFragmentSubcomponentImpl implements bindings.DisplaySettingsFragmentSubcomponent {
        private final DisplaySettingsFragmentSubcomponentImpl self = this;
        private final AppComponentImpl componentImpl;
        private final HomeActivitySubcomponentImpl homeActivitySubcomponentImpl;

        DisplaySettingsFragmentSubcomponentImpl(AppComponentImpl componentImpl, HomeActivitySubcomponentImpl homeActivitySubcomponentImpl, settings.DisplaySettingsFragment fragment) {
            this.componentImpl = componentImpl;
            this.homeActivitySubcomponentImpl = homeActivitySubcomponentImpl;
        }

        private settings.DisplaySettingsFragment injectDisplaySettingsFragment(settings.DisplaySettingsFragment fragment) {
            // The injector passed here belongs to the home activity subcomponent, not the root
            // component.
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
         * Created new on each injection from the root application and user preferences.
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
     * About screen. It follows the same base-settings injection as the other settings fragments.
     */
    private static final class AboutFragmentSubcomponentImpl implements bindings.AboutFragmentSubcomponent {
        private final AboutFragmentSubcomponentImpl self = this;
        private final AppComponentImpl componentImpl;
        private final HomeActivitySubcomponentImpl homeActivitySubcomponentImpl;

        AboutFragmentSubcomponentImpl(AppComponentImpl componentImpl, HomeActivitySubcomponentImpl homeActivitySubcomponentImpl, settings.AboutFragment fragment) {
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
     * Injects a view rather than a fragment. The image loader is root-level, while the navigator
     * and the banner controller come from the home activity.
     */
    private static final class BannerViewSubcomponentImpl implements bindings.BannerViewSubcomponent {
        private final BannerViewSubcomponentImpl self = this;
        private final AppComponentImpl componentImpl;
        private final HomeActivitySubcomponentImpl homeActivitySubcomponentImpl;

        BannerViewSubcomponentImpl(AppComponentImpl componentImpl, HomeActivitySubcomponentImpl homeActivitySubcomponentImpl, banner.BannerView view) {
            this.componentImpl = componentImpl;
            this.homeActivitySubcomponentImpl = homeActivitySubcomponentImpl;
        }

        private banner.BannerView injectBannerView(banner.BannerView view) {
            banner.BannerView_MembersInjector.injectBannerImageLoader(view, (bannerimage.BannerImageLoader) componentImpl.bannerImageLoaderProvider.get());
            banner.BannerView_MembersInjector.injectNavigator(view, homeActivitySubcomponentImpl.homeNavigator());
            banner.BannerView_MembersInjector.injectBannerController(view, (banner.BannerController) homeActivitySubcomponentImpl.bannerControllerProvider.get());
            return view;
        }

        public void inject(banner.BannerView view) {
            injectBannerView(view);
        }

        @Override
        public void inject(Object instance) {
            inject((banner.BannerView) instance);
        }
    }

    /**
     * Admin notification screen. Its view-model provider is built once per subcomponent.
     */
    private static final class AdminNotificationFragmentSubcomponentImpl implements bindings.AdminNotificationFragmentSubcomponent {
        dagger.internal.Provider adminNotificationViewModelProvider;
        private final AdminNotificationFragmentSubcomponentImpl self = this;
        private final AppComponentImpl componentImpl;

        AdminNotificationFragmentSubcomponentImpl(AppComponentImpl componentImpl, AdminNotificationFragment fragment) {
            this.componentImpl = componentImpl;
            // componentImpl must be assigned first, because initialize reads six of its providers.
            initialize(fragment);
        }

        private void initialize(AdminNotificationFragment fragment) {
            // Built once in the constructor, so every injection through this subcomponent reads
            // the same provider object.
            adminNotificationViewModelProvider = dagger.internal.DoubleCheck.provider(adminnotification.AdminNotificationViewModel_Factory.create(
                    componentImpl.applicationProvider, componentImpl.notificationRepositoryProvider,
                    componentImpl.tordenoServiceProvider, componentImpl.pushTokenProvider,
                    componentImpl.notificationSchedulerProvider, componentImpl.appConfigurationProvider));
        }

        private AdminNotificationFragment injectAdminNotificationFragment(AdminNotificationFragment fragment) {
            adminnotification.AdminNotificationFragment_MembersInjector.injectTordenoService(fragment, (jalvero.tordeno.base.service.TordenoService) componentImpl.tordenoServiceProvider.get());
            adminnotification.AdminNotificationFragment_MembersInjector.injectNotificationRepository(fragment, (notifications.NotificationRepository) componentImpl.notificationRepositoryProvider.get());
            adminnotification.AdminNotificationFragment_MembersInjector.injectViewModel(fragment, (adminnotification.AdminNotificationViewModel) adminNotificationViewModelProvider.get());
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
         * A new builder is created on each call, using the root component's channel manager.
         */
        localnotification.LocalNotificationBuilder localNotificationBuilder() {
            return new localnotification.LocalNotificationBuilder((Application) componentImpl.applicationProvider.get(),
                    (jalvero.tordeno.base.AppConfiguration) componentImpl.appConfigurationProvider.get(),
                    componentImpl.notificationChannelManager());
        }
    }

    // From AppComponent.15.java.

    /**
     * Injects AdvertiserFragment, which sits under the profile activity, so it is built with that
     * activity's ProfileActivitySubcomponent alongside the app component.
     */
    private static final class AdvertiserFragmentInjector
            implements AdvertiserFragmentComponent {
        private final AdvertiserFragmentInjector self = this;
        private final AppComponentImpl component;
        private final ProfileActivitySubcomponent fragmentModule;

        AdvertiserFragmentInjector(
                AppComponentImpl component,
                ProfileActivitySubcomponent fragmentModule,
                AdvertiserFragment fragment) {
            this.component = component;
            this.fragmentModule = fragmentModule;
        }

        /**
         * Sets the fragment's view model field and returns the same instance, so calls can be
         * chained.
         */
        private AdvertiserFragment injectAdvertiserFragment(AdvertiserFragment instance) {
            AdvertiserFragmentInjection.injectViewModel(instance, createPresenter());
            return instance;
        }

        /**
         * Builds a new PreferenceViewModelFactory on every injection. The config service is read
         * from the provider at that moment, not when the injector is created.
         */
        PreferenceViewModelFactory createPresenter() {
            return new PreferenceViewModelFactory(component.configServiceProvider.get());
        }

        /**
         * Entry point through the untyped AndroidInjector contract. Passing anything other than an
         * AdvertiserFragment throws ClassCastException at the cast.
         */
        @Override
        public void inject(Object instance) {
            injectInstance((AdvertiserFragment) instance);
        }

        public void injectInstance(AdvertiserFragment fragment) {
            injectAdvertiserFragment(fragment);
        }
    }

    /**
     * Factory registered for AdvertiserFragment. It carries the profile activity subcomponent down
     * to each fragment injector it creates.
     */
    private static final class AdvertiserFragmentSubcomponentBuilder
            implements AdvertiserFragmentComponent.Factory {
        private final AppComponentImpl component;
        private final ProfileActivitySubcomponent fragmentModule;

        private AdvertiserFragmentSubcomponentBuilder(
                AppComponentImpl component,
                ProfileActivitySubcomponent fragmentModule) {
            this.component = component;
            this.fragmentModule = fragmentModule;
        }

        /**
         * The seed arrives untyped. A seed of the wrong class throws ClassCastException here,
         * before any injector is built.
         */
        @Override
        public AndroidInjector create(Object seedInstance) {
            return createInjector((AdvertiserFragment) seedInstance);
        }

        public AdvertiserFragmentComponent createInjector(AdvertiserFragment instance) {
            // A null seed gets past the cast, because casting null never fails in Java.
            // Checks.checkNotNull is therefore the only guard before construction.
            Checks.checkNotNull(instance);
            return new AdvertiserFragmentInjector(component, fragmentModule, instance);
        }
    }

    /**
     * Factory for the two-panel activity injector. Each create call yields a fresh injector bound
     * to the same app component.
     */
    private static final class BriveLinTwoPanelSubcomponentFactory
            implements BriveLinTwoPanelSubcomponent.Factory {
        private final AppComponentImpl component;

        private BriveLinTwoPanelSubcomponentFactory(AppComponentImpl component) {
            this.component = component;
        }

        @Override
        public AndroidInjector create(Object seedInstance) {
            return createInjector((BriveLinTwoPanelActivity) seedInstance);
        }

        public BriveLinTwoPanelSubcomponent createInjector(BriveLinTwoPanelActivity instance) {
            Checks.checkNotNull(instance);
            return new BriveLinTwoPanelInjector(component, instance);
        }
    }

    /**
     * Injector for AdminActivity. It holds only the app component.
     */
    private static final class AdminActivityInjector
            implements AdminActivityComponent {
        private final AdminActivityInjector self = this;
        private final AppComponentImpl component;

        AdminActivityInjector(AppComponentImpl component, AdminActivity activity) {
            this.component = component;
        }

        @Override
        public void inject(Object instance) {
            injectInstance((AdminActivity) instance);
        }

        public void injectInstance(AdminActivity activity) {

        }
    }

    /**
     * Injects the feature override configuration fragment with three members taken from the app
     * component.
     */
    private static final class AdminFeatureOverrideSubcomponentImpl
            implements AdminFeatureOverrideComponent {
        private final AdminFeatureOverrideSubcomponentImpl self = this;
        private final AppComponentImpl component;

        AdminFeatureOverrideSubcomponentImpl(
                AppComponentImpl component,
                AdminFeatureOverrideConfigurationFragment fragment) {
            this.component = component;
        }

        /**
         * The three setters run in a fixed order: repository, config store, then adapter. The
         * adapter is a view model built inside this call, so each injection gets its own.
         */
        private AdminFeatureOverrideConfigurationFragment injectAdminFeatureOverrideConfigurationFragment(
                AdminFeatureOverrideConfigurationFragment instance) {
            AdminFeatureOverrideFragmentInjector.setFeatureRepository(instance, component.configServiceProvider.get());
            // The config store comes from baseAppProvider. The same provider also supplies the
            // AppEventBus for the admin panel and the game receiver.
            AdminFeatureOverrideFragmentInjector.setConfigStore(instance, component.baseAppProvider.get());
            AdminFeatureOverrideFragmentInjector.setOverrideAdapter(instance, createViewModel());
            return instance;
        }

        /**
         * Pairs the config service with a new RemoteConfigurationValuesHelper created by the app
         * component on each call.
         */
        FeatureOverrideViewModel createViewModel() {
            return new FeatureOverrideViewModel(component.configServiceProvider.get(), component.createRemoteConfigurationValuesHelper());
        }

        @Override
        public void inject(Object instance) {
            injectInstance((AdminFeatureOverrideConfigurationFragment) instance);
        }

        public void injectInstance(AdminFeatureOverrideConfigurationFragment fragment) {
            injectAdminFeatureOverrideConfigurationFragment(fragment);
        }
    }

    /**
     * Injects AdminGameFragment with a GameArchivesViewModel backed by the config service.
     */
    private static final class AdminGameFragmentInjector
            implements AdminGameFragmentComponent {
        private final AdminGameFragmentInjector self = this;
        private final AppComponentImpl component;

        AdminGameFragmentInjector(
                AppComponentImpl component,
                AdminGameFragment fragment) {
            this.component = component;
        }

        private AdminGameFragment injectAdminGameFragment(AdminGameFragment instance) {
            AdminGameFragmentInjection.injectViewModel(instance, createPresenter());
            return instance;
        }

        /**
         * A new view model for every injected fragment. Two fragments never share one through this
         * injector.
         */
        GameArchivesViewModel createPresenter() {
            return new GameArchivesViewModel(component.configServiceProvider.get());
        }

        @Override
        public void inject(Object instance) {
            injectInstance((AdminGameFragment) instance);
        }

        public void injectInstance(AdminGameFragment fragment) {
            injectAdminGameFragment(fragment);
        }

    }

    /**
     * Factory for AdminGameFragment injectors. The seed is cast and checked for null before an
     * injector is created.
     */
    private static final class AdminGameFragmentSubcomponentFactory
            implements AdminGameFragmentComponent.Factory {
        private final AppComponentImpl component;

        private AdminGameFragmentSubcomponentFactory(AppComponentImpl component) {
            this.component = component;
        }

        @Override
        public AndroidInjector create(Object seedInstance) {
            return createInjector((AdminGameFragment) seedInstance);
        }

        public AdminGameFragmentComponent createInjector(AdminGameFragment instance) {
            Checks.checkNotNull(instance);
            return new AdminGameFragmentInjector(component, instance);
        }
    }

    /**
     * Injects AdminPanelFragment with the event bus, the web auth client and an admin view model.
     */
    private static final class AdminPanelSubcomponentImpl
            implements AdminPanelComponent {
        private final AdminPanelSubcomponentImpl self = this;
        private final AppComponentImpl component;

        AdminPanelSubcomponentImpl(
                AppComponentImpl component,
                AdminPanelFragment fragment) {
            this.component = component;
        }

        /**
         * The event bus and auth client are set before the view model is created. Every value is
         * taken from a provider at injection time.
         */
        private AdminPanelFragment injectAdminPanelFragment(AdminPanelFragment instance) {
            AdminPanelFragmentInjection.injectAppEventBus(instance, component.baseAppProvider.get());
            AdminPanelFragmentInjection.injectWebAuthClient(instance, component.webAuthClientProvider.get());
            AdminPanelFragmentInjection.injectViewModel(instance, createPresenter());
            return instance;
        }

        /**
         * The engagement service is set on the view model after AdminViewModelFactory.create
         * returns. The view model's construction therefore cannot rely on it being set.
         */
        private AdminViewModel injectAdminViewModel(AdminViewModel instance) {
            AdminViewModelInjection.injectEngagementService(instance, component.settingsProvider.get());
            return instance;
        }

        /**
         * Gathers eight dependencies for the factory. Most are provider values, but
         * settingsProvider() is a method result and the helper is newly created. The returned view
         * model has already had its members injected.
         */
        AdminViewModel createPresenter() {
            return injectAdminViewModel(AdminViewModelFactory.create(component.widgetProvider.get(), component.configServiceProvider.get(), component.firebaseInstallationIdProvider.get(), component.settingsProvider(), component.activityInjectorMap.get(), component.brazeManagerProvider.get(), component.webAuthClientProvider.get(), component.createRemoteConfigurationValuesHelper()));
        }

        @Override
        public void inject(Object instance) {
            injectInstance((AdminPanelFragment) instance);
        }

        public void injectInstance(AdminPanelFragment fragment) {
            injectAdminPanelFragment(fragment);
        }

    }

    /**
     * Factory for AppWidgetConfigActivity. It returns an AppWidgetConfigInjector bound to the app
     * component.
     */
    private static final class AppWidgetConfigActivityInjector
            implements injection.AppWidgetConfigActivityComponent.Factory {
        private final AppComponentImpl component;

        private AppWidgetConfigActivityInjector(AppComponentImpl component) {
            this.component = component;
        }

        @Override
        public AndroidInjector create(Object seedInstance) {
            return createInjector((AppWidgetConfigActivity) seedInstance);
        }

        public injection.AppWidgetConfigActivityComponent createInjector(AppWidgetConfigActivity instance) {
            Checks.checkNotNull(instance);
            return new AppWidgetConfigInjector(component, instance);
        }
    }

    /**
     * Factory for the dark widget service. Each seed gets its own members injector.
     */
    private static final class AppWidgetServiceDarkInjector
            implements AppWidgetServiceDarkComponent.Factory {
        private final AppComponentImpl component;

        private AppWidgetServiceDarkInjector(AppComponentImpl component) {
            this.component = component;
        }

        @Override
        public AndroidInjector create(Object seedInstance) {
            return createInjector((AppWidgetServiceDark) seedInstance);
        }

        public AppWidgetServiceDarkComponent createInjector(AppWidgetServiceDark instance) {
            Checks.checkNotNull(instance);
            return new AppWidgetServiceDarkMembersInjector(component, instance);
        }
    }

    /**
     * Factory for AppWidgetService. It mirrors the dark variant but builds an
     * AppWidgetServiceInjector.
     */
    private static final class AppWidgetServiceSubcomponentFactory
            implements AppWidgetServiceComponent.Factory {
        private final AppComponentImpl component;

        private AppWidgetServiceSubcomponentFactory(AppComponentImpl component) {
            this.component = component;
        }

        @Override
        public AndroidInjector create(Object seedInstance) {
            return createInjector((AppWidgetService) seedInstance);
        }

        public AppWidgetServiceComponent createInjector(AppWidgetService instance) {
            Checks.checkNotNull(instance);
            return new AppWidgetServiceInjector(component, instance);
        }
    }

    /**
     * Factory for the AppWidget provider. The seed is cast and null-checked, then wrapped in an
     * AppWidgetInjector.
     */
    private static final class AppWidgetSubcomponentFactory
            implements injection.AppWidgetComponent.Factory {
        private final AppComponentImpl component;

        private AppWidgetSubcomponentFactory(AppComponentImpl component) {
            this.component = component;
        }

        @Override
        public AndroidInjector create(Object seedInstance) {
            return createInjector((AppWidget) seedInstance);
        }

        public injection.AppWidgetComponent createInjector(AppWidget instance) {
            Checks.checkNotNull(instance);
            return new AppWidgetInjector(component, instance);
        }
    }

    /**
     * Injects BrazePushEventHandler with the notification service taken from the app component.
     */
    private static final class ContentInjectorSubcomponentImpl
            implements BrazePushEventHandlerComponent {
        private final ContentInjectorSubcomponentImpl self = this;
        private final AppComponentImpl component;

        ContentInjectorSubcomponentImpl(
                AppComponentImpl component,
                BrazePushEventHandler brazePushEventHandler) {
            this.component = component;
        }

        /**
         * Only one member is set. The notification helper is whatever notificationServiceProvider
         * returns at injection time.
         */
        private BrazePushEventHandler injectBrazePushEventHandler(BrazePushEventHandler instance) {
            BrazePushEventInjection.injectNotificationHelper(instance, component.notificationServiceProvider.get());
            return instance;
        }

        @Override
        public void inject(Object instance) {
            injectInstance((BrazePushEventHandler) instance);
        }

        public void injectInstance(BrazePushEventHandler brazePushEventHandler) {
            injectBrazePushEventHandler(brazePushEventHandler);
        }
    }

    /**
     * Factory for the contextual news feed. It is created under the home activity subcomponent and
     * passes it to every injector it builds.
     */
    private static final class ContextualNewsFeedFragmentInjector
            implements ContextualNewsFeedFragmentComponent.Factory {
        private final AppComponentImpl component;
        private final HomeActivitySubcomponent homeComponent;

        private ContextualNewsFeedFragmentInjector(
                AppComponentImpl component,
                HomeActivitySubcomponent homeComponent
        ) {
            this.component = component;
            this.homeComponent = homeComponent;
        }

        @Override
        public AndroidInjector create(Object seedInstance) {
            return createInjector((ContextualNewsFeedFragment) seedInstance);
        }

        public ContextualNewsFeedFragmentComponent createInjector(ContextualNewsFeedFragment instance) {
            Checks.checkNotNull(instance);
            // A new FeedFragmentModule is created for each fragment injector, so module state is
            // never shared between two feed fragments.
            return new ContextualFeedInjector(component, homeComponent, new FeedFragmentModule(), instance);
        }
    }

    /**
     * Factory for DeepLinkActivity injectors. They need only the app component.
     */
    private static final class DeepLinkSubcomponentFactory
            implements DeepLinkComponent.Factory {
        private final AppComponentImpl component;

        private DeepLinkSubcomponentFactory(AppComponentImpl component) {
            this.component = component;
        }

        @Override
        public AndroidInjector create(Object seedInstance) {
            return createInjector((DeepLinkActivity) seedInstance);
        }

        public DeepLinkComponent createInjector(DeepLinkActivity instance) {
            Checks.checkNotNull(instance);
            return new DeepLinkInjector(component, instance);
        }
    }

    /**
     * Factory for VerticalVideoFragment, created under the home activity subcomponent.
     */
    private static final class FeedSubcomponentFactory
            implements VerticalVideoFragmentComponent.Factory {
        private final AppComponentImpl component;
        private final HomeActivitySubcomponent homeComponent;

        private FeedSubcomponentFactory(
                AppComponentImpl component,
                HomeActivitySubcomponent homeComponent
        ) {
            this.component = component;
            this.homeComponent = homeComponent;
        }

        @Override
        public AndroidInjector create(Object seedInstance) {
            return createInjector((VerticalVideoFragment) seedInstance);
        }

        public VerticalVideoFragmentComponent createInjector(VerticalVideoFragment instance) {
            Checks.checkNotNull(instance);
            return new VerticalVideoFragmentInjector(component, homeComponent, instance);
        }
    }

    /**
     * Factory for GameArchivesActivity. Each seed gets a new activity subcomponent.
     */
    private static final class GameArchivesSubcomponentFactory
            implements GameArchivesSubcomponent.Factory {
        private final AppComponentImpl component;

        private GameArchivesSubcomponentFactory(AppComponentImpl component) {
            this.component = component;
        }

        @Override
        public AndroidInjector create(Object seedInstance) {
            return createInjector((GameArchivesActivity) seedInstance);
        }

        public GameArchivesSubcomponent createInjector(GameArchivesActivity instance) {
            Checks.checkNotNull(instance);
            return new GameArchivesActivitySubcomponentImpl(component, instance);
        }
    }

    /**
     * Factory for GameContainerActivity. Same pattern as the archives factory: cast, null check,
     * new subcomponent.
     */
    private static final class GameContainerSubcomponentFactory
            implements GameContainerSubcomponent.Factory {
        private final AppComponentImpl component;

        private GameContainerSubcomponentFactory(AppComponentImpl component) {
            this.component = component;
        }

        @Override
        public AndroidInjector create(Object seedInstance) {
            return createInjector((GameContainerActivity) seedInstance);
        }

        public GameContainerSubcomponent createInjector(GameContainerActivity instance) {
            Checks.checkNotNull(instance);
            return new GameContainerActivitySubcomponentImpl(component, instance);
        }
    }

    /**
     * Injects GameSharedBroadcastReceiver with a game analytics reporter.
     */
    private static final class GameSharedReceiverSubcomponentImpl
            implements GameSharedBroadcastReceiverComponent {
        private final GameSharedReceiverSubcomponentImpl self = this;
        private final AppComponentImpl component;

        GameSharedReceiverSubcomponentImpl(
                AppComponentImpl component,
                GameSharedBroadcastReceiver receiver) {
            this.component = component;
        }

        private GameSharedBroadcastReceiver injectGameSharedBroadcastReceiver(GameSharedBroadcastReceiver instance) {
            GameSharedBroadcastReceiverInjection.injectGameAnalyticsReporter(instance, createHandler());
            return instance;
        }

        /**
         * Builds a new reporter per injection from a first-use case, the event bus and a new
         * GameEventMapper. baseAppProvider.get() is cast to AppEventBus, so an object of another
         * type throws ClassCastException here.
         */
        GameAnalyticsReporter createHandler() {
            return new GameAnalyticsReporter(FirstUseCaseFactory.provideFirstUseCase(), (AppEventBus) component.baseAppProvider.get(), new GameEventMapper());
        }

        @Override
        public void inject(Object instance) {
            injectInstance((GameSharedBroadcastReceiver) instance);

        }

        public void injectInstance(GameSharedBroadcastReceiver broadcastReceiver) {
            injectGameSharedBroadcastReceiver(broadcastReceiver);
        }

    }

    /**
     * Factory for GamesFeedFragment under the home activity subcomponent.
     */
    private static final class GamesFeedSubcomponentFactory
            implements GamesFeedFragmentComponent.Factory {
        private final AppComponentImpl component;
        private final HomeActivitySubcomponent homeComponent;

        private GamesFeedSubcomponentFactory(
                AppComponentImpl component,
                HomeActivitySubcomponent homeComponent
        ) {
            this.component = component;
            this.homeComponent = homeComponent;
        }

        @Override
        public AndroidInjector create(Object seedInstance) {
            return createInjector((GamesFeedFragment) seedInstance);
        }

        public GamesFeedFragmentComponent createInjector(GamesFeedFragment instance) {
            Checks.checkNotNull(instance);
            // Each injector gets its own GamesFeedModule instance.
            return new GamesFeedInjector(component, homeComponent, new GamesFeedModule(), instance);
        }

    }

    /**
     * Factory for NewOnboardingActivity. It builds a new activity subcomponent per seed.
     */
    private static final class NewOnboardingSubcomponentFactory
            implements NewOnboardingSubcomponent.Factory {
        private final AppComponentImpl component;

        private NewOnboardingSubcomponentFactory(AppComponentImpl component) {
            this.component = component;
        }

        @Override
        public AndroidInjector create(Object seedInstance) {
            return createInjector((NewOnboardingActivity) seedInstance);
        }

        public NewOnboardingSubcomponent createInjector(NewOnboardingActivity instance) {
            Checks.checkNotNull(instance);
            return new NewOnboardingActivitySubcomponentImpl(component, instance);
        }
    }

    /**
     * Factory for NewsFeedFragment. It keeps the home activity subcomponent so the fragment
     * injector can reach activity-level bindings.
     */
    private static final class NewsFeedSubcomponentFactory
            implements NewsFeedFragmentComponent.Factory {
        private final AppComponentImpl component;
        private final HomeActivitySubcomponent homeComponent;

        private NewsFeedSubcomponentFactory(
                AppComponentImpl component,
                HomeActivitySubcomponent homeComponent) {
            this.component = component;
            this.homeComponent = homeComponent;
        }

        @Override
        public AndroidInjector create(Object seedInstance) {
            return createInjector((NewsFeedFragment) seedInstance);
        }

        public NewsFeedFragmentComponent createInjector(NewsFeedFragment instance) {
            Checks.checkNotNull(instance);
            // A new NewsFeedFragmentModule is created per fragment injector.
            return new NewsFeedFragmentInjector(component, homeComponent, new NewsFeedFragmentModule(), instance);
        }
    }

    /**
     * Factory for NotificationCategoryFragment. It is created under the profile activity
     * subcomponent and passes it down.
     */
    private static final class NotificationCategorySubcomponentFactory
            implements NotificationCategoryFragmentComponent.Factory {
        private final AppComponentImpl component;
        private final ProfileActivitySubcomponent fragmentModule;

        private NotificationCategorySubcomponentFactory(
                AppComponentImpl component,
                ProfileActivitySubcomponent fragmentModule) {
            this.component = component;
            this.fragmentModule = fragmentModule;
        }

        @Override
        public AndroidInjector create(Object seedInstance) {
            return createInjector((NotificationCategoryFragment) seedInstance);
        }

        public NotificationCategoryFragmentComponent createInjector(NotificationCategoryFragment instance) {
            Checks.checkNotNull(instance);
            return new NotificationCategoryFragmentSubcomponent(component, fragmentModule, instance);
        }
    }

    /**
     * Factory for NotificationCenterFragment. Like the category factory, it forwards the profile
     * activity subcomponent.
     */
    private static final class NotificationCenterSubcomponentFactory
            implements NotificationCenterFragmentComponent.Factory {
        private final AppComponentImpl component;
        private final ProfileActivitySubcomponent fragmentModule;

        private NotificationCenterSubcomponentFactory(
                AppComponentImpl component,
                ProfileActivitySubcomponent fragmentModule) {
            this.component = component;
            this.fragmentModule = fragmentModule;
        }

        @Override
        public AndroidInjector create(Object seedInstance) {
            return createInjector((NotificationCenterFragment) seedInstance);
        }

        public NotificationCenterFragmentComponent createInjector(NotificationCenterFragment instance) {
            Checks.checkNotNull(instance);
            return new NotificationCenterFragmentSubcomponent(component, fragmentModule, instance);
        }
    }

    /**
     * Factory for OnboardingActivity. It builds a new OnboardingActivityInjector per seed.
     */
    private static final class OnboardingSubcomponentFactory
            implements OnboardingActivityComponent.Factory {
        private final AppComponentImpl component;

        private OnboardingSubcomponentFactory(AppComponentImpl component) {
            this.component = component;
        }

        @Override
        public AndroidInjector create(Object seedInstance) {
            return createInjector((OnboardingActivity) seedInstance);
        }

        public OnboardingActivityComponent createInjector(OnboardingActivity instance) {
            Checks.checkNotNull(instance);
            return new OnboardingActivityInjector(component, instance);
        }
    }

    /**
     * Factory for ProfileFragment. It forwards the profile activity subcomponent to the fragment
     * subcomponent.
     */
    private static final class ProfileFragmentSubcomponentFactory
            implements ProfileFragmentComponent.Factory {
        private final AppComponentImpl component;
        private final ProfileActivitySubcomponent fragmentModule;

        private ProfileFragmentSubcomponentFactory(
                AppComponentImpl component,
                ProfileActivitySubcomponent fragmentModule) {
            this.component = component;
            this.fragmentModule = fragmentModule;
        }

        @Override
        public AndroidInjector create(Object seedInstance) {
            return createInjector((ProfileFragment) seedInstance);
        }

        public ProfileFragmentComponent createInjector(ProfileFragment instance) {
            Checks.checkNotNull(instance);
            return new ProfileFragmentInjector(component, fragmentModule, instance);
        }
    }

    /**
     * Factory for ProfileActivity. The ProfileActivitySubcomponent it builds is the parent that
     * the profile fragment factories above receive.
     */
    private static final class ProfileSubcomponentFactory
            implements ProfileActivityComponent.Factory {
        private final AppComponentImpl component;

        private ProfileSubcomponentFactory(AppComponentImpl component) {
            this.component = component;
        }

        @Override
        public AndroidInjector create(Object seedInstance) {
            return createInjector((ProfileActivity) seedInstance);
        }

        public ProfileActivityComponent createInjector(ProfileActivity instance) {
            Checks.checkNotNull(instance);
            return new ProfileActivitySubcomponent(component, instance);
        }
    }

    /**
     * Injects RemoteMessageSubscriptionReceiver with a scheduler, a notification dispatcher and a
     * session manager.
     */
    private static final class RemoteMessageSubscriptionReceiverSubcomponentImpl
            implements RemoteMessageSubscriptionReceiverComponent {
        private final RemoteMessageSubscriptionReceiverSubcomponentImpl self = this;
        private final AppComponentImpl component;

        RemoteMessageSubscriptionReceiverSubcomponentImpl(
                AppComponentImpl component,
                RemoteMessageSubscriptionReceiver receiver) {
            this.component = component;
        }

        /**
         * Both the scheduler and the dispatcher are created per injection. Only the session comes
         * from the app component's sessionProvider().
         */
        private RemoteMessageSubscriptionReceiver injectRemoteMessageSubscriptionReceiver(RemoteMessageSubscriptionReceiver instance) {
            RemoteMessageSubscriptionInjection.injectWorkScheduler(instance, new WorkScheduler());
            RemoteMessageSubscriptionInjection.injectNotificationDispatcher(instance, component.createNotificationDispatcher());
            RemoteMessageSubscriptionInjection.injectSessionManager(instance, component.sessionProvider());
            return instance;
        }

        @Override
        public void inject(Object instance) {
            injectInstance((RemoteMessageSubscriptionReceiver) instance);
        }

        public void injectInstance(RemoteMessageSubscriptionReceiver broadcastReceiver) {
            injectRemoteMessageSubscriptionReceiver(broadcastReceiver);
        }
    }

    /**
     * Injects the messaging service with the push message handler taken from the app component.
     */
    private static final class TordenoFirebaseMessagingServiceSubcomponent
            implements RubiconFirebaseMessagingServiceComponent {
        private final TordenoFirebaseMessagingServiceSubcomponent self = this;
        private final AppComponentImpl component;

        TordenoFirebaseMessagingServiceSubcomponent(
                AppComponentImpl component,
                TordenoFirebaseMessagingService tordenoFirebaseMessagingService) {
            this.component = component;
        }

        /**
         * Only one member is set, read from pushMessageHandlerProvider at injection time.
         */
        private TordenoFirebaseMessagingService injectTordenoFirebaseMessagingService(TordenoFirebaseMessagingService instance) {
            TordenoFirebaseMessagingInjection.injectPushMessageHandler(instance, component.pushMessageHandlerProvider.get());
            return instance;
        }

        @Override
        public void inject(Object instance) {
            injectInstance((TordenoFirebaseMessagingService) instance);
        }

        public void injectInstance(TordenoFirebaseMessagingService firebaseMessagingService) {
            injectTordenoFirebaseMessagingService(firebaseMessagingService);
        }
    }

    /**
     * Factory for SettingsFragment. It forwards the profile activity subcomponent.
     */
    private static final class SettingsSubcomponentFactory
            implements SettingsFragmentComponent.Factory {
        private final AppComponentImpl component;
        private final ProfileActivitySubcomponent fragmentModule;

        private SettingsSubcomponentFactory(
                AppComponentImpl component,
                ProfileActivitySubcomponent fragmentModule) {
            this.component = component;
            this.fragmentModule = fragmentModule;
        }

        @Override
        public AndroidInjector create(Object seedInstance) {
            return createInjector((SettingsFragment) seedInstance);
        }

        public SettingsFragmentComponent createInjector(SettingsFragment instance) {
            Checks.checkNotNull(instance);
            return new SettingsFragmentInjector(component, fragmentModule, instance);
        }
    }

    /**
     * Factory for ShowcaseFragment under the home activity subcomponent.
     */
    private static final class ShowcaseSubcomponentFactory
            implements injection.ShowcaseFragmentComponent.Factory {
        private final AppComponentImpl component;
        private final HomeActivitySubcomponent homeComponent;

        private ShowcaseSubcomponentFactory(
                AppComponentImpl component,
                HomeActivitySubcomponent homeComponent) {
            this.component = component;
            this.homeComponent = homeComponent;
        }

        @Override
        public AndroidInjector create(Object seedInstance) {
            return createInjector((ShowcaseFragment) seedInstance);
        }

        public injection.ShowcaseFragmentComponent createInjector(ShowcaseFragment instance) {
            Checks.checkNotNull(instance);
            // Each showcase injector gets its own ShowcaseFragmentModule instance.
            return new ShowcaseFragmentInjector(component, homeComponent, new ShowcaseFragmentModule(), instance);
        }
    }

    /**
     * Factory for StartupActivity. It builds a new activity subcomponent per seed.
     */
    private static final class StartupSubcomponentFactory
            implements StartupActivityComponent.Factory {
        private final AppComponentImpl component;

        private StartupSubcomponentFactory(AppComponentImpl component) {
            this.component = component;
        }

        @Override
        public AndroidInjector create(Object seedInstance) {
            return createInjector((StartupActivity) seedInstance);
        }

        public StartupActivityComponent createInjector(StartupActivity instance) {
            Checks.checkNotNull(instance);
            return new StartupActivitySubcomponentImpl(component, instance);
        }
    }

    /**
     * Factory for SubsectionSearchActivity.
     */
    private static final class SubsectionSearchSubcomponentFactory
            implements SubsectionSearchComponent.Factory {
        private final AppComponentImpl component;

        private SubsectionSearchSubcomponentFactory(AppComponentImpl component) {
            this.component = component;
        }

        @Override
        public AndroidInjector create(Object seedInstance) {
            return createInjector((SubsectionSearchActivity) seedInstance);
        }

        public SubsectionSearchComponent createInjector(SubsectionSearchActivity instance) {
            Checks.checkNotNull(instance);
            // A new SectionInteractorFactory is passed for each search subcomponent, so section
            // interactors are not shared across activities.
            return new SubsectionSearchSubcomponent(component, new SectionInteractorFactory(), instance);
        }
    }

    // From AppComponent.16.java.

    /**
     * Fragment-level subcomponent under a HomeActivity. It holds both the application graph and
     * the activity graph it was created from.
     */
    private static final class EventBusFragmentSubcomponentImpl implements EventBusFragmentSubcomponent {
        private final EventBusFragmentSubcomponentImpl eventBusFragmentSubcomponentImpl = this;
        private final AppComponentImpl applicationComponentImpl;
        private final HomeActivitySubcomponentImpl homeActivitySubcomponentImpl;

        /**
         * This is built only by EventBusFragmentSubcomponentFactory, which passes on the
         * HomeActivity subcomponent it was itself given.
         */
        EventBusFragmentSubcomponentImpl(AppComponentImpl applicationComponentImpl, HomeActivitySubcomponentImpl homeActivitySubcomponentImpl, EventBusFragment fragment) {
            this.applicationComponentImpl = applicationComponentImpl;
            this.homeActivitySubcomponentImpl = homeActivitySubcomponentImpl;
        }

        private EventBusFragment injectEventBusFragment(EventBusFragment fragment) {
            // The android injector comes from the enclosing HomeActivity subcomponent. Fragments
            // injected later through it are dispatched by that activity's factories, not by the
            // application's.
            InjectingFragmentMembersInjector.injectAndroidInjector(fragment, homeActivitySubcomponentImpl.dispatchingAndroidInjectorOfObject());
            // The event bus comes from the application-level provider. Every subcomponent in this
            // component that injects an AppEventBus uses that same provider.
            EventBusFragmentMembersInjector.injectEventBus(fragment, (AppEventBus) applicationComponentImpl.appEventBusProvider.get());
            return fragment;
        }

        @Override
        public void inject(EventBusFragment fragment) {
            injectEventBusFragment(fragment);
        }
    }

    /**
     * PreferenceDialogFragment takes its android injector from the HomeActivity subcomponent, and
     * its event bus and preference service from the application.
     */
    private static final class PreferenceDialogFragmentSubcomponentImpl implements PreferenceDialogFragmentSubcomponent {
        private final PreferenceDialogFragmentSubcomponentImpl preferenceDialogFragmentSubcomponentImpl = this;
        private final AppComponentImpl applicationComponentImpl;
        private final HomeActivitySubcomponentImpl homeActivitySubcomponentImpl;

        PreferenceDialogFragmentSubcomponentImpl(AppComponentImpl applicationComponentImpl, HomeActivitySubcomponentImpl homeActivitySubcomponentImpl, PreferenceDialogFragment fragment) {
            this.applicationComponentImpl = applicationComponentImpl;
            this.homeActivitySubcomponentImpl = homeActivitySubcomponentImpl;
        }

        /**
         * Three injector classes are applied in turn to the same instance. A member added to the
         * dialog needs a call here as well as a binding.
         */
        private PreferenceDialogFragment injectPreferenceDialogFragment(PreferenceDialogFragment fragment) {
            InjectingFragmentMembersInjector.injectAndroidInjector(fragment, homeActivitySubcomponentImpl.dispatchingAndroidInjectorOfObject());
            DialogEventBusInjector.injectEventBus(fragment, (AppEventBus) applicationComponentImpl.appEventBusProvider.get());
            DialogPreferenceInjector.injectPreferenceService(fragment, (PreferenceServiceImpl) applicationComponentImpl.preferenceServiceImplProvider.get());
            return fragment;
        }

        @Override
        public void inject(PreferenceDialogFragment fragment) {
            injectPreferenceDialogFragment(fragment);
        }
    }

    /**
     * This factory belongs to one HomeActivity subcomponent. Every EventBusFragment it creates
     * shares that activity's graph.
     */
    private static final class EventBusFragmentSubcomponentFactory implements EventBusFragmentSubcomponent.Factory {
        private final AppComponentImpl applicationComponentImpl;
        private final HomeActivitySubcomponentImpl homeActivitySubcomponentImpl;

        private EventBusFragmentSubcomponentFactory(AppComponentImpl applicationComponentImpl, HomeActivitySubcomponentImpl homeActivitySubcomponentImpl) {
            this.applicationComponentImpl = applicationComponentImpl;
            this.homeActivitySubcomponentImpl = homeActivitySubcomponentImpl;
        }

        @Override
        public EventBusFragmentSubcomponent create(EventBusFragment fragment) {
            NullChecks.checkNotNull(fragment);
            return new EventBusFragmentSubcomponentImpl(applicationComponentImpl, homeActivitySubcomponentImpl, fragment);
        }
    }

    /**
     * Unlike SearchFragment's factory, this one also supplies a feed module. The two search
     * fragments are wired by different subcomponent types.
     */
    private static final class SearchResultFragmentSubcomponentFactory implements SearchResultFragmentSubcomponent.Factory {
        private final AppComponentImpl applicationComponentImpl;
        private final HomeActivitySubcomponentImpl homeActivitySubcomponentImpl;

        private SearchResultFragmentSubcomponentFactory(AppComponentImpl applicationComponentImpl, HomeActivitySubcomponentImpl homeActivitySubcomponentImpl) {
            this.applicationComponentImpl = applicationComponentImpl;
            this.homeActivitySubcomponentImpl = homeActivitySubcomponentImpl;
        }

        @Override
        public SearchResultFragmentSubcomponent create(SearchResultFragment fragment) {
            NullChecks.checkNotNull(fragment);
            // Each create call makes a new SearchFeedModule, so two SearchResultFragment instances
            // never share a module instance.
            return new SearchResultFragmentSubcomponentImpl(applicationComponentImpl, homeActivitySubcomponentImpl, new SearchFeedModule(), fragment);
        }
    }

    /**
     * SectionMenuFragment is wired under the HomeActivity graph with no extra module.
     */
    private static final class SectionMenuFragmentSubcomponentFactory implements SectionMenuFragmentSubcomponent.Factory {
        private final AppComponentImpl applicationComponentImpl;
        private final HomeActivitySubcomponentImpl homeActivitySubcomponentImpl;

        private SectionMenuFragmentSubcomponentFactory(AppComponentImpl applicationComponentImpl, HomeActivitySubcomponentImpl homeActivitySubcomponentImpl) {
            this.applicationComponentImpl = applicationComponentImpl;
            this.homeActivitySubcomponentImpl = homeActivitySubcomponentImpl;
        }

        @Override
        public SectionMenuFragmentSubcomponent create(SectionMenuFragment fragment) {
            NullChecks.checkNotNull(fragment);
            return new SectionMenuFragmentSubcomponentImpl(applicationComponentImpl, homeActivitySubcomponentImpl, fragment);
        }
    }

    private static final class BookmarkFragmentSubcomponentFactory implements BookmarkFragmentSubcomponent.Factory {
        private final AppComponentImpl applicationComponentImpl;
        private final HomeActivitySubcomponentImpl homeActivitySubcomponentImpl;

        private BookmarkFragmentSubcomponentFactory(AppComponentImpl applicationComponentImpl, HomeActivitySubcomponentImpl homeActivitySubcomponentImpl) {
            this.applicationComponentImpl = applicationComponentImpl;
            this.homeActivitySubcomponentImpl = homeActivitySubcomponentImpl;
        }

        @Override
        public BookmarkFragmentSubcomponent create(BookmarkFragment fragment) {
            NullChecks.checkNotNull(fragment);
            // Each create call makes a new BookmarkFeedModule. Two bookmark fragments under one
            // activity still hold separate module instances.
            return new BookmarkFragmentSubcomponentImpl(applicationComponentImpl, homeActivitySubcomponentImpl, new BookmarkFeedModule(), fragment);
        }
    }

    private static final class MultipleCardFragmentSubcomponentFactory implements subcomponent.MultipleCardFragmentSubcomponent.Factory {
        private final AppComponentImpl applicationComponentImpl;
        private final HomeActivitySubcomponentImpl homeActivitySubcomponentImpl;

        private MultipleCardFragmentSubcomponentFactory(AppComponentImpl applicationComponentImpl, HomeActivitySubcomponentImpl homeActivitySubcomponentImpl) {
            this.applicationComponentImpl = applicationComponentImpl;
            this.homeActivitySubcomponentImpl = homeActivitySubcomponentImpl;
        }

        @Override
        public subcomponent.MultipleCardFragmentSubcomponent create(MultipleCardFragment fragment) {
            NullChecks.checkNotNull(fragment);
            // Each create call makes a new MultipleCardModule, one per MultipleCardFragment.
            return new MultipleCardFragmentSubcomponentImpl(applicationComponentImpl, homeActivitySubcomponentImpl, new MultipleCardModule(), fragment);
        }
    }

    /**
     * Card container fragments use only the HomeActivity and application graphs, with no module of
     * their own.
     */
    private static final class CardContainerFragmentSubcomponentFactory implements CardContainerFragmentSubcomponent.Factory {
        private final AppComponentImpl applicationComponentImpl;
        private final HomeActivitySubcomponentImpl homeActivitySubcomponentImpl;

        private CardContainerFragmentSubcomponentFactory(AppComponentImpl applicationComponentImpl, HomeActivitySubcomponentImpl homeActivitySubcomponentImpl) {
            this.applicationComponentImpl = applicationComponentImpl;
            this.homeActivitySubcomponentImpl = homeActivitySubcomponentImpl;
        }

        @Override
        public CardContainerFragmentSubcomponent create(CardContainerFragment fragment) {
            NullChecks.checkNotNull(fragment);
            return new CardContainerFragmentSubcomponentImpl(applicationComponentImpl, homeActivitySubcomponentImpl, fragment);
        }
    }

    /**
     * The home dialog and home overlay fragments share the pattern of this factory: they are bound
     * to one HomeActivity subcomponent and take no extra module.
     */
    private static final class HomeDialogFragmentSubcomponentFactory implements HomeDialogFragmentSubcomponent.Factory {
        private final AppComponentImpl applicationComponentImpl;
        private final HomeActivitySubcomponentImpl homeActivitySubcomponentImpl;

        private HomeDialogFragmentSubcomponentFactory(AppComponentImpl applicationComponentImpl, HomeActivitySubcomponentImpl homeActivitySubcomponentImpl) {
            this.applicationComponentImpl = applicationComponentImpl;
            this.homeActivitySubcomponentImpl = homeActivitySubcomponentImpl;
        }

        @Override
        public HomeDialogFragmentSubcomponent create(HomeDialogFragment fragment) {
            NullChecks.checkNotNull(fragment);
            return new HomeDialogFragmentSubcomponentImpl(applicationComponentImpl, homeActivitySubcomponentImpl, fragment);
        }
    }

    private static final class HomeOverlayFragmentSubcomponentFactory implements HomeOverlayFragmentSubcomponent.Factory {
        private final AppComponentImpl applicationComponentImpl;
        private final HomeActivitySubcomponentImpl homeActivitySubcomponentImpl;

        private HomeOverlayFragmentSubcomponentFactory(AppComponentImpl applicationComponentImpl, HomeActivitySubcomponentImpl homeActivitySubcomponentImpl) {
            this.applicationComponentImpl = applicationComponentImpl;
            this.homeActivitySubcomponentImpl = homeActivitySubcomponentImpl;
        }

        @Override
        public HomeOverlayFragmentSubcomponent create(HomeOverlayFragment fragment) {
            NullChecks.checkNotNull(fragment);
            return new HomeOverlayFragmentSubcomponentImpl(applicationComponentImpl, homeActivitySubcomponentImpl, fragment);
        }
    }

    private static final class PreferenceDialogFragmentSubcomponentFactory implements PreferenceDialogFragmentSubcomponent.Factory {
        private final AppComponentImpl applicationComponentImpl;
        private final HomeActivitySubcomponentImpl homeActivitySubcomponentImpl;

        private PreferenceDialogFragmentSubcomponentFactory(AppComponentImpl applicationComponentImpl, HomeActivitySubcomponentImpl homeActivitySubcomponentImpl) {
            this.applicationComponentImpl = applicationComponentImpl;
            this.homeActivitySubcomponentImpl = homeActivitySubcomponentImpl;
        }

        @Override
        public PreferenceDialogFragmentSubcomponent create(PreferenceDialogFragment fragment) {
            NullChecks.checkNotNull(fragment);
            return new PreferenceDialogFragmentSubcomponentImpl(applicationComponentImpl, homeActivitySubcomponentImpl, fragment);
        }
    }

    /**
     * Panel fragments are created under the HomeActivity graph like the other home fragments.
     */
    private static final class PanelFragmentSubcomponentFactory implements PanelFragmentSubcomponent.Factory {
        private final AppComponentImpl applicationComponentImpl;
        private final HomeActivitySubcomponentImpl homeActivitySubcomponentImpl;

        private PanelFragmentSubcomponentFactory(AppComponentImpl applicationComponentImpl, HomeActivitySubcomponentImpl homeActivitySubcomponentImpl) {
            this.applicationComponentImpl = applicationComponentImpl;
            this.homeActivitySubcomponentImpl = homeActivitySubcomponentImpl;
        }

        @Override
        public PanelFragmentSubcomponent create(PanelFragment fragment) {
            NullChecks.checkNotNull(fragment);
            return new PanelFragmentSubcomponentImpl(applicationComponentImpl, homeActivitySubcomponentImpl, fragment);
        }
    }

    /**
     * Receivers and the messaging service are also built directly from the application component,
     * since they are created outside any activity.
     */
    private static final class GameSharedBroadcastReceiverSubcomponentFactory implements GameSharedBroadcastReceiverSubcomponent.Factory {
        private final AppComponentImpl applicationComponentImpl;

        private GameSharedBroadcastReceiverSubcomponentFactory(AppComponentImpl applicationComponentImpl) {
            this.applicationComponentImpl = applicationComponentImpl;
        }

        @Override
        public GameSharedBroadcastReceiverSubcomponent create(GameSharedBroadcastReceiver receiver) {
            NullChecks.checkNotNull(receiver);
            return new GameSharedBroadcastReceiverSubcomponentImpl(applicationComponentImpl, receiver);
        }
    }

    private static final class AppBroadcastReceiverSubcomponentFactory implements AppBroadcastReceiverSubcomponent.Factory {
        private final AppComponentImpl applicationComponentImpl;

        private AppBroadcastReceiverSubcomponentFactory(AppComponentImpl applicationComponentImpl) {
            this.applicationComponentImpl = applicationComponentImpl;
        }

        @Override
        public AppBroadcastReceiverSubcomponent create(AppBroadcastReceiver receiver) {
            NullChecks.checkNotNull(receiver);
            return new AppBroadcastReceiverSubcomponentImpl(applicationComponentImpl, receiver);
        }
    }

    /**
     * This receiver follows the same application-only pattern as the other broadcast receivers
     * above.
     */
    private static final class RemoteMessageSubscriptionReceiverSubcomponentFactory implements RemoteMessageSubscriptionReceiverSubcomponent.Factory {
        private final AppComponentImpl applicationComponentImpl;

        private RemoteMessageSubscriptionReceiverSubcomponentFactory(AppComponentImpl applicationComponentImpl) {
            this.applicationComponentImpl = applicationComponentImpl;
        }

        @Override
        public RemoteMessageSubscriptionReceiverSubcomponent create(RemoteMessageSubscriptionReceiver receiver) {
            NullChecks.checkNotNull(receiver);
            return new RemoteMessageSubscriptionReceiverSubcomponentImpl(applicationComponentImpl, receiver);
        }
    }

    /**
     * The messaging service is given only application-level bindings. Anything it needs must be
     * bound at application level, because no activity graph is reachable from here.
     */
    private static final class TordenoFirebaseMessagingServiceSubcomponentFactory implements TordenoFirebaseMessagingServiceSubcomponent.Factory {
        private final AppComponentImpl applicationComponentImpl;

        private TordenoFirebaseMessagingServiceSubcomponentFactory(AppComponentImpl applicationComponentImpl) {
            this.applicationComponentImpl = applicationComponentImpl;
        }

        @Override
        public TordenoFirebaseMessagingServiceSubcomponent create(TordenoFirebaseMessagingService service) {
            NullChecks.checkNotNull(service);
            return new TordenoFirebaseMessagingServiceSubcomponentImpl(applicationComponentImpl, service);
        }
    }
}
