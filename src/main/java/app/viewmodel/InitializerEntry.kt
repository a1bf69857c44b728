/*
 * Pairs a class with the lambda building it from extras.
 */
package app.viewmodel

import kotlin.reflect.KClass

internal class InitializerEntry(
    val clazz: KClass<*>,
    val initializer: ExtrasMap.() -> Any?
)
