/*
 * Turns a click on the footer's second view into a card dismissal. The click emits an action on
 * the relay, and this holder's debounced, main-thread subscription to that relay maps each
 * bookmark toggle to an upward close request on the event bus. Subscriptions are held in one
 * composite disposable, so each bind needs a matching unbind.
 */
package footer

import app.bookmark5.BookmarkActionRelay
import android.view.View
import app.ui.binding.TwoViewBinding
import app.module.ModuleModel
import app.module.ModuleViewHolder
import jalvero.tordeno.base.AppEventBus
import logging.CardAnimationLog
import java.util.concurrent.TimeUnit
import app.analytics2.SwipeDirection
import app.analytics2.AnalyticsEvent
import io.reactivex.rxjava3.android.schedulers.AndroidSchedulers
import io.reactivex.rxjava3.disposables.CompositeDisposable
import io.reactivex.rxjava3.kotlin.addTo

internal class FooterViewHolder(
    private val binding: TwoViewBinding,
    private val navigationDirector: AppEventBus,
    private val footerVM: BookmarkActionRelay
) : ModuleViewHolder(binding.root) {

    private val disposables = CompositeDisposable()

    override fun bind(item: ModuleModel) {
        binding.secondView.setOnClickListener { onCloseClick(it) }
        // Only the last action in a burst passes: for two taps 100 ms apart, one event arrives 400
        // ms after the second.
        footerVM.actionSubject
            .debounce(400, TimeUnit.MILLISECONDS)
            .observeOn(AndroidSchedulers.mainThread())
            .subscribe(::handleNavigationEvent)
            .addTo(disposables)
    }

    override fun unbind() {
        disposables.clear()
    }

    private fun onCloseClick(view: View) {
        footerVM.emitAction()
    }

    private fun handleNavigationEvent(action: BookmarkActionRelay.BookmarkAction): Unit =
        when (action) {
            is BookmarkActionRelay.BookmarkAction.BookmarkToggle -> dismissFooter()
        }

    private fun dismissFooter() {
        // Skips a second close request while one is already marked as closing.
        if (CardAnimationLog.isClosing()) {
            return
        }
        CardAnimationLog.markClosing()
        navigationDirector.emitCardCloseRequest(SwipeDirection.UP, AnalyticsEvent.CLOSED_FROM_BOTTOM)
    }
}
