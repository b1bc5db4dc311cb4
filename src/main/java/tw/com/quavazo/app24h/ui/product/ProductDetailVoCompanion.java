/*
 * Hands out the shared AttrOptionVoSerializer singleton as the companion's serializer.
 */
package tw.com.quavazo.app24h.ui.product;

import kotlinx.serialization.KSerializer;

public final class ProductDetailVoCompanion {
    public final KSerializer serializer() {
        return AttrOptionVoSerializer.INSTANCE;
    }

}
