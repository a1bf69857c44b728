/*
 * Forwards Timber logs to Crashlytics. Each message becomes a log line, and an attached throwable
 * has its context logged as "key: value" lines before it is recorded.
 */
package app.logging2

import com.google.firebase.crashlytics.FirebaseCrashlytics
import timber.log.Timber

class CrashlyticsTree(
    private val keysUseCase: ThrowableContextProvider,
    private val crashlytics: FirebaseCrashlytics
) : Timber.Tree() {

    init {
        // Collection is switched on as soon as the tree is constructed.
        crashlytics.setCrashlyticsCollectionEnabled(true)
    }

    private fun logContext(keysAndValues: List<ThrowableContextProvider.Key>) {
        keysAndValues.map {
            "${it.key}: ${it.value}"
        }.forEach {
            crashlytics.log(it)
        }
    }

    private fun logThrowable(throwable: Throwable) {
        logContext(
            keysUseCase.getContext(
                throwable
            )
        )
        crashlytics.recordException(throwable)
    }

    /**
     * Priority and tag are ignored, so messages at every level are forwarded.
     */
    override fun log(priority: Int, tag: String?, message: String, t: Throwable?) {
        crashlytics.log(message)
        t?.apply(::logThrowable)
    }
}
