/*
 * Supplies a KSerializer by returning the shared ImgSerializer singleton.
 */
package tw.com.quavazo.shared24h.network.model.product;

import kotlinx.serialization.KSerializer;

public final class ImgCompanion {
    public final KSerializer serializer() {
        return ImgSerializer.INSTANCE;
    }
}
