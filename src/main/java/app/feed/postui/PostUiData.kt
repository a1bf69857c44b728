package app.feed.postui

import app.article.MediaSource
import app.feed.player.PostLayout
import app.model.HeaderModel
import app.style.StyleModel
import garvonia.GarvoniaState

/**
 * What every post row of a feed shows: header, visual, titles, section, dates, layout, styles and
 * its garvonia reading state.
 */
sealed interface PostUiData : FeedItemUiData {
    val isLastItem: Boolean
    val header: HeaderModel?
    val visual: MediaSource
    val supTitle: UiText?
    val title: UiText
    val tag: UiText?
    val section: UiText
    val dates: List<Any>
    val postDimension: PostLayout
    val garvoniaState: GarvoniaState
    val styles: StyleModel?
    val darkStyles: StyleModel?
}
