/*
 * Draws the end-of-new-posts message inside a ConstraintLayout. From top to bottom it holds a
 * spacer, a Lottie animation, a bold title, a subtitle, an empty action text and a bottom spacer.
 * Every size and font scale is read from LocalDimensions.current. The caller's isPlaying flag
 * drives animateLottieCompositionAsState, so the animation advances only while it is true.
 */
package feed.endnewposts

import androidx.compose.foundation.layout.Spacer
import androidx.compose.foundation.layout.fillMaxWidth
import androidx.compose.foundation.layout.height
import androidx.compose.foundation.layout.padding
import androidx.compose.foundation.layout.size
import androidx.compose.material.Text
import androidx.compose.runtime.Composable
import androidx.compose.runtime.getValue
import androidx.compose.ui.Modifier
import androidx.compose.ui.res.colorResource
import androidx.compose.ui.res.stringResource
import androidx.compose.ui.text.font.FontWeight
import androidx.constraintlayout.compose.ConstraintLayout
import app.analytics2.R as SharedR
import fonts.robotoStyles
import com.airbnb.lottie.compose.LottieAnimation
import com.airbnb.lottie.compose.LottieCompositionSpec
import com.airbnb.lottie.compose.animateLottieCompositionAsState
import com.airbnb.lottie.compose.rememberLottieComposition
import resources.R

@Composable
internal fun EndNewPosts(isPlaying: Boolean, modifier: Modifier = Modifier) {
    // The horizontal sideMargin padding wraps all children, so the start and end links to parent
    // centre each element within the padded width.
    ConstraintLayout(
        modifier = modifier
            .fillMaxWidth()
            .padding(horizontal = LocalDimensions.current.sideMargin)
    ) {
        // Each element is anchored above the next one, starting from the bottom of the layout
        val (topSpace, animation, title, subtitle, action, bottomSpace) = createRefs()

        // Only its bottom is constrained, so the spacer sits at the parent start horizontally and
        // adds topPadding of height above the animation.
        Spacer(
            modifier = Modifier
                .height(LocalDimensions.current.topPadding)
                .constrainAs(topSpace) { bottom.linkTo(animation.top) }
        )

        // The composition is null until the raw resource has been parsed, and the composable
        // recomposes once it is available.
        val composition by rememberLottieComposition(
            LottieCompositionSpec.RawRes(R.raw.end_new_posts)
        )
        // Progress runs from 0 to 1 while isPlaying is true, and with the default single iteration
        // it stops at the end frame.
        val progress by animateLottieCompositionAsState(
            composition,
            isPlaying = isPlaying
        )

        // Padding comes before size, so the box is animationSize plus a titleTopMargin strip below
        // it, and that strip is the gap above the title.
        LottieAnimation(
            modifier = Modifier
                .padding(bottom = LocalDimensions.current.titleTopMargin)
                .size(LocalDimensions.current.animationSize)
                .constrainAs(animation) {
                    bottom.linkTo(title.top)
                    start.linkTo(parent.start)
                    end.linkTo(parent.end)
                },
            composition = composition,
            progress = { progress }
        )

        // Here padding follows constrainAs, so the subtitleTopMargin sits inside the constrained
        // box and separates the title from the subtitle linked beneath it.
        Text(
            modifier = Modifier
                .constrainAs(title) {
                    bottom.linkTo(subtitle.top)
                    start.linkTo(parent.start)
                    end.linkTo(parent.end)
                }
                .padding(bottom = LocalDimensions.current.subtitleTopMargin),
            text = stringResource(R.string.end_new_posts_title),
            color = colorResource(R.color.end_new_posts_title),
            fontFamily = robotoStyles,
            fontSize = LocalDimensions.current.titleSp,
            fontWeight = FontWeight.Bold
        )

        // The subtitle uses the shared secondary text colour and the lighter subtitleSp size,
        // while the title has its own colour resource.
        Text(
            modifier = Modifier.constrainAs(subtitle) {
                bottom.linkTo(action.top)
                start.linkTo(parent.start)
                end.linkTo(parent.end)
            },
            text = stringResource(R.string.end_new_posts_subtitle),
            color = colorResource(SharedR.color.text_secondary),
            fontFamily = robotoStyles,
            fontSize = LocalDimensions.current.subtitleSp,
            fontWeight = FontWeight.Normal
        )

        // This text is empty and constrained only at the bottom, so it holds a slot between the
        // subtitle and the bottom spacer at the parent start.
        Text(
            modifier = Modifier.constrainAs(action) {
                bottom.linkTo(bottomSpace.top)
            },
            text = "",
            fontFamily = robotoStyles,
            fontSize = LocalDimensions.current.subtitleSp,
            fontWeight = FontWeight.Normal
        )

        // This is the only element linked to parent.bottom, so the whole stack above hangs from it
        // with bottomPadding underneath.
        Spacer(
            modifier = Modifier
                .height(LocalDimensions.current.bottomPadding)
                .constrainAs(bottomSpace) { bottom.linkTo(parent.bottom) }
        )
    }
}
