/*
 * Parses a TTML text emphasis value into integer codes for mark shape, fill and position. parse
 * splits the value into whitespace-separated tokens. parseTokens checks those tokens against the
 * keyword sets built in the static block and falls back to defaults where nothing is chosen.
 */
package app.ttml;

import android.text.TextUtils;

import com.google.common.collect.c0_2;
import com.google.common.collect.d1_2;
import com.google.common.collect.e0_2;

import java.util.Set;
import java.util.regex.Pattern;

final class TtmlTextEmphasis {
   public final int markShape;
   public final int markFill;
   public final int markPosition;
   private static final Pattern WHITESPACE_PATTERN;
   private static final c0_2 AUTO_NONE_VALUES;
   private static final c0_2 MARK_SHAPE_VALUES;
   private static final c0_2 FILL_VALUES;
   private static final c0_2 POSITION_VALUES;

   private TtmlTextEmphasis(int markShape, int markFill, int markPosition) {
      this.markShape = markShape;
      this.markFill = markFill;
      this.markPosition = markPosition;
   }

   /**
    * Null input returns null, and so does a value that is empty after trim and rk.c_2.e.
    */
   public static TtmlTextEmphasis parse(String value) {
      if (value == null) {
         return null;
      } else {
         value = rk.c_2.e(value.trim());
         TtmlTextEmphasis emphasis;
         if (!value.isEmpty()) {
            // WHITESPACE_PATTERN matches runs of whitespace, so "filled   dot" splits into two
            // tokens with no empty ones between the spaces.
            emphasis = parseTokens(c0_2.D(TextUtils.split(value, WHITESPACE_PATTERN)));
         } else {
            emphasis = null;
         }

         return emphasis;
      }
   }

   private static TtmlTextEmphasis parseTokens(c0_2 tokens) {
      String position = (String)e0_2.c(d1_2.e(POSITION_VALUES, tokens), "outside");
      // "outside" = -2, "after" = 2, "before" = 1
      int markPosition;
      switch(position) {
      case "outside":
         markPosition = -2;
         break;
      case "after":
         markPosition = 2;
         break;
      default:
         markPosition = 1;
      }

      Set autoNone = d1_2.e(AUTO_NONE_VALUES, tokens);
      // An auto or none keyword takes priority: any fill and shape keywords are then ignored and
      // fill is 0, while the position found above is kept.
      if (!autoNone.isEmpty()) {
         // "none" = 0, "auto" = -1
         String keyword = (String)autoNone.iterator().next();
         int keywordShape = -1;
         switch(keyword) {
         case "none":
            keywordShape = 0;
            break;
         default:
            keywordShape = -1;
         }

         return new TtmlTextEmphasis(keywordShape, 0, markPosition);
      }

      Set fills = d1_2.e(FILL_VALUES, tokens);
      Set shapes = d1_2.e(MARK_SHAPE_VALUES, tokens);
      // Without fill or shape keywords the result matches "auto": shape -1 and fill 0.
      if (fills.isEmpty() && shapes.isEmpty()) {
         return new TtmlTextEmphasis(-1, 0, markPosition);
      }

      // In the switches below, any fill string other than "open" gives 1, and any shape string
      // other than "dot" or "sesame", including the "circle" fallback, gives 1.
      String fill = (String)e0_2.c(fills, "filled");
      // "filled" = 1, "open" = 2
      int markFill;
      switch(fill) {
      case "open":
         markFill = 2;
         break;
      default:
         markFill = 1;
      }

      String shape = (String)e0_2.c(shapes, "circle");
      // "circle" = 1, "dot" = 2, "sesame" = 3
      int markShape;
      switch(shape) {
      case "dot":
         markShape = 2;
         break;
      case "sesame":
         markShape = 3;
         break;
      default:
         markShape = 1;
      }

      return new TtmlTextEmphasis(markShape, markFill, markPosition);
   }

   static {
      WHITESPACE_PATTERN = Pattern.compile("\\s+");
      AUTO_NONE_VALUES = c0_2.I("auto", "none");
      MARK_SHAPE_VALUES = c0_2.J("dot", "sesame", "circle");
      FILL_VALUES = c0_2.I("filled", "open");
      POSITION_VALUES = c0_2.J("after", "before", "outside");
   }
}
