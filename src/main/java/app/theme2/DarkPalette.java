package app.theme2;

import easing.q1_2;

public final class DarkPalette {
    public static final DarkPalette INSTANCE = new DarkPalette();
    /**
     * Accent and primary share one value, as LightPalette.secondary does; changing one leaves the
     * others unchanged.
     */
    private static final long accent = q1_2.d(4294111986L);
    private static final long primary = q1_2.d(4294111986L);
    private static final long secondary = q1_2.d(4279440147L);
    private static final long surface = q1_2.d(4292796126L);
    private static final long variant = q1_2.d(4290953922L);

    private DarkPalette() {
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
