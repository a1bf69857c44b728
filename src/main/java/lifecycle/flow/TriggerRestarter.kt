/*
 * Holds a replaceable trigger channel that emits on a fixed delay while started. start swaps in a
 * new producer, stop cancels the current one, and reset also installs a fresh idle channel.
 */
package lifecycle.flow

import kotlinx.coroutines.CoroutineScope
import kotlinx.coroutines.channels.Channel
import kotlinx.coroutines.channels.ReceiveChannel
import kotlinx.coroutines.channels.produce
import kotlinx.coroutines.delay

class TriggerRestarter(private val timeoutMillis: Long) {
	/**
	 * Changes only through start, stop and reset, so it stays true even if the scope cancels the
	 * producer.
	 */
	private var active = false
	var trigger: ReceiveChannel<Unit> = Channel()
		private set

	fun start(scope: CoroutineScope) {
		active = true
		// Cancels the previous producer so that repeated starts do not leave old tickers running.
		trigger.cancel()
		// Emits once immediately, then again after every timeout
		trigger = scope.produce {
			channel.send(Unit)
			while (true) {
				delay(timeoutMillis)
				channel.send(Unit)
			}
		}
	}

	fun stop() {
		active = false
		trigger.cancel()
	}

	fun reset() {
		active = false
		trigger.cancel()
		trigger = Channel()
	}

	val isActive: Boolean get() = active
}
