/*
 * Global event singleton with no data, so receivers match it by identity.
 */
package jalvero.tordeno.base

object StartArticleSearchScreen : GlobalEvent
