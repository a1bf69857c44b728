/*
 * Binds a post header module to a two-button row: it sets up the shared UserActionViewModel,
 * styles the container and its layered background, and, when the context is a LifecycleOwner,
 * collects the view model's flows to update the primary button's visibility and icon and both
 * buttons' colors. Click handlers forward to the view model, and unbind disposes it.
 */
package card

import android.content.res.ColorStateList
import android.graphics.drawable.GradientDrawable
import android.graphics.drawable.LayerDrawable
import androidx.core.view.isVisible
import androidx.lifecycle.Lifecycle
import androidx.lifecycle.LifecycleOwner
import androidx.lifecycle.lifecycleScope
import androidx.lifecycle.repeatOnLifecycle
import app.bookmark5.UserActionViewModel
import settings.FeatureFlags
import app.module.ModuleModel
import app.module.ModuleViewHolder
import app.post.PostHeaderModel
import app.post.resolveReadTime
import app.post.resolveStyle
import app.res.DrawableIds
import tordeno.di.ViewIds
import app.ui.binding.ButtonPairBinding
import kotlinx.coroutines.Job
import kotlinx.coroutines.launch
import resources.ResourceResolver
import ui.border.ContainerStyler

class CardViewHolder(
    private val binding: ButtonPairBinding,
    private val userActionVM: UserActionViewModel
) : ModuleViewHolder(binding.root) {

    private val context = binding.root.context

    private val transitions = ContainerStyler()

    /**
     * Holds the collector coroutine from the latest bind, so a rebind cancels it before launching
     * a new one and each holder keeps one set of collectors.
     */
    private var collectJob: Job? = null

    override fun bind(item: ModuleModel) {
        val backgroundLayer = ResourceResolver.resolveDrawable(context, DrawableIds.userActionBackground)
                as LayerDrawable

        val fillDrawable = backgroundLayer
            .findDrawableByLayerId(ViewIds.backgroundFill)
                as GradientDrawable

        // Throws ClassCastException unless the bound item is a PostHeaderModel.
        val header = item as PostHeaderModel

        // The same flag value feeds init, the container style and the fill color.
        val useAb = FeatureFlags.isDarkMode()

        userActionVM.init(
            userActionModuleModel = header,
            visibility = useAb
        )

        transitions.applyStyle(
            moduleContainer = binding.contentLayout,
            style = header.resolveStyle(useAb)
        )

        // Changes the fill layer inside backgroundLayer, so the color shows once the layer list is
        // assigned as the background below.
        fillDrawable.setColor(
            header.resolveReadTime(useAb)
        )

        binding.contentLayout.background = backgroundLayer

        collectJob?.cancel()
        // With a context that is not a LifecycleOwner, no flows are collected, so the primary
        // button's visibility and icon and both buttons' colors are not updated here.
        if (context is LifecycleOwner) {
            collectJob = context.lifecycleScope.launch {

                // Collectors run only while the lifecycle is at least STARTED and restart each
                // time it returns there.
                context.repeatOnLifecycle(Lifecycle.State.STARTED) {
                    launch {
                        userActionVM.isSavableFlow.collect {
                            // A null or false value hides the button.
                            binding.primaryButton.isVisible = it == true
                        }
                    }

                    launch {
                        userActionVM.bookmarkIconFlow.collect {
                            binding.primaryButton.setIcon(it)
                        }
                    }

                    launch {
                        userActionVM.isVisibleFlow.collect {
                            // A null value falls back to the style for false.
                            val style = header.resolveStyle(it ?: false)

                            binding.secondaryButton.apply {
                                setTextColor(style.color)
                                iconTint =
                                    ColorStateList.valueOf(style.color)
                                strokeColor =
                                    ColorStateList.valueOf(style.color)
                            }

                            binding.primaryButton.apply {
                                setTextColor(style.color)
                                iconTint =
                                    ColorStateList.valueOf(style.color)
                                strokeColor =
                                    ColorStateList.valueOf(style.color)
                            }
                        }
                    }
                }
            }
        }

        // Set once per bind from the view model rather than from a flow.
        binding.secondaryButton.visibility = userActionVM.urlVisibility

        binding.secondaryButton.setOnClickListener {
            userActionVM.onMoreClick()
        }

        binding.primaryButton.setOnClickListener {
            userActionVM.onBookmarkClick()
        }
    }

    override fun unbind() {
        userActionVM.dispose()
    }
}
