/*
 * Callback that receives a RectF and a float scale on each scale change.
 */
package app.transition2;

import android.graphics.RectF;

public interface ScaleListener {
    void onScaleChanged(RectF rectF, float scale);
}
