/*
 * Builds the app's object graph by hand. Each shared object is a lazy property, made on first read
 * and then kept for the life of the component. Activities, fragments, receivers and services get
 * their fields set by injector lambdas, each keyed by the exact class it serves.
 * TordenoApplication receives the shared objects and the app-level DispatchingAndroidInjector
 * through inject(application). Each HomeActivity or ProfileActivity injection builds a fresh inner
 * graph, whose own injector then serves the fragments that activity hosts. Workers and
 * home2.HomeViewModel come in through the typed inject overloads at the end.
 */
package app.di2

import admin.AdminViewModel
import app.admin.log.AdminLogViewerInjection
import app.admin.log.LogViewModel
import app.admin.override.AdminFeatureOverrideFragmentInjector
import jalvero.tordeno.app.admin.log.AdminLogViewerFragment
import jalvero.tordeno.app.admin.ui.AdminPanelFragment
import jalvero.tordeno.app.admin.ui.featureoverride.AdminFeatureOverrideConfigurationFragment
import jalvero.tordeno.app.admin.ui.featureoverride.FeatureOverrideViewModel
import app.favorites.FavoritesManager
import app.navigation.HomeStateUpdater
import app.feed.presenter.FeedDataBinding
import app.menu.section.FavoriteSectionNavigator
import app.menu.section.FavoriteSectionViewModel
import app.menu.section.SectionItemModelAssembler
import app.menu.section.SectionMenuPresenter
import app.presenter.module.PresenterModule
import app.section.di.CreatorMap
import app.sections.SectionAdapter
import app.subsearch.HelpPageLauncher
import app.subsearch.SectionFilter
import app.subsearch.SectionViewModel
import app.subsearch.SubsectionSearchPresenter
import app.toolbar2.ToolbarViewModel
import jalvero.tordeno.feed.ui.BaseFeedFragment
import jalvero.tordeno.menu.drawer.view.SectionMenuFragment
import jalvero.tordeno.menu.feed.ui.MenuFeedFragment
import jalvero.tordeno.menu.search.view.SubsectionSearchActivity
import menufeed.MenuFeedModule
import ui.placeholder.PlaceholderViewModel
import app.appwidget.AppWidgetConfigInjectorHelper
import app.appwidget.AppWidgetInjectorHelper
import appwidget.AppWidgetDataProvider
import appwidget.AppWidgetModelAssembler
import appwidget.AppWidgetServiceDark_MembersInjector
import appwidget.AppWidgetService_MembersInjector
import jalvero.tordeno.app.widget.AppWidget
import jalvero.tordeno.app.widget.AppWidgetConfigActivity
import jalvero.tordeno.app.widget.AppWidgetService
import jalvero.tordeno.app.widget.AppWidgetServiceDark
import verticalvideo.ui.VerticalVideoFragment
import app.di.factories.AdPrefetchManager
import app.di3.AdsModule
import app.preferences.PreferenceValueProvider
import androidx.swiperefreshlayout.widget.SwipeRefreshLayout
import ca.brideria.android.lapressemobile.R
import feed.ui.adapter.FeedAdapterRefreshCallback
import app.feed.seen.PostSeenTracker
import ad.feed.AudioComponentViewModel
import ad.feed.BannerViewModel
import ad.feed.BriveLinFeedViewModel
import ad.feed.ContentCardActions
import ad.feed.FeedHeaderPresenter
import ad.feed.FeedItemViewModel
import ad.feed.GameCarouselViewModel
import ad.feed.PostClickBinder
import ad.feed.VideoPrefetcher
import ad.feed.WebPostFeedViewModel
import androidx.lifecycle.ViewModel
import app.audio.model.PodcastAudioViewModel
import app.bookmark4.BookmarkPresenter
import app.deeplink2.PreferenceFeatureFlag
import app.di4.CreatorsFactory
import app.events.EventSink
import app.feed.carousel2.CarouselViewModel
import app.feed.mapping2.FeedPostMapper
import app.feed.mapping2.FeedPostTypeMapper
import app.feed.mapping2.PostUiMapper
import app.feed.mapping2.StandardPostSupplier
import app.feed.mapping2.WebPostItemMapper
import app.feed.navigation.ArticleClickPresenter
import app.feed.navigation.CarouselTracker
import app.feed.navigation.ItemSeenPresenter
import app.feed.navigation.PostActionPresenter
import app.feed.post.FeedPostViewModel
import app.feed.seen.ScrollHolderTracker
import app.game.data2.GameProgressRepository
import feed.thematic.ThematicPostViewModel
import date.DateMetadataAssembler
import feed.mapping.FeedItemMapper
import feed.mapping.TextMapper
import feed.tracking.FeedItemSeenReporter
import feed.ui.BlockFeedTypeTracker
import feed.ui.adapter.FeedAdapter
import jalvero.tordeno.feed.list.articles.web.PostWebViewClientFactory
import lorsanix.LorsaNixManager
import melrotec.MelroTecViewModel
import module.button.model.ButtonModuleViewModel
import app.garvonia.GarvoniaStateController
import jalvero.tordeno.app.home.deeplink.DeepLinkActivity
import app.date.DateDisplayFactory
import app.factory.SupportToolbarPresenter
import app.feed.di2.NewsFeedFragmentModule
import app.injection.ShowcaseFragmentModule
import app.feed.contextual.ContextualFeedFragment
import app.feed.contextual.ContextualTitleFeature
import app.feed.di3.FeedFragmentModule
import feed.contextual.ContextualFeedModel
import feed.contextual.ContextualModelAssemblerConfigurator
import jalvero.tordeno.feed.contextual.ContextualNewsFeedFragment
import jalvero.tordeno.feed.showcase.ui.ShowcaseFragment
import app.feed.lannedex.LannedexPresenter
import app.feed.scroll.FeedEventDispatcher
import app.feed.scroll.FeedScrollAttacher
import app.feed.viewmodel.FeedViewModelFactory
import app.feed.assembler.GamePostModelAssembler
import app.feed.di.FeedModule
import app.feed.di.GamesFeedModule
import app.games.feed.GamesFeedRepository
import jalvero.tordeno.feed.game.ui.GamesFeedFragment
import jalvero.tordeno.feed.game.ui.GamesFeedViewModel
import app.games.feed.FeedModelAssemblerConfigurator
import app.feed5.FeedScrollTracker
import app.lannedex.LannedexMapper
import app.lannedex2.FeedMessageStore
import app.lannedex2.LannedexRepository
import app.newsfeed.NewsFeedViewModel
import app.section.SectionFeedPresenter
import app.section.SectionMapper
import app.toolbar.FeedToolbarPresenter
import app.toolbar.ToolbarNavigator
import controller.ContextualPopFreezeController
import dispatch.DefaultDispatchers
import favorites.FavoriteSections
import feed.message.FeedMessageMapper
import feed.presenter.FeedStateHelper
import flashnewsui.LannedexViewModel
import jalvero.tordeno.feed.message.db.FeedMessageDb
import jalvero.tordeno.feed.news.NewsFeedFragment
import jalvero.tordeno.feed.search.ui.SearchResultFragment
import app.feed.search.SearchFeedModelAssemblerConfigurator
import app.search.di.SearchFeedCacheModule
import app.search.di.SearchFeedModule
import search.feed.cache.SearchFeedRepositoryImpl
import jalvero.tordeno.feed.bookmark.ui.BookmarkFragment
import bookmarkfeed.BookmarkContract
import app.login.overlay.LoginOverlayPresenter
import app.feed.toolbar.FeedToolbarController
import app.feed.seen.FeedNavigationBinder
import app.analytics2.ScreenSection
import app.feed.presenter.BookmarkFeedContract
import feed.presenter.FeedPresenter
import app.login.popup.BookmarkLoginPopupFragment
import app.login.popup.LoginNavigationBinder
import jalvero.tordeno.section.repository.database.SectionCacheDb
import brileno.BrileNo
import section.favorite.remote.FavoriteSectionRemoteDao
import sections.SectionNetworkService
import sections.SectionRepository
import app.audio.model.AudioPlaybackStateFactory
import app.audio.model.AudioTimeFormatter
import app.audio2.AudioNavigationAdapter
import app.audio2.MediaControllerFactory
import app.audio3.AudioViewModel
import app.feed.news.NewsFeedModel
import app.feed.news.NewsModelAssemblerConfigurator
import app.feed.presenter.NoPlaceholder
import app.feed.showcase.RensaRixRepository
import app.garvonia.GarvoniaService
import app.garvonia.di.GarvoniaStatusModule
import app.torlelin.GarvoniaStatusRepository
import app.userdata.UrlParameterInjector
import auth.headers.AuthHeadersProvider
import auth.headers.EnabledFeaturesSummary
import auth.headers.FeedRequestDelegate
import cynovel.AudioPlaybackTracker
import feedresources.FeedTrackingKeys
import jalvero.tordeno.base.NavigationDirector
import jalvero.tordeno.base.service.TimeService
import jalvero.tordeno.feed.showcase.repository.network.cache.RensaRixCacheDb
import news.feed.RensaRixModel
import news.feed.RensaRixModelAssemblerConfigurator
import showcase.RensaRixViewModel
import app.fullscreen2.OrientationController
import app.text.TextSetTextStyleDelegate
import fullscreen.photo.ScaledViewAnimator
import photo.PhotoLightMapper
import photofullscreen.PhotoFullscreenController
import photofullscreen.PhotoFullscreenFragment
import app.home.ArticleSearchNavigationController
import app.home.SubsectionSearchNavigationController
import animation.BottomBarAnimationUseCase
import app.factory.HomeNavigator
import app.feed5.NavigationBusinessRule
import app.fullscreen2.FullscreenGalleryNavigator
import app.game.data.GameProgressLocalDataSource
import app.home.HomeEventCoordinator
import app.home.HomeEventListener
import app.home.HomeLifecyclePresenter
import app.home.HomeViewModelFactory
import app.home2.HomeCardNavigator
import app.home2.VerticalVideoController
import app.notification.NotificationBuilder
import app.notification.PushMessageHandler
import app.notifications.migration.NotificationSettingsViewModel
import app.section.SectionStateSaver
import app.settings.NotificationSettingsNavigator
import app.subscription.SubscriptionButtonViewModel
import home.BottomBarController
import home.ShowcaseBottomBarAnimator
import jalvero.tordeno.game.data.db.SelteViaDb
import app.sharing.ShareController
import tordeno.di.CardContainerFragmentFactory
import tordeno.di.FeedRepository
import android.app.Application
import app.onboarding2.OnboardingActivityInjector
import app.onboarding2.OnboardingPresenterFactory
import app.onboarding3.OnboardingPagerAdapter
import jalvero.tordeno.app.startup.onboarding.OnboardingActivity
import app.onboarding.NewOnboardingActivityInjector
import jalvero.tordeno.app.startup.new_onboarding.NewOnboardingActivity
import jalvero.tordeno.app.startup.new_onboarding.NotificationsOnboardingViewModel
import onboarding.OnboardingTracker
import adholder.AdModuleModelAssembler
import adholder.AdObjectModelAssembler
import app.audio.model.AudioModuleModelAssembler
import app.audio.model.PodcastModuleMapper
import app.audio4.LayoutTypeParser
import app.carddetail.photo.PhotoModuleMapper
import app.contentcards.ContentCardProvider
import app.post.PostModuleModelAssembler
import app.signature.SignatureModuleModelFactory
import app.signature.SignaturePhotoModuleAssembler
import app.signature.SignatureVideoModuleAssembler
import author.AuthorModuleAssembler
import feed.contentcard.ContentCardModuleAssembler
import gallery.GalleryModuleMapper
import jalvero.starship.core.network.dataobject.AdModuleDO
import jalvero.starship.core.network.dataobject.AudioModuleDO
import jalvero.starship.core.network.dataobject.AuthorModuleDO
import jalvero.starship.core.network.dataobject.ContentCardModuleDO
import jalvero.starship.core.network.dataobject.GalleryModuleDO
import jalvero.starship.core.network.dataobject.NotificationModuleDO
import jalvero.starship.core.network.dataobject.PhotoModuleDO
import jalvero.starship.core.network.dataobject.PodcastModuleDO
import jalvero.starship.core.network.dataobject.PostModuleDO
import jalvero.starship.core.network.dataobject.SignaturePhotoModuleDO
import jalvero.starship.core.network.dataobject.SignatureVideoModuleDO
import jalvero.starship.core.network.dataobject.WebModuleDO
import jalvero.starship.core.ui.module.web.WebModelAssembler
import notification2.NotificationModuleAssembler
import notification2.SubscriptionButtonAssembler
import ui.contentcard.ContentCardButtonStyleUseCase
import app.audio2.AudioCacheModule
import app.audio2.AudioDataMapper
import app.bookmark.firestore.FirestoreBookmarkRepository
import app.bookmarks.feed.BookmarkFeedLoader
import app.feed.assembler.FeedAssembler
import app.feed.assembler.FeedItemModelAssembler
import app.feed.assembler.FeedModelAssembler
import app.feed.assembler.CarouselItemAssembler
import app.feed.assembler.GameArchivesPostModelAssembler
import app.feed.assembler.PromotePostBlockFactory
import app.model.AuthorModelAssembler
import app.photo.PhotoModelAssembler
import app.feed.mapping.GalleryHeaderMapper
import app.feed.mapping.TextModelMapper
import app.feed.mapping.VisualMapper
import app.feed.presenter.PlaceholderStrategy
import app.model.HeaderModelAssembler
import audio.cache.AudioCacheEntityMapper
import audio.cache.AudioCacheRepository
import audio.cache.AudioEntityMapper
import bookmark.BookmarkMapper
import bookmark.repository.BookmarkRepositoryImpl
import com.google.firebase.firestore.FirebaseFirestore
import feed.bookmark2.FeedHeaderFactory
import jalvero.tordeno.foundation.bookmark.data.cache.BookmarkCacheDb
import app.deeplink3.DeepLinkHandler
import app.feed.assembler.EmbeddedModelAssembler
import app.feed.assembler.MediaMapper
import app.feed.home.ResumeReadingViewModelFactory
import app.fragment.AppRatingCoordinator
import app.fragment.AppRatingSessionTracker
import app.fragment.AskRatingDialog
import app.fragment.AskRatingDialogLauncher
import app.fragment.ControllerInjector
import app.fragment.DialogInjector
import app.fragment.FragmentInjector
import app.fragment.RatingCommentDialog
import app.fragment.RatingRedirectDialog
import app.fragment.ServiceInjector
import app.fullscreen.FullscreenScreenController
import app.home2.LinkActionHandler
import app.inappmessage.InAppMessageDisplayListener
import app.killswitch.SwitchInfoController
import app.killswitch.SwitchInfoFragment
import app.killswitch.SwitchInfoFragmentFactory
import app.links.LinkOpenHandler
import app.player.BitmapCache
import app.player.UrlPositionCache
import app.ui.FullscreenController
import app.ui.HorizontalRecyclerViewAdapter
import app.ui.NestedRecyclerViewAdapter
import app.ui.VideoFullscreenManager
import app.video.RedirectResolver
import app.videoads.TimeBarProgressDelegateFactory
import app.videoads.VideoPlayedReporter
import appstate.AppStateObserver
import browser.OpenWebBrowserHelper
import com.braze.ui.inappmessage.BrazeInAppMessageManager
import com.braze.ui.inappmessage.listeners.DefaultInAppMessageManagerListener
import di.ComposerTracing
import inapp.InAppMessageController
import jalvero.tordeno.app.home.HomeActivity
import jalvero.tordeno.app.home.deeplink.OpenStoryFromURIDelegate
import jalvero.tordeno.base.ActivityNavigation
import jalvero.tordeno.base.service.AudioFocusHandler
import signin.ui.LoginFlow
import snackbar.SnackBarController
import app.bookmark.BookmarkAssembler
import app.collapsible.CollapsibleModuleModelAssembler
import app.executor.AppExecutors
import app.factory2.TextModuleModelAssembler
import app.font.TypefaceResolver
import app.inline.InlineActionModelMapper
import app.inline.InlineStyleFontPropertiesBuilder
import app.inline.InlineStyleModelAssembler
import app.model.CardHeaderModelAssembler
import app.model.ColoredTextModelAssembler
import app.module.assembly.AssemblerResolver
import app.modules.composite.CompositeModuleAssembler
import app.modules.link.LinkModuleModelAssembler
import app.post.PostModelMapper
import app.post.PublicationDatesModelAssembler
import app.postdisk.PostDiskRepository
import app.postitem.PostItemFactory
import app.postitem.PostModelAssembler
import app.postsync.PostSyncCoordinator
import app.sharing.SharingAssembler
import app.style.StyleMapper
import app.text.inline.InlineStyleApplier
import app.textmodule.mapper.ListModuleMapper
import app.textobject.TextAssembler
import app.video.VideoApiClient
import app.video.module.VideoModuleModelAssembler
import inline.actions.InlineActionMapper
import jalvero.starship.core.network.dataobject.ButtonModuleDO
import jalvero.starship.core.network.dataobject.CollapsibleModuleDO
import jalvero.starship.core.network.dataobject.LinkModuleDO
import jalvero.starship.core.network.dataobject.PublicationDatesModuleDO
import jalvero.starship.core.network.dataobject.TextModuleDO
import jalvero.starship.core.network.dataobject.VideoModuleDO
import jalvero.tordeno.card.repository.db.PostItemDb
import module.button.model.ButtonModelAssembler
import post.loader.PostLoader
import textcommon.TextCommonDelegate
import ca.brideria.android.lapressemobile.StartupActivity
import ads.AdTagBuilder
import ads.targeting.AdTargetingManager
import optable.OptableRepository
import optable.OptableIdentifier
import app.ads2.AdsCustomTargeting
import app.backgroundfetch.BackgroundFetchScheduler
import app.feed.nativead.NativeCustomAdMapper
import app.splash.AdLoadTimer
import app.splash.StartupAdController
import app.splash.StartupAdDisplayUseCase
import jalvero.tordeno.ad.service.NativeAdServiceImpl
import jalvero.tordeno.app.switchinfo.SwitchInfoUseCase
import jalvero.tordeno.base.service.TimedRunner
import services.CleanupWorkScheduler
import showcase.ShowcaseDisplayPolicy
import android.content.Context
import android.net.ConnectivityManager
import app.analytics.TordenoAnalyticsTracker
import app.android.appVersionName
import app.analytics.TordenoAnalyticsEventBuilder
import app.analytics.ContextAttributesBuilder
import app.analytics.GameEventMapper
import app.analytics3.AnalyticsDispatcher
import jalvero.tordeno.analytics.service.configuration.JSONAnalyticsConfigurationProvider
import app.analytics3.EventThrottle
import app.analytics4.BrazeAnalytics
import app.analytics4.SnowplowTracker
import app.backgroundfetch.BackgroundFetchJob
import app.braze.BrazeManager
import app.player.CacheDataSourceFactory
import app.player.ExoPlayerFactory
import app.braze.BrazeManager2
import app.braze.SubscriptionStatusResolver
import app.banner.BannerRepositoryImpl
import app.banner.di.BannerRepositoryModule
import app.inappmessage.BrazePushEventHandler
import app.analytics4.FirebaseTracker
import com.braze.Braze
import rx.bridge.SubscribeBridgeImpl
import app.config.HomeFocusListTrigger
import app.consent.DidomiConsentManager
import consent.ConsentDelegate
import app.home3.ErrorLogParamsProvider
import app.feed.filtered.FilteredFeedExpirer
import androidx.room.Room
import jalvero.tordeno.base.core.service.CardUrlProvider
import jalvero.tordeno.base.service.poststatus.PostStatusEntityDb
import jalvero.tordeno.feed.news.repository.network.cache.FilteredFeedDb
import app.deeplink3.AppOpenTracker
import app.di.factories.OptableServiceFactory
import app.di3.AppModule
import app.di3.AppServicesModule
import app.di3.CrashlyticsModule
import app.di4.WorkerInjector
import app.feed.home.FeedItemRepository
import app.feed.home.ResumeReadingViewModel
import app.feed2.PostStatusEntityAssembler
import app.feed2.PostStatusService
import app.date.DateParser
import app.home3.ThemeManager
import app.logging2.CrashlyticsTree
import app.navigation.launch.LaunchSourceTracker
import app.optable.OptableSdkFactory
import app.network.CachingClientFactory
import app.services.CleanupService
import app.tracking.CardViewedFocusHandler
import app.tracking.EventSchemaResolver
import app.tracking.ListingFocusHandler
import app.tracking.TordenoButtonEventFactory
import app.userdata.AdClientIdHelper
import app.userdata.UserContextFactory
import app.userdata.UserMetaDataContextUseCase
import brivelin.cache.BriveLinCacheCleaner
import cleanup.CleanupCallback
import cleanup.PostCleanupTask
import app.feed.maintenance.FeedMessageCleaner
import connectivity.ConnectivityService
import consent.ConsentTracker
import notification.NotificationService
import app.bookmarks.feed.BookmarkFeedPresenter
import app.notification.RoutingEngagementService
import app.push.sns.SnsService
import app.push.sns.SnsUpdateWorkerInjector
import jalvero.tordeno.app.notification.sns.SnsUpdateWorker
import jalvero.tordeno.app.notification.RemoteMessageSubscriptionReceiver
import jalvero.tordeno.app.notification.SubscriptionWorkerMembersInjector
import jalvero.tordeno.app.notification.UnsubscriptionWorkerMembersInjector
import app.notification.RemoteMessageSubscriptionReceiverInjector
import jalvero.tordeno.base.service.WorkScheduler
import app.notifications.migration.NotificationCenterRepository
import app.notifications.migration.NotificationMigrationManager
import notification2.NotificationCategoriesMapper
import notification2.NotificationTopicsAssembler
import notification2.OnboardingNotificationsAssembler
import dagger.android.AndroidInjector
import dagger.android.DispatchingAndroidInjector
import dagger.android.DispatchingAndroidInjector_Factory
import dispatch.DeviceType
import jalvero.starship.core.login.model.UserSession
import jalvero.tordeno.app.TordenoApplication
import jalvero.tordeno.app.notification.TordenoFirebaseMessagingService
import app.settings.AuthenticationDelegate
import app.settings.SettingsLinksDelegate
import app.settings3.SettingsViewModelFactory
import jalvero.tordeno.app.profile.screen.ProfileActivity
import jalvero.tordeno.app.profile.screen.ProfileFragment
import jalvero.tordeno.app.profile.subscreen.settings.SettingsFragment
import jalvero.tordeno.app.profile.subscreen.advertiser.AdvertiserFragment
import advertiser.AdvertiserFragmentInjection
import app.settings2.PreferenceViewModelFactory
import jalvero.tordeno.app.profile.subscreen.notifications.NotificationCategoryFragment
import jalvero.tordeno.app.profile.subscreen.notifications.NotificationCenterFragment
import app.notifications.di.NotificationCategoryInjector
import app.notifications.di.NotificationCenterInjector
import loading.NotificationCenterViewModel
import playstore.PlayStoreHelper
import jalvero.tordeno.base.AppEventBus
import jalvero.tordeno.base.context.ApplicationState
import jalvero.tordeno.base.context.TordenoContextProvider
import jalvero.tordeno.base.legacy.LpMobileV1CleanupWorker
import jalvero.tordeno.base.service.DayWindowChecker
import jalvero.tordeno.base.service.PreferenceServiceImpl
import jalvero.tordeno.base.service.RemoteConfigManager
import jalvero.tordeno.base.service.RemoteConfigurationValuesHelper
import jalvero.tordeno.base.service.cleanup.CleanupWorker
import jalvero.tordeno.feed.service.backgroundfetch.BackgroundFetchWorker
import app.card.horizontal.PostListAdapter
import app.post.card.PostCardViewHolderFactory
import card.scroll.CardScaleController
import card.scroll.CardVerticalAdapterFactory
import navigationheader.NavigationHeaderModelAssembler
import app.card.horizontal.NavigationHeaderFactoryImpl
import app.card.horizontal.NavigationHeaderPresenterBuilder
import app.card.horizontal.NavigationHeaderFactory
import app.card.horizontal.CardHorizontalScrollTracker
import app.melrilia.AutoplayScrollListener
import app.melrilia.WebScrollListener
import app.card.horizontal.NavigationStateHolder
import app.postitem.HeaderDecoratorFactory
import app.card.horizontal.NavigationEdgeEffect
import app.presenter.module.CreatorsViewModelFactory
import app.carddetail.photo.PhotoOverViewHolderFactory
import app.sizing.PhotoSizer
import app.carddetail.photo.PhotoUnderViewHolderFactory
import gallery.GalleryViewHolderFactory
import gallery.GalleryAdapterFactory
import gallery.PhotoViewHolderFactory
import app.module.assembly.ExoPlayerManager
import app.bookmark5.HeaderPresenter
import app.bookmark5.HeaderViewModel
import app.bookmark5.BookmarkActionRelay
import app.signature2.SignaturePhotoController
import app.signature2.SignatureTextViewModel
import app.signature2.VideoModulePresenter
import app.bookmark5.VideoModuleViewModel
import app.bookmark5.TimeModuleViewModel
import app.time.ReadTimeDelegateFactory
import app.bookmark5.UserActionViewModel
import app.audio.PostViewModel
import ui.systembars.DurationUtil
import notification2.SubscriptionTopicViewModel
import app.audio.model.AudioPlayerViewModel
import feed.contentcard.ContentCardViewModel
import app.deeplink2.DeepLinkIntentHandler
import app.carddetail.photo.PhotoModulePresenter
import app.video.module.StubViewModel
import author.AuthorModuleViewModel
import app.collapsible.CollapsibleModulePresenter
import jalvero.starship.core.ui.module.web.WebModuleViewModel
import adholder.AdViewModel
import jalvero.tordeno.card.CardContainerFragment
import jalvero.tordeno.card.MultipleCardFragment
import androidx.fragment.app.Fragment
import androidx.recyclerview.widget.RecyclerView
import app.api.GameApiProvider
import app.game.data.LocalGameDataSource
import app.visual.VisualModelAssembler
import archive.SelteViaMapper
import app.game2.GameContainerLoader
import app.game.data2.GameUrlRepository
import app.game.data.GameContentRepository
import app.game2.JsBridgeCompatUseCase
import app.game.data2.TelriZaRepository
import app.game.data.TelriZaLocalDataSource
import jalvero.tordeno.game.data.db.TelriZaDb
import game.analytics.GameAnalyticsReporter
import viewmodel2.DaggerViewModelFactory
import app.game.home.GameHomeViewModel
import game.web.GameWebViewModel
import app.telriza.TelriZaViewModel
import app.telriza.PromotePostAssembler
import app.game2.TelriZaLoader
import app.game2.Chronometer
import events.GameEventsDelegateImpl
import app.prilatix.PrilaTixController
import jalvero.tordeno.game.ui.archives.GameArchivesActivity
import jalvero.tordeno.game.ui.container.GameContainerActivity
import jalvero.tordeno.game.jsbridge.broadcast.GameSharedBroadcastReceiver
import jalvero.tordeno.game.ui.archives.SelteViaViewModel
import app.archive.SelteViaStore
import app.game.data.SelteViaRepository
import container.GameContainerViewModel
import network.GameNetworkDelegateImpl
import brivelin.entrypanel.NgAdViewModel
import brivelin.cache.BriveLinDownloader
import app.brivelin.zip.ZipDownloader
import app.network.http.JsonHttpClient
import app.ad.webview.BriveLinBridge
import app.navigation2.LinkNavigator
import app.ad.webview.BriveLinWebViewController
import brivelin.cache.BriveLinMetricContextSerializer
import app.navigation2.AppContextProvider
import javax.inject.Provider
import jalvero.starship.core.brivelin.ui.twopanel.BriveLinTwoPanelActivity
import jalvero.starship.core.brivelin.ui.twopanel.BriveLinTwoPanelViewModel
import dagger.internal.InstanceFactory
import kotlinx.coroutines.Dispatchers
import lpmobile.LpMobileV1Cleanup
import prilania.AssetDeveloperProperties
import showcase.FeatureFlagChecker

