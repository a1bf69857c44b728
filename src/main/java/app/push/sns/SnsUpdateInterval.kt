package app.push.sns

import java.util.concurrent.TimeUnit

/**
 * How often the SNS registration is refreshed in the background.
 */
object SnsUpdateInterval {
    fun defaultSeconds(): Long = TimeUnit.DAYS.toSeconds(1)
}
