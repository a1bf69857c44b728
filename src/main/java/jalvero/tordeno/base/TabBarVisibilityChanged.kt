/*
 * Sealed feed event whose Visible and Hidden data objects print their names.
 */
package jalvero.tordeno.base

sealed class TabBarVisibilityChanged : FeedEvent {
    data object Visible : TabBarVisibilityChanged()
    data object Hidden : TabBarVisibilityChanged()
}