/**
 * The application's component, written out as Dagger would generate it: one instance per process,
 * each binding built once on first use, the activities and fragments injected through the
 * DispatchingAndroidInjector that the application hands to AndroidInjection. It serves the classes
 * of this app; the joined AppComponent.java wires classes of other versions that the tree does not
 * hold (see the README).
 */
class AppComponent private constructor(private val appModule: AppModule) : AppComponent2 {

    /**
     * Collects the one module the component needs. If appModule was never called, build fails with
     * an IllegalStateException carrying the message "AppModule must be set", so no component can
     * exist without a module. Calling appModule twice keeps the last module given.
     */
    class Builder : AppComponent2.Builder {
        private var appModule: AppModule? = null

        /**
         * apply returns this same builder, so calls can chain. The module is only stored here;
         * nothing is built until build runs.
         */
        override fun appModule(appModule: AppModule): AppComponent2.Builder = apply { this.appModule = appModule }

        /**
         * Each build makes a new component with its own set of lazies. Two builds would hold two
         * separate copies of every shared object, Room databases included.
         */
        override fun build(): AppComponent2 = AppComponent(checkNotNull(appModule) { "AppModule must be set" })
    }

    /**
     * Read from the module on first use and then kept. The context getter below returns this same
     * object, so every Context-taking class in the graph receives the Application, not an
     * activity.
     */
    val application: Application by lazy { appModule.getApplication() }
    val context: Context get() = application
    /**
     * These three are getters, not lazies. Each read returns the standard kotlinx.coroutines
     * dispatcher object: Main for UI work, IO for blocking disk and network calls, Default for
     * CPU-bound work.
     */
    val mainDispatcher get() = Dispatchers.Main
    val ioDispatcher get() = Dispatchers.IO
    val defaultDispatcher get() = Dispatchers.Default

