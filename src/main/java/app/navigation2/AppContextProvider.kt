package app.navigation2

import ads.BriveLinContextService
import dispatch.ContextEntryProvider
import kotlin.Pair

/**
 * Hands the value of the base application context to the ad context service.
 */
class AppContextProvider(private val baseApplicationContext: ContextEntryProvider) : BriveLinContextService {

    /**
     * Delegates on every call, so the scope always matches what the base application context
     * currently returns.
     */
    override fun getScope(): Pair<*, *> {
        return baseApplicationContext.createAppContextEntry()
    }
}
