/*
 * Article button-tap event whose label is its article id, plus sharing data.
 */
package jalvero.tordeno.base

import app.sharing.SharingModel

data class ShareClicked(
    val articleId: String,
    val sharingModel: SharingModel,
) : ButtonArticleTapped() {
    override val label get() = articleId
}
