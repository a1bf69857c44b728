/*
 * Draws a shape outline onto a RenderCanvas by branching on the ShapeSpec subtype, and translates
 * a canvas by a draw scope's offset and size. Rectangles and pathless round rectangles become
 * packed offset and size longs before the canvas call, and path-based shapes are passed through as
 * paths.
 */
package app.render;

import androidx.compose.ui.graphics.drawscope.DrawScopeKt;
import app.geometry.PackedOffset;
import app.geometry.PackedSize;
import app.geometry.Rect;
import app.geometry.RoundRect;

import easing.ShapeSpec;

import kotlin.NoWhenBranchMatchedException;

public abstract class OutlineDrawKt {
  // Offsets and sizes are packed into a long: first value in the high 32 bits, second in the low 32 bits.
  public static final void drawOutline(RenderCanvas $this$drawOutline, ShapeSpec outline) {
    if (outline instanceof ShapeSpec.RectShape) {
      float left = ((ShapeSpec.RectShape) outline).getRect().getLeft();
      float top = ((ShapeSpec.RectShape) outline).getRect().getTop();
      // Raw float bits keep the values exact, and the 0xffffffffL mask stops a negative top, whose
      // int bits are negative, from sign-extending into the high half that holds left.
      long topLeft = PackedOffset.of((long) Float.floatToRawIntBits(left) << 32 | Float.floatToRawIntBits(top) & 0xffffffffL);
      Rect rect = ((ShapeSpec.RectShape) outline).getRect();
      float width = rect.getRight() - rect.getLeft();
      Rect rect2 = ((ShapeSpec.RectShape) outline).getRect();
      float height = rect2.getBottom() - rect2.getTop();
      long widthBits = Float.floatToRawIntBits(width);
      // Width goes in the high half and height in the low half, even though the OR lists height
      // first.
      long size = PackedSize.of(Float.floatToRawIntBits(height) & 0xffffffffL | widthBits << 32);
      $this$drawOutline.drawRect(topLeft, size);
    } else if (outline instanceof ShapeSpec.PathShape) {
      $this$drawOutline.drawPath(((ShapeSpec.PathShape) outline).getPath());
    } else if (outline instanceof ShapeSpec.RoundRectShape) {
      // A stored path takes precedence, and only a round rect without a path falls back to
      // drawRoundRect.
      if (((ShapeSpec.RoundRectShape) outline).getPath() != null) {
        $this$drawOutline.drawPath(((ShapeSpec.RoundRectShape) outline).getPath());
      } else {
        RoundRect roundRect = ((ShapeSpec.RoundRectShape) outline).getRoundRect();
        long topLeft = PackedOffset.of((long) Float.floatToRawIntBits(roundRect.getX()) << 32 | Float.floatToRawIntBits(roundRect.getY()) & 0xffffffffL);
        long widthBits = Float.floatToRawIntBits(roundRect.getWidth());
        long size = PackedSize.of(Float.floatToRawIntBits(roundRect.getHeight()) & 0xffffffffL | widthBits << 32);
        // Only the high 32 bits of the packed corner radii are read, so one float radius is passed
        // for the whole shape.
        $this$drawOutline.drawRoundRect(topLeft, size, Float.intBitsToFloat((int) (roundRect.getCornerRadii() >> 32)));
      }
    } else {
      // Any other ShapeSpec subtype throws, so each new subtype needs its own branch here.
      throw new NoWhenBranchMatchedException();
    }
  }

  public static final void drawTranslated(DrawScopeKt $this$drawTranslated, RenderCanvas renderCanvas) {
    // The offset and size are read from the scope's draw context at the time of the call.
    renderCanvas.translate($this$drawTranslated.getDrawContext().getOffset(), $this$drawTranslated.getDrawContext().getSize());
  }
}
