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
import kotlinx.coroutines.launch
import jalvero.starship.core.ui.widget.ContainerConstraintLayout
import tordeno.di.ViewIds
import ui.border.ContainerStyler

/**
 * Binds a PublicationDatesModel into the mini game post row, taking every text and visibility from
 * the shared TimeModuleViewModel.
 */
class GamePostMiniViewHolder : ModuleViewHolder {
    private val binding: ItemBinding
    private val container: ContainerConstraintLayout

    private val visualRenderer = ContainerStyler()

    private val timeVM: TimeModuleViewModel

    constructor(
        binding: ItemBinding,
        timeVM: TimeModuleViewModel
    ) : super(binding.root) {
        this.binding = binding
        // Styling is applied to this inner container, not directly to the root view.
        this.container = binding.root.findViewById<ContainerConstraintLayout>(ViewIds.container)
        this.timeVM = timeVM
    }

    override fun bind(item: ModuleModel) {
        // Only PublicationDatesModel items may reach this holder; any other model throws
        // ClassCastException here.
        val model = item as PublicationDatesModel
        // The model must be bound before the flows and text getters below are read.
        timeVM.bindTimeModuleModel(model)
        val style: StyleModel = model.getStyleOrFallback(FeatureFlags.current())

        visualRenderer.applyStyle(container, style)

        // The images and texts share the single style color so the row stays uniform.
        binding.thumbnailView.setColorFilter(style.getColor())
        binding.iconView.setColorFilter(style.getColor())
        binding.badgeView.setColorFilter(style.getColor())
        binding.detailView.setTextColor(style.getColor())
        binding.subtitleView.setTextColor(style.getColor())
        binding.labelView.setTextColor(style.getColor())

        // Follow the view model's flows only while the hosting lifecycle is started.
        val owner = binding.root.context as? LifecycleOwner
        // If the context is not a LifecycleOwner, nothing is collected and the divider and
        // thumbnail keep their current visibility.
        owner?.lifecycleScope?.launch {
            // Collection is cancelled when the lifecycle drops below STARTED and restarts on the
            // next start.
            owner.repeatOnLifecycle(Lifecycle.State.STARTED) {
                // Each flow gets its own child coroutine because collect suspends until it is
                // cancelled.
                launch {
                    timeVM.getIsCompleteFlow().collect { isVisible ->
                        binding.dividerView.visibility = if (isVisible) View.VISIBLE else View.GONE
                    }
                }
                launch {
                    timeVM.getDisplayStyleFlow().collect { visibility ->
                        binding.thumbnailView.visibility = visibility
                    }
                }
            }
        }
        // These values are read once per bind and are not updated while the row is shown.
        binding.detailView.text = timeVM.getTimeText()
        binding.subtitleView.text = timeVM.getDateText()
        binding.labelView.text = timeVM.getReadTimeText()
        binding.detailView.visibility = timeVM.getTimeTextColor()
        binding.iconView.visibility = timeVM.getDateTextColor()
        binding.subtitleView.visibility = timeVM.getDateTextColor()
        binding.badgeView.visibility = timeVM.getReadTimeValue()
        binding.labelView.visibility = timeVM.getReadTimeValue()
        binding.titleView.visibility = timeVM.getReadTimeValue()
    }

    override fun unbind() {

    }
}
