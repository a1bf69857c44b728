package cardanim

import kotlin.math.abs

/**
 * Remembers the vertical velocity of the last fling of a gesture; a gesture that ends fast
 * enough counts as a fling. Reading it clears it, so the next gesture starts without one.
 */
class FlingTracker {

    private var velocityY = 0f

    fun record(velocityY: Float) {
        this.velocityY = velocityY
    }

    fun isFlinging(): Boolean = (abs(velocityY) >= MIN_FLING_VELOCITY).also { velocityY = 0f }

    private companion object {
        // Pixels per second.
        const val MIN_FLING_VELOCITY = 1000f
    }
}
