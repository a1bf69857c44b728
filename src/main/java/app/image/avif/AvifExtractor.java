package app.image.avif;

import java.io.EOFException;

import androidx.media3.common.util.ParsableByteArray;

import androidx.media3.extractor.PositionHolder;
import androidx.media3.extractor.SingleSampleExtractor;
import androidx.media3.extractor.Extractor;
import androidx.media3.extractor.ExtractorInput;
import androidx.media3.extractor.ExtractorOutput;

/**
 * Only sniffing is done here. Seeking, output setup and reading all go to the delegate, which is
 * built for image/avif.
 */
public final class AvifExtractor implements Extractor {
   private final ParsableByteArray scratch;
   private final SingleSampleExtractor delegate;

   public AvifExtractor() {
      this.scratch = new ParsableByteArray(4);
      this.delegate = new SingleSampleExtractor(-1, -1, "image/avif");
   }

   /**
    * One four-byte scratch buffer is shared by both checks. Because of the short-circuit below,
    * the brand is compared only after the box type matches.
    */
   private final boolean matchesFourCc(ExtractorInput input, int expected) {
      this.scratch.X(4);
      input.n(this.scratch.f(), 0, 4);
      return this.scratch.O() == expected;
   }

   @Override
   public void a(long position, long timeUs) {
      this.delegate.a(position, timeUs);
   }

   @Override
   public void b(ExtractorOutput output) {
      this.delegate.b(output);
   }

   @Override
   public int d(ExtractorInput input, PositionHolder seekPosition) throws EOFException {
      return this.delegate.d(input, seekPosition);
   }

   @Override
   public boolean j(ExtractorInput input) {
      // Skips the box size, then expects an "ftyp" box with the "avif" brand.
      input.j(4);
      return this.matchesFourCc(input, 1718909296) && this.matchesFourCc(input, 1635150182);
   }

   @Override
   public void release() {
   }
}
