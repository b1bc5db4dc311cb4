/*
 * Thin static forwarders to the View insets dispatch, apply and request methods.
 */
package app.compat.insets;

import android.view.View;
import android.view.WindowInsets;

public abstract class ViewInsetsCompat {
   /**
    * Sends insets down the view and its children; applyInsets only runs the view's own handling.
    */
   public static WindowInsets dispatchInsets(View view, WindowInsets insets) {
      int value = DispatchFlags.value;
      return view.dispatchApplyWindowInsets(insets);
   }

   public static WindowInsets applyInsets(View view, WindowInsets insets) {
      return view.onApplyWindowInsets(insets);
   }

   /**
    * Asks the framework to dispatch insets again on the next pass.
    */
   public static void requestInsets(View view) {
      view.requestApplyInsets();
   }
}
