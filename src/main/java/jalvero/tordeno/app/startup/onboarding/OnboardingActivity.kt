/*
 * Runs the onboarding screen and hands off to the home screen. After injection it starts the
 * presenter, announces onboarding begin on the event bus, and subscribes to two streams: the first
 * signed-in user's email, reported as completion plus a home-start request, and StartHomeActivity
 * events, which mark onboarding as shown and replace the task with HomeActivity. Both
 * subscriptions live in one CompositeDisposable that is cleared in onDestroy.
 */
package jalvero.tordeno.app.startup.onboarding

import android.content.Intent
import android.os.Bundle

import androidx.appcompat.app.AppCompatDelegate

import ca.brideria.android.lapressemobile.R

import dagger.android.AndroidInjector
import dagger.android.DispatchingAndroidInjector

import javax.inject.Inject

import app.analytics2.BaseActivity
import app.deeplink3.AppOpenTracker
import app.onboarding2.OnboardingPresenter

import jalvero.tordeno.app.home.HomeActivity
import jalvero.tordeno.base.AppEventBus
import jalvero.tordeno.base.StartHomeActivity
import jalvero.tordeno.base.context.TordenoContextProvider
import jalvero.tordeno.base.service.PreferenceServiceImpl
import jalvero.starship.core.login.model.UserDO

import dagger.android.AndroidInjection
import dagger.android.HasAndroidInjector
import io.reactivex.rxjava3.disposables.CompositeDisposable
import io.reactivex.rxjava3.kotlin.addTo

class OnboardingActivity :
    BaseActivity(),
    HasAndroidInjector {

    @Inject
    lateinit var dispatchingAndroidInjector: DispatchingAndroidInjector<Any>
    @Inject
    lateinit var onboardingController: OnboardingPresenter
    @Inject
    lateinit var navigationDirector: AppEventBus
    @Inject
    lateinit var tracker: AppOpenTracker
    @Inject
    lateinit var contextProvider: TordenoContextProvider
    @Inject
    lateinit var preferenceService: PreferenceServiceImpl

    private val disposables = CompositeDisposable()

    init {
        // Forcing night mode on this activity's delegate makes it use night resources whatever the
        // system or app-wide setting.
        delegate.setLocalNightMode(AppCompatDelegate.MODE_NIGHT_YES)
    }

    override fun androidInjector(): AndroidInjector<Any> = dispatchingAndroidInjector

    override fun onCreate(savedInstanceState: Bundle?) {
        // Injection comes before super.onCreate so the injected fields are ready when restored
        // fragments are recreated inside it.
        AndroidInjection.inject(this)
        super.onCreate(savedInstanceState)

        setContentView(R.layout.onboarding_activity)

        onboardingController.start()

        navigationDirector.emitOnboardingBegin()

        // Only UserDO users pass, and take(1) ends the subscription after the first email, so
        // submitEmail runs at most once per activity instance.
        contextProvider.stateFlow
            .map { state -> state.user }
            .filter { it is UserDO }
            .map { it as UserDO }
            .map { it.email }
            .distinctUntilChanged()
            .take(1)
            .subscribe { submitEmail(it) }
            .also { it.addTo(disposables) }

        // Navigation happens only when a StartHomeActivity event arrives on the bus, whatever
        // posted it.
        navigationDirector.appObservable
            .filter { it is StartHomeActivity }
            .map { it as StartHomeActivity }
            .subscribe {
                navigateToHome()
            }
            .also { it.addTo(disposables) }
    }

    override fun onDestroy() {
        super.onDestroy()
        // Clearing drops both subscriptions, so no navigation can be triggered after destruction.
        disposables.clear()
    }

    private fun navigateToHome() {
        preferenceService.setOnboardingDisplayed(true)
        startActivity(
            Intent(this, HomeActivity::class.java).apply {
                // Clearing the task leaves HomeActivity alone in it, so Back cannot return to
                // onboarding.
                addFlags(Intent.FLAG_ACTIVITY_NEW_TASK or Intent.FLAG_ACTIVITY_CLEAR_TASK)
            }
        )
        finish()
    }

    private fun submitEmail(email: String) {
        navigationDirector.emitOnboardingCompleted(email)
        navigationDirector.startHomeActivity()
    }
}
