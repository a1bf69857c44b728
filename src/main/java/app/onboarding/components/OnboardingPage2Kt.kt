/*
 * Draws the second onboarding page by stepping a shared MutableTransitionState through each
 * ShowcasePhase in turn, fading in three feature rows and then two buttons as the phase reaches
 * each block's threshold. A LaunchedEffect moves the state forward one entry each time it settles,
 * and calls the finish callback once it rests on the last entry. Both fades read the same
 * transition. A ConstraintSet places the two blocks through string layout ids.
 */
package app.onboarding.components

import androidx.compose.animation.AnimatedVisibility
import androidx.compose.animation.core.MutableTransitionState
import androidx.compose.animation.core.rememberTransition
import androidx.compose.animation.core.tween
import androidx.compose.animation.fadeIn
import androidx.compose.foundation.layout.Column
import androidx.compose.foundation.layout.Row
import androidx.compose.foundation.layout.Spacer
import androidx.compose.foundation.layout.fillMaxSize
import androidx.compose.foundation.layout.fillMaxWidth
import androidx.compose.foundation.layout.width
import androidx.compose.material3.Icon
import androidx.compose.material3.MaterialTheme
import androidx.compose.material3.Text
import androidx.compose.runtime.Composable
import androidx.compose.runtime.LaunchedEffect
import androidx.compose.ui.Alignment
import androidx.compose.ui.Modifier
import androidx.compose.ui.graphics.painter.Painter
import androidx.compose.ui.layout.layoutId
import androidx.compose.ui.res.painterResource
import androidx.compose.ui.res.stringResource
import androidx.compose.ui.text.font.FontWeight
import androidx.compose.ui.unit.dp
import androidx.compose.ui.unit.sp
import androidx.constraintlayout.compose.ConstraintLayout
import androidx.constraintlayout.compose.ConstraintSet
import androidx.constraintlayout.compose.Dimension
import app.R
import app.theme2.ThemePalette
import fonts.AppFontFamily
import app.ui.button.LoginButton

/**
 * Lays out one full-width row with an icon and a label; the icon has no content description, so
 * accessibility relies on the label text alone.
 */
@Composable
private fun FeatureShowcase(painter: Painter, text: String, modifier: Modifier = Modifier) {
    Row(modifier = modifier.fillMaxWidth(), verticalAlignment = Alignment.CenterVertically) {
        val palette = ThemePalette
        Icon(painter = painter, contentDescription = null, tint = palette.accent)
        Spacer(Modifier.width(16.dp))
        Text(
            text = text,
            color = palette.brand,
            fontSize = 18.sp,
            fontWeight = FontWeight.Bold,
            fontFamily = AppFontFamily,
            letterSpacing = 0.2.sp
        )
    }
}

