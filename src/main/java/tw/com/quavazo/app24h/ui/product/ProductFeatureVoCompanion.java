/*
 * Returns the single PickDataVoSerializer instance whenever a serializer is requested.
 */
package tw.com.quavazo.app24h.ui.product;

import kotlinx.serialization.KSerializer;

public final class ProductFeatureVoCompanion {
    public final KSerializer serializer() {
        return PickDataVoSerializer.INSTANCE;
    }
}
