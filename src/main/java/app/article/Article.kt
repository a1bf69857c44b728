/*
 * Models a feed article, holding its text parts (section, titles, lead, tag), byline, visual
 * media, sharing data, author bookmark and an enabled flag. Rank, ids, links, timestamps, styles
 * and paging data are handed up to ContentBlock. A single placeholder Article is built lazily the
 * first time instance is read and is reused after that.
 */
package app.article

import app.audio.model.AudioObjectModel
import app.model.AuthorModel
import app.model.HeaderModel
import app.sharing.SharingDefaults
import app.sharing.SharingModel
import app.style.StyleModel
import app.textobject.TextObjectModel
import app.time.TimestampDefaults
import jalvero.tordeno.base.core.service.ServiceUrlProvider.PostType
import org.threeten.bp.ZonedDateTime

/**
 * The constructor is internal, so only code in this module can create articles. When omitted,
 * nextLink and md5 are empty, postItemIndex is -1, container is FEED, and rank2, paywall, adInfo
 * and layout are null. rank2 and paywall are both kept as public properties here and passed up to
 * ContentBlock.
 */
open class Article internal constructor(
        rank: Int,
        id: String,
        kind: String,
        selfLink: String,
        val section: TextObjectModel,
        val supTitle: TextObjectModel,
        private val subtitle: TextObjectModel?,
        val lead: TextObjectModel,
        val byline: HeaderModel?,
        published: ZonedDateTime,
        modified: ZonedDateTime,
        val title: TextObjectModel,
        val tag: TextObjectModel,
        val visual: MediaSource,
        private val mediaContent: FeedItemMedia,
        styles: StyleModel,
        extraStyles: StyleModel?,
        val sharing: SharingModel,
        var enabled: Boolean,
        postType: PostType?,
        blockName: String,
        val author: BookmarkModel?,
        nextLink: String = "",
        md5: String = "",
        postItemIndex: Int = -1,
        container: FeedContainer = FeedContainer.FEED,
        val rank2: Int? = null,
        val paywall: AudioObjectModel? = null,
        val adInfo: AuthorModel? = null,
        val layout: EmbeddedModel? = null
) : ContentBlock(
        rank,
        id,
        kind,
        selfLink,
        published,
        modified,
        styles,
        extraStyles,
        blockName,
        nextLink,
        md5,
        postType,
        postItemIndex,
        container,
        rank2,
        paywall
) {
    companion object {
        /** Flag bit of a post's base size in the game posts' FLAGS masks. */
        const val DEFAULT_SIZE: Int = 1

        /**
         * Kotlin's default lazy is synchronized, so the placeholder is created only once, even if
         * several threads read instance at the same moment.
         */
        private val EMPTY = lazy { createEmpty() }

        /**
         * Every read returns the same object. Because enabled is a var, setting it on this
         * instance changes it for every holder.
         */
        val instance: Article
            get() = EMPTY.value

        /**
         * Fills the placeholder with epoch timestamps, an empty media URL, default text and style
         * models, enabled false and no post type. adInfo and layout are passed as null explicitly,
         * and the other optional parameters keep their defaults.
         */
        private fun createEmpty(): Article = Article(
                rank = 0,
                id = "EMPTY-ID",
                kind = "stdPost",
                selfLink = "",
                section = TextObjectModel.default,
                supTitle = TextObjectModel.default,
                subtitle = TextObjectModel.default,
                lead = TextObjectModel.default,
                byline = null,
                published = TimestampDefaults.epoch,
                modified = TimestampDefaults.epoch,
                title = TextObjectModel.default,
                tag = TextObjectModel.default,
                visual = StyledMediaSource(""),
                mediaContent = EmptyFeedItemMedia(),
                styles = StyleModel.default,
                extraStyles = StyleModel.default,
                sharing = SharingDefaults.create(),
                enabled = false,
                postType = null,
                blockName = "blockName",
                author = BookmarkModel("", ""),
                adInfo = null,
                layout = null
        )
    }
}
