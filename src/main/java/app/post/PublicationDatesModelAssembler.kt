/*
 * Builds a PublicationDatesModel from a network module. assemble casts the module to
 * PublicationDatesModuleDO and delegates to assemblePublicationDates. That method maps light and
 * dark styles against a fallback parent style built from the position, then parses both dates
 * through the injected parser. A missing read time becomes 0, and a missing modified date is
 * passed to the parser as an empty string.
 */
package app.post

import app.style.StyleMapper
import app.style.StyleModel
import app.module.ModuleAssembler
import app.module.ModuleModel
import jalvero.starship.core.network.dataobject.ModuleDO
import jalvero.starship.core.network.dataobject.PublicationDatesModuleDO
import jalvero.starship.core.network.dataobject.StyleDO
import jalvero.starship.core.ui.widget.BorderData
import app.date.DateParser

/**
 * Keeps only the style mapper and date parser, so it holds no state between calls; the generic
 * assemble throws for any module that is not a PublicationDatesModuleDO.
 */
class PublicationDatesModelAssembler(

    private val styleModelAssembler: StyleMapper,
    private val dateParseDelegate: DateParser

) : ModuleAssembler<ModuleDO> {
    //--------------------------------------------------------------------------------
    // Expected functions
    //--------------------------------------------------------------------------------
    override fun assemble(
        mdo: ModuleDO,
        uid: String,
        position: Int,
        index: Int,
        sdo: StyleDO?
    ): ModuleModel = assemblePublicationDates(mdo as PublicationDatesModuleDO, uid, position, index, sdo)

    //--------------------------------------------------------------------------------
    // Assemblers
    //--------------------------------------------------------------------------------
    fun  assemblePublicationDates(
        moduleDO: PublicationDatesModuleDO,
        uid: String,
        position: Int,
        index: Int,
        sdo: StyleDO?
    ): PublicationDatesModel {
        //---------------------------------------------------------------------
        // Style Mapping
        //---------------------------------------------------------------------
        // Fallback: the module position as padding, a gray (0xFF686868) color and full ratio
        val style = styleModelAssembler.assembleWith(
            elementStyle = moduleDO.styles,
            parentContainerStyle = StyleModel(position, BorderData.default(), 0xFF686868.toInt(), 1.0f),
            darkMode = false
        )
        // Builds a fresh fallback StyleModel identical to the light one, with the position as
        // padding, a default border, gray and ratio 1.0. Only the darkMode flag differs, so any
        // theme difference comes from the mapper.
        val darkStyle = styleModelAssembler.assembleWith(
            elementStyle = moduleDO.styles,
            parentContainerStyle = StyleModel(position, BorderData.default(), 0xFF686868.toInt(), 1.0f),
            darkMode = true
        )


        //---------------------------------------------------------------------
        return PublicationDatesModel(
            uid = uid,
            published = dateParseDelegate.parse(moduleDO.published),
            modified = dateParseDelegate.parse(moduleDO.modified ?: ""),
            readTime = moduleDO.readTime ?: 0,
            style = style,
            darkStyle = darkStyle
        )
    }

    //--------------------------------------------------------------------------------
    // Companion object
    //--------------------------------------------------------------------------------
    companion object
}
