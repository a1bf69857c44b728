/*
 * Sealed button tap subtype for favourite sections; each subclass must supply a label.
 */
package jalvero.tordeno.base

sealed class FavoriteSectionTapped : ButtonTapped() {
    abstract val label: String
}
