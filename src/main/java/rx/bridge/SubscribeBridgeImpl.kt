package rx.bridge

import kotlin.jvm.functions.Function1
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

  private fun callOnNext(action: Function1, data: Any?) {
    action(data)
  }

  private fun callOnError(action: Function1, error: Any?) {
    action(error)
  }

  private fun callOnSuccess(action: Function1, success: Any?) {
    action(success)
  }

  private fun callOnErrorSingle(action: Function1, error: Any?) {
    action(error)
  }

  private fun callOnSuccessMaybe(action: Function1, success: Any?) {
    action(success)
  }

  private fun callOnErrorMaybe(action: Function1, error: Any?) {
    action(error)
  }

  /**
   * The returned b_2 is already tracked; callers need not add it to disposables themselves.
   */
  override fun Single.subscribeSingle(onError: Function1, onSuccess: Function1): Disposable {
    return this
        .subscribe({
          callOnSuccess(onSuccess, it)
        }, {
          callOnErrorSingle(onError, it)
        })
        .track(disposables)
  }

  /**
   * Both callbacks are always passed to H, so an error never goes unhandled here.
   */
  override fun Observable.subscribeObservable(onError: Function1, onNext: Function1): Disposable {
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
  override fun Maybe.subscribeMaybe(onError: Function1, onSuccess: Function1): Disposable {
    return this
        .subscribe({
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
    disposables.dispose()
  }
}
