/*
 * Returns the shared AppMktLayout5VoSerializer.instance on every serializer() call.
 */
package app.home.campaign;

import kotlinx.serialization.KSerializer;

public final class AppMktLayout5VoSerializerHolder {
    public final KSerializer serializer() {
        return AppMktLayout5VoSerializer.instance;
    }
}
