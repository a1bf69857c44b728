package app.game.post

import app.article.Article
import app.article.ArticleExtras
import app.article.FeedContainer
import app.article.GradientStyle
import app.article.ItemUtils
import app.article.StyledMediaSource
import app.dynamicbutton.DynamicButtonModel
import app.embedded.MinimalEmbeddedTargetSet
import app.photo.PhotoModel
import app.style.StyleModel
import app.textobject.TextObjectModel
import jalvero.tordeno.base.core.service.ServiceUrlProvider

/**
 * Shares the game posts' empty base visual and fixed epochs but is typed PROMOTE_POST. Styles
 * default to StyleModel.default and extraStyles to null, so callers may omit both.
 */
open class PromoteGamePost(
    flags: Int,
    uid: String,
    kind: String,
    selfLink: String,
    title: TextObjectModel,
    val postVisual: PhotoModel,
    val button: DynamicButtonModel,
    blockName: String,
    container: FeedContainer = FeedContainer.FEED,
    nextLink: String,
    private val position5: Int,
    position: Int,
    lead: TextObjectModel,
    section: TextObjectModel,
    supTitle: TextObjectModel,
    tag: TextObjectModel,
    styleModel: StyleModel = StyleModel.default,
    extraStyles: StyleModel? = null
) : Article(
    flags, uid, kind,
    selfLink,
    section,
    supTitle,
    null,
    lead = lead,
    null,
    epoch = ItemUtils.epoch,
    publishedEpoch = ItemUtils.epoch,
    title = title,
    tag = tag,
    visual = StyledMediaSource("", GradientStyle.NONE),
    extras = ArticleExtras(),
    styles = styleModel,
    extraStyles = extraStyles,
    secondaryTargets = MinimalEmbeddedTargetSet.empty(),
    treacherous = false,
    postType = ServiceUrlProvider.PostType.PROMOTE_POST,
    blockName = blockName,
    null,
    nextPostLink = nextLink,
    position = position,
    container = container
) {
    companion object {
        /**
         * DynamicButtonModel.PADDING is or-ed in alongside the photo bits to account for the
         * button.
         */
        val FLAGS: Int = (Article.DEFAULT_SIZE or DynamicButtonModel.PADDING or PhotoModel.FLAGS)
    }
}
