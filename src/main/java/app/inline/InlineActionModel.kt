/*
 * Pairs a span of text, start to end, with an Action.
 */
package app.inline

import inline.actions.Action

data class InlineActionModel(
    val start: Int,
    val end: Int,
    val actionTargetModel: Action
)
