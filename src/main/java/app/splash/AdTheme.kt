/*
 * Maps a ThemeMode to startup ad resources: DARK picks the light title color with dark layers, and
 * any other mode gets the reverse.
 */
package app.splash

import app.feed.nativead.ThemeMode
import ca.brideria.android.lapressemobile.R

fun ThemeMode.getTitleColorRes() =
    if (this == ThemeMode.DARK) R.color.ad_title_light else R.color.ad_title_dark

fun ThemeMode.getBottomLayerColorRes() =
    if (this == ThemeMode.DARK) R.color.startup_ad_bottomLayer_dark else R.color.startup_ad_bottomLayer_light

fun ThemeMode.getGradientDrawableRes() =
    if (this == ThemeMode.DARK) R.drawable.startup_ad_gradient_dark else R.drawable.startup_ad_gradient_light
