package optable

import android.net.Uri
import androidx.lifecycle.LiveData
import androidx.lifecycle.Observer
import co.optable.android_sdk.OptableSDK
import app.deeplink.DeepLinkCallback
import kotlin.coroutines.CoroutineContext
import kotlinx.coroutines.CoroutineScope
import kotlinx.coroutines.Dispatchers
import kotlinx.coroutines.SupervisorJob
import kotlinx.coroutines.flow.FlowCollector
import kotlinx.coroutines.flow.take
import kotlinx.coroutines.launch
import logging.Logger
import ads.targeting.IdentifierType

/**
 * Identifies the reader with the Optable SDK, from newsletter links and from the targeting identifiers
 * published through the [repository].
 */
class OptableIdentifier(optableSdk: OptableSDK, optableRepository: OptableRepository) :
    DeepLinkCallback, CoroutineScope {

    private val sdk = optableSdk
    private val repository = optableRepository

    init {
        // Identifies once, with the first identifiers published by the repository
        launch {
            // Only the first map the flow delivers is identified. Maps emitted later through
            // onParams do not reach this collector.
            repository.consentFlow()
            .take(1).collect(IdentifyCollector())
        }
    }

    /**
     * Lets the SDK identify the reader from a newsletter uri.
     */
    override fun onDeepLink(uri: Uri) {
        sdk.tryIdentifyFromURI(uri)
        Logger.info("Optable try Identify API with newsletter uri: $uri")
    }

    override fun onParams(targetingIdentifiers: Map<IdentifierType, String?>) {
        launch {
            repository.consentFlow().emit(targetingIdentifiers)
        }
    }

    private inner class IdentifyCollector : FlowCollector<Map<IdentifierType, String?>> {

        override suspend fun emit(value: Map<IdentifierType, String?>) {
            identify(targetIdentifiers = value)
        }

        //Prepare identifiers value:
        private suspend fun identify(targetIdentifiers: Map<IdentifierType, String?>) {
            //email to eid
            val eid: String? = targetIdentifiers[IdentifierType.EMAIL]?.let { OptableSDK.eid(it) }

            //internal readerId to ppID
            val readerIdPpid: String? = targetIdentifiers[IdentifierType.READER_ID]?.let { "c1:$it" }

            //PPID to ppID
            val ppid: String? = targetIdentifiers[IdentifierType.PPID]?.let { "c:$it" }

            // eid, readerIdPpid and ppid are null when their key is absent.
            // For example, READER_ID "7" gives "c1:7", PPID "42" gives "c:42", and a missing PPID
            // gives null.
            val identifyResult = sdk.identify(listOf(eid, readerIdPpid, ppid))
            // Logs one result per identify call, because ObserveOnce detaches after the first
            // value.
            observeOnceSafely(identifyResult, Observer {
                logIdentifyResult(targetIdentifiers, it)
            })
        }

        private fun logIdentifyResult(
            targetIdentifiers: Map<IdentifierType, String?>,
            result: OptableSDK.Response
        ) = if (result.status == OptableSDK.Status.SUCCESS) {
            val targetIdentifiersString = targetIdentifiers.entries.joinToString()
            Logger.info("Optable Identify API Success with data: ${result.data} and targetIdentifiers: $targetIdentifiersString")
        } else {
            Logger.error("Optable Identify API Error: ${result.message} for targetIdentifiers: ${targetIdentifiers.entries.joinToString()}")
        }
    }

    /**
     * Each read builds a new SupervisorJob, so every launch gets its own parent job on the main
     * thread and no shared job cancels them together.
     */
    override val coroutineContext: CoroutineContext
        get() = SupervisorJob() + Dispatchers.Main

    /**
     * Forwards the first value, then unregisters itself. It keeps the LiveData only so it can call
     * removeObserver.
     */
    class ObserveOnce<T>(private val observer: Observer<T>, liveData: LiveData<T>) :
        Observer<T> {

        private val liveData = liveData
        override fun onChanged(t: T) {
            observer.onChanged(t)
            liveData.removeObserver(this)
        }
    }

    /**
     * observeForever has no lifecycle owner. ObserveOnce removing itself is the only detach, so
     * the observer stays registered until a value arrives.
     */
    private fun <T> observeOnceSafely(liveData: LiveData<T>, observer: Observer<T>) =
        liveData.observeForever(ObserveOnce(observer, liveData))
}
