/*
 * Hands out the shared PickVoSerializer singleton whenever serializer() is called.
 */
package tw.com.quavazo.app24h.ui.categories.region.product;

public final class ProductStateSerializerHolder {
    public final kotlinx.serialization.KSerializer serializer() {
        return PickVoSerializer.INSTANCE;
    }
}
