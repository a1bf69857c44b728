/*
 * Fixes a threshold animator's threshold to the swipeThreshold dimension and, by default, blocks
 * drags that build up a negative offset.
 */
package cardanim

import android.content.Context
import app.melrilia.CarouselParallax
import tordeno.di.CardDimens

abstract class DefaultThresholdCardAnimator(
    context: Context,
    behavior: CarouselParallax,
    blockUpward: Boolean = true,
    blockDownward: Boolean = false,
) : ThresholdCardAnimator(
    context,
    behavior,
    threshold = context.resources.getDimension(CardDimens.swipeThreshold),
    blockUpward = blockUpward,
    blockDownward = blockDownward
)
