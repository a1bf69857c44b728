/*
 * Handles incoming broadcasts by logging the intent's extras bundle; a null bundle is logged as
 * "null" through string interpolation.
 */
package jalvero.tordeno.app.admin

import android.content.BroadcastReceiver
import android.content.Context
import android.content.Intent
import logging.Logger

class DebugReceiver: BroadcastReceiver() {


    override fun onReceive(context: Context, intent: Intent) {
        val extras = intent.extras
        Logger.log("onReceive:$extras")
        extras?.get("action")?.toString()
    }
}
