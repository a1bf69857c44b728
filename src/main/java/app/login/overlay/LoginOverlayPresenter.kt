/*
 * Shows a login overlay in a host view while the user is logged out. bindOverlay inflates the
 * overlay, makes its bookmark button start the login flow, and subscribes to the login state so
 * that each change shows or hides the overlay. Subscribing and disposing both go through the
 * delegated SubscribeBridge, so dismiss should be called when the host goes away.
 */
package app.login.overlay

import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import androidx.constraintlayout.widget.ConstraintLayout
import databinding.LoginOverlayBinding
import logging.Logger
import signin.ui.EntrySource
import jalvero.tordeno.base.AppEventBus
import jalvero.tordeno.base.context.TordenoContextProvider
import rx.bridge.SubscribeBridge
import dispatch.Dispatchers
import clicks.DebouncedClickListener

/**
 * subscribeObservable and dispose both come from the disposer via delegation, so they act on the
 * same object.
 */
class LoginOverlayPresenter(
    private val disposer: SubscribeBridge,
    private val navigationDirector: AppEventBus,
    private val tordenoContextProvider: TordenoContextProvider,
    private val schedulerProvider: Dispatchers
) : SubscribeBridge by disposer {

    fun bindOverlay(view: View, inflater: LayoutInflater) {
        // The view must be a ViewGroup or the cast throws; attachToParent is true, so the overlay
        // joins the view at once.
        val binding = LoginOverlayBinding.inflate(inflater, view as ViewGroup, true)
        binding.apply {
            // The debounced listener tags each login start with EntrySource.BOOKMARK.
            bookmarkButton.setOnClickListener(DebouncedClickListener(object : DebouncedClickListener.Callback {
                override fun onClick(v: View) {
                    navigationDirector.emitStartLogin(EntrySource.BOOKMARK)
                }
            }))

            val overlay = root
            // The state is read on the io scheduler and delivered on main because
            // updateOverlayVisibility changes a view.
            val loginState = tordenoContextProvider.stateFlow
                .map { it.isLoggedIn }
                .subscribeOn(schedulerProvider.io())
                .observeOn(schedulerProvider.main())

            // The first lambda gets errors and the second gets each mapped Boolean.
            loginState.subscribeObservable({ logLoginError(it) }, { updateOverlayVisibility(overlay, it) })
        }
    }

    fun dismiss() {
        dispose()
    }

    private fun logLoginError(error: Throwable) {
        Logger.log("An errror occured on the login state changes")
    }

    private fun updateOverlayVisibility(overlay: ConstraintLayout, isLoggedIn: Boolean) {
        Logger.log("Removing the login overlay")
        // For example, true gives GONE, which hides the overlay and frees its layout space; false
        // gives VISIBLE.
        overlay.visibility = if (isLoggedIn) View.GONE else View.VISIBLE
    }
}
