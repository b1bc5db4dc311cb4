/*
 * Returns the shared CampaignNodeVoSerializer.instance on every serializer() call.
 */
package app.home.campaign;

import kotlinx.serialization.KSerializer;

public final class CampaignNodeVoSerializerHolder {
    public final KSerializer serializer() {
        return CampaignNodeVoSerializer.instance;
    }
}
