/*
 * Checks formatDuration on second counts. 125 gives 2:05, with the seconds zero-padded. 3599 stays
 * in minutes as 59:59. 3725 is past an hour and gives 1:02:05, with the minutes also padded to two
 * digits.
 */
package app.player

import android.app.Application
import androidx.test.core.app.ApplicationProvider
import org.junit.Assert.assertEquals
import org.junit.Test
import org.junit.runner.RunWith
import org.robolectric.RobolectricTestRunner
import org.robolectric.annotation.Config

@RunWith(RobolectricTestRunner::class)
@Config(application = Application::class)
class DurationFormatterTest {
    private val context = ApplicationProvider.getApplicationContext<Application>()

    @Test
    fun durationsBelowAnHourUseMinutesAndSecondsAboveUseHours() {
        assertEquals("2:05", DurationFormatter.formatDuration(context, 125))
        assertEquals("59:59", DurationFormatter.formatDuration(context, 3599))
        assertEquals("1:02:05", DurationFormatter.formatDuration(context, 3725))
    }
}
