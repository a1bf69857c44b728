/*
 * Bridges an app-wide event bus and a link navigation service in both directions. On construction
 * it starts a coroutine on the default dispatcher that collects the bus flow, keeps only link
 * opened events and hands each link to the listener set at that moment. Outgoing URLs are parsed
 * into a Uri and emitted back onto the bus.
 */
package app.navigation2

import ads.LinkNavigationService
import android.net.Uri
import kotlinx.coroutines.CoroutineScope
import kotlinx.coroutines.Dispatchers
import kotlinx.coroutines.flow.Flow
import kotlinx.coroutines.flow.FlowCollector
import kotlinx.coroutines.flow.collectLatest
import kotlinx.coroutines.launch
import jalvero.tordeno.base.AppEventBus
import jalvero.tordeno.base.LinkOpenedBriveLin

/**
 * Forwards link opened events to the listener and opens URLs through the navigation director.
 */
class LinkNavigator(private val navigationDirector: AppEventBus) : LinkNavigationService {

    private val scope: CoroutineScope = CoroutineScope(Dispatchers.Default)

    /**
     * While this is null, incoming link events are dropped.
     */
    private var listener: ((String) -> Unit)? = null

    init {
        scope.launch {
            val appFlow = navigationDirector.appFlow
            // Only link opened events are passed on
            object : Flow<LinkOpenedBriveLin> {

                /**
                 * Wraps the bus flow so that only LinkOpenedBriveLin values reach the downstream
                 * collector.
                 */
                override suspend fun collect(collector: FlowCollector<LinkOpenedBriveLin>) {
                    appFlow
                        .collect(object : FlowCollector<Any?> {
                            override suspend fun emit(value: Any?) {
                                if (value is LinkOpenedBriveLin) {
                                    collector.emit(value)
                                }
                            }
                        })
                }
            }.collectLatest {
                // The listener is read per event, so one set after construction still receives
                // later links.
                listener?.invoke(it.link)
            }
        }
    }

    override fun setListener(listener: ((String) -> Unit)?) {
        this.listener = listener
    }

    fun getListener(): ((String) -> Unit)? {
        return listener
    }

    override fun openUrl(url: String) {
        // Uri.parse does not validate, so malformed strings are emitted rather than rejected.
        navigationDirector.emitOpenAdUrl(Uri.parse(url))
    }
}
