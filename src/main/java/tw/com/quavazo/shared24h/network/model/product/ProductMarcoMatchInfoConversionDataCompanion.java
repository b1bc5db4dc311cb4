/*
 * Supplies a KSerializer by returning the shared ProductMarcoMatchInfoConversionDataSerializer
 * singleton instance object.
 */
package tw.com.quavazo.shared24h.network.model.product;

import kotlinx.serialization.KSerializer;

public final class ProductMarcoMatchInfoConversionDataCompanion {
    public final KSerializer serializer() {
        return ProductMarcoMatchInfoConversionDataSerializer.INSTANCE;
    }
}
