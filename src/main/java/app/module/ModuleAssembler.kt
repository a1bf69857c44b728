package app.module

import jalvero.starship.core.network.dataobject.ModuleDO
import jalvero.starship.core.network.dataobject.StyleDO

/**
 * Turns one module DO into its model, given the module's uid, the light and dark background
 * colours of the card and the card's style.
 */
interface ModuleAssembler<in T : ModuleDO> {
    fun assemble(
        module: T,
        uid: String,
        lightColor: Int,
        darkColor: Int,
        style: StyleDO?
    ): ModuleModel
}
