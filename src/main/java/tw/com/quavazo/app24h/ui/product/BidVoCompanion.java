/*
 * Hands out O2oDataVoSerializer.INSTANCE from serializer() and keeps no state.
 */
package tw.com.quavazo.app24h.ui.product;

import kotlinx.serialization.KSerializer;

public final class BidVoCompanion {
    public final KSerializer serializer() {
        return O2oDataVoSerializer.INSTANCE;
    }
}
