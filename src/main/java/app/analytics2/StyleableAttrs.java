/*
 * Holds styleable attribute id arrays; flagStart 0 and flagEnd 2 index the first and last of
 * flagAttrs' three ids.
 */
package app.analytics2;

public abstract class StyleableAttrs {
   public static final int flagStart;
   public static final int flagEnd;
   public static final int[] flagAttrs;
   public static final int[] sizeAttrs;

   static {
      flagStart = 0;
      flagEnd = 2;
      flagAttrs = new int[]{2130968652, 2130968653, 2130968654};
      sizeAttrs = new int[]{2130968974};
   }
}
