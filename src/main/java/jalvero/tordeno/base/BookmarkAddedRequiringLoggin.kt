/*
 * Data object global event for a bookmark added while requiring login, with no payload.
 */
package jalvero.tordeno.base

data object BookmarkAddedRequiringLoggin : GlobalEvent
