package app.audio

import app.analytics2.CardItemState

/**
 * A post row's view model as the card adapter sees it: it is handed every post card of the open
 * story list, so a post can tell where it sits among them.
 */
interface AudioPageView {

    fun setItems(items: List<CardItemState>?)
}
