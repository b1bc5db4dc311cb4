/*
 * Returns FoodSpecInfoItemVoSerializer.INSTANCE, one shared KSerializer, from each serializer()
 * call.
 */
package tw.com.quavazo.app24h.ui.product;


public final class FoodSpecInfoItemVoSerializerHolder {
    public final kotlinx.serialization.KSerializer serializer() {
        return FoodSpecInfoItemVoSerializer.INSTANCE;
    }
}
