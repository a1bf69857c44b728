/*
 * Renders a scrollable sign-in chooser: an optional top-end action, a logo with title and
 * subtitle, an email button and two social buttons, then a legal paragraph with two tappable
 * links. Every user action goes to a caller-supplied callback. The composable itself keeps only
 * the scroll position and the remembered annotated legal text. A null title or subtitle falls back
 * to a string resource.
 */
package app.login.components

import androidx.compose.foundation.Image
import androidx.compose.foundation.layout.Arrangement
import androidx.compose.foundation.layout.Column
import androidx.compose.foundation.layout.Row
import androidx.compose.foundation.layout.fillMaxHeight
import androidx.compose.foundation.layout.fillMaxWidth
import androidx.compose.foundation.layout.padding
import androidx.compose.foundation.layout.size
import androidx.compose.foundation.rememberScrollState
import androidx.compose.foundation.verticalScroll
import androidx.compose.material.icons.Icons
import androidx.compose.material.icons.filled.Close
import androidx.compose.material3.Icon
import androidx.compose.material3.IconButton
import androidx.compose.material3.MaterialTheme
import androidx.compose.material3.Text
import androidx.compose.material3.TextButton
import androidx.compose.runtime.Composable
import androidx.compose.runtime.remember
import androidx.compose.ui.Alignment
import androidx.compose.ui.Modifier
import androidx.compose.ui.res.painterResource
import androidx.compose.ui.res.stringResource
import androidx.compose.ui.text.LinkAnnotation
import androidx.compose.ui.text.SpanStyle
import androidx.compose.ui.text.TextStyle
import androidx.compose.ui.text.buildAnnotatedString
import androidx.compose.ui.text.font.FontWeight
import androidx.compose.ui.text.style.TextAlign
import androidx.compose.ui.text.withLink
import androidx.compose.ui.text.withStyle
import androidx.compose.ui.unit.Dp
import androidx.compose.ui.unit.dp
import androidx.compose.ui.unit.sp
import fonts.appFontFamily
import app.theme2.ThemePalette
import app.ui.button.LoginAuthButton
import app.uikit.R

/**
 * logoHeight is used only as the width of the three auth buttons; the logo image has a fixed 74.dp
 * size. spacerHeight becomes the top and bottom padding around the button column.
 */
