/*
 * Backs a toolbar with a ToolbarStateHolder, a title flow and a color flow. The color starts from
 * a resource color and is replaced by the container controller's current color when that is
 * present. Back navigation is passed to the navigation rule. As a lifecycle observer, only
 * onDestroy does anything beyond the default behavior.
 */
package app.toolbar2

import android.content.Context
import androidx.lifecycle.DefaultLifecycleObserver
import androidx.lifecycle.LifecycleOwner
import androidx.lifecycle.ViewModel
import androidx.lifecycle.viewModelScope
import app.feed.viewmodel.FeedItemComponent
import app.feed5.NavigationBusinessRule
import app.feed5.SupportToolbarContainerController
import app.support.SupportColors
import kotlinx.coroutines.cancel
import kotlinx.coroutines.flow.MutableStateFlow

open class ToolbarViewModel(
    context: Context,
    private val navigationBusinessRule: NavigationBusinessRule,
    toolbarContainerController: SupportToolbarContainerController,
) : ViewModel(), FeedItemComponent, DefaultLifecycleObserver {

    val toolbarStateHolder = ToolbarStateHolder(context)
    val titleText = MutableStateFlow("")
    val toolbarColor = MutableStateFlow(context.getColor(SupportColors.TOOLBAR_BACKGROUND))

    /**
     * The controller's color wins only when non-null; otherwise the resource color from the field
     * initializer stays.
     */
    init {
        toolbarContainerController.currentColor?.let {
            toolbarColor.value = it
        }
    }

    fun navigateBack() {
        navigationBusinessRule.back()
    }

    override fun onCreate(owner: LifecycleOwner) {
        super<DefaultLifecycleObserver>.onCreate(owner)
    }

    /**
     * Cancels viewModelScope and calls onCleared directly. This stops the scope's coroutines when
     * the observed owner is destroyed, rather than waiting for the ViewModel to be cleared.
     */
    override fun onDestroy(owner: LifecycleOwner) {
        viewModelScope.cancel()
        onCleared()
    }

    override fun onPause(owner: LifecycleOwner) {
        super<DefaultLifecycleObserver>.onPause(owner)

    }

    override fun onResume(owner: LifecycleOwner) {
        super<DefaultLifecycleObserver>.onResume(owner)

    }

    override fun onStart(owner: LifecycleOwner) {
        super<DefaultLifecycleObserver>.onStart(owner)

    }

    override fun onStop(owner: LifecycleOwner) {
        super<DefaultLifecycleObserver>.onStop(owner)

    }
}
