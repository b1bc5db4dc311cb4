package app.home.campaign;

import kotlinx.serialization.KSerializer;

public final class SerializerHolder {
    /**
     * Returns TextCampaignSerializer.INSTANCE as is. No new object is made per call.
     */
    public final KSerializer serializer() {
        return TextCampaignSerializer.INSTANCE;
    }
}
