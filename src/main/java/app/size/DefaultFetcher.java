/*
 * A fetcher that ignores its input and always yields the original size. Because every instance
 * behaves identically, equality and hashing treat all instances alike.
 */
package app.size;

import coil.h_2;

public final class DefaultFetcher implements Fetcher {
   public DefaultFetcher() {
      Size2 original = Size2.ORIGINAL;
   }

   @Override
   public final Object fetch(h_2 input) {
      return Size2.ORIGINAL;
   }

   public final boolean equals(Object other) {
      boolean result;
      if (this == other) {
         result = true;
      } else if (other instanceof DefaultFetcher) {
         Size2 original = Size2.ORIGINAL;
         result = original.equals(original);
      } else {
         result = false;
      }

      return result;
   }

   public final int hashCode() {
      // Every instance hashes to the same value, which agrees with equals treating any two
      // instances as equal.
      return Size2.ORIGINAL.hashCode();
   }
}
