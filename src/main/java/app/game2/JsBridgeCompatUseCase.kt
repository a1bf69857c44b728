/*
 * Decides whether a game's declared JS bridge version range includes the API version found in the
 * bundled js/hostApi.js asset. That host version is read lazily by matching API_VERSION in the
 * script text. If the asset or the pattern is missing, it falls back to the lowest version. A
 * missing minimum or maximum bound opens that side of the range.
 */
package app.game2

import android.content.Context
import app.android.readAssetText
import app.game.JSBridgeSupportedVersions
import logging.Logger
import app.version.Version
import app.version.isVersionInRange
import app.version.versionRange

class JsBridgeCompatUseCase(context: Context) {

    companion object {
        /**
         * Captures the quoted three-part number after API_VERSION:; for example, API_VERSION:
         * "2.1.0" yields 2.1.0.
         */
        private val apiVersionPattern = Regex("""API_VERSION:\s*"(\d+\.\d+\.\d+)"""")

        private fun loadHostApiVersion(context: Context): Version {
            val configText = context.readAssetText("js/hostApi.js")
            val version = configText?.let { text ->
                apiVersionPattern.find(text)?.groupValues?.get(1)?.let { versionString ->
                    Version.parse(versionString)
                }
            }
            return version ?: Version.lowest()
        }
    }

    /**
     * The asset is read on the first check rather than at construction, and the parsed value is
     * reused after that.
     */
    private val versionProvider = lazy { loadHostApiVersion(context) }

    // The host API version of the current version of the JS Bridge
    private fun getHostApiVersion(): Version {
        return versionProvider.value
    }

    fun isVersionCompatible(versions: JSBridgeSupportedVersions?): Boolean {
        // A null versions object or a null bound widens the range to the lowest or highest
        // version.
        val minVersion = versions?.min?.let { Version.parse(it) } ?: Version.lowest()
        val maxVersion = versions?.max?.let { Version.parse(it) } ?: Version.highest()

        val range = versionRange(minVersion, maxVersion)
        val isCompatible = isVersionInRange(range, getHostApiVersion())

        // An incompatible game is reported, but the method still returns false normally.
        if (!isCompatible) {
            Logger.report(IllegalStateException("Current version of JS Bridge (hostApi.js) is not supported by this game."))
        }
        return isCompatible
    }
}
