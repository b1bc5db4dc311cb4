/*
 * Returns the shared ResVoSerializer instance, whose descriptor the deserializing constructor also
 * uses for its missing-field check.
 */
package tw.com.quavazo.app24h.ui.customer.coupon;

public final class ResVoCompanion {
    public final kotlinx.serialization.KSerializer serializer() {
        return ResVoSerializer.INSTANCE;
    }
}
