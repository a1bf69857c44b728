/*
 * Builds two fixed sets of dialog dimensions from dp, sp and em values: one for the card, one for
 * a message.
 */
package app.login.dimensions

import androidx.compose.ui.unit.dp
import androidx.compose.ui.unit.em
import androidx.compose.ui.unit.sp

object ThemeDefaults {
    fun defaultCardStyle(): DialogDimensions {
        // small and medium each fill two dp arguments below, so changing one keeps its pair equal.
        val small = 4
        val medium = 14
        return DialogDimensions(16.dp, 40.dp, 18.dp, (-0.02).em, small.dp, medium.dp, 22.sp, 26.sp, medium.dp, 8.dp, small.dp, 14.sp, 32.dp)
    }

    fun defaultChipStyle(): DialogMessageDimensions {
        return DialogMessageDimensions(12.dp, 16.sp, 24.sp, (-0.02).em, 0.dp)
    }
}
