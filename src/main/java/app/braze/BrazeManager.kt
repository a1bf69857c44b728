/*
 * Links a Braze SDK instance to the app's user, consent, push, content-card and banner flows. At
 * construction it starts coroutines and subscriptions that feed Braze updates into private state.
 * Content-card updates replace the cached card set, banner updates emit placement ids to a
 * replayed shared flow, and foreground events trigger banner refreshes. Banner placements live in
 * a map from placement id to last request time, where 0 means never requested: addTags fills it,
 * refreshBanners requests the stale ones, updateUser removes dismissed ones, and clearUser reads a
 * banner only for tracked, undismissed ids. Coroutines run on Dispatchers.Default under one
 * supervisor job, and Braze calls move to Dispatchers.IO.
 */
package app.braze

import android.content.Context
import android.view.View
import android.view.ViewGroup
import android.webkit.WebView
import androidx.core.view.descendants
import app.banner.BannerRepository
import com.braze.Braze
import com.braze.BrazeActivityLifecycleCallbackListener
import com.braze.events.BannersUpdatedEvent
import com.braze.events.BrazePushEvent
import com.braze.events.ContentCardsUpdatedEvent
import com.braze.models.Banner
import com.braze.models.cards.ImageOnlyCard
import com.braze.models.inappmessage.IInAppMessage
import com.braze.models.outgoing.BrazeProperties
import com.braze.push.BrazeFirebaseMessagingService
import com.braze.ui.inappmessage.BrazeInAppMessageManager
import com.braze.ui.inappmessage.listeners.DefaultInAppMessageManagerListener
import com.google.firebase.messaging.RemoteMessage
import consent.ConsentDelegate
import app.consent.ConsentManager
import ui.contentcard.ContentCard
import app.contentcards.createContentCard
import app.inappmessage.BrazePushEventHandler
import java.util.concurrent.ConcurrentHashMap
import kotlin.coroutines.CoroutineContext
import kotlinx.coroutines.CoroutineScope
import kotlinx.coroutines.Dispatchers
import kotlinx.coroutines.GlobalScope
import kotlinx.coroutines.Job
import kotlinx.coroutines.SupervisorJob
import kotlinx.coroutines.channels.BufferOverflow
import kotlinx.coroutines.flow.Flow
import kotlinx.coroutines.flow.MutableSharedFlow
import kotlinx.coroutines.flow.SharedFlow
import kotlinx.coroutines.flow.asSharedFlow
import kotlinx.coroutines.flow.collectLatest
import kotlinx.coroutines.flow.combine
import kotlinx.coroutines.flow.filterIsInstance
import kotlinx.coroutines.launch
import kotlinx.coroutines.withContext
import logging.Logger
import notification.NotificationService
import jalvero.tordeno.base.AppEventBus
import jalvero.tordeno.base.AppInForeground
import jalvero.tordeno.base.context.TordenoContextProvider
import jalvero.tordeno.base.service.PreferenceServiceImpl
import jalvero.tordeno.base.service.RemoteConfigSource
import jalvero.tordeno.base.service.RemoteConfigurationValuesHelper
import jalvero.starship.core.login.model.UserDO
import rx.bridge.SubscribeBridge
import io.reactivex.rxjava3.kotlin.ofType

/**
 * SubscribeBridge is implemented by delegating to disposer. contextProvider is used only for
 * observing user changes, while tordenoContextProvider is read for banner permission.
 */
