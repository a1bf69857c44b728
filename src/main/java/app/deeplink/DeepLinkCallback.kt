/*
 * Callback for a deep link's URI and its ad-targeting identifiers, whose values may be null.
 */
package app.deeplink

import ads.targeting.IdentifierType
import android.net.Uri

interface DeepLinkCallback {
    fun onDeepLink(uri: Uri)
    fun onParams(targetingIdentifiers: Map<IdentifierType, String?>)
}
