package jalvero.tordeno.base.deeplink

import sn.c_2

/**
 * Navigation to one section, identified by sectionId, which has no default.
 */
internal data class SectionNavigationDO(
    @c_2("id") val sectionId: String
) : NavigationDO
