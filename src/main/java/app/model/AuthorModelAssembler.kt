/*
 * Turns a network author object into an AuthorModel by handing the photo to the photo assembler
 * and the name and agency to the text assembler.
 */
package app.model

import app.photo.PhotoModelAssembler
import app.textobject.TextAssembler
import jalvero.starship.core.network.dataobject.AuthorDO

class AuthorModelAssembler(
    private val photoModelAssembler: PhotoModelAssembler,
    private val textModelAssembler: TextAssembler
) : AuthorAssembler {

    override fun toModel(ado: AuthorDO?): AuthorModel {
        // A null author gives the shared empty model, with no photo or agency and the default
        // name.
        return if (ado == null) {
            AuthorModel.empty()
        } else {
            AuthorModel(
                photo = ado.photo?.let { photoModelAssembler.toModel(it) },
                name = textModelAssembler.assembleWith(ado.name),
                agency = textModelAssembler.assembleWith(ado.agency)
            )
        }
    }
}
