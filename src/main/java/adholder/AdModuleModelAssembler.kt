/*
 * Builds an AdModuleModel from a network AdModuleDO. Light and dark container styles come from the
 * shared style representation, and each becomes the parent of the module's own style for that
 * mode. The ad's publisher context is merged with targeting from CustomTargetingHelper. The ad
 * object always gets a default AdPosition, and the raw light and dark ints become the background
 * styles.
 */
package adholder

import app.ads.CustomTargetingHelper
import app.style.StyleMapper
import app.style.StyleModel
import app.textobject.TextAssembler
import app.module.ModuleAssembler
import jalvero.starship.core.network.dataobject.AdModuleDO
import jalvero.starship.core.network.dataobject.StyleDO

class AdModuleModelAssembler(
    private val textModelAssembler: TextAssembler,
    private val styleModelAssembler: StyleMapper,
    private val adObjectModelAssembler: AdObjectModelAssembler,
    private val customTargetingHelper: CustomTargetingHelper,
) : ModuleAssembler<AdModuleDO> {

    override fun assemble(
        model: AdModuleDO,
        uid: String,
        light: Int,
        dark: Int,
        styleRepresentation: StyleDO?
    ): AdModuleModel {
        // The same representation is read twice: with light and darkMode false, then with dark and
        // darkMode true.
        val containerStyle = styleModelAssembler.extractContainerStyle(styleRepresentation, light, darkMode = false)
        val darkContainerStyle = styleModelAssembler.extractContainerStyle(styleRepresentation, dark, darkMode = true)

        val debugMode = customTargetingHelper.debugMode
        val helperCustomTargeting = customTargetingHelper.getCustomTargeting()
        val ppid = customTargetingHelper.getUserId()

        // Helper entries are put last, so they win on a duplicate key. For example, ad {pos=top}
        // plus helper {pos=x} gives pos=x. A null customTargeting adds nothing.
        val customTargeting = mutableMapOf<String, String>().apply {
            putAll(model.ad.customTargeting?.publisherContext ?: emptyMap())
            putAll(helperCustomTargeting)
        }

        return AdModuleModel(
            title = textModelAssembler.assembleWith(
                tdo = model.title,
            ),
            ad = adObjectModelAssembler.assemble(model = model.ad, position = AdPosition()),
            style = styleModelAssembler.assembleWith(
                elementStyle = model.styles,
                parentContainerStyle = containerStyle,
                darkMode = false,
            ),
            darkStyle = styleModelAssembler.assembleWith(
                elementStyle = model.styles,
                parentContainerStyle = darkContainerStyle,
                darkMode = true,
            ),
            debugMode = debugMode,
            customTargeting = customTargeting,
            ppid = ppid,
            containerStyle = containerStyle,
            backgroundStyle = StyleModel(light),
            darkContainerStyle = darkContainerStyle,
            darkBackgroundStyle = StyleModel(dark),
        )
    }

}
