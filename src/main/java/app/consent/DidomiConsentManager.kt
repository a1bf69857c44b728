/*
 * Bridges the app's consent interfaces to the Didomi SDK singleton. Initialization sets the user
 * from the logged-in reader and starts the SDK once, and the UI entry points show the notice or
 * preferences only after initialization. A listener registered at construction reacts to each
 * consent change by copying purpose and vendor status into PreferenceServiceImpl and four state
 * flows, then reports two consent strings through AppEventBus. All status reads go through
 * hasPurposeEnabled and hasVendorEnabled, which answer false until the SDK is ready, so
 * getConsentState reports NotAvailable before any status exists.
 */
package app.consent

import android.app.Application
import android.util.Log
import androidx.fragment.app.FragmentActivity
import app.android.StringNormalizer
import app.consent.Consent.Consented
import app.consent.Consent.NotAvailable
import consent.ConsentDelegate
import consent.ConsentProvider
import logging.Logger
import app.support.LoginCore
import io.didomi.sdk.Didomi
import io.didomi.sdk.DidomiInitializeParameters
import io.didomi.sdk.DidomiUserParameters
import io.didomi.sdk.events.ConsentChangedEvent
import io.didomi.sdk.events.EventListener
import io.didomi.sdk.user.model.UserAuthWithHashParams
import java.io.File
import kotlinx.coroutines.CoroutineScope
import kotlinx.coroutines.flow.MutableStateFlow
import kotlinx.coroutines.launch
import jalvero.tordeno.base.AppEventBus
import jalvero.tordeno.base.service.PreferenceServiceImpl
import jalvero.starship.core.login.model.UserDO
import kotlinx.coroutines.Dispatchers

