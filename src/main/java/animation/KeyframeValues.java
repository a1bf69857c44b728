/*
 * Mutable holder for the inputs of one value computation: progress and frame bounds, start and end
 * values, and a spacing figure. setValues overwrites every field and returns the same instance, so
 * one object can be reused and passed along within a single expression.
 */
package animation;

public class KeyframeValues {
    private float startProgress;
    private float endProgress;
    private Object startValue;
    private Object endValue;
    private float startFrame;
    private float endFrame;
    private float spacing;

    public float getEndProgress() {
        return endProgress;
    }

    public Object getEndValue() {
        return endValue;
    }

    public float getEndFrame() {
        return endFrame;
    }

    public float getStartFrame() {
        return startFrame;
    }

    public float getSpacing() {
        return spacing;
    }

    public float getStartProgress() {
        return startProgress;
    }

    public Object getStartValue() {
        return startValue;
    }

    /**
     * Returns this rather than a copy, so anyone still holding the object sees the new values.
     */
    public KeyframeValues setValues(float startProgress, float endProgress, Object startValue, Object endValue, float startFrame, float endFrame, float spacing) {
        this.startProgress = startProgress;
        this.endProgress = endProgress;
        this.startValue = startValue;
        this.endValue = endValue;
        this.startFrame = startFrame;
        this.endFrame = endFrame;
        this.spacing = spacing;
        return this;
    }
}
