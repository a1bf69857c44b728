package rx.bridge

import kotlin.jvm.functions.Function1
import io.reactivex.rxjava3.core.Maybe
import io.reactivex.rxjava3.core.Observable
import io.reactivex.rxjava3.core.Single
import io.reactivex.rxjava3.disposables.Disposable
import kotlin.Unit

interface SubscribeBridge {
  companion object {
    // Default error handler: accepts the error and does nothing with it.
    val ignoreError: Function1 = Function1 { ignore(it as Throwable) }

    /**
     * Returns j0_2.a so the ignoreError lambda always yields the same value.
     */
    private fun ignore(it: Throwable): Unit {
      return Unit
    }
  }
  /**
   * onError defaults to ignoreError, so errors are dropped unless a handler is passed.
   */
  fun Observable.subscribeObservable(
    onError: Function1 = ignoreError,
    onNext: Function1
  ): Disposable

  fun Maybe.subscribeMaybe(
    onError: Function1 = ignoreError,
    onSuccess: Function1
  ): Disposable

  fun Single.subscribeSingle(
    onError: Function1 = ignoreError,
    onSuccess: Function1
  ): Disposable

  fun dispose()
}
