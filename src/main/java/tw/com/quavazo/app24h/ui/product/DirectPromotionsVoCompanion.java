/*
 * Returns the static DirectPromotionsVoSerializer.INSTANCE as a kotlinx.serialization KSerializer.
 */
package tw.com.quavazo.app24h.ui.product;

public final class DirectPromotionsVoCompanion {

    public final kotlinx.serialization.KSerializer serializer() {
        return DirectPromotionsVoSerializer.INSTANCE;
    }
}
