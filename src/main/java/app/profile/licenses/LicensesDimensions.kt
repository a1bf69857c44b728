/*
 * Holds the licenses screen's text size and horizontal padding.
 */
package app.profile.licenses

import androidx.compose.ui.unit.Dp
import androidx.compose.ui.unit.TextUnit
import androidx.compose.ui.unit.dp
import androidx.compose.ui.unit.sp

internal data class LicensesDimensions(
    val contentTextSize: TextUnit,
    val horizontalPadding: Dp,
) {

   companion object {
       /**
        * Returns a new instance with 16.sp text and 16.dp padding on each call.
        */
       internal fun defaultLicensesDimensions(): LicensesDimensions {
           return LicensesDimensions(
               contentTextSize = 16.sp,
               horizontalPadding = 16.dp
           )
       }
   }
}
