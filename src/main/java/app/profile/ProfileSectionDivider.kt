package app.profile

import androidx.compose.material.Divider
import androidx.compose.runtime.Composable
import androidx.compose.ui.Modifier
import androidx.compose.ui.res.colorResource
import androidx.compose.ui.unit.Dp
import ca.brideria.android.lapressemobile.R

/**
 * A separator line between a section's rows, inset at its start by [thickness] (the profile
 * horizontal padding unless given).
 */
@Composable
fun drawSectionDivider(modifier: Modifier = Modifier, thickness: Dp = ProfileDimensions.defaultHorizontalPadding) {
    Divider(modifier, colorResource(R.color.separatorColor), startIndent = thickness)
}
