/*
 * Turns an author module data object into an AuthorModuleModel. assembleAuthorModule builds light
 * and dark container styles from the parent style and colors, merges them with the module styles,
 * and fills a photo model with defaults when the photo is absent. Name and agency texts pass
 * through adjustTextIfUnpadded, which rewrites the text margin when nothing separates text from
 * photo horizontally. The name also gets soft breaks after hyphens.
 */
package author

import app.photo.PhotoDefaults
import app.photo.PhotoModel
import app.style.StyleMapper
import app.style.StyleModel
import app.textobject.TextAssembler
import app.textobject.TextObjectModel
import spacing.Padding
import spacing.SpacingParser
import app.module.ModuleAssembler
import app.module.ModuleModel
import inline.actions.ActionModel
import inline.actions.InlineActionMapper
import jalvero.starship.core.network.dataobject.ActionDO
import jalvero.starship.core.network.dataobject.AuthorModuleDO
import jalvero.starship.core.network.dataobject.ModuleDO
import jalvero.starship.core.network.dataobject.StyleDO
import jalvero.starship.core.network.dataobject.TextDO
import notification2.SubscriptionButtonAssembler

class AuthorModuleAssembler(
        private val textModelAssembler: TextAssembler,
        private val styleModelAssembler: StyleMapper,
        private val actionTargetModelAssembler: InlineActionMapper,
        private val subscriptionButtonAssembler: SubscriptionButtonAssembler) : ModuleAssembler<ModuleDO> {

    companion object {}

    override fun assemble(mdo: ModuleDO, uid: String, color: Int, darkColor: Int, sdo: StyleDO?): ModuleModel {
        // Precondition: mdo must be an AuthorModuleDO; any other ModuleDO subtype makes the cast
        // throw ClassCastException.
        return assembleAuthorModule(mdo as AuthorModuleDO, uid, color, darkColor, sdo)
    }

    private fun normalizeStyleMargin(sdo: StyleDO?): StyleDO? {
        // A missing style or margin falls back to the zero padding, so the fixed top and bottom
        // below are still applied.
        val margin = sdo?.margin ?: Padding.ZERO.toString()

        val parsedPadding = SpacingParser.parse(
            margin,
            1f
        )
        // Only top and bottom are forced to 16 and 4; left and right keep whatever the parsed
        // margin had.
        val adjustedPadding = parsedPadding?.copy(top = 16, bottom = 4)

        return sdo?.copy(margin = "$adjustedPadding") ?: StyleDO(margin = "$adjustedPadding")
    }

    // Replaces the text margin with one that has fixed top and bottom values
    private fun adjustTextStyles(tdo: TextDO): TextDO? =
        tdo.copy(styles = normalizeStyleMargin(tdo.styles))


    private fun toActionTargets(list: List<ActionDO>?): List<ActionModel> {
        // A null list gives an empty list. An entry whose action the mapper cannot map is dropped,
        // and a missing label becomes an empty string.
        return list?.mapNotNull {
            val actionJsonObjectModel = actionTargetModelAssembler.map(it.action)
            actionJsonObjectModel?.let { it1 -> ActionModel(it.label.orEmpty(), it1) }
        } ?: emptyList()
    }


    /**
     * Adjusts the text margins when the photo and text styles leave no spacing between them
     */
    private fun adjustTextIfUnpadded(tdo: TextDO?, sdo: StyleDO?): TextDO? = tdo?.let {
        // Styles from tdo and sdo
        val tdoStyleDO = tdo.styles
        // As called from assembleAuthorModule this is the photo's style, so the check below
        // compares the photo's right side with the text's left side.
        val tdoModuleStyleDO = sdo

        // Styles from padding and margin
        val marginStyleDO = tdoModuleStyleDO?.margin
        val padding = SpacingParser.parse(
            tdoModuleStyleDO?.padding,
            1f
        ) ?: Padding.ZERO

        val margin = SpacingParser.parse(
            marginStyleDO,
            1f
        ) ?: Padding.ZERO
        // Seems duplicated but the first one come from module style and the last one from text style
        val tdoMargin = SpacingParser.parse(
            tdoStyleDO?.margin,
            1f
        ) ?: Padding.ZERO
        // Seems duplicated but the first one come from module style and the last one from text style
        val tdoPadding = SpacingParser.parse(
            tdoStyleDO?.padding,
            1f
        ) ?: Padding.ZERO

        // Adjust the text style only when all of these spacings are zero
        if (margin.right != 0 || tdoMargin.left != 0 || padding.right != 0 || tdoPadding.left != 0) tdo
        else adjustTextStyles(tdo)
    }


    fun assembleAuthorModule(moduleDO: AuthorModuleDO, uid: String,
                             color: Int, darkColor: Int, sdo: StyleDO?): AuthorModuleModel {
        // The same parent style yields both container styles, built with different colors; each is
        // reused for the matching module style and stored on the model.
        val containerStyle = styleModelAssembler.extractContainerStyle(sdo, color, darkMode = false)
        val darkContainerStyle = styleModelAssembler.extractContainerStyle(sdo, darkColor, darkMode = true)

        val style = styleModelAssembler.mergeStyles(moduleDO.styles, sdo)

        return AuthorModuleModel(
                photo = moduleDO.photo.let {
                    // A null photo still yields a PhotoModel with an empty url and a 50 by 50
                    // size. Title, credit and description are the default text objects whether or
                    // not a photo exists.
                    PhotoModel(
                            url = it?.url ?: "",
                            width = it?.width ?: 50,
                            height = it?.height ?: 50,
                            title = TextObjectModel.default,
                            credit = TextObjectModel.default,
                            description = TextObjectModel.default,
                            photoTheme = PhotoDefaults.defaultTheme(),
                            style = styleModelAssembler.assembleWith(it?.styles, darkMode = false),
                            darkStyle = styleModelAssembler.assembleWith(it?.styles, darkMode = true))
                },
                name = textModelAssembler
                        .assembleWith(BreakTextUtil.applySoftBreaks(adjustTextIfUnpadded(moduleDO.name, moduleDO.photo?.styles))),
                agency = textModelAssembler
                        .assembleWith(adjustTextIfUnpadded(moduleDO.agency, moduleDO.photo?.styles)),
                actions = toActionTargets(moduleDO.actions),
                style = styleModelAssembler.assembleWith(style, containerStyle, darkMode = false),
                darkStyle = styleModelAssembler.assembleWith(style, darkContainerStyle, darkMode = true),
                containerStyle = containerStyle,
                backgroundStyle = StyleModel(color = color),
                darkContainerStyle = darkContainerStyle,
                darkBackgroundStyle = StyleModel(color = darkColor),
                subscriptionButton = moduleDO.subscriptionButton?.let {
                    subscriptionButtonAssembler.assemble(it)
                }
        )
    }
}
