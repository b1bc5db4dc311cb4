/*
 * Supplies a KSerializer by delegating to ProductMdLicensePicData's companion serializer() method.
 */
package tw.com.quavazo.shared24h.network.model.product;

import kotlinx.serialization.KSerializer;

public final class ProductMdLicensePicDataCompanion {
    public final KSerializer serializer() {
        return ProductMdLicensePicData.Companion.serializer();
    }
}
