/*
 * Wraps an Int as a type with three named constant states.
 */
package app.render

inline class TrackingState(val state: Int) {

  companion object {
    val IDLE = TrackingState(0)
    val PENDING = TrackingState(1)
    val DONE = TrackingState(2)
  }

}
