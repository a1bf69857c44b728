/*
 * Builds SignatureModuleTextModel instances from photo and video signature data objects. Both
 * factory methods follow one recipe: take an image URL, parse the light and dark section colours,
 * decide suptitle visibility, and hand each text object to the text assembler with light and dark
 * container styles extracted from the module styles. They differ only in the image source and in
 * which kind string lets the data object's own teaser through.
 */
package app.signature

import android.content.Context
import app.imageloading.parseHexColor
import app.style.StyleMapper
import app.textobject.TextAssembler
import jalvero.starship.core.network.dataobject.ParagraphAlignment
import jalvero.starship.core.network.dataobject.SignaturePhotoModuleDO
import jalvero.starship.core.network.dataobject.SignatureVideoModuleDO
import jalvero.starship.core.network.dataobject.StyleDO
import jalvero.starship.core.network.dataobject.TextDO
import jalvero.starship.core.network.dataobject.Visibility
import tordeno.di.StringIds

class SignatureModuleModelFactory(
    context: Context,
    private val textModelAssembler: TextAssembler,
    private val styleModelAssembler: StyleMapper,
) {
    /**
     * Fallback teaser, built once per factory from a localized string resource with centred, fixed
     * styling; used whenever the module kind is not the matching V2 kind.
     */
    private val defaultText = TextDO(
        text = context.getString(StringIds.messageRes),
        styles = StyleDO(
            textAlign = ParagraphAlignment.CENTER,
            color = "ffffff99",
            backgroundColor = "00000000",
            fontFamily = "Verlag-Book",
            fontSize = 16.0f
        )
    )

    /**
     * Colours that parse to null fall back to 0. The suptitle shows only when its style is not
     * HIDDEN and its text is non-empty, so a missing supTitle gives false: a null visibility
     * passes, but null text counts as empty. Any kind other than exactly signaturePhotoV2 replaces
     * the teaser with defaultText, even when the data carries one.
     */
    fun createPhotoModule(moduleDO: SignaturePhotoModuleDO): SignatureModuleTextModel = SignatureModuleTextModel(
        photoUrl = moduleDO.photo?.url.orEmpty(),
        sectionColor = parseHexColor(moduleDO.styles?.color) ?: 0,
        darkSectionColor = parseHexColor(moduleDO.styles?.darkColor) ?: 0,
        isSuptitleVisible = moduleDO.supTitle?.styles?.visibility != Visibility.HIDDEN && moduleDO.supTitle?.text.isNullOrEmpty().not(),
        suptitleModel = textModelAssembler.assembleWith(
            moduleDO.supTitle,
            styleModelAssembler.extractContainerStyle(moduleDO.styles, null, darkMode = false),
            darkParentContainerStyle = styleModelAssembler.extractContainerStyle(moduleDO.styles, null, darkMode = true)
        ),
        titleModel = textModelAssembler.assembleWith(
            moduleDO.title,
            styleModelAssembler.extractContainerStyle(moduleDO.styles, null, darkMode = false),
            darkParentContainerStyle = styleModelAssembler.extractContainerStyle(moduleDO.styles, null, darkMode = true)
        ),
        teaser = textModelAssembler.assembleWith(
            if (moduleDO.kind == "signaturePhotoV2") moduleDO.teaser else defaultText,
            styleModelAssembler.extractContainerStyle(moduleDO.styles, null, darkMode = false),
            darkParentContainerStyle = styleModelAssembler.extractContainerStyle(moduleDO.styles, null, darkMode = true)
        )
    )

    /**
     * Follows the same recipe as createPhotoModule, but the image URL is the video thumbnail
     * (empty when absent), and only kind signatureVideoV2 keeps its own teaser.
     */
    fun createVideoModule(moduleDO: SignatureVideoModuleDO): SignatureModuleTextModel = SignatureModuleTextModel(
        photoUrl = moduleDO.video?.thumbnail.orEmpty(),
        sectionColor = parseHexColor(moduleDO.styles?.color) ?: 0,
        darkSectionColor = parseHexColor(moduleDO.styles?.darkColor) ?: 0,
        isSuptitleVisible = moduleDO.supTitle?.styles?.visibility != Visibility.HIDDEN && moduleDO.supTitle?.text.isNullOrEmpty().not(),
        suptitleModel = textModelAssembler.assembleWith(
            moduleDO.supTitle,
            styleModelAssembler.extractContainerStyle(moduleDO.styles, null, darkMode = false),
            darkParentContainerStyle = styleModelAssembler.extractContainerStyle(moduleDO.styles, null, darkMode = true)
        ),
        titleModel = textModelAssembler.assembleWith(
            moduleDO.title,
            styleModelAssembler.extractContainerStyle(moduleDO.styles, null, darkMode = false),
            darkParentContainerStyle = styleModelAssembler.extractContainerStyle(moduleDO.styles, null, darkMode = true)
        ),
        teaser = textModelAssembler.assembleWith(
            if (moduleDO.kind == "signatureVideoV2") moduleDO.teaser else defaultText,
            styleModelAssembler.extractContainerStyle(moduleDO.styles, null, darkMode = false),
            darkParentContainerStyle = styleModelAssembler.extractContainerStyle(moduleDO.styles, null, darkMode = true)
        )
    )
}
