/*
 * Returns the current time in milliseconds by calling a stored source function.
 */
package timing

object Clock {

  private var millisSource: () -> Long = System::currentTimeMillis

  fun nowMillis(): Long = millisSource()
}
