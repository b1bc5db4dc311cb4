/*
 * Supplies a KSerializer by returning the shared YoutubeInfoDataSerializer singleton instance.
 */
package tw.com.quavazo.shared24h.network.model.product;

import kotlinx.serialization.KSerializer;

public final class FetchProductsSpecContinuation {
    public final KSerializer serializer() {
        return YoutubeInfoDataSerializer.INSTANCE;
    }
}
