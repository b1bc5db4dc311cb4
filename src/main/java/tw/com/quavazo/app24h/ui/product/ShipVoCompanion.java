/*
 * Gives out ProductVoSerializer.INSTANCE on each serializer() call and holds no state.
 */
package tw.com.quavazo.app24h.ui.product;

import kotlinx.serialization.KSerializer;

public final class ShipVoCompanion {
    public final KSerializer serializer() {
        return ProductVoSerializer.INSTANCE;
    }
}
