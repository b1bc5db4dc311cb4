/*
 * Returns MarketingTableItemVoSerializer.INSTANCE, one shared KSerializer, from each serializer()
 * call.
 */
package tw.com.quavazo.app24h.ui.product;


public final class MarketingTableItemVoSerializerHolder {
    public final kotlinx.serialization.KSerializer serializer() {
        return MarketingTableItemVoSerializer.INSTANCE;
    }
}
