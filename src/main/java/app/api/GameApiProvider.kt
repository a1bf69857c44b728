package app.api

import jalvero.tordeno.base.core.service.ServiceUrlProvider

/**
 * The games API of the current API configuration: rebuilt each time the configuration changes
 * (base URL, mock address), null until the first one arrives.
 */
class GameApiProvider(apiProvider: ServiceUrlProvider) {

    var gameApi: GameApi? = null
        private set

    init {
        apiProvider.observeApiConfig().subscribe { config -> gameApi = config.createStatusApi() }
    }
}
