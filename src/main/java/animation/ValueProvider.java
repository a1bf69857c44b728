/*
 * Supplies a value for an animated property. computeValue writes its arguments into the one
 * KeyframeValues the provider owns and passes that to getValue, whose base version ignores it and
 * returns the value given at construction.
 */
package animation;

import callback.ValueCallback;

public class ValueProvider {
    private final KeyframeValues keyframeData = new KeyframeValues();
    private ValueCallback callback;
    protected  Object value;
    public ValueProvider() {
        value = null;
    }

    public ValueProvider(Object value) {
        this.value = value;
    }

    /**
     * Subclasses can override this to derive a result from data. The next computeValue overwrites
     * data, so it should not be kept.
     */
    public Object getValue(KeyframeValues data){
        return value;
    }



    public final Object computeValue(float startProgress, float endProgress, Object startValue, Object endValue, float startFrame, float endFrame, float spacing) {
        return getValue(keyframeData.setValues(startProgress, endProgress, startValue, endValue, startFrame, endFrame, spacing));
    }

    public final void setCallback(ValueCallback callback) {
        this.callback = callback;
    }
}
