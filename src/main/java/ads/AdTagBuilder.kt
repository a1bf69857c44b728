/*
 * Adds a cust_params query parameter to an ad tag URL. Its value is built from the current context
 * state (hashed ad id, user email, user id and device instance id, login flag, app version,
 * session id) and from the targeting values of DataCollector. appendCustomParams parses the URL
 * and calls buildCustomParams. It then either appends a new cust_params or merges with an existing
 * one, rebuilding the query so that cust_params comes after the other parameters. readerIdHash is
 * added only when needsConsent returns true.
 */
package ads

import android.content.Context
import android.net.Uri
import app.consent.ConsentManager
import app.android.appVersionName
import app.android.toHash
import jalvero.tordeno.base.context.TordenoContextProvider
import jalvero.starship.core.login.model.UserDO
import app.di.factories.DataCollector
import showcase.FeatureFlagChecker

class AdTagBuilder(
    context: Context,
    private val tordenoContextProvider: TordenoContextProvider,
    private val targetingService: DataCollector,
    private val consentProvider: ConsentManager,
    private val enabledFeatureConfigurationUseCase: FeatureFlagChecker
) {

    /**
     * Read from the context on first use, then reused for every later URL.
     */
    private val appVersion by lazy { context.appVersionName }

    /**
     * True when the news feature is off, or when publicity consent has been given; with the
     * feature on and no consent, readerIdHash is left out.
     */
    private fun needsConsent() = !enabledFeatureConfigurationUseCase.isNewsEnabled() || consentProvider.hasPublicityConsent()

    /**
     * Builds the value of the cust_params query parameter.
     */
    private fun buildCustomParams(): String {
        val applicationContext = tordenoContextProvider.state
        val adId = applicationContext.adId?.toHash()
        // Empty when the user is not a UserDO or the field is null, so login and readerIdHash may
        // still be sent, with an empty value.
        val email = (applicationContext.user as? UserDO)?.email?.toHash().orEmpty()
        val id = (applicationContext.user as? UserDO)?.id?.toHash().orEmpty()
        val deviceInstanceIdHash = applicationContext.appId.orEmpty().toHash()

        // Values are joined with "=" and "&", targeting values percent-encoded first; the whole
        // string is encoded once, later, as the single cust_params value.
        val queryParams = sequence {
            // Each key's values are encoded and joined with commas, e.g. "tag" to ["a b", "c"]
            // gives "tag=a%20b,c"; a null map adds nothing.
            targetingService.getValues()?.mapValues { it.value.joinToString(",") { v -> Uri.encode(v) } }?.forEach {it2->
                    yield(it2.toPair())
            }
            // userId is sent only when an ad id is known.
            if (adId != null) {
                yield("userId" to adId)
            }
            yield("isLogged" to applicationContext.isLoggedIn)
            yield("login" to email)
            if (needsConsent()) {
                yield("readerIdHash" to id)
            }
            yield("deviceInstanceIdHash" to deviceInstanceIdHash)
            yield("appVersion" to appVersion)
            yield("platform" to "lpm")
            // sessionId is left out entirely when there is no tracker session.
            applicationContext.trackerSessionId?.let {
                yield("sessionId" to it)
            }
        }.joinToString(separator = "&") {
            "${it.first}=${it.second}"
        }

        return queryParams
    }

    fun appendCustomParams(adTagUrl: String): Uri = with(Uri.parse(adTagUrl)) {
        val queryParams = buildCustomParams()
        val queryParamNames = queryParameterNames
        // An existing value "k=v" becomes "k=v&" plus the new params; a missing or empty value is
        // replaced by the new params alone.
        if (queryParamNames.contains(QUERY_PARAM_CUST_PARAM)) { // If we have custom params we need to extend them
            val url = getQueryParameter(QUERY_PARAM_CUST_PARAM).let { v ->
                if (v.isNullOrEmpty()) {
                    queryParams
                } else {
                    "$v&$queryParams"
                }
            }
            // The query is cleared and rebuilt without the old cust_params, so the result holds a
            // single cust_params instead of two.
            val queryBuilder = buildUpon().clearQuery()
            copyQueryParams(queryBuilder, this, queryParamNames).appendQueryParameter(QUERY_PARAM_CUST_PARAM, url).build()
        } else {
            buildUpon().appendQueryParameter(QUERY_PARAM_CUST_PARAM, queryParams).build()
        }
    }

    /**
     * getQueryParameter returns the decoded first value, which appendQueryParameter encodes again;
     * a name given more than once keeps only its first value.
     */
    private fun copyQueryParams(builder: Uri.Builder, source: Uri, queryParamNames: Collection<String>) = builder.apply {
        queryParamNames.filter {
            it != QUERY_PARAM_CUST_PARAM
        }.associateWith {
            source.getQueryParameter(it)
        }.forEach { entry ->
            appendQueryParameter(entry.key, entry.value)
        }
    }

    private companion object {
        const val QUERY_PARAM_CUST_PARAM = "cust_params"
    }
}
