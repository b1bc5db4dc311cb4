/*
 * Returns the VideoProductVoSerializer INSTANCE on every call.
 */
package tw.com.quavazo.app24h.ui.collection;


public final class CollectionItemSerializers {
    public final kotlinx.serialization.KSerializer serializer() {
        return VideoProductVoSerializer.INSTANCE;
    }
}
