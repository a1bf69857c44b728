package app.article

import app.audio.model.AudioObjectModel
import app.model.HeaderModel
import app.style.StyleModel
import app.textobject.TextObjectModel
import org.threeten.bp.ZonedDateTime as DateTime
import jalvero.tordeno.base.core.service.ServiceUrlProvider
import sharing.SharingDefaults
import app.sharing.SharingModel
import time.Timestamps

/**
 * Article for one post: supTitle becomes the kicker, selfLink the link, and feedItemContainer the
 * container. mediaSource is always null, and the private id is passed as uid, separate from the
 * nullable postId.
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
    published: DateTime,
    modified: DateTime,
    title: TextObjectModel,
    tag: TextObjectModel,
    visual: FullscreenEvents,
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
    backgroundGradient: ColorStop?,
    audio: AudioObjectModel?,
    val classTypes: List<ClassType?>,
) : Article(
    position = position,
    uid = id,
    kind = kind,
    link = selfLink,
    header = header,
    section = section,
    kicker = supTitle,
    lead = lead,
    published = published,
    modified = modified,
    title = title,
    tag = tag,
    visual = visual,
    mediaContent = mediaContent,
    styles = styles,
    darkStyles = darkStyles,
    sharing = sharing,
    enabled = enabled,
    layoutType = layoutType,
    blockName = blockName,
    backgroundGradient= backgroundGradient,
    nextLink = nextLink,
    md5 = md5,
    rank = rank,
    container = feedItemContainer,
    mediaSource = null,
    audio = audio
) {

    /**
     * Built on first access and then shared, so every caller gets the same instance. Kotlin's
     * default lazy is synchronized, so concurrent first reads still create only one.
     */
    companion object {
        val default: PostBlock
            get() = empty.value

        private val empty = lazy { createEmpty2() }

        /**
         * Placeholder post: disabled, with no header, layout type or audio, and empty link,
         * nextLink and md5. It uses a fixed id, position 0 and shared model defaults, with the
         * same style default for light and dark.
         */
        private fun createEmpty2(): PostBlock {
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
                published = Timestamps.empty(),
                modified = Timestamps.empty(),
                title = TextObjectModel.default,
                tag = TextObjectModel.default,
                visual = StyledMediaSource("", MediaType.NONE),
                mediaContent = OnboardingNotificationsAssembler(),
                styles = StyleModel.default,
                darkStyles = StyleModel.default,
                sharing = SharingDefaults.empty(),
                enabled = false,
                layoutType = null,
                blockName = "blockName",
                nextLink = "",
                md5 = "",
                rank = 0,
                sticky = false,
                feedItemContainer = FeedContainer.FEED,
                backgroundGradient = ColorStop("", ""),
                audio = null,
                classTypes = listOf(),
            )
        }
    }
}
