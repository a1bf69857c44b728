package feed.viewmodel

import app.section.SectionEntity

/** A section a feed's data asks the app to open. */
data class SectionState(val section: SectionEntity)
