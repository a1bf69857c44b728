/*
 * Lets callers obtain a PositionAnimator from the implementer.
 */
package app.transition2;

import app.animation.PositionAnimator;

public interface PositionAnimatorOwner {
    PositionAnimator getPositionAnimator();
}
