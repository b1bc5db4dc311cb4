/*
 * Returns the static BiddingHistoryVoSerializer.instance as a kotlinx.serialization KSerializer.
 */
package tw.com.quavazo.app24h.ui.product;

public final class BiddingHistoryVoCompanion {

    public final kotlinx.serialization.KSerializer serializer() {
        return BiddingHistoryVoSerializer.instance;
    }
}
