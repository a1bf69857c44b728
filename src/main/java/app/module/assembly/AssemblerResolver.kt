/*
 * Finds an assembler by a module's exact runtime class; unmapped classes or values that aren't
 * assemblers give null.
 */
package app.module.assembly

import app.module.ModuleAssembler
import jalvero.starship.core.network.dataobject.ModuleDO

class AssemblerResolver(
    private val singleModelAssemblers: Map<Class<out ModuleDO>, @JvmSuppressWildcards Any>
) {
    @Suppress("UNCHECKED_CAST")
    fun resolve(item: ModuleDO): ModuleAssembler<ModuleDO>? =
        singleModelAssemblers[item::class.java] as? ModuleAssembler<ModuleDO>
}
