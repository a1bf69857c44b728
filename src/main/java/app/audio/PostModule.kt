/*
 * Carries the data a post row is rendered from: the post, its layout, light and optional dark
 * style, title texts, tag section data, visual, bookmark state, footer metadata and dates, reading
 * duration, navigation header, open method and parent id. A shared placeholder in the companion
 * fills the required fields with empty or default values, and two derived flags test the layout.
 */
package app.audio

import app.article.Article
import app.article.MediaSource
import app.article.PlainMediaSource
import app.either.Either
import app.bookmark.BookmarkStatus
import app.layout.LayoutType
import app.style.StyleModel
import app.textobject.TextObjectModel
import jalvero.tordeno.base.context.ContextItem
import jalvero.starship.core.network.dataobject.NavigationHeaderDO

data class PostModule(
    val key: String,
    val layout: LayoutType,
    val style: StyleModel,
    val darkStyle: StyleModel? = null,
    val post: Article,
    val title: TextObjectModel?,
    val subTitle: TextObjectModel?,
    val enumeratedOffset: TextObjectModel?,
    // The tag section data, containing the necessary information to present the tag
    // Only set for the standard layout
    val tagSectionData: Either?,
    val visual: MediaSource,
    val bookmarkStatus: BookmarkStatus,
    val footerMetadata: List<Any>,
    val readingDuration: String? = null,
    val footerDates: List<Any> = emptyList(),
    val navigationHeader: NavigationHeaderDO? = null,
    val openMethod: ContextItem.OpenMethod = ContextItem.OpenMethod.Alternate,
    val parentId: String,
) {

    companion object {
        /**
         * Placeholder with empty key and parentId, a visual with an empty source, bookmark known
         * as not bookmarked and no tag section; readingDuration, footerDates and openMethod keep
         * their constructor defaults.
         */
        val default: PostModule = PostModule(
            key = "",
            layout = LayoutType.Standard,
            style = StyleModel.default,
            darkStyle = StyleModel.default,
            post = Article.instance,
            title = TextObjectModel.default,
            subTitle = TextObjectModel.default,
            enumeratedOffset = TextObjectModel.default,
            tagSectionData = null,
            visual = PlainMediaSource(""),
            bookmarkStatus = BookmarkStatus.Known(false),
            footerMetadata = emptyList(),
            navigationHeader = NavigationHeaderDO(),
            parentId = "",
        )
    }

    /**
     * Both flags are read from layout on each access, so a copy with another layout changes them
     * too.
     */
    val isDossier: Boolean
        get() = layout == LayoutType.Dossier
    val isPodcast: Boolean
        get() = layout == LayoutType.Podcast
}
