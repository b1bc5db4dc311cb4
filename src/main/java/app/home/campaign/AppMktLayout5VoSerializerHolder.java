package app.home.campaign;

import A7.a_2;

public final class AppMktLayout5VoSerializerHolder {
    /**
     * Returns AppMktLayout5VoSerializer.instance as is. No new object is made per call.
     */
    public final a_2 serializer() {
        return AppMktLayout5VoSerializer.instance;
    }
}
