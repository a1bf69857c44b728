/*
 * Maps a feed post's fields onto Article and adds post-only data: stickiness, background gradient,
 * class types, and the thematic-list variant and width flag. Article's rank receives this block's
 * position, while the rank parameter becomes postItemIndex. Subtitle and author are always passed
 * as null. The companion exposes one lazily built placeholder post with empty links, epoch dates,
 * default text and styles, no layout type, and enabled set to false.
 */
package app.article

import app.audio.model.AudioObjectModel
import app.model.HeaderModel
import app.style.StyleModel
import app.textobject.TextObjectModel
import org.threeten.bp.ZonedDateTime
import jalvero.tordeno.base.core.service.ServiceUrlProvider
import app.sharing.SharingDefaults
import app.sharing.SharingModel

/**
 * id is private here but still reaches Article. feedItemContainer likewise reaches Article only as
 * its container.
 */
class PostBlock(
    position: Int,
    private val id: String,
    kind: String,
    val postId: String?,

    selfLink: String,
    header: HeaderModel?,
    section: TextObjectModel,
    supTitle: TextObjectModel,
    lead: TextObjectModel,
    published: ZonedDateTime,
    modified: ZonedDateTime,
    title: TextObjectModel,
    tag: TextObjectModel,
    visual: MediaSource,
    mediaContent: FeedItemMedia,
    styles: StyleModel,
    darkStyles: StyleModel?,
    sharing: SharingModel,
    enabled: Boolean,
    layoutType: ServiceUrlProvider.PostType?,
    blockName: String,
    nextLink: String,
    md5: String,
    rank: Int,
    val sticky: Boolean,
    private val feedItemContainer: FeedContainer,
    val backgroundGradient: BackgroundGradient?,
    audio: AudioObjectModel?,
    val classTypes: List<String?>,
    // The thematic list's layout ("important" or regular) and whether the post is its wide first item.
    val variant: String? = null,
    val isWide: Boolean = false,
) : Article(
    rank = position,
    id = id,
    kind = kind,
    selfLink = selfLink,
    byline = header,
    section = section,
    supTitle = supTitle,
    subtitle = null,
    lead = lead,
    published = published,
    modified = modified,
    title = title,
    tag = tag,
    visual = visual,
    mediaContent = mediaContent,
    styles = styles,
    extraStyles = darkStyles,
    sharing = sharing,
    enabled = enabled,
    postType = layoutType,
    blockName = blockName,
    nextLink = nextLink,
    md5 = md5,
    postItemIndex = rank,
    container = feedItemContainer,
    author = null,
    paywall = audio
) {

    // default has no backing field, so declaring it above empty is harmless. Each read goes
    // through empty.value, which builds the placeholder once on first access and then returns that
    // same instance to every caller. Kotlin's lazy is synchronized by default.
    companion object {
        val default: PostBlock
            get() = empty.value

        private val empty = lazy { createEmpty2() }

        private fun createEmpty2(): PostBlock {
            // variant and isWide are omitted, so the placeholder takes their defaults, null and
            // false.
            return PostBlock(
                position = 0,
                id = "EMPTY-ID",
                kind = "stdPost",
                postId = "regular",

                selfLink = "",
                header = null,
                section = TextObjectModel.default,
                supTitle = TextObjectModel.default,
                lead = TextObjectModel.default,
                published = EPOCH,
                modified = EPOCH,
                title = TextObjectModel.default,
                tag = TextObjectModel.default,
                visual = StyledMediaSource("", GradientStyle.NONE),
                mediaContent = EmptyFeedItemMedia(),
                styles = StyleModel.default,
                darkStyles = StyleModel.default,
                sharing = SharingDefaults.create(),
                enabled = false,
                layoutType = null,
                blockName = "blockName",
                nextLink = "",
                md5 = "",
                rank = 0,
                sticky = false,
                feedItemContainer = FeedContainer.FEED,
                backgroundGradient = BackgroundGradient("", ""),
                audio = null,
                classTypes = listOf(),
            )
        }
    }
}
