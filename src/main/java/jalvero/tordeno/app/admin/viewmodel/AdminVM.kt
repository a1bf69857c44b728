/*
 * Backs an admin screen: at construction it reads stored preferences, consent flags, tokens and
 * the signed-in user into observable fields that the layout binds to, and wires each toggle back
 * to PreferenceServiceImpl. Rx subscriptions keep URL, token and consent fields in step with the
 * preference store until the host activity is destroyed. Each toggle change goes through
 * ActionCallback, which runs the write-back and sets configChanged. The remaining public methods
 * are view click handlers that copy identifiers, validate and save URLs, share the user id,
 * reschedule the remote refresh, navigate to sub-screens or trigger deliberate crash and leak
 * tests.
 */
package jalvero.tordeno.app.admin.viewmodel

import android.content.ClipData
import android.content.Context
import android.content.Intent
import android.os.SystemClock
import android.util.Patterns
import android.view.View
import android.widget.Toast

import androidx.core.os.bundleOf
import androidx.databinding.Observable
import androidx.databinding.ObservableField
import androidx.fragment.app.FragmentActivity
import androidx.lifecycle.DefaultLifecycleObserver
import androidx.lifecycle.LifecycleOwner

import ax.runInContext

import ca.brideria.android.lapressemobile.R

import com.google.firebase.auth.FirebaseAuth

import cx.ConsentProvider

import h10.CustomerEngagementService

import h50.RemoteConfigEntry

import ku.CommonFirebaseService
import jalvero.tordeno.base.service.PreferenceServiceImpl
import ku.RemoteConfigValues
import ku.TimeService

import kotlinx.coroutines.SupervisorJob

import jalvero.tordeno.app.admin.ui.AdminPanelFragment
import jalvero.tordeno.game.ui.container.GameContainerActivity

import o50.activityManager
import app.android.appVersionCode
import app.android.clipboardManager
import o50.sha1

import pt.GameEntryPoint

import app.userdata.UserMetaDataContextUseCase

import app.executor.AppExecutors

import yr.UserMessenger

import z60.Logger

import zr.UiEvent

import kotlinx.coroutines.CoroutineScope
import kotlinx.coroutines.Dispatchers
import kotlinx.coroutines.GlobalScope
import kotlinx.coroutines.launch

import kotlin.coroutines.CoroutineContext
import androidx.navigation.Navigation
import io.reactivex.rxjava3.android.schedulers.AndroidSchedulers
import io.reactivex.rxjava3.disposables.CompositeDisposable
import io.reactivex.rxjava3.kotlin.plusAssign
import io.reactivex.rxjava3.schedulers.Schedulers
import io.reactivex.rxjava3.subjects.PublishSubject

/**
 * Backs the admin panel: mirrors stored preferences, consent flags and identifiers into observable
 * fields, writes toggles back to PreferenceServiceImpl, and marks configChanged when configuration is
 * touched from here.
 */
