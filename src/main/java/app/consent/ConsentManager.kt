package app.consent

import androidx.fragment.app.FragmentActivity
import java.io.File
import kotlinx.coroutines.flow.MutableStateFlow

/**
 * The user's consent, as collected by the consent SDK, and the calls that show its notice.
 */
interface ConsentManager {
    fun isConsentEnabled(): Boolean

    fun initializeAndShowNotice(nameTag: String?, activity: FragmentActivity)

    fun clearCacheFiles(dataLocation: File)

    fun hasPublicityConsent(): Boolean

    fun getConsentState(): Consent

    fun reset()

    fun getPublicityFlow(): MutableStateFlow<Boolean>

    fun getPublicityPartnersFlow(): MutableStateFlow<Boolean>
}
