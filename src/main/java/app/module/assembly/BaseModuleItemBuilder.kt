/*
 * Turns network module objects into UI module models: a single module goes through an assembler
 * looked up by its class, while list and composite modules go to their own mappers, which return
 * several models. Subclasses may override each builder.
 */
package app.module.assembly

import logging.Logger
import app.module.ModuleModel
import app.modules.composite.CompositeModuleAssembler
import app.textmodule.mapper.ListModuleMapper
import jalvero.starship.core.network.dataobject.CompositeModuleDO
import jalvero.starship.core.network.dataobject.ListModuleDO
import jalvero.starship.core.network.dataobject.ModuleDO
import jalvero.starship.core.network.dataobject.StyleDO

abstract class BaseModuleItemBuilder(
    private val assemblerResolver: AssemblerResolver,
    private val compositeModuleModelAssembler: CompositeModuleAssembler,
    private val listModuleModelAssembler: ListModuleMapper
) {

    /**
     * The default colour literal is a Long above Int.MAX_VALUE; toInt keeps its low 32 bits, so
     * the Int passed on is negative.
     */
    open fun buildModuleItem(
        uid: String,
        item: ModuleDO,
        maxItems: Int = -1,
        backgroundColor: Int = 0xFF2D2D2D.toInt(),
        style: StyleDO? = null
    ): ModuleModel {
        return assemblerResolver.resolve(item)?.assemble(item, uid, maxItems, backgroundColor, style)
            ?: run {
                Logger.warn("Module type not supported: ${item::class.java}")
                ModuleModel()
            }
    }

    open fun buildListModuleItem(
        uid: String,
        item: ListModuleDO,
        maxItems: Int = -1,
        backgroundColor: Int = 0xFF2D2D2D.toInt(),
        style: StyleDO? = null
    ): List<ModuleModel> {
        return listModuleModelAssembler.toTextModules(item, maxItems, backgroundColor, style)
    }

    open fun buildCompositeModuleItem(
        uid: String,
        item: CompositeModuleDO,
        maxItems: Int,
        backgroundColor: Int
    ): List<ModuleModel> {
        return compositeModuleModelAssembler.assembleModels(
            item,
            maxItems,
            backgroundColor
        )
    }
}
