/*
 * Splits a list module into one text module per item, and each module carries the list's id, a
 * marker inline style, and container and text styles trimmed by the item's position. toTextModules
 * derives three container-style variants first. It then takes each item in turn, picks a variant
 * through itemStyle, builds a TextModuleDO with toTextModule, and hands it to the assembler with
 * the shared width and height. Markers depend on the list type and marker style: bullets, squares
 * or dashes for unordered lists, and numbers or alphabetic labels otherwise.
 */
package app.textmodule.mapper

import app.factory2.TextModuleModelAssembler
import app.module.ModuleModel
import app.style.stripBorderAndSpacing
import app.style.stripSpacing
import jalvero.starship.core.network.dataobject.InlineStyleDO
import jalvero.starship.core.network.dataobject.ListMarkerStyle
import jalvero.starship.core.network.dataobject.ListModuleDO
import jalvero.starship.core.network.dataobject.ListType
import jalvero.starship.core.network.dataobject.StyleDO
import jalvero.starship.core.network.dataobject.TextDO
import jalvero.starship.core.network.dataobject.TextModuleDO

class ListModuleMapper(private val textModuleModelAssembler: TextModuleModelAssembler) {

    /**
     * Converts ListModuleDO to textModules.
     * All the TextModules which belong to the ListModuleDO get the same identifier:
     * [ListModuleDO.id]
     *
     * [ListModuleDO.items] should be mapped to TextModuleDO
     */
    fun toTextModules(moduleDO: ListModuleDO, textWidth: Int, containerHeight: Int, containerStyle: StyleDO?): List<ModuleModel> {

        // first, middle and last items each drop different sides of the container style
        val firstContainerStyle = if (moduleDO.items.size == 1) containerStyle else containerStyle?.let { it.stripBorderAndSpacing(3) }
        // Middle items strip both side 1, which the first item keeps, and side 3, which the last
        // item keeps, so only the outer ends of the list retain them.
        val middleContainerStyle = containerStyle?.let { it.stripBorderAndSpacing(1, 3) }
        val lastContainerStyle = containerStyle?.let { it.stripBorderAndSpacing(1) }

        return moduleDO.items.mapIndexed { index, itemDO ->
            val itemContainerStyle = itemStyle(index, firstContainerStyle, middleContainerStyle, lastContainerStyle, moduleDO.items.lastIndex)
            val textModuleDO = toTextModule(moduleDO, itemDO, index)
            textModuleModelAssembler.assemble(textModuleDO, textWidth, containerHeight, itemContainerStyle)
        }
    }

    /**
     * Index 0 is tested first, so in a one-item list, where 0 is also lastIndex, that item gets
     * the first style, which toTextModules leaves unstripped in that case.
     */
    fun itemStyle(index: Int, firstContainerStyle: StyleDO?, middleContainerStyle: StyleDO?, lastContainerStyle: StyleDO?, lastIndex: Int) = if (index == 0) {
        firstContainerStyle
    } else if (index == lastIndex) {
        lastContainerStyle
    } else {
        middleContainerStyle
    }

    fun toTextModule(moduleDO: ListModuleDO, textDO: TextDO, index: Int): TextModuleDO {
        // The marker style is placed ahead of the item's own inline styles; when inlineStyles is
        // null, the list holds only the marker.
        val textDO = textDO.copy(
            inlineStyles = mutableListOf(inlineListStyle(listMarker(moduleDO, index))).apply {
                textDO.inlineStyles?.let { addAll(it) }
            },
        )

        // Text spacing follows the same position rule as the container style, and it stays whole
        // when the list has a single item.
        val textStyles: StyleDO? = if (index == 0) {
            moduleDO.styles?.let {
                if (moduleDO.items.size == 1) it else it.stripSpacing(3)
            }
        } else if (moduleDO.items.lastIndex == index) {
            moduleDO.styles?.let {
                it.stripSpacing(1)
            }
        } else {
            moduleDO.styles?.let {
                it.stripSpacing(1, 3)
            }
        }

        return TextModuleDO(
            kind = "text",
            text = textDO,
            id = moduleDO.id,
            styles = textStyles,
        )
    }

    private fun listMarker(formatter: ListModuleDO, index: Int): String {
        val listMarkerStyle = formatter.styles?.listStyleType
        // Any type other than UNORDERED gets a numeric or alphabetic marker; numbers start at 1,
        // so index 2 gives "3.".
        return if (formatter.type == ListType.UNORDERED) {
            when (listMarkerStyle) {
                ListMarkerStyle.SQUARE -> UNICODE_SQUARE_SYMBOL
                ListMarkerStyle.DASH -> UNICODE_DASH_SYMBOL
                else -> UNICODE_FULL_BLACK_BULLET
            }
        } else {
            when (listMarkerStyle) {
                ListMarkerStyle.UPPER_MINUS_LATIN -> "${alphabeticLabel('A', index)}."
                ListMarkerStyle.LOWER_MINUS_LATIN -> "${alphabeticLabel('a', index)}."
                else -> "${index + STARTS_FROM_INCLUSIVE}."
            }
        }
    }

    @Suppress("MagicNumber")
    private fun alphabeticLabel(first: Char, index: Int): String {
        // Bijective base-26 labelling: with 'A', index 25 gives "Z", index 26 gives rest 1, so it
        // recurses with 0 to give "AA", and index 27 gives "AB".
        val remainder = (index % 26).plus(first.code).toChar()
        val rest = index / 26
        return if (rest == 0) {
            remainder.toString()
        } else {
            alphabeticLabel(first, rest - 1) + remainder.toString()
        }
    }

    private fun inlineListStyle(label: String): InlineStyleDO {
        // The marker travels as an inline style named "list" whose value is the label text.
        return InlineStyleDO(n = "list", v = label)
    }

    companion object {
        const val UNICODE_FULL_BLACK_BULLET = "\u2022"
        const val UNICODE_SQUARE_SYMBOL = "\uFFED"
        const val UNICODE_DASH_SYMBOL = "-"
        const val STARTS_FROM_INCLUSIVE = 1
    }
}
