/*
 * Renders the profile account block in two states: a signed-in view with the email and a logout
 * button, and a signed-out view with a description and a login call to action. Neither composable
 * holds state or picks which state applies. The caller chooses one and passes the click handlers
 * that sign in or out. All spacing and text sizes come from ProfileDimensionsLocal.current, and
 * the test tags give UI tests stable handles on each block and button.
 */
package app.profile

import androidx.compose.foundation.Image
import androidx.compose.foundation.layout.Arrangement
import androidx.compose.foundation.layout.Column
import androidx.compose.foundation.layout.Row
import androidx.compose.foundation.layout.Spacer
import androidx.compose.foundation.layout.fillMaxWidth
import androidx.compose.foundation.layout.padding
import androidx.compose.foundation.layout.width
import androidx.compose.material3.LocalTextStyle
import androidx.compose.material3.Text
import androidx.compose.runtime.Composable
import androidx.compose.ui.Alignment
import androidx.compose.ui.Modifier
import androidx.compose.ui.platform.testTag
import androidx.compose.ui.res.colorResource
import androidx.compose.ui.res.painterResource
import androidx.compose.ui.res.stringResource
import androidx.compose.ui.text.font.FontWeight
import app.font2.FontFamily
import app.font2.TextStyles
import fonts.bodyStyle
import ca.brideria.android.lapressemobile.R
import signin.ui.LoginCta

@Composable
internal fun LoggedInContent(email: String, onDisconnectClick: () -> Unit) {
    // The Rubrik family is looked up on each composition and applied only to the email text.
    val fontFamily = TextStyles.stylesFor(FontFamily.Rubrik)

    Column(
        modifier =
            Modifier
                .padding(ProfileDimensionsLocal.current.sectionContentDimensions.contentPadding)
                .testTag("profile_account_loggedIn"),
        verticalArrangement = Arrangement.Top,
        horizontalAlignment = Alignment.CenterHorizontally,
    ) {
        // Both images pass a null contentDescription, so accessibility services treat them as
        // decorative and the email text carries the meaning.
        Image(
            painter = painterResource(R.drawable.ic_logged_in_profil),
            contentDescription = null,
        )

        Row(
            modifier =
            Modifier
                .padding(top = ProfileDimensionsLocal.current.emailVerticalPadding),
            verticalAlignment = Alignment.CenterVertically,
        ) {
            Image(
                painter = painterResource(R.drawable.ic_profile_circle),
                contentDescription = null,
            )
            Spacer(modifier = Modifier.width(ProfileDimensionsLocal.current.iconToTextPadding))
            // fontSize, fontWeight and fontFamily are passed as explicit arguments, so they
            // override the same properties of the style built by bodyStyle.
            Text(
                text = email,
                color = colorResource(id = R.color.descriptionColor),
                fontSize = ProfileDimensionsLocal.current.emailTextSize,
                fontWeight = FontWeight.Normal,
                fontFamily = fontFamily,
                style = bodyStyle(LocalTextStyle.current),
            )
        }

        ProfileOutlinedButton(
            text = stringResource(id = R.string.logout_cta),
            onClick = onDisconnectClick,
            modifier =
                Modifier
                    .padding(ProfileDimensionsLocal.current.buttonSectionContentDimensions.padding)
                    .testTag("profile_account_logout_cta"),
        )
    }
}

/**
 * Unlike LoggedInContent, this takes the caller's modifier, applied outside the padding. It sets
 * no horizontalAlignment, so children stay start-aligned while the login button fills the width.
 */
@Composable
internal fun LoggedOutContent(
    onConnectClick: () -> Unit,
    modifier: Modifier = Modifier,
) {
    Column(
        modifier =
            modifier
                .padding(ProfileDimensionsLocal.current.sectionContentDimensions.contentPadding)
                .testTag("profile_account_loggedOut"),
        verticalArrangement = Arrangement.Top,
    ) {

        Description(
            text = stringResource(id = R.string.profile_connect_for_experience),
        )
        LoginCta(
            modifier =
                Modifier
                    .fillMaxWidth()
                    .padding(ProfileDimensionsLocal.current.buttonSectionContentDimensions.padding)
                    .testTag("profile_account_login_cta"),
            onClick = onConnectClick,
        )
    }
}
