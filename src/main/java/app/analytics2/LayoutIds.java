/*
 * Holds one layout resource id as a compile-time constant, so readers inline its value.
 */
package app.analytics2;

public abstract class LayoutIds {
   public static final int screenLayoutId = 2131558499;
}
