/*
 * Collects the home state, the snack bar state and the tab-bar margin, and fades in a
 * bottom-aligned stack with a gradient strip under the stickies view. Each user action the
 * stickies view can raise is passed as a small function object that wraps one view model or snack
 * bar call. Each of these objects is remembered against its receiver, so it keeps its identity
 * across recompositions.
 */
package home.sticky

import androidx.compose.animation.AnimatedVisibility
import androidx.compose.animation.fadeIn
import androidx.compose.animation.fadeOut
import androidx.compose.foundation.background
import androidx.compose.foundation.layout.Box
import androidx.compose.foundation.layout.fillMaxWidth
import androidx.compose.foundation.layout.height
import androidx.compose.runtime.Composable
import androidx.compose.runtime.collectAsState
import androidx.compose.runtime.getValue
import androidx.compose.runtime.remember
import androidx.compose.ui.Alignment
import androidx.compose.ui.Modifier
import androidx.compose.ui.res.colorResource
import androidx.compose.ui.res.dimensionResource
import ca.brideria.android.lapressemobile.R
import kotlinx.coroutines.flow.StateFlow
import home.sticky.feed.NewFeedStickysView
import home.BottomBarController
import home.GradientBrushFactory.createGradientBrush as gradientBrush
import snackbar.SnackBarController
import app.home3.HomeViewModel
import app.feed.home.HomeViewModel as ResumeReadingViewModel

/**
 * Shows the stickies above the bottom tab bar, over an optional gradient, while the home state,
 * the resume reading view model or the snack bar asks for them.
 */
@Composable
fun BottomNavigationStickyContent(
    homeActivityViewModel: HomeViewModel,
    resumeReadingViewModel: ResumeReadingViewModel,
    snackbarController: SnackBarController,
    bottomNavigationViewController: BottomBarController,
    bottomTabBarMarginFlow: StateFlow<Int>
) {
    // Each new home state recomposes this function, and that one snapshot drives the visibility,
    // the gradient and the stickies view.
    val state by homeActivityViewModel.state.collectAsState()
    val snackbarState: SnackBarController.SnackBarState by
        snackbarController.sharedState.collectAsState()
    val tabBarColor = colorResource(id = R.color.home_bottom_bar_gradient)

    // Any one condition is enough: with no sticky and the tab bar hidden, a Shown snack bar alone
    // keeps the layer visible.
    AnimatedVisibility(
        visible = state.isStickyVisible
            || state.isTabBarVisible
            || resumeReadingViewModel.isVisible()
            || snackbarState is SnackBarController.SnackBarState.Shown,
        enter = fadeIn(),
        exit = fadeOut()
    ) {
        // BottomCenter anchors both children to the bottom edge, and the stickies view, declared
        // later, draws over the gradient.
        Box(contentAlignment = Alignment.BottomCenter) {
            // The strip always takes its fixed height; the gradient from tabBarColor is painted
            // only while isBottomAreaVisible, and otherwise the strip stays transparent.
            Box(
                modifier = Modifier
                    .fillMaxWidth()
                    .height(dimensionResource(R.dimen.home_gradient_tab_bar_height))
                    .then(if (state.isBottomAreaVisible) Modifier.background(gradientBrush(tabBarColor)) else Modifier)
            )

            // The margin flow is collected in place, so a new margin value recomposes this call
            // with the new bottomOffsetPx.
            NewFeedStickysView(
                state = state,
                snackBarState = snackbarState,
                resumeReadingViewModel = resumeReadingViewModel,
                playingStateFlow = homeActivityViewModel.stickyItems,
                onStickyClicked = remember(homeActivityViewModel) { StickyClickedRef(homeActivityViewModel) },
                onButtonActionClicked = remember(homeActivityViewModel) { StickyActionClickedRef(homeActivityViewModel) },
                onClose = remember(homeActivityViewModel) { CloseStickyRef(homeActivityViewModel) },
                dismissPopUpNotification = remember(homeActivityViewModel) { DismissConfirmationRef(homeActivityViewModel) },
                navigateToOSSettings = remember(homeActivityViewModel) {
                    // The settings action is routed to acknowledgeNotification on the view model.
                    SystemNotificationSettingsRef(homeActivityViewModel)
                },
                dismissGotoNotificationSettingPopUp = remember(homeActivityViewModel) {
                    DismissGotoNotificationRef(
                        homeActivityViewModel
                    )
                },
                onSnackBarDismissed = remember(snackbarController) { DismissErrorSnackBarRef(snackbarController) },
                bottomOffsetPx = bottomTabBarMarginFlow.collectAsState().value
            )
        }
    }
}
