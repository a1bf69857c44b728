/*
 * Holds one public int constant, viewId.
 */
package easing;

public abstract class ViewIds {
    public static final int viewId = 2131362527;
}
