package app.toolbar2

import android.content.Context
import android.graphics.Typeface
import android.view.View
import android.view.ViewGroup
import app.font.FontLoader
import kotlinx.coroutines.CoroutineDispatcher
import kotlinx.coroutines.Dispatchers
import kotlinx.coroutines.flow.MutableStateFlow
import kotlinx.coroutines.flow.StateFlow
import kotlinx.coroutines.flow.asStateFlow
import remoteimage.StyleIds
import ui.systembars.launchInScope

/**
 * Keeps the toolbar state as StateFlows. Loading starts VISIBLE and the other visibilities start
 * GONE, so loading is shown at first.
 */
class ToolbarStateHolder(context: Context, private val mainDispatcher: CoroutineDispatcher = Dispatchers.Main) {

    // 1) Loading indicators visibility
    private val _loadingVisibility = MutableStateFlow(View.VISIBLE)
    // Read-only flow for binding or collecting
    val loadingVisibilityFlow: StateFlow<Int> = _loadingVisibility.asStateFlow()

    // 2) Title text
    private val _titleText = MutableStateFlow("")
    val titleTextFlow: StateFlow<String> = _titleText.asStateFlow()

    // 3) Title text view font or typeface
    // Stored in a MutableStateFlow<Typeface> that updates whenever a new font is set.
    private val _typeface = MutableStateFlow(
        FontLoader.load(context, fontResId) // default font from resource
    )
    val typefaceFlow: StateFlow<Typeface> = _typeface.asStateFlow()

    // 4) Subtitle text view visibility
    private val _subtitleVisibility = MutableStateFlow(GONE)
    val subtitleVisibilityFlow: StateFlow<Int> = _subtitleVisibility.asStateFlow()

    // 5) Subtitle text
    private val _subtitleText = MutableStateFlow("")
    val subtitleTextFlow: StateFlow<String> = _subtitleText.asStateFlow()

    // 6) Back button visibility
    private val _backButtonVisibility = MutableStateFlow(GONE)
    val backButtonVisibilityFlow: StateFlow<Int> = _backButtonVisibility.asStateFlow()

    // 7) Status text
    private val _statusText = MutableStateFlow("")
    val statusTextFlow: StateFlow<String> = _statusText.asStateFlow()

    // 8) Status visibility
    private val _statusVisibility = MutableStateFlow(GONE)
    val statusVisibilityFlow: StateFlow<Int> = _statusVisibility.asStateFlow()

    // All visibility flows, of which only one is shown at a time
    private val allVisibilityStates = setOf(
        _loadingVisibility,
        _subtitleVisibility,
        _backButtonVisibility,
        _statusVisibility
    )

    companion object {

        const val GONE = View.GONE
        private val fontResId = StyleIds.toolbarTitleFont
    }

    /**
     * The target is set VISIBLE before the others are hidden, so a collector may briefly see two
     * items visible.
     */
    private fun hideAllExcept(visibleFlow: MutableStateFlow<Int>) {
        // Set our new active item to VISIBLE
        visibleFlow.value = View.VISIBLE

        // Set every flow other than [visibleFlow] to GONE
        allVisibilityStates
            .filter { it != visibleFlow }
            .forEach { it.value = GONE }
    }

    // Show only "Back Button"
    fun showBackButton() {
        hideAllExcept(_backButtonVisibility)
    }

    fun slideInView(
        view: View,
        blockName: String,
        slideIn: Boolean
    ) {
        // The offset is the parent's measured height: positive when slideIn, negative otherwise.
        // For example, an 800 px parent gives 800f or -800f. This throws if the parent is null or
        // not a ViewGroup, and before layout the height is 0, so the view does not move.
        val topSlideOrBottomSlide = (view.parent as ViewGroup).run {
            this.measuredHeight
        }.let {
            (if (slideIn) it else -it).toFloat()
        }

        // The view is moved off-screen before the animation starts so it slides from there. Only
        // the back button is made visible, even though the subtitle text changes.
        launchInScope(mainDispatcher) {
            // Immediately position off-screen
            view.translationY = topSlideOrBottomSlide
            hideAllExcept(_backButtonVisibility)
            // Then set subtitle and slide to visible position
            _subtitleText.value = blockName

            // ViewPropertyAnimator starts on its own without start() and runs for 250 ms.
            view.animate()
                .setDuration(250)
                .translationY(0f)
        }
    }

    // Show only 'Loading'
    fun showLoading() {
        hideAllExcept(_loadingVisibility)
    }

    // Show only 'Status' with new text
    fun showStatus(status: String) {
        // The text is set before the visibility so the status never shows old text.
        _statusText.value = status
        hideAllExcept(_statusVisibility)
    }

    // Show only 'Subtitle' text
    fun showSubtitle() {
        hideAllExcept(_subtitleVisibility)
    }

    // Title text change
    fun setTitle(title: String, typeface: Typeface?) {
        // tryEmit on a MutableStateFlow always succeeds. A null typeface keeps the current font.
        _titleText.tryEmit(title)
        typeface?.let { _typeface.value = it }
    }
}
