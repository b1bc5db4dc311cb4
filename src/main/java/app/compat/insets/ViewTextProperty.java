/*
 * A view property that reads, writes and compares one piece of accessibility-style text. The piece
 * is chosen by kind. The constructor fills the parent's fields directly, after calling the parent
 * with 0.
 */
package app.compat.insets;

import android.text.TextUtils;
import android.view.View;

import tw.com.quavazo.shared24h.client.BaseClient;

public final class ViewTextProperty extends BaseClient {
   /**
    * 0 selects the title; any other value selects the description.
    */
   public final int kind;

   public ViewTextProperty(int tagKey, Class valueType, int changeType, int minSdk, int kind) {
      super(0);
      this.kind = kind;
      this.tagKey = tagKey;
      this.valueType = valueType;
      this.changeType = changeType;
      this.minSdk = minSdk;
   }

   @Override
   public final Object getValue(View view) {
      switch (this.kind) {
         case 0:
            // Kind 0 uses the title helpers; every other kind, for example 1, uses the description
            // ones.
            return TitleTextCompat.getTitle(view);
         default:
            return DescriptionTextCompat.getDescription(view);
      }
   }

   @Override
   public final void setValue(View view, Object value) {
      switch (this.kind) {
         case 0:
            TitleTextCompat.setTitle(view, (CharSequence)value);
            return;
         default:
            DescriptionTextCompat.setDescription(view, (CharSequence)value);
      }
   }

   @Override
   public final boolean isDifferent(Object oldValue, Object newValue) {
      boolean equal;
      switch (this.kind) {
         case 0:
            equal = TextUtils.equals((CharSequence)oldValue, (CharSequence)newValue);
            break;
         default:
            equal = TextUtils.equals((CharSequence)oldValue, (CharSequence)newValue);
      }

      return !equal;
   }
}
