/*
 * A mutable option holder carrying only a uri, with no behaviour.
 */
package app.credential;

import android.net.Uri;

import androidx.credentials.h_2;

public final class UriOption extends h_2 {
   public Uri uri;
}
