/*
 * Defines the size set of the article search entry and hands it to composables through a static
 * composition local. defaultDimensions builds the single fixed set. LocalDialogDimensions falls
 * back to that set when no provider is present, and ProvideDialogDimensions installs a fresh copy
 * of the same set around its content. The login dialog's card and chip sizes are nested inside,
 * taken from ThemeDefaults, so one lookup gives both the field row's sizes and the dialog's.
 */
package app.search.ui

import androidx.compose.runtime.Composable
import androidx.compose.runtime.CompositionLocalProvider
import androidx.compose.runtime.staticCompositionLocalOf
import androidx.compose.ui.unit.Dp
import androidx.compose.ui.unit.TextUnit
import androidx.compose.ui.unit.dp
import androidx.compose.ui.unit.em
import androidx.compose.ui.unit.sp
import app.login.dimensions.DialogDimensions
import app.login.dimensions.DialogMessageDimensions
import app.login.dimensions.ThemeDefaults

/**
 * Sizes of the article search entry (its field row, result count and login dialog), as the entry's
 * composables read them from LocalDialogDimensions.
 */
data class SearchEntryDimensions(
    val horizontalPadding: Dp,
    val topPadding: Dp,
    val borderWidth: Dp,
    val cornerRadius: Dp,
    val clipCornerRadius: Dp,
    val iconHorizontalPadding: Dp,
    val searchIconSize: Dp,
    val clearIconSize: Dp,
    val clearIconPadding: Dp,
    val textPadding: Dp,
    val resultCountWidth: Dp,
    val resultCountStartPadding: Dp,
    val resultCountEndPadding: Dp,
    val fontSize: TextUnit,
    val titleFontSize: TextUnit,
    val letterSpacing: TextUnit,
    val dialogDimensions: DialogDimensions,
    val dialogMessageDimensions: DialogMessageDimensions
) {
    companion object {
        /**
         * Builds a new instance on each call, but as a data class two results compare equal. The
         * letter spacing is relative to the font size: -0.02em at 16sp gives about -0.32sp.
         */
        fun defaultDimensions() = SearchEntryDimensions(
            horizontalPadding = 16.dp,
            topPadding = 16.dp,
            borderWidth = 1.dp,
            cornerRadius = 24.dp,
            clipCornerRadius = 24.dp,
            iconHorizontalPadding = 12.dp,
            searchIconSize = 20.dp,
            clearIconSize = 32.dp,
            clearIconPadding = 6.dp,
            textPadding = 10.dp,
            resultCountWidth = 96.dp,
            resultCountStartPadding = 4.dp,
            resultCountEndPadding = 0.dp,
            fontSize = 16.sp,
            titleFontSize = 14.sp,
            letterSpacing = (-0.02).em,
            dialogDimensions = ThemeDefaults.defaultCardStyle(),
            dialogMessageDimensions = ThemeDefaults.defaultChipStyle()
        )
    }
}

/**
 * A static local does not track its readers: changing the provided value recomposes the whole
 * subtree under the provider, which is cheap here because the value never changes.
 */
val LocalDialogDimensions = staticCompositionLocalOf { SearchEntryDimensions.defaultDimensions() }

@Composable
fun ProvideDialogDimensions(content: @Composable () -> Unit) {
    CompositionLocalProvider(LocalDialogDimensions provides SearchEntryDimensions.defaultDimensions(), content = content)
}
