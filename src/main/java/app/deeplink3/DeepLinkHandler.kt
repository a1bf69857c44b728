/*
 * Takes view intents and raw URIs and decides whether each one opens a story, fires an in-app
 * action on the event bus, or goes to the web browser. handleDeeplink picks a ContentContext from
 * intent extras and the host. openDeeplink then branches on host, scheme, the article regex and
 * that context. Slower branches run as coroutines in the class's own SupervisorJob scope on the IO
 * dispatcher and switch to the main thread before calling UI helpers. Story routing is handed to
 * the injected DeepLinkResolver, and onPause stops the tracked lookup and the notification
 * subscription.
 */
package app.deeplink3

import android.content.Intent
import android.net.Uri
import androidx.fragment.app.FragmentActivity
import androidx.lifecycle.DefaultLifecycleObserver
import androidx.lifecycle.LifecycleOwner
import io.reactivex.rxjava3.functions.Consumer
import ads.targeting.UriCallback
import browser.OpenWebBrowserHelper
import app.links.LinkOpenHandler
import app.links.LinkOpenTarget
import app.links.LinkOrigin
import content.ContentContext
import app.linksource.DeepLinkHost
import app.linksource.DeepLinkScheme
import app.postsync.PostSyncCoordinator
import app.video.RedirectResolver
import inline.actions.InlineActionMapper
import kotlin.coroutines.resume
import kotlinx.coroutines.CoroutineDispatcher
import kotlinx.coroutines.CoroutineExceptionHandler
import kotlinx.coroutines.CoroutineScope
import kotlinx.coroutines.Dispatchers
import kotlinx.coroutines.Job
import kotlinx.coroutines.SupervisorJob
import kotlinx.coroutines.isActive
import kotlinx.coroutines.launch
import kotlinx.coroutines.suspendCancellableCoroutine
import kotlinx.coroutines.withContext
import jalvero.tordeno.base.AppEventBus
import jalvero.tordeno.base.OpenWebAction
import jalvero.tordeno.base.deeplink.DeepLinkDO
import jalvero.tordeno.base.deeplink.DeeplinkHandler
import jalvero.tordeno.base.deeplink.LoginDO
import jalvero.tordeno.base.deeplink.MailToDO
import jalvero.tordeno.base.deeplink.NavigationDO
import jalvero.tordeno.base.deeplink.OpenUrlDO
import jalvero.tordeno.base.deeplink.SendTriggerDO
import jalvero.tordeno.base.deeplink.SettingsDO
import jalvero.tordeno.base.deeplink.SubscribeNotificationDO
import jalvero.tordeno.base.deeplink.getEnabled
import jalvero.tordeno.base.deeplink.kindOf
import jalvero.tordeno.base.deeplink.parseDeepLink
import jalvero.tordeno.base.deeplink.setEnabled
import jalvero.tordeno.base.service.PreferenceServiceImpl
import jalvero.tordeno.base.service.RemoteConfigurationValuesHelper
import jalvero.starship.core.network.dataobject.ActionTargetDO
import jalvero.starship.core.network.dataobject.MailtoActionDO
import jalvero.starship.core.network.dataobject.SubscriptionButtonDO
import jalvero.starship.core.network.dataobject.TextDO
import signin.ui.EntrySource
import io.reactivex.rxjava3.android.schedulers.AndroidSchedulers
import io.reactivex.rxjava3.disposables.Disposable
import timber.log.Timber

/**
 * Routes deep links and view intents to stories, in-app actions or the web browser.
 */
