package app.userdata

import android.content.Context
import app.android.StringNormalizer
import com.google.android.gms.common.GooglePlayServicesNotAvailableException
import com.google.android.gms.common.GooglePlayServicesRepairableException
import java.io.IOException
import kotlinx.coroutines.GlobalScope
import kotlinx.coroutines.launch
import jalvero.tordeno.base.AppEventBus
import jalvero.tordeno.base.AppInForeground
import jalvero.tordeno.base.GlobalEvent

/**
 * Helper class to get the Advertising Id from Google Play Service, if available.
 */
class AdClientIdHelper(
    private val context: Context,
    private val navigationDirector: AppEventBus
) {
    private val adIdSubject = io.reactivex.rxjava3.subjects.BehaviorSubject.create<String>()

    /**
     * emitCurrentAdId only launches a coroutine, so construction does not wait for the fetch;
     * until it emits, getAdId falls back to a direct read.
     */
    init {
        emitCurrentAdId()
        observeAppForeground()
    }

    /**
     * Returns the current advertising ID, or an empty string when no usable ID is available.
     */
    private fun readAdId(): String {
        // Both a failed fetch and an info object whose b() returns true give an empty string,
        // never null.
        return fetchAdvertisingInfo()?.takeIf { !it.isLimitAdTrackingEnabled }?.id.orEmpty()
    }

    /**
     * Launches a coroutine to fetch the advertising ID from Google Play services and emit it via [adIdSubject].
     *
     * This method initiates asynchronous retrieval of the advertising ID and updates the subject
     * with the fetched value once retrieved.
     */
    private fun emitCurrentAdId() {
        // GlobalScope ties this fetch to no lifecycle, so it runs even if the owner is discarded.
        GlobalScope.launch {
            adIdSubject.onNext(readAdId())
        }
    }

    /**
     * Observes global application events and refreshes the advertising ID when the app enters the foreground.
     *
     * This method subscribes to the `AppEventBus` and listens for `AppInForeground` events. Upon detecting
     * this event, it updates the advertising ID by fetching the latest value via `pushAdIdIfChanged`.
     */
    private fun observeAppForeground() {
        navigationDirector
            .appObservable
            .observeOn(io.reactivex.rxjava3.schedulers.Schedulers.newThread())
            .filter { it is AppInForeground }
            .subscribe { pushAdIdIfChanged(it as GlobalEvent) }
    }

    /**
     * Pushes the latest advertising ID to the [adIdSubject] if it has changed.
     * Compares the newly fetched ID with the current one stored in the subject
     * and updates only when a change is detected.
     */
    private fun pushAdIdIfChanged(event: GlobalEvent) {
        val latest = readAdId()
        // Only a changed value is re-emitted, so foreground events with the same ID reach no
        // observer; a change to or from empty is emitted.
        if (adIdSubject.value != latest) {
            adIdSubject.onNext(latest)
        }
    }

    /**
     * Retrieves the last emitted advertising ID. If no value has been emitted, fetches the
     * current ID directly.
     */
    fun getAdId(): String = adIdSubject.value ?: readAdId()

    /**
     * runCatching catches every Throwable, not just the three types listed; each failure is logged
     * and yields null.
     */
    fun fetchAdvertisingInfo(): com.google.android.gms.ads.identifier.AdvertisingIdClient.Info? {
        return runCatching {
            com.google.android.gms.ads.identifier.AdvertisingIdClient.getAdvertisingIdInfo(context)
        }.onFailure { fetchException ->
            val log = when (fetchException) {
                is IOException -> "Unrecoverable error connecting to Google Play services when request Advertising Id Info."
                is GooglePlayServicesRepairableException -> "Encountered a recoverable error connecting to Google Play services when request Advertising Id Info."
                is GooglePlayServicesNotAvailableException -> "Google Play services is not available entirely when request Advertising Id Info."
                else -> "Other unknown error"
            }
            timber.log.Timber.e(fetchException, log)
        }.getOrNull()
    }

    /**
     * Returns the subject holding the Advertising Id as an observable
     */
    fun getAdIdObservable(): io.reactivex.rxjava3.core.Observable<String> {
        return adIdSubject
    }

    /**
     * Returns the hashed Advertising Id if its present, otherwise null if its not.
     */
    fun getHashedAdId(): String? {
        val advertisingId = getAdId()
        // An empty ID means none is usable, so null is returned without hashing.
        if (advertisingId.isEmpty()) return null

        // A failure inside hash yields null after logging, so callers treat it like a missing ID.
        return runCatching {
            StringNormalizer.hash(advertisingId)
        }.onFailure {
            timber.log.Timber.e("NoSuchAlgorithmException thrown when sign AAID.")
        }.getOrNull()
    }
}
