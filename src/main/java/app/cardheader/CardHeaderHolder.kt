/*
 * Renders a card header from a HeaderModuleModel by handing the model to HeaderViewModel and then
 * driving plain views and three ComposeViews from that view model's checks. bind must run
 * headerVM.bind first, because the visibility rules, colours and composable conditions all read
 * the view model afterwards. The holder also starts flow collection for the share and bookmark
 * views while the screen is started. Clicks on the header reach closeHeader through the view
 * model's action subject, which is throttled. unbind clears the Rx subscriptions and disposes the
 * view model, but collectJob is cancelled only by the next bind.
 */
package app.cardheader

import android.view.View
import androidx.compose.foundation.layout.Box
import androidx.compose.foundation.layout.PaddingValues
import androidx.compose.foundation.layout.Spacer
import androidx.compose.foundation.layout.height
import androidx.compose.foundation.layout.padding
import androidx.compose.runtime.mutableStateOf
import androidx.compose.ui.Alignment
import androidx.compose.ui.Modifier
import androidx.compose.ui.platform.ViewCompositionStrategy
import androidx.compose.ui.unit.dp
import androidx.lifecycle.Lifecycle
import androidx.lifecycle.LifecycleOwner
import androidx.lifecycle.lifecycleScope
import androidx.lifecycle.repeatOnLifecycle
import logging.CardAnimationLog
import app.analytics2.AnalyticsEvent
import core.R
import app.analytics2.SwipeDirection
import app.ui.binding.CardDetailBinding
import settings.FeatureFlags
import app.bookmark5.HeaderViewModel
import kotlinx.coroutines.flow.collectLatest
import kotlinx.coroutines.Job
import kotlinx.coroutines.launch
import app.model.selectStyle
import app.module.ModuleModel
import app.module.ModuleViewHolder
import jalvero.tordeno.base.AppEventBus
import app.post.HeaderModuleModel
import ui.border.ContainerStyler
import app.factory2.TextModule
import app.factory2.applyFillWidth
import app.factory2.setMinHeight
import java.util.concurrent.TimeUnit
import io.reactivex.rxjava3.kotlin.addTo

/**
 * View holder for one header module, with navigationDirector receiving close requests and headerVM
 * holding per-item state and actions.
 */
