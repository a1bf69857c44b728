package jalvero.tordeno.base

/**
 * The navigation of the home activity, as its screens hand it events.
 */
interface ActivityNavigation
