// Stand-in for an internal parcelable of Google Play services Wallet
// (com.google.android.gms:play-services-wallet), which no registry here serves, so that the app's
// code compiles; only what the app calls: the merged Parcelable.Creator (ParcelCreator) creates it
// empty and sets these four fields (named as the app's build names them) from what it reads.
package com.google.android.gms.internal.wallet;

import android.widget.RemoteViews;

public final class zzm {
    public String[] a;
    public int[] b;
    public RemoteViews c;
    public byte[] e;
}
