/*
 * Two int constants: a fixed layout id and a section fallback color resource.
 */
package app.resources;

public abstract class ResourceIds {
    public static final int PLACEHOLDER_LAYOUT_ID = 2131099822;
    public static final int sectionFallbackColor = R.color.default_section_color;
}
