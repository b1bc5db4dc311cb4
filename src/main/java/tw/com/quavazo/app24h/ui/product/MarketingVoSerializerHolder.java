/*
 * Returns MarketingVoSerializer.INSTANCE, one shared KSerializer, from each serializer() call.
 */
package tw.com.quavazo.app24h.ui.product;


public final class MarketingVoSerializerHolder {
    public final kotlinx.serialization.KSerializer serializer() {
        return MarketingVoSerializer.INSTANCE;
    }
}
