package jalvero.starship.core.ui.obj.ad

import android.content.Context
import android.util.AttributeSet
import android.view.View
import logging.Logger
import app.ads.CustomTargetingHelper
import app.ads.TwoFingerTouchListener
import com.google.android.gms.ads.admanager.AdManagerAdView
import jalvero.starship.core.ui.widget.ContainerConstraintLayout

/**
 * A container used to display Ads
 *
 * To display an ad:
 * 1) optionally set a CustomTargetingHelper
 * 2) add an AdManagerAdView as a child of this view.
 *
 * Warning: Each AdObject can contain only 1 ad at a time. Adding another ad
 * destroys the previous one.
 */

class AdObject(context: Context, attrs: AttributeSet) : ContainerConstraintLayout(context, attrs) {

    var customTargetingHelper: CustomTargetingHelper? = null

    private fun pauseAd() {
        if (childCount > 0) {
            // Only AdManagerAdView children pass addView(child), so the cast relies on that.
            val child = getChildAt(0) as AdManagerAdView
            child.pause()
        }
    }

    private fun destroyAndRemoveAd() {
        // Requires at least one child. Callers check childCount first, because index 0 must exist.
        val child = getChildAt(0)
        removeViewAt(0)
        (child as AdManagerAdView).destroy()
    }

    private fun resumeAd() {
        if (childCount > 0) {
            val child = getChildAt(0) as AdManagerAdView
            child.resume()
        }
    }

    /**
     * Add an AdView to this AdObject.
     * Warning: do not add more than one ad at a time
     * (will clear previous ads if any)
     */
    override fun addView(child: View) {
        // Any other view type is rejected with IllegalStateException.
        if (child is AdManagerAdView) {
            // Destroy any potential old ad
            if (childCount > 0) {
                Logger.warn("Warning: adding an ad while another is already present")
                destroyAndRemoveAd()
            }

            // The listener receives the helper set at this moment. Assigning customTargetingHelper
            // later does not reach an ad that is already added.
            val twoFingerTouchListener = TwoFingerTouchListener(
                child.adUnitId,
                customTargetingHelper
            )
            // Each new ad replaces the previous touch listener.
            setOnTouchListener(twoFingerTouchListener)
            super.addView(child)
        } else {
            throw IllegalStateException("Error added view to AdObject of incorrect type:$child")
        }
    }

    override fun onWindowVisibilityChanged(visibility: Int) {
        super.onWindowVisibilityChanged(visibility)
        // INVISIBLE neither pauses nor resumes the ad.
        when (visibility) {
            VISIBLE -> resumeAd()
            GONE -> pauseAd()
            else -> {
            } // Do nothing
        }
    }

    fun clearAd() {
        // Safe to call when empty: it does nothing without a child.
        if (childCount > 0) {
            destroyAndRemoveAd()
        }
    }
}
