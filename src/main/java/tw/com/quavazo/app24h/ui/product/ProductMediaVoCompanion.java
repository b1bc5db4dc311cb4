/*
 * Returns the single AttributeVoSerializer instance whenever a serializer is requested.
 */
package tw.com.quavazo.app24h.ui.product;

import kotlinx.serialization.KSerializer;

public final class ProductMediaVoCompanion {
    public final KSerializer serializer() {
        return AttributeVoSerializer.INSTANCE;
    }

}
