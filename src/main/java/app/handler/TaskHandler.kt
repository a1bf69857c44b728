/*
 * Abstract handler that checks whether it accepts a task and executes it.
 */
package app.handler

abstract class TaskHandler private constructor() {
    abstract fun execute(task: Task): Any?
    abstract fun accepts(task: Task): Boolean
}