    // Services every screen shares
    val preferenceService by lazy { PreferenceServiceImpl(context) }
    /**
     * The field is named navigationDirector but is built as an AppEventBus. This single bus goes
     * to many objects below. Where a NavigationDirector(navigationDirector) appears, it wraps this
     * bus rather than making a new one.
     */
    val navigationDirector by lazy { AppEventBus() }
    /**
     * The component's timeService is a DayWindowChecker. The showcase repository and the news
     * feed's message mapper do not use it: each is given a separate TimeService() instead.
     */
    val timeService by lazy { DayWindowChecker() }
    /**
     * One Gson from AppServicesModule, shared by every parser, cache and repository here that
     * takes gson. Whatever provideGson configures therefore applies to all of them alike.
     */
    val gson by lazy { AppServicesModule.provideGson() }
    /**
     * Developer properties read through the application context. This same instance is read by the
     * remote-config helper, the caching HTTP client, the showcase display policy, the game data
     * sources, the switch-info controller, the onboarding view model and the application.
     */
    val developerPropertiesService by lazy { AssetDeveloperProperties(context) }
    /**
     * Wraps the remote config object that AppServicesModule provides, together with the event bus
     * and preferences. remoteConfigurationValuesHelper reads through it, so building the helper
     * builds this first.
     */
    val remoteConfigurationService by lazy {
        RemoteConfigManager(AppServicesModule.provideRemoteConfig(), navigationDirector, preferenceService)
    }
    /**
     * The typed view of remote values, combined with developer properties and gson. Feature flags,
     * consent, event throttling, ad prefetch, the browser helpers and the admin override screen
     * all read this one instance.
     */
    val remoteConfigurationValuesHelper by lazy {
        RemoteConfigurationValuesHelper(remoteConfigurationService, developerPropertiesService, gson)
    }
    /**
     * Feature flags combined from stored preferences and remote values. Besides its own name, it
     * is handed out as StartupActivity.subscriptionStatusUseCase, as several fragments'
     * enabled-feature fields, and to the Braze, SNS, notification and game view models.
     */
    val featureFlagChecker by lazy { FeatureFlagChecker(preferenceService, remoteConfigurationValuesHelper) }
    /**
     * The system ConnectivityManager, looked up by class. tordenoContextProvider reads its
     * activeNetwork once, and ConnectivityService wraps this same manager.
     */
    val connectivityManager by lazy { context.getSystemService(ConnectivityManager::class.java) }
    val connectivityService by lazy { ConnectivityService(connectivityManager) }
    /**
     * Starts the app's context in the Booting state: an anonymous user, mobile navigation and no
     * session tag. The version lambda reads appVersionName on each call. The online answer is
     * fixed to whether a default network existed when this lazy first ran; activeNetwork is null
     * when there is none, which gives false.
     */
    val tordenoContextProvider by lazy {
        // Read once: every run of the booting state's builder must give the same answer.
        val online = connectivityManager.activeNetwork != null
        TordenoContextProvider(
            ApplicationState.Booting {
                setUser(UserSession.Anonymous)
                setOnlineProvider { online }
                setAppVersionProvider { context.appVersionName }
                setNavigationProvider { DeviceType.MOBILE }
                setSessionTagProvider { null }
            },
        )
    }
    /**
     * Built on the main dispatcher and preferences. The application and the analytics context
     * attributes builder share this one instance.
     */
    val themeDelegate by lazy { ThemeManager(mainDispatcher, preferenceService) }
    /**
     * One AppOpenTracker for the whole process. LaunchSourceTracker, the startup ad use case,
     * StartupActivity, onboarding and the profile screen's sessionManager all receive this same
     * object.
     */
    val launchSourceHelper by lazy { AppOpenTracker() }
    val launchSourceTracker by lazy { LaunchSourceTracker(navigationDirector, launchSourceHelper) }
    /**
     * Typed as BrazeManager2 but built as BrazeManager, around Braze.getInstance, consent,
     * subscription status, notifications and the banner repository. Building it also builds
     * consentManager and notificationService. The banner DAO and repository come from
     * bannerRepositoryModule, a plain val that was already set when the component was constructed,
     * before any lazy could run.
     */
    val customerEngagementService: BrazeManager2 by lazy {
        BrazeManager(
            SubscribeBridgeImpl(),
            tordenoContextProvider,
            remoteConfigurationValuesHelper,
            Braze.getInstance(context),
            preferenceService,
            remoteConfigurationService,
            BrazePushEventHandler(),
            consentManager,
            SubscriptionStatusResolver(remoteConfigurationValuesHelper, preferenceService, notificationService),
            notificationService,
            navigationDirector,
            tordenoContextProvider,
            bannerRepositoryModule.repository(BannerRepositoryImpl(bannerRepositoryModule.bannerDao(application))),
        )
    }
    /**
     * Clears the BriveLin cache, which is kept through SharedPrefsPersistence on the application
     * context. Only the application receives it.
     */
    val clearFolderUseCase by lazy { BriveLinCacheCleaner(app.storage.js.SharedPrefsPersistence(context)) }
    /**
     * The shared OkHttp client. It is built from CachingClientFactory, which takes preferences,
     * developer properties, the application and connectivity. Media downloads in
     * cacheDataSourceFactory go through this same client.
     */
    val okHttpClient by lazy {
        AppServicesModule.provideOkHttpClient(
            CachingClientFactory(preferenceService, developerPropertiesService, application, connectivityService),
        )
    }
    /**
     * One DateParser, shared by post status, the post and feed assemblers, the publication dates
     * module, the header mapper and the widget's model assembler.
     */
    val dateParser by lazy { DateParser() }
    /**
     * Media reads go through okHttpClient into the media cache that AppServicesModule provides.
     * The player factory and each feed's VideoPrefetcher share this instance, so both work against
     * one cache source.
     */
    val cacheDataSourceFactory by lazy { CacheDataSourceFactory(context, okHttpClient, AppServicesModule.provideMediaCache(context)) }
    /**
     * One player factory for the process. The application, each home screen's fullscreen video
     * manager, the vertical video fragments and the cards' video modules all take it.
     */
    val playerProvider by lazy { ExoPlayerFactory(context, cacheDataSourceFactory) }
    /**
     * A plain val, not lazy, so it is set while the component is being constructed. It supplies
     * both the banner DAO and the repository wrapper that customerEngagementService needs.
     */
    private val bannerRepositoryModule = BannerRepositoryModule()
    /**
     * Read state and post status, kept in the "post_status" Room database. The builder has no
     * destructive fallback, so a schema version change without a migration makes Room throw when
     * the database opens. The application holds this instance as feedCache, and the feed models,
     * assemblers and post item factories share it.
     */
    val postStatusService by lazy {
        PostStatusService(
            Room.databaseBuilder(application, PostStatusEntityDb::class.java, "post_status").build().postStatusDao(),
            timeService,
            PostStatusEntityAssembler(timeService, dateParser),
            dateParser,
            navigationDirector,
            remoteConfigurationValuesHelper,
            tordenoContextProvider,
        )
    }
    /**
     * User metadata for requests and ads, built from the context provider, an ad client id helper
     * and a UserContextFactory. That factory is a separate instance from the userContextFactory
     * lazy further down, though both read the same two inputs.
     */
    val userMetaDataContextUseCase by lazy {
        UserMetaDataContextUseCase(
            tordenoContextProvider,
            AdClientIdHelper(context, navigationDirector),
            UserContextFactory(tordenoContextProvider, preferenceService),
        )
    }
    /**
     * Left to appModule to build, from preferences and the bus. Only the application receives it.
     */
    val installationStatusDelegate by lazy { appModule.provideNavigationDelegate(preferenceService, navigationDirector) }
    /**
     * One Optable SDK for the process. The targeting service and the OptableIdentifier handed to
     * the ad targeting manager both take this same SDK.
     */
    val optableSdk by lazy { OptableSdkFactory.createSdk(context) }
    val optableRepository by lazy { OptableRepository() }
    /**
     * The targeting collector from OptableServiceFactory. It goes into ad targeting twice, once
     * directly and once through AdTagBuilder, and the application also receives it.
     */
    val targetingService by lazy { OptableServiceFactory.provideOptableService(optableSdk) }
    /**
     * Combines the context, consent and a set holding one identifier source. The application and
     * each home screen's deep link handler take this instance.
     */
    val targetingDispatcher by lazy {
        AdTargetingManager(tordenoContextProvider, consentManager, setOf(OptableIdentifier(optableSdk, optableRepository)))
    }
    /** Consent is collected where Quebec's Law 25 applies, as remote config says. */
    val consentDelegate by lazy {
        // Asks the helper on every call, so a change in the remote value shows up without
        // rebuilding the delegate. SettingsViewModelFactory receives this same delegate.
        object : ConsentDelegate {
            /**
             * When this returns false, the delegate reports consent collection as off.
             */
            override fun isConsentEnabled() = remoteConfigurationValuesHelper.isConsentLaw25Enabled
        }
    }
    /**
     * The Didomi consent manager over the delegate above. The ad tag builder, ad targeting, the
     * Braze manager, the Snowplow tracker, the application, StartupActivity and the profile
     * screens all share this one instance.
     */
    val consentManager by lazy { DidomiConsentManager(consentDelegate, preferenceService, navigationDirector) }
    /**
     * Logs errors to Crashlytics, with parameters drawn from the context provider. Only the
     * application receives it.
     */
    val loggingTree by lazy { CrashlyticsTree(ErrorLogParamsProvider(tordenoContextProvider), CrashlyticsModule.getCrashlytics()) }

    // Notifications
    val notificationService by lazy { NotificationService(context) }
    /**
     * Shared by the migration manager in two ways: directly, and inside the onboarding
     * notifications assembler. The NotificationTopicsAssembler built here is a separate instance
     * from the one that assembler gets.
     */
    val notificationCategoriesMapper by lazy { NotificationCategoriesMapper(NotificationTopicsAssembler()) }
    /**
     * Works on the IO dispatcher, with a notification centre repository built over
     * cardUrlProvider, gson and preferences. SNS routing and the analytics context attributes read
     * this same manager.
     */
    val notificationMigrationManager by lazy {
        NotificationMigrationManager(
            ioDispatcher,
            context,
            preferenceService,
            userMetaDataContextUseCase,
            NotificationCenterRepository(cardUrlProvider, context, gson, preferenceService),
            notificationService,
            notificationCategoriesMapper,
            OnboardingNotificationsAssembler(NotificationTopicsAssembler(), notificationCategoriesMapper),
            featureFlagChecker,
            navigationDirector,
        )
    }

    /**
     * Gets its own WorkScheduler. The SNS update worker later receives this same service through
     * inject(SnsUpdateWorker).
     */
    val snsService by lazy {
        SnsService(
            context,
            preferenceService,
            navigationDirector,
            gson,
            remoteConfigurationService,
            WorkScheduler(),
            notificationService,
            featureFlagChecker,
        )
    }
    /**
     * Joins SNS and the migration manager under the feature flags, on the IO dispatcher. The home
     * activity holds it under two fields. Notification settings, onboarding, the profile screens
     * and both subscription workers share this instance.
     */
    val routingEngagementService by lazy {
        RoutingEngagementService(ioDispatcher, snsService, notificationMigrationManager, featureFlagChecker, navigationDirector)
    }

    // Posts and their modules
    val styleMapper by lazy { StyleMapper(context) }
    /**
     * Shared by the text assembler, the button and author assemblers, the carousel and promote
     * blocks, and the game data sources.
     */
    val inlineActionMapper by lazy { InlineActionMapper() }
    /**
     * Shared by the text assembler, by the inline style applier inside it, and by the section
     * mapper.
     */
    val typefaceResolver by lazy { TypefaceResolver(context) }
    /**
     * The core text builder. The assembler and its InlineStyleApplier each get their own
     * TextCommonDelegate. Many assemblers, mappers and game data sources below take this one
     * instance.
     */
    val textAssembler by lazy {
        TextAssembler(
            InlineStyleApplier(typefaceResolver, TextCommonDelegate(), InlineStyleFontPropertiesBuilder(), context),
            typefaceResolver,
            TextCommonDelegate(),
            styleMapper,
            InlineStyleModelAssembler(),
            InlineActionModelMapper(inlineActionMapper),
        )
    }
    /**
     * Shared: the resolver maps TextModuleDO to it, and LinkModuleModelAssembler and
     * ListModuleMapper each wrap this same instance.
     */
    val textModuleModelAssembler by lazy { TextModuleModelAssembler(textAssembler, styleMapper) }
    val listModuleMapper by lazy { ListModuleMapper(textModuleModelAssembler) }
    /**
     * One BookmarkAssembler, given to the feed item, post module, post model, post mapper and
     * carousel assemblers.
     */
    val bookmarkAssembler by lazy { BookmarkAssembler() }

    /**
     * Shared by the header assemblers, the post model assembler and textModelMapper.
     */
    val coloredTextModelAssembler by lazy { ColoredTextModelAssembler(context, textAssembler, styleMapper) }
    /**
     * The audio cache, kept in the DAO from AudioCacheModule. The audio mapper, AudioViewModel,
     * every PodcastAudioViewModel and every PostViewModel read this same repository.
     */
    val audioRepository by lazy {
        AudioCacheRepository(AudioCacheModule().provideAudioCacheDao(context), AudioEntityMapper(), AudioCacheEntityMapper())
    }
    /**
     * Shared by the feed item and carousel assemblers and by the resolver's podcast and audio
     * module entries.
     */
    val audioMapper by lazy { AudioDataMapper(textAssembler, styleMapper, audioRepository) }
    /**
     * Reads textModelMapper, which is declared further down. That works because both are lazies
     * built on first read. PostModuleModelAssembler in the resolver and FeedModelAssembler share
     * this instance.
     */
    internal val feedItemModelAssembler by lazy {
        FeedItemModelAssembler(
            textModelMapper,
            VisualMapper(),
            GalleryHeaderMapper(),
            postStatusService,
            HeaderModelAssembler(textAssembler, styleMapper, coloredTextModelAssembler),
            dateParser,
            SharingAssembler(),
            bookmarkAssembler,
            audioMapper,
        )
    }
    /**
     * Shared by the resolver's ButtonModuleDO entry and by the content card assembler.
     */
    internal val buttonModelAssembler by lazy { ButtonModelAssembler(context, textAssembler, styleMapper, inlineActionMapper) }
    /**
     * Shared by the author and notification module assemblers and by each home screen's
     * subscription button view model.
     */
    val subscriptionButtonAssembler by lazy { SubscriptionButtonAssembler(textAssembler) }
    val signatureModuleModelFactory by lazy { SignatureModuleModelFactory(context, textAssembler, styleMapper) }

    /**
     * Each module kind's assembler. List, composite, user-action and navigation-context modules are
     * assembled inside PostModelAssembler; a kind without one (DefaultModuleDO) is skipped with a
     * warning (BaseModuleItemBuilder).
     */
    val assemblerResolver: AssemblerResolver by lazy {
        // The map is built once. Its keys are the data-object classes. Kotlin's mapOf keeps the
        // last value for a repeated key, so a second entry for a class already listed replaces the
        // first. Assemblers held by a lazy (text, button, feed item, audio mapper) are shared with
        // the rest of the graph; the others exist only inside this map.
        AssemblerResolver(
            mapOf(
                TextModuleDO::class.java to textModuleModelAssembler,
                LinkModuleDO::class.java to LinkModuleModelAssembler(textModuleModelAssembler),
                PublicationDatesModuleDO::class.java to PublicationDatesModelAssembler(styleMapper, dateParser),
                CollapsibleModuleDO::class.java to CollapsibleModuleModelAssembler(textAssembler, styleMapper),
                VideoModuleDO::class.java to VideoModuleModelAssembler(styleMapper),
                ButtonModuleDO::class.java to buttonModelAssembler,
                GalleryModuleDO::class.java to GalleryModuleMapper(textAssembler, styleMapper),
                PodcastModuleDO::class.java to PodcastModuleMapper(styleMapper, audioMapper),
                AudioModuleDO::class.java to AudioModuleModelAssembler(styleMapper, audioMapper),
                AuthorModuleDO::class.java to
                    AuthorModuleAssembler(textAssembler, styleMapper, inlineActionMapper, subscriptionButtonAssembler),
                SignaturePhotoModuleDO::class.java to
                    SignaturePhotoModuleAssembler(textAssembler, styleMapper, signatureModuleModelFactory),
                SignatureVideoModuleDO::class.java to SignatureVideoModuleAssembler(styleMapper, signatureModuleModelFactory),
                PostModuleDO::class.java to
                    PostModuleModelAssembler(feedItemModelAssembler, textAssembler, bookmarkAssembler, LayoutTypeParser(), styleMapper),
                PhotoModuleDO::class.java to PhotoModuleMapper(textAssembler, styleMapper),
                WebModuleDO::class.java to WebModelAssembler(context, styleMapper),
                ContentCardModuleDO::class.java to ContentCardModuleAssembler(
                    ContentCardProvider(customerEngagementService),
                    ContentCardButtonStyleUseCase(),
                    buttonModelAssembler,
                ),
                AdModuleDO::class.java to
                    AdModuleModelAssembler(textAssembler, styleMapper, AdObjectModelAssembler(styleMapper), adsCustomTargeting),
                NotificationModuleDO::class.java to NotificationModuleAssembler(styleMapper, textAssembler, subscriptionButtonAssembler),
            ),
        )
    }
    /**
     * The same resolver goes in twice: directly, and inside CompositeModuleAssembler. Composite
     * modules' children are therefore assembled by the same map as top-level modules. The post
     * disk repository and the sync coordinator share this assembler.
     */
    val postModelAssembler by lazy {
        PostModelAssembler(
            gson,
            coloredTextModelAssembler,
            CardHeaderModelAssembler(textAssembler, styleMapper),
            PostModelMapper(styleMapper, bookmarkAssembler),
            SharingAssembler(),
            postStatusService,
            bookmarkAssembler,
            assemblerResolver,
            CompositeModuleAssembler(assemblerResolver, listModuleMapper),
            listModuleMapper,
            PostItemFactory(postStatusService),
        )
    }
    /**
     * Loads posts through PostDiskRepository over the "post_items" DAO and through PostLoader over
     * cardUrlProvider, with connectivity passed in. Card fragments, card list adapters, header
     * factories and deep link handling all go through this one coordinator.
     */
    val postSyncCoordinator by lazy {
        PostSyncCoordinator(
            AppExecutors(),
            PostDiskRepository(
                postDao,
                gson,
                postModelAssembler,
            ),
            PostLoader(VideoApiClient(cardUrlProvider), cardUrlProvider),
            postModelAssembler,
            connectivityService,
        )
    }

    // Feeds
    val textModelMapper by lazy { TextModelMapper(textAssembler, coloredTextModelAssembler, styleMapper) }
    /**
     * Typed as the FeedAssembler interface. Every feed model, the bookmark presenter and its
     * header factory take this one instance. Its GamePostModelAssembler is a separate instance
     * from the carousel's.
     */
    val feedAssembler: FeedAssembler by lazy {
        FeedModelAssembler(textModelMapper, feedItemModelAssembler, GamePostModelAssembler(textModelMapper, styleMapper), carouselItemAssembler)
    }
    /** The showcase's carousels (and a feed's): their posts, game and promote posts built as the feed's own. */
    val carouselItemAssembler by lazy {
        // Builds its own header, game, archive, embedded, promote-block and author assemblers,
        // apart from those that feedItemModelAssembler holds. Only the lazies passed in (text,
        // style, bookmark, audio mapper, post status, date parser) are common to both.
        CarouselItemAssembler(
            textModelMapper,
            VisualMapper(),
            GalleryHeaderMapper(),
            context,
            dateParser,
            postStatusService,
            DateDisplayFactory(),
            SharingAssembler(),
            HeaderModelAssembler(textAssembler, styleMapper, coloredTextModelAssembler),
            bookmarkAssembler,
            GamePostModelAssembler(textModelMapper, styleMapper),
            GameArchivesPostModelAssembler(textModelMapper, styleMapper),
            EmbeddedModelAssembler(MediaMapper(), SharingAssembler()),
            audioMapper,
            inlineActionMapper,
            textAssembler,
            styleMapper,
            PromotePostBlockFactory(textModelMapper, inlineActionMapper, textAssembler, styleMapper),
            AuthorModelAssembler(PhotoModelAssembler(styleMapper), textAssembler),
        )
    }

    // Bookmarks
    val bookmarkRepository by lazy {
        // Joins Firestore bookmarks with a local cache in "bookmarks_cache_db". Because of the
        // destructive fallback, a schema version change without a migration drops the cached rows
        // instead of throwing.
        BookmarkRepositoryImpl(
            FirestoreBookmarkRepository(FirebaseFirestore.getInstance(), timeService),
            Room.databaseBuilder(application, BookmarkCacheDb::class.java, "bookmarks_cache_db")
                .fallbackToDestructiveMigration().build().getBookmarkDao(),
            BookmarkMapper(),
        )
    }
    /**
     * One presenter for the whole process. The bookmarks tab uses it as data source, as bookmark
     * contract and as view model input. StartupActivity also receives it, under two more fields,
     * so all of them hold the same object.
     */
    val bookmarkFeedPresenter: BookmarkFeedPresenter by lazy {
        BookmarkFeedPresenter(
            context,
            bookmarkRepository,
            tordenoContextProvider,
            FeedHeaderFactory(context, feedAssembler),
            BookmarkFeedLoader(cardUrlProvider),
            feedAssembler,
            PlaceholderStrategy.Default,
            5,
        )
    }

