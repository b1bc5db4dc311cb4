// Stand-in for an internal parcelable of Google Play services Wallet
// (com.google.android.gms:play-services-wallet), which no registry here serves, so that the app's
// code compiles; only what the app calls: the constructor that the merged Parcelable.Creator
// (ParcelCreator) builds it with from the PendingIntent it reads.
package com.google.android.gms.internal.wallet;

import android.app.PendingIntent;

public final class zzk {
    private final PendingIntent a;

    public zzk(PendingIntent a) {
        this.a = a;
    }
}
