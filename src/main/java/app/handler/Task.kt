/*
 * Abstract task that privately keeps a zero-argument function as its handler.
 */
package app.handler

import kotlin.Function0

abstract class Task private constructor(private val handler: Function0<*>)
