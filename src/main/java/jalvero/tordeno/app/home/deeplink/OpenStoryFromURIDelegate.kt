/*
 * Resolves an incoming link by optionally wrapping it in a proxy URL, recording the open with the
 * link handler, then asking the post coordinator for the link's content type. A video content type
 * is loaded as embedded data and opened as a vertical video. Any other link is fetched as a post
 * and sorted into a Case, which openCase turns into a story open, a browser open or a logged
 * error. Lookups run on Dispatchers.IO, while navigation events and the browser open run on
 * Dispatchers.Main.
 */
package jalvero.tordeno.app.home.deeplink

import android.net.Uri
import jalvero.tordeno.base.PostLight
import app.deeplink3.DeepLinkResolver
import browser.OpenWebBrowserHelper
import content.ContentContext
import app.content.HostType
import app.feed.assembler.EmbeddedModelAssembler
import app.links.LinkOpenHandler
import app.links.LinkOpenTarget
import app.links.LinkOrigin
import logging.Logger
import app.postsync.PostSyncCoordinator
import arrow.core.Either
import arrow.core.left
import arrow.core.right
import kotlinx.coroutines.Dispatchers
import kotlinx.coroutines.delay
import kotlinx.coroutines.flow.Flow
import kotlinx.coroutines.flow.catch
import kotlinx.coroutines.flow.firstOrNull
import kotlinx.coroutines.flow.map
import kotlinx.coroutines.withContext
import jalvero.tordeno.base.AppEventBus
import jalvero.tordeno.base.context.ContextItem.OpenMethod
import app.postitem.PostItemModel

