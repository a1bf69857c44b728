/*
 * Bookmark feed screen built on the shared feed fragment. It picks the logo toolbar layout before
 * the base view is built, inflates its own content into the base constraint layout and binds a
 * login overlay onto the resulting root. Once the view exists, it sets the toolbar title, using a
 * different string when isGameCenterEnabled returns true, and then tells feedViewModel that the
 * view is ready. Becoming active emits BookmarkSelected, and the overlay is dismissed before the
 * base view teardown runs.
 */
package jalvero.tordeno.feed.bookmark.ui

import android.content.Context
import android.os.Bundle
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import androidx.constraintlayout.widget.ConstraintLayout
import bookmarkfeed.BookmarkContract
import bookmarkfeed.BookmarkLayoutIds
import resources.BookmarkStrings
import app.login.overlay.LoginOverlayPresenter
import colorutils.ThemeTypeface
import designsystem.R
import showcase.FeatureFlagChecker
import feedresources.FeedTrackingKeys
import app.feed.toolbar.FeedToolbarController
import javax.inject.Inject
import jalvero.tordeno.base.BookmarkReselected
import jalvero.tordeno.base.BookmarkSelected
import jalvero.tordeno.base.FeedReselectedEvent
import jalvero.tordeno.feed.ui.BaseFeedFragment
import app.toolbar2.ToolbarViewModel

class BookmarkFragment : BaseFeedFragment<BookmarkContract, ToolbarViewModel>() {

    @Inject
    lateinit var feedToolbarController: FeedToolbarController

    @Inject
    lateinit var bookmarkLoginOverlayController: LoginOverlayPresenter

    @Inject
    lateinit var enabledFeatureConfigurationUseCase: FeatureFlagChecker

    override fun inflateContent(inflater: LayoutInflater, constraintLayout: ConstraintLayout) {
        // Passing true adds the inflated content straight into constraintLayout, so nothing
        // further is needed to attach it.
        inflater.inflate(BookmarkLayoutIds.bookmarkContent, constraintLayout, true)
    }

    override fun onCreateView(inflater: LayoutInflater, container: ViewGroup?, savedInstanceState: Bundle?): ViewGroup {
        // Applied before super.onCreateView builds the root view, not after.
        toolbarContainerController.applyLayout(FeedTrackingKeys.TOOLBAR_LOGO)
        val rootView = super.onCreateView(inflater, container, savedInstanceState)
        bookmarkLoginOverlayController.bindOverlay(rootView, inflater)
        return rootView
    }

    override val reselectedEvent: FeedReselectedEvent
        get() = BookmarkReselected

    override fun onActiveChanged(active: Boolean) {
        super.onActiveChanged(active)
        if (active) {
            navigationDirector.emitFeedSelected(BookmarkSelected)
        }
    }

    override fun onAttach(context: Context) {
        super.onAttach(context)
        addViewListener(feedToolbarController)
    }

    override fun onDestroyView() {
        // Dismissed before super.onDestroyView, so the overlay bound in onCreateView is torn down
        // while the root view is still in place.
        bookmarkLoginOverlayController.dismiss()
        super.onDestroyView()
    }

    override fun onViewCreated(view: View, savedInstanceState: Bundle?) {
        super.onViewCreated(view, savedInstanceState)

        // The title text and its colour both come from the view's context; the colour is the
        // theme's primary text colour.
        view.context?.let { ctx ->
            val title =
                ctx.getString(
                    if (enabledFeatureConfigurationUseCase.isGameCenterEnabled()) {
                        BookmarkStrings.titleFeatureEnabled
                    } else {
                        BookmarkStrings.title
                    },
                )

            with(toolbarViewModel.toolbarStateHolder) {
                setTitle(title, ThemeTypeface.resolveColor(ctx, android.R.attr.textColorPrimary))
                showSubtitle()
            }
        }

        feedViewModel.onViewCreated()
    }
}
