/*
 * Builds the profile screen in Compose. A stateful entry point collects the authentication state
 * from the view model and passes plain values to a stateless overload. That overload lays out a
 * scrollable column of account, donation, newsletter, information and footer sections. Every user
 * choice leaves the screen through one onCtaClick callback as a ProfileCallToAction, so the screen
 * itself holds no navigation logic. The sections read sizes and spacing from
 * ProfileDimensionsLocal, so they are composed inside the ProvideProfileDimensions block.
 */
package app.profile

import androidx.compose.animation.Crossfade
import androidx.compose.animation.animateContentSize
import androidx.compose.foundation.background
import androidx.compose.foundation.gestures.transformable
import androidx.compose.foundation.layout.Column
import androidx.compose.foundation.layout.Spacer
import androidx.compose.foundation.layout.fillMaxWidth
import androidx.compose.foundation.layout.height
import androidx.compose.foundation.layout.padding
import androidx.compose.foundation.rememberScrollState
import androidx.compose.foundation.verticalScroll
import androidx.compose.runtime.Composable
import androidx.compose.runtime.collectAsState
import androidx.compose.runtime.getValue
import androidx.compose.ui.Alignment
import androidx.compose.ui.Modifier
import androidx.compose.ui.platform.testTag
import androidx.compose.ui.res.colorResource
import androidx.compose.ui.res.painterResource
import androidx.compose.ui.res.stringResource
import app.settings.AuthenticationDelegate
import app.settings.SettingsViewModel as ProfileVM
import app.settings.SettingsViewModel.Action as ProfileCallToAction
import ca.brideria.android.lapressemobile.R

/**
 * Stateful overload that binds the view model to the stateless overload below.
 */
@Composable
fun ProfileScreen(viewModel: ProfileVM,
                  appVersionName: String,
                  versionCode: Long,
                  onStartSecuredAdminActivity: () -> Unit,
                  modifier: Modifier = Modifier) {
    // The no-argument collectAsState works on a StateFlow and recomposes this function on each new
    // value, so the account section follows login and logout as they happen.
    val currentState by viewModel.authState.collectAsState()
    // Read once per composition rather than observed, so a changed value only reaches the screen
    // when something else triggers recomposition.
    val isRemoteEnabled = viewModel.isRemoteEnabled()
    // Passing viewModel::onAction as onCtaClick sends every action raised anywhere in the
    // stateless UI straight to the view model.
    ProfileScreen(
        modifier = modifier,
        connectionState = currentState,
        appVersionName = appVersionName,
        versionCode = versionCode,
        isRemoteEnabled = isRemoteEnabled,
        onStartSecuredAdminActivity = onStartSecuredAdminActivity,
        onCtaClick = viewModel::onAction
    )
}

/**
 * Stateless overload that needs no view model: auth state, version data, the remote flag and both
 * callbacks arrive as plain parameters.
 */
@Composable
fun ProfileScreen(connectionState: AuthenticationDelegate.AuthState,
                  appVersionName: String,
                  versionCode: Long,
                  isRemoteEnabled: Boolean,
                  onStartSecuredAdminActivity: () -> Unit,
                  onCtaClick: (ProfileCallToAction) -> Unit,
                  modifier: Modifier = Modifier) {
    // The returned state is handed to transformable on the whole column, so multi-touch transform
    // gestures anywhere on the screen feed it. onStartSecuredAdminActivity is wired only through
    // this state and never to a visible button.
    val nippleTwistState = rememberNippleTwistState(onStartSecuredAdminActivity)
    ProvideProfileDimensions {
        // Remembered so the scroll position survives recomposition.
        val scrollState = rememberScrollState()
        // Order matters: the background comes before verticalScroll, so it is drawn at the
        // viewport's size rather than moving with the scrolled content.
        Column(modifier = modifier
            .transformable(state = nippleTwistState)
            .background(colorResource(R.color.backgroundColor))
            .verticalScroll(scrollState)
            .testTag("profile_screen"),
            verticalArrangement = ProfileDimensionsLocal.current.contentVerticalArrangement,
            horizontalAlignment = Alignment.CenterHorizontally) {
            // Child order sets the order on screen from top to bottom.
            Account(connectionState, isRemoteEnabled, onCtaClick)
            // Donations and Newsletter each raise one fixed action, so they get a prepared lambda.
            // Account and Information raise several actions and take the whole onCtaClick.
            Donations(onClick = { onCtaClick(ProfileCallToAction.DONATIONS) })
            Newsletter(onClick = { onCtaClick(ProfileCallToAction.NEWSLETTER) })
            Information(onCtaClick)
            Footer(appVersionName, versionCode)
        }
    }
}

