package app.postitem

import app.model.CardHeaderModelAssembler
import jalvero.starship.core.network.dataobject.NavigationHeaderDO

/**
 * Makes the decorator that puts a stack's navigation header on each of its posts.
 */
class HeaderDecoratorFactory(private val cardHeaderModelAssembler: CardHeaderModelAssembler) {

    fun create(navigationHeader: NavigationHeaderDO?): CardHeaderAssembler =
        CardHeaderAssembler(cardHeaderModelAssembler, navigationHeader)
}
