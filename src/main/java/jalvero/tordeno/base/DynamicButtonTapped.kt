/*
 * Button tap event holding a button type string and the action it targets.
 */
package jalvero.tordeno.base

import inline.actions.Action

data class DynamicButtonTapped(
    val buttonType: String,
    val actionTargetModel: Action,
) : ButtonTapped()
