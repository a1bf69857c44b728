/*
 * Callback that receives a RectF whenever some bounds change.
 */
package app.transition2;

import android.graphics.RectF;

public interface BoundsListener {
    void onBoundsChanged(RectF rectF);
}
