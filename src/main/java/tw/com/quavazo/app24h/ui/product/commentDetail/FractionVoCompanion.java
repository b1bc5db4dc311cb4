/*
 * Returns the shared FractionVoSerializer instance from serializer().
 */
package tw.com.quavazo.app24h.ui.product.commentDetail;


public final class FractionVoCompanion {
    public final kotlinx.serialization.KSerializer serializer() {
        return FractionVoSerializer.INSTANCE;
    }
}
