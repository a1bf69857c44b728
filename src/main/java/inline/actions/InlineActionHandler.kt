package inline.actions

import kotlin.reflect.KClass

/**
 * Handles an inline action.
 */
interface InlineActionHandler {

    val dispatcher: ((Throwable) -> Unit)?

    /**
     * Runs the action; origin is the class of the module it was tapped in.
     */
    fun dispatch(action: Action, origin: KClass<*>)
}
