/*
 * Turns seconds into whole minutes rounded up, e.g. 61 gives "2", with negatives shown as "0".
 */
package app.time

import kotlin.math.ceil

class TimeLabel(
    // in Sekunden
    timeS: Int,
) {
    val startOffset = if (timeS > 0) 0 else (8 * 60 / 60)
    val label: String =
        if (timeS < 0) {
            "0"
        } else {
            String.format("%.0f", ceil(timeS / 60.0))
        }
}
