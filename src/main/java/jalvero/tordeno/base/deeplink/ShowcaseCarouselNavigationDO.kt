package jalvero.tordeno.base.deeplink

import sn.c_2

/**
 * Navigation to one showcase carousel, identified by carouselId, which has no default.
 */
internal data class ShowcaseCarouselNavigationDO(
    @c_2("id") val carouselId: String
) : NavigationDO
