package app.userdata

import app.android.StringNormalizer
import jalvero.tordeno.base.context.TordenoContextProvider
import jalvero.tordeno.base.service.PreferenceService
import jalvero.starship.core.login.model.UserDO

/**
 * A factory class that creates [UserContext] instances based on the current user state.
 */
class UserContextFactory(
    private val tordenoContextProvider: TordenoContextProvider,
    private val preferenceService: PreferenceService
){
    /**
     * Creates a [UserContext] based on the current user state.
     * If the user is logged in, the readerId, readerIdHash are set.
     *
     * @return A [UserContext] instance containing the reader id, reader id hash, device instance id, ppid and logged-in state.
     */
    fun createUserContext(): UserContext {
        val tordenoContext = tordenoContextProvider.state

        // A null user or one that is not a UserDO gives empty readerId and readerIdHash.
        val readerId = (tordenoContext.user as? UserDO)?.id.orEmpty()
        val readerIdHash = (tordenoContext.user as? UserDO)?.id?.let { StringNormalizer.hash(it) }.orEmpty()
        // appId wins over the stored preference whenever it is non-null.
        val deviceInstanceId = tordenoContext.appId ?: preferenceService.deviceInstanceId
        // Same deviceInstanceId always gives the same ppid, lowercased after hashing.
        val ppid = StringNormalizer.hash(deviceInstanceId).lowercase()
        // Stored as "true" or "false" text, not a Boolean.
        val isLogged = tordenoContext.isLoggedIn.toString()

        return UserContext(
            readerId = readerId,
            readerIdHash = readerIdHash,
            deviceInstanceId = deviceInstanceId,
            ppid = ppid,
            isLogged = isLogged
        )
    }
}
