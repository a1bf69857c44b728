package app.video.module

/**
 * The view model a video module row is created with. The row plays through the shared player of
 * its list (MediaEngineSelector) and keeps no state here.
 */
class StubViewModel
