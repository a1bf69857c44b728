package ads.targeting

import android.net.Uri
import app.consent.ConsentManager
import app.deeplink.DeepLinkCallback
import kotlin.coroutines.CoroutineContext
import kotlinx.coroutines.CoroutineScope
import kotlinx.coroutines.Dispatchers
import kotlinx.coroutines.SupervisorJob
import kotlinx.coroutines.flow.collectLatest
import kotlinx.coroutines.flow.combine
import kotlinx.coroutines.launch
import jalvero.tordeno.base.context.TordenoContextProvider
import jalvero.starship.core.login.model.UserDO
import app.android.StringNormalizer

/**
 * Forwards ad targeting data to a set of targeting providers from two sources: deep-link URIs and
 * session-level identifiers.
 *
 * ## Deep-link targeting
 * [onUriReceived] forwards the URI to every targeting provider.
 *
 * ## Session-level targeting
 * The PPID and optional user identifiers (email, reader ID) are collected in [onDismissed] and
 * forwarded via [DeepLinkCallback.onParams]. [IdentifierType.EMAIL] and
 * [IdentifierType.READER_ID] are only included when both consents of [consentProvider] are granted.
 * The parameters are sent again each time the combined consent state is emitted.
 *
 * @property tordenoContextProvider Source of user identity and PPID.
 * @property consentProvider Provides the two consent states.
 * @property targetingProviders Set of providers that receive targeting data from both paths.
 */
class AdTargetingManager(
    private val tordenoContextProvider: TordenoContextProvider,
    private val consentProvider: ConsentManager,
    private val targetingProviders: Set<DeepLinkCallback>
) : UriCallback, CoroutineScope {

    override val coroutineContext: CoroutineContext = SupervisorJob() + Dispatchers.Default

    /**
     * Each value the combined consent flow emits re-sends the parameters. combine emits only once
     * both consent flows have emitted, and collectLatest cancels an onDismissed still running when
     * a newer value arrives.
     */
    init {
        launch {
            consentProvider.getPublicityFlow()
                .combine(consentProvider.getPublicityPartnersFlow()) { storageGranted, personalisationGranted ->
                    // Both consents must be granted.
                    storageGranted and personalisationGranted
                }.collectLatest { onDismissed() }
        }
    }

    /**
     * This reads the current consent values rather than the value passed to the collector, so a
     * direct call to onDismissed applies the same rule.
     */
    private fun isConsentGranted(): Boolean =
        consentProvider.getPublicityFlow().value && consentProvider.getPublicityPartnersFlow().value

    /**
     * PPID is always present: a null ppid is normalized as an empty string. With consent, EMAIL
     * and READER_ID are null when the user is not a UserDO.
     */
    private fun buildTargetingParams(): Map<IdentifierType, String?> {
        return if (isConsentGranted()) {
            mapOf(
                IdentifierType.PPID to StringNormalizer.normalize(tordenoContextProvider.state.ppid ?: ""),
                IdentifierType.EMAIL to (tordenoContextProvider.state.user as? UserDO)?.email,
                IdentifierType.READER_ID to (tordenoContextProvider.state.user as? UserDO)?.readerId
            )
        } else {
            // Without consent only the PPID is sent.
            mapOf(IdentifierType.PPID to StringNormalizer.normalize(tordenoContextProvider.state.ppid ?: ""))
        }
    }

    /**
     * Deep links go to every provider whatever the consent state.
     */
    override fun onUriReceived(uri: Uri) {
        targetingProviders.forEach { provider -> provider.onDeepLink(uri) }
    }

    override fun onDismissed() {
        val targetingParams = buildTargetingParams()
        // Every provider receives the same map instance.
        targetingProviders.forEach { provider -> provider.onParams(targetingParams) }
    }
}
