package app.handler

import ot.a_2

/**
 * The private constructor limits subclasses to ones declared inside this class.
 */
abstract class Task2 private constructor(private val handler: a_2<*>)
