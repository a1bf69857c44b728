package archive

import app.textobject.TextAssembler
import jalvero.starship.core.network.dataobject.SelteViaBlocksDO
import jalvero.starship.core.network.dataobject.SelteViaItemDO
import seltevia.SelteViaEntry

/** A block of the archive page becomes the header shown above its games. */
internal fun toBlockEntry(block: SelteViaBlocksDO, textModelAssembler: TextAssembler): SelteViaEntry =
    SelteViaEntry.Header(
        id = block.id,
        title = textModelAssembler.assembleWith(block.title),
    )

/** A game of the archive page; a game with no progression yet counts as unplayed (0). */
internal fun toItemEntry(item: SelteViaItemDO, textModelAssembler: TextAssembler): SelteViaEntry =
    SelteViaEntry.Game(
        id = item.gameId,
        gameLink = item.gameLink,
        text = textModelAssembler.assembleWith(item.text),
        progression = item.progression ?: 0f,
        visualUrl = item.visualUrl,
    )
