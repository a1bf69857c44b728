/*
 * Adds a background check for newer posts to the shared feed presenter, for the news section.
 * After each feed load, newPostsSubject is reset to false and a delayed check is posted to the
 * main thread. Each check asks the repository for page 0 and pushes the post status service's
 * verdict into the subject. A true verdict stops further network checks until the next load.
 * Coming to the foreground runs a check at once, and going to the background cancels the pending
 * one.
 */
package app.feed.news

import app.braze.BrazeManager2
import app.feed.assembler.FeedAssembler
import app.feed.presenter.FeedPresenter as FeedModel
import app.feed.assembler.FeedAssemblerProvider
import app.feed6.FeedLoadCallback
import app.feed6.FeedRepository as PagedFeedNetworkRepository
import app.garvonia.GarvoniaService
import logging.Logger
import app.feed2.PostStatusService
import app.analytics2.ScreenSection
import ui.systembars.MainThreadPoster as AndroidMainThread
import app.userdata.UrlParameterInjector as UserMetaDataUseCase
import io.reactivex.rxjava3.android.schedulers.AndroidSchedulers
import io.reactivex.rxjava3.subjects.BehaviorSubject
import jalvero.tordeno.base.AppInBackground
import jalvero.tordeno.base.AppInForeground
import jalvero.tordeno.base.NavigationDirector
import jalvero.tordeno.base.context.TordenoContextProvider
import jalvero.tordeno.base.service.RemoteConfigSource as RemoteConfigurationService
import jalvero.tordeno.base.service.DayWindowChecker
import jalvero.starship.core.network.dataobject.FeedDO
import java.util.concurrent.TimeUnit

class NewsFeedModel(
    newsModelAssemblerConfigurator: FeedAssemblerProvider,
    pagedFeedNetworkRepository: PagedFeedNetworkRepository,
    feedModelAssembler: FeedAssembler,
    tordenoContextProvider: TordenoContextProvider,
    timeService: DayWindowChecker,
    remoteConfigurationService: RemoteConfigurationService,
    private val postStatusService: PostStatusService,
    private val navigationDirector: NavigationDirector,
    customerEngagementService: BrazeManager2,
    garvoniaService: GarvoniaService,
    userMetaDataUseCase: UserMetaDataUseCase,
) : FeedModel(
    newsModelAssemblerConfigurator,
    pagedFeedNetworkRepository,
    feedModelAssembler,
    tordenoContextProvider,
    timeService,
    postStatusService,
    customerEngagementService,
    garvoniaService,
    userMetaData = userMetaDataUseCase,
) {

    companion object {
        /**
         * Fallback used when the remote value is not positive: 3 minutes, which is 180000 ms.
         */
        private val DEFAULT_CHECK_INTERVAL = TimeUnit.MINUTES.toMillis(3)
    }

    override val feedType: ScreenSection = ScreenSection.NEWS_FEED
    /**
     * Holds whether the server has posts newer than the shown list; it has no value until the
     * first onFeedLoaded, so checks before that make no network call.
     */
    private val newPostsSubject = BehaviorSubject.create<Boolean>()
    /**
     * Kept as a single instance so removeCallbacks can find and cancel the exact runnable that was
     * posted.
     */
    private val verifyIfServerHasNewPostsRunnable = Runnable { verifyIfServerHasNewPosts() }
    /**
     * The remote value is in seconds, so 60 becomes 60000 ms, while 0 or a negative value falls
     * back to the default.
     */
    private var checkIntervalMillis: Long =
        TimeUnit.SECONDS.toMillis(remoteConfigurationService.getLong("available_content_check_interval"))
            .let { if (it <= 0) DEFAULT_CHECK_INTERVAL else it }

    init {
        subscribeToAppEvents()
    }

    private fun scheduleNewPostsCheck() {
        Logger.log("scheduling 'verifyIfServerHasNewPostsRunnable' in ${TimeUnit.MILLISECONDS.toSeconds(checkIntervalMillis)} seconds")
        // Removing first keeps at most one pending check, so repeated loads or foreground events
        // do not stack timers.
        AndroidMainThread.removeCallbacks(verifyIfServerHasNewPostsRunnable)
        AndroidMainThread.postDelayed(verifyIfServerHasNewPostsRunnable, checkIntervalMillis)
    }

    private fun subscribeToAppEvents() {
        // Events are handled on the main thread, the same thread the delayed runnable runs on, so
        // both paths touch the handler and subject from one thread.
        navigationDirector.getAppEvents()
            .observeOn(AndroidSchedulers.mainThread())
            .subscribe { event ->
                when (event) {
                    is AppInForeground -> verifyIfServerHasNewPosts()
                    is AppInBackground -> AndroidMainThread.removeCallbacks(
                        verifyIfServerHasNewPostsRunnable
                    )
                }
            }
    }

    private fun verifyIfServerHasNewPosts() {
        Logger.log("verifyIfServerHasNewPosts START serverHasNewPosts:${newPostsSubject.value}")
        // Null (no load yet) and true (new posts already found) both skip the request; only a
        // confirmed false triggers it.
        if (newPostsSubject.value == false) {
            repository.refreshFeed(
                currentList,
                0,
                object : FeedLoadCallback {
                    override fun onSuccess(feedDO: FeedDO, page: Long) {
                        val result = postStatusService.hasFeed(feedDO)
                        newPostsSubject.onNext(result)
                        Logger.log("verifyIfServerHasNewPosts END result:$result")
                    }

                    // A failure leaves the flag at false, so the next scheduled run retries the
                    // request.
                    override fun onError(t: Throwable, page: Long) {
                        Logger.log("verifyIfServerHasNewPosts END -> failure")
                    }
                }
            )
        }
        // Reschedules on every path, including a skipped request, so polling goes on until the app
        // goes to the background.
        scheduleNewPostsCheck()
    }

    override fun onFeedLoaded(
        feedDO: FeedDO,
        listFilter: List<String>,
        isRefresh: Boolean,
        showNewPostsRefresh: Boolean,
    ) {
        // Reset before the parent handles the data, so observers learn that the fresh list has no
        // pending newer posts.
        newPostsSubject.onNext(false)
        Logger.log("setNewData")
        super.onFeedLoaded(feedDO, listFilter, isRefresh, showNewPostsRefresh)
        scheduleNewPostsCheck()
    }

    /**
     * As a BehaviorSubject it replays the latest flag to each new subscriber, once one has been
     * set.
     */
    fun getNewPostsSubject(): BehaviorSubject<Boolean> = newPostsSubject
}
