/*
 * Sends screen calls to the one AppEventBus it is given and offers typed views of that bus's
 * streams. It keeps no state of its own, so every subscriber shares the bus's streams. Reads
 * narrow a stream with ofType, which filters and casts in one step. Writes pass their arguments on
 * unchanged. Several members are plain aliases of another member, so changing the target changes
 * every alias.
 */
package jalvero.tordeno.base

import app.links.LinkOrigin
import io.reactivex.rxjava3.core.Observable
import jalvero.tordeno.base.deeplink.NavigationDO
import signin.ui.EntrySource

/**
 * The screens' navigation and tracking calls, sent through the app event bus. Each event stream is
 * the bus stream narrowed to one family of events.
 */
class NavigationDirector(private val eventBus: AppEventBus) {

    /**
     * Not filtered, so subscribers get every item on the app stream. That includes the GlobalEvent
     * and FeedReselectedEvent items that the narrower streams built on this same stream also
     * deliver.
     */
    fun getAppEvents(): Observable<Any> = eventBus.appObservable

    fun getFeedEvents(): Observable<FeedEvent> = eventBus.feedObservable.ofType(FeedEvent::class.java)

    fun feedEvents(): Observable<FeedEvent> = getFeedEvents()

    fun getCardEvents(): Observable<CardEvent> = eventBus.cardObservable.ofType(CardEvent::class.java)

    fun cardEvents(): Observable<CardEvent> = getCardEvents()

    fun getGlobalEvents(): Observable<GlobalEvent> = eventBus.appObservable.ofType(GlobalEvent::class.java)

    fun globalEvents(): Observable<GlobalEvent> = getGlobalEvents()

    fun getLoginEvents(): Observable<LoginEvent> = eventBus.loginObservable.ofType(LoginEvent::class.java)

    /**
     * Reads the fullscreen stream, not the app stream, so an ObjectEvent reaches these subscribers
     * only if it arrives on that stream.
     */
    fun objectEvents(): Observable<ObjectEvent> = eventBus.fullscreenObservable.ofType(ObjectEvent::class.java)

    fun feedReselectedEvents(): Observable<FeedReselectedEvent> =
        eventBus.appObservable.ofType(FeedReselectedEvent::class.java)

    /**
     * postEvent and onFeedReselected both end here, so all three names send through
     * emitTabFeedReselected.
     */
    fun dispatch(event: FeedReselectedEvent) = eventBus.emitTabFeedReselected(event)

    fun postEvent(event: FeedReselectedEvent) = dispatch(event)

    fun onFeedReselected(event: FeedReselectedEvent) = dispatch(event)

    fun onFeedSelected(event: FeedSelectedEvent) = eventBus.emitFeedSelected(event)

    fun onFeedItemClicked(event: FeedClickedEvent) = eventBus.emitFeedItemClick(event)

    fun onFeedScrollStateChanged(state: FeedScrollState) = eventBus.emitFeedScrollStateChanged(state)

    fun onFeedRefresh() = eventBus.emitFeedForceRefreshed()

    fun onNewsFeedShown() = eventBus.emitFeedNewsVisible()

    fun onBookmarkShown() = eventBus.emitFeedBookmarkVisible()

    fun onShowcaseShown() = eventBus.emitRensaRixVisible()

    fun onAppBackground() = eventBus.emitAppMovedToBackground()

    fun onAppForeground() = eventBus.emitAppMovedToForeground()

    fun handleAction(action: ActionEvent) = eventBus.emitActionPerformed(action)

    fun showLogin(source: EntrySource) = eventBus.emitStartLogin(source)

    fun openLogin(source: EntrySource) = showLogin(source)

    fun showFavoriteAdded(sectionId: String) = eventBus.emitAddFavoriteSectionTapped(sectionId)

    fun showFavoriteRemoved(sectionId: String) = eventBus.emitRemoveFavoriteSectionTapped(sectionId)

    fun sendTrigger(id: String) = eventBus.emitTriggeredEvent(id)

    /**
     * The three arguments reach the bus unchanged and in the same order.
     */
    fun navigate(linkOpenedOrigin: LinkOrigin, location: NavigationDO, url: String) =
        eventBus.emitDeeplinkNavigation(linkOpenedOrigin, location, url)
}
