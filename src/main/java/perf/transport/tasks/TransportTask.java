/*
 * Wraps one of two static TransportManager calls in a Runnable, with the choice fixed by an
 * integer code given at construction.
 */
package perf.transport.tasks;

import com.google.firebase.perf.transport.TransportManager;

public final class TransportTask implements Runnable {
    public final int kind;
    public final TransportManager manager;

    public TransportTask(TransportManager transportManager, int i) {
        this.kind = i;
        this.manager = transportManager;
    }

    // kind selects which TransportManager task runs
    @Override // java.lang.Runnable
    public final void run() {
        switch (this.kind) {
            case 0:
                TransportManager.e(this.manager);
                return;
            // Every kind except 0 lands here, so both 1 and 7 call a.
            default:
                TransportManager.a(this.manager);
                return;
        }
    }
}
