/*
 * serializer() hands back the shared CampaignSerializer.INSTANCE rather than building a new
 * KSerializer.
 */
package tw.com.quavazo.app24h.service.event;

public final class CampaignCompanion {
    public final kotlinx.serialization.KSerializer serializer() {
        return CampaignSerializer.INSTANCE;
    }
}
