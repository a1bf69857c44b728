/*
 * Holds the save-ad-unit button's label as a RowScope composable lambda that can fill a button's
 * content slot, reading its text from string resources.
 */
package app.profile.advertiser

import androidx.compose.foundation.layout.RowScope
import androidx.compose.material.Text
import androidx.compose.runtime.Composable
import androidx.compose.ui.res.stringResource
import ca.brideria.android.lapressemobile.R

internal object AdvertiserButtonComposables {

    // Content of the "save ad unit" button
    val saveAdUnitButtonComposable: @Composable RowScope.() -> Unit = {
        Text(
            text = stringResource(R.string.advertiser_save_ad_unit)
        )
    }
}
