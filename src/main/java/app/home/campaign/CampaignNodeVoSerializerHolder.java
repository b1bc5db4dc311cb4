package app.home.campaign;

import A7.a_2;

public final class CampaignNodeVoSerializerHolder {
    /**
     * Returns CampaignNodeVoSerializer.instance as is. No new object is made per call.
     */
    public final a_2 serializer() {
        return CampaignNodeVoSerializer.instance;
    }
}
