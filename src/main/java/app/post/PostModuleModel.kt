/*
 * Holds an assembled post module and turns it into feed actions for opening, bookmarking and
 * sharing. The assembler fills the post, styles, layout and bookmark, and each to* method reads
 * these fields without changing them.
 */
package app.post

import app.analytics2.CardItemState
import app.article.Article
import app.article.BookmarkModel
import app.bookmark.BookmarkState
import app.feed.player.FeedAction
import app.layout.LayoutType
import app.links.LinkOrigin
import app.module.ModuleModel
import app.postitem.GamePostAssembler
import app.style.StyleModel
import app.textobject.TextObjectModel
import jalvero.tordeno.base.context.ContextItem.OpenMethod
import jalvero.starship.core.network.dataobject.NavigationHeaderDO

data class PostModuleModel(
    val version: GamePostAssembler,
    val post: Article,
    val enumeratedOffset: TextObjectModel?,
    val style: StyleModel,
    val darkStyle: StyleModel?,
    val layout: LayoutType,
    val openMethod: OpenMethod = OpenMethod.Alternate,
    val header: NavigationHeaderDO? = null,
    val bookmark: BookmarkModel? = null,
    val parentId: String,
) : ModuleModel() {
    /**
     * Each card state becomes its self link, in list order, and initialIndex points into that
     * list; the header may be null.
     */
    fun toPostLightsModel(postLights: List<CardItemState>, initialIndex: Int) =
        FeedAction.SeparatedFromFeed(
            postLights = postLights.map { it.selfLink },
            initialIndex = initialIndex,
            linkOpenedOrigin = LinkOrigin.IgnoredOrigin,
            openMethod = OpenMethod.Alternate,
            cardHeaderModel = header
        )

    /**
     * Yields null when the post has no bookmark model, so callers must handle the case where no
     * action is produced.
     */
    fun toBookmarkModel(bookmarkState: BookmarkState): FeedAction.Bookmark? =
        bookmark?.let { bookmarkModel ->
            FeedAction.Bookmark(bookmarkModel, bookmarkState)
        }

    /**
     * Built from the post's uid and sharing data alone; style, layout and bookmark play no part.
     */
    fun toStatsModel(): FeedAction.Share =
        FeedAction.Share(
            uid = post.uid,
            sharingModel = post.sharing
        )
}