/**
 * Donation section: a title, a description and one outlined button. The second argument to Section
 * is passed as null.
 */
@Composable
private fun Donations(onClick: () -> Unit, modifier: Modifier = Modifier) {
    Section(
        modifier = modifier,
        title = stringResource(R.string.profile_donation_title),
        null,
        description = stringResource(R.string.profile_donation_subtitle),
        sectionContentDimensions = ProfileDimensionsLocal.current.buttonSectionContentDimensions,
        content = {
            ProfileOutlinedButton(
                    text = stringResource(R.string.profile_donation_button_text),
                    onClick = onClick,
                    containerColor = colorResource(R.color.profile_donations_background_color),
                    labelColor = colorResource(R.color.black),
                    modifier = Modifier.testTag("profile_donation_cta")
            )
        }
    )
}

@Composable
private fun Newsletter(onClick: () -> Unit, modifier: Modifier = Modifier) {
    Section(
        modifier = modifier,
        title = stringResource(R.string.profile_newsletter_title),
        null,
        description = stringResource(R.string.profile_newsletter_subtitle),
        sectionContentDimensions = ProfileDimensionsLocal.current.buttonSectionContentDimensions,
        content = {
            ProfileOutlinedButton(
                    text = stringResource(R.string.profile_newsletter_button_text),
                    onClick = onClick,
                    modifier = Modifier.testTag("profile_newsletter_cta")
            )
        }
    )
}

/**
 * Information section: a title above a container with one SectionButton per entry in ctaItems.
 */
@Composable
private fun Information(onCtaClick: (ProfileCallToAction) -> Unit, modifier: Modifier = Modifier) {
    Column(modifier = modifier
            .testTag("profile_information"),
            horizontalAlignment = Alignment.CenterHorizontally) {
        SectionTitle(title = stringResource(R.string.profile_info_title))
        Column(modifier = Modifier.background(colorResource(R.color.containerBackgroundColor)),
               horizontalAlignment = Alignment.CenterHorizontally) {
            // Each Triple is destructured into its test tag, action and label resource.
            ctaItems.forEachIndexed { index, (tag, action, labelResId) ->
                SectionButton(text = stringResource(labelResId),
                          size = ProfileDimensionsLocal.current.sectionButtonDimensions,
                          onClick = { onCtaClick(action) },
                          modifier = Modifier.testTag(tag))
                // Dividers go only between items. With the eight entries, indices 0 to 6 are
                // followed by a divider and index 7 is not, which gives seven dividers.
                if (index < ctaItems.size - 1) {
                    drawSectionDivider()
                }
            }
        }

    }
}

/**
 * Each entry holds the test tag, the action and the label string resource, and list order is
 * display order. Adding an entry adds its button and divider with no other change.
 */
private val ctaItems = listOf(
        Triple("profile_faq_cta", ProfileCallToAction.FAQ, R.string.profile_faq),
        Triple("profile_comment_cta", ProfileCallToAction.COMMENT, R.string.profile_comment),
        Triple("profile_rate_app_cta", ProfileCallToAction.RATING, R.string.profile_rateapp),
        Triple("profile_privacy_cta", ProfileCallToAction.PRIVACY, R.string.profile_privacy),
        Triple("profile_account_suppression_cta", ProfileCallToAction.ACCOUNT_SUPPRESSION, R.string.profile_account_suppression),
        Triple("profile_personal_data_management_cta", ProfileCallToAction.PERSONAL_DATA_MANAGEMENT, R.string.profile_personal_data_management),
        Triple("profile_about_cta", ProfileCallToAction.ABOUT, R.string.profile_about),
        Triple("profile_licenses_cta", ProfileCallToAction.LICENSES, R.string.profile_licenses)
)

/**
 * Footer: the organisation title and subtitle, the version line and a closing notice, followed by
 * a spacer.
 */
