/*
 * A mutable option holder with no behaviour: an image as a bitmap or uri, a placeholder flag and a
 * label.
 */
package app.credential;

import android.graphics.Bitmap;
import android.net.Uri;

import androidx.credentials.h_2;

public final class ImageOption extends h_2 {
   public Bitmap bitmap;
   public Uri uri;
   public boolean isPlaceholder;
   public String label;
}
