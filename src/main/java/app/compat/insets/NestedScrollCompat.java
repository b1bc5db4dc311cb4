/*
 * Chooses a nested-scroll helper once, by platform version, and keeps it fixed in a final field.
 */
package app.compat.insets;

import android.os.Build;

import androidx.core.widget.NestedScrollView;

import common.IndexedFunction;

public final class NestedScrollCompat {
   public final AccountViewModel impl;

   public NestedScrollCompat(NestedScrollView view) {
      // Only the API 35 and later branch passes the view to its helper; the older branch builds
      // one from the constant 17 alone.
      if (Build.VERSION.SDK_INT >= 35) {
         this.impl = new AdditionalItemData(view);
      } else {
         this.impl = new IndexedFunction(17);
      }

   }
}
