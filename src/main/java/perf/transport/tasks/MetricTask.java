/*
 * Packs one metric message, its app process state and a kind code into a Runnable, so the hand-off
 * to TransportManager can run later on whatever thread calls run. When it runs, the kind code
 * picks one of three static TransportManager methods. That method receives the manager, the
 * message cast to its concrete metric type, and the state. The caller must pair each kind with a
 * matching message type, because the cast is only checked when run executes.
 */
package perf.transport.tasks;

import com.google.firebase.perf.transport.TransportManager;
import com.google.firebase.perf.v1.ApplicationProcessState;
import com.google.firebase.perf.v1.GaugeMetric;
import com.google.firebase.perf.v1.NetworkRequestMetric;
import com.google.firebase.perf.v1.TraceMetric;
import com.google.protobuf.I_2;

public final class MetricTask implements Runnable {
    public final int kind;
    public final TransportManager manager;
    public final I_2 metric;
    public final ApplicationProcessState processState;

    /**
     * Nothing checks kind here, so any value other than 0 or 1 takes the network request branch;
     * for example, kind 5 casts the message to NetworkRequestMetric.
     */
    public MetricTask(TransportManager transportManager, I_2 metricMessage, ApplicationProcessState applicationProcessState, int i) {
        this.kind = i;
        this.manager = transportManager;
        this.metric = metricMessage;
        this.processState = applicationProcessState;
    }

    // kind selects the metric type: 0 gauge, 1 trace, otherwise network request
    @Override // java.lang.Runnable
    public final void run() {
        switch (this.kind) {
            case 0:
                ApplicationProcessState applicationProcessState = this.processState;
                // A message that is not a GaugeMetric throws ClassCastException here, so nothing
                // reaches the manager.
                GaugeMetric gaugeMetric = (GaugeMetric) this.metric;
                TransportManager transportManager = this.manager;
                TransportManager.f(transportManager, gaugeMetric, applicationProcessState);
                return;
            case 1:
                ApplicationProcessState applicationProcessState2 = this.processState;
                TraceMetric traceMetric = (TraceMetric) this.metric;
                TransportManager transportManager2 = this.manager;
                TransportManager.c(transportManager2, traceMetric, applicationProcessState2);
                return;
            default:
                ApplicationProcessState applicationProcessState3 = this.processState;
                NetworkRequestMetric networkRequestMetric = (NetworkRequestMetric) this.metric;
                TransportManager transportManager3 = this.manager;
                TransportManager.d(transportManager3, networkRequestMetric, applicationProcessState3);
                return;
        }
    }
}
