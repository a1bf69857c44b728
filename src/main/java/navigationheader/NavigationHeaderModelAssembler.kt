/*
 * Turns a server navigation header into HeaderData, resolving each style twice, once for light and
 * once for dark mode, so the header can switch theme without being rebuilt. The title is assembled
 * with its own styles serving as its parent container style.
 */
package navigationheader

import app.header.HeaderData
import app.style.StyleMapper
import app.textobject.TextAssembler
import jalvero.starship.core.network.dataobject.NavigationHeaderDO
import jalvero.starship.core.network.dataobject.TextDO

/**
 * Builds a stack's navigation header from the one the server sent with the stack.
 */
class NavigationHeaderModelAssembler(
    private val textModelAssembler: TextAssembler,
    private val styleModelAssembler: StyleMapper
) {

    fun assemble(nhdo: NavigationHeaderDO): HeaderData {
        // A header without a title gets an empty TextDO, so the text assembler always receives a
        // title, even an empty one.
        val title = nhdo.title ?: TextDO("")
        return HeaderData(
            title = textModelAssembler.assembleWith(
                tdo = title,
                parentContainerStyle = styleModelAssembler.assembleWith(elementStyle = title.styles, darkMode = false),
                darkParentContainerStyle = styleModelAssembler.assembleWith(elementStyle = title.styles, darkMode = true)
            ),
            style = styleModelAssembler.assembleWith(elementStyle = nhdo.styles, darkMode = false),
            darkStyle = styleModelAssembler.assembleWith(elementStyle = nhdo.styles, darkMode = true)
        )
    }
}
