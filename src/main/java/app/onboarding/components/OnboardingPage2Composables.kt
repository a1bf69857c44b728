/*
 * Supplies the content for the second onboarding page as composable lambdas held in an object: two
 * RowScope labels and one AnimatedVisibilityScope block. The block stacks a title, a 32dp gap and
 * a column of four feature rows spaced 20dp apart. Each row is built by featureShowcase from an
 * icon and a label. Every string and drawable comes from app.uikit.R resources, and colors come
 * from the theme or from fixed values, so the lambdas only read these while composing.
 */
package app.onboarding.components

import androidx.compose.animation.AnimatedVisibilityScope
import androidx.compose.foundation.layout.Arrangement
import androidx.compose.foundation.layout.Column
import androidx.compose.foundation.layout.RowScope
import androidx.compose.foundation.layout.Row
import androidx.compose.foundation.layout.Spacer
import androidx.compose.foundation.layout.width
import androidx.compose.foundation.layout.height
import androidx.compose.material3.Icon
import androidx.compose.material3.MaterialTheme
import androidx.compose.material3.Text
import androidx.compose.runtime.Composable
import androidx.compose.ui.Alignment
import androidx.compose.ui.Modifier
import androidx.compose.ui.graphics.Color
import androidx.compose.ui.graphics.painter.Painter
import androidx.compose.ui.res.painterResource
import androidx.compose.ui.res.stringResource
import androidx.compose.ui.text.font.FontWeight
import androidx.compose.ui.unit.dp
import androidx.compose.ui.unit.sp
import app.uikit.R
import fonts.AppFontFamily

internal object OnboardingPage2Composables {

    val loginButtonLambda: @Composable RowScope.() -> Unit = {
        loginButtonContent()
    }

    val animatedVisibilityLambda: @Composable AnimatedVisibilityScope.() -> Unit = {
        animatedVisibilityContent()
    }

    /**
     * This has the same RowScope slot shape as loginButtonLambda; only the text resource and color
     * differ.
     */
    val secondLoginButtonLambda: @Composable RowScope.() -> Unit = {
        loginButtonAltContent()
    }

    @Composable
    private fun RowScope.loginButtonContent() {
        // The label uses fixed white instead of a theme color, so it stays white whatever the
        // color scheme is.
        Text(
            text = stringResource(R.string.onboarding_page2_login_button),
            color = Color.White,
            fontSize = 16.sp,
            fontWeight = FontWeight.Medium,
            fontFamily = AppFontFamily,
            letterSpacing = 0.2.sp,
        )
    }

    @Composable
    private fun AnimatedVisibilityScope.animatedVisibilityContent() {
        // This Column sets no alignment, so the title and feature rows are start-aligned, unlike
        // page 1's centered content.
        Column {
            Text(
                text = stringResource(R.string.onboarding_page2_title),
                fontSize = 24.sp,
                fontFamily = AppFontFamily,
                color = MaterialTheme.colorScheme.onSurface,
                fontWeight = FontWeight.SemiBold,
                lineHeight = 34.sp,
                letterSpacing = 0.2.sp,
            )

            // The Spacer gives the gap between the title and the list; the spacedBy arrangement
            // below only spaces the feature rows.
            Spacer(Modifier.height(32.dp))

            // spacedBy(20.dp) places 20dp between each pair of rows. Four rows give three gaps,
            // which is 60dp in total.
            Column(verticalArrangement = Arrangement.spacedBy(20.dp)) {
                featureShowcase(
                    icon = painterResource(R.drawable.ic_onboarding_page2_feature1),
                    label = stringResource(R.string.onboarding_page2_feature1),
                )

                featureShowcase(
                    icon = painterResource(R.drawable.ic_onboarding_page2_feature2),
                    label = stringResource(R.string.onboarding_page2_feature2),
                )

                featureShowcase(
                    icon = painterResource(R.drawable.ic_onboarding_page2_feature3),
                    label = stringResource(R.string.onboarding_page2_feature3),
                )

                featureShowcase(
                    icon = painterResource(R.drawable.ic_onboarding_page2_feature4),
                    label = stringResource(R.string.onboarding_page2_feature4),
                )
            }
        }
    }

    @Composable
    private fun RowScope.loginButtonAltContent() {
        // Color(Long) takes a packed ARGB value, so this label uses a fixed color that is not
        // taken from the theme.
        Text(
            text = stringResource(R.string.onboarding_page2_secondary_button),
            color = Color(4282491115L),
            fontSize = 16.sp,
            fontWeight = FontWeight.Medium,
            fontFamily = AppFontFamily,
            letterSpacing = 0.2.sp,
        )
    }

    /** One feature of the list: its icon, then its label. */
    @Composable
    private fun featureShowcase(icon: Painter, label: String) {
        // Vertical centering keeps the icon level with the middle of the label, even when the
        // label wraps to more lines.
        Row(verticalAlignment = Alignment.CenterVertically) {
            // contentDescription is null, so accessibility services announce only the label. The
            // tint recolors the drawable with onSurface.
            Icon(painter = icon, contentDescription = null, tint = MaterialTheme.colorScheme.onSurface)
            // This Spacer puts a 16dp gap between the icon and its label.
            Spacer(Modifier.width(16.dp))
            Text(text = label, fontSize = 16.sp, fontFamily = AppFontFamily, color = MaterialTheme.colorScheme.onSurface)
        }
    }
}
