/*
 * Static helpers that forward to View methods and install compat insets listeners. Two view tags
 * carry state between calls: the animation callback tag and the on-apply listener tag.
 * setWindowInsetsListener writes the listener tag, and it falls back to the animation callback
 * when the listener is cleared. CompatInsetsListener uses dispatchInsetsAnimationCallback to
 * invoke that animation callback.
 */
package app.compat.insets;

import android.content.res.ColorStateList;
import android.graphics.PorterDuff;
import android.graphics.Rect;
import android.os.Build;
import android.view.View;
import android.view.WindowInsets;

import androidx.core.R;

public abstract class ViewCompatImpl {
   /**
    * Does nothing if no callback is stored under the animation tag.
    */
   public static void dispatchInsetsAnimationCallback(WindowInsets insets, View view) {
      View.OnApplyWindowInsetsListener callback = (View.OnApplyWindowInsetsListener)view.getTag(R.id.tag_window_insets_animation_callback);
      if (callback != null) {
         callback.onApplyWindowInsets(view, insets);
      }
   }

   /**
    * Fills outLocalInsets with the part the view consumes locally and returns the rest in compat
    * form.
    */
   public static HandlerBase computeInsets(View view, HandlerBase insets, Rect outLocalInsets) {
      WindowInsets windowInsets = insets.toWindowInsets();
      if (windowInsets != null) {
         return HandlerBase.toCompat(view, view.computeSystemWindowInsets(windowInsets, outLocalInsets));
      } else {
         // With no platform insets to compute from, the rectangle is cleared and the input is
         // returned unchanged.
         outLocalInsets.setEmpty();
         return insets;
      }
   }

   public static ColorStateList getBackgroundTintList(View view) {
      return view.getBackgroundTintList();
   }

   public static PorterDuff.Mode getBackgroundTintMode(View view) {
      return view.getBackgroundTintMode();
   }

   public static boolean isNestedScrollingEnabled(View view) {
      return view.isNestedScrollingEnabled();
   }

   public static void setBackgroundTintList(View view, ColorStateList tintList) {
      view.setBackgroundTintList(tintList);
   }

   public static void setBackgroundTintMode(View view, PorterDuff.Mode mode) {
      view.setBackgroundTintMode(mode);
   }

   public static void setElevation(View view, float elevation) {
      view.setElevation(elevation);
   }

   /**
    * A null listener removes the compat wrapper. Below API 30 the wrapper, or null, is also stored
    * in a tag so it can be looked up later.
    */
   public static void setWindowInsetsListener(View view, EticketItem listener) {
      CompatInsetsListener wrapper;
      if (listener != null) {
         wrapper = new CompatInsetsListener(view, listener);
      } else {
         wrapper = null;
      }

      if (Build.VERSION.SDK_INT < 30) {
         view.setTag(R.id.tag_on_apply_window_listener, wrapper);
      }

      // When the compat-dispatch tag is present, no platform listener is installed or replaced
      // here; only the tag update above takes effect.
      if (view.getTag(R.id.tag_compat_insets_dispatch) != null) {
         return;
      }

      if (wrapper != null) {
         view.setOnApplyWindowInsetsListener(wrapper);
      } else {
         // Clearing falls back to whatever animation callback is tagged; if none is tagged, the
         // view's listener is removed.
         view.setOnApplyWindowInsetsListener((View.OnApplyWindowInsetsListener)view.getTag(R.id.tag_window_insets_animation_callback));
      }
   }

   public static void stopNestedScroll(View view) {
      view.stopNestedScroll();
   }
}