@Composable
fun ChooseAuthenticationLogin(
    onFacebookAuthClicked: () -> Unit,
    onGoogleAuthClicked: () -> Unit,
    onEmailAuthClicked: () -> Unit,
    onTosClicked: () -> Unit,
    onDataProtectionClicked: () -> Unit,
    modifier: Modifier = Modifier,
    titleText: String? = null,
    subtitleText: String? = null,
    isLoading: Boolean = false,
    legalText: String? = null,
    onDismissClick: () -> Unit = {},
    logoHeight: Dp = 265.dp,
    spacerHeight: Dp = 42.dp,
) {
    // The horizontal padding comes after verticalScroll, so it is applied to the scrolled content
    // rather than to the scroll container.
    Column(
        modifier = modifier
            .fillMaxWidth()
            .fillMaxHeight()
            .verticalScroll(rememberScrollState())
            .padding(horizontal = 20.dp),
        horizontalAlignment = Alignment.CenterHorizontally,
    ) {
        // Optional action row at the top end: an icon button or a text button
        if (isLoading || legalText != null) {
            // The row exists only when isLoading is true or legalText is non-null; otherwise the
            // logo starts at the top.
            Row(
                modifier = Modifier
                    .fillMaxWidth()
                    .padding(8.dp),
                horizontalArrangement = Arrangement.End,
            ) {
                // isLoading takes priority: with isLoading = true and legalText = "Skip", only the
                // close icon is shown. Both branches call the same onDismissClick.
                if (isLoading) {
                    IconButton(onClick = onDismissClick) {
                        // A null contentDescription leaves the close icon without a spoken label
                        // for accessibility services.
                        Icon(imageVector = Icons.Filled.Close, contentDescription = null)
                    }
                } else if (legalText != null) {
                    // This legalText is the label of the dismiss button. The legal paragraph at
                    // the bottom always comes from resources.
                    TextButton(onClick = onDismissClick) {
                        Text(text = legalText, color = MaterialTheme.colorScheme.onSurface)
                    }
                }
            }
        }
        Column(
            modifier = Modifier.padding(vertical = 10.dp),
            horizontalAlignment = Alignment.CenterHorizontally,
        ) {
            Image(
                painter = painterResource(R.drawable.login_logo),
                contentDescription = null,
                modifier = Modifier.size(74.dp),
            )

            // Only null selects the resource string; an empty titleText still replaces it and
            // shows an empty title.
            val title = titleText ?: stringResource(R.string.login_choose_title)
            Text(
                text = title,
                modifier = Modifier
                    .fillMaxWidth()
                    .padding(start = 32.dp, top = 24.dp, end = 32.dp),
                color = MaterialTheme.colorScheme.onBackground,
                fontSize = 22.sp,
                fontWeight = FontWeight.Normal,
                fontFamily = appFontFamily,
                letterSpacing = 0.2.sp,
                textAlign = TextAlign.Center,
                lineHeight = 22.sp,
            )
            // Same fallback rule as the title: only null selects the resource string.
            val subtitle = subtitleText ?: stringResource(R.string.login_choose_subtitle)
            Text(
                text = subtitle,
                modifier = Modifier
                    .fillMaxWidth()
                    .padding(start = 32.dp, top = 16.dp, end = 32.dp),
                color = ThemePalette.subtitleColor,
                fontSize = 16.sp,
                fontWeight = FontWeight.Light,
                fontFamily = appFontFamily,
                letterSpacing = 0.2.sp,
                textAlign = TextAlign.Center,
                lineHeight = 22.sp,
            )
        }
        // With the default spacerHeight of 42.dp, this gives 42.dp above and below the buttons,
        // which are spaced 16.dp apart.
        Column(
            modifier = Modifier.padding(horizontal = 16.dp, vertical = spacerHeight),
            verticalArrangement = Arrangement.spacedBy(16.dp),
            horizontalAlignment = Alignment.CenterHorizontally,
        ) {
            val email = stringResource(R.string.login_email_button)
            // Only the email button passes enabled explicitly; the social buttons use
            // LoginAuthButton's default for enabled.
            LoginAuthButton(email, painterResource(R.drawable.ic_email), onEmailAuthClicked, width = logoHeight, enabled = true)
            // Separator text shown between the email button and the social buttons.
            Text(
                text = stringResource(R.string.login_separator),
                color = MaterialTheme.colorScheme.onBackground,
                fontSize = 16.sp,
                fontWeight = FontWeight.Medium,
                fontFamily = appFontFamily,
                letterSpacing = 0.2.sp,
                textAlign = TextAlign.Center,
            )
            val facebook = stringResource(R.string.login_facebook_button)
            LoginAuthButton(facebook, painterResource(R.drawable.ic_facebook), onFacebookAuthClicked, width = logoHeight)
            val google = stringResource(R.string.login_google_button)
            LoginAuthButton(google, painterResource(R.drawable.ic_google), onGoogleAuthClicked, width = logoHeight)
        }

        val legal = stringResource(R.string.login_legal_text)
        val strLegal = stringResource(R.string.login_tos_link)
        val dataProtection = stringResource(R.string.login_data_protection_link)
        // Turns the terms and data protection parts of the legal text into clickable links
        val legalAnnotated = remember(legal, strLegal, dataProtection) {
            buildAnnotatedString {
                // start is the index of the first character of legal that has not yet been
                // appended.
                var start = 0
                // Example: legal = "Accept Terms and Privacy", strLegal = "Terms", dataProtection
                // = "Privacy". tosIndex is 7, so "Accept " is appended, then "Terms" as a link,
                // and start becomes 12. Only the first occurrence is linked.
                val tosIndex = legal.indexOf(strLegal)
                // If the terms text is absent, nothing is appended here and start stays 0, so
                // later steps handle the whole string.
                if (tosIndex != -1) {
                    append(legal.substring(0, tosIndex))
                    withLink(LinkAnnotation.Clickable("tos") { onTosClicked() }) {
                        withStyle(SpanStyle(color = ThemePalette.linkColor)) {
                            append(strLegal)
                        }
                    }
                    start = tosIndex + strLegal.length
                }
                // The search begins at start, so if the terms were found, the data protection text
                // is linked only when it appears after them. In the example, indexOf("Privacy",
                // 12) is 17, so " and " is appended before the link and start becomes 24.
                val dataProtectionIndex = legal.indexOf(dataProtection, start)
                if (dataProtectionIndex != -1) {
                    append(legal.substring(start, dataProtectionIndex))
                    withLink(LinkAnnotation.Clickable("data_protection") { onDataProtectionClicked() }) {
                        withStyle(SpanStyle(color = ThemePalette.linkColor)) {
                            append(dataProtection)
                        }
                    }
                    start = dataProtectionIndex + dataProtection.length
                }
                // The remaining tail is appended; it is empty in the example. If neither phrase is
                // found, the whole legal text is plain.
                append(legal.substring(start))
            }
        }
        // Text handles taps on the LinkAnnotation.Clickable spans itself and calls onTosClicked or
        // onDataProtectionClicked.
        Text(
            text = legalAnnotated,
            modifier = Modifier.padding(horizontal = 32.dp, vertical = 26.dp),
            style = TextStyle(
                color = ThemePalette.legalTextColor,
                fontSize = 14.sp,
                fontWeight = FontWeight.Normal,
                fontFamily = appFontFamily,
                textAlign = TextAlign.Center,
            ),
        )
    }
}
