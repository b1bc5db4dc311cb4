/*
 * Returns the static MarketingItemVoSerializer.INSTANCE as a kotlinx.serialization KSerializer.
 */
package tw.com.quavazo.app24h.ui.product;

public final class MarketingItemVoCompanion {

    public final kotlinx.serialization.KSerializer serializer() {
        return MarketingItemVoSerializer.INSTANCE;
    }
}
