/*
 * Returns the shared LocationVoSerializer.INSTANCE on every serializer() call.
 */
package tw.com.quavazo.app24h.ui.product;

public final class ProductRecordSerializers {

    public final kotlinx.serialization.KSerializer serializer() {
        return LocationVoSerializer.INSTANCE;
    }
}
