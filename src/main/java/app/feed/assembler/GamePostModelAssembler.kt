/*
 * Maps a GamePostDO into a GameButtonPost, carrying over two game texts, a label, a link, a button
 * and a progress ratio. The photo is built from the optional visual with placeholder texts and
 * filter, and StyleMapper supplies the light and dark styles. Section, supTitle, tag and lead get
 * the default text object, and nextLink stays empty.
 */
package app.feed.assembler

import app.android.normalize
import app.article.FeedContainer
import app.feed.mapping.TextStyleAssembler
import app.game.post.GameButtonPost
import app.photo.PhotoModel
import app.photo.PhotoTheme
import app.style.StyleMapper
import app.textobject.TextObjectModel
import jalvero.starship.core.network.dataobject.GamePostDO

class GamePostModelAssembler(
    private val textModelAssembler: TextStyleAssembler,
    private val styleModelAssembler: StyleMapper
) :
    GamePostConverter, TextStyleAssembler by textModelAssembler {

    /**
     * Here visual may be null. A missing visual gives an empty URL and a size of 0 by 0.
     */
    private fun assemblePhoto(gpdo: GamePostDO): PhotoModel {
        val dummyFilter = PhotoTheme()
        val dummyTextObject = TextObjectModel.default
        return PhotoModel(
            gpdo.visual?.url ?: "",
            gpdo.visual?.width ?: 0,
            gpdo.visual?.height ?: 0,
            dummyTextObject,
            dummyTextObject,
            dummyTextObject,
            dummyFilter,
            styleModelAssembler.assembleWith(gpdo.styles, darkMode = false),
            styleModelAssembler.assembleWith(gpdo.styles, darkMode = true)
        )
    }

    override fun toExternal(
        gpdo: GamePostDO,
        feedBlockPosition: Int,
        blockName: String,
        container: FeedContainer,
        feedBlockPositionWithoutFirstItem: Int,
        dashboardBlockIndex: Int
    ): GameButtonPost = with(gpdo) {
        // The first and second entries of texts fill the two text slots. A null or shorter list
        // passes null to toTextObjectModel for the missing slot. Only the light style goes to the
        // post itself. md5 is the normalized toString, and a missing progression makes ratio 0f.
        GameButtonPost(
            feedBlockPosition,
            id,
            kind,
            "",
            styleModelAssembler.assembleWith(styles, darkMode = false),
            texts?.getOrNull(0).toTextObjectModel(),
            assemblePhoto(this),
            gameLabel.toTextObjectModel(),
            gameLink,
            texts?.getOrNull(1).toTextObjectModel(),
            button.toTextObjectModel(),
            blockName,
            nextLink = "",
            position4 = dashboardBlockIndex,
            position = feedBlockPositionWithoutFirstItem,
            section = TextObjectModel.default,
            supTitle = TextObjectModel.default,
            tag = TextObjectModel.default,
            lead = TextObjectModel.default,
            md5 = this.toString().normalize(),
            ratio = progression ?: 0f
        )
    }
}
