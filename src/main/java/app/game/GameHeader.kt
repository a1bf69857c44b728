package app.game

import app.textobject.TextObjectModel

/**
 * The game's header: the title the container's top bar shows.
 */
data class GameHeader(val textObjectModel: TextObjectModel)