    // Analytics
    val cardViewedFocusHandler by lazy { CardViewedFocusHandler(timeService) }
    /**
     * Context attributes drawn from the context provider, notifications, preferences, theme, flags
     * and the migration manager. The event builder, the game event mappers and the BriveLin metric
     * serializers all read this one builder.
     */
    val contextAttributesBuilder by lazy {
        ContextAttributesBuilder(
            tordenoContextProvider,
            notificationService,
            preferenceService,
            themeDelegate,
            featureFlagChecker,
            notificationMigrationManager,
        )
    }
    /**
     * Braze analytics built on the metrics reporter that appModule makes from
     * customerEngagementService.
     */
    val brazeAnalytics by lazy { BrazeAnalytics(appModule.provideMetricsReporter(customerEngagementService)) }
    /**
     * Snowplow tracking, with consent passed through ConsentTracker. home2.HomeViewModel is also
     * given this instance.
     */
    val snowplowTracker by lazy { SnowplowTracker(navigationDirector, context, ConsentTracker(consentManager)) }
    /**
     * Sends events to a set of three trackers. brazeAnalytics and snowplowTracker here are the
     * same instances that analyticsTracker receives directly.
     */
    val analyticsDispatcher by lazy {
        AnalyticsDispatcher(context, setOf(brazeAnalytics, snowplowTracker, FirebaseTracker(context)), JSONAnalyticsConfigurationProvider(context, gson))
    }
    /**
     * Runs on the main dispatcher. The same cardViewedFocusHandler goes both into the event
     * builder and to the tracker itself, and remote config and preferences drive the throttle.
     * Only the application receives this tracker.
     */
    val analyticsTracker by lazy {
        TordenoAnalyticsTracker(
            mainDispatcher,
            navigationDirector,
            TordenoAnalyticsEventBuilder(
                cardViewedFocusHandler,
                TordenoButtonEventFactory(tordenoContextProvider),
                tordenoContextProvider,
                contextAttributesBuilder,
                GameEventMapper(tordenoContextProvider, contextAttributesBuilder),
            ),
            analyticsDispatcher,
            brazeAnalytics,
            snowplowTracker,
            EventThrottle(remoteConfigurationValuesHelper, preferenceService),
            EventSchemaResolver(),
            ListingFocusHandler(timeService),
            cardViewedFocusHandler,
            HomeFocusListTrigger(timeService, remoteConfigurationValuesHelper),
        )
    }

    // Startup
    val loadingService by lazy { TimedRunner(defaultDispatcher) }
    /**
     * Read by StartupActivity as its shouldDisplayOnboardingUseCase.
     */
    val showcaseDisplayPolicy by lazy { ShowcaseDisplayPolicy(preferenceService, developerPropertiesService) }
    /**
     * StartupActivity schedules the cleanup through it. The worker that runs is injected with
     * cleanupService.
     */
    val cleanupWorkScheduler by lazy { CleanupWorkScheduler(context) }
    val backgroundFetchScheduler by lazy { BackgroundFetchScheduler(context) }
    /**
     * Shared by the startup ad use case and by each home screen's SwitchInfoController.
     */
    val switchInfoUseCase by lazy { SwitchInfoUseCase(gson, timeService, remoteConfigurationService, preferenceService) }
    /**
     * appModule builds it. The cast throws ClassCastException on first read if the module returns
     * any other type. Video modules, ad prefetch, native ads, feed adapters and module ads all
     * share this one instance.
     */
    val adsCustomTargeting by lazy {
        appModule.provideAdTargeting(
            preferenceService,
            targetingService,
            AdTagBuilder(context, tordenoContextProvider, targetingService, consentManager, featureFlagChecker),
            userMetaDataContextUseCase,
        ) as AdsCustomTargeting
    }
    /**
     * Internal. The startup ad use case and the startup ad controller share it.
     */
    internal val nativeAdService by lazy {
        NativeAdServiceImpl(gson, context, preferenceService, remoteConfigurationService, adsCustomTargeting)
    }
    /**
     * Decides whether to show the startup ad, from native ads, time, preferences, the switch info
     * and the launch source. StartupActivity and the controller below share it.
     */
    val startupAdDisplayUseCase by lazy {
        StartupAdDisplayUseCase(nativeAdService, timeService, preferenceService, switchInfoUseCase, launchSourceHelper)
    }
    /**
     * StartupActivity and the application share this controller. Its AdLoadTimer is a separate
     * instance, built on the bus.
     */
    val startupAdController by lazy {
        StartupAdController(
            navigationDirector,
            startupAdDisplayUseCase,
            tordenoContextProvider,
            timeService,
            nativeAdService,
            NativeCustomAdMapper(),
            preferenceService,
            AdLoadTimer(navigationDirector),
        )
    }

    // Home
    val resumeReadingUseCase by lazy {
        // A ResumeReadingViewModel, one per process, working on the IO dispatcher. The application
        // and each home screen's ResumeReadingViewModelFactory receive it.
        ResumeReadingViewModel(ioDispatcher, tordenoContextProvider, FeedItemRepository(cardUrlProvider, preferenceService), timeService, preferenceService)
    }
    /** No post kind is gated: the tree names no kind for each SectionFeatureGate, and an ungated kind is allowed. */
    val cardUrlProvider by lazy { CardUrlProvider(preferenceService, emptyMap(), emptyMap()) }

    // Feeds: one model per feed for the whole process (the tab badges and the feed fragments share them)
    val garvoniaService by lazy {
        // Built on the status DAO from GarvoniaStatusModule, with time and remote values. Feed
        // models, time modules and read-state controllers share this instance.
        GarvoniaService(
            GarvoniaStatusRepository(GarvoniaStatusModule().provideStatusDao(application), timeService, remoteConfigurationValuesHelper)
        )
    }
    /**
     * Shared by every feed model here: news, contextual, search, games and showcase.
     */
    val urlParameterInjector by lazy { UrlParameterInjector(userMetaDataContextUseCase, remoteConfigurationValuesHelper) }
    val newsNetworkService by lazy {
        // Shared by newsFeedModel and by each contextual feed's repository. Its
        // EnabledFeaturesSummary is separate from the enabledFeatures lazy, though both read the
        // same featureFlagChecker.
        app.feed3.FeedRepository(
            cardUrlProvider,
            timeService,
            filteredFeedDao,
            gson,
            preferenceService,
            FeedRequestDelegate(cardUrlProvider, EnabledFeaturesSummary(featureFlagChecker)),
        )
    }
    /**
     * Every NewsFeedFragment, the default data source of newsFeedAdapter and each home screen's
     * bottom bar all get this same model.
     */
    val newsFeedModel by lazy {
        NewsFeedModel(
            NewsModelAssemblerConfigurator(),
            app.feed6.FeedRepository(context, gson, newsNetworkService),
            feedAssembler,
            tordenoContextProvider,
            timeService,
            remoteConfigurationService,
            postStatusService,
            NavigationDirector(navigationDirector),
            customerEngagementService,
            garvoniaService,
            urlParameterInjector,
        )
    }
    // Article search: the results cache and the repository on the API's search endpoint
    val searchFeedCacheDb by lazy { SearchFeedCacheModule().provideSearchFeedCacheDb(application) }
    /**
     * Internal. One repository serves every search result fragment, while each fragment gets its
     * own search feed model over it.
     */
    internal val searchFeedRepository by lazy {
        SearchFeedRepositoryImpl(cardUrlProvider, searchFeedCacheDb, gson, preferenceService)
    }
    /**
     * Feeds authHeaders and the game events delegates.
     */
    val userContextFactory by lazy { UserContextFactory(tordenoContextProvider, preferenceService) }
    /**
     * Auth headers built from that factory. The games feed, game content, SelteVia archive and
     * showcase requests send them.
     */
    val authHeaders by lazy { AuthHeadersProvider(userContextFactory) }
    /**
     * Passed along with authHeaders to the same game, SelteVia and showcase repositories.
     */
    val enabledFeatures by lazy { EnabledFeaturesSummary(featureFlagChecker) }
    /**
     * Builds game API access from cardUrlProvider. Game content and the SelteVia repository share
     * it.
     */
    val gameApiProvider by lazy { GameApiProvider(cardUrlProvider) }
    /**
     * Reads gameProgressLocalDataSource, a lazy declared further down. Game carousel rows build
     * their own GameProgressRepository over that same local source.
     */
    val gameProgressRepository by lazy { GameProgressRepository(gameProgressLocalDataSource) }
    /**
     * Game data from local assets and developer properties, with its own VisualModelAssembler and
     * SelteViaMapper. The game URL repository and the SelteVia store share it.
     */
    val localGameDataSource by lazy {
        LocalGameDataSource(
            context,
            gson,
            styleMapper,
            textAssembler,
            VisualModelAssembler(),
            inlineActionMapper,
            developerPropertiesService,
            SelteViaMapper(textAssembler),
        )
    }
    /**
     * One loader, shared by GameHomeViewModel and GameContainerViewModel. Its content repository
     * works on the IO dispatcher and sends the auth headers and the feature summary.
     */
    val gameContainerLoader by lazy {
        GameContainerLoader(
            GameUrlRepository(
                developerPropertiesService,
                localGameDataSource,
                GameContentRepository(
                    ioDispatcher,
                    styleMapper,
                    textAssembler,
                    inlineActionMapper,
                    VisualModelAssembler(),
                    gameApiProvider,
                    authHeaders,
                    enabledFeatures,
                ),
            ),
            JsBridgeCompatUseCase(context),
        )
    }
    /**
     * Backed by the "telri_za" Room database, with no destructive fallback. TelriZaViewModel gets
     * this repository twice: directly, and inside its TelriZaLoader.
     */
    val telriZaRepository by lazy {
        TelriZaRepository(
            TelriZaLocalDataSource(Room.databaseBuilder(application, TelriZaDb::class.java, "telri_za").build().telriZaDao())
        )
    }
    /**
     * Reports game events on the IO dispatcher through its own GameEventMapper. The game broadcast
     * receiver and every game events delegate share it.
     */
    val gameAnalyticsReporter by lazy {
        GameAnalyticsReporter(ioDispatcher, navigationDirector, GameEventMapper(tordenoContextProvider, contextAttributesBuilder))
    }

    /** The games tab's feed (GamesFeedFragment): the game center from the games base URL, one for the process. */
    val gamesFeed by lazy {
        // One FeedModule instance builds both the network repository and the data source. The
        // result is shared by the games fragment's adapter, presenter and view model, whichever
        // home screen shows them.
        val module = FeedModule()
        module.createFeedDataSource(
            module.createNetworkRepository(
                context,
                gson,
                GamesFeedRepository(cardUrlProvider, preferenceService, authHeaders, enabledFeatures),
            ),
            feedAssembler,
            tordenoContextProvider,
            postStatusService,
            timeService,
            FeedModelAssemblerConfigurator(),
            customerEngagementService,
            garvoniaService,
            urlParameterInjector,
        )
    }

    /** The view models of the game screens (home, web game, the ad between games). */
    fun gameViewModelFactory() = DaggerViewModelFactory(
        mapOf(
            GameHomeViewModel::class.java to Provider<ViewModel> {
                // Each get builds a new view model, with a new SelteVia view model over the shared
                // progress repository. The factory itself is new on each gameViewModelFactory
                // call.
                GameHomeViewModel(
                    mainDispatcher,
                    app.game.home.SelteViaViewModel(ioDispatcher, gameProgressRepository),
                    gameContainerLoader,
                    navigationDirector,
                )
            },
            GameWebViewModel::class.java to Provider<ViewModel> { GameWebViewModel(navigationDirector) },
            TelriZaViewModel::class.java to Provider<ViewModel> {
                // A new view model on each get. Its PromotePostAssembler and TelriZaLoader are new
                // each time, while the repository, preferences and remote config are the shared
                // ones.
                TelriZaViewModel(
                    ioDispatcher,
                    PromotePostAssembler(context),
                    TelriZaLoader(telriZaRepository, preferenceService),
                    telriZaRepository,
                    timeService,
                    preferenceService,
                    remoteConfigurationService,
                )
            },
        )
    )

    /** The view model of a feed ad row's display. */
    fun ngAdViewModel() = NgAdViewModel(
        BriveLinDownloader(ZipDownloader(JsonHttpClient.httpClient)),
        BriveLinBridge(LinkNavigator(navigationDirector)),
        BriveLinWebViewController(BriveLinMetricContextSerializer(AppContextProvider(contextAttributesBuilder))),
        ioDispatcher,
    )

    /** A game's events: its analytics, sharing and stored progress, timed by [chrono]. */
    private fun gameEventsDelegate(chrono: Chronometer) =
        GameEventsDelegateImpl(userContextFactory, gameAnalyticsReporter, chrono, PrilaTixController(mainDispatcher), gameProgressRepository)

    /**
     * Showcase feed cache in "showcase_feed_cache", with destructive fallback. The
     * RensaRixViewModel built here belongs to this repository alone and gets a new TimeService,
     * not timeService.
     */
    val showcaseRepository by lazy {
        RensaRixRepository(
            cardUrlProvider,
            Room.databaseBuilder(application, RensaRixCacheDb::class.java, "showcase_feed_cache")
                .fallbackToDestructiveMigration().build(),
            preferenceService,
            timeService,
            gson,
            userMetaDataContextUseCase,
            RensaRixViewModel(
                SubscribeBridgeImpl(),
                preferenceService,
                NavigationDirector(navigationDirector),
                TimeService(),
                remoteConfigurationValuesHelper,
                developerPropertiesService,
            ),
            authHeaders,
            enabledFeatures,
        )
    }
    /**
     * One showcase model for the process. ShowcaseFragment and each bottom bar share it. Unlike
     * newsFeedModel, it receives the bus itself rather than a NavigationDirector wrapper.
     */
    val rensaRixModel by lazy {
        RensaRixModel(
            RensaRixModelAssemblerConfigurator(),
            news.feed.NewsFeedModel(context, gson, showcaseRepository),
            feedAssembler,
            tordenoContextProvider,
            timeService,
            remoteConfigurationService,
            postStatusService,
            navigationDirector,
            customerEngagementService,
            garvoniaService,
            NoPlaceholder,
            FeedTrackingKeys.DEFAULT_PAGE_SIZE,
            urlParameterInjector,
        )
    }
    /**
     * Shared by the audio view models and by the playback state factory.
     */
    val audioTimeFormatter by lazy { AudioTimeFormatter() }
    val mediaControllerFactory by lazy { MediaControllerFactory(context) }
    /**
     * Private. Shared by AudioViewModel, every PodcastAudioViewModel and every PostViewModel.
     */
    private val audioPlaybackTracker by lazy { AudioPlaybackTracker(tordenoContextProvider, navigationDirector) }
    val audioNavigationAdapter by lazy { AudioNavigationAdapter(featureFlagChecker, navigationDirector) }
    val audioPlaybackStateFactory by lazy { AudioPlaybackStateFactory(audioTimeFormatter) }
    /**
     * One AudioViewModel for the process, handed to each HomeViewModelFactory. It shares its
     * repository, formatter, controller factory and tracker with the podcast view models.
     */
    val audioViewModel by lazy {
        AudioViewModel(
            application,
            audioTimeFormatter,
            mediaControllerFactory,
            audioPlaybackTracker,
            audioNavigationAdapter,
            audioRepository,
            audioPlaybackStateFactory,
        )
    }
    /**
     * A new view model on each call. newsFeedAdapter and cardViewModels each call this once and
     * share the result among their rows.
     */
    fun podcastAudioViewModel() = PodcastAudioViewModel(
        application,
        audioTimeFormatter,
        mediaControllerFactory,
        audioPlaybackTracker,
        audioNavigationAdapter,
        audioRepository,
        audioPlaybackStateFactory,
    )
    /**
     * Backed by "selte_via", with no destructive fallback. The progress repository, each home
     * screen's event coordinator and the game carousel rows all read it.
     */
    val gameProgressLocalDataSource by lazy {
        GameProgressLocalDataSource(
            Room.databaseBuilder(application, SelteViaDb::class.java, "selte_via").build().selteViaDao()
        )
    }
    /**
     * Shared by each home screen's lifecycle presenter, by the Firebase messaging service and by
     * the new onboarding view model.
     */
    val pushMessageHandler by lazy {
        PushMessageHandler(application, preferenceService, NotificationBuilder(context), customerEngagementService, featureFlagChecker)
    }

