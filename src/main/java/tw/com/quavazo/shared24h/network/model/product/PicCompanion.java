/*
 * Supplies a KSerializer by returning the shared PicSerializer singleton.
 */
package tw.com.quavazo.shared24h.network.model.product;

import kotlinx.serialization.KSerializer;

public final class PicCompanion {
    public final KSerializer serializer() {
        return PicSerializer.INSTANCE;
    }
}
