/*
 * Drives the first onboarding page from a transition state. A launched effect moves the state
 * through each IntroPhase in order, and the page fades in the mission content and then the next
 * button as the state reaches their phases. Each fade's delay and duration come from its phase and
 * the showAnimation flag. When the last phase has settled, the effect calls
 * onFirstScreenAnimationFinished.
 */
package app.onboarding.components

import androidx.compose.animation.AnimatedVisibility
import androidx.compose.animation.core.MutableTransitionState
import androidx.compose.animation.core.rememberTransition
import androidx.compose.animation.core.tween
import androidx.compose.animation.fadeIn
import androidx.compose.foundation.layout.Arrangement
import androidx.compose.foundation.layout.Column
import androidx.compose.foundation.layout.fillMaxSize
import androidx.compose.foundation.layout.padding
import androidx.compose.material3.MaterialTheme
import androidx.compose.runtime.Composable
import androidx.compose.runtime.LaunchedEffect
import androidx.compose.ui.Alignment
import androidx.compose.ui.Modifier
import androidx.compose.ui.unit.dp
import app.ui.button.LoginButton

/**
 * The first page of the new onboarding: the intro steps play one after the other (IntroPhase),
 * the mission text appears, then the button that goes on to the next page.
 */
@Composable
fun OnboardingPage1(
    animationStepState: MutableTransitionState<IntroPhase>,
    showAnimation: Boolean,
    onFirstScreenAnimationFinished: () -> Unit,
    onNextClicked: () -> Unit,
    modifier: Modifier = Modifier
) {
    // Follows animationStepState, so each targetState set below animates the AnimatedVisibility
    // children.
    val transition = rememberTransition(animationStepState)

    // As on page 2: each settled step moves to the next one; the last one reports the end.
    LaunchedEffect(animationStepState.isIdle) {
        // The effect reruns whenever isIdle flips, and it only acts when idle, so a step is chosen
        // only after the current one has finished animating.
        if (animationStepState.isIdle) {
            val currentStep = animationStepState.currentState
            val steps = IntroPhase.entries
            // On the last phase the index is clamped back onto it. With three phases, step 2 gives
            // index 3, clamped to 2, so nextStep equals currentStep and the else branch reports
            // the end.
            val nextStep = steps[(currentStep.ordinal + 1).coerceAtMost(steps.size - 1)]
            if (currentStep != nextStep) {
                animationStepState.targetState = nextStep
            } else if (nextStep == IntroPhase.entries.last()) {
                onFirstScreenAnimationFinished()
            }
        }
    }

    Column(
        modifier = modifier.fillMaxSize().padding(horizontal = 32.dp, vertical = 48.dp),
        horizontalAlignment = Alignment.CenterHorizontally,
        verticalArrangement = Arrangement.SpaceBetween
    ) {
        // The check uses >=, so the mission content stays visible in every phase after
        // MISSION_APPEARS too.
        transition.AnimatedVisibility(
            visible = { step -> step >= IntroPhase.MISSION_APPEARS },
            enter = fadeIn(
                tween(
                    delayMillis = IntroPhase.MISSION_APPEARS.getDelayMillis(showAnimation),
                    durationMillis = IntroPhase.MISSION_APPEARS.getDurationMillis(showAnimation)
                )
            ),
            content = OnboardingPage1Composables.animatedVisibilityLambda
        )
        // The button fades in only from BUTTON_APPEARS on, after the mission content.
        transition.AnimatedVisibility(
            visible = { step -> step >= IntroPhase.BUTTON_APPEARS },
            enter = fadeIn(
                tween(
                    delayMillis = IntroPhase.BUTTON_APPEARS.getDelayMillis(showAnimation),
                    durationMillis = IntroPhase.BUTTON_APPEARS.getDurationMillis(showAnimation)
                )
            )
        ) {
            LoginButton(
                onClick = onNextClicked,
                backgroundColor = MaterialTheme.colorScheme.background,
                content = OnboardingPage1Composables.loginButtonLambda
            )
        }
    }
}
