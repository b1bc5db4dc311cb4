/*
 * Returns the kotlinx.serialization serializer of FeatureActivityVo from that class's companion.
 */
package tw.com.quavazo.app24h.ui.home.roadsign;

public final class RoadSignListCompanion {
    public final kotlinx.serialization.KSerializer serializer() {
        return FeatureActivityVo.Companion.serializer();
    }
}