class OpenStoryFromURIDelegate(
    private val navigationDirector: AppEventBus,
    private val linkOpenedAnalyticsHelper: LinkOpenHandler,
    private val postRepository: PostSyncCoordinator,
    private val openWebBrowserHelper: OpenWebBrowserHelper,
    private val embeddedModelAssembler: EmbeddedModelAssembler
) : DeepLinkResolver {

    /**
     * Outcome of a post lookup in resolveLink, consumed only by openCase.
     */
    sealed interface Case {
        /**
         * parentUri holds the parent's selfLink, which openCase fetches again before opening
         * anything.
         */
        data class PostWithParent(
            val parentUri: String,
            val post: PostItemModel
        ) : Case

        data class Post(
            val model: PostItemModel
        ) : Case

        /**
         * url is the looked-up link, so it may be the proxy form rather than the original uri.
         */
        data class Error(val url: String, val cause: Throwable) : Case
        data class OpenInBrowser(val url: String) : Case
    }

    // Routes the link through the proxy unless it is local or already a proxy or media link.
    private fun wrapInLinkProxy(uri: Uri): String {
        val uriAsString = uri.toString()
        return if (uri.host == HostType.LOCAL.value || uriAsString.startsWith("https://news.example", true) || uri.host?.endsWith("media.example", true) == true) {
            uriAsString
        } else {
            "https://news.example/?url=${Uri.encode(uriAsString)}"
        }
    }

    private fun openUri(
        viaProxy: Boolean,
        uri: Uri,
        context: ContentContext,
        origin: LinkOrigin
    ): Pair<String, OpenMethod.External> {
        // The returned link is used for every later lookup, while the analytics call below always
        // gets the unwrapped uri.
        val link = if(viaProxy) wrapInLinkProxy(uri) else uri.toString()
        val openMethod = OpenMethod.External(urlSource = context)

        // Recorded with target INTERNAL before resolution, even when the link later ends in a
        // browser open or an error.
        linkOpenedAnalyticsHelper.openLink(
            linkOpenedOrigin = origin,
            target = LinkOpenTarget.INTERNAL,
            url = uri.toString()
        )

        return link to openMethod
    }

    private fun findPostFlow(uri: String): Flow<PostItemModel> {
        return postRepository.fetchPostFlow(uri)
    }

    /**
     * Takes only the first emitted post; an exception from the flow becomes a Left, and a flow
     * that completes without emitting yields null.
     */
    private suspend fun fetchPostByUri(uri: String): Either<Throwable, PostItemModel>? =
        findPostFlow(uri)
            .map {
                // Widening Right to Either lets catch emit a Left into the same flow.
                it.right() as Either<Throwable, PostItemModel>
            }
            .catch {
                emit(it.left())
            }
            .firstOrNull()

    private fun toCase(post: PostItemModel): Case {
        val parent = post.parent
        return if (parent != null) {
            Case.PostWithParent(parent.selfLink, post)
        } else {
            Case.Post(post)
        }
    }

    private suspend fun openPostStory(
        post: PostItemModel,
        origin: LinkOrigin,
        openMethod: OpenMethod.External
    ) {
        // A single-card list, so initialOpenIndex 0 always points at this post.
        val listOfStories = listOf(
            PostLight(
                uid = post.id,
                url = post.selfLink,
                carouselId = null,
                carouselPosition = null
            )
        )
        withContext(Dispatchers.Main) {
            navigationDirector.emitOpenCards(
                postLights = listOfStories,
                initialOpenIndex = 0,
                linkOpenedOrigin = origin,
                openMethod = openMethod
            )
        }
    }

    private suspend fun openVerticalVideo(uri: String) {
        val verticalVideoEDO = withContext(Dispatchers.IO) {
            postRepository.fetchEmbeddedData(uri)
        }
        // Missing embedded data logs a warning and returns without emitting any event.
        val edo = verticalVideoEDO ?: run {
            Logger.printer.logWarning("handleOpenVideo: getVerticalVideoDO returned null for $uri")
            return
        }

        val videoUrl = edo.mediaDO?.url
        // A null or blank media url stops before the model is assembled.
        if (videoUrl.isNullOrBlank()) {
            Logger.printer.logWarning("handleOpenVideo: no valid media url in EmbeddedDO for $uri")
            return
        }

        val model = embeddedModelAssembler.assemble(edo)

        withContext(Dispatchers.Main) {
            navigationDirector.emitVerticalVideoOpenedFromDeeplink(model)
        }
    }

    override suspend fun resolveLink(
        origin: LinkOrigin,
        uri: Uri,
        context: ContentContext,
        viaProxy: Boolean
    ) {
        val (link, openMethod) = openUri(viaProxy, uri, context, origin)
        val contentType = withContext(Dispatchers.IO) {
            postRepository.resolveLink(link)
        }

        // A null content type fails this check and falls through to the post lookup.
        if (contentType?.contains("application/vnd.example.tordeno.video+json") == true) {
            runCatching {
                openVerticalVideo(link)
            }.onFailure { error ->
                Logger.printer.logException(error, "Failed to open vertical video from deeplink: $link")
            }
            // Returns even when the video path failed, so a video link never falls back to the
            // post lookup.
            return
        }

        // A null result, meaning the flow emitted nothing, ends resolution silently.
        val result = withContext(Dispatchers.IO) {
            fetchPostByUri(link)
        } ?: return

        val case = when (result) {
            is Either.Right -> toCase(result.value)
            is Either.Left -> {
                // A failed proxied lookup falls back to opening the original, unwrapped uri in the
                // browser; without the proxy the failure is only logged.
                if(viaProxy) {
                    Case.OpenInBrowser(uri.toString())
                }else {
                    Case.Error(link, result.value)
                }
            }
        }

        openCase(case, origin, openMethod)
    }

    private suspend fun openCase(
        case: Case,
        origin: LinkOrigin,
        openMethod: OpenMethod.External
    ) = when (case) {
        is Case.Error -> {
            Logger.printer.logError(case.cause, "Error while opening story for uri: ${case.url}")
        }

        is Case.Post -> openPostStory(case.model, origin, openMethod)

        // On the main dispatcher too: the browser's start and its link event, as the story's open events.
        is Case.OpenInBrowser -> withContext(Dispatchers.Main) {
            openWebBrowserHelper.open(
                linkOpenedOrigin = origin,
                url = case.url
            )
        }

        is Case.PostWithParent -> {
            // If the parent lookup fails or returns null, only the post itself is opened.
            val result = withContext(Dispatchers.IO) {
                fetchPostByUri(case.parentUri)
            }

            // Open the parent first, then the post itself after a short pause.
            if (result is Either.Right) {
                openPostStory(result.value, origin, openMethod)
                // A 1300 ms pause separates the parent's open event from the post's.
                delay(1300)
            }
            openPostStory(case.post, origin, openMethod)
        }
    }

    companion object
}
