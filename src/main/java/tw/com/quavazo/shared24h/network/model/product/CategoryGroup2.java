/*
 * Supplies a KSerializer by returning the shared ProductMdLicenseDataSerializer singleton
 * instance.
 */
package tw.com.quavazo.shared24h.network.model.product;

import kotlinx.serialization.KSerializer;

public final class CategoryGroup2 {
    public final KSerializer serializer() {
        return ProductMdLicenseDataSerializer.INSTANCE;
    }
}
