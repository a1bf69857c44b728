/*
 * Forwards drawing, sizing, state and paint calls to one wrapped drawable so subclasses can
 * override only what they change. It also acts as the wrapped drawable's callback: invalidation
 * and scheduling requests from the inner drawable are re-issued as this wrapper's own, so they
 * reach whoever hosts the wrapper. Bounds and level changes are pushed down, and compat helpers
 * handle auto-mirroring, hotspots and tinting.
 */
package widget;

import android.content.res.ColorStateList;
import android.graphics.Canvas;
import android.graphics.ColorFilter;
import android.graphics.PorterDuff;
import android.graphics.Rect;
import android.graphics.Region;
import android.graphics.drawable.Drawable;

import compat.DrawableCompat;

public abstract class DrawableWrapper extends Drawable implements Drawable.Callback {
    private Drawable wrappedDrawable;

    /**
     * Wires the callback at construction through the same path as later swaps.
     */
    public DrawableWrapper(Drawable drawable) {
        setWrappedDrawable(drawable);
    }

    /**
     * Detaches the old drawable's callback before attaching this wrapper to the new one, so only
     * the current inner drawable can invalidate or schedule through it; null is accepted and
     * leaves no inner drawable.
     */
    public void setWrappedDrawable(Drawable drawable) {
        Drawable drawable2 = this.wrappedDrawable;
        if (drawable2 != null) {
            drawable2.setCallback(null);
        }
        this.wrappedDrawable = drawable;
        if (drawable != null) {
            drawable.setCallback(this);
        }
    }

    /**
     * Each forwarding method dereferences the wrapped drawable, so after wrapping null these calls
     * throw NullPointerException.
     */
    public void draw(Canvas canvas) {
        this.wrappedDrawable.draw(canvas);
    }

    public int getChangingConfigurations() {
        return this.wrappedDrawable.getChangingConfigurations();
    }

    public Drawable getCurrent() {
        return this.wrappedDrawable.getCurrent();
    }

    public int getIntrinsicHeight() {
        return this.wrappedDrawable.getIntrinsicHeight();
    }

    public int getIntrinsicWidth() {
        return this.wrappedDrawable.getIntrinsicWidth();
    }

    public int getMinimumHeight() {
        return this.wrappedDrawable.getMinimumHeight();
    }

    public int getMinimumWidth() {
        return this.wrappedDrawable.getMinimumWidth();
    }

    public int getOpacity() {
        return this.wrappedDrawable.getOpacity();
    }

    public boolean getPadding(Rect rect) {
        return this.wrappedDrawable.getPadding(rect);
    }

    public int[] getState() {
        return this.wrappedDrawable.getState();
    }

    public Region getTransparentRegion() {
        return this.wrappedDrawable.getTransparentRegion();
    }

    /**
     * The inner drawable's argument is ignored; the wrapper invalidates itself, which goes to its
     * own callback.
     */
    public void invalidateDrawable(Drawable drawable) {
        invalidateSelf();
    }

    public boolean isAutoMirrored() {
        return DrawableCompat.isAutoMirrored(this.wrappedDrawable);
    }

    public boolean isStateful() {
        return this.wrappedDrawable.isStateful();
    }

    public void jumpToCurrentState() {
        this.wrappedDrawable.jumpToCurrentState();
    }

    /**
     * Keeps the inner drawable's bounds in step with the wrapper's whenever the wrapper's bounds
     * change.
     */
    protected void onBoundsChange(Rect rect) {
        this.wrappedDrawable.setBounds(rect);
    }

    /**
     * The inner result tells the framework whether the level change needs a redraw.
     */
    protected boolean onLevelChange(int level) {
        return this.wrappedDrawable.setLevel(level);
    }

    /**
     * Scheduling is re-issued through the wrapper's own callback, with the inner drawable argument
     * unused; unscheduleDrawable mirrors this.
     */
    public void scheduleDrawable(Drawable drawable, Runnable runnable, long when) {
        scheduleSelf(runnable, when);
    }

    public void setAlpha(int alpha) {
        this.wrappedDrawable.setAlpha(alpha);
    }

    public void setAutoMirrored(boolean mirrored) {
        DrawableCompat.setAutoMirrored(this.wrappedDrawable, mirrored);
    }

    public void setChangingConfigurations(int configs) {
        this.wrappedDrawable.setChangingConfigurations(configs);
    }

    public void setColorFilter(ColorFilter colorFilter) {
        this.wrappedDrawable.setColorFilter(colorFilter);
    }

    public void setDither(boolean dither) {
        this.wrappedDrawable.setDither(dither);
    }

    public void setFilterBitmap(boolean filter) {
        this.wrappedDrawable.setFilterBitmap(filter);
    }

    public void setHotspot(float x, float y) {
        DrawableCompat.setHotspot(this.wrappedDrawable, x, y);
    }

    public void setHotspotBounds(int left, int top, int right, int bottom) {
        DrawableCompat.setHotspotBounds(this.wrappedDrawable, left, top, right, bottom);
    }

    /**
     * The wrapper's own state is bypassed; getState reads the inner drawable's array instead, so
     * both report the same state.
     */
    public boolean setState(int[] iArr) {
        return this.wrappedDrawable.setState(iArr);
    }

    public void setTint(int tint) {
        DrawableCompat.setTint(this.wrappedDrawable, tint);
    }

    public void setTintList(ColorStateList colorStateList) {
        DrawableCompat.setTintList(this.wrappedDrawable, colorStateList);
    }

    public void setTintMode(PorterDuff.Mode mode) {
        DrawableCompat.setTintMode(this.wrappedDrawable, mode);
    }

    public boolean setVisible(boolean visible, boolean restart) {
        return super.setVisible(visible, restart) || this.wrappedDrawable.setVisible(visible, restart);
    }

    public void unscheduleDrawable(Drawable drawable, Runnable runnable) {
        unscheduleSelf(runnable);
    }
}
