/*
 * Reports opened links on the app event bus. openLink maps the LinkOrigin to a content type key
 * and percent-decodes the URL, then emits both with the target's key, except for IgnoredOrigin.
 */
package app.links

import android.net.Uri
import jalvero.tordeno.base.AppEventBus

class LinkOpenHandler(private val navigationDirector: AppEventBus) {

    /**
     * Returns Unit when the link was reported and null when it was skipped, so callers can tell
     * the two apart.
     */
    fun openLink(
        linkOpenedOrigin: LinkOrigin,
        target: LinkOpenTarget,
        url: String
    ): Unit? {
        // Links opened from an ignored origin are not reported
        if (linkOpenedOrigin != LinkOrigin.IgnoredOrigin) {
            val origin = originToKey(linkOpenedOrigin)

            // Reported percent-decoded: '+' stays as it is and a malformed escape does not throw.
            val urlFormatted = Uri.decode(url)
            navigationDirector.emitLinkOpened(
                urlFormatted,
                origin,
                target.key
            )
            return Unit
        }
        return null
    }

    /**
     * Because LinkOrigin is sealed, this when is exhaustive, so a new origin will not compile
     * until mapped here. EmptyOrigin and IgnoredOrigin both map to an empty string.
     */
    private fun originToKey(origin: LinkOrigin) = when (origin) {
        LinkOrigin.EmptyOrigin -> ""
        LinkOrigin.ArticleOrigin -> ContentType.ARTICLE.key
        LinkOrigin.ContentCardOrigin -> ContentType.CONTENT_CARD.key
        LinkOrigin.InAppMessageOrigin -> ContentType.INAPP_MESSAGE.key
        LinkOrigin.MenuOrigin -> ContentType.MENU.key
        LinkOrigin.ProfileOrigin -> ContentType.PROFILE.key
        LinkOrigin.VerticalVideoOrigin -> ContentType.VERTICAL_VIDEO.key
        LinkOrigin.WebPostOrigin -> ContentType.WEB_POST.key
        LinkOrigin.IgnoredOrigin -> ""
    }
}
