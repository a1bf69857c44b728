/*
 * Routes incoming view intents and deep link URIs to story opening, in-app actions, the browser or
 * a URL resolution step, and pauses that work with the activity's lifecycle. handleIntent either
 * treats the intent as a notification, deduplicated by its id, or passes the URI to
 * handleDeeplink. handleDeeplink picks the first matching route; each route either acts at once or
 * starts a coroutine that validates or resolves the URI off the main thread and then navigates on
 * a main dispatcher. The job and disposable fields hold that in-flight work so onPause can cancel
 * it, and onResume restarts an external resolution the pause cut short.
 */
package jalvero.tordeno.app.home.deeplink

import analytics.LinkOpenedAnalyticsHelper
import analytics.LinkOpenedOrigin
import analytics.LinkType
import android.content.Intent
import android.net.Uri
import androidx.fragment.app.FragmentActivity
import androidx.lifecycle.DefaultLifecycleObserver
import androidx.lifecycle.LifecycleOwner
import jalvero.tordeno.base.service.PreferenceServiceImpl
import config.RemoteConfigValues
import deeplink.DeepLinkHost
import deeplink.DeepLinkScheme
import deeplink.DeepLinkSource
import kotlin.coroutines.CoroutineContext
import kotlin.coroutines.resume
import kotlinx.coroutines.CoroutineDispatcher
import kotlinx.coroutines.CoroutineScope
import kotlinx.coroutines.Dispatchers
import kotlinx.coroutines.Job
import kotlinx.coroutines.SupervisorJob
import kotlinx.coroutines.isActive
import kotlinx.coroutines.launch
import kotlinx.coroutines.suspendCancellableCoroutine
import kotlinx.coroutines.withContext
import signin.ui.EntrySource as LoginSource
import jalvero.tordeno.base.NavigationDirector
import jalvero.tordeno.base.OpenWebAction
import jalvero.tordeno.base.deeplink.LoginDO
import jalvero.tordeno.base.deeplink.NavigationDO
import jalvero.tordeno.base.deeplink.OpenUrlDO
import jalvero.tordeno.base.deeplink.SendTriggerDO
import jalvero.tordeno.base.deeplink.SettingsDO
import jalvero.tordeno.base.deeplink.UrlController
import jalvero.tordeno.base.deeplink.backLinkOnLaunch
import jalvero.tordeno.base.deeplink.parseDeepLinkAction
import post.PostRepository
import resolver.ResolveUrlService
import story.OpenStoryFromUriDelegate
import targeting.TargetingDispatcher
import web.OpenWebBrowserHelper
import io.reactivex.rxjava3.disposables.Disposable
import io.reactivex.rxjava3.android.schedulers.AndroidSchedulers
import timber.log.Timber

