/*
 * Turns a signature video module from the network into a SignatureVideoModuleModel with light and
 * dark styles. The public assemble merges the module styles with the parent style and builds light
 * and dark styles from the merge. Those styles then serve as the parent container style for the
 * video's own styles, so they must be built first. buildVideoObjectModel then fills any missing
 * video fields with defaults. Container styles are extracted from the unmerged parent style by
 * layout device width.
 */
package app.signature

import app.android.StringNormalizer
import app.module.ModuleAssembler
import app.signatureobject.SignatureVideoObjectModel
import app.style.StyleMapper
import app.style.StyleModel
import jalvero.starship.core.network.dataobject.ModuleDO
import jalvero.starship.core.network.dataobject.SignatureVideoModuleDO
import jalvero.starship.core.network.dataobject.StyleDO
import jalvero.starship.core.network.dataobject.VideoDO

class SignatureVideoModuleAssembler(
    private val styleModelAssembler: StyleMapper,
    private val signatureModuleTextModelAssembler: SignatureModuleModelFactory
) : ModuleAssembler<ModuleDO> {

    private fun buildVideoObjectModel(video: VideoDO?, style: StyleModel?, darkStyle: StyleModel?): SignatureVideoObjectModel {
        // Absent fields take defaults: start 0, duration Long.MIN_VALUE, width and height 0, and
        // an empty url and thumbnail. Loop and autoplay are on only when explicitly true, while
        // controls stay on unless explicitly false, so a null control shows them. The ad tag url
        // stays null when absent.
        return SignatureVideoObjectModel(
            video?.url ?: "",
            // Without an explicit uid, one is derived from the video url.
            video?.uid ?: video?.url?.let { StringNormalizer.normalize(it) } ?: "",
            video?.thumbnail ?: "",
            video?.start?.toLong() ?: 0,
            video?.duration?.toLong() ?: Long.MIN_VALUE,
            video?.loop == true,
            video?.control != false,
            video?.width ?: 0,
            video?.height ?: 0,
            video?.adTagUrl,
            video?.autoplay == true,
            style,
            darkStyle
        )
    }

    /**
     * A module that is not a SignatureVideoModuleDO fails the cast with a ClassCastException.
     */
    override fun assemble(module: ModuleDO, uid: String, layoutDeviceWidth: Int, layoutDeviceHeight: Int, parentStyle: StyleDO?) =
        assemble(module as SignatureVideoModuleDO, uid, layoutDeviceWidth, layoutDeviceHeight, parentStyle)

    fun assemble(module: SignatureVideoModuleDO, uid: String, layoutDeviceWidth: Int, layoutDeviceHeight: Int, parentStyle: StyleDO?): SignatureVideoModuleModel {
        val inheritedStyles = styleModelAssembler.mergeStyles(module.styles, parentStyle)

        val style = styleModelAssembler.assembleWith(inheritedStyles, darkMode = false)
        val darkStyle = styleModelAssembler.assembleWith(inheritedStyles, darkMode = true)

        return SignatureVideoModuleModel(
            buildVideoObjectModel(
                module.video,
                styleModelAssembler.assembleWith(module.video?.styles, parentContainerStyle = style, darkMode = false),
                styleModelAssembler.assembleWith(module.video?.styles, parentContainerStyle = darkStyle, darkMode = true)
            ),
            style,
            darkStyle,
            styleModelAssembler.extractContainerStyle(parentStyle, layoutDeviceWidth, darkMode = false),
            styleModelAssembler.extractContainerStyle(parentStyle, layoutDeviceWidth, darkMode = true),
            signatureModuleTextModelAssembler.createVideoModule(module)
        )
    }
}
