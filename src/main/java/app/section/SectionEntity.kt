/*
 * Holds one section ready for display: its id, an upper-cased label, a search key, a light style
 * and an optional dark style, whether it is a top-level section, its optional parent, and the text
 * it shows. A companion builds a fallback section from app resources.
 */
package app.section

import android.content.Context
import android.graphics.Typeface
import app.analytics2.DrawableIds
import app.analytics2.StringIds
import jalvero.starship.core.network.dataobject.StyleDO
import jalvero.starship.core.network.dataobject.TextDO
import androidx.core.content.res.ResourcesCompat
import remoteimage.StyleIds

data class SectionEntity(
    val sectionId: String,
    val displayName: String,
    val searchName: String,
    val deprecatedStyleModel: StyleModel,
    val deprecatedDarkStyleModel: StyleModel? = null,
    val shouldAppearAsMainSection: Boolean,
    val parentId: String? = null,
    val displayText: TextDO
) {
    /**
     * Pairs a resolved color int with a loaded Typeface.
     */
    data class StyleModel(
        val color: Int,
        val typeface: Typeface,
    )

    companion object {
        /**
         * Builds a top-level section with no parent and no dark style.
         */
        fun createDefault(context: Context): SectionEntity {
            // The same localized name is used for both the label and the display text.
            val unknownSectionText = context.getString(StringIds.defaultSectionName)
            // The id "-1" and the empty search name set this entry apart from parsed sections. The
            // `!!` throws if the font resource cannot be loaded.
            return SectionEntity(
                "-1",
                unknownSectionText,
                "",
                StyleModel(
                    context.getColor(DrawableIds.defaultSectionColor),
                    ResourcesCompat.getFont(context, StyleIds.defaultSectionFont)!!
                ),
                shouldAppearAsMainSection = true,
                displayText = TextDO(
                    unknownSectionText,
                    StyleDO(color = "ED1C23", fontFamily = "Verlag-Bold")
                )
            )
        }
    }
}
