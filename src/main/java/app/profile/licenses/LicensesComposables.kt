/*
 * Builds the open-source licenses screen. licensesContent loads the library list from a raw
 * resource, builds item colors from the app's color resources, and wraps the page in AppTheme.
 * licensesPageContent fills the screen with the surface color and navigation bar padding, then
 * provides LicensesDimensions through defaultDimensions. licenseItem and separatorItem read text
 * size and padding from that local. licenseItem passes the list to LibrariesContainer with a
 * spacer as its header and a divider between entries.
 */
package app.profile.licenses

import androidx.compose.foundation.background
import androidx.compose.foundation.layout.Box
import androidx.compose.foundation.layout.Spacer
import androidx.compose.foundation.layout.fillMaxSize
import androidx.compose.foundation.layout.fillMaxWidth
import androidx.compose.foundation.layout.navigationBarsPadding
import androidx.compose.foundation.layout.padding
import androidx.compose.foundation.layout.statusBarsPadding
import androidx.compose.foundation.lazy.LazyItemScope
import androidx.compose.material3.HorizontalDivider
import androidx.compose.material3.MaterialTheme
import androidx.compose.runtime.Composable
import androidx.compose.runtime.CompositionLocalProvider
import androidx.compose.runtime.State
import androidx.compose.ui.Modifier
import androidx.compose.ui.res.colorResource
import androidx.compose.ui.text.TextStyle

import ca.brideria.android.lapressemobile.R

import com.mikepenz.aboutlibraries.Libs
import com.mikepenz.aboutlibraries.ui.compose.LibraryColors
import com.mikepenz.aboutlibraries.ui.compose.LibraryDefaults
import com.mikepenz.aboutlibraries.ui.compose.android.rememberLibraries
import com.mikepenz.aboutlibraries.ui.compose.m3.LibrariesContainer
import com.mikepenz.aboutlibraries.ui.compose.m3.chipColors
import com.mikepenz.aboutlibraries.ui.compose.m3.libraryColors

import fonts.appFontFamily

import app.theme2.AppTheme

internal object LicensesComposables {
    /**
     * Kept as lambda values so that LibrariesContainer receives the same instances on every
     * recomposition, for its divider and its header item.
     */
    val spacerItemContent: @Composable LazyItemScope.() -> Unit = { spacerItem() }
    val separatorItemContent: @Composable LazyItemScope.() -> Unit = { separatorItem() }

    /**
     * The screen's entry point, composed directly by callers.
     */
    val licensesScreenContent: @Composable () -> Unit = { licensesContent() }

    @Composable
    private fun licensesContent() {
        // The state stays null until the resource is parsed, so the container first receives null
        // libraries.
        val libraries: State<Libs?> = rememberLibraries(R.raw.aboutlibraries)
        // The content and dialog confirm colors both use labelColor, and the chip colors keep the
        // library defaults.
        val licenseItemColors = LibraryDefaults.libraryColors(
            contentColor = colorResource(R.color.labelColor),
            dialogConfirmButtonColor = colorResource(R.color.labelColor),
            versionChipColors = LibraryDefaults.chipColors()
        )
        // The item colors come from resources, not the theme. The MaterialTheme.colorScheme reads
        // inside the page resolve against AppTheme.
        AppTheme {
            licensesPageContent(licenseItemColors, libraries)
        }
    }

    /**
     * The value is read inside licenseItem's composition, so that item recomposes once loading
     * fills the state.
     */
    private fun State<Libs?>.unwrapLibraries(): Libs? = value

    @Composable
    private fun licensesPageContent(
        licenseItemColors: LibraryColors,
        libraries: State<Libs?>
    ) {
        Box(
            modifier = Modifier
                .fillMaxSize()
                .background(color = MaterialTheme.colorScheme.surface)
                .navigationBarsPadding()
        ) {
            // Provides the same 16.sp and 16.dp values the local already falls back to. Changing
            // them here changes the item text size and the divider inset below.
            CompositionLocalProvider(defaultDimensions provides LicensesDimensions.defaultLicensesDimensions()) {
                licenseItem(licenseItemColors, libraries)
            }
        }
    }

    @Composable
    private fun licenseItem(
        licenseItemColors: LibraryColors,
        libraries: State<Libs?>
    ) {
        // Author, description, version and license badges are all hidden, so each entry shows only
        // its name.
        LibrariesContainer(
            libraries = libraries.unwrapLibraries(),
            modifier = Modifier
                .fillMaxSize()
                .background(color = MaterialTheme.colorScheme.background),
            showAuthor = false,
            showDescription = false,
            showVersion = false,
            showLicenseBadges = false,
            colors = licenseItemColors,
            textStyles = LibraryDefaults.libraryTextStyles(
                nameTextStyle = TextStyle(
                    fontSize = defaultDimensions.current.contentTextSize,
                    fontFamily = appFontFamily
                )
            ),
            divider = separatorItemContent,
            header = {
                item(content = spacerItemContent)
            }
        )
    }

    @Composable
    private fun LazyItemScope.separatorItem() {
        // Inset by horizontalPadding on both sides. The background and line color both use
        // separatorColor.
        HorizontalDivider(
            modifier = Modifier
                .padding(
                    horizontal = defaultDimensions.current.horizontalPadding
                )
                .background(color = colorResource(R.color.separatorColor))
                .fillMaxWidth(),
            color = colorResource(R.color.separatorColor),
        )
    }

    @Composable
    private fun LazyItemScope.spacerItem() {
        // Its height equals the status bar inset, because statusBarsPadding on an empty spacer
        // adds only the padding.
        Spacer(
            modifier = Modifier
                .fillMaxWidth()
                .statusBarsPadding()
        )
    }
}
