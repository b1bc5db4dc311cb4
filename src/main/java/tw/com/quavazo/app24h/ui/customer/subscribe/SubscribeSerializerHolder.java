/*
 * Supplies the kotlinx serializer for SubscribeItemVo by returning the serializer from its
 * companion.
 */
package tw.com.quavazo.app24h.ui.customer.subscribe;


public final class SubscribeSerializerHolder {
    public final kotlinx.serialization.KSerializer serializer() {
        return SubscribeItemVo.Companion.serializer();
    }
}
