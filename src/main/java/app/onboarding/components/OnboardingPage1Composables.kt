/*
 * Supplies the text content for the first onboarding page as composable lambdas stored in an
 * object. loginButtonLambda fills a RowScope slot with a single label, and
 * animatedVisibilityLambda fills an AnimatedVisibilityScope slot with a centered intro line above
 * a larger title. Each lambda is created once, when the object is first used, and only forwards to
 * a private composable. Callers therefore pass the same lambda instance on every recomposition.
 */
package app.onboarding.components

import androidx.compose.animation.AnimatedVisibilityScope
import androidx.compose.foundation.layout.Column
import androidx.compose.foundation.layout.RowScope
import androidx.compose.foundation.layout.padding
import androidx.compose.material3.MaterialTheme
import androidx.compose.material3.Text
import androidx.compose.runtime.Composable
import androidx.compose.ui.Alignment
import androidx.compose.ui.Modifier
import androidx.compose.ui.res.stringResource
import androidx.compose.ui.text.font.FontWeight
import androidx.compose.ui.text.style.TextAlign
import androidx.compose.ui.unit.dp
import androidx.compose.ui.unit.sp
import app.uikit.R
import fonts.AppFontFamily
import app.theme2.ThemePalette as AppColors

internal object OnboardingPage1Composables {

    /**
     * The RowScope receiver lets this be passed wherever a Row-scoped content slot is expected;
     * the label itself does not use the scope.
     */
    val loginButtonLambda: @Composable RowScope.() -> Unit = {
        loginButtonContent()
    }

    /**
     * The AnimatedVisibilityScope receiver means this only fits content slots of that scope, such
     * as AnimatedVisibility's content.
     */
    val animatedVisibilityLambda: @Composable AnimatedVisibilityScope.() -> Unit = {
        animatedVisibilityContent()
    }

    @Composable
    private fun RowScope.loginButtonContent() {
        // The onSurface color is read from MaterialTheme, so the label follows the current color
        // scheme.
        Text(
            text = stringResource(R.string.onboarding_page1_login_button),
            color = MaterialTheme.colorScheme.onSurface,
            fontSize = 16.sp,
            fontWeight = FontWeight.Medium,
            fontFamily = AppFontFamily,
            letterSpacing = 0.2.sp,
        )
    }

    @Composable
    private fun AnimatedVisibilityScope.animatedVisibilityContent() {
        // Horizontal centering positions both Text children; TextAlign.Center below also centers
        // wrapped lines inside each one.
        Column(horizontalAlignment = Alignment.CenterHorizontally) {
            // The accent color comes from the fixed palette, not from MaterialTheme, so it does
            // not change with the color scheme.
            Text(
                text = stringResource(R.string.onboarding_page1_intro),
                modifier = Modifier,
                color = AppColors.accent,
                fontSize = 16.sp,
                fontWeight = FontWeight.Medium,
                fontFamily = AppFontFamily,
                textAlign = TextAlign.Center,
                lineHeight = 33.sp,
            )

            // The 8dp top padding separates the title from the intro. The title is larger (24sp
            // against 16sp) and semibold.
            Text(
                text = stringResource(R.string.onboarding_page1_title),
                modifier = Modifier.padding(top = 8.dp),
                color = MaterialTheme.colorScheme.onSurface,
                fontSize = 24.sp,
                fontWeight = FontWeight.SemiBold,
                fontFamily = AppFontFamily,
                textAlign = TextAlign.Center,
                lineHeight = 34.sp,
                letterSpacing = 0.2.sp,
            )
        }
    }
}