    // Workers
    val filteredFeedDao by lazy {
        // The "news_cache" database. Its DAO is shared by the news repository, the widget's data
        // provider, each background fetch job and the cleanup's expirer.
        Room.databaseBuilder(application, FilteredFeedDb::class.java, "news_cache").build().filteredFeedDao()
    }
    val lorsaNix by lazy {
        // Works on the IO dispatcher with its own BookmarkMapper. Every BookmarkPresenter built by
        // feeds and cards shares this one instance.
        LorsaNixManager(tordenoContextProvider, bookmarkRepository, timeService, BookmarkMapper(), navigationDirector, ioDispatcher)
    }
    /** The section module: the section list with its cache, the favourite sections. */
    private val sectionModule = BrileNo()
    /**
     * Built by the section module as its section repository, over the section cache DAO and the
     * network service. Favourites, the section menu, toolbars and subsection search all read this
     * instance.
     */
    val sectionFeedPresenter by lazy {
        sectionModule.provideSectionRepository(
            sectionModule.provideSectionCacheDao(application),
            SectionRepository(SectionNetworkService(cardUrlProvider)),
            SectionMapper(gson, context, typefaceResolver),
            tordenoContextProvider,
            navigationDirector,
        )
    }
    /** Started with the first home screen: its feed selections make the app's home state. */
    val homeStateUpdater by lazy { HomeStateUpdater(navigationDirector, tordenoContextProvider).start() }
    /**
     * Favourite sections stored in Firestore through the module's DAO, joined with the section
     * list above. News toolbars, favourites managers and section view models share it.
     */
    val favoriteSections by lazy {
        sectionModule.provideFavoriteSectionRepository(
            SubscribeBridgeImpl(),
            sectionModule.provideFavoriteSectionDao(FirebaseFirestore.getInstance(), tordenoContextProvider),
            sectionFeedPresenter,
            tordenoContextProvider,
        )
    }
    /**
     * blockingFirst waits on the reading thread until the API config emits, and it throws if the
     * stream ends without a value. This first runs when a NewsFeedFragment is injected, because
     * its LannedexPresenter takes this repository.
     */
    val lannedexRepository by lazy { LannedexRepository(cardUrlProvider.observeApiConfig().blockingFirst().createHealthApi()) }
    /**
     * "feed_news_message_db", with destructive fallback. The message store and the cleanup's
     * FeedMessageCleaner share this DAO.
     */
    val feedMessageDao by lazy {
        Room.databaseBuilder(application, FeedMessageDb::class.java, "feed_news_message_db")
            .fallbackToDestructiveMigration()
            .build()
            .feedMessageDao()
    }
    val feedMessageStore by lazy { FeedMessageStore(feedMessageDao) }
    /**
     * "post_items", with no destructive fallback. Read by the post disk repository and by the post
     * cleanup task.
     */
    val postDao by lazy { Room.databaseBuilder(application, PostItemDb::class.java, "post_items").build().postDao() }
    /**
     * The three cleanups, gathered as a set, run over the same DAOs the app reads: feed expiry,
     * message cleanup and post cleanup. CleanupWorker receives this service.
     */
    val cleanupService by lazy {
        CleanupService(
            setOf(FilteredFeedExpirer(filteredFeedDao, timeService), FeedMessageCleaner(feedMessageDao), PostCleanupTask(postDao, timeService))
        )
    }

