package app.home.campaign;

import A7.a_2;

public final class SerializerHolder {
    /**
     * Returns TextCampaignSerializer.instance as is. No new object is made per call.
     */
    public final a_2 serializer() {
        return TextCampaignSerializer.instance;
    }
}
