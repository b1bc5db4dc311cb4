/*
 * Firebase Provider whose type picks what get returns: the remote config default, an empty set,
 * one of four executors from ExecutorsRegistrar, a messaging value, a new single-thread scheduler,
 * or a gauge manager value.
 */
package app.tasks2;

import com.google.firebase.concurrent.ExecutorsRegistrar;
import com.google.firebase.inject.Provider;
import com.google.firebase.messaging.FirebaseMessaging;
import com.google.firebase.perf.session.gauges.GaugeManager;
import com.google.firebase.remoteconfig.RemoteConfigComponent;

import java.util.Collections;
import java.util.concurrent.Executors;

public final class ProviderFactory implements Provider {

    public final int type;

    public ProviderFactory(int i) {
        this.type = i;
    }

    @Override // com.google.firebase.inject.Provider
    public final Object get() {
        switch (this.type) {
            case 0:
                return RemoteConfigComponent.a();
            case 1:
                // The shared immutable empty set, the same instance on every call.
                return Collections.EMPTY_SET;
            case 2:
                return ExecutorsRegistrar.f();
            case 3:
                return ExecutorsRegistrar.c();
            case 4:
                return ExecutorsRegistrar.h();
            case 5:
                return ExecutorsRegistrar.b();
            case 6:
                return FirebaseMessaging.d();
            case 7:
                // A new executor on every call; the caller owns it and must shut it down.
                return Executors.newSingleThreadScheduledExecutor();
            case 8:
                return GaugeManager.c();
            default:
                return GaugeManager.b();
        }
    }
}
