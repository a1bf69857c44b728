/*
 * Gathers user, device and identity data into forms callers attach to requests. buildUserParams
 * and buildIdentityParams return ordered pairs with UTF-8 URL-encoded values for query strings,
 * while buildUserContextMap returns a mutable map of raw values for tracking. Reader and device
 * identifiers come from UserContextFactory, app version, user and session from the provider state,
 * and the hashed advertising ID from AdClientIdHelper. Each getUserContext call builds a new
 * UserContext from current state.
 */
package app.userdata

import android.os.Build
import app.android.StringNormalizer
import java.net.URLEncoder
import jalvero.tordeno.base.context.TordenoContextProvider
import jalvero.starship.core.login.model.UserDO

class UserMetaDataContextUseCase(
    private val tordenoContextProvider: TordenoContextProvider,
    private val adClientIdHelper: AdClientIdHelper,
    private val userContextFactory: UserContextFactory
) {

    // Returns a list of user parameters as key-value pairs for URL building.
    fun buildUserParams() : List<Pair<String, String>>{

        fun encodeValue(value: String?) = URLEncoder.encode(value, "UTF-8")

        // Spaces are stripped from Build.MODEL before encoding, so "Pixel 7" is sent as "Pixel7"
        // rather than "Pixel+7".
        return listOf(
            UserMetaDataKey.USER_PLATFORM.key to encodeValue(PLATFORM_LPM),
            UserMetaDataKey.USER_CONTEXT_APP_VERSION.key to encodeValue(tordenoContextProvider.state.appVersion),
            UserMetaDataKey.USER_OS_NAME.key to encodeValue(PLATFORM_ANDROID),
            UserMetaDataKey.USER_OS_VERSION.key to encodeValue(Build.VERSION.SDK_INT.toString()),
            UserMetaDataKey.USER_DEVICE_MODEL.key to encodeValue(Build.MODEL.replace(" ", "")),
        )
    }

    // Returns the current user context information.
    fun getUserContext() = userContextFactory.createUserContext()

    // Returns a map of user context data for tracking and enrichment.
    fun buildUserContextMap() : MutableMap<String, String>{
        val state = tordenoContextProvider.state
        return mutableMapOf<String, String>().apply {
            this[UserMetaDataKey.USER_CONTEXT_APP_VERSION.key] = state.appVersion
            this[UserMetaDataKey.USER_IS_LOGGED.key] = getUserContext().isLogged
            // Stores the hashed email, or an empty string when the state's user isn't a UserDO or
            // has no email, so this key is always present.
            this[UserMetaDataKey.USER_LOGIN.key] = (state.user as? UserDO)?.email?.let { email ->
                StringNormalizer.hash(email)
            } ?: ""
            this[UserMetaDataKey.USER_CONTEXT_READER_ID_HASH.key] = getUserContext().readerIdHash
            this[UserMetaDataKey.USER_CONTEXT_DEVICE_ID_HASH.key] = getUserContext().ppid
            this[UserMetaDataKey.USER_PLATFORM.key] = PLATFORM_LPM
            // Session and advertising keys are added only when a value exists; getHashedAdId gives
            // null for an empty ad ID or a hashing failure, leaving USER_ID absent.
            state.trackerSessionId?.let { trackerSessionId ->
                this[UserMetaDataKey.TRACKER_SESSION_ID.key] = trackerSessionId
            }
            adClientIdHelper.getHashedAdId()?.let { hashedAdId ->
                this[UserMetaDataKey.USER_ID.key] = hashedAdId
            }
        }
    }

    // Returns a list of identity-related key-value pairs for user tracking.
    fun buildIdentityParams() : List<Pair<String, String>>{
        fun encodeValue(value: String?) = URLEncoder.encode(value, "UTF-8")

        // Pairs are appended to URLs in this order; reader ID and its hash encode to empty values
        // when no UserDO user is present.
        return listOf(
            UserMetaDataKey.USER_CONTEXT_READER_ID_HASH.key to encodeValue(getUserContext().readerIdHash),
            UserMetaDataKey.USER_CONTEXT_DEVICE_ID_HASH.key to encodeValue(getUserContext().ppid),
            UserMetaDataKey.USER_CONTEXT_READER_ID.key to encodeValue(getUserContext().readerId),
            UserMetaDataKey.USER_CONTEXT_DEVICE_ID.key to encodeValue(getUserContext().deviceInstanceId),
            UserMetaDataKey.USER_SOURCE.key to encodeValue(PLATFORM_LPM)
        )
    }

    companion object {
        private const val PLATFORM_LPM = "lpm"
        private const val PLATFORM_ANDROID = "Android"
    }
}
