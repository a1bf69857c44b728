package podcast

/** The podcast post dimensions of the composition. */
val LocalDimensions = PodcastDimensionsHolder.defaultDimensionsState
