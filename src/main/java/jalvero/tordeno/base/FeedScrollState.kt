/*
 * Closed set of five stateless scroll states, so a when over FeedScrollState can cover them all
 * without else.
 */
package jalvero.tordeno.base

sealed class FeedScrollState : FeedEvent {
    data object ScrollUp : FeedEvent, FeedScrollState()
    data object ScrollIdle : FeedEvent, FeedScrollState()
    data object ScrollDown : FeedEvent, FeedScrollState()
    data object ScrolledTop : FeedEvent, FeedScrollState()
    data object ScrolledDown : FeedEvent, FeedScrollState()
}
