package jalvero.tordeno.base

/**
 * Stateless singleton button event, built with a null ButtonTapped argument.
 */
object PromotePostTapped : ButtonTapped(null)
