/*
 * Firebase component factory whose type number selects which registrar builds the instance,
 * passing along the stored Qualified key and the component container.
 */
package app.tasks2;

import com.google.firebase.components.ComponentContainer;
import com.google.firebase.components.ComponentFactory;
import com.google.firebase.components.Qualified;
import com.google.firebase.heartbeatinfo.DefaultHeartBeatController;
import com.google.firebase.messaging.FirebaseMessagingRegistrar;
import com.google.firebase.perf.FirebasePerfRegistrar;
import com.google.firebase.remoteconfig.RemoteConfigRegistrar;

public final class ComponentRegistrarFactory implements ComponentFactory {

    /**
     * 0 is remote config, 1 the heartbeat controller and 2 messaging; any other value, negative
     * included, goes to performance monitoring.
     */
    public final int type;

    public final Qualified qualified;

    public ComponentRegistrarFactory(Qualified qualified, int i) {
        this.type = i;
        this.qualified = qualified;
    }

    /**
     * Each call delegates anew to the chosen static registrar method.
     */
    @Override // com.google.firebase.components.ComponentFactory
    public final Object create(ComponentContainer componentContainer) {
        switch (this.type) {
            case 0:
                return RemoteConfigRegistrar.a(this.qualified, componentContainer);
            case 1:
                return DefaultHeartBeatController.c(this.qualified, componentContainer);
            case 2:
                return FirebaseMessagingRegistrar.a(this.qualified, componentContainer);
            default:
                return FirebasePerfRegistrar.b(this.qualified, componentContainer);
        }
    }
}
