/*
 * Loads an optional developer.properties asset into a Properties object during construction, and
 * implements AppConfiguration with constant values.
 */
package prilania

import android.content.Context
import jalvero.tordeno.base.core.service.AppConfiguration
import jalvero.tordeno.base.core.service.DisplayPolicy
import java.io.FileNotFoundException
import java.util.Properties

class AssetDeveloperProperties(context: Context) : AppConfiguration {
    private val developerProperties = Properties()

    init {
        try {
            // use closes the asset stream after load, whether load succeeds or throws.
            context.assets.open("developer.properties").use { inputStream ->
                developerProperties.load(inputStream)
            }
        } catch (e: FileNotFoundException) {
            // The developer properties file is optional
        } catch (exception: Exception) {
            // Any failure other than a missing file is wrapped and rethrown, so construction
            // fails.
            throw RuntimeException(exception)
        }
    }

    /**
     * Each override below is a constant fixed at construction.
     */
    override val appName: String = ""

    override val environment: String = ""

    override val bundleId: String = ""

    override val clientId: String = ""

    /**
     * Because this is false, RensaRixViewModel.shouldMelroTecFeed depends only on remote config,
     * the hour and the stored date.
     */
    override val isDebug: Boolean = false

    override val isEnabled: Boolean = false

    /**
     * NONE makes ShowcaseDisplayPolicy fall back to whether onboarding has already been displayed.
     */
    override val displayPolicy: DisplayPolicy = DisplayPolicy.NONE

    override val retryCount: Int? = null

    override val isCached: Boolean = false
    override val apiKey: String? = null
    override val baseUrl: String = ""
    override val timeoutSeconds: Int = -1
    override val isVerbose: Boolean = false
    override val locale: String = ""
    override val cacheDurationMillis: Long = 0L
    override val userAgent: String = ""
    override val isTestMode: Boolean = false
}
