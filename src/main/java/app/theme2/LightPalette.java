package app.theme2;

import easing.q1_2;

public final class LightPalette {
    public static final LightPalette INSTANCE = new LightPalette();
    /**
     * Each color is fixed at class load; ThemePalette picks these only when the dark theme is off.
     */
    private static final long accent = q1_2.d(4278190080L);
    private static final long primary = q1_2.d(4279900698L);
    private static final long secondary = q1_2.d(4294111986L);
    private static final long surface = q1_2.d(4283782485L);
    private static final long variant = q1_2.d(4285032552L);

    private LightPalette() {
    }

    public final long getPrimary() {
        return primary;
    }

    public final long getSurface() {
        return surface;
    }

    public final long getSecondary() {
        return secondary;
    }

    public final long getAccent() {
        return accent;
    }

    public final long getVariant() {
        return variant;
    }
}
