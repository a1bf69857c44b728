package app.analytics2

/**
 * Anything the app event bus carries; the state reducers and focus trackers tell events apart by type.
 */
interface Event
