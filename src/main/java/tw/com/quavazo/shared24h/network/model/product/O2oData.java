/*
 * Supplies a KSerializer by returning the shared ProductRltProdInfoDataSerializer singleton
 * instance.
 */
package tw.com.quavazo.shared24h.network.model.product;

import kotlinx.serialization.KSerializer;

public final class O2oData {
    public final KSerializer serializer() {
        return ProductRltProdInfoDataSerializer.INSTANCE;
    }
}
