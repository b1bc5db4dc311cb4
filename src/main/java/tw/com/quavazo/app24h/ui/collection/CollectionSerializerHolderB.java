package tw.com.quavazo.app24h.ui.collection;

import A7.a_2;

public final class CollectionSerializerHolderB {
    /**
     * Returns the shared VideoVoSerializer instance rather than building one per call.
     */
    public final a_2 serializer() {
        return VideoVoSerializer.INSTANCE;
    }
}
