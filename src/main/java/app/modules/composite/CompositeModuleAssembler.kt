/*
 * Turns a composite module's child items into a flat list of module models, giving each child a
 * style chosen by its position. assembleModels derives three style variants once from the
 * composite's styles, and pickStyle picks the first, last or middle variant by index. Each styled
 * child is then routed: list children expand through the list mapper into possibly several models,
 * nested composites are logged and dropped, and other children go to whatever assembler the
 * resolver returns, giving at most one model each.
 */
package app.modules.composite

import logging.Logger
import app.module.assembly.AssemblerResolver
import app.module.ModuleModel
import app.style.stripBorderAndSpacing
import app.textmodule.mapper.ListModuleMapper
import jalvero.starship.core.network.dataobject.CompositeModuleDO
import jalvero.starship.core.network.dataobject.ListModuleDO
import jalvero.starship.core.network.dataobject.ModuleDO
import jalvero.starship.core.network.dataobject.StyleDO

/**
 * Assembles a CompositeModuleDO to a List<ModuleModel>.
 */
class CompositeModuleAssembler(
    private val assemblerResolver: AssemblerResolver,
    private val listModuleModelAssembler: ListModuleMapper,
) {

    private fun pairWithStyle(
        moduleComposite: CompositeModuleDO,
        styleFirst: StyleDO?,
        styleLast: StyleDO?,
        styleMiddle: StyleDO?,
        index: Int,
        it: ModuleDO,
    ) = pickStyle(
        index,
        moduleComposite,
        styleFirst,
        styleLast,
        styleMiddle
    ) to it

    private fun pickStyle(
        index: Int,
        moduleComposite: CompositeModuleDO,
        styleFirst: StyleDO?,
        styleLast: StyleDO?,
        styleMiddle: StyleDO?
    ) =
        when (index) {
            // Index 0 is tested before lastIndex, so a lone item (index 0, lastIndex 0) gets
            // styleFirst, which for a single item is the unstripped styles.
            0 -> styleFirst
            moduleComposite.items.lastIndex -> styleLast
            else -> styleMiddle
        }

    fun assembleModels(
        moduleComposite: CompositeModuleDO,
        maxWidth: Int,
        maxHeight: Int
    ): List<ModuleModel> {
        // Each variant is stripped with different arguments, and all three stay null when the
        // composite has no styles.
        val styleFirst =
            if (moduleComposite.items.size == 1) moduleComposite.styles
            else moduleComposite.styles?.stripBorderAndSpacing(3)
        val styleLast = moduleComposite.styles?.stripBorderAndSpacing(1)
        val styleMiddle = moduleComposite.styles?.stripBorderAndSpacing(1, 3)
        return moduleComposite.items.asSequence().mapIndexed { index, it ->
            pairWithStyle(
                moduleComposite,
                styleFirst,
                styleLast,
                styleMiddle,
                index,
                it
            )
        }
            .flatMap { pair ->
                val styleDO = pair.first
                val moduleDO: ModuleDO = pair.second
                // A list child may yield several models, and flatMap splices them into the result
                // in item order.
                if (moduleDO is ListModuleDO) {
                    listModuleModelAssembler.toTextModules(
                        moduleDO,
                        maxWidth,
                        maxHeight,
                        styleDO
                    )
                } else {
                    if (moduleDO is CompositeModuleDO) {
                        Logger.log("A Composite module shouldn't be inside a Composite module.")
                        emptyList()
                    } else {
                        val mapper = assemblerResolver.resolve(moduleDO)
                        val assembleSimpleModule =
                            mapper?.assemble(moduleDO, "", maxWidth, maxHeight, styleDO)
                        // When the resolver finds no assembler or assemble returns null, this
                        // child adds nothing to the result.
                        listOfNotNull(assembleSimpleModule)
                    }
                }
            }.toList()
    }
}
