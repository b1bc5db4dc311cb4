/*
 * serializer() returns the single SaleRankItemVoSerializer.INSTANCE; it holds no state, so every
 * call yields that same object.
 */
package tw.com.quavazo.app24h.ui.home.auto;

import kotlinx.serialization.KSerializer;

public final class AutoCardSerializerHolder {
    public final KSerializer serializer() {
        return SaleRankItemVoSerializer.INSTANCE;
    }
}
