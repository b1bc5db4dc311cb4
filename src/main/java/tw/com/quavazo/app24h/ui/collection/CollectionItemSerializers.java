package tw.com.quavazo.app24h.ui.collection;

import A7.a_2;

public final class CollectionItemSerializers {
    /**
     * Returns the shared VideoProductVoSerializer.INSTANCE, not a new serializer per call.
     */
    public final a_2 serializer() {
        return VideoProductVoSerializer.INSTANCE;
    }
}
