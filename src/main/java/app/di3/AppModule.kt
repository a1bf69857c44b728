/*
 * Instance module built around the application object, which it hands out as Application. It maps
 * app interfaces to concrete classes: ad targeting to AdsCustomTargeting, engagement analytics to
 * a Braze-backed reporter, and installation events to InstallationTracker. It also supplies
 * dispatchers, the loading-feed layout id and a NotificationService. Nothing here is scoped, so
 * each request runs its method again.
 */
package app.di3

import android.app.Application
import android.content.Context
import androidx.core.app.NotificationManagerCompat
import ca.brideria.android.lapressemobile.R
import app.ads.CustomTargetingHelper
import ads.AdTagBuilder
import app.ads2.AdsCustomTargeting
import app.analytics4.EngagementAnalyticsService
import app.braze.BrazeManager2
import app.di.factories.DataCollector
import app.engagement.BrazeEngagementReporter
import dispatch.DefaultDispatchers
import dispatch.Dispatchers as Dispatcher
import app.install.InstallationListener
import app.install.InstallationTracker
import notification.NotificationService
import app.userdata.UserMetaDataContextUseCase
import dagger.Module
import dagger.Provides
import jalvero.tordeno.app.TordenoApplication
import jalvero.tordeno.base.AppEventBus
import jalvero.tordeno.base.service.PreferenceServiceImpl

@Module
open class AppModule(
    private val tordenoApplication: TordenoApplication,
) {

    /**
     * The constructor takes the URI builder second, ahead of the collector, which differs from
     * this parameter order.
     */
    @Provides
    fun provideAdTargeting(
        preferenceService: PreferenceServiceImpl,
        targetingService: DataCollector,
        buildAdsMediaUriUseCase: AdTagBuilder,
        userMetaDataContextUseCase: UserMetaDataContextUseCase
    ): CustomTargetingHelper {
        return AdsCustomTargeting(
            preferenceService,
            buildAdsMediaUriUseCase,
            targetingService,
            userMetaDataContextUseCase
        )
    }

    /**
     * Wraps the injected BrazeManager2, so analytics calls reach Braze through this reporter.
     */
    @Provides
    fun provideMetricsReporter(implementation: BrazeManager2): EngagementAnalyticsService {
        return BrazeEngagementReporter(implementation)
    }

    @Provides
    fun provideDefaultDispatcher(): Dispatcher {
        // A new DefaultDispatchers on every injection.
        return DefaultDispatchers()
    }

    /**
     * Binds a plain Int layout id with no qualifier, so another unqualified Int binding in the
     * same component would clash.
     */
    @Provides
    fun getLoadingFeedLayout() = R.layout.feed_item_loadingfeed

    /**
     * The tracker reads preferences and posts to the app event bus.
     */
    @Provides
    fun provideNavigationDelegate(
        preferenceService: PreferenceServiceImpl,
        navigationDirector: AppEventBus,
    ): InstallationListener =
        InstallationTracker(preferenceService, navigationDirector)

    /**
     * Only works because the module is built with the application instance, unlike the
     * companion-only modules.
     */
    @Provides
    fun getApplication(): Application {
        return tordenoApplication
    }

    /**
     * Builds the service from the injected Context.
     */
    @Provides
    fun provideNotificationHelper(
        notificationManagerCompat: NotificationManagerCompat,
        preferenceService: PreferenceServiceImpl,
        context: Context
    ): NotificationService =
        NotificationService(
            context
        )

}
