/*
 * Block for a section header, named after the title's text.
 */
package app.article

import app.style.StyleModel
import app.textobject.TextObjectModel

class HeaderBlock(
    position: Int,
    val section: TextObjectModel?,
    val title: TextObjectModel,
    val supTitle: TextObjectModel?,
    val styles: StyleModel?,
    private val extraStyles: StyleModel?
) : Block(position, title.text.toString()) {

    /**
     * Interpolates the models through toString, so a null section or supTitle reads as "null".
     * Both keys are built the same way.
     */
    override val trackingKey: String
        get() = "${section}-${title}-${supTitle}-$position"

    override val cacheKey: String
        get() = "${section}-$title-$supTitle-$position"
}
