/*
 * Hosts a contextual feed that the feed-id and feed-type arguments identify, and announces it as a
 * section or thematic feed when it becomes active. The feed closes through the activity's close
 * button or a back press, and both go through dismissFeed. dismissFeed sets isClosing, freezes
 * contextualPopFreezeController and pops the navigation back stack. A failed pop undoes all three,
 * and after a successful one onDestroyView unfreezes and clears the flag. The toolbar controller
 * is added as a view listener in onAttach and removed in onDetach.
 */
package jalvero.tordeno.feed.contextual

import android.content.Context
import android.os.Build
import android.os.Bundle
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import androidx.activity.OnBackPressedCallback
import androidx.navigation.fragment.findNavController
import app.feed.contextual.ContextualFeedFragment
import app.feed.contextual.ContextualTitleFeature
import app.feed.contextual.ContextualToolbarController
import feedresources.ContextualFeedViewIds
import feedresources.FeedTrackingKeys
import javax.inject.Inject
import logging.Logger
import jalvero.tordeno.base.ContextualFeedReselected
import jalvero.tordeno.base.FeedReselectedEvent
import jalvero.tordeno.base.SectionFeedSelected
import jalvero.tordeno.base.ThematicFeedSelected
import jalvero.tordeno.base.context.TordenoContextProvider
import jalvero.tordeno.feed.ui.BaseFeedFragment
import app.analytics2.ScreenSection

class ContextualNewsFeedFragment : BaseFeedFragment<ContextualFeedFragment, ContextualToolbarController>() {
    @Inject
    lateinit var toolbarController: ContextualTitleFeature

    @Inject
    lateinit var tordenoContextProvider: TordenoContextProvider

    /**
     * Stays true from the start of a close until the view is destroyed or the pop fails. While
     * true, it blocks repeat closes and keeps the close button disabled if onStart runs again.
     */
    private var isClosing = false
    private var backPressCallback: OnBackPressedCallback? = null

    override val reselectedEvent: FeedReselectedEvent
        get() = ContextualFeedReselected

    override fun onCreateView(inflater: LayoutInflater, container: ViewGroup?, savedInstanceState: Bundle?): ViewGroup {
        toolbarContainerController.applyLayout(FeedTrackingKeys.TOOLBAR_TITLE, false)
        return super.onCreateView(inflater, container, savedInstanceState)
    }

    override fun onActiveChanged(active: Boolean) {
        super.onActiveChanged(active)
        // A missing feed-id is logged and replaced by a fixed fallback string instead of failing.
        // Both arguments are read on every activity change, even when the fragment becomes
        // inactive.
        val feedId =
            arguments?.getString("feed-id")
                ?: run {
                    Logger.e(IllegalArgumentException("Feed id is null"))
                    "internal error"
                }

        val feedType =
            arguments
                ?.let {
                    // API 33 and later use the typed overload. Older versions use a safe cast, so
                    // a value of another type becomes null and falls through to the
                    // CONTEXTUAL_NEWS_FEED default.
                    if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.TIRAMISU) {
                        it.getSerializable("feed-type", ScreenSection::class.java)
                    } else {
                        @Suppress("DEPRECATION")
                        it.getSerializable("feed-type") as? ScreenSection
                    }
                }
                ?: run {
                    Logger.e(IllegalArgumentException("Feed type is null"))
                    ScreenSection.CONTEXTUAL_NEWS_FEED
                }

        if (active) {
            navigationDirector.emitFeedSelected(
                if (feedType == ScreenSection.SECTION) {
                    SectionFeedSelected(feedId)
                } else {
                    ThematicFeedSelected(feedId)
                },
            )
        }
    }

    override fun onAttach(context: Context) {
        super.onAttach(context)
        addViewListener(toolbarController)
    }

    override fun onDestroyView() {
        // Reloads the feed and drops the callback reference before the base teardown. The
        // dispatcher removes the callback itself because it was registered with
        // viewLifecycleOwner.
        feedViewModel.reloadFeed()
        backPressCallback = null
        super.onDestroyView()

        if (isClosing) {
            // Release the freeze taken when closing started
            contextualPopFreezeController.unfreeze()
            isClosing = false
        }
    }

    override fun onDetach() {
        super.onDetach()
        // This mirrors addViewListener in onAttach.
        removeViewListener(toolbarController)
    }

    override fun onStart() {
        super.onStart()

        activity?.findViewById<View>(ContextualFeedViewIds.closeButton)?.also { closeButton ->
            closeButton.setOnClickListener { dismissFeed(closeButton) }
            closeButton.isEnabled = !isClosing
        }

        // The close button and toolbar container are passed on only when both are found in the
        // activity.
        activity?.findViewById<View>(ContextualFeedViewIds.closeButton)?.let { closeButton ->
            activity?.findViewById<View>(ContextualFeedViewIds.toolbarContainer)?.let { toolbarContainer ->
                val enableTouchEventViews = listOf(closeButton, toolbarContainer).asSequence()
                toolbarContainerController.setToolbarViews(enableTouchEventViews)
            }
        }
    }

    override fun onViewCreated(
        view: View,
        savedInstanceState: Bundle?,
    ) {
        super.onViewCreated(view, savedInstanceState)
        backPressCallback =
            object : OnBackPressedCallback(true) {
                override fun handleOnBackPressed() {
                    if (tordenoContextProvider.hasCard()) {
                        // Disable this callback so the dispatcher hands the back press to the next one
                        isEnabled = false
                        try {
                            // The finally block re-enables the callback even if the re-dispatch
                            // throws, so later back presses still reach this fragment.
                            requireActivity().onBackPressedDispatcher.onBackPressed()
                        } finally {
                            isEnabled = true
                        }
                        return
                    }
                    val closeButton = activity?.findViewById<View>(ContextualFeedViewIds.closeButton)
                    dismissFeed(closeButton)
                }
            }
        requireActivity().onBackPressedDispatcher.addCallback(
            viewLifecycleOwner,
            backPressCallback!!,
        )
    }

    private fun dismissFeed(closeButton: View?) {
        // Returns without changing any state until the toolbar animation is done. It also returns
        // while a close is running, when the fragment is not added, or once its state is saved.
        if (!toolbarController.isAnimationDone || isClosing || !isAdded || parentFragmentManager.isStateSaved()) return

        isClosing = true
        contextualPopFreezeController.freeze()
        closeButton?.isEnabled = false

        // An exception from popBackStack is logged and counted as not popped. Otherwise its
        // Boolean result is used, for example false when there is nothing to pop.
        val popResult =
            runCatching {
                findNavController().popBackStack()
            }
        val isPopped =
            popResult.exceptionOrNull()?.let { e ->
                Logger.warn(e, "Unable to pop contextual feed back stack")
                false
            } ?: popResult.getOrThrow()

        // Rolls back the freeze, the flag and the disabled button so that a later close can be
        // tried again.
        if (!isPopped) {
            contextualPopFreezeController.unfreeze()
            isClosing = false
            closeButton?.isEnabled = true
        }
    }
}
