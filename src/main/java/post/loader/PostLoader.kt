package post.loader

import app.video.VideoApiClient
import jalvero.starship.core.network.dataobject.EmbeddedDO
import jalvero.starship.core.network.dataobject.PostDO
import jalvero.tordeno.base.core.service.CardUrlProvider
import java.io.IOException

/**
 * Fetches posts from the network by their self link. Every call blocks the calling thread until
 * the response is read; a failed request throws IOException, but for the post and the content type.
 */
class PostLoader(
    private val apiClient: VideoApiClient,
    private val urlProvider: CardUrlProvider
) {

    /**
     * The post at the link, or a post with no data when it can't be reached: its callers then take it for a post that
     * the network doesn't give (an error, or a wait for the connection and a new try).
     */
    fun getPostDO(selfLink: String): PostDO =
        try {
            apiClient.postUrl(selfLink).execute().body() as PostDO? ?: PostDO()
        } catch (e: IOException) {
            PostDO()
        }

    /**
     * The content type the server gives for the url, or an empty string when it gives none or can't be reached: its
     * callers (a link tapped in a story, a push's link) then take the link for no story of the app.
     */
    fun getContentType(url: String): String =
        try {
            apiClient.postVideoJson(url).execute().body() as String? ?: ""
        } catch (e: IOException) {
            ""
        }

    /**
     * True when the link answers with the card media type, so it opens as a story of the app.
     */
    fun isTordenoContent(selfLink: String): Boolean =
        getContentType(selfLink).startsWith(urlProvider.getCardMimeType().substringBefore(';'))

    fun getVerticalVideoDO(url: String): EmbeddedDO = apiClient.fetchVideoJson(url).execute().body() as EmbeddedDO
}
