/*
 * Hands out the shared RecommendItemVoSerializer singleton as the companion's serializer.
 */
package tw.com.quavazo.app24h.ui.product;

import kotlinx.serialization.KSerializer;

public final class ProductInfoVoCompanion {
    public final KSerializer serializer() {
        return RecommendItemVoSerializer.INSTANCE;
    }

}
