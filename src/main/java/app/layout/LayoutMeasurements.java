/*
 * Extends i0.u_2 with getters for a packed size, a density and a font scale.
 */
package app.layout;

public interface LayoutMeasurements extends i0.u_2 {

    long getPackedSize();

    float getDensity();

    float getFontScale();
}
