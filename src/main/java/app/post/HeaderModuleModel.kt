/*
 * Holds header data for a post module: an optional label, section text and bookmark, plus the id,
 * self link and sharing model. The empty companion exists so companion extension functions can be
 * attached.
 */
package app.post

import app.article.BookmarkModel
import app.model.CardHeaderModel
import app.model.ColoredTextModel
import app.module.ModuleModel
import app.sharing.SharingModel

data class HeaderModuleModel(
    val labelColoredTextModel: CardHeaderModel?,
    val sectionColoredTextModel: ColoredTextModel?,
    val id: String,
    val selfLink: String,
    val sharingModel: SharingModel,
    val bookmarkInformation: BookmarkModel?,
) : ModuleModel() {

    companion object
}
