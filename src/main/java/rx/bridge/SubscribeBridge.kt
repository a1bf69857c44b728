/*
 * Declares subscribe extensions for Observable, Maybe and Single that each take an error callback
 * and a value callback and return a Disposable, plus a dispose call with no arguments.
 */
package rx.bridge

import kotlin.Function1
import io.reactivex.rxjava3.core.Maybe
import io.reactivex.rxjava3.core.Observable
import io.reactivex.rxjava3.core.Single
import io.reactivex.rxjava3.disposables.Disposable
import kotlin.Unit

interface SubscribeBridge {
  companion object {
    // Default error handler: accepts the error and does nothing with it.
    val ignoreError: Function1<Throwable, Unit> = { ignore(it) }

    private fun ignore(it: Throwable): Unit {
      return Unit
    }
  }
  /**
   * Because onError comes first and has a default, a caller can pass only the value callback as a
   * trailing lambda, and errors then go to ignoreError.
   */
  fun <T : Any> Observable<T>.subscribeObservable(
    onError: Function1<Throwable, Unit> = ignoreError,
    onNext: Function1<T, Unit>
  ): Disposable

  fun <T : Any> Maybe<T>.subscribeMaybe(
    onError: Function1<Throwable, Unit> = ignoreError,
    onSuccess: Function1<T, Unit>
  ): Disposable

  fun <T : Any> Single<T>.subscribeSingle(
    onError: Function1<Throwable, Unit> = ignoreError,
    onSuccess: Function1<T, Unit>
  ): Disposable

  fun dispose()
}
