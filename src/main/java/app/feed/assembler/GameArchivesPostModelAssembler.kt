/*
 * Maps a GameArchivesPostDO into a PhotoGamePost for the feed. The post's id, kind, label and
 * styles are carried over. Section, supTitle, tag and lead get the default text object, and
 * nextLink stays empty. The photo is built from the post's visual with placeholder texts and
 * filter. StyleMapper produces light and dark style variants for both the post and its photo.
 */
package app.feed.assembler

import app.feed.mapping.TextStyleAssembler
import app.game.post.PhotoGamePost
import app.photo.PhotoModel
import app.photo.PhotoTheme
import app.style.StyleMapper
import app.textobject.TextObjectModel
import app.article.FeedContainer
import jalvero.starship.core.network.dataobject.GameArchivesPostDO

class GameArchivesPostModelAssembler(
    private val textModelAssembler: TextStyleAssembler,
    private val styleModelAssembler: StyleMapper
) :
    SelteViaPostConverter,
    TextStyleAssembler by textModelAssembler {

    /**
     * A missing width or height becomes 0. The three text slots share one default text object, and
     * the filter is a newly created PhotoTheme.
     */
    private fun assemblePhoto(gapdo: GameArchivesPostDO): PhotoModel {
        val dummyFilter = PhotoTheme()
        val dummyTextObject = TextObjectModel.default
        return with(gapdo.visual) {
            PhotoModel(
                url,
                width ?: 0,
                height ?: 0,
                dummyTextObject,
                dummyTextObject,
                dummyTextObject,
                dummyFilter,
                styleModelAssembler.assembleWith(this.styles, darkMode = false),
                styleModelAssembler.assembleWith(this.styles, darkMode = true)
            )
        }
    }

    /**
     * The third positional argument is an empty string. dashboardBlockIndex is stored as
     * position3, feedBlockPositionWithoutFirstItem as position, and feedBlockPosition as the first
     * argument.
     */
    override fun toExternal(
        gapdo: GameArchivesPostDO,
        feedBlockPosition: Int,
        blockName: String,
        container: FeedContainer,
        feedBlockPositionWithoutFirstItem: Int,
        dashboardBlockIndex: Int
    ): PhotoGamePost = with(gapdo) {
        PhotoGamePost(
            feedBlockPosition,
            id,
            kind,
            "",
            label.toTextObjectModel(),
            photoVisual = assemblePhoto(this),
            blockName = blockName,
            nextLink = "",
            position3 = dashboardBlockIndex,
            position = feedBlockPositionWithoutFirstItem,
            section = TextObjectModel.default,
            supTitle = TextObjectModel.default,
            tag = TextObjectModel.default,
            lead = TextObjectModel.default,
            styles = styleModelAssembler.assembleWith(styles, darkMode = false),
            extraStyles = styleModelAssembler.assembleWith(styles, darkMode = true)
        )
    }
}
