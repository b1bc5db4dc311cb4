/*
 * Returns FreeCoffeeLinkVoSerializer.INSTANCE, one shared KSerializer, from each serializer()
 * call.
 */
package tw.com.quavazo.app24h.ui.product;


public final class FreeCoffeeLinkVoSerializerHolder {
    public final kotlinx.serialization.KSerializer serializer() {
        return FreeCoffeeLinkVoSerializer.INSTANCE;
    }
}
