/*
 * Callable that defers one of four operations on the stored target, chosen by type: remote config
 * defaults, a config storage read, a Crashlytics call, or refreshing a cached host name.
 */
package app.tasks2;

import com.google.firebase.crashlytics.internal.common.CrashlyticsCore;
import com.google.firebase.remoteconfig.RemoteConfigComponent;
import com.google.firebase.remoteconfig.internal.ConfigStorageClient;

import io.sentry.I_2;

import java.io.IOException;
import java.net.InetAddress;
import java.util.concurrent.Callable;

public final class DeferredCall implements Callable {

    public final int type;

    public final Object target;

    public DeferredCall(Object obj, int i) {
        this.type = i;
        this.target = obj;
    }

    @Override // java.util.concurrent.Callable
    public final Object call() throws IOException {
        switch (this.type) {
            case 0:
                return ((RemoteConfigComponent) this.target).getDefault();
            case 1:
                return ((ConfigStorageClient) this.target).read();
            case 2:
                return CrashlyticsCore.b((CrashlyticsCore) this.target);
            default:
                I_2 cache = (I_2) this.target;
                try {
                    // Throws NullPointerException if e is null, before any lookup happens.
                    cache.e.getClass();
                    cache.b = InetAddress.getLocalHost().getCanonicalHostName();
                    // Expiry is now plus a milliseconds; a failed host lookup leaves b and c
                    // unchanged and surfaces as IOException.
                    cache.c = System.currentTimeMillis() + cache.a;
                    return null;
                } finally {
                    // Cleared even on failure, so a later refresh can start.
                    cache.d.set(false);
                }
        }
    }
}
