/*
 * Builds a WebModel from a WebModuleDO. The module's styles are merged with the incoming style
 * object to make the outer styles. The web object's own styles make the inner WebObjectModel. Each
 * style is assembled once for light mode and once for dark mode, and the two padding colors become
 * the plain background styles.
 */
package jalvero.starship.core.ui.module.web

import android.content.Context
import app.glide.transform.dpToPxInt
import app.module.ModuleAssembler
import app.style.StyleMapper
import app.style.StyleModel
import inline.actions.OpenUrlAction
import jalvero.starship.core.network.dataobject.StyleDO
import jalvero.starship.core.network.dataobject.WebModuleDO
import remoteimage.R

class WebModelAssembler(
    private val context: Context,
    private val styleModelAssembler: StyleMapper
) : ModuleAssembler<WebModuleDO> {

    override fun assemble(moduleDO: WebModuleDO, uid: String, paddingColor: Int, darkPaddingColor: Int, sdo: StyleDO?): WebModel {
        val web = moduleDO.web
        // A tap action that opens the page's own URL.
        val actionTargetModel = OpenUrlAction(web.url)
        val mergedStyleDO = styleModelAssembler.mergeStyles(moduleDO.styles, sdo)
        // A null enabled flag counts as shown; only an explicit false hides the module.
        val hidden = moduleDO.enabled == false
        // The height is given in dp and converted to pixels, e.g. 200 dp at density 2 gives 400
        // px. With no height, the default dimension resource is used.
        val webHeight = web.height?.let { webHeight ->
            dpToPxInt(webHeight, context)
        } ?: context.resources.getDimensionPixelSize(R.dimen.web_default_height)

        val webModel = WebObjectModel(
            web.url,
            webHeight,
            actionTargetModel,
            styleModelAssembler.assembleWith(web.styles, darkMode = false),
            styleModelAssembler.assembleWith(web.styles, darkMode = true)
        )

        // The container styles are taken from the incoming style object and the padding color, not
        // from the merged styles.
        return WebModel(
            hidden,
            webModel,
            styleModelAssembler.assembleWith(mergedStyleDO, darkMode = false),
            styleModelAssembler.assembleWith(mergedStyleDO, darkMode = true),
            styleModelAssembler.extractContainerStyle(sdo, paddingColor, darkMode = false),
            backgroundStyle = StyleModel(backgroundColor = paddingColor),
            darkContainerStyle = styleModelAssembler.extractContainerStyle(sdo, darkPaddingColor, darkMode = true),
            darkBackgroundStyle = StyleModel(backgroundColor = darkPaddingColor)

        )
    }

}
