package jalvero.tordeno.base

import android.graphics.Typeface

/**
 * Sent when a sub-menu filter is changed.
 */
data class FilterChanged(
    val sectionId: String,
    val sectionName: String,
    val sectionColor: Int,
    val sectionTypeface: Typeface
) : FeedEvent
