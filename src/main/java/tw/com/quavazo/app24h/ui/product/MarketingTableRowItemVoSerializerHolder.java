/*
 * Returns MarketingTableRowItemVoSerializer.INSTANCE, the one shared KSerializer, from each
 * serializer() call.
 */
package tw.com.quavazo.app24h.ui.product;


public final class MarketingTableRowItemVoSerializerHolder {
    public final kotlinx.serialization.KSerializer serializer() {
        return MarketingTableRowItemVoSerializer.INSTANCE;
    }
}
