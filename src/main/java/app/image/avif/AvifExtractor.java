/*
 * Media3 extractor that recognizes AVIF images by peeking at the file header. All other work goes
 * to a SingleSampleExtractor set up with the image/avif MIME type, which emits the file as one
 * sample. seek, init and read forward directly to that delegate, while sniff only peeks and does
 * not consume input.
 */
package app.image.avif;

import java.io.EOFException;
import java.io.IOException;

import androidx.media3.common.util.ParsableByteArray;

import androidx.media3.extractor.PositionHolder;
import androidx.media3.extractor.SingleSampleExtractor;
import androidx.media3.extractor.Extractor;
import androidx.media3.extractor.ExtractorInput;
import androidx.media3.extractor.ExtractorOutput;

public final class AvifExtractor implements Extractor {
   private final ParsableByteArray scratch;
   private final SingleSampleExtractor delegate;

   public AvifExtractor() {
      this.scratch = new ParsableByteArray(4);
      this.delegate = new SingleSampleExtractor(-1, -1, "image/avif");
   }

   /**
    * peekFully moves the peek position forward by four, so consecutive calls compare consecutive
    * 4-byte big-endian words; scratch is reset first so that readInt starts at offset 0.
    */
   private final boolean matchesFourCc(ExtractorInput input, int expected) throws IOException {
      this.scratch.reset(4);
      input.peekFully(this.scratch.getData(), 0, 4);
      return this.scratch.readInt() == expected;
   }

   @Override
   public void seek(long position, long timeUs) {
      this.delegate.seek(position, timeUs);
   }

   @Override
   public void init(ExtractorOutput output) {
      this.delegate.init(output);
   }

   @Override
   public int read(ExtractorInput input, PositionHolder seekPosition) throws IOException {
      return this.delegate.read(input, seekPosition);
   }

   @Override
   public boolean sniff(ExtractorInput input) throws IOException {
      // Skips the box size, then expects an "ftyp" box with the "avif" brand.
      input.advancePeekPosition(4);
      return this.matchesFourCc(input, 1718909296) && this.matchesFourCc(input, 1635150182);
   }

   @Override
   public void release() {
   }
}
