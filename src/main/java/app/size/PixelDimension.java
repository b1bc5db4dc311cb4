/*
 * A strictly positive pixel size with value equality. Zero or negative input is rejected in the
 * constructor.
 */
package app.size;

import com.google.android.gms.internal.mlkit_vision_internal_vkp.O6_2;

public final class PixelDimension extends O6_2 {
   public final int pixels;

   public PixelDimension(int pixels) {
      this.pixels = pixels;
      // Both 0 and -5 throw, so a constructed instance always holds at least 1.
      if (pixels <= 0) {
         throw new IllegalArgumentException("px must be > 0.");
      }
   }

   /**
    * Equality and hashing rely only on the pixel count: two instances of 100 are equal, hash to
    * 100, and print as "100".
    */
   public final boolean equals(Object other) {
      boolean result;
      if (this == other) {
         result = true;
      } else if (other instanceof PixelDimension && this.pixels == ((PixelDimension)other).pixels) {
         result = true;
      } else {
         result = false;
      }

      return result;
   }

   public final int hashCode() {
      return this.pixels;
   }

   public final String toString() {
      return String.valueOf(this.pixels);
   }
}
