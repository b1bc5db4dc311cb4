/*
 * Adapts platform window-insets callbacks to a compat listener and re-requests insets on older
 * releases. Each platform call is converted to a HandlerBase and handed to the wrapped listener.
 * The listener's result is turned back into WindowInsets. Below API 30 the last insets seen are
 * cached so that repeated identical insets skip both the cache update and the re-request.
 */
package app.compat.insets;

import android.os.Build;
import android.view.View;
import android.view.WindowInsets;

import java.lang.reflect.Field;

public final class CompatInsetsListener implements View.OnApplyWindowInsetsListener {
   public final View view;
   public final EticketItem listener;
   /**
    * Last insets passed on to the listener; null until the first one is stored, and only consulted
    * below API 30.
    */
   public HandlerBase lastInsets;

   public CompatInsetsListener(View view, EticketItem listener) {
      this.view = view;
      this.listener = listener;
      this.lastInsets = null;
   }

   @Override
   public WindowInsets onApplyWindowInsets(View view, WindowInsets insets) {
      HandlerBase compatInsets = HandlerBase.toCompat(view, insets);
      int sdk = Build.VERSION.SDK_INT;
      EticketItem listener = this.listener;
      if (sdk < 30) {
         // Below API 30 the animation callback stored in the view's tag gets the raw insets before
         // the compat listener runs.
         ViewCompatImpl.dispatchInsetsAnimationCallback(insets, this.view);
         // Unchanged insets skip the re-request below.
         if (compatInsets.equals(this.lastInsets)) {
            return listener.onApplyInsets(view, compatInsets).toWindowInsets();
         }
      }

      this.lastInsets = compatInsets;
      HandlerBase result = listener.onApplyInsets(view, compatInsets);
      // From API 30 the platform handles propagation, so the result is returned without asking the
      // view to re-apply insets.
      if (sdk >= 30) {
         return result.toWindowInsets();
      }

      Field field = ReflectedFields.field;
      // Runs only below API 30 and only when the insets changed, after lastInsets has been
      // updated.
      ViewInsetsCompat.requestInsets(view);
      return result.toWindowInsets();
   }
}
