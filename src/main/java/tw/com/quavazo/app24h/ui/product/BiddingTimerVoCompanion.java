/*
 * Returns the static BiddingTimerVoSerializer.INSTANCE as a kotlinx.serialization KSerializer.
 */
package tw.com.quavazo.app24h.ui.product;

public final class BiddingTimerVoCompanion {

    public final kotlinx.serialization.KSerializer serializer() {
        return BiddingTimerVoSerializer.INSTANCE;
    }
}
