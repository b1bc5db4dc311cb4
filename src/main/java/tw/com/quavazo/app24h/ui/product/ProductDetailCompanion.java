/*
 * Returns the shared BannerVoSerializer instance from serializer().
 */
package tw.com.quavazo.app24h.ui.product;


public final class ProductDetailCompanion {
    public final kotlinx.serialization.KSerializer serializer() {
        return BannerVoSerializer.INSTANCE;
    }
}
