/*
 * A single shared marker for a dimension with no defined size. It prints as a fixed label rather
 * than a number.
 */
package app.size;

import com.google.android.gms.internal.mlkit_vision_internal_vkp.O6_2;

public final class UndefinedDimension extends O6_2 {
   public static final UndefinedDimension UNDEFINED = new UndefinedDimension();

   public final String toString() {
      return "Dimension.Undefined";
   }
}
