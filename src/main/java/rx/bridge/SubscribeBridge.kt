package rx.bridge

import ot.l_2
import vr.d_2
import vr.g_2
import vr.m_2
import yr.b_2
import zs.j0_2

interface SubscribeBridge {
  companion object {
    // Default error handler: accepts the error and does nothing with it.
    val ignoreError: l_2 = l_2 { ignore(it as Throwable) }

    /**
     * Returns j0_2.a so the ignoreError lambda always yields the same value.
     */
    private fun ignore(it: Throwable): j0_2 {
      return j0_2.a
    }
  }
  /**
   * onError defaults to ignoreError, so errors are dropped unless a handler is passed.
   */
  fun g_2.subscribeObservable(
    onError: l_2 = ignoreError,
    onNext: l_2
  ): b_2

  fun d_2.subscribeMaybe(
    onError: l_2 = ignoreError,
    onSuccess: l_2
  ): b_2

  fun m_2.subscribeSingle(
    onError: l_2 = ignoreError,
    onSuccess: l_2
  ): b_2

  fun dispose()
}
