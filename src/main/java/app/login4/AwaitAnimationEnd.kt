/*
 * Turns an Animator's end callback into the resumption of a suspended coroutine. The listener
 * holds the continuation and resumes it with Unit once an end event arrives. Cancel, repeat and
 * start events change nothing.
 */
package app.login4

import android.animation.Animator
import kotlin.coroutines.Continuation
import kotlin.coroutines.resume

object AwaitAnimationEnd
{
    class AnimatorEndListener(
            private val continuation: Continuation<Unit>)
        : Animator.AnimatorListener
    {
        override fun onAnimationEnd(animation: Animator) {
            continuation.resume(Unit)
        }

        // This overload is handled too, so an end reported with the reverse flag also resumes the
        // continuation.
        override fun onAnimationEnd(animation: Animator, isReverse: Boolean) {
            continuation.resume(Unit)
        }

        // region Callbacks that need no handling.
        override fun onAnimationCancel(p0: Animator) {}
        override fun onAnimationRepeat(p0: Animator) {}
        override fun onAnimationStart(p0: Animator) {}
        // endregion
    }
}
