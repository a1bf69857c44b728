/*
 * Sealed button tap subtype for articles; each subclass must supply its own label string.
 */
package jalvero.tordeno.base

sealed class ButtonArticleTapped : ButtonTapped() {
    abstract val label: String
}
