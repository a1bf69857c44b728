/*
 * Holds one fixed layout resource id constant.
 */
package app.navigation.entry;

public abstract class ResourceIds {
    public static final int layoutId = 2131362730;
}
