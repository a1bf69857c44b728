// Stand-in for tracking.TotalNetworkTracker (a network-usage tracking library the app starts first,
// not served on Maven Central). Plain stand-in: it notes the bytes this app had sent and received
// when it was started, from Android's TrafficStats, and reports nowhere.
package tracking

import android.content.Context
import android.net.TrafficStats
import android.os.Process

object TotalNetworkTracker {
    var startRxBytes = 0L
        private set
    var startTxBytes = 0L
        private set

    fun init(context: Context) {
        val uid = context.applicationInfo?.uid ?: Process.myUid()
        startRxBytes = TrafficStats.getUidRxBytes(uid)
        startTxBytes = TrafficStats.getUidTxBytes(uid)
    }
}
