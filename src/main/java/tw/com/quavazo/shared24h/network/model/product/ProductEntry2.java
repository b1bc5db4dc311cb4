/*
 * Supplies a KSerializer by delegating to QualityList's companion serializer() method.
 */
package tw.com.quavazo.shared24h.network.model.product;

import kotlinx.serialization.KSerializer;

public final class ProductEntry2 {
    public final KSerializer serializer() {
        return QualityList.Companion.serializer();
    }
}
