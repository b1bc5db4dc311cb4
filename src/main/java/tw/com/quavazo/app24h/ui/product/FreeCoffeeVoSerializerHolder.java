/*
 * Returns FreeCoffeeVoSerializer.INSTANCE, one shared KSerializer, from each serializer() call.
 */
package tw.com.quavazo.app24h.ui.product;


public final class FreeCoffeeVoSerializerHolder {
    public final kotlinx.serialization.KSerializer serializer() {
        return FreeCoffeeVoSerializer.INSTANCE;
    }
}