class UrlControllerImplementation(
    activity: FragmentActivity,
    private val preferenceService: PreferenceServiceImpl,
    private val postRepository: PostRepository, private val remoteConfigHelper: RemoteConfigValues,
    private val openWebBrowserHelper: OpenWebBrowserHelper,
    private val resolveUrlService: ResolveUrlService,
    private val targetingDispatcher: TargetingDispatcher,
    private val navigationDirector: NavigationDirector,
    private val linkOpenedAnalyticsHelper: LinkOpenedAnalyticsHelper,
    private val ioDispatcher: CoroutineDispatcher,
    private val mainDispatcher: CoroutineDispatcher,
    private val openStoryFromURIDelegate: OpenStoryFromUriDelegate
) : UrlController,
    DefaultLifecycleObserver,
    CoroutineScope,
    OpenStoryFromUriDelegate {

    /**
     * A SupervisorJob keeps one failed child from cancelling the scope or its siblings; children
     * run on ioDispatcher unless they switch.
     */
    override val coroutineContext: CoroutineContext = SupervisorJob().plus(ioDispatcher)

    init{
        // Registering in init ties onPause and onResume to the activity, so pending work is
        // cancelled or replayed without callers doing anything.
        activity.lifecycle.addObserver(this)
    }

    companion object {
        private val storyUrlPattern = Regex("^https://(?:(?:short\\.example/.+?)|(?:www\\.news\\.example/.+?/.+?/.+?\\.php(?:\\?.*)?))$")
    }

    /**
     * The latest validation job from launchActionUrl or the fallback route, kept so onPause can
     * cancel it.
     */
    private var pendingActionJob: Job? = null

    /** The external link being resolved, and how to resolve it again once a pause has cancelled it. */
    private var resolutionJob: Job? = null
    private var resumeResolution: (() -> Unit)? = null

    /**
     * Subscription of the latest notification validation, disposed on pause so a late result opens
     * nothing.
     */
    private var notificationDisposable: Disposable? = null

    private var storyDisposable: Disposable? = null

    /**
     * Turns the Rx validateUrl result into a suspending Boolean, resuming with the first value
     * emitted.
     */
    private suspend fun isUrlValid(uri: Uri) = suspendCancellableCoroutine<Boolean> { continuation ->
        val disposable = postRepository.validateUrl(uri.toString())
            .subscribe { isUrlValid ->
                if (continuation.isActive) {
                    // The isActive guard turns later emissions, or ones arriving after
                    // cancellation, into no-ops, since resuming a continuation twice throws.
                    continuation.resume(isUrlValid)
                }
            }
        // Cancelling the waiting coroutine, for example from onPause, disposes the upstream
        // subscription.
        continuation.invokeOnCancellation { disposable.dispose() }
    }

    /**
     * A null result or a cancelled job does nothing. The resolved URL never loops back here: a
     * story URL hits the story route in handleDeeplink before the source routes, and any other URL
     * is handled with Default.
     */
    private fun resolveExternalLink(
        uri: Uri,
        linkOpenedOrigin: LinkOpenedOrigin,
        urlSource: DeepLinkSource,
        onUri: (Uri) -> Unit
    ): Job = launch(DeepLinkExceptionHandler()) {
        val url = resolveUrlService.resolve(uri.toString())
        if (null != url && isActive) {
            withContext(mainDispatcher) {
                // Cleared before acting, so a later pause does not replay a link that was already
                // handled.
                resumeResolution = null
                val urlSource =
                    if (url.matches(storyUrlPattern)) urlSource else DeepLinkSource.Default
                // onUri gets the original, unresolved URI, before the resolved one is handled.
                onUri(uri)
                handleDeeplink(linkOpenedOrigin, Uri.parse(url), urlSource)
            }
        }
    }.also {
        // Runs as soon as launch returns. It records the job and a closure that repeats this call
        // with the same arguments, replacing any earlier record, so onResume can restart it.
        resolutionJob = it
        resumeResolution = { resolveExternalLink(uri, linkOpenedOrigin, urlSource, onUri) }
    }

    /**
     * Checks run in order and the first match wins, so an intent with the widget extra and a
     * configured host becomes Widget.
     */
    private fun resolveSource(intent: Intent): DeepLinkSource {
        return when {
            intent.hasExtra("DEEPLINK_SOURCE_WIDGET") -> DeepLinkSource.Widget
            intent.hasExtra("DEEPLINK_SOURCE_RECOMMENDED_ARTICLE_NOTIFICATION") -> DeepLinkSource.RecommendedArticleNotification
            remoteConfigHelper.getResolvableHosts()
                .contains(intent.data?.host) -> DeepLinkSource.ConfiguredHost
            else -> DeepLinkSource.Default
        }
    }

    /**
     * Cancelling the previous job first means only the most recent action link goes on to
     * navigate.
     */
    private fun launchActionUrl(
        linkOpenedOrigin: LinkOpenedOrigin,
        uri: Uri,
        urlSource: DeepLinkSource
    ) {
        pendingActionJob?.cancel()
        pendingActionJob = launch {
            val isUrlValid = isUrlValid(uri)
            val action = uri.getQueryParameter("action")
            val deepLinkDO = action?.let { parseDeepLinkAction(it) }
            withContext(Dispatchers.Main) {
                // A URI that validates as a story opens as a story, whatever its action parameter
                // says.
                if (isUrlValid) {
                    launchOpenStory(linkOpenedOrigin, uri, urlSource, false)
                } else {
                    when (deepLinkDO) {
                        is LoginDO -> {
                            linkOpenedAnalyticsHelper.trackLinkOpened(
                                linkOpenedOrigin,
                                LinkType.INTERNAL,
                                uri.toString()
                            )
                            navigationDirector.openLogin(LoginSource.DEEPLINK)
                        }
                        is OpenUrlDO -> {
                            // Re-entering with Default means a target that isn't an action,
                            // browser or story link goes to the validation fallback, not to
                            // resolution.
                            handleDeeplink(linkOpenedOrigin, Uri.parse(deepLinkDO.url), DeepLinkSource.Default)
                        }
                        is SettingsDO -> {
                            linkOpenedAnalyticsHelper.trackLinkOpened(
                                linkOpenedOrigin,
                                LinkType.INTERNAL,
                                uri.toString()
                            )
                            navigationDirector.openSettings()
                        }
                        is SendTriggerDO -> {
                            navigationDirector.sendTrigger(deepLinkDO.id)
                        }
                        is NavigationDO -> {
                            navigationDirector.navigate(linkOpenedOrigin, deepLinkDO, uri.toString())
                        }
                        // Reached when the action parameter is missing or does not parse.
                        null -> Timber.e(IllegalStateException("Couldn't map the URI : $uri"))
                    }
                }
            }
        }
    }

    private fun handleNotification(notificationId: String, uri: String, source: DeepLinkSource) {
        // The id is stored before validation, so a redelivered notification, or one whose link is
        // empty or invalid, is handled at most once.
        if (notificationId == preferenceService.getLastNotificationId()) {
            return
        }
        preferenceService.setLastNotificationId(notificationId)
        Timber.d("handleNotification uri:$uri, notification Id: $notificationId")
        if (uri.isNotEmpty()) {
            // Unlike the deep link fallback, an invalid notification URL opens nothing.
            notificationDisposable = postRepository.validateUrl(uri)
                .observeOn(AndroidSchedulers.mainThread())
                .subscribe { isUrlValid ->
                    if (isUrlValid) launchOpenStory(
                        LinkOpenedOrigin.Notification,
                        Uri.parse(uri),
                        source,
                        false
                    )
                }
        }
    }

    /**
     * The default asks for a sharing-format URI; the validation paths pass false.
     */
    private fun launchOpenStory(
        linkOpenedOrigin: LinkOpenedOrigin,
        uri: Uri,
        deepLinkSource: DeepLinkSource,
        shouldFormatToSharingUri: Boolean = true
    ) {
        launch(ioDispatcher) {
            openStoryFromUri(linkOpenedOrigin, uri, deepLinkSource, shouldFormatToSharingUri)
        }
    }

    // region: UrlController

    override fun handleIntent(
        linkOpenedOrigin: LinkOpenedOrigin,
        intent: Intent,
        notificationOpened: Boolean
    ) {
        Timber.v("handleIntent() intent:$intent")
        (if (intent.action == Intent.ACTION_VIEW)
            intent
        else null)?.data?.let { uri ->
            if (!UrlController.backLinkOnLaunch && !notificationOpened) {
                // The let has no safe call, so a missing extra still yields Notification(null).
                val source = intent.extras?.getString("BUNDLE_NOTIFICATION_SOURCE").let { sourceString ->
                    DeepLinkSource.Notification(sourceString)
                }

                // A missing or blank notification id drops the intent entirely.
                intent.extras?.getString("BUNDLE_NOTIFICATION_ID")?.takeIf { it.isNotBlank() }?.let {
                    handleNotification(it, uri.toString(), source)
                }
            } else {
                // The shared flag is reset before handling, so it affects only this one intent.
                UrlController.backLinkOnLaunch = false
                handleDeeplink(linkOpenedOrigin, uri, resolveSource(intent))
            }
        }
    }

    /**
     * True for the same three URI shapes that handleDeeplink sends to action or story handling; it
     * ignores the browser check and the source.
     */
    override fun isSupportedUri(uri: Uri): Boolean =
        (uri.host == DeepLinkHost.EXECUTE.value && uri.scheme == DeepLinkScheme.BRIDERIA.value)
                || uri.toString().matches(storyUrlPattern) || (uri.host == DeepLinkHost.OPENSTORY.value && uri.scheme == DeepLinkScheme.BRIDERIA.value)

    /**
     * Route order matters. For example, a story URL with a ConfiguredHost source opens as a story
     * without resolution, unless the browser helper claims it first.
     */
    override fun handleDeeplink(
        linkOpenedOrigin: LinkOpenedOrigin,
        uri: Uri,
        urlSource: DeepLinkSource
    ) {
        Timber.d("handleDeeplink: $uri")
        if (uri.toString().isBlank()) {
            return
        }

        when {
            uri.host == DeepLinkHost.EXECUTE.value && uri.scheme == DeepLinkScheme.BRIDERIA.value -> {
                launchActionUrl(linkOpenedOrigin, uri, urlSource)
            }
            openWebBrowserHelper.shouldOpenInBrowser(uri) -> {
                navigationDirector.handleAction(OpenWebAction)
                openWebBrowserHelper.openUrl(linkOpenedOrigin, uri.toString())
            }
            uri.toString().matches(storyUrlPattern) -> {
                launchOpenStory(
                    linkOpenedOrigin,
                    uri,
                    urlSource
                )
            }
            (uri.host == DeepLinkHost.OPENSTORY.value && uri.scheme == DeepLinkScheme.BRIDERIA.value) -> {
                launchOpenStory(
                    linkOpenedOrigin,
                    Uri.parse(uri.toString().substringAfter("newsapp://openStory?storyUrl=")),
                    urlSource
                )
            }
            // Configured hosts are resolved first. Targeting and the navigation director are told
            // about the original URI before the resolved one is handled.
            urlSource is DeepLinkSource.ConfiguredHost -> {
                resolveExternalLink(uri, linkOpenedOrigin, urlSource) {
                    targetingDispatcher.dispatch(it)
                    navigationDirector.onExternalLinkOpened(it.toString())
                }
            }
            urlSource is DeepLinkSource.External-> {
                resolveExternalLink(uri, linkOpenedOrigin, urlSource)
                { }
            }
            else -> {
                // Fallback: a URI that validates opens as a story, anything else opens in the
                // browser; the isActive check drops the result if the job was cancelled meanwhile.
                pendingActionJob = launch {
                    val isUrlValid = isUrlValid(uri)
                    if (isActive) {
                        withContext(Dispatchers.Main) {
                            if (isUrlValid) {
                                launchOpenStory(linkOpenedOrigin, uri, urlSource, false)
                            } else {
                                openWebBrowserHelper.openUrl(
                                    linkOpenedOrigin,
                                    uri.toString()
                                )
                            }
                        }
                    }
                }
            }
        }
    }

    // endregion

    // region: OpenStoryFromUriDelegate

    override suspend fun openStoryFromUri(
        linkOpenedOrigin: LinkOpenedOrigin,
        uri: Uri,
        deepLinkSource: DeepLinkSource,
        shouldFormatToSharingUri: Boolean
    ) {
        // Pure forwarding, so this class satisfies OpenStoryFromUriDelegate through the injected
        // delegate.
        openStoryFromURIDelegate.openStoryFromUri(
            linkOpenedOrigin,
            uri,
            deepLinkSource,
            shouldFormatToSharingUri
        )
    }

    // endregion

    // region: DefaultLifecycleObserver

    override fun onPause(owner: LifecycleOwner) {
        // Cancels pending validation and resolution and disposes callbacks, so results arriving
        // after pause open nothing; a link still resolving is resolved again at resume.
        pendingActionJob?.cancel()
        pendingActionJob = null
        // Checked before cancelling, since isActive is false afterwards. A finished resolution
        // loses its closure, and one still running keeps it, so it becomes cancelled and is
        // replayed at resume.
        if (resolutionJob?.isActive != true) resumeResolution = null
        resolutionJob?.cancel()
        notificationDisposable?.dispose()
        storyDisposable?.dispose()
    }

    /**
     * Only a job the pause cancelled has isCancelled true; a job that completed normally reruns
     * nothing. The replay records a fresh job and closure through resolveExternalLink.
     */
    override fun onResume(owner: LifecycleOwner) {
        // A newer link's resolution, started while paused, replaces the one the pause cancelled.
        if (resolutionJob?.isCancelled == true) resumeResolution?.invoke()
    }

    // endregion
}
