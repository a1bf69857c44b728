/*
 * Converts each game configuration type record into a tab info holding its id and name, keeping
 * list order and size.
 */
package seltevia

import jalvero.tordeno.base.service.GameConfigurationTypesDO

data class SelteViaTabInfo(
    val id: String,
    val name: String,
) {
    companion object {
        fun List<GameConfigurationTypesDO>.toTabInfos(): List<SelteViaTabInfo> {
            return map {
                SelteViaTabInfo(
                    id = it.id,
                    name = it.name
                )
            }
        }
    }
}
