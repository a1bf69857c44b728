/*
 * Converts a link module into a text module and lets the text module assembler build the model
 * from it. The generic assemble casts the incoming ModuleDO to LinkModuleDO, and the typed
 * assemble builds a TextModuleDO with toTextModule and passes it on with index, depth and style.
 * The resulting text carries two icon inline styles ahead of the link text's own styles, and one
 * action that spans the whole text.
 */
package app.modules.link

import app.factory2.PlaceholderModel
import app.factory2.TextModuleModelAssembler
import app.module.ModuleAssembler
import app.module.ModuleModel
import jalvero.starship.core.network.dataobject.InlineActionTargetDO
import jalvero.starship.core.network.dataobject.InlineStyleDO
import jalvero.starship.core.network.dataobject.LinkModuleDO
import jalvero.starship.core.network.dataobject.MailtoActionDO
import jalvero.starship.core.network.dataobject.ModuleDO
import jalvero.starship.core.network.dataobject.StyleDO
import jalvero.starship.core.network.dataobject.TextModuleDO

class LinkModuleModelAssembler(private val textModuleModelAssembler: TextModuleModelAssembler) : ModuleAssembler<ModuleDO> {
    /**
     * The cast throws ClassCastException if any module other than a LinkModuleDO reaches this
     * assembler.
     */
    override fun assemble(
        moduleDO: ModuleDO,
        uid: String,
        index: Int,
        depth: Int,
        styleDO: StyleDO?
    ): ModuleModel =
        assemble(moduleDO as LinkModuleDO, uid, index, depth, styleDO)

    fun assemble(
        moduleDO: LinkModuleDO,
        uid: String,
        index: Int,
        depth: Int,
        styleDO: StyleDO?
    ): PlaceholderModel =
        textModuleModelAssembler.assemble(
            toTextModule(moduleDO),
            index,
            depth,
            styleDO
        )

    /** Turns the link into a text module: icon styles for light and dark mode first, the whole text as the action target. */
    fun toTextModule(moduleDO: LinkModuleDO): TextModuleDO {
        // The two icon styles are added first, and the text's own inline styles follow in their
        // original order; a missing color becomes an empty string.
        val inlineStyles = ArrayList<InlineStyleDO>().apply {
            add(createInlineStyle(
                resolveIcon(moduleDO),
                moduleDO.styles?.color ?: ""
            ))
            // This key is built from the raw icon field rather than from resolveIcon, so an icon
            // of "link" gives "dark-link".
            add(createInlineStyle(
                "dark-" + moduleDO.icon,
                moduleDO.styles?.darkColor ?: ""
            ))
            moduleDO.text.inlineStyles?.let {
                addAll(it)
            }
        }
        // The single action runs from 0 to the text length, so a 12-character text gets a range of
        // 0 to 12 and is covered in full.
        val text = moduleDO.text.copy(
            inlineStyles = inlineStyles,
            inlineActions = listOf(
                InlineActionTargetDO(
                    moduleDO.action,
                    0,
                    moduleDO.text.text.length
                )
            )
        )
        return TextModuleDO(
            kind = "text",
            text = text,
            styles = moduleDO.styles
        )
    }

    private fun createInlineStyle(tokenKey: String, color: String) = InlineStyleDO(
        tokenKey,
        color
    )

    /**
     * Known icons map directly. Any other value falls back on the action type, so an unknown icon
     * with a MailtoActionDO yields iconMailTo.
     */
    private fun resolveIcon(moduleDO: LinkModuleDO) =
        when (moduleDO.icon) {
            "mail" -> "iconMailTo"
            "link" -> "iconOpenUrl"
            else ->
                if (moduleDO.action is MailtoActionDO) {
                    "iconMailTo"
                } else {
                    "iconOpenUrl"
                }
        }
}