@Composable
private fun Footer(appVersionName: String, versionCode: Long, modifier: Modifier = Modifier) {
    Column(modifier = modifier.padding(ProfileDimensionsLocal.current.footerPaddingValue)
           .testTag("profile_footer"),
           horizontalAlignment = Alignment.CenterHorizontally) {
        FooterText(stringResource(R.string.settings_brideria_organisation_title),
                   colorResource(R.color.labelColor),
                   Modifier.fillMaxWidth())
        FooterText(stringResource(R.string.settings_brideria_organisation_subtitle),
                   colorResource(R.color.descriptionColor),
                   Modifier.fillMaxWidth().padding(bottom = ProfileDimensionsLocal.current.footerBetweenTextPadding))
        // appVersionName and versionCode fill the resource's format arguments in that order. For
        // example, 2.3.1 and 456 are substituted into the first and second placeholders.
        FooterText(stringResource(R.string.settings_app_version, appVersionName, versionCode),
                   colorResource(R.color.labelColor),
                   Modifier.fillMaxWidth())
        FooterText(stringResource(R.string.profile_patent_pending),
                   colorResource(R.color.descriptionColor),
                   Modifier.fillMaxWidth())
        // A trailing spacer leaves empty space below the last line of text at the end of the
        // scroll.
        Spacer(modifier = Modifier
                .height(ProfileDimensionsLocal.current.endSpacerHeight)
                .fillMaxWidth())
    }
}

/**
 * Account section: content that depends on the auth state, then a settings button, then an
 * optional notifications button.
 */
@Composable
private fun Account(connectionState: AuthenticationDelegate.AuthState,
                    isRemoteEnabled: Boolean,
                    onCtaClick: (ProfileCallToAction) -> Unit,
                    modifier: Modifier = Modifier) {
     Column(modifier = modifier.testTag("profile_account"),
            horizontalAlignment = Alignment.CenterHorizontally) {
         SectionTitle(title = stringResource(R.string.profile_account))
         Column(modifier = Modifier.background(colorResource(R.color.containerBackgroundColor)),
                horizontalAlignment = Alignment.CenterHorizontally) {
             // Crossfade fades between contents keyed on connectionState. animateContentSize
             // smooths the height change when the logged-in and logged-out layouts differ in size.
             Crossfade(targetState = connectionState,
                       modifier = Modifier.animateContentSize(),
                       label = "") { currentState ->
                 when (currentState) {
                     // LoggedOut and Initial are matched by equality. LoggedIn is matched by type
                     // because it carries the email shown.
                     AuthenticationDelegate.AuthState.LoggedOut -> {
                         LoggedOutContent(onConnectClick = {
                             onCtaClick(ProfileCallToAction.CONNECT)
                         })
                     }

                     is AuthenticationDelegate.AuthState.LoggedIn -> {
                         LoggedInContent(
                                 email = currentState.email,
                                 onDisconnectClick = {
                                     onCtaClick(ProfileCallToAction.DISCONNECT)
                                 }
                         )
                     }

                     // Rendering nothing here means the crossfade starts from empty and fades in
                     // once the first real state arrives.
                     AuthenticationDelegate.AuthState.Initial -> {
                         // No UI for the initial state
                     }
                 }
             }
             // Drawn in every auth state, including Initial, so a divider always sits above the
             // settings button.
             drawSectionDivider()
             SectionButton(
                     text = stringResource(R.string.profile_settings),
                     onClick = { onCtaClick(ProfileCallToAction.SETTINGS) },
                     painter = painterResource(id = R.drawable.ic_setting_on),
                     size = ProfileDimensionsLocal.current.sectionButtonDimensions,
                     modifier = Modifier.testTag("profile_settings_cta")
             )
             // The divider and the button share this condition, so when isRemoteEnabled is false
             // no stray divider is left at the bottom.
             if (isRemoteEnabled) {
                 drawSectionDivider()
                 SectionButton(
                         text = stringResource(R.string.profile_notifications),
                         onClick = { onCtaClick(ProfileCallToAction.NOTIFICATIONS) },
                         painter = painterResource(id = R.drawable.ic_notifications),
                         size = ProfileDimensionsLocal.current.sectionButtonDimensions,
                         modifier = Modifier.testTag("profile_notifications_cta")
                 )
             }
         }
     }
}
