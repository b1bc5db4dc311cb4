package app.home.campaign;

import serializers.ModelSerializer;

/**
 * Always returns the same shared HighLightVoSerializer instance.
 */
public final class ItemCompanion {
    public final ModelSerializer serializer() {
        return HighLightVoSerializer.instance;
    }
}
