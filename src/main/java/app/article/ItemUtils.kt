/*
 * Defines a UTC Unix-epoch timestamp. Also picks a block's extra styles when they are requested
 * and non-null, falling back to its base styles otherwise.
 */
package app.article

import org.threeten.bp.ZonedDateTime

val EPOCH: ZonedDateTime = ZonedDateTime.parse("1970-01-01T00:00:00+00:00")

fun ContentBlock.resolveStyles(useExtraStyles: Boolean) =
        when {
            useExtraStyles -> extraStyles ?: styles
            else -> styles
        }
