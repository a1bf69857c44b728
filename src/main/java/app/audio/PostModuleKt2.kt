/*
 * Extension helpers that derive the refresh interval, style and layout resource id from a
 * PostModule.
 */
package app.audio

import app.analytics2.DrawableIds
import app.style.StyleModel
import remoteimage.RefreshIntervals

fun PostModule.getRefreshInterval(isDarkTheme: Boolean): Long {
    val isDossier = isDossier
    return if (isDossier || isDarkTheme) {
        RefreshIntervals.longInterval()
    } else RefreshIntervals.shortInterval()
}

/**
 * Falls back to style when the flag is false or darkStyle is null.
 */
fun PostModule.pickStyle(isOdssey: Boolean): StyleModel =
    darkStyle?.takeIf { isOdssey } ?: style

fun PostModule.getLayoutResId(isOdssey: Boolean): Int =
    if (isOdssey || isDossier) DrawableIds.LAYOUT_DOSSIER
    else DrawableIds.LAYOUT_DEFAULT
