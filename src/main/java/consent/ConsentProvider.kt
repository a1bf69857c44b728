package consent

import android.app.Application
import androidx.fragment.app.FragmentActivity

/**
 * The consent SDK as the home screen asks it: whether it is on, its start, and the prompt shown
 * over an activity.
 */
interface ConsentProvider {
    fun isSdkEnabled(): Boolean

    fun initializeSdk(application: Application)

    fun registerConsentListener(activity: FragmentActivity)
}
