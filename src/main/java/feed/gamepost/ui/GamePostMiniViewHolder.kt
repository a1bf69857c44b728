/*
 * Binds a publication-dates module into a styled row. It hands the model to the time view model,
 * then tints the container, icons and texts with the style chosen by the dark-mode flag. It then
 * copies the view model's texts and visibility values onto the views. Divider and thumbnail
 * visibility instead follow two view-model flows, collected in one coroutine held in collectJob,
 * which bind replaces and unbind cancels.
 */
package feed.gamepost.ui

import android.view.View
import androidx.lifecycle.Lifecycle
import androidx.lifecycle.LifecycleOwner
import androidx.lifecycle.lifecycleScope
import androidx.lifecycle.repeatOnLifecycle
import app.bookmark5.TimeModuleViewModel
import settings.FeatureFlags
import app.module.ModuleModel
import app.module.ModuleViewHolder
import app.post.PublicationDatesModel
import app.post.getStyleOrFallback
import app.style.StyleModel
import app.ui.binding.ItemBinding
import kotlinx.coroutines.Job
import kotlinx.coroutines.launch
import jalvero.starship.core.ui.widget.ContainerConstraintLayout
import tordeno.di.ViewIds
import ui.border.ContainerStyler

class GamePostMiniViewHolder : ModuleViewHolder {
    private val binding: ItemBinding
    private val container: ContainerConstraintLayout

    /**
     * One styler per holder, reused on every bind.
     */
    private val visualRenderer = ContainerStyler()

    private val timeVM: TimeModuleViewModel

    /**
     * Coroutine collecting the view model's flows for the current item; null after unbind or when
     * the context is not a LifecycleOwner.
     */
    private var collectJob: Job? = null

    constructor(
        binding: ItemBinding,
        timeVM: TimeModuleViewModel
    ) : super(binding.root) {
        this.binding = binding
        this.container = binding.root.findViewById<ContainerConstraintLayout>(ViewIds.container)
        this.timeVM = timeVM
    }

    override fun bind(item: ModuleModel) {
        // Throws ClassCastException if the item is any other ModuleModel, so only
        // PublicationDatesModel items may be routed here.
        val model = item as PublicationDatesModel
        // Done before the view model's texts and visibility values are read below.
        timeVM.bindTimeModuleModel(model)
        val style: StyleModel = model.getStyleOrFallback(FeatureFlags.isDarkMode())

        visualRenderer.applyStyle(container, style)

        binding.thumbnailView.setColorFilter(style.color)
        binding.iconView.setColorFilter(style.color)
        binding.badgeView.setColorFilter(style.color)
        binding.detailView.setTextColor(style.color)
        binding.subtitleView.setTextColor(style.color)
        binding.labelView.setTextColor(style.color)

        // Follow the view model's flows only while the hosting lifecycle is started.
        val owner = binding.root.context as? LifecycleOwner
        // Cancelling the previous job stops a rebound holder from running two sets of collectors
        // at once.
        collectJob?.cancel()
        collectJob = owner?.lifecycleScope?.launch {
            owner.repeatOnLifecycle(Lifecycle.State.STARTED) {
                // Each collect suspends until cancelled, so the two flows need separate child
                // coroutines to run side by side.
                launch {
                    timeVM.isCompleteFlow.collect { isVisible ->
                        binding.dividerView.visibility = if (isVisible) View.VISIBLE else View.GONE
                    }
                }
                launch {
                    // The emitted value is used directly as a View visibility constant.
                    timeVM.displayStyleFlow.collect { visibility ->
                        binding.thumbnailView.visibility = visibility
                    }
                }
            }
        }
        binding.detailView.text = timeVM.timeText
        binding.subtitleView.text = timeVM.dateText
        binding.labelView.text = timeVM.readTimeText
        // iconView and subtitleView share one value, and badgeView, labelView and titleView share
        // another, so each group shows or hides together.
        binding.detailView.visibility = timeVM.timeTextColor
        binding.iconView.visibility = timeVM.dateTextColor
        binding.subtitleView.visibility = timeVM.dateTextColor
        binding.badgeView.visibility = timeVM.readTimeValue
        binding.labelView.visibility = timeVM.readTimeValue
        binding.titleView.visibility = timeVM.readTimeValue
    }

    override fun unbind() {
        // Texts and visibilities stay as last bound; only the flow collection stops.
        collectJob?.cancel()
        collectJob = null

    }
}
