/*
 * One game level entry: an identifier and a name.
 */
package jalvero.tordeno.base.service

data class GameConfigurationTypesDO(
    val id: String,
    val name: String
)
