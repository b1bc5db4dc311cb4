/*
 * Reads a view's root window insets and converts them to the compat form.
 */
package app.compat.insets;

import android.view.View;
import android.view.WindowInsets;

public abstract class RootInsetsCompat {
   public static HandlerBase getRootInsets(View view) {
      WindowInsets rootWindowInsets = view.getRootWindowInsets();
      // The platform gives null when the view is not attached to a window, and that null is
      // returned to the caller.
      if (rootWindowInsets == null) {
         return null;
      } else {
         // Converted with no view, then the impl receives the insets themselves and the root view.
         HandlerBase insets = HandlerBase.toCompat(null, rootWindowInsets);
         SearchStateViewModel impl = insets.impl;
         impl.setRootInsets(insets);
         impl.copyRootViewBounds(view.getRootView());
         return insets;
      }
   }
}
