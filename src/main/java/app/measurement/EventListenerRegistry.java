/*
 * Registers an event listener with the measurement proxy at most once, keeping each listener
 * paired with the d0_2 wrapper that is actually handed to the service.
 */
package app.measurement;

import android.os.BadParcelableException;
import android.os.NetworkOnMainThreadException;
import android.os.RemoteException;
import android.util.Pair;

import com.google.android.gms.internal.measurement.U_2;
import com.google.android.gms.internal.measurement.d0_2;
import com.google.android.gms.internal.measurement.g0_2;

import io.sentry.android.core.M_2;

public final class EventListenerRegistry {
    public final g0_2 proxy;

    public EventListenerRegistry(g0_2 proxy) {
        this.proxy = proxy;
    }

    public final void registerOnEventListener(OnEventListener onEventListener) {
        g0_2 proxy = this.proxy;
        d0_2 listenerWrapper;
        // The duplicate check and the add share the lock on the list, so two racing calls cannot
        // both add the same listener; equality is by equals on Pair.first.
        synchronized (proxy.c) {
            for (int i = 0; i < proxy.c.size(); i++) {
                Object entry = this.proxy.c.get(i);
                if (onEventListener.equals(((Pair) entry).first)) {
                    M_2.j("FA", "OnEventListener already registered.");
                    return;
                }
            }
            listenerWrapper = new d0_2(onEventListener);
            this.proxy.c.add(new Pair<>(onEventListener, listenerWrapper));
        }
        // The pair stays recorded even if registration fails; any of the listed exceptions falls
        // through to registering through a U_2 task passed to proxy.c.
        if (proxy.f != null) {
            try {
                proxy.f.registerOnMeasurementEventListener(listenerWrapper);
                return;
            } catch (RemoteException | BadParcelableException | IllegalArgumentException | IllegalStateException | NetworkOnMainThreadException | NullPointerException | SecurityException | UnsupportedOperationException e2) {
                M_2.j("FA", "Failed to register event listener on calling thread. Trying again on the dynamite thread.");
            }
        }
        proxy.c(new U_2(proxy, listenerWrapper, 2));
    }
}
