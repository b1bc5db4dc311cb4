/*
 * Returns the kotlinx.serialization serializer of BrandActivityVo from that class's companion.
 */
package tw.com.quavazo.app24h.ui.home.roadsign;

public final class RoadSignCompanion {
    public final kotlinx.serialization.KSerializer serializer() {
        return BrandActivityVo.Companion.serializer();
    }
}
