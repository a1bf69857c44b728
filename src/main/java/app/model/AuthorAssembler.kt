package app.model

import jalvero.starship.core.network.dataobject.AuthorDO

/** Turns a post's author into the model its row shows. */
interface AuthorAssembler {
    fun toModel(ado: AuthorDO?): AuthorModel
}
