/*
 * Drives the contextual feed toolbar: it binds the toolbar view found in the host activity,
 * applies the fragment's toolbar style, and animates the system bars, close button and title
 * background towards a colour passed in the fragment arguments. The title is a text object read
 * from the same arguments and restyled as white, 18, bold text. While the view is shown, the
 * toolbar container's colour listener redraws the title in each colour it reports. Hiding stops
 * the animation, drops the listener and clears the completion flag. `initViews` must run before
 * any title redraw, because `binding` is only assigned there.
 */
package app.feed.contextual

import android.animation.Animator
import android.animation.ValueAnimator
import android.os.Build
import android.os.Parcelable
import android.view.InflateException
import android.view.View
import androidx.compose.ui.graphics.Color
import androidx.compose.ui.graphics.toArgb
import androidx.constraintlayout.widget.ConstraintLayout
import app.ui.widget.animateColor
import arrow.optics.copy
import ui.binding.ToolbarBinding
import rx.bridge.SubscribeBridge
import resources.ContextualFeedViewIds
import app.feed.toolbar.FeedToolbarController
import app.font2.FontDescription
import app.font2.FontFamily
import logging.Logger
import jalvero.tordeno.base.AppEventBus
import jalvero.tordeno.base.context.TordenoContextProvider
import jalvero.tordeno.feed.ui.BaseFeedFragment
import jalvero.starship.core.network.dataobject.TextDO
import jalvero.starship.core.ui.module.text.setTextContent
import app.style.StyleModel
import stylemodel.color
import ui.systembars.setSystemBarsColor
import app.textobject.TextAssembler
import app.textobject.TextObjectModel
import app.textobject.TextStyleModel
import adholder.darkStyle
import textmodel.style
import textmodel.textStyleModel
import app.analytics2.DrawableIds
import app.feed5.SupportToolbarContainerController

class ContextualTitleFeature(
    disposer: SubscribeBridge,
    private val toolbarContainerController: SupportToolbarContainerController,
    contextProvider: TordenoContextProvider,
    navigationDirector: AppEventBus,
    private val textModelAssembler: TextAssembler,
    private val fragment: BaseFeedFragment<*, *>
) : FeedToolbarController(disposer, toolbarContainerController, contextProvider, navigationDirector, fragment) {

    private lateinit var binding: ToolbarBinding
    private var colorAnimator: ValueAnimator? = null
    /**
     * Becomes true when the colour animation reaches its end, or at once when no animator is
     * created; only `onViewHidden` sets it back to false.
     */
    var isAnimationDone = false
        private set

    private val titleBgColor: Int? by lazy {
        // `getInt` returns 0 when the key is absent, so null here means only that the fragment has
        // no arguments bundle.
        fragment.arguments?.getInt("feed-title-bg-color")
    }
    private val titleModel: TextObjectModel? by lazy {
        fragment.arguments?.let { bundle ->
            val dto = if (Build.VERSION.SDK_INT >= 33) {
                bundle.getParcelable("feed-title", TextDO::class.java)
            } else {
                @Suppress("DEPRECATION")
                bundle.getParcelable<Parcelable>("feed-title") as? TextDO
            }
            // The forced title keeps the assembled font family and falls back to
            // `FontFamily.Verlag` only when that family is null.
            dto?.let { textModelAssembler.assembleWith(it) }?.let { model ->
                // Overrides the style colors and the text style used for the toolbar title
                model.copy {
                    TextObjectModel.style compose StyleModel.color set Color.White.toArgb()
                    TextObjectModel.darkStyle compose StyleModel.color set Color.White.toArgb()
                    TextObjectModel.textStyleModel set TextStyleModel(
                        fontSize = 18f,
                        horizontalTextAlign = 17,
                        fontDescription = FontDescription(
                            family = model.textStyleModel.fontDescription.family ?: FontFamily.Verlag,
                            weight = FontDescription.Weight.bold,
                            isInItalic = false
                        )
                    )
                }
            }
        }
    }

    override fun initViews() {
        // Returns early when the fragment is detached, the toolbar view is missing or binding
        // fails; style, colours and title are then left untouched.
        binding = findBinding() ?: return

        applyToolbarStyle(fragment.toolbarStyle())
        updateToolbarColors()
        binding.compose.setTextContent(titleModel)
    }

    override fun onViewShown(view: View) {
        super.onViewShown(view)
        if (activity.findViewById<ConstraintLayout>(ContextualFeedViewIds.toolbar) != null) {
            // The listener is attached only while the contextual toolbar view exists in the
            // activity.
            toolbarContainerController.setColorListener { color -> renderTitle(color) }
        }
    }

    override fun onViewHidden(view: View) {
        isAnimationDone = false
        // Cancelling before dropping the reference stops further colour callbacks into the toolbar
        // views.
        colorAnimator?.cancel()
        colorAnimator = null
        toolbarContainerController.setColorListener(null)

        super.onViewHidden(view)
    }

    private fun findBinding(): ToolbarBinding? {
        if (!fragment.isAdded) return null
        val view = activity.findViewById<View?>(ContextualFeedViewIds.toolbar)
            ?: return null
        return try {
            ToolbarBinding.bind(view)
        } catch (inflateException: InflateException) {
            Logger.error(inflateException)
            null
        }
    }

    private fun updateToolbarColors() {
        val defaultColor = fragment.resources.getColor(DrawableIds.toolbarBackground, null)
        // A missing argument (0) or a value equal to the `DrawableIds.toolbarBackground` id falls
        // back to the resource colour; for example, 0 gives `defaultColor` for both ends of the
        // animation when the container has no current colour.
        val titleColor = titleBgColor
            ?.takeIf { it != 0 && it != DrawableIds.toolbarBackground }
            ?: defaultColor

        toolbarContainerController.setCustomColor(titleColor)
        // Without a colour already held by the container, the animation starts from the default
        // toolbar colour.
        val oldColor = toolbarContainerController.currentColor ?: defaultColor

        animateTitleColor(oldColor, titleColor)
    }

    private fun animateTitleColor(startColor: Int, endColor: Int) {
        colorAnimator?.cancel()
        colorAnimator = animateColor(startColor, endColor, true) { applyBackgroundColor(it) }

        // With no animator, no callbacks will come, so the flag must be set here.
        if (colorAnimator == null) {
            isAnimationDone = true
        } else {
            colorAnimator!!.addListener(object : Animator.AnimatorListener {
                override fun onAnimationStart(animation: Animator) {}
                override fun onAnimationEnd(animation: Animator) {
                    isAnimationDone = true
                }

                override fun onAnimationCancel(animation: Animator) {}
                override fun onAnimationRepeat(animation: Animator) {}
            })
        }
    }

    private fun applyBackgroundColor(color: Int) {
        // Ticks arriving after the fragment detaches would make `requireActivity` throw, so the
        // animation is stopped instead.
        if (!fragment.isAdded) {
            colorAnimator?.cancel()
            return
        }

        val activity = fragment.requireActivity()
        activity.setSystemBarsColor(color)
        binding.closeButton.setBackgroundColor(color)
        binding.compose.setBackgroundColor(color)
    }

    private fun renderTitle(bgColor: Int) {
        titleModel?.let {
            // Only the light style colour is replaced by the reported colour; the dark style stays
            // white, and nothing is drawn when there is no title model.
            it.copy(style = it.style.copy(color = bgColor))
        }?.let { binding.compose.setTextContent(it) }
    }
}

/** The colour of the toolbar this feed screen shows, as its toolbar view model holds it. */
private fun BaseFeedFragment<*, *>.toolbarStyle(): Int = toolbarViewModel.toolbarColor.value
