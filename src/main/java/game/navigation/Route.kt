/*
 * Two navigation destinations, each keyed by the path the graph registers.
 */
package game.navigation

internal sealed class Route (
    val path: String
) {
    object HomeRoute : Route(path = "home")
    object GameWebRoute : Route(path = "game_web")
}
