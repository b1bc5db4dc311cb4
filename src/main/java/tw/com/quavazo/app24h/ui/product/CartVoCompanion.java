/*
 * Reached through CartVo.Companion, it hands out CartVoSerializer.INSTANCE and keeps no state.
 */
package tw.com.quavazo.app24h.ui.product;

import kotlinx.serialization.KSerializer;

public final class CartVoCompanion {
    public final KSerializer serializer() {
        return CartVoSerializer.INSTANCE;
    }
}
