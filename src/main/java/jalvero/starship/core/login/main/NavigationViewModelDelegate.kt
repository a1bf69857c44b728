/*
 * Drives the navigation bar of a NavHostFragment, exposing a title and visibility worked out from
 * the bound button and turning back and close clicks into navigation. Clicks go into a
 * PublishSubject that is subscribed on each resume and disposed on pause, so clicks made while
 * paused are never handled. attachFragment must run before any click is handled, because
 * handleClick reads the lateinit fragment reference.
 */
package jalvero.starship.core.login.main

import androidx.databinding.ObservableField
import androidx.lifecycle.LifecycleOwner
import androidx.navigation.fragment.NavHostFragment
import common.NavigationButton
import common.ServiceLocator
import rx.bridge.SubscribeBridge as Disposer
import java.lang.ref.WeakReference
import java.util.concurrent.TimeUnit
import service.NavigationService
import ui.hideKeyboard
import io.reactivex.rxjava3.subjects.PublishSubject
import viewmodel.NavigationViewModel
import io.reactivex.rxjava3.android.schedulers.AndroidSchedulers

class NavigationViewModelDelegate(
    private val disposer: Disposer
) : NavigationViewModel, Disposer by disposer {

    /**
     * Held weakly, and every use goes through get(), so an action is skipped once the fragment has
     * been collected.
     */
    private lateinit var fragment: WeakReference<NavHostFragment>
    /**
     * Resolved on first use, which happens on the first Close click.
     */
    private val service: NavigationService by lazy { ServiceLocator.Default.get() }

    override val visible: ObservableField<Boolean> = ObservableField(false)
    override val title: ObservableField<String> = ObservableField()
    override var button: NavigationButton? = null
        private set

    sealed class Click {
        object Back : Click()
        object Close : Click()
    }

    private val clickStream: PublishSubject<Click> = PublishSubject.create()

    override fun attachFragment(fragment: NavHostFragment) {
        this.fragment = WeakReference(fragment)

        fragment.lifecycle.addObserver(this)
    }

    override fun onBackClick() {
        clickStream.onNext(Click.Back)
    }

    override fun onCloseClick() {
        clickStream.onNext(Click.Close)
    }

    /**
     * Ends the subscription made in onResume, so a later resume subscribes again without
     * duplicating handlers.
     */
    override fun onPause(owner: LifecycleOwner) {
        disposeAll()
    }

    /**
     * The first click passes and later ones within 512 ms of it are dropped; for example, clicks
     * at 0, 300 and 600 ms handle only those at 0 and 600.
     */
    override fun onResume(owner: LifecycleOwner) {
        // Ignore repeated clicks within the throttle window
        clickStream
            .throttleFirst(512, TimeUnit.MILLISECONDS)
            .observeOn(AndroidSchedulers.mainThread())
            .subscribeObservable(onSuccess = ::handleClick)
    }

    /**
     * Only a Text button sets a title and only an Icon button makes the bar visible; a null button
     * clears the title and hides the bar.
     */
    override fun bindButton(button: NavigationButton?) {
        this.button = button
        title.set((button as? NavigationButton.Text)?.text)
        visible.set(button is NavigationButton.Icon)
    }

    fun handleClick(click: Click) {
        // The keyboard is hidden before either action runs.
        fragment.get()?.activity?.let(::hideKeyboard)

        when (click) {
            Click.Close -> {
                // The activity is finished only when the host is a LoginActivity.
                service.close()
                (fragment.get()?.activity as? LoginActivity)?.finish()
            }
            Click.Back -> {
                fragment.get()?.navController?.navigateUp()
            }
        }
    }

    companion object
}