@Composable
fun OnboardingPage2(
    animationStepState: MutableTransitionState<ShowcasePhase>,
    showAnimation: Boolean,
    onSecondScreenAnimationFinished: () -> Unit,
    onNextClicked: () -> Unit,
    onSkipClicked: () -> Unit,
    modifier: Modifier = Modifier
) {
    // The transition follows animationStepState, so setting its targetState below animates every
    // AnimatedVisibility that reads this transition.
    val transition = rememberTransition(animationStepState)

    // Move on to the next step whenever the current one has settled; report once the last step is reached.
    LaunchedEffect(animationStepState.isIdle) {
        // The effect is keyed on isIdle, so it restarts whenever an animation starts or ends; the
        // target moves only after the previous step has settled.
        if (animationStepState.isIdle) {
            val currentStep = animationStepState.currentState
            val steps = ShowcasePhase.entries
            // The index is capped at the last entry. For example, with five entries, ordinal 2
            // gives index 3, while ordinal 4 gives 5, which is capped to 4, so nextStep equals the
            // current step.
            val nextStep = steps[(currentStep.ordinal + 1).coerceAtMost(steps.size - 1)]
            // Different steps mean more phases remain; equal steps occur only on the last entry,
            // which leads to the finish callback.
            if (currentStep != nextStep) {
                animationStepState.targetState = nextStep
            } else if (nextStep == ShowcasePhase.entries.last()) {
                onSecondScreenAnimationFinished()
            }
        }
    }

    ConstraintLayout(
        constraintSet = ConstraintSet {
            val featureShowcases = createRefFor(ID_FEATURE_SHOWCASES)
            val buttons = createRefFor(ID_BUTTONS)

            // The start and end guidelines sit a tenth of the width in from each side, and both
            // blocks stretch between them with fillToConstraints.
            val guideStart = createGuidelineFromStart(HEIGHT_PERCENT_TO_SOFT_SKIP)
            val guideEnd = createGuidelineFromEnd(HEIGHT_PERCENT_TO_SOFT_SKIP)
            // This guideline sits a fifth of the height up from the bottom. The buttons' top is
            // pinned to it, and the column's bottom to the buttons' top, so the showcase column
            // fills the space above.
            val guideButtons = createGuidelineFromBottom(GUIDELINE_PERCENT_BETWEEN_SHOWCASES_ROW)

            constrain(featureShowcases) {
                start.linkTo(guideStart)
                top.linkTo(parent.top)
                end.linkTo(guideEnd)
                bottom.linkTo(buttons.top)
                width = Dimension.fillToConstraints
            }
            constrain(buttons) {
                start.linkTo(guideStart)
                top.linkTo(guideButtons)
                end.linkTo(guideEnd)
                width = Dimension.fillToConstraints
            }
        },
        modifier = modifier.fillMaxSize()
    ) {
        // Shown from the feature showcases phase onward, because the predicate uses >=; the fade's
        // delay and duration come from that phase and showAnimation.
        transition.AnimatedVisibility(
            visible = ShowcasesAppearPredicate,
            modifier = Modifier.layoutId(ID_FEATURE_SHOWCASES),
            enter = fadeIn(
                tween(
                    delayMillis = ShowcasePhase.FEATURE_SHOWCASES_APPEAR.getDelayMillis(showAnimation),
                    durationMillis = ShowcasePhase.FEATURE_SHOWCASES_APPEAR.getDurationMillis(showAnimation)
                )
            )
        ) {
            Column {
                FeatureShowcase(
                    painterResource(R.drawable.ic_onboarding_showcase_1),
                    stringResource(R.string.onboarding_showcase_1)
                )
                FeatureShowcase(
                    painterResource(R.drawable.ic_onboarding_showcase_2),
                    stringResource(R.string.onboarding_showcase_2)
                )
                FeatureShowcase(
                    painterResource(R.drawable.ic_onboarding_showcase_3),
                    stringResource(R.string.onboarding_showcase_3)
                )
            }
        }
        // Uses the buttons phase for both its predicate and its fade timing, so the buttons stay
        // visible once that phase is reached.
        transition.AnimatedVisibility(
            visible = ButtonsAppearPredicate,
            modifier = Modifier.layoutId(ID_BUTTONS),
            enter = fadeIn(
                tween(
                    delayMillis = ShowcasePhase.BUTTONS_APPEAR.getDelayMillis(showAnimation),
                    durationMillis = ShowcasePhase.BUTTONS_APPEAR.getDurationMillis(showAnimation)
                )
            )
        ) {
            Column {
                // Only the Next button passes the theme background color; the Skip button below
                // passes no background color.
                LoginButton(
                    onClick = onNextClicked,
                    backgroundColor = MaterialTheme.colorScheme.background
                ) {
                    Text(stringResource(R.string.onboarding_next))
                }
                LoginButton(onClick = onSkipClicked) {
                    Text(stringResource(R.string.onboarding_skip))
                }
            }
        }
    }
}

private const val HEIGHT_PERCENT_TO_SOFT_SKIP: Float = .1f
private const val GUIDELINE_PERCENT_BETWEEN_SHOWCASES_ROW = .2f
/**
 * Each id is used both by createRefFor and by a layoutId modifier, which ties a constraint block
 * to its composable.
 */
private const val ID_FEATURE_SHOWCASES = "ID_FEATURE_SHOWCASES"
private const val ID_BUTTONS = "ID_BUTTONS"