class CardHeaderHolder(
    private val navigationDirector: AppEventBus,
    val binding: CardDetailBinding,
    private val headerVM: HeaderViewModel
) : ModuleViewHolder(binding.root) {

    /**
     * Holds the action subscription made in each bind; unbind clears it with clear, not dispose,
     * so the same container can be reused after the holder is recycled.
     */
    private val disposables = io.reactivex.rxjava3.disposables.CompositeDisposable()

    /**
     * Cancelled at the start of every bind so a rebound holder never has two collectors writing
     * the same image and icon views.
     */
    private var collectJob: Job? = null

    /**
     * Styles binding.container from the label's chosen style; kept as a field so every bind reuses
     * one instance.
     */
    private val backgroundRenderer: ContainerStyler = ContainerStyler()

    /**
     * Compose state read by all three setContent blocks; while it is null before the first bind,
     * every block takes its empty branch and draws nothing.
     */
    private val itemState = mutableStateOf<HeaderModuleModel?>(null)

    init {
        // Zero padding shared by all three boxes, so the views' own layout controls spacing.
        val padding = PaddingValues(0.dp)
        binding.composeView.apply {
            setViewCompositionStrategy(ViewCompositionStrategy.Default)
            setContent {
                val item = itemState.value
                val sectionTextData = item?.labelColoredTextModel?.text

                if (sectionTextData != null) {
                    // minHeight is nullable, so heightDp may be null and goes to setMinHeight
                    // unchanged for both the Box and the TextModule.
                    val heightDp = sectionTextData.style.minHeight?.dp
                    Box(
                        modifier = Modifier.padding(padding).applyFillWidth(false)
                            .setMinHeight(heightDp),
                        contentAlignment = Alignment.TopStart,
                        content = {
                            TextModule(
                                textObject = sectionTextData,
                                modifier = Modifier.applyFillWidth(false)
                                    .setMinHeight(heightDp),
                                eventFilter = null,
                                maxLines = Int.MAX_VALUE
                            )
                        }
                    )
                } else {
                    val spacing = 0
                    if (spacing > 0) {
                        Spacer(modifier = Modifier.height(spacing.dp))
                    }
                }
            }
        }

        binding.composeEnd.apply {
            setViewCompositionStrategy(ViewCompositionStrategy.Default)
            setContent {
                val item = itemState.value
                // The count appears only when headerVM.hasTitle() is true, the same condition bind
                // uses for labelCount's visibility.
                val sectionTextData = item?.labelColoredTextModel?.count
                    ?.takeIf { headerVM.hasTitle() }

                if (sectionTextData != null) {
                    val heightDp = sectionTextData.style.minHeight?.dp
                    Box(
                        modifier = Modifier.padding(padding).applyFillWidth(false)
                            .setMinHeight(heightDp),
                        contentAlignment = Alignment.TopStart,
                        content = {
                            TextModule(
                                textObject = sectionTextData,
                                modifier = Modifier.applyFillWidth(false)
                                    .setMinHeight(heightDp),
                                eventFilter = null,
                                maxLines = Int.MAX_VALUE
                            )
                        }
                    )
                } else {
                    val spacing = 0
                    if (spacing > 0) {
                        Spacer(modifier = Modifier.height(spacing.dp))
                    }
                }
            }
        }

        binding.composeBottom.apply {
            setViewCompositionStrategy(ViewCompositionStrategy.Default)
            setContent {
                val item = itemState.value
                // The description text is dropped unless headerVM.hasDescription() is true, which
                // matches the visibility rule bind sets on composeBottom.
                val sectionTextData = item?.sectionColoredTextModel?.text
                    ?.takeIf { headerVM.hasDescription() }

                if (sectionTextData != null) {
                    val heightDp = sectionTextData.style.minHeight?.dp
                    // Unlike the other two slots, the bottom text fills the width, so long
                    // descriptions wrap across the full card.
                    Box(
                        modifier = Modifier.padding(padding).applyFillWidth(true)
                            .setMinHeight(heightDp),
                        contentAlignment = Alignment.TopStart,
                        content = {
                            TextModule(
                                textObject = sectionTextData,
                                modifier = Modifier.applyFillWidth(true)
                                    .setMinHeight(heightDp),
                                eventFilter = null,
                                maxLines = Int.MAX_VALUE
                            )
                        }
                    )
                } else {
                    val spacing = 0
                    if (spacing > 0) {
                        Spacer(modifier = Modifier.height(spacing.dp))
                    }
                }
            }
        }
    }

    fun hideLabels() {
        binding.headerView.visibility = View.GONE
        binding.footerView.visibility = View.GONE
    }

    /**
     * Called only through handleHeaderAction; CardAnimationLog acts as a shared flag, so a second
     * call made while a close is already marked returns early.
     */
    private fun closeHeader() {
        // Only the first close request is forwarded
        if (CardAnimationLog.isClosing()) {
            return
        }
        CardAnimationLog.markClosing()
        // Reports a downward close with CLOSED_FROM_TOP as the analytics source.
        navigationDirector.emitCardCloseRequest(SwipeDirection.DOWN, AnalyticsEvent.CLOSED_FROM_TOP)
    }

    /**
     * The when has a single Click branch, and each Click becomes a close request.
     */
    private fun handleHeaderAction(action: HeaderViewModel.ButtonAction) =
        when (action) {
            is HeaderViewModel.ButtonAction.Click -> closeHeader()
        }

    override fun bind(item: ModuleModel) {
        super.bind(item)
        // The cast throws ClassCastException if this holder receives any model other than
        // HeaderModuleModel.
        val headerModel = item as HeaderModuleModel
        headerVM.bind(headerModel)

        val label = headerModel.labelColoredTextModel

        if (label != null) {
            // The dark-theme flag decides which style variant selectStyle returns for the label.
            val flags = FeatureFlags.isDarkTheme()
            val style = label.selectStyle(useDark = flags)
            // With no label or no matching style, applyStyle is skipped and the container keeps
            // whatever an earlier bind applied to it.
            if (style != null) {
                backgroundRenderer.applyStyle(
                    moduleContainer = binding.container,
                    style = style
                )
            }
        }


        binding.composeEnd.visibility =
            if (headerVM.hasTitle()) View.VISIBLE else View.GONE

        binding.composeView.visibility =
            if (headerVM.hasSubtitle()) View.VISIBLE else View.GONE

        binding.composeBottom.visibility =
            if (headerVM.hasDescription()) View.VISIBLE else View.GONE

        // group follows hasSubtitle, the same condition as composeView.
        binding.group.visibility =
            if (headerVM.hasSubtitle()) View.VISIBLE else View.GONE

        // Written after headerVM.bind because the composables read headerVM.hasTitle() and
        // hasDescription inside takeIf, and only this state write makes them recompose with the
        // new values.
        itemState.value = headerModel

        // Set background color
        binding.foregroundLayout.setBackgroundColor(headerVM.getBackgroundColor())
        // The divider uses the view model's fallback colour, while the foreground takes the main
        // background colour.
        binding.divider.setBackgroundColor(headerVM.getFallbackColor())

        // Collect share and bookmark states while started
        collectJob?.cancel()
        (binding.root.context as? LifecycleOwner)?.apply {
            collectJob = lifecycleScope.launch {
                // Cancels the inner block when the lifecycle drops below STARTED and relaunches it
                // on return, so the flows are re-collected after each restart.
                repeatOnLifecycle(Lifecycle.State.STARTED) {
                    launch {
                        // hasUrl is nullable, and only an explicit true shows the open button;
                        // both false and null hide it.
                        headerVM.hasUrlFlow.collectLatest { hasUrl ->
                            binding.imageView.visibility = if (hasUrl == true) View.VISIBLE else View.GONE
                        }
                    }

                    launch {
                        // The icon is visible for every state other than NON_APPLICABLE, including
                        // null, but the image is set only for non-null states: ADDED gets the
                        // archived drawable and every other state gets the settings drawable.
                        headerVM.buttonState.collectLatest { state ->
                            binding.iconView.visibility = if (state != HeaderViewModel.BookmarkButtonState.NON_APPLICABLE) View.VISIBLE else View.GONE
                            state?.let {
                                binding.iconView.setImageResource(
                                    if (it == HeaderViewModel.BookmarkButtonState.ADDED) {
                                        R.drawable.ic_navbar_archived
                                    } else {
                                        R.drawable.ic_navbar_settings
                                    }
                                )
                            }
                        }
                    }
                }
            }
        }

        // Set click listeners
        binding.footerView.setOnClickListener {
            // The footer click only reaches the view model; the close arrives later through
            // actionSubject.
            headerVM.emitClick()
        }

        binding.imageView.setOnClickListener {
            headerVM.onOpenClicked()
        }

        binding.iconView.setOnClickListener {
            headerVM.onButtonClicked()
        }

        // throttleFirst passes the first action and drops any others within the next 400 ms. For
        // example, clicks at 0, 150 and 450 ms give actions at 0 and 450. The results are handled
        // on the main thread.
        val disposable = headerVM.actionSubject
            .throttleFirst(400L, TimeUnit.MILLISECONDS)
            .observeOn(io.reactivex.rxjava3.android.schedulers.AndroidSchedulers.mainThread())
            .subscribe {
                handleHeaderAction(it)
            }

        // Each bind adds a new subscription; only unbind removes them.
        disposable.addTo(disposables)
    }

    override fun unbind() {
        // Clearing before headerVM.disposeAll stops this holder from reacting to anything the view
        // model emits while it shuts down.
        disposables.clear()
        headerVM.disposeAll()
    }
}
