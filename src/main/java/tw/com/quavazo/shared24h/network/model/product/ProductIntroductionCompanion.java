/*
 * Supplies a KSerializer by returning the shared ProductIntroductionSerializer singleton instance.
 */
package tw.com.quavazo.shared24h.network.model.product;

import kotlinx.serialization.KSerializer;

public final class ProductIntroductionCompanion {
    public final KSerializer serializer() {
        return ProductIntroductionSerializer.INSTANCE;
    }
}
