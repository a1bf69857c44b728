/*
 * Receives a broadcast, reads the shared-game event from its "event" extra and passes it to the
 * analytics reporter. super.onReceive runs first because DaggerBroadcastReceiver injects
 * analyticsDelegate there, so the field is set before it is used.
 */
package jalvero.tordeno.game.jsbridge.broadcast

import game.analytics.GameAnalyticsReporter
import android.content.Context
import android.content.Intent
import android.os.Build
import timber.log.Timber
import javax.inject.Inject
import jalvero.tordeno.game.jsbridge.event.analytics.data.model.GameEventDO
import dagger.android.DaggerBroadcastReceiver

internal class GameSharedBroadcastReceiver : DaggerBroadcastReceiver() {

    @Inject
    internal lateinit var analyticsDelegate: GameAnalyticsReporter

    override fun onReceive(context: Context?, intent: Intent?) {
        super.onReceive(context, intent)

        // On Android 13 and later, the typed overload is used; older versions use a cast. A
        // missing extra or an extra of the wrong type logs an error and no event is sent.
        val event = if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.TIRAMISU) {
            intent?.getSerializableExtra(KEY_EVENT, GameEventDO.SharedDO::class.java) ?: run {
                Timber.e("No valid event found in intent")
                null
            }
        } else {
            (intent?.getSerializableExtra(KEY_EVENT) as? GameEventDO.SharedDO) ?: run {
                Timber.e("No valid event found in intent")
                null
            }
        }

        if (event != null) {
            analyticsDelegate.onGameEvent(event = event)
        }
    }

    companion object {
        private const val KEY_EVENT = "event"
    }
}
