/*
 * Static wrappers around platform window-insets APIs, each doing a single call so callers can
 * reach these classes through one place.
 */
package app.compat.insets;

import android.graphics.Insets;
import android.view.WindowInsets;
import android.view.WindowInsetsAnimation;
import android.view.WindowInsetsController;
import android.view.animation.Interpolator;

public abstract class InsetsHelper {
   public static WindowInsetsAnimation.Bounds createBounds(Insets lowerBound, Insets upperBound) {
      return new WindowInsetsAnimation.Bounds(lowerBound, upperBound);
   }

   public static WindowInsetsAnimation createInsetsAnimation(int typeMask, Interpolator interpolator, long durationMillis) {
      return new WindowInsetsAnimation(typeMask, interpolator, durationMillis);
   }

   // Intentionally empty.
   public static void noOp() {
   }

   public static void setInsets(WindowInsets.Builder builder, int type, Insets insets) {
      builder.setInsets(type, insets);
   }

   /**
    * Appearance 8 with mask 8 turns on the light-status-bar bit, giving dark status bar icons;
    * other appearance bits are left alone because the mask covers only that bit.
    */
   public static void setLightStatusBar(WindowInsetsController controller) {
      controller.setSystemBarsAppearance(8, 8);
   }

   public static void clearLightStatusBar(WindowInsetsController controller) {
      // Appearance 0 under mask 8 clears only the light-status-bar bit, leaving any other
      // appearance flags as they were.
      controller.setSystemBarsAppearance(0, 8);
   }
}