    /**
     * The home screen's objects, one set per HomeActivity as its Dagger subcomponent held them; the
     * fragments it hosts are injected through its own DispatchingAndroidInjector.
     */
    private inner class HomeActivityGraph(val activity: HomeActivity) {
        /**
         * The graph's vals are set in the order written when the graph is built, so each may read
         * only those above it. For example, deepLinkHandler needs the link handler, the browser
         * helper and the story delegate defined before it. The injector lambdas and functions
         * further down run later and may read any of these vals.
         */
        val linkOpenHandler = LinkOpenHandler(navigationDirector)
        /**
         * Tied to this activity. The video manager, the cards' video modules and the fullscreen
         * controller share it, and the activity also holds it as offlineService.
         */
        val audioFocusHandler = AudioFocusHandler(activity)
        /**
         * Built on the application context. The section menu, switch info, vertical video, rating
         * dialogs and web posts of this screen share it.
         */
        val openWebBrowserHelper = OpenWebBrowserHelper(context, linkOpenHandler, remoteConfigurationValuesHelper)
        val openStoryFromURIDelegate = OpenStoryFromURIDelegate(
            navigationDirector,
            linkOpenHandler,
            postSyncCoordinator,
            openWebBrowserHelper,
            EmbeddedModelAssembler(MediaMapper(), SharingAssembler()),
        )
        /**
         * One handler per home screen. The link action handler, the ad prefetch manager, web post,
         * banner and content card view models all share it, and the activity holds it as
         * urlController.
         */
        val deepLinkHandler = DeepLinkHandler(
            activity,
            preferenceService,
            postSyncCoordinator,
            remoteConfigurationValuesHelper,
            openWebBrowserHelper,
            RedirectResolver(),
            targetingDispatcher,
            navigationDirector,
            linkOpenHandler,
            inlineActionMapper,
            ioDispatcher,
            mainDispatcher,
            openStoryFromURIDelegate,
        )
        /**
         * Becomes the activity's actionDelegate.
         */
        val linkActionHandler = LinkActionHandler(activity, navigationDirector, deepLinkHandler, linkOpenHandler)
        /**
         * Per home screen, and shared between the fullscreen manager and the cards' video modules,
         * so both hold the same position cache. bitmapCache below is shared the same way.
         */
        val urlPositionCache = UrlPositionCache()
        val bitmapCache = BitmapCache()
        /**
         * Shared by the fullscreen manager and by the cards' two video view models.
         */
        val videoPlayedReporter = VideoPlayedReporter(tordenoContextProvider, navigationDirector)
        /**
         * Owns fullscreen video for this activity. The activity holds it as
         * videoFullscreenController, and the home card navigator also takes it.
         */
        val videoFullscreenManager = VideoFullscreenManager(
            activity,
            NestedRecyclerViewAdapter(HorizontalRecyclerViewAdapter()),
            FullscreenController(activity),
            playerProvider,
            audioFocusHandler,
            urlPositionCache,
            preferenceService,
            TimeBarProgressDelegateFactory(),
            navigationDirector,
            bitmapCache,
            videoPlayedReporter,
            adsCustomTargeting,
        )
        /**
         * This screen's login flow. The event coordinator and the activity share it, while the
         * profile and subsection search screens each build their own.
         */
        val loginFlow = LoginFlow(SubscribeBridgeImpl(), navigationDirector)
        /**
         * Shared by the card navigator, the event coordinator and the card module lists.
         */
        val cardPhotoController = FullscreenGalleryNavigator(navigationDirector, activity, tordenoContextProvider)
        /**
         * Shared by the settings view model below and by the home view model factory.
         */
        val notificationSettingsNavigator = NotificationSettingsNavigator(application, navigationDirector, notificationService)
        /**
         * A usecase.UserMetaDataContextUseCase, not the component's app.userdata one. The activity
         * and the settings view model share it.
         */
        val systemNotificationSettingsChangedUseCase = usecase.UserMetaDataContextUseCase(notificationService, navigationDirector)
        /**
         * Wraps a HomeNavigator for this activity. The feed toolbars and the MelroTec rows take
         * it.
         */
        val navigationBusinessRule = NavigationBusinessRule(HomeNavigator(activity, navigationDirector, featureFlagChecker))
        /** One for the home screen: the feed adapters prefetch into it and the ad rows read the responses back. */
        val adProvider = AdsModule().createAdManager(application, PreferenceValueProvider(preferenceService, remoteConfigurationValuesHelper))
        /**
         * Prefetches into adProvider, using targeting and this screen's deep link handler. Every
         * feed adapter and BriveLin row view model of this screen shares it.
         */
        val adPrefetchManager = AdPrefetchManager(
            adProvider,
            remoteConfigurationValuesHelper,
            preferenceService,
            adsCustomTargeting,
            deepLinkHandler,
        )
        /**
         * One per home screen, given to the toolbar presenter and to every feed fragment through
         * injectFeedScreen.
         */
        val contextualPopFreezeController = ContextualPopFreezeController()
        /**
         * The toolbar container for this activity. Every feed fragment, toolbar controller and the
         * section menu of this screen share it.
         */
        val toolbarContainerController = SupportToolbarPresenter(
            activity,
            navigationDirector,
            tordenoContextProvider,
            FeedScrollTracker(),
            contextualPopFreezeController,
        )
        /**
         * The card rows' SubscriptionTopicViewModel, the subscription button and the author
         * modules all read this same instance, so one view model serves every card of the screen.
         */
        val notificationSettingsViewModel = NotificationSettingsViewModel(
            navigationDirector,
            notificationService,
            notificationSettingsNavigator,
            routingEngagementService,
            systemNotificationSettingsChangedUseCase,
            featureFlagChecker,
        )
        /**
         * Shared by the card module lists, and held by the activity as its
         * videoFullscreenViewModelFactory.
         */
        val fullscreenScreenController = FullscreenScreenController(activity, audioFocusHandler, navigationDirector)
        /**
         * Routes home events through a new card navigator and the graph's shared helpers. The card
         * module list factory and the web module view models take this one coordinator.
         */
        val homeEventCoordinator = HomeEventCoordinator(
            SubscribeBridgeImpl(),
            navigationDirector,
            activity,
            HomeCardNavigator(
                activity,
                videoFullscreenManager,
                navigationDirector,
                CardContainerFragmentFactory(),
                FeedRepository(),
                tordenoContextProvider,
                cardPhotoController,
            ),
            linkActionHandler,
            tordenoContextProvider,
            navigationBusinessRule,
            cardPhotoController,
            loginFlow,
            linkOpenHandler,
            SubscriptionButtonViewModel(subscriptionButtonAssembler, notificationSettingsViewModel, featureFlagChecker),
            gameProgressLocalDataSource,
            VerticalVideoController(activity),
            openStoryFromURIDelegate,
            HomeEventListener(
                activity,
                ShareController(activity),
                ArticleSearchNavigationController(activity),
                SubsectionSearchNavigationController(activity),
            ),
        )

        /**
         * Keyed by exact fragment or dialog class, with no string-keyed entries. A class missing
         * from this map makes its inject call throw IllegalArgumentException. Fragments that host
         * children (card containers, the section menu, vertical video) receive this injector, so
         * their children are found here and not in the app injector.
         */
        val dispatchingAndroidInjector: DispatchingAndroidInjector<Any> = DispatchingAndroidInjector_Factory.newInstance(
            mapOf(
                injector<NewsFeedFragment> { fragment ->
                    val module = NewsFeedFragmentModule()
                    // One dispatcher per fragment, shared by NewsFeedViewModel and by the
                    // FeedScrollAttacher set at the end of this block.
                    val feedEventDispatcher = FeedEventDispatcher(defaultDispatcher)
                    // The presenter and injectFeedScreen get this same helper, so the fragment and
                    // its presenter hold one state.
                    val feedStateHelper = FeedStateHelper()
                    // Messages come from the repository that blocks on the API config at its first
                    // read. Their local copies go to the shared message store.
                    val messageController = LannedexPresenter(
                        activity,
                        LannedexMapper(textAssembler, dateParser),
                        FeedMessageMapper(gson, TimeService()),
                        lannedexRepository,
                        feedMessageStore,
                        AppExecutors(),
                    )
                    // The module's feed interactor, built with this fragment, is the adapter's
                    // post-seen tracker.
                    val postSeenTracker = module.provideFeedInteractor(
                        SubscribeBridgeImpl(),
                        remoteConfigurationValuesHelper,
                        tordenoContextProvider,
                        timeService,
                        fragment,
                    )
                    // Takes the default data source, newsFeedModel.
                    val feedAdapter = newsFeedAdapter(fragment, postSeenTracker)
                    // Drives the adapter from the shared newsFeedModel, using this fragment's
                    // state helper.
                    val feedController = module.provideFeedPresenter(
                        fragment,
                        feedAdapter,
                        navigationDirector,
                        feedStateHelper,
                        tordenoContextProvider,
                        newsFeedModel,
                        timeService,
                        DefaultDispatchers(),
                    )
                    // Also receives the module's data source interface, built over the same model.
                    fragment.feedViewModel = NewsFeedViewModel(
                        navigationDirector,
                        feedController,
                        messageController,
                        newsFeedModel,
                        tordenoContextProvider,
                        feedEventDispatcher,
                        connectivityService,
                        module.provideFeedDataSourceInterface(newsFeedModel),
                    )
                    fragment.toolbarViewModel =
                        module.provideNavigationController(activity, navigationBusinessRule, toolbarContainerController)
                    fragment.feedController = feedController
                    // Holds only a LannedexViewModel provider; the other feed screens pass an
                    // empty map.
                    fragment.feedViewModelFactory =
                        FeedViewModelFactory(mapOf(LannedexViewModel::class.java to Provider { LannedexViewModel() }))
                    // Must receive the same feedStateHelper that was passed to the presenter
                    // above.
                    injectFeedScreen(fragment, feedStateHelper)
                    fragment.messageController = messageController
                    fragment.baseService = preferenceService
                    // The toolbar reads the section list and favourite sections, and gets this
                    // screen's toolbar container.
                    fragment.newsToolbarController = FeedToolbarPresenter(
                        SubscribeBridgeImpl(),
                        toolbarContainerController,
                        tordenoContextProvider,
                        navigationDirector,
                        sectionFeedPresenter,
                        fragment,
                        timeService,
                        favoriteSections,
                    )
                    fragment.fragmentHelper = activity
                    // Wraps the dispatcher that NewsFeedViewModel also holds.
                    fragment.feedScrollEngagementBusinessRule = FeedScrollAttacher(feedEventDispatcher)
                    fragment.dateDisplayDelegateFactory = DateDisplayFactory()
                },
                injector<SearchResultFragment> { fragment ->
                    val module = SearchFeedModule()
                    // One model per search fragment, over the shared repository. The adapter, the
                    // presenter and both view model layers take this same model.
                    val searchFeedModel = module.provideSearchFeedDataSource(
                        module.provideSearchFeedService(context, gson, searchFeedRepository),
                        feedAssembler,
                        SearchFeedModelAssemblerConfigurator(),
                        tordenoContextProvider,
                        timeService,
                        postStatusService,
                        customerEngagementService,
                        garvoniaService,
                        urlParameterInjector,
                    )
                    val feedStateHelper = FeedStateHelper()
                    // SearchFeedModule's provideFeedPresenter supplies the adapter's tracker here;
                    // provideSearchResultPresenter below supplies the controller.
                    val postSeenTracker = module.provideFeedPresenter(
                        SubscribeBridgeImpl(),
                        remoteConfigurationValuesHelper,
                        tordenoContextProvider,
                        timeService,
                        fragment,
                    )
                    // The adapter here is built over searchFeedModel, not the default
                    // newsFeedModel.
                    val feedController = module.provideSearchResultPresenter(
                        fragment,
                        newsFeedAdapter(fragment, postSeenTracker, searchFeedModel),
                        navigationDirector,
                        feedStateHelper,
                        tordenoContextProvider,
                        searchFeedModel,
                        timeService,
                        DefaultDispatchers(),
                    )
                    // Two SearchViewModel classes nest: the feed.search one, on the main
                    // dispatcher, sits inside the jalvero one.
                    fragment.feedViewModel = jalvero.tordeno.feed.search.ui.SearchViewModel(
                        searchFeedModel,
                        navigationDirector,
                        SubscribeBridgeImpl(),
                        connectivityService,
                        feed.search.viewmodel.SearchViewModel(mainDispatcher, preferenceService, customerEngagementService, searchFeedModel),
                    )
                    fragment.toolbarViewModel =
                        module.provideNavigationController(activity, navigationBusinessRule, toolbarContainerController)
                    fragment.feedController = feedController
                    fragment.feedViewModelFactory = FeedViewModelFactory(emptyMap())
                    injectFeedScreen(fragment, feedStateHelper)
                },
                injector<ShowcaseFragment> { fragment ->
                    val module = ShowcaseFragmentModule()
                    val feedStateHelper = FeedStateHelper()
                    // Built with this fragment, like the other feed screens' trackers.
                    val postSeenTracker = module.provideShowcaseInteractor(
                        SubscribeBridgeImpl(),
                        remoteConfigurationValuesHelper,
                        tordenoContextProvider,
                        timeService,
                        fragment,
                    )
                    // Uses the process-wide rensaRixModel as its data source.
                    val feedAdapter = newsFeedAdapter(fragment, postSeenTracker, rensaRixModel)
                    val feedController = module.provideShowcasePresenter(
                        fragment,
                        feedAdapter,
                        navigationDirector,
                        feedStateHelper,
                        tordenoContextProvider,
                        rensaRixModel,
                        timeService,
                        DefaultDispatchers(),
                        featureFlagChecker,
                    )
                    // This CarouselViewModel is the app.di.providers one, not the row view model
                    // of the same name.
                    fragment.feedViewModel = app.di.providers.CarouselViewModel(
                        module.provideRensaRixDataSourceInterface(rensaRixModel),
                        navigationDirector,
                        connectivityService,
                        module.provideShowcaseViewInterface(fragment),
                    )
                    fragment.toolbarViewModel = ToolbarViewModel(activity, navigationBusinessRule, toolbarContainerController)
                    fragment.feedController = feedController
                    fragment.feedViewModelFactory = FeedViewModelFactory(emptyMap())
                    injectFeedScreen(fragment, feedStateHelper)
                    fragment.feedToolbarController = module.provideShowcaseToolbarController(
                        SubscribeBridgeImpl(),
                        toolbarContainerController,
                        tordenoContextProvider,
                        navigationDirector,
                        fragment,
                        timeService,
                    )
                },
                injector<ContextualNewsFeedFragment> { fragment ->
                    val module = FeedFragmentModule()
                    val feedStateHelper = FeedStateHelper()
                    // A new contextual model per fragment, with its own repository over the shared
                    // newsNetworkService. Two contextual screens open at once keep separate
                    // models.
                    val feedModel = ContextualFeedModel(
                        ContextualModelAssemblerConfigurator(),
                        app.feed6.FeedRepository(context, gson, newsNetworkService),
                        feedAssembler,
                        tordenoContextProvider,
                        timeService,
                        postStatusService,
                        customerEngagementService,
                        garvoniaService,
                        urlParameterInjector,
                    )
                    // Takes the fragment through the module's provideBaseFeedFragment.
                    val postSeenTracker = module.provideFeedConfigurator(
                        SubscribeBridgeImpl(),
                        remoteConfigurationValuesHelper,
                        tordenoContextProvider,
                        timeService,
                        module.provideBaseFeedFragment(fragment),
                    )
                    // The adapter reads the model through the module's binding, not the model
                    // itself.
                    val feedAdapter = newsFeedAdapter(fragment, postSeenTracker, module.provideFeedDataSourceBinding(feedModel))
                    val feedController = module.provideFeedController(
                        fragment,
                        feedAdapter,
                        navigationDirector,
                        feedStateHelper,
                        tordenoContextProvider,
                        feedModel,
                        timeService,
                        DefaultDispatchers(),
                    )
                    fragment.feedViewModel = ContextualFeedFragment(navigationDirector, feedModel, connectivityService)
                    // Unlike the other screens, this navigation controller also gets a bridge and
                    // the bus.
                    fragment.toolbarViewModel = module.provideNavigationController(
                        activity,
                        navigationBusinessRule,
                        SubscribeBridgeImpl(),
                        navigationDirector,
                        toolbarContainerController,
                    )
                    fragment.feedController = feedController
                    fragment.feedViewModelFactory = FeedViewModelFactory(emptyMap())
                    injectFeedScreen(fragment, feedStateHelper)
                    // The title feature builds its text through textAssembler.
                    fragment.toolbarController = ContextualTitleFeature(
                        SubscribeBridgeImpl(),
                        toolbarContainerController,
                        tordenoContextProvider,
                        navigationDirector,
                        textAssembler,
                        fragment,
                    )
                    fragment.tordenoContextProvider = tordenoContextProvider
                },
                injector<GamesFeedFragment> { fragment ->
                    val module = GamesFeedModule()
                    val feedStateHelper = FeedStateHelper()
                    // Built with this fragment, like the other feed screens' trackers.
                    val postSeenTracker = module.createRefreshController(
                        SubscribeBridgeImpl(),
                        remoteConfigurationValuesHelper,
                        tordenoContextProvider,
                        timeService,
                        fragment,
                    )
                    // The shared gamesFeed is the adapter's data source.
                    val feedAdapter = newsFeedAdapter(fragment, postSeenTracker, gamesFeed)
                    // Also receives the feature flags.
                    fragment.feedController = module.createFeedPresenter(
                        fragment,
                        feedAdapter,
                        navigationDirector,
                        feedStateHelper,
                        tordenoContextProvider,
                        gamesFeed,
                        timeService,
                        DefaultDispatchers(),
                        featureFlagChecker,
                    )
                    // Reads the same gamesFeed through the module's data provider.
                    fragment.feedViewModel =
                        GamesFeedViewModel(module.createFeedDataProvider(gamesFeed), navigationDirector, connectivityService)
                    fragment.toolbarViewModel = ToolbarViewModel(activity, navigationBusinessRule, toolbarContainerController)
                    fragment.feedViewModelFactory = FeedViewModelFactory(emptyMap())
                    injectFeedScreen(fragment, feedStateHelper)
                    fragment.feedToolbarController = module.createToolbarController(
                        SubscribeBridgeImpl(),
                        toolbarContainerController,
                        tordenoContextProvider,
                        navigationDirector,
                        fragment,
                    )
                },
                // The bookmarks tab: the bookmark presenter is the list's source; the overlay asks for a login while logged out.
                injector<BookmarkFragment> { fragment ->
                    val feedStateHelper = FeedStateHelper()
                    // Borrowed from NewsFeedFragmentModule and built with this fragment.
                    val postSeenTracker = NewsFeedFragmentModule().provideFeedInteractor(
                        SubscribeBridgeImpl(),
                        remoteConfigurationValuesHelper,
                        tordenoContextProvider,
                        timeService,
                        fragment,
                    )
                    // bookmarkFeedPresenter is passed both as the data source and as the bookmark
                    // contract.
                    val feedAdapter = newsFeedAdapter(fragment, postSeenTracker, bookmarkFeedPresenter, bookmarkFeedPresenter)
                    // Built directly, without a module. FeedNavigationBinder tags navigation with
                    // ScreenSection.BOOKMARK, and the presenter gets bookmarkFeedPresenter twice:
                    // as data, and as its last argument.
                    fragment.feedController = FeedPresenter(
                        FeedNavigationBinder(navigationDirector, postSeenTracker, ScreenSection.BOOKMARK),
                        fragment,
                        feedAdapter,
                        navigationDirector,
                        feedStateHelper,
                        tordenoContextProvider,
                        bookmarkFeedPresenter,
                        timeService,
                        DefaultDispatchers(),
                        bookmarkFeedPresenter,
                    )
                    // Reads the same presenter, so the tab's view model and its list share one
                    // source.
                    fragment.feedViewModel = BookmarkContract(bookmarkFeedPresenter, navigationDirector, connectivityService)
                    fragment.toolbarViewModel = ToolbarViewModel(activity, navigationBusinessRule, toolbarContainerController)
                    fragment.feedViewModelFactory = FeedViewModelFactory(emptyMap())
                    injectFeedScreen(fragment, feedStateHelper)
                    fragment.feedToolbarController = FeedToolbarController(
                        SubscribeBridgeImpl(),
                        toolbarContainerController,
                        tordenoContextProvider,
                        navigationDirector,
                        fragment,
                    )
                    // Built with its own dispatchers and the context provider.
                    fragment.bookmarkLoginOverlayController =
                        LoginOverlayPresenter(SubscribeBridgeImpl(), navigationDirector, tordenoContextProvider, DefaultDispatchers())
                    fragment.enabledFeatureConfigurationUseCase = featureFlagChecker
                },
                // Shown when a story is bookmarked while logged out; its connect button starts the login.
                injector<BookmarkLoginPopupFragment> { fragment -> fragment.navigationDirector = navigationDirector },
                // The kill switch's page, shown over the home screen by the activity's SwitchInfoController.
                injector<SwitchInfoFragment> { fragment ->
                    fragment.switchInfoController = activity.switchInfoController
                    // The activity's switchInfoController is set by this graph's inject. That runs
                    // when the activity is injected, before any of its fragments.
                    fragment.connectivityService = connectivityService
                    fragment.openWebBrowserHelper = openWebBrowserHelper
                },
                injector<CardContainerFragment> { fragment ->
                    val adapter = postListAdapter(fragment)
                    // This graph's injector, so a card container's child fragments are looked up
                    // in this map.
                    fragment.dispatchingAndroidInjector = dispatchingAndroidInjector
                    // The same adapter goes to the header factory below, so the list and its
                    // presenter work on one adapter.
                    fragment.cardHorizontalAdapter = adapter
                    fragment.cardHorizontalControllerFactory = navigationHeaderFactory(adapter)
                    // The process-wide post coordinator.
                    fragment.postRepository = postSyncCoordinator
                    fragment.navigationDirector = navigationDirector
                    fragment.contextProvider = tordenoContextProvider
                    fragment.postItemModelAssemblerDelegate = PostItemFactory(postStatusService)
                    fragment.viewModelFactory = SubscribeBridgeImpl()
                    // Each card fragment gets a new edge effect factory on the bus.
                    fragment.edgeEffectFactory = NavigationEdgeEffect.NavigationEdgeEffectFactory(navigationDirector)
                },
                injector<MultipleCardFragment> { fragment ->
                    val adapter = postListAdapter(fragment)
                    // Same wiring as CardContainerFragment, except that this fragment gets no
                    // postRepository and no viewModelFactory.
                    fragment.dispatchingAndroidInjector = dispatchingAndroidInjector
                    fragment.cardHorizontalAdapter = adapter
                    fragment.cardHorizontalControllerFactory = navigationHeaderFactory(adapter)
                    fragment.navigationDirector = navigationDirector
                    fragment.contextProvider = tordenoContextProvider
                    fragment.postItemModelAssemblerDelegate = PostItemFactory(postStatusService)
                    fragment.edgeEffectFactory = NavigationEdgeEffect.NavigationEdgeEffectFactory(navigationDirector)
                },
                injector<PhotoFullscreenFragment> { fragment ->
                    fragment.photoFullscreenFragmentLifecycle = OrientationController(activity)
                    // Two OrientationController instances are made: one as the fragment's
                    // lifecycle and one inside the transition controller.
                    fragment.fullscreenDirector = navigationDirector
                    // Photo captions are built through the shared textAssembler.
                    fragment.photoFullscreenController =
                        PhotoFullscreenController(PhotoLightMapper(textAssembler), TextSetTextStyleDelegate(), navigationDirector)
                    // The fullscreen.photo controller, not the photofullscreen one above.
                    fragment.photoFullscreenTransitionDelegate = fullscreen.photo.PhotoFullscreenController(
                        OrientationController(activity),
                        ScaledViewAnimator(),
                        navigationDirector,
                    )
                },
                injector<MenuFeedFragment> { fragment ->
                    val module = MenuFeedModule()
                    // This block's feedDataSource is used both as the adapter's source and as the
                    // presenter's model.
                    val feedStateHelper = FeedStateHelper()
                    // The menu's feed list stays empty: the sections show in its SectionMenuFragment.
                    val feedDataSource = PlaceholderViewModel(NoPlaceholder, FeedTrackingKeys.DEFAULT_PAGE_SIZE)
                    // Built with this fragment, like the other feed screens' trackers.
                    val postSeenTracker = module.provideRemoteConfigFeedHelper(
                        SubscribeBridgeImpl(),
                        remoteConfigurationValuesHelper,
                        tordenoContextProvider,
                        timeService,
                        fragment,
                    )
                    // The placeholder source replaces the default newsFeedModel.
                    val feedAdapter = newsFeedAdapter(fragment, postSeenTracker, feedDataSource)
                    // The presenter reads the same placeholder source.
                    fragment.feedController = module.provideMenuFeedPresenter(
                        fragment,
                        feedAdapter,
                        navigationDirector,
                        feedStateHelper,
                        tordenoContextProvider,
                        feedDataSource,
                        timeService,
                        DefaultDispatchers(),
                    )
                    // Reads the same placeholder source.
                    fragment.feedViewModel = feed.FeedViewModel(feedDataSource, navigationDirector, connectivityService)
                    fragment.toolbarViewModel = ToolbarViewModel(activity, navigationBusinessRule, toolbarContainerController)
                    fragment.feedViewModelFactory = FeedViewModelFactory(emptyMap())
                    injectFeedScreen(fragment, feedStateHelper)
                    fragment.feedToolbarController = module.provideSupportToolbarPresenter(
                        SubscribeBridgeImpl(),
                        toolbarContainerController,
                        tordenoContextProvider,
                        navigationDirector,
                        fragment,
                    )
                },
                injector<SectionMenuFragment> { fragment ->
                    val presenters = PresenterModule()
                    // One per fragment, bound to this activity. Every FavoriteSectionViewModel
                    // made by rowViewModels shares it.
                    val favoritesManager =
                        FavoritesManager(activity, SubscribeBridgeImpl(), tordenoContextProvider, favoriteSections, navigationDirector)
                    // The rows' view models, as app.feed4.FeedAdapter asks for them.
                    val rowViewModels = CreatorsViewModelFactory(
                        mapOf(
                            FavoriteSectionViewModel::class.java to Provider {
                                // Each get makes a new favourites presenter over the shared
                                // section list and favourites.
                                presenters.favoritesPresenter(SubscribeBridgeImpl(), sectionFeedPresenter, favoriteSections, favoritesManager)
                            },
                            app.search.SearchViewModel::class.java to Provider {
                                // Works on the IO dispatcher.
                                presenters.viewModelPresenter(tordenoContextProvider, navigationDirector, ioDispatcher)
                            },
                            FavoriteSectionNavigator::class.java to Provider { presenters.navigationPresenter(navigationDirector) },
                            HelpPageLauncher::class.java to Provider {
                                // Opens help pages through this screen's browser helper.
                                presenters.remoteConfigPresenter(navigationDirector, remoteConfigurationValuesHelper, openWebBrowserHelper)
                            },
                        ),
                    )
                    // This graph's injector, so the section menu's children are found in this map.
                    fragment.dispatchingAndroidInjector = dispatchingAndroidInjector
                    // Lists the sections with their favourites, through app.feed4.FeedAdapter over
                    // rowViewModels.
                    fragment.sectionMenuAdapterViewModel = SectionMenuPresenter(
                        SubscribeBridgeImpl(),
                        fragment,
                        SectionItemModelAssembler(context),
                        sectionFeedPresenter,
                        favoriteSections,
                        app.feed4.FeedAdapter(SubscribeBridgeImpl(), rowViewModels, navigationDirector),
                        navigationDirector,
                        tordenoContextProvider,
                    )
                    fragment.enabledFeatureConfiguration = featureFlagChecker
                    fragment.openWebBrowserHelper = openWebBrowserHelper
                    fragment.remoteConfigs = remoteConfigurationValuesHelper
                    fragment.appEventBus = navigationDirector
                    fragment.toolbarContainerController = toolbarContainerController
                },
                // Vertical videos over the home screen (VerticalVideoController adds the fragment)
                injector<VerticalVideoFragment> { fragment ->
                    fragment.dispatchingAndroidInjector = dispatchingAndroidInjector
                    // The fragment reads the remote config helper, the bus, the browser helper and
                    // the flags from this graph.
                    fragment.remoteConfig = remoteConfigurationValuesHelper
                    fragment.navigationDirector = navigationDirector
                    fragment.openWebBrowserHelper = openWebBrowserHelper
                    fragment.exoPlayerProvider = playerProvider
                    // A new ShareController per fragment, on this activity.
                    fragment.shareController = ShareController(activity)
                    fragment.enabledFeatureConfigurationUseCase = featureFlagChecker
                },
                // The app rating prompt's dialogs (AppRatingCoordinator shows the first, each answer the next)
                injector<AskRatingDialog> { dialog ->
                    DialogInjector.injectConfiguration(dialog, navigationDirector)
                    // Each dialog gets the bus through DialogInjector, then its other fields
                    // through its own injector helper.
                    ServiceInjector.injectSessionService(dialog, preferenceService)
                },
                injector<RatingRedirectDialog> { dialog ->
                    DialogInjector.injectConfiguration(dialog, navigationDirector)
                    // The redirect dialog also gets a PlayStoreHelper over this screen's link
                    // handler.
                    FragmentInjector.injectSessionService(dialog, preferenceService)
                    FragmentInjector.injectTracker(dialog, PlayStoreHelper(activity, linkOpenHandler))
                },
                injector<RatingCommentDialog> { dialog ->
                    DialogInjector.injectConfiguration(dialog, navigationDirector)
                    // The comment dialog also gets the remote config helper and this screen's
                    // browser helper.
                    ControllerInjector.injectSessionService(dialog, preferenceService)
                    ControllerInjector.injectRemoteConfig(dialog, remoteConfigurationValuesHelper)
                    ControllerInjector.injectRouter(dialog, openWebBrowserHelper)
                },
            ),
            emptyMap(),
        )

        /** A card fragment's horizontal list: one card holder per post, each with its own module list. */
        fun postListAdapter(fragment: Fragment) = PostListAdapter(
            navigationDirector,
            PostCardViewHolderFactory(
                fragment,
                preferenceService,
                navigationDirector,
                CardScaleController(navigationDirector),
                cardVerticalAdapterFactory(),
                NavigationHeaderModelAssembler(textAssembler, styleMapper),
            ),
            postSyncCoordinator,
            RecyclerView.RecycledViewPool(),
            tordenoContextProvider,
            PostItemFactory(postStatusService),
        )

        /** The presenter of a card fragment's list, over the listeners the builder takes in its fixed order. */
        fun navigationHeaderFactory(adapter: PostListAdapter): NavigationHeaderFactory {
            // The state holder wraps the same adapter that was passed in.
            val stateHolder = NavigationStateHolder(adapter)
            // Header decoration uses its own CardHeaderModelAssembler.
            val decoratorFactory = HeaderDecoratorFactory(CardHeaderModelAssembler(textAssembler, styleMapper))
            // InstanceFactory providers always return the object they were given, while each
            // dagger.internal.Provider lambda builds a new scroll tracker or listener on every
            // get. The builder takes its providers by position, so their order here must match its
            // parameters. get() result is cast, which throws ClassCastException if it is another
            // type.
            return NavigationHeaderFactoryImpl.createFactoryProvider(
                NavigationHeaderPresenterBuilder.create(
                    InstanceFactory.create(postSyncCoordinator),
                    dagger.internal.Provider { CardHorizontalScrollTracker(navigationDirector, postStatusService) },
                    dagger.internal.Provider { AutoplayScrollListener(preferenceService) },
                    dagger.internal.Provider { WebScrollListener() },
                    InstanceFactory.create(stateHolder),
                    InstanceFactory.create(adapter),
                    InstanceFactory.create(decoratorFactory),
                ),
            ).get() as NavigationHeaderFactory
        }

        /** What every card's module list shares; the rows' view models come from [cardViewModels]. */
        fun cardVerticalAdapterFactory() = CardVerticalAdapterFactory(
            homeEventCoordinator,
            CreatorsViewModelFactory(cardViewModels()),
            PhotoOverViewHolderFactory(PhotoSizer()),
            PhotoUnderViewHolderFactory(),
            GalleryViewHolderFactory(GalleryAdapterFactory(PhotoViewHolderFactory())),
            cardPhotoController,
            ExoPlayerManager(),
            gson,
            adProvider,
            homeEventCoordinator,
            fullscreenScreenController,
            navigationDirector,
        )

        /** The view models a card's module rows ask CardModuleAdapter and ModuleAdapter for. */
        fun cardViewModels(): Map<Class<*>, Provider<*>> {
            // Built once per map, so every header and user-action view model of one card list
            // shares it. Each card fragment calls this again through cardVerticalAdapterFactory
            // and gets its own.
            val bookmarkPresenter = BookmarkPresenter(tordenoContextProvider, navigationDirector, lorsaNix, ioDispatcher)
            // Also one per map: the PodcastAudioViewModel and AudioPlayerViewModel keys both
            // return it.
            val podcastAudioViewModel = podcastAudioViewModel()
            // Providers that capture no instance build a new view model on each get. The keys that
            // return notificationSettingsViewModel or podcastAudioViewModel give the same object
            // every time.
            return mapOf(
                HeaderPresenter::class.java to Provider { HeaderPresenter(navigationDirector) },
                HeaderViewModel::class.java to Provider {
                    // Shares the map's bookmark presenter with the user-action view model.
                    HeaderViewModel(SubscribeBridgeImpl(), bookmarkPresenter, SubscribeBridgeImpl(), context, navigationDirector)
                },
                BookmarkActionRelay::class.java to Provider { BookmarkActionRelay() },
                SignaturePhotoController::class.java to Provider { SignaturePhotoController(SignatureTextViewModel(), context) },
                VideoModulePresenter::class.java to Provider {
                    // Gets the graph's video caches, player factory, audio focus and reporter,
                    // plus its own SignatureTextViewModel.
                    VideoModulePresenter(
                        SignatureTextViewModel(),
                        urlPositionCache,
                        preferenceService,
                        playerProvider,
                        audioFocusHandler,
                        bitmapCache,
                        videoPlayedReporter,
                        adsCustomTargeting,
                    )
                },
                VideoModuleViewModel::class.java to Provider {
                    // The same video pieces as VideoModulePresenter, without the signature text.
                    VideoModuleViewModel(
                        urlPositionCache,
                        preferenceService,
                        playerProvider,
                        audioFocusHandler,
                        bitmapCache,
                        videoPlayedReporter,
                        adsCustomTargeting,
                    )
                },
                TimeModuleViewModel::class.java to Provider {
                    // Date and read time come from new factories; read state comes from the shared
                    // service.
                    TimeModuleViewModel(DateDisplayFactory(), ReadTimeDelegateFactory(), garvoniaService, navigationDirector)
                },
                UserActionViewModel::class.java to Provider {
                    // Shares the map's bookmark presenter with the header view model.
                    UserActionViewModel(
                        SubscribeBridgeImpl(),
                        bookmarkPresenter,
                        tordenoContextProvider,
                        SubscribeBridgeImpl(),
                        context,
                        navigationDirector,
                    )
                },
                PostViewModel::class.java to Provider {
                    // Gets the same audio pieces a PodcastAudioViewModel takes, plus post actions,
                    // the shared bookmark presenter, read state and date metadata. It does not
                    // reuse the map's podcastAudioViewModel.
                    PostViewModel(
                        application,
                        audioTimeFormatter,
                        mediaControllerFactory,
                        audioPlaybackTracker,
                        audioNavigationAdapter,
                        audioRepository,
                        audioPlaybackStateFactory,
                        PostActionPresenter(navigationDirector),
                        bookmarkPresenter,
                        GarvoniaStateController(garvoniaService, navigationDirector, ioDispatcher),
                        DateMetadataAssembler(),
                        DurationUtil(),
                    )
                },
                SubscriptionTopicViewModel::class.java to Provider { notificationSettingsViewModel },
                PodcastAudioViewModel::class.java to Provider { podcastAudioViewModel },
                AudioPlayerViewModel::class.java to Provider { podcastAudioViewModel },
                ContentCardViewModel::class.java to Provider {
                    // Content card buttons go through this screen's deep link handler.
                    ContentCardViewModel(
                        DeepLinkIntentHandler(deepLinkHandler),
                        PreferenceFeatureFlag(preferenceService),
                        ButtonModuleViewModel(),
                    )
                },
                PhotoModulePresenter::class.java to Provider { PhotoModulePresenter(context) },
                StubViewModel::class.java to Provider { StubViewModel() },
                AuthorModuleViewModel::class.java to Provider { AuthorModuleViewModel(context, notificationSettingsViewModel) },
                CollapsibleModulePresenter::class.java to Provider { CollapsibleModulePresenter() },
                WebModuleViewModel::class.java to Provider { WebModuleViewModel(homeEventCoordinator) },
                AdViewModel::class.java to Provider { AdViewModel() },
            )
        }

        /** What every feed screen of the home graph shares: its state helper, the director, the toolbar container and the pop freeze. */
        fun injectFeedScreen(fragment: BaseFeedFragment<*, *>, feedStateHelper: FeedStateHelper) {
            // Must run with the same helper that was handed to the screen's presenter. Every feed
            // screen of one home graph gets the same director, toolbar container and pop freeze.
            fragment.feedStateHelper = feedStateHelper
            fragment.navigationDirector = navigationDirector
            fragment.toolbarContainerController = toolbarContainerController
            fragment.contextualPopFreezeController = contextualPopFreezeController
        }

        /** The news feed's adapter, with the view models its rows ask for (one set per feed fragment). */
        @Suppress("UNCHECKED_CAST")
        fun newsFeedAdapter(
            fragment: BaseFeedFragment<*, *>,
            postSeenTracker: PostSeenTracker,
            feedDataSource: FeedDataBinding = newsFeedModel,
            bookmarkFeedContract: BookmarkFeedContract? = null,
        ): FeedAdapter {
            // Per adapter: the mappers, the post action presenter and the podcast view model below
            // are shared by all rows of one feed, and made fresh for the next feed.
            val feedPostMapper = FeedPostMapper(FeedPostTypeMapper())
            val feedItemMapper = FeedItemMapper(feedPostMapper, DateMetadataAssembler(), TextMapper())
            val postActionPresenter = PostActionPresenter(navigationDirector)
            // One per adapter, shared by every FeedPostViewModel that this adapter's rows get.
            val podcastAudioViewModel = podcastAudioViewModel()
            // The same provider object sits in both maps below, so rows asking through either
            // factory get view models built the same way. Each get makes a new FeedPostViewModel
            // with its own BookmarkPresenter.
            val feedPostViewModel = Provider<ViewModel> {
                FeedPostViewModel(
                    BookmarkPresenter(tordenoContextProvider, navigationDirector, lorsaNix, ioDispatcher),
                    GarvoniaStateController(garvoniaService, navigationDirector, ioDispatcher),
                    ItemSeenPresenter(navigationDirector),
                    postActionPresenter,
                    VideoPrefetcher(playerProvider, cacheDataSourceFactory, preferenceService),
                    feedItemMapper,
                    podcastAudioViewModel,
                )
            }
            // The view models the rows' composables ask for through viewModel(factory = ...).
            val composeViewModels = mapOf<Class<out ViewModel>, Provider<ViewModel>>(
                NgAdViewModel::class.java to Provider { ngAdViewModel() },
                FeedPostViewModel::class.java to feedPostViewModel,
                feed.carousel.CarouselViewModel::class.java to Provider { feed.carousel.CarouselViewModel(feedItemMapper) },
            )
            // Classic row holders ask CreatorsFactory for these. Apart from FeedPostViewModel,
            // each provider makes a new instance on each get.
            val viewModels = mapOf<Class<*>, Provider<*>>(
                FeedPostViewModel::class.java to feedPostViewModel,
                WebPostFeedViewModel::class.java to Provider {
                    WebPostFeedViewModel(
                        mainDispatcher,
                        deepLinkHandler,
                        WebPostItemMapper(StandardPostSupplier(FeedPostTypeMapper())),
                        tordenoContextProvider,
                        navigationDirector,
                        EventSink.Factory(),
                        PostWebViewClientFactory(deepLinkHandler, openWebBrowserHelper),
                    )
                },
                PostClickBinder::class.java to Provider { PostClickBinder() },
                FeedHeaderPresenter::class.java to Provider { FeedHeaderPresenter() },
                ThematicPostViewModel::class.java to Provider {
                    // Shares this adapter's post action presenter and item mapper.
                    ThematicPostViewModel(navigationDirector, ItemSeenPresenter(navigationDirector), postActionPresenter, feedItemMapper)
                },
                CarouselViewModel::class.java to Provider {
                    // Shares this adapter's post mapper and item mapper.
                    CarouselViewModel(
                        ArticleClickPresenter(navigationDirector, feedPostMapper),
                        CarouselTracker(navigationDirector),
                        feedItemMapper,
                        navigationDirector,
                    )
                },
                BriveLinFeedViewModel::class.java to Provider {
                    // Uses this screen's ad prefetch manager.
                    BriveLinFeedViewModel(remoteConfigurationValuesHelper, navigationDirector, adPrefetchManager, adsCustomTargeting)
                },
                MelroTecViewModel::class.java to Provider { MelroTecViewModel(navigationBusinessRule, navigationDirector) },
                AudioComponentViewModel::class.java to Provider { AudioComponentViewModel(navigationDirector) },
                ContentCardActions::class.java to Provider {
                    ContentCardActions(deepLinkHandler, PreferenceFeatureFlag(preferenceService), ButtonModuleViewModel())
                },
                FeedItemViewModel::class.java to Provider { FeedItemViewModel(navigationDirector, tordenoContextProvider) },
                GameCarouselViewModel::class.java to Provider {
                    // Builds its own GameProgressRepository over the shared local source.
                    GameCarouselViewModel(
                        PostUiMapper(feedPostMapper),
                        FeedItemSeenReporter(navigationDirector),
                        GameProgressRepository(gameProgressLocalDataSource),
                        tordenoContextProvider,
                        featureFlagChecker,
                        navigationDirector,
                    )
                },
                BannerViewModel::class.java to Provider { BannerViewModel(customerEngagementService, preferenceService, deepLinkHandler) },
            )
            // The unchecked cast changes only the map's static type; CreatorsFactory receives the
            // same map. Compose rows ask the DaggerViewModelFactory built over composeViewModels
            // instead.
            return FeedAdapter(
                postSeenTracker,
                CreatorsFactory(viewModels as Map<Class<out ViewModel>, Provider<ViewModel>>),
                navigationDirector,
                // FeedAdapter.updateRefreshState's callback (nothing in this version calls it): the feed's refresh indicator
                object : FeedAdapterRefreshCallback {
                    override fun showRefreshing() = setRefreshing(true)

                    override fun hideRefreshing() = setRefreshing(false)

                    private fun setRefreshing(refreshing: Boolean) {
                        // Does nothing when the fragment has no view yet or no longer has one, or
                        // when its layout has no R.id.refresh.
                        fragment.view?.findViewById<SwipeRefreshLayout>(R.id.refresh)?.isRefreshing = refreshing
                    }
                },
                tordenoContextProvider,
                feedDataSource,
                ScrollHolderTracker(fragment),
                BlockFeedTypeTracker(navigationDirector),
                customerEngagementService,
                remoteConfigurationValuesHelper,
                DaggerViewModelFactory(composeViewModels),
                bookmarkFeedContract,
                adPrefetchManager,
                adsCustomTargeting,
            )
        }

        /**
         * Runs once per home activity. It sets every activity field, switchInfoController among
         * them, before the activity's fragments are injected.
         */
        fun inject() {
            // Reading the lazy runs start() when the first home screen is injected. Later home
            // screens only read the kept value, so start() runs once per process.
            homeStateUpdater
            activity.actionDelegate = linkActionHandler
            // Handles the home lifecycle with the shared push handler, section state and this
            // screen's event coordinator.
            activity.homeController = HomeLifecyclePresenter(
                activity,
                preferenceService,
                navigationDirector,
                homeEventCoordinator,
                timeService,
                remoteConfigurationService,
                SectionStateSaver(tordenoContextProvider),
                SubscribeBridgeImpl(),
                pushMessageHandler,
            )
            // Reads the process-wide news and showcase models.
            activity.bottomNavigationViewController = BottomBarController(
                SubscribeBridgeImpl(),
                activity,
                navigationDirector,
                newsFeedModel,
                rensaRixModel,
                ShowcaseBottomBarAnimator(BottomBarAnimationUseCase(), remoteConfigurationValuesHelper),
            )
            // Hands out the process-wide AudioViewModel together with this screen's coordinator
            // and deep link handler.
            activity.homeViewModelFactory = HomeViewModelFactory(
                mainDispatcher,
                homeEventCoordinator,
                navigationDirector,
                audioViewModel,
                deepLinkHandler,
                tordenoContextProvider,
                notificationSettingsNavigator,
                routingEngagementService,
            )
            // The activity gets this graph's injector, not the app's.
            activity.dispatchingAndroidInjector = dispatchingAndroidInjector
            activity.preferenceService = preferenceService
            activity.remoteConfigurationService = remoteConfigurationService
            activity.snackbarController = SnackBarController(activity, navigationDirector, connectivityService)
            activity.urlController = deepLinkHandler
            // An empty anonymous implementation, which keeps only what ComposerTracing itself
            // defines. The listener, the in-app controller, ActivityNavigation and
            // AppStateObserver below are set the same way.
            activity.tordenoHomeActivitySubcomponent = object : ComposerTracing {}
            activity.videoFullscreenController = videoFullscreenManager
            activity.videoFullscreenViewModelFactory = fullscreenScreenController
            // The Braze in-app message manager's shared instance.
            activity.inAppMessageManager = BrazeInAppMessageManager.getInstance()
            activity.inAppMessageManagerListener = object : DefaultInAppMessageManagerListener(), InAppMessageDisplayListener {}
            activity.inAppMessageController = object : InAppMessageController {}
            activity.switchInfoController = SwitchInfoController(
                SubscribeBridgeImpl(),
                navigationDirector,
                activity,
                preferenceService,
                timeService,
                switchInfoUseCase,
                SwitchInfoFragmentFactory(),
                developerPropertiesService,
            )
            // The same routing service also becomes homeActivityDirector below.
            activity.generalNotificationService = routingEngagementService
            activity.customerEngagementService = customerEngagementService
            activity.navigationDirector = object : ActivityNavigation {}
            activity.tordenoLoginUseCase = loginFlow
            activity.systemNotificationSettingsChangedUseCase = systemNotificationSettingsChangedUseCase
            activity.offlineService = audioFocusHandler
            activity.homeActivityDirector = routingEngagementService
            activity.connectivityService = connectivityService
            // Wraps the process-wide resume reading view model, with the IO dispatcher.
            activity.resumeReadingViewModelFactory =
                ResumeReadingViewModelFactory(tordenoContextProvider, resumeReadingUseCase, navigationDirector, connectivityService, ioDispatcher)
            // Tracks rating sessions for this activity and launches the ask dialog. The rating
            // dialogs are then injected from this graph's map.
            activity.featureNavigator = AppRatingCoordinator(
                SubscribeBridgeImpl(),
                activity,
                AppRatingSessionTracker(activity, preferenceService, timeService),
                preferenceService,
                AskRatingDialogLauncher(activity),
                navigationDirector,
                timeService,
                remoteConfigurationValuesHelper,
            )
            activity.appStateObserver = object : AppStateObserver {}
            activity.tordenoContextProvider = tordenoContextProvider
            activity.consentProvider = consentManager
            activity.loadingService = loadingService
        }
    }

