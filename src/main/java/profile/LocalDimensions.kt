package profile

import app.profile.ProfileDimensionsLocal

/** The profile screens' dimensions of the composition. */
val LocalDimensions = ProfileDimensionsLocal
