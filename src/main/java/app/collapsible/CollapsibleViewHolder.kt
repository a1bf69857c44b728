/*
 * Renders a collapsible module whose title, caption and expandable body are Compose views that
 * read shared mutable state, so assigning currentItem or expanded recomposes them. A tap on the
 * image goes to the presenter, and the holder flips expanded only when the presenter's
 * visibilitySubject for the bound item emits. Binding subscribes to that subject, detaching
 * disposes the subscription, and reattaching subscribes again for the last bound item. Container
 * styling comes from values resolved against the dark-mode flag.
 */
package app.collapsible

import androidx.compose.foundation.layout.fillMaxWidth
import androidx.compose.foundation.layout.wrapContentHeight
import androidx.compose.runtime.mutableStateOf
import androidx.compose.ui.Modifier
import androidx.compose.ui.platform.ViewCompositionStrategy
import app.binding.BarrierLayoutBinding
import rx.bridge.SubscribeBridge
import rx.bridge.SubscribeBridgeImpl
import android.content.res.ColorStateList
import android.view.View
import settings.FeatureFlags
import utils.animateRotation
import app.factory2.ExpandableText
import app.module.ModuleModel as ModuleItem
import app.module.ModuleViewHolder
import ui.border.ContainerStyler
import jalvero.starship.core.ui.module.text.setTextContent
import app.style2.resolveDarkBorder
import app.style2.resolveDarkSeparator
import app.style2.resolveDarkShadow

internal class CollapsibleViewHolder(
    private val binding: BarrierLayoutBinding,
    private val collapsibleVM: CollapsibleModulePresenter,
) : ModuleViewHolder(binding.root), SubscribeBridge by SubscribeBridgeImpl() {
    private val containerStyler = ContainerStyler()
    /**
     * Set back to false on every bind, so a recycled holder never carries the previous item's
     * expanded state.
     */
    private val expanded = mutableStateOf(false)
    /**
     * Stays null until the first bind, and the title, caption and header then render nothing.
     */
    private val currentItem = mutableStateOf<CollapsibleModuleModel?>(null)

    init {
        binding.titleCompose.setTextContent(currentItem) { it?.title }
        binding.footerCompose.setTextContent(currentItem) { it?.caption }
        binding.headerCompose.apply {
            setViewCompositionStrategy(ViewCompositionStrategy.Default)
            setContent {
                currentItem.value?.content?.let {
                    ExpandableText(
                        textModel = it,
                        isExpanded = expanded.value,
                        modifier = Modifier.fillMaxWidth().wrapContentHeight(),
                    )
                }
            }
        }
        binding.imageView.setOnClickListener { collapsibleVM.updateVisibility() }
        // Detach disposes the subscription, so reattaching a recycled view must subscribe again;
        // before any bind there is no item and nothing to subscribe.
        binding.root.addOnAttachStateChangeListener(object : View.OnAttachStateChangeListener {
            override fun onViewAttachedToWindow(v: View) {
                currentItem.value?.let { subscribeVisibility(it) }
            }

            override fun onViewDetachedFromWindow(v: View) = Unit
        })
    }

    private fun subscribeVisibility(item: CollapsibleModuleModel) {
        // Disposing first means each event flips the state once rather than once per older
        // subscription, where two flips would cancel out.
        dispose()
        collapsibleVM.withCollapsibleModuleModel(item).visibilitySubject.subscribeObservable { toggleExpanded() }
    }

    /**
     * Each emission is ignored apart from its arrival, so two emissions bring the body back to
     * collapsed.
     */
    private fun toggleExpanded() {
        expanded.value = !expanded.value
        // the expand button shows the collapsed state
        binding.imageView.animateRotation(expanded.value)
    }

    override fun bind(item: ModuleItem) {
        item as CollapsibleModuleModel
        // The click goes to the presenter, and the flip only happens when its toggle event arrives
        // here. Each bind replaces the previous subscription.
        subscribeVisibility(item)

        val isDarkMode: Boolean = FeatureFlags.isDark()
        val mStyle = item.resolveDarkSeparator(isDarkMode)
        val mBorder = item.resolveDarkShadow(isDarkMode)
        val mMargin = item.resolveDarkBorder(isDarkMode)

        currentItem.value = item

        // The shadow value sets the root background, the border value the root style, and the
        // separator value the content layout.
        containerStyler.applyBackground(binding.root, mBorder)
        containerStyler.applyStyle(binding.root, mMargin)
        containerStyler.applyStyle(binding.contentLayout, mStyle)

        // Collapsing on bind keeps the icon's rotation in step with the new item before the
        // presenter sets its visibility and tint.
        expanded.value = false
        binding.imageView.animateRotation(expanded.value)
        binding.imageView.visibility = collapsibleVM.getVisibility()
        binding.imageView.imageTintList = ColorStateList.valueOf(collapsibleVM.getHeight())
    }

    override fun onViewDetachedFromWindow() {
        // Toggle events stop while off screen, and the attach listener resumes them.
        dispose()
    }
}
