/*
 * serializer() hands back the shared FeatureSerializer.INSTANCE rather than building a new
 * KSerializer.
 */
package tw.com.quavazo.app24h.service.event;

public final class FeatureCompanion {
    public final kotlinx.serialization.KSerializer serializer() {
        return FeatureSerializer.INSTANCE;
    }
}
