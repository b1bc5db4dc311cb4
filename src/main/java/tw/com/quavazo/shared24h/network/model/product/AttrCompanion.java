/*
 * Supplies a KSerializer by returning the shared AttrSerializer singleton.
 */
package tw.com.quavazo.shared24h.network.model.product;

import kotlinx.serialization.KSerializer;

public final class AttrCompanion {
    public final KSerializer serializer() {
        return AttrSerializer.INSTANCE;
    }
}