class AdminVM(
    adminFragment: AdminPanelFragment,
    userMetaDataContextUseCase: UserMetaDataContextUseCase,
    private val preferenceService: PreferenceServiceImpl,
    private val timeService: TimeService,
    private val remoteConfigurationValuesHelper: RemoteConfigValues,
    private val customerEngagementService: CustomerEngagementService,
    private val commonFirebaseServiceImpl: CommonFirebaseService,
    private val consentProvider: ConsentProvider
) : CoroutineScope {

    /* The activity hosting the admin panel, observed for its lifecycle */
    private var currentActivity: FragmentActivity

    /**
     * Taken from the fragment once, at construction, and used for strings, toasts, intents and
     * file paths; requireActivity throws if the fragment is not attached when the view model is
     * built.
     */
    private val adminFragmentActivityRef: FragmentActivity

    /*
    Flags that a configuration value was changed from this panel.
     */
    var configChanged = false

    /**
     * Orders entries by key using compareValues, so a null key sorts before any non-null one; any
     * element that is not a RemoteConfigEntry fails the cast with ClassCastException.
     */
    class EntryKeyComparator<T> : Comparator<T> {
        override fun compare(o1: T, o2: T): Int {
            return compareValues((o1 as RemoteConfigEntry).key, (o2 as RemoteConfigEntry).key)
        }
    }

    /* Config Fields */
    val feedUrl = ObservableField<String>()
    /**
     * Also filled from the preference store by an Rx subscription; it has no change callback, so
     * editing it never marks configChanged.
     */
    val bridgeUrl = ObservableField<String>()
    val consentText = ObservableField<String>()
    val gameUrl = ObservableField<String>()
    /**
     * Built once in init from the app name, a fixed version string and the version code in
     * parentheses.
     */
    val appTitle: String

    /* Admin properties */
    val messenger = UserMessenger()
    /**
     * Created in init; nothing in this class emits to it.
     */
    val eventSubject: PublishSubject<UiEvent>

    /**
     * User preferences
     */
    val dataCollectionEnabled = ObservableField<Boolean>()
    val optInEnabled = ObservableField<Boolean>()
    val reminderEnabled = ObservableField<Boolean>()
    val notificationsEnabled = ObservableField<Boolean>()
    val inAppEnabled = ObservableField<Boolean>()
    /**
     * Set once in init from the remote in-app messaging flag, formatted as a string; it is not
     * refreshed later.
     */
    val inAppStatus = ObservableField<String>()
    val featureFlagS = ObservableField<Boolean>()
    val pushEnabled = ObservableField<Boolean>()
    val emailEnabled = ObservableField<Boolean>()
    val crashlyticsEnabled = ObservableField<Boolean>()
    val sessionEnabled = ObservableField<Boolean>()
    val trackingEnabled = ObservableField<Boolean>()
    val philanthropyConsentValue = ObservableField<Boolean>()
    val targetedAdConsentValue = ObservableField<Boolean>()
    val philanthropyVendorValue = ObservableField<Boolean>()
    val targetedAdVendorValue = ObservableField<Boolean>()
    val hasUserAnsweredConsentValue = ObservableField<Boolean>()

    /**
     * Firebase UserId
     */
    val signedIn = ObservableField<Boolean>()
    val hasFirebaseUser = ObservableField<Boolean>()

    /**
     * Placeholder text from resources, shown when no Firebase user is signed in; the share methods
     * compare against it to detect that case.
     */
    private val firebaseUserId: String
    val fcmToken = ObservableField<String>()
    val arnToken = ObservableField<String>()

    val deviceIdText = ObservableField<String>()

    val userIdText = ObservableField<String>()

    val readerIdText = ObservableField<String>()

    val readerIdSha1Text = ObservableField<String>()

    /**
     * PPID
     */
    val readerId = ObservableField<String>()


    /**
     * Starts at 0; nothing in this class updates it.
     */
    val messageCount = ObservableField(0)

    /* Firebase usage */
    override val coroutineContext: CoroutineContext
        get() = SupervisorJob().plus(Dispatchers.Default)

    /* Reactive programming usage */
    private val compositeDisposable = CompositeDisposable()

    /**
     * ObservableField only notifies when the stored value actually changes, so this runs once per
     * real change: first the write-back action, then the configChanged flag.
     */
    class ActionCallback(private val callback: () -> Unit, private val vm: AdminVM) :
        Observable.OnPropertyChangedCallback() {

        override fun onPropertyChanged(sender: Observable, propertyId: Int) {
            callback()
            vm.configChanged = true
        }

    }

    init {
        // Resolved before everything else because appTitle, the placeholder string and
        // currentActivity all read from it.
        adminFragmentActivityRef = adminFragment.requireActivity()
        appTitle = adminFragmentActivityRef.getString(R.string.app_name) +
            " - 5.3.80.0(${adminFragmentActivityRef.appVersionCode})"
        eventSubject = PublishSubject.create()

        firebaseUserId =
            adminFragmentActivityRef.getString(R.string.admin_title_firebase_user_id_placholder)
        currentActivity = adminFragmentActivityRef
        with(AppExecutors()) {
            // Only this subscription is moved to a background executor and back to the main
            // thread; the others run on whatever thread their source emits on.
            compositeDisposable.plusAssign(preferenceService.feedUrlObservable()
                .subscribeOn(Schedulers.from(backgroundExecutor()))
                .observeOn(AndroidSchedulers.mainThread())
                .subscribe(feedUrl::set)
            )
            compositeDisposable.plusAssign(preferenceService.bridgeUrlObservable()
                .subscribe(bridgeUrl::set)
            )
            compositeDisposable.plusAssign(preferenceService.fcmTokenObservable()
                .subscribe(fcmToken::set)
            )
            compositeDisposable.plusAssign(preferenceService.arnTokenObservable()
                .subscribe(arnToken::set)
            )
            compositeDisposable.plusAssign(preferenceService.isPhilanthropyConsentObservable()
                .observeOn(AndroidSchedulers.mainThread())
                .subscribe(philanthropyConsentValue::set)
            )
            compositeDisposable.plusAssign(preferenceService.isTargetedAdConsentObservable()
                .observeOn(AndroidSchedulers.mainThread())
                .subscribe(targetedAdConsentValue::set)
            )
            compositeDisposable.plusAssign(preferenceService.isPhilanthropyVendorObservable()
                .observeOn(AndroidSchedulers.mainThread())
                .subscribe(philanthropyVendorValue::set)
            )
            compositeDisposable.plusAssign(preferenceService.isTargetedAdVendorObservable()
                .observeOn(AndroidSchedulers.mainThread())
                .subscribe(targetedAdVendorValue::set)
            )
            compositeDisposable.plusAssign(preferenceService.hasUserAnsweredConsentObservable()
                .observeOn(AndroidSchedulers.mainThread())
                .subscribe(hasUserAnsweredConsentValue::set)
            )

            // Subscriptions are cleared when the hosting activity is destroyed.
            currentActivity.lifecycle.addObserver(object : DefaultLifecycleObserver {
                override fun onDestroy(owner: LifecycleOwner) {
                    disposeSubscriptions()
                }
            })
        }

        // Runs in this class's coroutine context, whose getter builds a new SupervisorJob on the
        // Default dispatcher each time it is read.
        runInContext(coroutineContext) {
            deviceIdText.set(commonFirebaseServiceImpl.fetchDeviceId())
        }

        readerId.set(userMetaDataContextUseCase.userMetaDataContext().ppid)

        // The field is set to the stored value before the callback is added, so loading the
        // initial value never writes back or marks configChanged.
        bindPreference(
            dataCollectionEnabled,
            preferenceService.isDataCollectionEnabled()
        ) {
            // Turning collection off first clears the consent mode and strings, then saves false;
            // turning it back on does not restore them.
            if (dataCollectionEnabled.get() == false) {
                resetPreferences()
            }
            preferenceService.setDataCollectionEnabled(dataCollectionEnabled.get() ?: false)
        }
        bindPreference(
            optInEnabled,
            preferenceService.isOptInEnabled()
        ) { preferenceService.setOptInEnabled(optInEnabled.get() ?: false) }

        bindPreference(
            reminderEnabled,
            preferenceService.isReminderEnabled()
        ) {
            preferenceService.setReminderEnabled(reminderEnabled.get() ?: false)
        }

        // The user is read once; signing in or out later does not update these fields.
        val user = FirebaseAuth.getInstance().currentUser
        this.userIdText.set(user?.uid ?: firebaseUserId)
        this.readerIdText.set(user?.uid ?: firebaseUserId)
        // Only a real uid is hashed; with no user the plain placeholder is shown instead.
        this.readerIdSha1Text.set(user?.uid?.sha1() ?: firebaseUserId)
        this.signedIn.set(user != null)
        this.hasFirebaseUser.set(user != null)

        bindPreference(
            notificationsEnabled,
            preferenceService.areNotificationsEnabled()
        ) { preferenceService.setNotificationsEnabled(notificationsEnabled.get() ?: false) }

        inAppStatus.set(currentActivity.getString(
            R.string.admin_firebase_in_app_message_activation,
            (remoteConfigurationValuesHelper.inAppMessagingConfig().inAppMessageEnabled.toString())))
        bindPreference(
            inAppEnabled,
            preferenceService.isInAppEnabled()
        ) { preferenceService.setInAppEnabled(inAppEnabled.get() ?: false) }

        bindPreference(
            featureFlagS,
            preferenceService.isFeatureFlagSEnabled()
        ) { preferenceService.setFeatureFlagSEnabled(featureFlagS.get() ?: false) }

        // Unlike most toggles here, a null field value is saved as true.
        bindPreference(
            pushEnabled,
            preferenceService.isPushEnabled()
        ) { preferenceService.setPushEnabled(pushEnabled.get() ?: true) }

        bindPreference(
            emailEnabled,
            preferenceService.isEmailEnabled()
        ) { preferenceService.setEmailEnabled(emailEnabled.get() ?: true) }

        bindPreference(
            crashlyticsEnabled,
            preferenceService.isCrashlyticsEnabled()
        ) { preferenceService.setCrashlyticsEnabled(crashlyticsEnabled.get() ?: false) }

        bindPreference(
            sessionEnabled,
            preferenceService.isSessionEnabled()
        ) {
            preferenceService.setSessionEnabled(sessionEnabled.get() ?: false)
        }

        bindPreference(
            trackingEnabled,
            preferenceService.isTrackingEnabled()
        ) { preferenceService.setTrackingEnabled(trackingEnabled.get() ?: false) }

        // The write-back saves the consent provider's current answer, not the toggle's value, so
        // flipping the switch reapplies the provider's state. A matching Rx subscription also sets
        // this field, and any change it brings in runs this callback too.
        bindPreference(
            philanthropyConsentValue,
            preferenceService.isPhilanthropyConsent()
        ) {
            preferenceService.setPhilanthropyConsent(consentProvider.hasPhilanthropyConsent())
        }

        bindPreference(
            targetedAdConsentValue,
            preferenceService.isTargetedAdConsent()
        ) {
            preferenceService.setTargetedAdConsent(consentProvider.hasTargetedAdConsent())
        }

        bindPreference(
            philanthropyVendorValue,
            preferenceService.isPhilanthropyVendor()
        ) {
            // The vendor flags are written from the same provider answers as the matching consent
            // flags.
            preferenceService.setPhilanthropyVendor(consentProvider.hasPhilanthropyConsent())
        }

        bindPreference(
            targetedAdVendorValue,
            preferenceService.isTargetedAdVendor()
        ) {
            preferenceService.setTargetedAdVendor(consentProvider.hasTargetedAdConsent())
        }

        bindPreference(
            hasUserAnsweredConsentValue,
            preferenceService.hasUserAnsweredConsent()
        ) {
            preferenceService.setUserAnsweredConsent(consentProvider.hasUserAnsweredConsent())
        }

        // Read synchronously once; the field is saved back only when openGame runs.
        gameUrl.set(preferenceService.gameUrl())
    }

    /**
     * The clip is always stored under the fixed label text; the label argument only fills the
     * confirmation toast.
     */
    private fun copyToClipboard(context: Context, text: String?, label: String) {
        context.clipboardManager
            .setPrimaryClip(ClipData.newPlainText("label", text))
        Toast.makeText(context, context.getString(R.string.token_copy_toast, label), 0)
            .show()
    }

    /**
     * Puts consent mode back to its default and empties both stored consent strings; called only
     * when data collection is switched off.
     */
    private fun resetPreferences() {
        preferenceService.setConsentMode(
            PreferenceServiceImpl.Defaults.ConsentMode.DEFAULT.value
        )
        preferenceService.setConsentString("")
        preferenceService.setAdditionalConsentString("")
    }

    /**
     * Sets the field to the stored value and runs the action each time the field changes
     */
    private fun bindPreference(
        observable: ObservableField<Boolean>,
        value: Boolean,
        callback: () -> Unit
    ) {
        observable.set(value)
        observable.addOnPropertyChangedCallback(
            ActionCallback(
                callback,
                this
            )
        )
    }

    /**
     * clear() disposes every subscription but leaves the container usable.
     */
    private fun disposeSubscriptions() {
        compositeDisposable.clear()
    }

    fun clearConsentFiles() {
        // Consent data is removed from the app's internal files directory.
        consentProvider.clearConsentData(adminFragmentActivityRef.filesDir)
    }

    fun clearAppData() {
        // ActivityManager.clearApplicationUserData wipes all of the app's local data and ends the
        // app process.
        adminFragmentActivityRef.activityManager().clearApplicationUserData()
    }

    fun openEnabledConfiguration(view: View) {
        Navigation.findNavController(view).navigate(R.id.action_adminPanelFragment_to_adminEnabledConfigurationFragment)
        // Set after navigating, so opening the configuration screen counts as a change even if
        // nothing is edited there.
        configChanged = true
    }

    fun copyPpid(view: View) {
        copyToClipboard(view.context, readerId.get(), "PPID")
    }

    fun copyDeviceId(view: View) {
        copyToClipboard(view.context, deviceIdText.get(), "Device ID")
    }

    fun copyReaderId(view: View) {
        copyToClipboard(view.context, readerIdText.get(), "Reader ID")
    }

    fun copyFcmToken(view: View) {
        copyToClipboard(view.context, fcmToken.get(), "Fcm")
    }

    fun copyReaderIdSha1(view: View) {
        copyToClipboard(view.context, readerIdSha1Text.get(), "Reader ID Sha1")
    }

    fun copyUserId(view: View) {
        copyToClipboard(view.context, userIdText.get(), "User ID")
    }

    /**
     * An uncaught exception thrown from a click handler terminates the app.
     */
    fun forceCrash(view: View) {
        throw RuntimeException("Forced crash to test Crashlytics implementation")
    }

    /**
     * A null field does nothing. WEB_URL must match the whole string, so "example.com" passes but
     * "example .com" fails and only shows the error toast. Unlike saveFeedUrl, success here does
     * not set configChanged.
     */
    fun saveBridgeUrl() {
        bridgeUrl.get()?.let { url ->
            if (Patterns.WEB_URL.matcher(url).matches()) {
                preferenceService.setBridgeUrl(url)
                messenger.showMessage(R.string.admin_feedUrlSaved)
            } else {
                Toast.makeText(
                    adminFragmentActivityRef,
                    adminFragmentActivityRef.getString(R.string.admin_urlError),
                    Toast.LENGTH_LONG
                ).show()
            }
        }
    }

    /**
     * Keeps the activity referenced from a never-ending thread to test leak detection
     */
    fun forceLeak(view: View) {
        // The thread never ends, logging the activity and then sleeping 100000 ms (100 seconds)
        // before each next log, so the activity stays reachable from it.
        Thread {
            while (true) {
                Logger.debug("LEAKING $currentActivity")
                SystemClock.sleep(100000)
            }
        }.start()
        // The toast is posted on the main dispatcher because Toast must be shown from the UI
        // thread.
        GlobalScope.launch(Dispatchers.Main) {
            Toast.makeText(
                currentActivity,
                R.string.admin_forceLeakSuccess,
                Toast.LENGTH_LONG
            ).show()
        }
    }


    /**
     * Same validation as saveBridgeUrl, but a successful save also marks configChanged.
     */
    fun saveFeedUrl() {
        feedUrl.get()?.let { url ->
            if (Patterns.WEB_URL.matcher(url).matches()) {
                preferenceService.setFeedUrl(url)
                messenger.showMessage(R.string.admin_feedUrlSaved)
                configChanged = true
            } else {
                Toast.makeText(
                    adminFragmentActivityRef,
                    adminFragmentActivityRef.getString(R.string.admin_urlError),
                    Toast.LENGTH_LONG
                ).show()
            }
        }
    }

    fun shareFirebaseUserId(view: View) {
        val userId = userIdText.get()

        // Both null and the placeholder mean no signed-in user, so nothing is sent.
        if (userId == null || firebaseUserId == userId) {
            Toast.makeText(
                adminFragmentActivityRef,
                adminFragmentActivityRef.getString(R.string.admin_share_error_message),
                Toast.LENGTH_LONG
            ).show()
            return
        }
        customerEngagementService.sendUserId(userId)
        Toast.makeText(
            adminFragmentActivityRef,
            adminFragmentActivityRef.getString(R.string.admin_send_firebase_user_id_success_message),
            Toast.LENGTH_LONG
        ).show()
    }

    /**
     * Only updates the field; the value is saved when openGame runs.
     */
    fun setGameUrl(url: String) {
        gameUrl.set(url)
    }

    fun scheduleRemoteRefresh(view: View) {
        // One day is added to the remote interval; with an interval of 7 the next refresh falls 8
        // days from now.
        val newRemote = remoteConfigurationValuesHelper.refreshIntervalDays() + 1
        val newDate = timeService.now()
            .plusDays(newRemote.toLong())
            .D()
        // The schedule is reset first, so the next time, hour and minute written after it are the
        // values left in place.
        preferenceService.resetRefreshSchedule()
        preferenceService.setNextRefreshTime(newDate)
        preferenceService.setRefreshHour(11)
        preferenceService.setRefreshMinute(6)
    }

    fun shareUserId(view: View) {
        // Only the placeholder is rejected here; the user id text is shared through a system
        // chooser.
        if (firebaseUserId == userIdText.get()) {
            Toast.makeText(
                adminFragmentActivityRef,
                adminFragmentActivityRef.getString(R.string.admin_share_error_message),
                Toast.LENGTH_LONG
            ).show()
        } else {
            val subject = adminFragmentActivityRef.getString(R.string.admin_share_firebase_user_id_title)
            val shareIntent = Intent(Intent.ACTION_SEND).apply {
                type = "text/plain"
                putExtra(Intent.EXTRA_SUBJECT, subject)
                putExtra(Intent.EXTRA_TEXT, userIdText.get())
            }

            adminFragmentActivityRef.startActivity(
                Intent.createChooser(
                    shareIntent,
                    adminFragmentActivityRef.getString(R.string.admin_shareVia)
                )
            )
        }
    }

    fun openGame() {
        // The URL is saved before the game opens, so the next admin session shows it; a null URL
        // does nothing.
        gameUrl.get()?.let { url ->
            preferenceService.setGameUrl(url)
            adminFragmentActivityRef.startActivity(
                GameContainerActivity.newIntent(adminFragmentActivityRef, url, GameEntryPoint.UNKNOWN)
            )
        }
    }

    fun resetConsent(view: View) {
        consentProvider.reset()
    }

    /**
     * The field keeps an invalid URL even when the save is rejected.
     */
    fun setBridgeUrl(url: String) {
        bridgeUrl.set(url)
        saveBridgeUrl()
    }

    fun setFeedUrl(url: String) {
        feedUrl.set(url)
        saveFeedUrl()
    }

    fun showConsentDialog(view: View) {
        // Requires the view's context to be a FragmentActivity, otherwise the cast throws.
        consentProvider.showConsentDialog(consentText.get(), view.context as FragmentActivity)
    }

    fun openRemoteConfigList(view: View) {
        adminFragmentActivityRef.supportFragmentManager
        // Each remote key/value pair becomes a RemoteConfigEntry; the list is sorted by key only
        // when it holds two or more entries, as shorter lists are already ordered.
        val remoteConfigList = remoteConfigurationValuesHelper.all
            .mapTo(ArrayList()) { entry: Map.Entry<String, String> ->
                RemoteConfigEntry(entry.key, entry.value)
            }

        if (remoteConfigList.size > 1) {
            remoteConfigList.sortWith(EntryKeyComparator())
        }

        // The target screen receives the sorted list and a dark-mode flag that is always false.
        val bundle = bundleOf(
            "INTENT_EXTRA_REMOTE_CONFIG" to remoteConfigList,
            "INTENT_IS_DARK_MODE" to false
        )

        Navigation.findNavController(view)
            .navigate(
                R.id.action_adminPanelFragment_to_remoteConfigListFragment,
                bundle
            )
    }

    fun copyArnToken(view: View) {
        copyToClipboard(view.context, arnToken.get(), "Arn")
    }

    /**
     * Navigates to the content sub-screen with no arguments and does not mark configChanged.
     */
    fun openBrazeContent(view: View) {
        Navigation.findNavController(view).navigate(R.id.action_adminPanelFragment_to_adminBrazeContentFragment)
    }
}
