/*
 * Exposes events as a raw Flow. EventChannel extends this interface, and EventChannelImpl returns
 * its MutableSharedFlow here.
 */
package app.events2;

import kotlinx.coroutines.flow.Flow;

public interface EventFlowProvider {
    Flow getEventFlow();
}
