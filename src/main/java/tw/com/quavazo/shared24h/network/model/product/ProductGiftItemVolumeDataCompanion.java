/*
 * Supplies a KSerializer by returning the shared ProductGiftItemVolumeDataSerializer singleton
 * instance.
 */
package tw.com.quavazo.shared24h.network.model.product;

import kotlinx.serialization.KSerializer;

public final class ProductGiftItemVolumeDataCompanion {
    public final KSerializer serializer() {
        return ProductGiftItemVolumeDataSerializer.INSTANCE;
    }
}
