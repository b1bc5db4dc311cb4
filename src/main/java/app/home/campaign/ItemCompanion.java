/*
 * Returns the shared HighLightVoSerializer instance whenever a serializer is requested.
 */
package app.home.campaign;

import kotlinx.serialization.KSerializer;

public final class ItemCompanion {
    public final KSerializer serializer() {
        return HighLightVoSerializer.instance;
    }
}
