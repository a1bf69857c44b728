package rx.bridge

import ot.l_2
import vr.d_2
import vr.g_2
import vr.m_2
import yr.a_2
import yr.b_2

class SubscribeBridgeImpl : SubscribeBridge {

  /**
   * Every subscription returned by the subscribe methods is added here, so dispose() reaches all
   * of them.
   */
  private val disposables: a_2 = a_2()

  // Registers the subscription in the shared container and hands it back.
  private fun <T : b_2> T.track(disposables: a_2) = apply { disposables.a(this) }

  private fun callOnNext(action: l_2, data: Any?) {
    action(data)
  }

  private fun callOnError(action: l_2, error: Any?) {
    action(error)
  }

  private fun callOnSuccess(action: l_2, success: Any?) {
    action(success)
  }

  private fun callOnErrorSingle(action: l_2, error: Any?) {
    action(error)
  }

  private fun callOnSuccessMaybe(action: l_2, success: Any?) {
    action(success)
  }

  private fun callOnErrorMaybe(action: l_2, error: Any?) {
    action(error)
  }

  /**
   * The returned b_2 is already tracked; callers need not add it to disposables themselves.
   */
  override fun m_2.subscribeSingle(onError: l_2, onSuccess: l_2): b_2 {
    return this
        .n({
          callOnSuccess(onSuccess, it)
        }, {
          callOnErrorSingle(onError, it)
        })
        .track(disposables)
  }

  /**
   * Both callbacks are always passed to H, so an error never goes unhandled here.
   */
  override fun g_2.subscribeObservable(onError: l_2, onNext: l_2): b_2 {
    return this.H({
      callOnNext(onNext, it)
    }, {
      callOnError(onError, it)
    })
        .track(disposables)
  }

  /**
   * Tracked like the other subscribe methods; dispose() ends it together with them.
   */
  override fun d_2.subscribeMaybe(onError: l_2, onSuccess: l_2): b_2 {
    return this
        .k({
          callOnSuccessMaybe(onSuccess, it)
        }, {
          callOnErrorMaybe(onError, it)
        })
        .track(disposables)
  }

  /**
   * Calls e() on the one shared container holding every tracked subscription.
   */
  override fun dispose() {
    disposables.e()
  }
}