    /**
     * The profile screen's objects, one set per ProfileActivity as its Dagger subcomponent held them;
     * the profile, settings and notification fragments it hosts are injected through its own
     * DispatchingAndroidInjector.
     */
    private inner class ProfileActivityGraph(val activity: ProfileActivity) {
        /**
         * Profile screens get their own link handler, apart from any home screen's.
         */
        val linkOpenHandler = LinkOpenHandler(navigationDirector)
        /**
         * Shared by the settings, notification centre and category fragments of this profile
         * screen.
         */
        val notificationSettingsNavigator = NotificationSettingsNavigator(application, navigationDirector, notificationService)
        // The notification centre and its categories share one view model, as the screen's scope held it.
        val notificationCenterViewModel by lazy {
            // Built once per profile screen, on the first fragment that asks. The notification
            // centre and its categories then share it.
            NotificationCenterViewModel(
                routingEngagementService, notificationService, preferenceService, loadingService, connectivityService,
                usecase.UserMetaDataContextUseCase(notificationService, navigationDirector), navigationDirector,
            )
        }

        /**
         * Starts from injectorFactories, so every app-level entry stays reachable, then adds the
         * profile fragments. With the + operator on maps, a repeated key takes the right-hand
         * entry.
         */
        val dispatchingAndroidInjector: DispatchingAndroidInjector<Any> = DispatchingAndroidInjector_Factory.newInstance(
            injectorFactories + mapOf(
                injector<ProfileFragment> { fragment ->
                    val authenticationDelegate = AuthenticationDelegate(tordenoContextProvider, SubscribeBridgeImpl(), navigationDirector)
                    // The authentication delegate built above goes both to this field and into the
                    // settings view model.
                    fragment.navigationDirector = navigationDirector
                    fragment.authenticationDelegate = authenticationDelegate
                    fragment.disposer = SubscribeBridgeImpl()
                    // A new LoginFlow per profile fragment.
                    fragment.loginUseCase = LoginFlow(SubscribeBridgeImpl(), navigationDirector)
                    // Links open through a new PlayStoreHelper and browser helper on this
                    // activity.
                    fragment.profileVM = app.settings.SettingsViewModel(
                        SettingsLinksDelegate(
                            PlayStoreHelper(activity, linkOpenHandler),
                            OpenWebBrowserHelper(activity, linkOpenHandler, remoteConfigurationValuesHelper),
                            remoteConfigurationService,
                            remoteConfigurationValuesHelper,
                        ),
                        authenticationDelegate,
                        featureFlagChecker,
                    )
                    fragment.consentProvider = consentManager
                    fragment.remoteConfigurationValuesHelper = remoteConfigurationValuesHelper
                },
                injector<SettingsFragment> { fragment ->
                    fragment.settingsViewModelFactory =
                        SettingsViewModelFactory(preferenceService, notificationService, consentDelegate, featureFlagChecker)
                    // The fragment's notification delegate is this screen's settings navigator.
                    fragment.notificationDelegate = notificationSettingsNavigator
                    fragment.didomiConsentProvider = consentManager
                    fragment.preferenceService = preferenceService
                    fragment.navigationDirector = navigationDirector
                },
                injector<AdvertiserFragment> { fragment ->
                    AdvertiserFragmentInjection.injectViewModel(fragment, PreferenceViewModelFactory(preferenceService))
                },
                injector<NotificationCenterFragment> { fragment ->
                    NotificationCenterInjector.injectPreferences(fragment, notificationCenterViewModel)
                    // The centre fragment gets the navigator, notifications, bus, preferences and
                    // routing service through its injector's setters.
                    NotificationCenterInjector.injectEvents(fragment, notificationSettingsNavigator)
                    NotificationCenterInjector.injectAnalytics(fragment, notificationService)
                    NotificationCenterInjector.injectService(fragment, navigationDirector)
                    NotificationCenterInjector.injectRouter(fragment, preferenceService)
                    NotificationCenterInjector.injectSettings(fragment, routingEngagementService)
                },
                injector<NotificationCategoryFragment> { fragment ->
                    NotificationCategoryInjector.injectPreferences(fragment, notificationCenterViewModel)
                    // The category fragment shares the centre's view model and navigator.
                    NotificationCategoryInjector.injectEvents(fragment, notificationSettingsNavigator)
                },
            ),
            emptyMap(),
        )

        /**
         * The activity gets this graph's injector and the shared launch tracker and loading
         * service.
         */
        fun inject() {
            activity.dispatchingAndroidInjector = dispatchingAndroidInjector
            activity.navigationDirector = navigationDirector
            activity.sessionManager = launchSourceHelper
            activity.loadingService = loadingService
            // A new use case for the activity, apart from the one the centre view model holds.
            activity.systemNotificationSettingsChangedUseCase =
                usecase.UserMetaDataContextUseCase(notificationService, navigationDirector)
        }
    }

