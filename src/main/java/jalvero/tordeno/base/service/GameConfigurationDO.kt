/*
 * Game toggles for feed, showcase and archive, plus configured level entries.
 */
package jalvero.tordeno.base.service

data class GameConfigurationDO(
    val enableFeedGame: Boolean,
    val enableShowcaseGame: Boolean,
    val enableArchiveGame: Boolean,
    val levels: List<GameConfigurationTypesDO>
)
