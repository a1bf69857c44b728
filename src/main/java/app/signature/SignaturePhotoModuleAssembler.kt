/*
 * Turns a signature photo module from the network into a SignatureModuleModel with light and dark
 * themes. The public assemble merges the module's styles with the parent style and builds a light
 * and a dark style from that merge. It builds separate photo styles and hands them to
 * buildSignaturePhotoModel. Container styles come from the unmerged parent style, sized by the
 * layout device width. The text model comes from the injected SignatureModuleModelFactory.
 */
package app.signature

import app.module.ModuleAssembler
import app.signatureobject.SignaturePhotoModuleModel
import app.signatureobject.SignatureTextsModel
import app.style.StyleBase
import app.style.StyleMapper
import app.style.StyleModel
import app.textobject.TextAssembler
import jalvero.starship.core.network.dataobject.ModuleDO
import jalvero.starship.core.network.dataobject.SignaturePhotoModuleDO
import jalvero.starship.core.network.dataobject.StyleDO
import jalvero.starship.core.network.dataobject.Visibility

class SignaturePhotoModuleAssembler(
    private val textModelAssembler: TextAssembler,
    private val styleModelAssembler: StyleMapper,
    private val signatureModuleTextModelAssembler: SignatureModuleModelFactory
) : ModuleAssembler<ModuleDO> {

    // Missing photo dimensions fall back to 800x600.
    private fun buildSignaturePhotoModel(module: SignaturePhotoModuleDO, style: StyleModel?, darkStyle: StyleModel?): SignaturePhotoModuleModel {
        // A text is visible unless its styles set visibility to HIDDEN, so an absent text, or one
        // without styles, counts as visible. Credit and description are assembled with
        // StyleBase.ClearedStyle, while supertitle and title keep the default style config. The
        // raw texts are also kept in SignatureTextsModel, and a missing photo url becomes an empty
        // string.
        return SignaturePhotoModuleModel(
            module.photo?.url ?: "",
            module.photo?.width ?: 800,
            module.photo?.height ?: 600,
            textModelAssembler.assembleWith(module.supTitle, visible = module.supTitle?.styles?.visibility != Visibility.HIDDEN),
            textModelAssembler.assembleWith(module.title, visible = module.title?.styles?.visibility != Visibility.HIDDEN),
            textModelAssembler.assembleWith(module.credit, visible = module.credit?.styles?.visibility != Visibility.HIDDEN, styleConfig = StyleBase.ClearedStyle),
            textModelAssembler.assembleWith(module.description, visible = module.description?.styles?.visibility != Visibility.HIDDEN, styleConfig = StyleBase.ClearedStyle),
            SignatureTextsModel(
                module.title,
                module.supTitle,
                module.credit,
                module.description
            ),
            style,
            darkStyle
        )
    }


    /**
     * Requires a SignaturePhotoModuleDO; any other ModuleDO fails the cast with a
     * ClassCastException.
     */
    override fun assemble(module: ModuleDO, uid: String, layoutDeviceWidth: Int, layoutDeviceHeight: Int, parentStyle: StyleDO?) =
        assemble(module as SignaturePhotoModuleDO, uid, layoutDeviceWidth, layoutDeviceHeight, parentStyle)

    fun assemble(module: SignaturePhotoModuleDO, uid: String, layoutDeviceWidth: Int, layoutDeviceHeight: Int, parentStyle: StyleDO?): SignatureModuleModel {
        val inheritedStyles = styleModelAssembler.mergeStyles(module.styles, parentStyle)

        val style = styleModelAssembler.assembleWith(inheritedStyles, darkMode = false)
        val darkStyle = styleModelAssembler.assembleWith(inheritedStyles, darkMode = true)

        // Photo styles are built from the photo's own styles alone, without the merged module
        // styles or a parent container style.
        val photoStyle = styleModelAssembler.assembleWith(module.photo?.styles, darkMode = false)
        val darkPhotoStyle = styleModelAssembler.assembleWith(module.photo?.styles, darkMode = true)

        return SignatureModuleModel(
            buildSignaturePhotoModel(module, photoStyle, darkPhotoStyle),
            style,
            darkStyle,
            styleModelAssembler.extractContainerStyle(parentStyle, layoutDeviceWidth, darkMode = false),
            styleModelAssembler.extractContainerStyle(parentStyle, layoutDeviceWidth, darkMode = true),
            signatureModuleTextModelAssembler.createPhotoModule(module)
        )
    }
}