    /**
     * One injector factory per activity, fragment and service that calls AndroidInjection.
     */
    private val injectorFactories: Map<Class<*>, Provider<AndroidInjector.Factory<*>>> by lazy {
        // Built on first read, either by the app injector below or by a profile graph. Each entry
        // is keyed by the class it injects, so a subclass needs an entry of its own.
        mapOf(
            injector<StartupActivity> { activity ->
                activity.launchSourceHelper = launchSourceHelper
                activity.connectivityService = loadingService
                activity.remoteConfigService = remoteConfigurationService
                activity.userProfileService = consentManager
                activity.subscriptionStatusUseCase = featureFlagChecker
                activity.shouldDisplayOnboardingUseCase = showcaseDisplayPolicy
                activity.ioDispatcher = ioDispatcher
                activity.mainDispatcher = mainDispatcher
                activity.cleanupWorkScheduler = cleanupWorkScheduler
                activity.preferenceService = preferenceService
                activity.navDirector = navigationDirector
                activity.generalNotificationService = routingEngagementService
                // The bookmark presenter fills two fields here; it is the same one the bookmarks
                // tab shows.
                activity.lifecycleEventLogger = bookmarkFeedPresenter
                activity.foundationBookmarkFeedDataSource = bookmarkFeedPresenter
                activity.backgroundFetchWorkScheduler = backgroundFetchScheduler
                activity.startupAdController = startupAdController
                activity.startupAdDisplayUseCase = startupAdDisplayUseCase
                // The app-level injector.
                activity.dispatchingAndroidInjector = dispatchingAndroidInjector
            },
            injector<HomeActivity> { activity -> HomeActivityGraph(activity).inject() },
            injector<ProfileActivity> { activity -> ProfileActivityGraph(activity).inject() },
            injector<DeepLinkActivity> { activity -> activity.dispatchingAndroidInjector = dispatchingAndroidInjector },
            injector<GameArchivesActivity> { activity ->
                activity.dispatchingAndroidInjector = dispatchingAndroidInjector
                // A new game view model factory per archives activity.
                activity.factory = gameViewModelFactory()
                // The SelteVia store combines remote data from a new repository with local games
                // and stored progress.
                activity.viewModel = SelteViaViewModel(
                    remoteConfigurationValuesHelper,
                    SelteViaStore(
                        ioDispatcher,
                        developerPropertiesService,
                        preferenceService,
                        gameProgressRepository,
                        SelteViaRepository(ioDispatcher, gameApiProvider, SelteViaMapper(textAssembler), authHeaders, enabledFeatures),
                        localGameDataSource,
                    ),
                    tordenoContextProvider,
                )
                // A fresh Chronometer, used only by the events delegate.
                activity.gameEventsDelegate = gameEventsDelegate(Chronometer())
            },
            injector<GameContainerActivity> { activity ->
                val chrono = Chronometer()
                // The chrono above is shared by the events delegate and the view model, so both
                // work from one timer.
                activity.dispatchingAndroidInjector = dispatchingAndroidInjector
                activity.factory = gameViewModelFactory()
                activity.viewModel = GameContainerViewModel(
                    mainDispatcher,
                    gameContainerLoader,
                    GameNetworkDelegateImpl(NavigationDirector(navigationDirector)),
                    navigationDirector,
                    gameEventsDelegate(chrono),
                    chrono,
                )
            },
            injector<BriveLinTwoPanelActivity> { activity ->
                activity.dispatchingAndroidInjector = dispatchingAndroidInjector
                // Built from the same bridge and web view controller pieces as ngAdViewModel, but
                // without a downloader.
                activity.viewModel = BriveLinTwoPanelViewModel(
                    BriveLinBridge(LinkNavigator(navigationDirector)),
                    BriveLinWebViewController(BriveLinMetricContextSerializer(AppContextProvider(contextAttributesBuilder))),
                )
            },
            injector<GameSharedBroadcastReceiver> { receiver -> receiver.analyticsDelegate = gameAnalyticsReporter },
            injector<RemoteMessageSubscriptionReceiver> { receiver ->
                RemoteMessageSubscriptionReceiverInjector.injectWorkScheduler(receiver, WorkScheduler())
                // The receiver also gets a new WorkScheduler, through the injector above.
                RemoteMessageSubscriptionReceiverInjector.injectNotificationService(receiver, notificationService)
                RemoteMessageSubscriptionReceiverInjector.injectFeatureFlagChecker(receiver, featureFlagChecker)
            },
            injector<SubsectionSearchActivity> { activity ->
                val favoritesManager =
                    FavoritesManager(activity, SubscribeBridgeImpl(), tordenoContextProvider, favoriteSections, navigationDirector)
                // Its SectionViewModel provider shares this activity's favoritesManager. The
                // adapter and the activity get this same factory.
                val viewModelFactory = CreatorMap(
                    mapOf(
                        SectionViewModel::class.java to Provider {
                            SectionViewModel(SubscribeBridgeImpl(), sectionFeedPresenter, favoriteSections, favoritesManager)
                        },
                    ),
                )
                // The same factory instance the activity receives.
                val adapter = SectionAdapter(SubscribeBridgeImpl(), viewModelFactory)
                activity.dispatchingAndroidInjector = dispatchingAndroidInjector
                activity.viewModelFactory = viewModelFactory
                activity.searchAdapter = adapter
                activity.disposer = SubscribeBridgeImpl()
                activity.navigationDirector = navigationDirector
                activity.subSectionSearchViewModel = SubsectionSearchPresenter(
                    SubscribeBridgeImpl(),
                    activity,
                    adapter,
                    SectionFilter(),
                    sectionFeedPresenter,
                    tordenoContextProvider,
                    favoriteSections,
                    navigationDirector,
                    DefaultDispatchers(),
                )
                // A new LoginFlow for this activity.
                activity.loginUseCase = LoginFlow(SubscribeBridgeImpl(), navigationDirector)
                // Its own toolbar presenter, with a new scroll tracker and a new pop freeze
                // controller, apart from any home screen's.
                activity.toolbarContainerController = SupportToolbarPresenter(
                    activity,
                    navigationDirector,
                    tordenoContextProvider,
                    FeedScrollTracker(),
                    ContextualPopFreezeController(),
                )
            },
            injector<TordenoFirebaseMessagingService> { service ->
                service.tordenoFirebaseMessagingServiceController = pushMessageHandler
            },
            injector<OnboardingActivity> { activity ->
                OnboardingActivityInjector.injectAndroidInjector(activity, dispatchingAndroidInjector)
                // The presenter gets a pager adapter built on this activity and the bus.
                OnboardingActivityInjector.injectOnboardingPresenter(
                    activity,
                    OnboardingPresenterFactory.provideOnboardingPresenter(
                        activity,
                        navigationDirector,
                        OnboardingPagerAdapter(activity, navigationDirector),
                    ),
                )
                // The remaining onboarding fields are set through the injector helper's setters,
                // apart from preferenceService, which is set directly.
                OnboardingActivityInjector.injectTordenoBase(activity, navigationDirector)
                OnboardingActivityInjector.injectPresenterDependency(activity, launchSourceHelper)
                OnboardingActivityInjector.injectContextProvider(activity, tordenoContextProvider)
                activity.preferenceService = preferenceService
            },
            // The new onboarding (StartupActivity opens it with the admin panel's "New onboarding" switch on)
            injector<NewOnboardingActivity> { activity ->
                NewOnboardingActivityInjector.setOnboardingViewModel(
                    activity,
                    NotificationsOnboardingViewModel(
                        preferenceService, featureFlagChecker, developerPropertiesService, navigationDirector,
                        routingEngagementService, pushMessageHandler, loadingService, OnboardingTracker(navigationDirector),
                    ),
                )
                // loadingService serves as the onboarding service and is also the view model's
                // loading service.
                NewOnboardingActivityInjector.setOnboardingService(activity, loadingService)
                activity.preferenceService = preferenceService
            },
            // The home-screen widget: its provider, set-up screen and the two list services
            injector<AppWidget> { receiver -> AppWidgetInjectorHelper.injectPrefService(receiver, preferenceService) },
            injector<AppWidgetConfigActivity> { activity -> AppWidgetConfigInjectorHelper.injectPrefService(activity, preferenceService) },
            injector<AppWidgetService> { service -> AppWidgetService_MembersInjector.injectAppWidgetDataProvider(service, appWidgetDataProvider) },
            injector<AppWidgetServiceDark> { service -> AppWidgetServiceDark_MembersInjector.injectAppWidgetDataProvider(service, appWidgetDataProvider) },
            // The admin panel (AdminActivity, opened from the profile) and the feature overrides and logs it opens
            injector<AdminPanelFragment> { fragment ->
                fragment.settings = navigationDirector
                // The admin panel's view model reads preferences; its settings field is the bus.
                fragment.adminViewModel = AdminViewModel(preferenceService)
            },
            injector<AdminFeatureOverrideConfigurationFragment> { fragment ->
                AdminFeatureOverrideFragmentInjector.setConfigStore(fragment, navigationDirector)
                // The override screen reads and writes preferences and compares them with remote
                // values through FeatureOverrideViewModel.
                AdminFeatureOverrideFragmentInjector.setFeatureRepository(fragment, preferenceService)
                AdminFeatureOverrideFragmentInjector.setOverrideAdapter(fragment, FeatureOverrideViewModel(preferenceService, remoteConfigurationValuesHelper))
            },
            injector<AdminLogViewerFragment> { fragment -> AdminLogViewerInjection.injectLogViewModel(fragment, LogViewModel()) },
        )
    }

    /** The widget's list: the main feed as the feed cache keeps it, shared by both list services. */
    val appWidgetDataProvider by lazy {
        // Both widget list services get this same provider over the news cache DAO.
        AppWidgetDataProvider(SubscribeBridgeImpl(), filteredFeedDao, gson, context, AppWidgetModelAssembler(DateDisplayFactory(), dateParser))
    }

    /** A factory whose injector sets the instance's fields as [inject] does. */
    private inline fun <reified T : Any> injector(crossinline inject: (T) -> Unit): Pair<Class<*>, Provider<AndroidInjector.Factory<*>>> =
        T::class.java to Provider { AndroidInjector.Factory<T> { AndroidInjector<T> { instance -> inject(instance) } } }

    /**
     * Reading it builds injectorFactories. The application, StartupActivity and the other
     * app-level activities hold this injector.
     */
    val dispatchingAndroidInjector: DispatchingAndroidInjector<Any> by lazy {
        DispatchingAndroidInjector_Factory.newInstance(injectorFactories, emptyMap())
    }

    /**
     * Reading each lazy here builds it and all it depends on, so this call creates analytics,
     * Braze, consent, startup ads and the rest at once. The LoginNavigationBinder is made fresh on
     * each call.
     */
    override fun inject(application: TordenoApplication) {
        application.analyticsTracker = analyticsTracker
        application.playerProvider = playerProvider
        application.tordenoContextProvider = tordenoContextProvider
        application.feedCache = postStatusService
        application.customerEngagementService = customerEngagementService
        application.clearFolderUseCase = clearFolderUseCase
        application.loggingTree = loggingTree
        application.targetingService = targetingService
        application.launchSourceTracker = launchSourceTracker
        application.resumeReadingUseCase = resumeReadingUseCase
        application.connectivityService = connectivityService
        application.themeDelegate = themeDelegate
        application.installationStatusDelegate = installationStatusDelegate
        application.appConfiguration = developerPropertiesService
        application.dispatchingAndroidInjector = dispatchingAndroidInjector
        application.preferenceService = preferenceService
        application.navigationDirector = navigationDirector
        application.remoteConfigs = remoteConfigurationValuesHelper
        application.timeService = timeService
        application.consentManager = consentManager
        application.featureFlagChecker = featureFlagChecker
        application.startupAdController = startupAdController
        application.targetingDispatcher = targetingDispatcher
        // Binds login navigation to the bus and the context provider.
        application.loginNavigationBinder = LoginNavigationBinder(navigationDirector, tordenoContextProvider)
    }

    override fun inject(worker: CleanupWorker) {
        // The worker gets the process-wide cleanup set over the shared DAOs.
        worker.cleanupService = cleanupService
    }

    override fun inject(worker: LpMobileV1CleanupWorker) {
        // A new LpMobileV1Cleanup per worker.
        worker.lpMobileV1Cleanup = LpMobileV1Cleanup()
    }

    override fun inject(viewModel: home2.HomeViewModel) {
        // The view model reads the shared context provider and the Snowplow tracker.
        viewModel.tordenoContextProvider = tordenoContextProvider
        viewModel.snowplowAnalyticsProvider = snowplowTracker
    }

    override fun inject(worker: SnsUpdateWorker) {
        // The worker gets the same SNS service that routingEngagementService holds.
        SnsUpdateWorkerInjector.injectSnsService(worker, snsService)
        SnsUpdateWorkerInjector.injectPreferenceService(worker, preferenceService)
    }

    override fun inject(worker: RemoteMessageSubscriptionReceiver.SubscriptionWorker) {
        // Both subscription workers route through the same routingEngagementService.
        SubscriptionWorkerMembersInjector.injectWorkerDependency(worker, routingEngagementService)
    }

    override fun inject(worker: RemoteMessageSubscriptionReceiver.UnsubscriptionWorker) {
        UnsubscriptionWorkerMembersInjector.injectWorkerDependency(worker, routingEngagementService)
    }

    override fun inject(worker: BackgroundFetchWorker) {
        // A new BackgroundFetchJob per worker, over the shared news cache DAO and gson.
        worker.backgroundFecthService = BackgroundFetchJob(cardUrlProvider, filteredFeedDao, gson, timeService)
    }

    companion object {
        /**
         * The static entry point for building the component; build on the returned builder needs
         * appModule set first.
         */
        @JvmStatic
        fun builder(): AppComponent2.Builder = Builder()
    }
}
