/*
 * Defines a sealed set of list entries that share an id: a game with text, progress and an
 * optional visual URL, or a titled header.
 */
package seltevia

import app.textobject.TextObjectModel

sealed interface SelteViaEntry {
    val id: String

    data class Game(
        override val id: String,
        val gameLink: String,
        val text: TextObjectModel,
        val progression: Float,
        val visualUrl: String?,
    ) : SelteViaEntry


    data class Header(
        override val id: String,
        val title: TextObjectModel
    ) : SelteViaEntry


}
