/*
 * Builds an EmbeddedModel from an EmbeddedDO, with media and sharing mapped by the injected
 * assemblers.
 */
package app.feed.assembler

import app.article.EmbeddedModel
import app.sharing.SharingAssembler
import jalvero.starship.core.network.dataobject.EmbeddedDO

class EmbeddedModelAssembler(
    private val mediaModelAssembler: MediaMapper,
    private val sharingModelAssembler: SharingAssembler
) {
    /**
     * The title is null when the source has none, and sharing is set to null when the assembled
     * sharing URL is blank.
     */
    fun assemble(embeddedDO: EmbeddedDO): EmbeddedModel =
        EmbeddedModel(
            media = mediaModelAssembler.toMedia(embeddedDO.mediaDO),
            title = embeddedDO.title?.text,
            sharing = sharingModelAssembler.assemble(embeddedDO.sharing).takeIf { it.url.isNotBlank() }
        )
}
