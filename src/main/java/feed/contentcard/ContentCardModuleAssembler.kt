/*
 * Builds the feed's content card module model. The module's custom targeting is flattened into
 * "key:value" attribute strings, those attributes drive a card lookup in the content card source,
 * and a button model is derived from the card it finds.
 */
package feed.contentcard

import app.module.ModuleAssembler
import module.button.model.ButtonModelAssembler
import jalvero.starship.core.network.dataobject.ContentCardModuleDO
import jalvero.starship.core.network.dataobject.StyleDO
import ui.contentcard.CardLocation
import ui.contentcard.ContentCardButtonStyleUseCase
import ui.contentcard.ContentCardSource
import ui.contentcard.toButtonModuleModel

internal class ContentCardModuleAssembler(
    private val contentCardRepository: ContentCardSource,
    private val contentCardButtonStyleUseCase: ContentCardButtonStyleUseCase,
    private val buttonModuleModelAssembler: ButtonModelAssembler
) : ModuleAssembler<ContentCardModuleDO> {

    override fun assemble(moduleDO: ContentCardModuleDO, uid: String, index: Int, sectionsCount: Int, global: StyleDO?) : ContentCardModuleModel {

        val attributes = mutableListOf<String>()

        val customTargeting = moduleDO.customTargeting ?: mapOf()
        // Each key yields one entry per element of its value. For example, {"tier": ["gold",
        // "plus"]} gives "tier:gold" and "tier:plus", and a null map gives no attributes.
        for ((key, value) in customTargeting) {
            attributes.addAll(value.map { "$key:$it" })
        }

        // The third slot repeats the pair's first card, so the button below is always built from
        // that card.
        val contentCardPair = contentCardRepository.findCardPair(CardLocation.CARD, attributes)?.let { Triple(it.first, it.second, it.first) }

        val contentCard = contentCardPair?.third
        val buttonModuleModel = if (contentCardPair != null && contentCard != null) {
            contentCard.toButtonModuleModel(
                buttonModuleModelAssembler,
                contentCardButtonStyleUseCase
            )
        } else {
            null
        }

        return ContentCardModuleModel(contentCardPair, buttonModuleModel, attributes)
    }
}
