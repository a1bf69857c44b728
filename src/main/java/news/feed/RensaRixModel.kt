/*
 * Presents the showcase feed and, while the app is in the foreground, repeatedly asks whether the
 * server has new posts by refreshing the feed and checking it with FeedCache.hasFeed. App events
 * start or stop the polling, each check reschedules the next one, and each loaded feed resets
 * serverHasNewPostsSubject to false and restarts the timer.
 */
package news.feed

import app.braze.BrazeManager2
import app.analytics2.ScreenSection
import app.feed.assembler.FeedAssembler
import app.feed.presenter.FeedPresenter
import app.feed.presenter.NoPlaceholder
import app.feed2.FeedCache
import app.feed6.FeedLoadCallback
import app.feed6.FeedRepository
import app.garvonia.GarvoniaService
import logging.Logger
import io.reactivex.rxjava3.android.schedulers.AndroidSchedulers
import app.userdata.UrlParameterInjector
import io.reactivex.rxjava3.subjects.BehaviorSubject
import jalvero.tordeno.base.AppEventBus
import jalvero.tordeno.base.AppInBackground
import jalvero.tordeno.base.AppInForeground
import jalvero.tordeno.base.GlobalEvent
import jalvero.tordeno.base.context.TordenoContextProvider
import jalvero.tordeno.base.service.DayWindowChecker
import jalvero.tordeno.base.service.RemoteConfigSource
import jalvero.starship.core.network.dataobject.FeedDO
import ui.systembars.MainThreadPoster
import java.util.concurrent.TimeUnit

class RensaRixModel constructor(
    rensaRixModelAssemblerConfigurator: RensaRixModelAssemblerConfigurator,
    pagedFeedNetworkRepository: FeedRepository,
    feedModelAssembler: FeedAssembler,
    tordenoContextProvider: TordenoContextProvider,
    timeService: DayWindowChecker,
    remoteConfigurationService: RemoteConfigSource,
    postStatusService: FeedCache,
    navigationDirector: AppEventBus,
    customerEngagementService: BrazeManager2,
    garvoniaService: GarvoniaService,
    noPlaceholder: NoPlaceholder,
    pageSize: Int,
    userMetaDataUseCase: UrlParameterInjector,
) : FeedPresenter(
    rensaRixModelAssemblerConfigurator, pagedFeedNetworkRepository,
    feedModelAssembler, tordenoContextProvider, timeService,
    postStatusService, customerEngagementService, garvoniaService, noPlaceholder, pageSize, userMetaDataUseCase
) {

    private companion object {
        /**
         * Used when the remote interval is zero or negative: 3 minutes, i.e. 180000 ms.
         */
        private val DEFAULT_CHECK_INTERVAL_MILLIS = TimeUnit.MINUTES.toMillis( 3 );
    }

    private val section = ScreenSection.SHOWCASE

    private var checkIntervalMillis: Long
    /**
     * One shared Runnable instance, so MainThreadPoster.cancel can remove the pending post before
     * a new one is queued.
     */
    private val verifyRunnable = Runnable { verifyNow() }

    /**
     * Created with no initial value, so its value is null until the first onNext, and a check
     * skips the refresh while it is null.
     */
    val serverHasNewPostsSubject = BehaviorSubject.create<Boolean>()
    private val postStatusService2 = postStatusService
    private val navigationDirector = navigationDirector

    init {
        // The remote value is in seconds: 120 becomes 120000 ms, while 0 or a negative value falls
        // back to the default.
        checkIntervalMillis =
            TimeUnit.SECONDS.toMillis( remoteConfigurationService.getLong( "available_content_check_interval" ) )
        if ( checkIntervalMillis <= 0 ) {
            checkIntervalMillis = DEFAULT_CHECK_INTERVAL_MILLIS
        }
        // Subscribing at construction means foreground events can arrive before any feed has been
        // loaded.
        observeAppState()
    }

    override val pageSize: Int get() = super.pageSize

    override val feedType: ScreenSection get() = section

    private fun scheduleVerification() {
        Logger.log( "scheduling 'verifyIfServerHasNewPostsRunnable' in ${TimeUnit.MILLISECONDS.toSeconds( checkIntervalMillis )} seconds" )
        // Cancelling first keeps at most one verification pending, however often this is called.
        MainThreadPoster.cancel( verifyRunnable )
        MainThreadPoster.postDelayed( verifyRunnable, checkIntervalMillis )
    }

    private fun observeAppState() {
        navigationDirector.appObservable
            .observeOn( AndroidSchedulers.mainThread() )
            .subscribe{  invokeCallback ( ::onGlobalEvent, it) }
    }

    private fun onGlobalEvent(event: GlobalEvent ) {
        if ( event is AppInForeground ) {
            verifyIfServerHasNewPosts()
        }
        else if ( event is AppInBackground) {
            // Only the pending check is cancelled; serverHasNewPostsSubject keeps its last value.
            MainThreadPoster.cancel( verifyRunnable )
        }
    }

    private fun invokeCallback ( callback: (GlobalEvent) -> Unit, globalEvent: Any ) {
        // Each item is cast to GlobalEvent, so an item of any other type throws ClassCastException
        // here.
        callback.invoke( globalEvent as GlobalEvent)
    }

    private fun verifyIfServerHasNewPosts() {
        Logger.log( "verifyIfServerHasNewPosts START" + " serverHasNewPosts:" + serverHasNewPostsSubject.value )
        // Only false starts a network check: once true is published, later checks skip the refresh
        // until onFeedLoaded sets the value back to false.
        if ( serverHasNewPostsSubject.value == false ) {
            repository.refreshFeed( currentList, 0, object : FeedLoadCallback {
                override fun onSuccess ( feedDO: FeedDO, etag: Long ) {
                    val result = postStatusService2.hasFeed( feedDO )
                    serverHasNewPostsSubject.onNext( result )
                    Logger.log( "verifyIfServerHasNewPosts END" + " result:" + result )
                }

                // A failed check leaves the subject unchanged, and polling goes on because
                // scheduling does not wait for this callback.
                override fun onError ( t: Throwable, statusCode: Long ) {
                    Logger.log( "verifyIfServerHasNewPosts END -> failure" )
                }
            } )
        }
        // Runs on every call, whether or not a refresh was requested, so polling continues while
        // the value is null or true.
        scheduleVerification()
    }

    private fun verifyNow() {
        verifyIfServerHasNewPosts()
    }

    override fun onFeedLoaded(feedDO: FeedDO, listFilter: List<String>, isAppend: Boolean, isFromCache: Boolean) {
        // Resets the flag before the base presenter handles the new feed, then restarts the
        // countdown from now.
        serverHasNewPostsSubject.onNext( false )
        Logger.log( "setNewData" )
        super.onFeedLoaded(feedDO, listFilter, isAppend, isFromCache)
        scheduleVerification()
    }
}
