package jalvero.tordeno.base

// ========================================
// Feed Filters
// ========================================
object FiltersClosed : FeedEvent
