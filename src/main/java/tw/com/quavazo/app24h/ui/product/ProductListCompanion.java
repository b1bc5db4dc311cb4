/*
 * Returns the shared PicsVoSerializer instance from serializer().
 */
package tw.com.quavazo.app24h.ui.product;


public final class ProductListCompanion {
    public final kotlinx.serialization.KSerializer serializer() {
        return PicsVoSerializer.INSTANCE;
    }
}
