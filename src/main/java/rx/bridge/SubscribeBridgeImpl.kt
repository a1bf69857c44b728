package rx.bridge

import kotlin.Function1
import io.reactivex.rxjava3.core.Maybe
import io.reactivex.rxjava3.core.Observable
import io.reactivex.rxjava3.core.Single
import io.reactivex.rxjava3.disposables.CompositeDisposable
import io.reactivex.rxjava3.disposables.Disposable

class SubscribeBridgeImpl : SubscribeBridge {

  /**
   * Every subscription returned by the subscribe methods is added here, so dispose() reaches all
   * of them.
   */
  private val disposables: CompositeDisposable = CompositeDisposable()

  // Registers the subscription in the shared container and hands it back.
  private fun <T : Disposable> T.track(disposables: CompositeDisposable) = apply { disposables.add(this) }

  private fun <T> callOnNext(action: Function1<T, Unit>, data: T) {
    action(data)
  }

  private fun callOnError(action: Function1<Throwable, Unit>, error: Throwable) {
    action(error)
  }

  private fun <T> callOnSuccess(action: Function1<T, Unit>, success: T) {
    action(success)
  }

  private fun callOnErrorSingle(action: Function1<Throwable, Unit>, error: Throwable) {
    action(error)
  }

  private fun <T> callOnSuccessMaybe(action: Function1<T, Unit>, success: T) {
    action(success)
  }

  private fun callOnErrorMaybe(action: Function1<Throwable, Unit>, error: Throwable) {
    action(error)
  }

  /**
   * The returned Disposable is already tracked; callers need not add it to disposables themselves.
   */
  override fun <T : Any> Single<T>.subscribeSingle(onError: Function1<Throwable, Unit>, onSuccess: Function1<T, Unit>): Disposable {
    return this
        .subscribe({
          callOnSuccess(onSuccess, it)
        }, {
          callOnErrorSingle(onError, it)
        })
        .track(disposables)
  }

  /**
   * Both callbacks are always passed to subscribe, so an error never goes unhandled here.
   */
  override fun <T : Any> Observable<T>.subscribeObservable(onError: Function1<Throwable, Unit>, onNext: Function1<T, Unit>): Disposable {
    return this.subscribe({
      callOnNext(onNext, it)
    }, {
      callOnError(onError, it)
    })
        .track(disposables)
  }

  /**
   * Tracked like the other subscribe methods; dispose() ends it together with them.
   */
  override fun <T : Any> Maybe<T>.subscribeMaybe(onError: Function1<Throwable, Unit>, onSuccess: Function1<T, Unit>): Disposable {
    return this
        .subscribe({
          callOnSuccessMaybe(onSuccess, it)
        }, {
          callOnErrorMaybe(onError, it)
        })
        .track(disposables)
  }

  /**
   * Ends every tracked subscription and keeps the container open: the screens that dispose on a
   * stop or pause subscribe again on their next start or resume.
   */
  override fun dispose() {
    disposables.clear()
  }
}
