// Stand-in for io.didomi.sdk.DidomiUserParameters (Didomi consent SDK, not served on Maven Central).
package io.didomi.sdk

import io.didomi.sdk.user.model.UserAuthWithHashParams

class DidomiUserParameters(val userAuth: UserAuthWithHashParams)
