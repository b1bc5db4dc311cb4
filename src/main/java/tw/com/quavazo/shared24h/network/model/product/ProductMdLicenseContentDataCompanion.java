/*
 * Supplies a KSerializer by returning the shared ProductMdLicenseContentDataSerializer singleton
 * instance.
 */
package tw.com.quavazo.shared24h.network.model.product;

import kotlinx.serialization.KSerializer;

public final class ProductMdLicenseContentDataCompanion {
    public final KSerializer serializer() {
        return ProductMdLicenseContentDataSerializer.INSTANCE;
    }
}