internal class BrazeManager(
    disposer: SubscribeBridge,
    contextProvider: TordenoContextProvider,
    private val remoteConfigurationValuesHelper: RemoteConfigurationValuesHelper,
    private val braze: Braze,
    private val preferenceService: PreferenceServiceImpl,
    private val commonFirebaseService: RemoteConfigSource,
    private val inAppNotificationReceiver: BrazePushEventHandler,
    private val consentProvider: ConsentManager,
    private val getBrazePushNotificationsSubscriptionTypeUseCase: SubscriptionStatusResolver,
    private val notificationService: NotificationService,
    private val navigationDirector: AppEventBus,
    private val tordenoContextProvider: TordenoContextProvider,
    private val bannerRepository: BannerRepository,

) : BrazeManager2(), SubscribeBridge by disposer, CoroutineScope {
    /**
     * Created once, so getLifecycleCallbacks hands every caller the same listener.
     */
    private val lifecycleCallbackListener = BrazeActivityLifecycleCallbackListener()

    // A single supervisor job is shared by all coroutines launched from this manager
    override val coroutineContext: CoroutineContext = SupervisorJob() + Dispatchers.Default

    /**
     * Replaced as a whole by onContentCardsUpdated and exposed through subscribedKeys only while
     * isRefreshEnabled is true.
     */
    private var contentCards: Set<ContentCard> = emptySet()

    // Banner management
    private val bannerShownTimes = ConcurrentHashMap<String, Long>()
    /**
     * Placement ids dismissed during this instance's lifetime. It is appended by updateUser
     * without a duplicate check and read by addTags and clearUser.
     */
    private val dismissedBanners = mutableListOf<String>()
    /**
     * Holds the latest addTags coroutine, and each new addTags call cancels the previous one.
     */
    private var bannerJob: Job? = null
    /**
     * Stays true until one addTags run completes refreshBanners. If that run is cancelled
     * mid-refresh, the flag stays true and the next call refreshes again.
     */
    private var refreshEnabled = true

    // Banner refresh state
    private val placementsFlow = MutableSharedFlow<List<String>>(
        replay = 1,
        onBufferOverflow = BufferOverflow.DROP_OLDEST,
    )
    /**
     * With replay 1 and DROP_OLDEST, emit never suspends and each new collector first receives the
     * most recent placement list.
     */
    override val scope: SharedFlow<List<String>> = placementsFlow.asSharedFlow()
    /**
     * Holds the in-flight emit from onBannersUpdated, which is cancelled when a newer non-empty
     * update arrives.
     */
    private var refreshJob: Job? = null

    // ============================================================================
    // INITIALIZATION
    // ============================================================================

    init {
        // Register the device instance id as an alias of the current user
        launch {
            // The alias is added only if Braze returns a current user. With null, nothing is
            // registered and this is not retried.
            braze.currentUser?.apply {
                addAlias(preferenceService.deviceInstanceId, "device_instance_id")
            }
        }

        // The setting is read once, at construction. The listener is installed on the process-wide
        // BrazeInAppMessageManager singleton.
        if (isInAppWorkaroundEnabled()) {
            BrazeInAppMessageManager.getInstance().setCustomInAppMessageManagerListener(InAppMessageListener())
        }

        // Setup user change handling
        observeUserChanges(contextProvider)

        // Subscribe to content cards
        braze.subscribeToContentCardsUpdates { onContentCardsUpdated(it) }
        // Banner updates from Braze reach placementsFlow through onBannersUpdated.
        braze.subscribeToBannersUpdates { onBannersUpdated(it) }

        // Setup consent handling
        observeConsent()

        // Setup lifecycle for foreground refresh
        launch {
            // collectLatest cancels an unfinished refresh when a new foreground event arrives.
            navigationDirector.appFlow
                .filterIsInstance<AppInForeground>()
                .collectLatest {
                    // This cheap check skips the IO dispatch while no placement is tracked.
                    if (bannerShownTimes.isNotEmpty())
                        refreshBanners(remoteConfigurationValuesHelper.brazeSettings.bannerRefreshDelay)
                }
        }
    }

    // ============================================================================
    // USER MANAGEMENT
    // ============================================================================

    private fun observeUserChanges(tordenoContextProvider: TordenoContextProvider) {
        // Only UserDO states with a non-blank id pass, and repeats are dropped. For example, ids
        // "a", "", "a", "b" lead to changeUser("a") and then changeUser("b").
        tordenoContextProvider.stateFlow
            .map { it.user }
            .ofType<UserDO>()
            .map { it.id }
            .filter { it.isNotBlank() }
            .distinctUntilChanged()
            .subscribeObservable(onNext = { launchChangeUser(it) })
    }

    /**
     * Moves each Rx id into its own coroutine in this manager's scope.
     */
    private fun launchChangeUser(it: String) {
        launch { registerUser(it) }
    }

    // ============================================================================
    // BANNER MANAGEMENT
    // ============================================================================

    private fun onBannersUpdated(event: BannersUpdatedEvent) {
        // Empty updates are ignored, so the last non-empty placement list stays replayed.
        if (event.banners.isNotEmpty()) {
            refreshJob?.cancel()
            // This uses a fresh scope instead of the manager's, so only refreshJob can cancel it.
            refreshJob = CoroutineScope(Dispatchers.Default).launch {
                placementsFlow.emit(event.banners.map { it.placementId })
            }
        }
    }

    // ============================================================================
    // CONSENT HANDLING
    // ============================================================================

    private fun observeConsent() {
        with(preferenceService) {
            // The sync happens only while the stored flag is set. After the first collected value,
            // the flag is cleared so later instances skip it, but this collector keeps pushing
            // changes.
            if (shouldSyncMarketingConsent()) {
                // If the provider is not a ConsentDelegate, the method returns before syncing, and
                // the flag stays set.
                val delegate = consentProvider as? ConsentDelegate ?: return
                launch {
                    // The attribute is true only when both consents are true. For example,
                    // marketing true and solicitation false sends false.
                    combineBooleans(delegate.marketingConsent(), delegate.solicitationConsent())
                        .collectLatest { consent ->
                            setAttribute("consentement_sollicitation_mktg", consent)
                            preferenceService.setShouldSyncMarketingConsent(false)
                        }
                }
            }
        }
    }

    // ============================================================================
    // BRAZE MANAGER IMPLEMENTATION
    // ============================================================================

    override fun getLifecycleCallbacks(): BrazeActivityLifecycleCallbackListener = lifecycleCallbackListener

    /**
     * Example: with {a=0, b=t1} and shouldRefresh(t1, delay) false, only "a" is requested and its
     * entry becomes the current time.
     */
    suspend fun refreshBanners(refreshDelay: Int) {
        withContext(Dispatchers.IO) {
            // With no tracked placements, no banner request goes out.
            if (bannerShownTimes.isEmpty()) return@withContext
            val timestampNow = System.currentTimeMillis()
            val placementsToUpdate = bannerShownTimes.filter { (_, timestamp) ->
                timestamp == 0L || NetworkRefresh.shouldRefresh(timestamp, refreshDelay)
            }
            // Placements are stamped before the request is made, so they count as refreshed from
            // this moment.
            for (placementId in placementsToUpdate.keys) bannerShownTimes[placementId] = timestampNow

            // When nothing is stale, Braze is not called.
            placementsToUpdate.keys.toList()
                .takeIf { it.isNotEmpty() }
                ?.run {
                    braze.requestBannersRefresh(this)
                }
        }
    }

    override suspend fun registerUser(userId: String?) {
        // A null userId is passed to changeUser as it is.
        withContext(Dispatchers.IO) { braze.changeUser(userId) }
    }

    /**
     * Marks a placement as dismissed: it stops being tracked, is kept in memory, is persisted, and
     * is announced on the event bus. The persisted record makes addTags skip it in later
     * instances.
     */
    override suspend fun updateUser(ref: String) {
        bannerShownTimes.remove(ref)
        dismissedBanners.add(ref)
        bannerRepository.saveBanner(ref)
        navigationDirector.emitBannerDismissed(ref)
    }

    override suspend fun clearUser(placeHolderRef: String): Banner? = withContext(Dispatchers.IO) {
        // Returns null when banners are not allowed, when the placement is untracked, or when it
        // was dismissed. Otherwise it returns whatever braze.getBanner yields.
        if (!tordenoContextProvider.state.bannersAllowed()) null else
            when (bannerShownTimes.containsKey(placeHolderRef) && !dismissedBanners.contains(placeHolderRef)) {
                true -> braze.getBanner(placeHolderRef)
                else -> null
            }
    }

    /**
     * When disabled, callers get an empty set, but the cached cards are kept.
     */
    override val subscribedKeys: Set<ContentCard> get() = when (isRefreshEnabled()) {
        true -> contentCards
        else -> emptySet()
    }

    /**
     * Either the remote config or the local preference is enough to enable it.
     */
    private fun isRefreshEnabled() =
        remoteConfigurationValuesHelper.brazeSettings.contentCardEnabled || preferenceService.isContentCardEnabled()

    /**
     * Delegates to Braze's static handler, whose Boolean result is returned unchanged.
     */
    override fun handleMessage(
        context: Context,
        message: RemoteMessage?,
    ): Boolean = BrazeFirebaseMessagingService.handleBrazeRemoteMessage(context, message!!)

    override fun logEvent(
        eventName: String,
        properties: Map<String, Any?>,
    ) {
        // The map is converted entry by entry into BrazeProperties before logging.
        braze.logCustomEvent(eventName, toBrazeProperties(properties))
    }

    override fun flushData() {
        // Only dispose is called. Coroutines on coroutineContext and the Braze subscriptions are
        // not cancelled here.
        dispose()
    }

    override fun startSession() {
        // The refreshed cards arrive later through onContentCardsUpdated.
        if (isRefreshEnabled()) braze.requestContentCardsRefresh()
    }

    override fun endSession() {
        // The status is logged even when there is no current user to receive it.
        val netStatus = getBrazePushNotificationsSubscriptionTypeUseCase.getSubscriptionType()
        braze.currentUser?.setPushNotificationSubscriptionType(netStatus)
        Logger.log("new braze notification subcription status: $netStatus")
    }

    override fun setUserId(token: String) {
        // Stores the given token as Braze's registered push token.
        braze.registeredPushToken = token
    }

    /**
     * Example: tracked {a=5, b=0}, dismissed {c}, and addTags([a, c, d]) with nothing stored.
     * retainAll drops b, c is filtered out, and d is added with 0, giving {a=5, d=0}. On the first
     * run, d is then requested.
     */
    override fun addTags(placementsId: List<String>) {
        bannerJob?.cancel()
        bannerJob = launch {
            // Untracking happens before the dismissal filter, so an already-tracked placement
            // stays even if it has a stored record.
            bannerShownTimes.keys.retainAll(placementsId.toSet())
            val activePlacements = placementsId.filter { placementRef ->
                !(dismissedBanners.contains(placementRef) || bannerRepository.loadBanner(placementRef) != null)
            }
            for (placementRef in activePlacements)
                // putIfAbsent keeps existing timestamps, so re-listed placements are not forced to
                // refresh.
                bannerShownTimes.putIfAbsent(placementRef, 0L)

            if (refreshEnabled) {
                refreshBanners(remoteConfigurationValuesHelper.brazeSettings.bannerRefreshDelay)
                refreshEnabled = false
            }
        }
    }

    override fun setAttribute(
        key: String,
        attributeValue: Boolean,
    ) {
        // This does nothing when Braze has no current user.
        braze.currentUser?.setCustomAttribute(key, attributeValue)
    }

    override fun flushPendingEvents() {
        // Each push event is forwarded to inAppNotificationReceiver.
        braze.subscribeToPushNotificationEvents { t -> handlePushEvent(t) }
    }

    private fun handlePushEvent(it: BrazePushEvent) {
        inAppNotificationReceiver.handlePushEvent(it)
    }

    private fun isInAppWorkaroundEnabled(): Boolean {
        // A local ENABLED or DISABLED value overrides the setting. Any other value falls back to
        // remote config.
        return when (preferenceService.getInAppWorkaroundSetting()) {
            PreferenceServiceImpl.PreferenceTypes.ConfigState.ENABLED.value -> true
            PreferenceServiceImpl.PreferenceTypes.ConfigState.DISABLED.value -> false
            else -> remoteConfigurationValuesHelper.isBrazeInAppWorkaroundEnabled
        }
    }

    private fun onContentCardsUpdated(event: ContentCardsUpdatedEvent) {
        try {
            // Only non-dismissed ImageOnlyCard instances are kept. If mapping throws, the previous
            // set stays in place.
            contentCards = event.allCards
                .filterIsInstance<ImageOnlyCard>()
                .filter { !it.isDismissed }
                .map { it.createContentCard(notificationService) }
                .toSet()
        } catch (e: Exception) {
            Logger.error(e, "Error while updating content cards")
        }
    }

    /**
     * Starts from an empty BrazeProperties and relies on addProperty returning the object to chain
     * on.
     */
    private fun toBrazeProperties(properties: Map<String, Any?>) =
        properties.entries.fold(BrazeProperties()) { acc, entry ->
            acc.addProperty(entry.key, entry.value)
        }

    // ============================================================================
    // HELPER METHODS
    // ============================================================================

    private class InAppMessageListener : DefaultInAppMessageManagerListener() {
        /**
         * After the default handling, the view's WebViews are destroyed. This is launched on Main
         * instead of run inline, and through GlobalScope, so the manager's job cannot cancel it.
         */
        override fun beforeInAppMessageViewClosed(
            inAppMessageView: View,
            inAppMessage: IInAppMessage,
        ) {
            super.beforeInAppMessageViewClosed(inAppMessageView, inAppMessage)
            GlobalScope.launch(Dispatchers.Main) { WebViewCleaner(inAppMessageView).run() }
        }
    }

    private class WebViewCleaner(private val view: View) {
        /**
         * Destroys every WebView at any depth under a ViewGroup, and the view itself when it is a
         * WebView.
         */
        fun run() {
            if (view is ViewGroup) {
                view.descendants.forEach { child ->
                    if (child is WebView) {
                        child.destroy()
                    }
                }
            }
            if (view is WebView) {
                view.destroy()
            }
        }
    }

    companion object
}
/**
 * Emits only after both flows have produced a value. After that, each new value from either flow
 * re-evaluates the AND.
 */
private fun combineBooleans(marketing: Flow<Boolean>, solicitation: Flow<Boolean>): Flow<Boolean> {

    return combine(marketing, solicitation) { p0: Boolean, p1: Boolean ->
        p0 && p1
    }
}