class DidomiConsentManager(
    private val consentDelegate: ConsentDelegate,
    private val preferenceService: PreferenceServiceImpl,
    private val navigationDirector: AppEventBus
) : ConsentManager, ConsentDelegate, ConsentProvider {
    /**
     * Each flow starts from the stored preference, so collectors see the last known value before
     * the SDK is ready; refreshConsentState keeps preference and flow in step afterwards.
     */
    val philanthropyFlow: MutableStateFlow<Boolean> = MutableStateFlow(
        preferenceService.isPhilanthropyConsentEnabled2()
    )
    private val publicityFlow: MutableStateFlow<Boolean> = MutableStateFlow(
        preferenceService.isTargetedAdConsentEnabled2()
    )
    val philanthropyPartnersFlow: MutableStateFlow<Boolean> = MutableStateFlow(
        preferenceService.isPhilanthropyVendorEnabled2()
    )
    private val publicityPartnersFlow: MutableStateFlow<Boolean> = MutableStateFlow(
        preferenceService.isTargetedAdConsentEnabled2()
    )

    /**
     * Every instance adds one more listener to the shared Didomi singleton at construction time.
     */
    init {
        registerConsentListener()
    }

    private fun getDidomi(): Didomi {
        return Didomi.getInstance()
    }

    /**
     * True only when the SDK is ready and the purpose ID is present in the current user status
     * with enabled set; an unknown ID and an unready SDK both give false, which callers cannot
     * tell apart from a refusal.
     */
    private fun hasPurposeEnabled(purposeId: String): Boolean {
        val didomi = getDidomi()
        if (didomi.isReady) {
            val purposeStatusMap = didomi.currentUserStatus.purposes
            val purposeStatus = purposeStatusMap[purposeId]
            return purposeStatus != null && purposeStatus.enabled
        }
        return false
    }

    /**
     * Same lookup as hasPurposeEnabled, but in the vendor status map.
     */
    private fun hasVendorEnabled(vendorId: String): Boolean {
        val didomi = getDidomi()
        if (didomi.isReady) {
            val vendorStatusMap = didomi.currentUserStatus.vendors
            val vendorStatus = vendorStatusMap[vendorId]
            return vendorStatus != null && vendorStatus.enabled
        }
        return false
    }

    private fun registerConsentListener() {
        getDidomi().addEventListener(object : EventListener {
            override fun consentChanged(event: ConsentChangedEvent) {
                // The preference and flow update runs later on the main dispatcher, while the two
                // strings below are read straight from the SDK, so the event carries current
                // status even before that coroutine has run.
                refreshConsentState()
                navigationDirector.emitUserConsentChanged(
                    consentStringFor("advertising"),
                    consentStringFor("productAndPhilanthropy")
                )
            }
        })
    }

    /**
     * Runs in a fresh main-dispatcher scope that nothing cancels. Philanthropy purpose and vendor
     * are written and emitted only when they differ from the stored value, and only then is
     * userPhilanthropyConsentChanged set; publicity values are written and emitted on every call.
     */
    private fun refreshConsentState() {
        CoroutineScope(Dispatchers.Main).launch {
            val philanthropyConsent = hasPhilanthropyConsent()
            if (preferenceService.isPhilanthropyConsentEnabled2() != philanthropyConsent) {
                preferenceService.setPhilanthropyConsentEnabled(philanthropyConsent)
                philanthropyFlow.emit(philanthropyConsent)
                preferenceService.userPhilanthropyConsentChanged = true
            }

            val publicityConsent = hasPublicityConsent()
            preferenceService.setTargetedAdConsentEnabled(publicityConsent)
            publicityFlow.emit(publicityConsent)

            val philanthropyVendorConsent = hasPartnersPhilanthropyConsent()
            if (preferenceService.isPhilanthropyVendorEnabled2() != philanthropyVendorConsent) {
                preferenceService.setPhilanthropyVendorEnabled(philanthropyVendorConsent)
                philanthropyPartnersFlow.emit(philanthropyVendorConsent)
                preferenceService.userPhilanthropyConsentChanged = true
            }

            val publicityVendorConsent = hasPartnersPublicityConsent()
            preferenceService.setTargetedAdVendorEnabled(publicityVendorConsent)
            publicityPartnersFlow.emit(publicityVendorConsent)

            // Records whether the user has answered at all; hasAnyStatus is false while the SDK is
            // not ready.
            preferenceService.setUserAnsweredConsent(hasAnyStatus())
        }
    }

    fun hasPhilanthropyConsent(): Boolean {
        return hasPurposeEnabled(PURPOSE_PHILANTHROPY)
    }

    fun hasPartnersPhilanthropyConsent(): Boolean {
        return hasVendorEnabled(VENDOR_PARTNER_PHILANTHROPY)
    }

    fun hasPartnersPublicityConsent(): Boolean {
        return hasVendorEnabled(VENDOR_PARTNER_PUBLICITY)
    }

    /**
     * The injected delegate alone decides this, and isSdkEnabled and initializeSdk both depend on
     * it.
     */
    override fun isConsentEnabled(): Boolean {
        return consentDelegate.isConsentEnabled()
    }

    override fun marketingConsent() = philanthropyFlow

    override fun solicitationConsent() = philanthropyPartnersFlow

    override fun isSdkEnabled(): Boolean {
        return isConsentEnabled()
    }

    /**
     * A null tag falls back to the default notice ID; the language is fixed to French.
     */
    private fun buildInitParameters(mainTag: String?): DidomiInitializeParameters {
        return DidomiInitializeParameters(
            apiKey = DIDOMI_API_KEY,
            languageCode = "fr",
            noticeId = mainTag ?: "YOUR_DIDOMI_NOTICE_ID"
        )
    }

    /**
     * Readiness is checked first so hasAnyStatus is only read from a ready SDK.
     */
    fun hasAnyStatus(): Boolean {
        return getDidomi().isReady && getDidomi().hasAnyStatus
    }

    /**
     * Does nothing when the delegate disables consent. The user is set on every call, but
     * initialize runs only while isInitialized is still false. Building the auth parameters
     * requires the login state to be a UserDO, otherwise the cast throws ClassCastException.
     */
    override fun initializeSdk(application: Application) {
        if (isSdkEnabled()) {
            val didomi = getDidomi()
            Logger.log("Setting Didomi user: " + buildUserAuthParams().id)
            didomi.setUser(DidomiUserParameters(buildUserAuthParams()))
            if (!getDidomi().isInitialized) {
                Logger.log("Initiating Didomi with: " + buildUserAuthParams().id)
                didomi.initialize(application, buildInitParameters(null))
            }
        }
    }

    /**
     * Silently ignored until the SDK has been initialized.
     */
    fun showConsentPreferences(activity: FragmentActivity) {
        val didomi = getDidomi()
        if (didomi.isInitialized) {
            didomi.showPreferences(activity)
        }
    }

    /**
     * Concatenates the reader ID with a fixed suffix; buildUserAuthParams hashes this value with
     * StringNormalizer.hash.
     */
    private val userAuthSecret: String
        get() {
            val readerId = (LoginCore.injectionLibrary.loginState as UserDO).readerId
            val authSecret = readerId + "YOUR_USER_HASH_SECRET"
            return authSecret
        }

    /**
     * The home screen's consent prompt: the notice is shown over the activity when consent is due.
     */
    override fun registerConsentListener(activity: FragmentActivity) = setupConsentUi(activity)

    /**
     * Like showConsentPreferences, this does nothing before initialization.
     */
    fun setupConsentUi(activity: FragmentActivity) {
        val didomi = getDidomi()
        if (didomi.isInitialized) {
            didomi.setupUI(activity)
        }
    }

    /**
     * Initializes only when nameTag is non-empty, using it as the notice ID; otherwise the notice
     * appears only once an earlier initialize call makes the SDK ready. Once ready, the notice is
     * forced onto the activity whatever status already exists.
     */
    override fun initializeAndShowNotice(nameTag: String?, activity: FragmentActivity) {
        val didomi = getDidomi()
        configureLogging(didomi)
        if (!nameTag.isNullOrEmpty()) {
            didomi.initialize(activity.application, buildInitParameters(nameTag))
        }
        didomi.onReady {
            didomi.forceShowNotice(activity)
        }
    }

    /**
     * Returns the text "null" when there is no status yet or the key is neither advertising nor
     * productAndPhilanthropy; otherwise the matching Consented flag as "true" or "false".
     */
    private fun consentStringFor(consent: String): String {
        val consentState = getConsentState()
        if (consentState !is Consented) {
            return "null"
        }
        if (consent == "advertising") {
            return consentState.hasAdvertisingConsent.toString()
        }
        return if (consent == "productAndPhilanthropy") {
            consentState.hasProductConsent.toString()
        } else "null"
    }

    private fun configureLogging(didomi: Didomi) {
        didomi.setLogLevel(Log.WARN)
    }

    /**
     * The hash covers userAuthSecret and is sent with the hash-md5 algorithm name and the secret
     * ID; the reader ID passed here is the same one embedded in the secret.
     */
    private fun buildUserAuthParams(): UserAuthWithHashParams {
        val readerId = (LoginCore.injectionLibrary.loginState as UserDO).readerId
        val hash = StringNormalizer.hash(userAuthSecret)
        return UserAuthWithHashParams(
            readerId,
            "hash-md5", "YOUR_DIDOMI_SECRET_ID", hash
        )
    }

    /**
     * listFiles gives null when dataLocation is not a readable directory, and the chain then does
     * nothing; each deletion sits in runCatching, so one failing file does not stop the rest, and
     * a false result from delete is ignored.
     */
    override fun clearCacheFiles(dataLocation: File) {
        dataLocation
            .listFiles()
            ?.asSequence()
            ?.filter { it.name.startsWith("didomi_config_cache_") }
            ?.forEach { file ->
                runCatching {
                    file.delete()
                }
            }
    }

    override fun hasPublicityConsent(): Boolean {
        return hasPurposeEnabled(PURPOSE_PUBLICITY)
    }

    /**
     * Consented is built in the order philanthropy purpose, publicity purpose, philanthropy
     * vendor, publicity vendor; NotAvailable is returned whenever hasAnyStatus is false, including
     * before the SDK is ready.
     */
    override fun getConsentState(): Consent {
        return if (hasAnyStatus()) Consented(
            hasPhilanthropyConsent(),
            hasPublicityConsent(),
            hasPartnersPhilanthropyConsent(),
            hasPartnersPublicityConsent()
        ) else NotAvailable
    }

    /**
     * No-op before initialization; after clearing the user and resetting, refreshConsentState
     * copies whatever status the SDK then reports into preferences and flows.
     */
    override fun reset() {
        val didomi = getDidomi()
        if (!didomi.isInitialized) {
            return
        }
        didomi.clearUser()
        didomi.reset()
        refreshConsentState()
    }

    override fun getPublicityFlow(): MutableStateFlow<Boolean> {
        return publicityFlow
    }

    override fun getPublicityPartnersFlow(): MutableStateFlow<Boolean> {
        return publicityPartnersFlow
    }

    /**
     * These IDs are keys into the SDK's purpose and vendor status maps; an ID absent from those
     * maps makes its lookup return false.
     */
    companion object {
        private const val PURPOSE_PHILANTHROPY = "philanthropie"
        private const val PURPOSE_PUBLICITY = "publicitaire"
        private const val VENDOR_PARTNER_PHILANTHROPY = "partenaires-philanthropie"
        private const val VENDOR_PARTNER_PUBLICITY = "partenaires-publicitaire"
        private const val DIDOMI_API_KEY = "YOUR_DIDOMI_API_KEY"
    }
}
