/*
 * Shows a multi-page onboarding flow as full-screen pages stacked over a shared background, where
 * the caller chooses the page and each page fades in or out as it becomes or stops being the
 * target. The caller's currentPage drives one saveable transition state, and every page checks
 * that transition through AnimatedPageVisibility. The first two pages keep their own saveable
 * animation phase states, and the last three draw nothing when their content lambda is null.
 */
package app.onboarding4

import androidx.activity.compose.BackHandler
import androidx.compose.animation.AnimatedVisibility
import androidx.compose.animation.core.MutableTransitionState
import androidx.compose.animation.core.Transition
import androidx.compose.animation.core.rememberTransition
import androidx.compose.animation.core.tween
import androidx.compose.animation.fadeIn
import androidx.compose.animation.fadeOut
import androidx.compose.foundation.layout.Box
import androidx.compose.foundation.layout.fillMaxSize
import androidx.compose.foundation.layout.systemBarsPadding
import androidx.compose.runtime.Composable
import androidx.compose.runtime.saveable.rememberSaveable
import androidx.compose.ui.Modifier
import app.onboarding.components.IntroPhase
import app.onboarding.components.OnboardingBackground
import app.onboarding.components.OnboardingPage1
import app.onboarding.components.OnboardingPage2
import app.onboarding.components.ShowcasePhase
import ui.compose.transitionStateSaver

@Composable
fun OnboardingScreen(
    isVisible: Boolean,
    currentPage: OnboardingPage,
    loginScreen: @Composable () -> Unit,
    notify: (@Composable () -> Unit)?,
    categories: (@Composable () -> Unit)?,
    topics: (@Composable () -> Unit)?,
    onFirstScreenAnimationFinished: () -> Unit,
    onSecondScreenAnimationFinished: () -> Unit,
    onLoginSkip: () -> Unit,
    onNextClick: (Boolean) -> Unit,
    onBackClick: () -> Unit,
    place: Modifier = Modifier,
) {
    // The state is saved across recreation, so a restored screen starts settled on the saved page
    // instead of animating to it.
    val onboardingPageState = rememberSaveable(saver = transitionStateSaver()) {
        MutableTransitionState(currentPage)
    }
    // Assigned on each recomposition, so a changed currentPage becomes the target and
    // pageTransition animates toward it.
    onboardingPageState.targetState = currentPage
    val pageTransition = rememberTransition(onboardingPageState)

    // Back is only left to the system while the first page is shown and settled.
    BackHandler(
        enabled = onboardingPageState.currentState != OnboardingPage.PAGE_1_MISSION ||
            onboardingPageState.targetState != OnboardingPage.PAGE_1_MISSION,
        onBack = onBackClick,
    )

    Box(modifier = place.fillMaxSize()) {
        OnboardingBackground(isVisible, Modifier.fillMaxSize())

        // Phase states are remembered outside AnimatedPageVisibility, so they outlive their page
        // leaving composition and resume at the saved phase when it returns.
        val introPhaseState = rememberSaveable(saver = transitionStateSaver()) {
            MutableTransitionState(IntroPhase.INITIAL)
        }
        // The next action of page one, like that of page two, always passes false to onNextClick.
        AnimatedPageVisibility({ page -> page == OnboardingPage.PAGE_1_MISSION }, pageTransition) {
            OnboardingPage1(
                introPhaseState,
                isVisible,
                onFirstScreenAnimationFinished,
                { onNextClick(false) },
                Modifier.systemBarsPadding(),
            )
        }

        val showcasePhaseState = rememberSaveable(saver = transitionStateSaver()) {
            MutableTransitionState(ShowcasePhase.INITIAL)
        }
        AnimatedPageVisibility({ page -> page == OnboardingPage.PAGE_2_BENEFITS }, pageTransition) {
            OnboardingPage2(
                showcasePhaseState,
                isVisible,
                onSecondScreenAnimationFinished,
                { onNextClick(false) },
                onLoginSkip,
                Modifier.systemBarsPadding(),
            )
        }

        AnimatedPageVisibility({ page -> page == OnboardingPage.PAGE_3_LOGIN }, pageTransition) {
            loginScreen()
        }

        AnimatedPageVisibility({ page -> page == OnboardingPage.PAGE_4_NOTIFICATIONS }, pageTransition) {
            // With a null lambda this page still fades in and out with the transition but draws
            // nothing.
            notify?.invoke()
        }

        AnimatedPageVisibility({ page -> page == OnboardingPage.PAGE_5_NOTIFICATIONS_CATEGORIES }, pageTransition) {
            categories?.invoke()
        }

        AnimatedPageVisibility({ page -> page == OnboardingPage.PAGE_6_NOTIFICATIONS_CATEGORY_TOPICS }, pageTransition) {
            topics?.invoke()
        }
    }
}

/**
 * Visibility is a predicate over the transition's page, so each page follows the shared transition
 * rather than holding its own boolean.
 */
@Composable
private fun AnimatedPageVisibility(
    targetVisibility: (OnboardingPage) -> Boolean,
    onboardingPageState: Transition<OnboardingPage>,
    pageContent: @Composable () -> Unit,
) {
    // Going from PAGE_1 to PAGE_2, page one fades out over 0–500 ms while page two waits out its
    // 500 ms delay and fades in over 500–1000 ms, so the two never overlap.
    onboardingPageState.AnimatedVisibility(
        visible = targetVisibility,
        enter = fadeIn(tween(durationMillis = 500, delayMillis = 500)),
        exit = fadeOut(tween(durationMillis = 500)),
    ) {
        pageContent()
    }
}
