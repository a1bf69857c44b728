/*
 * Adds a navigation card header to a post item, building it from the optional NavigationHeaderDO
 * for the given paging index.
 */
package app.postitem

import app.model.CardHeaderModelAssembler
import jalvero.starship.core.network.dataobject.NavigationHeaderDO

class CardHeaderAssembler(
    private val cardHeaderModelAssembler: CardHeaderModelAssembler,
    private val navigationHeader: NavigationHeaderDO?
) {

    fun addHeader(source: PostItemModel, pagingIndex: Int): PostItemModel {
        if (navigationHeader == null) {
            return source
        }

        val cardHeader = cardHeaderModelAssembler.toNavigationHeaderModel(navigationHeader, pagingIndex)
        // transform still returns source untouched when the built header is null or its text is
        // empty.
        return transform(source, cardHeader)

    }

}
