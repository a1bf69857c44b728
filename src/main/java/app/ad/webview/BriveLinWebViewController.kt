package app.ad.webview

import app.util.Logger
import brivelin.cache.BriveLinMetricContextSerializer
import app.mraid.MraidCallbacks
import jalvero.starship.core.brivelin.data.model.BriveLinContextResponseDO

class BriveLinWebViewController(
    private val userContextUseCase: BriveLinMetricContextSerializer,
) : SettingsView {
    // sender for all events going to the ad view
    private var eventSender: MraidCallbacks? = null

    // creative contexts sent to the ad view once it is ready
    private val creativeContexts: MutableList<BriveLinContextResponseDO> = ArrayList()

    // loading / visibility state of underlying WebView
    private var viewLoaded = false
    private var lastViewVisible = false

    // visibility of the parent stack, combined into viewVisible
    private var parentStackVisible = true

    fun setEventSender(sender: MraidCallbacks?) {
        this.eventSender = sender
    }

    override fun setItems(briveLinWebViewEventSender: MraidCallbacks, creativeContexts: List<BriveLinContextResponseDO>) {
        setEventSender(briveLinWebViewEventSender)
        // Copies into the own list, replacing earlier contexts.
        this.creativeContexts.clear()
        this.creativeContexts.addAll(creativeContexts)
    }


    override fun setProgress(alpha: Float, setEventSender: Boolean) {
        // Visible only when the flag is set, alpha is at least 90 and the parent stack is visible;
        // alpha 89.9 counts as hidden.
        val viewVisible = setEventSender && alpha >= 90.0f && parentStackVisible
        // Before load, changes are only recorded; onViewLoadedAndReady sends the latest value.
        if (lastViewVisible != viewVisible && viewLoaded) {
            Logger.logInfo("onViewStateChanged: $viewVisible")
            eventSender?.setExpanded(viewVisible)
        }
        lastViewVisible = viewVisible
    }
    override fun getSelection(): MraidCallbacks? {
        return eventSender
    }

    override fun onViewLoadedAndReady() {
        Logger.logInfo("viewLoadedAndReady")

        viewLoaded = true

        // provide the ad view with the serialized creative contexts
        val adMetricInfo = userContextUseCase.serializeMetricContexts(creativeContexts)
        eventSender?.setMraidContext(adMetricInfo)

        // pass the current visibility state right away
        eventSender?.setExpanded(lastViewVisible)
    }

    override fun setLoading(parentStackVisible: Boolean) {
        Logger.logInfo("onParentStackChanged: $parentStackVisible")
        // Only stored; it takes effect on the next setProgress call.
        this.parentStackVisible = parentStackVisible

    }

}
