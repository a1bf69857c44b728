package sections

import jalvero.starship.core.network.dataobject.SectionResultDO

/**
 * The result fetchSection gives when the sections could not be had: no data, so no items.
 */
internal fun emptySectionResult(): SectionResultDO = SectionResultDO()