class DeepLinkHandler(
    activity: FragmentActivity,
    private val preferenceService: PreferenceServiceImpl,
    private val postRepository: PostSyncCoordinator,
    private val remoteConfigHelper: RemoteConfigurationValuesHelper,
    private val openWebBrowserHelper: OpenWebBrowserHelper,
    private val resolveUrlService: RedirectResolver,
    private val targetingDispatcher: UriCallback,
    private val navigationDirector: AppEventBus,
    private val linkOpenedAnalyticsHelper: LinkOpenHandler,
    private val actionTargetModelAssembler: InlineActionMapper,
    private val ioDispatcher: CoroutineDispatcher,
    private val mainDispatcher: CoroutineDispatcher,
    private val openStoryFromURIDelegate: DeepLinkResolver
) : DefaultLifecycleObserver, DeeplinkHandler,
    CoroutineScope by CoroutineScope(SupervisorJob() + ioDispatcher), DeepLinkResolver {

    /**
     * Holds the subscription made by handleNotification's post lookup. Each new notification
     * overwrites it, and onPause disposes it.
     */
    private var disposable: Disposable? = null
    private var pendingDisposable: Disposable? = null

    /**
     * Holds the latest launchDeepLinkJob or fallback existence check. Both cancel the previous
     * value before storing a new one, so a superseded lookup is cancelled before it can route.
     */
    private var currentJob: Job? = null

    init {
        // Registering as an observer is what makes onPause run. The activity is not kept anywhere
        // else.
        activity.lifecycle.addObserver(this)
    }

    companion object {
        private val ARTICLE_URL_REGEX =
            Regex("^https://(?:(?:short\\.example/.+?)|(?:www\\.news\\.example/.+?/.+?/.+?(?:\\?.*)?))$")
    }

    /**
     * Starts resolveLink as a fire-and-forget child of the class scope, not stored in currentJob,
     * so onPause does not cancel it. Callers pass followRedirects=false once the post lookup has
     * already confirmed the URI is a post.
     */
    private fun startRoutingCoroutine(
        origin: LinkOrigin,
        uri: Uri,
        source: ContentContext,
        followRedirects: Boolean = true
    ) {
        launch(ioDispatcher) {
            resolveLink(origin, uri, source, followRedirects)
        }
    }

    /**
     * Callback for the newsletter branch: receives the original, unresolved URI, not the redirect
     * target.
     */
    private fun openUriAndTrack(uri: Uri) {
        targetingDispatcher.onUriReceived(uri)
        navigationDirector.emitNewsletterOpened(uri.toString())
    }

    private fun ignoreUri(uri: Uri) {
        // Nothing to do for this source.
    }

    /**
     * Callback for the BrivelinContext branch: reports the original URI before the resolved URL
     * opens in the browser.
     */
    private fun openUri(uri: Uri) {
        navigationDirector.emitLinkOpenedAd(uri)
    }

    /**
     * Adapts the Rx lookup to a suspend call. The first emission resumes the coroutine, and after
     * that isActive is false, so later emissions are ignored instead of resuming twice. Errors are
     * logged and count as false. Cancelling the caller disposes the subscription.
     */
    private suspend fun checkPostExists(uri: Uri): Boolean {
        return suspendCancellableCoroutine<Boolean> {
            val subscription = postRepository.fetchPostObservable(uri.toString()).subscribe(Consumer<Boolean> { exists ->
                if (it.isActive) {
                    it.resume(exists)
                }
            }, Consumer<Throwable> { err ->
                Timber.e(err)
                if (it.isActive) {
                    it.resume(false)
                }
            })
            it.invokeOnCancellation { subscription.dispose() }
        }
    }

    private fun toMailtoAction(mtdo: MailToDO): ActionTargetDO {
        // The action kind comes from MailToDO::class.kindOf(), and receivers and subject are
        // copied as they are.
        return MailtoActionDO(MailToDO::class.kindOf(), mtdo.receivers, mtdo.subject)
    }

    private fun toSubscriptionButton(sndo: SubscribeNotificationDO): SubscriptionButtonDO {
        // Both messages are wrapped in TextDO unchanged.
        return SubscriptionButtonDO(
            sndo.topicId,
            TextDO(sndo.subscriptionMsg),
            TextDO(sndo.unsubscriptionMsg)
        )
    }

    /**
     * Runs on the scope's IO dispatcher. A null resolution or a cancelled job opens nothing, and
     * thrown errors are only logged. The callback runs on IO with the original URI, and then the
     * resolved URL opens on the main dispatcher.
     */
    private fun resolveAndOpenUrl(uri: Uri, callback: ((Uri) -> Unit)?): Job {
        return launch(CoroutineExceptionHandler { _, err -> Timber.e(err) }) {
            val url = resolveUrlService.resolveRedirect(uri.toString())
            if (url != null && isActive) {
                callback?.invoke(uri)
                withContext(mainDispatcher) {
                    openWebBrowserHelper.openLink(Uri.parse(url))
                }
            }
        }
    }

    /**
     * Resolves redirects and feeds the result back into openDeeplink. The caller's source is kept
     * only when the resolved URL matches the article regex; otherwise it becomes LinkContext. In
     * either case the re-entry cannot reach the newsletter or ad branches again: a matching URL is
     * caught by an earlier branch, and LinkContext fails the source checks.
     */
    private fun launchWithHandler(
        uri: Uri,
        origin: LinkOrigin,
        source: ContentContext,
        callback: (Uri) -> Unit
    ): Job {
        return launch(CoroutineExceptionHandler { _, err -> Timber.e(err) }) {
            val url = resolveUrlService.resolveRedirect(uri.toString())
            if (url != null && isActive) {
                withContext(mainDispatcher) {
                    val parsedUrl = Uri.parse(url)
                    val uriSource = if (!ARTICLE_URL_REGEX.matches(url)) {
                        ContentContext.LinkContext
                    } else {
                        source
                    }
                    callback(uri)
                    openDeeplink(origin, parsedUrl, uriSource)
                }
            }
        }
    }

    /**
     * Checks in this order: widget extra, recommended-article notification extra, remote-config
     * newsletter hosts, then LinkContext. An intent with no data has a null host and falls to
     * LinkContext.
     */
    private fun resolveSource(intent: Intent): ContentContext {
        return if (intent.hasExtra("DEEPLINK_SOURCE_WIDGET")) {
            ContentContext.WidgetContext
        } else if (intent.hasExtra("DEEPLINK_SOURCE_RECOMMENDED_ARTICLE_NOTIFICATION")) {
            ContentContext.TargetingContext
        } else {
            val newsletterHosts = remoteConfigHelper.newsletterHosts
            val host = intent.data?.host
            if (host != null && newsletterHosts.contains(host)) {
                ContentContext.NewsletterContext
            } else {
                ContentContext.LinkContext
            }
        }
    }

    /**
     * Cancels the prior lookup and checks whether the URI is a known post before reading the
     * "action" query parameter, so an existing post wins over any action. A parsed type with no
     * matching branch does nothing.
     */
    private fun launchDeepLinkJob(origin: LinkOrigin, uri: Uri, source: ContentContext) {
        currentJob?.cancel()
        currentJob = launch {
            val isPostExist = checkPostExists(uri)
            val action = uri.getQueryParameter("action")
            val deepLinkDO: DeepLinkDO? = action?.parseDeepLink()
            // Analytics, bus emissions and routing below all run on the main thread.
            withContext(Dispatchers.Main) {
                when {
                    // The URI is already known to be a post, so redirects are not followed.
                    isPostExist -> startRoutingCoroutine(origin, uri, source, false)
                    deepLinkDO is LoginDO -> {
                        linkOpenedAnalyticsHelper.openLink(
                            linkOpenedOrigin = origin,
                            target = LinkOpenTarget.INTERNAL,
                            url = uri.toString()
                        )
                        navigationDirector.emitStartLogin(EntrySource.DEEPLINK)
                    }

                    deepLinkDO is SettingsDO -> {
                        linkOpenedAnalyticsHelper.openLink(
                            linkOpenedOrigin = origin,
                            target = LinkOpenTarget.INTERNAL,
                            url = uri.toString()
                        )
                        navigationDirector.emitStartOSSettings()
                    }

                    deepLinkDO is OpenUrlDO -> {
                        // Re-enters openDeeplink with LinkContext. If the target is another
                        // execute link, launchDeepLinkJob replaces currentJob.
                        openDeeplink(
                            origin,
                            Uri.parse(deepLinkDO.url),
                            ContentContext.LinkContext
                        )
                    }

                    deepLinkDO is SendTriggerDO -> navigationDirector.emitTriggeredEvent(deepLinkDO.id)
                    deepLinkDO is NavigationDO -> navigationDirector.emitDeeplinkNavigation(
                        origin,
                        deepLinkDO,
                        uri.toString()
                    )

                    deepLinkDO is SubscribeNotificationDO -> {
                        navigationDirector.emitSubscriptionToTopicNotification(
                            origin,
                            toSubscriptionButton(deepLinkDO),
                            uri.toString()
                        )
                    }

                    deepLinkDO is MailToDO -> {
                        // The mapper may return null. In that case the error is logged and nothing
                        // is emitted.
                        val actionTarget = actionTargetModelAssembler.map(toMailtoAction(deepLinkDO))
                        if (actionTarget != null) {
                            navigationDirector.emitMailTo(origin, actionTarget)
                        } else {
                            Timber.e(IllegalStateException("Couldn't map the mail : $deepLinkDO"))
                        }
                    }

                    // Reached when the "action" parameter is absent or does not parse, and the URI
                    // is not a post.
                    deepLinkDO == null -> Timber.e(IllegalStateException("Couldn't map the URI : $uri"))
                }
            }
        }
    }

    /**
     * Skips a notification whose id equals the stored last id. The id is stored before the lookup,
     * so a repeat delivery is dropped even if the first lookup found no post. With an empty URI,
     * the id is still recorded but nothing is fetched. Only a confirmed post is routed, with
     * IgnoredOrigin.
     */
    private fun handleNotification(
        notificationId: String,
        uri: String,
        source: ContentContext
    ) {
        if (preferenceService.getLastDeepLinkNotificationId2() == notificationId) {
            return
        }
        preferenceService.setLastDeepLinkNotificationId(notificationId)
        Timber.d("handleNotification uri:$uri, notification Id: $notificationId")
        if (uri.isNotEmpty()) {
            disposable = postRepository
                .fetchPostObservable(uri)
                .observeOn(AndroidSchedulers.mainThread()).subscribe(
                    Consumer<Boolean> { isPost: Boolean ->
                        if (isPost) {
                            startRoutingCoroutine(
                                LinkOrigin.IgnoredOrigin,
                                Uri.parse(uri),
                                source,
                                false
                            )
                        }
                    }
                )
        }
    }

    /**
     * The first matching branch wins, so order matters. For example, an article URL that isWebLink
     * accepts goes to the browser before the regex branch is tried. A blank URI returns at once.
     */
    override fun openDeeplink(origin: LinkOrigin, uri: Uri, source: ContentContext) {
        Timber.d("handleDeeplink: $uri")
        if (uri.toString().isBlank()) {
            return
        }
        when {
            uri.host == DeepLinkHost.EXECUTE.value && uri.scheme == DeepLinkScheme.BRIDERIA.value -> {
                launchDeepLinkJob(origin, uri, source)
            }

            openWebBrowserHelper.isWebLink(uri) -> {
                navigationDirector.emitActionPerformed(OpenWebAction)
                openWebBrowserHelper.openUrl(origin, uri.toString())
            }

            ARTICLE_URL_REGEX.matches(uri.toString()) -> startRoutingCoroutine(origin, uri, source)

            uri.host == DeepLinkHost.OPENSTORY.value && uri.scheme == DeepLinkScheme.BRIDERIA.value -> {
                // Strips the literal prefix from the raw string without decoding. If the string
                // does not start with that prefix, it is parsed whole.
                startRoutingCoroutine(
                    origin,
                    Uri.parse(uri.toString().removePrefix("newsapp://openStory?storyUrl=")),
                    source
                )
            }

            source is ContentContext.NewsletterContext -> {
                // The newsletter and ad branches share the redirect-and-reenter path and differ
                // only in the callback run before routing.
                launchWithHandler(uri, origin, source, ::openUriAndTrack)
            }

            source is ContentContext.AdContext -> {
                launchWithHandler(uri, origin, source, ::ignoreUri)
            }

            source is ContentContext.BrivelinContext -> {
                // The resolved URL goes straight to the browser and is not routed back through
                // openDeeplink.
                resolveAndOpenUrl(uri, ::openUri)
            }

            else -> {
                // Any other link is checked as a possible post. It becomes a story if found, and
                // otherwise opens in the browser. The isActive check skips both outcomes once a
                // newer link or onPause has cancelled this job.
                currentJob?.cancel()
                currentJob = launch {
                    val isPostExist = checkPostExists(uri)
                    if (isActive) {
                        withContext(Dispatchers.Main) {
                            if (isPostExist) {
                                startRoutingCoroutine(origin, uri, source, false)
                            } else {
                                openWebBrowserHelper.openUrl(origin, uri.toString())
                            }
                        }
                    }
                }
            }
        }
    }

    override suspend fun resolveLink(
        origin: LinkOrigin,
        uri: Uri,
        source: ContentContext,
        followRedirects: Boolean
    ) {
        // This class implements DeepLinkResolver itself but forwards every call to the injected
        // resolver.
        openStoryFromURIDelegate.resolveLink(origin, uri, source, followRedirects)
    }

    override fun canHandle(uri: Uri): Boolean {
        // Mirrors only the execute, article-regex and openStory branches of openDeeplink. Links
        // that openDeeplink handles through isWebLink or the source-based branches return false
        // here.
        return (uri.host == DeepLinkHost.EXECUTE.value && uri.scheme == DeepLinkScheme.BRIDERIA.value)
                || ARTICLE_URL_REGEX.matches(uri.toString())
                || uri.host == DeepLinkHost.OPENSTORY.value && uri.scheme == DeepLinkScheme.BRIDERIA.value
    }

    override fun handleDeeplink(
        linkOpenedOrigin: LinkOrigin,
        intent: Intent,
        isInternal: Boolean
    ) {
        Timber.v("handleIntent() intent:$intent")
        // Only ACTION_VIEW intents that carry data are handled. Anything else is ignored.
        intent
            .takeIf { it.action == Intent.ACTION_VIEW }
            ?.data
            ?.let { data ->
                if (DeeplinkHandler.getEnabled() || isInternal) {
                    // Clears the shared enabled flag, so the next external view intent takes the
                    // notification path until the flag is set again. Internal calls open
                    // regardless of the flag.
                    DeeplinkHandler.setEnabled(false)
                    openDeeplink(linkOpenedOrigin, data, resolveSource(intent))
                } else {
                    // A missing or blank BUNDLE_NOTIFICATION_ID makes the elvis return leave
                    // handleDeeplink entirely.
                    handleNotification(
                        intent.extras?.getString("BUNDLE_NOTIFICATION_ID")?.takeIf { it.isNotBlank() }
                            ?: return,
                        data.toString(),
                        ContentContext.NotificationContext(
                            intent.extras?.getString(
                                "BUNDLE_NOTIFICATION_SOURCE"
                            )
                        )
                    )
                }
            }
    }

    override fun onPause(owner: LifecycleOwner) {
        // Only the tracked lookup and the notification subscription stop here. The scope itself
        // stays alive, so coroutines from startRoutingCoroutine, launchWithHandler and
        // resolveAndOpenUrl keep running, and new links work after resume.
        currentJob?.cancel()
        currentJob = null
        disposable?.dispose()
        pendingDisposable?.dispose()
    }
}
