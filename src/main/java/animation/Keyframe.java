/*
 * Describes one segment of an animated property: a start and end value, the frames they sit at,
 * and either one interpolator or a separate x and y pair. With a composition, the frames are
 * turned into fractions of that composition's frame range; these are computed on first use and
 * cached, and containsProgress tests a progress value against them. Without a composition the
 * segment covers the whole 0 to 1 range. Numeric start and end values are unboxed once and cached
 * as well.
 */
package animation;

import android.graphics.PointF;
import android.view.animation.Interpolator;

import composition.AnimationComposition;

public class Keyframe {
    public final Object startValue;
    /**
     * Not final, so endValue and endFrame can be filled in after construction.
     */
    public Object endValue;
    public final Interpolator interpolator;
    public final Interpolator xInterpolator;
    public final Interpolator yInterpolator;
    public final float startFrame;
    /**
     * Boxed so it can be null, and a null endFrame makes the end progress 1. Set it before the
     * first getEndProgress call, because that result is cached.
     */
    public Float endFrame;

    /**
     * Once filled, neither progress cache is computed again, so later changes to the composition's
     * frames or to endFrame are not picked up.
     */
    private float cachedStartProgress = Float.MIN_VALUE;
    private float cachedEndProgress = Float.MIN_VALUE;
    private final AnimationComposition composition;

    /**
     * Takes all three interpolators at once. Each public constructor below sets either the single
     * interpolator or the x/y pair and leaves the others null.
     */
    protected Keyframe(AnimationComposition composition, Object startValue, Object endValue,
                       Interpolator interpolator, Interpolator xInterpolator, Interpolator yInterpolator,
                       float startFrame, Float endFrame) {
        this.composition = composition;
        this.startValue = startValue;
        this.endValue = endValue;
        this.interpolator = interpolator;
        this.xInterpolator = xInterpolator;
        this.yInterpolator = yInterpolator;
        this.startFrame = startFrame;
        this.endFrame = endFrame;
    }

    public Keyframe(AnimationComposition composition, Object startValue, Object endValue, Interpolator interpolator, float startFrame, Float endFrame) {
        this.composition = composition;
        this.startValue = startValue;
        this.endValue = endValue;
        this.interpolator = interpolator;
        this.xInterpolator = null;
        this.yInterpolator = null;
        this.startFrame = startFrame;
        this.endFrame = endFrame;
    }

    public Keyframe(AnimationComposition composition, Object startValue, Object endValue, Interpolator xInterpolator, Interpolator yInterpolator, float startFrame, Float endFrame) {
        this.composition = composition;
        this.startValue = startValue;
        this.endValue = endValue;
        this.interpolator = null;
        this.xInterpolator = xInterpolator;
        this.yInterpolator = yInterpolator;
        this.startFrame = startFrame;
        this.endFrame = endFrame;
    }

    /**
     * Keyframe without an interpolator.
     */
    public Keyframe(Object startValue) {
        // With no composition, progress spans 0 to 1. Start and end are the same object, so the
        // keyframe holds one constant value.
        this.composition = null;
        this.startValue = startValue;
        this.endValue = startValue;
        this.interpolator = null;
        this.xInterpolator = null;
        this.yInterpolator = null;
        this.startFrame = Float.MIN_VALUE;
        this.endFrame = Float.MAX_VALUE;
    }

    /**
     * Same as the single-value constructor but with a separate end value; it is reached only
     * through createKeyframe.
     */
    private Keyframe(Object startValue, Object endValue){
        this.composition = null;
        this.startValue = startValue;
        this.endValue = endValue;
        this.interpolator = null;
        this.xInterpolator = null;
        this.yInterpolator = null;
        this.startFrame = Float.MIN_VALUE;
        this.endFrame = Float.MAX_VALUE;
    }

    public float getStartProgress() {
        if (composition == null) {
            return 0;
        }
        // Example: a composition starting at frame 0 and lasting 100 frames, with startFrame 25,
        // gives (25 - 0) / 100 = 0.25.
        if (cachedStartProgress == Float.MIN_VALUE) {
            cachedStartProgress = (startFrame - composition.getStartFrame()) / composition.getDurationFrames();
        }
        return cachedStartProgress;
    }

    public float getEndProgress() {
        if (composition == null) {
            return 1f;
        }
        if (cachedEndProgress == Float.MIN_VALUE) {
            if (endFrame == null) {
                cachedEndProgress = 1f;
            } else {
                // Continuing the example, endFrame 75 gives 50 frames, and 50 / 100 = 0.5, so the
                // end progress is 0.25 + 0.5 = 0.75. The ratio is taken in double before the sum
                // is narrowed to float.
                float durationFrames = endFrame - startFrame;
                double durationProgress = (double) durationFrames / composition.getDurationFrames();
                cachedEndProgress = (float) (getStartProgress() + durationProgress);
            }
        }
        return cachedEndProgress;
    }

    public boolean containsProgress(float progress) {
        // The range is half-open. In the 0.25 to 0.75 example, 0.25 is inside and 0.75 is not, so
        // two adjacent keyframes never both claim their shared boundary.
        return progress >= getStartProgress() && progress < getEndProgress();
    }

    // Sentinel values marking a cache entry that has not been filled yet.
    private float cachedStartValue = -3.9876458E06F;
    private float cachedEndValue = -3.9876458E06F;
    private int cachedStartValueInt = 784923401;
    private int cachedEndValueInt = 784923401;


    public float getStartValueFloat() {
        if (cachedStartValue == -3.9876458E06F) {
            // The cast unboxes, so startValue must be a Float. A null value throws
            // NullPointerException and any other type throws ClassCastException.
            cachedStartValue = (float) startValue;
        }
        return cachedStartValue;
    }

    public float getEndValueFloat() {
        if (cachedEndValue == -3.9876458E06F) {
            cachedEndValue = (float) endValue;
        }
        return cachedEndValue;
    }

    public int getStartValueInt() {
        if (cachedStartValueInt == 784923401) {
            // For the same unboxing reason, this needs an Integer startValue.
            cachedStartValueInt = (int) startValue;
        }
        return cachedStartValueInt;
    }

    public int getEndValueInt() {
        if (cachedEndValueInt == 784923401) {
            cachedEndValueInt = (int) endValue;
        }
        return cachedEndValueInt;
    }

    /**
     * No constructor sets these points; they stay null until assigned from outside.
     */
    public PointF startPoint = null;
    public PointF endPoint = null;

    public boolean hasNoInterpolators() {
        // True for keyframes made by the single-value constructor or by createKeyframe, since both
        // leave every interpolator null.
        return (interpolator == null && xInterpolator == null && yInterpolator == null);
    }

    public Keyframe createKeyframe(Object startValue, Object endValue){
        // Uses none of this instance's state. The new keyframe has no composition and no
        // interpolators, so its progress range is 0 to 1.
        return new Keyframe(startValue, endValue);
    }

    @Override
    public String toString() {
        // Prints only the single interpolator; xInterpolator and yInterpolator are left out.
        return "Keyframe{" +
                "startValue=" + startValue +
                ", endValue=" + endValue +
                ", startFrame=" + startFrame +
                ", endFrame=" + endFrame +
                ", interpolator=" + interpolator +
                '}';
    }
}
