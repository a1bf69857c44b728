package app.analytics

import jalvero.tordeno.base.context.ContextItem
import app.style.ColorScheme
import app.analytics2.FeedItemSeenData
import thematic.ThematicLayout

/**
 * Maps [ContextItem] to [NavigationContext].
 * Returns null if rank is not set or not greater than 1.
 */
fun ContextItem.toNavigationContext(): NavigationContext? =
    rank
        ?.takeIf { it > 1 }
        ?.let {
            // Only a rank of 2 or more gives a context, and that rank becomes itemCount. A rank of
            // 1 or null yields no navigation entry.
            NavigationContext(
                itemCount = it,
                name = imageUrl,
                position = scrollPosition,
                id = itemId,
            )
        }

/**
 * Maps [ContextItem] to [CarouselContext].
 * Returns null if category, shareCount, or commentCount is not set.
 */
fun ContextItem.toCarouselContext(): CarouselContext? =
    category?.let { cat ->
        shareCount?.let { share ->
            commentCount?.let { comment ->
                CarouselContext(
                    carouselId = summary,
                    carouselName = cat,
                    carouselItemCount = share,
                    cardPosition = comment,
                )
            }
        }
    }

/**
 * Maps [FeedItemSeenData] to [CarouselContext].
 * Returns null if carousel name, item count or card position is not set.
 */
fun FeedItemSeenData.toCarouselContextFromItem(): CarouselContext? =
    carouselName?.let { name ->
        carouselItemCount?.let { count ->
            cardPosition?.let { position ->
                CarouselContext(
                    carouselId = carouselId,
                    carouselName = name,
                    carouselItemCount = count,
                    cardPosition = position,
                )
            }
        }
    }

/**
 * Maps [ContextItem] to [FeedContext].
 */
fun ContextItem.toFeedContext(
    feedId: String,
): FeedContext =
    FeedContext(
        feedId = feedId,
        blockName = author,
        cardPosition = scrollPosition,
    )

/**
 * Maps [FeedItemSeenData] to [FeedContext].
 */
fun FeedItemSeenData.toFeedContextFromItem(
    feedId: String,
): FeedContext =
    FeedContext(
        feedId = feedId,
        blockName = blockName,
        cardPosition = feedPostIndex,
    )

/**
 * Maps [FeedItemSeenData] to [ThematicContext].
 */
fun FeedItemSeenData.toThematicContext(): ThematicContext =
    ThematicContext(
        layout =
            when (thematicLayout) {
                // Any other layout, including null, gives a null layout, which the builder sends
                // as "".
                ThematicLayout.ThematicRegular -> "regular"
                ThematicLayout.ThematicImportant -> "important"
                else -> null
            },
        colorScheme =
            when (thematicColorScheme) {
                // Any other scheme, including null, gives null, and the builder then leaves
                // color_scheme out of the thematic map.
                ColorScheme.LIGHT -> "light"
                ColorScheme.DARK -> "dark"
                else -> null
            },
    )
