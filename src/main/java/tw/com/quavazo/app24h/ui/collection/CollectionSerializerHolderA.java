/*
 * Returns the KSerializer supplied by VideoRegionVo's companion.
 */
package tw.com.quavazo.app24h.ui.collection;


public final class CollectionSerializerHolderA {
    public final kotlinx.serialization.KSerializer serializer() {
        return VideoRegionVo.Companion.serializer();
    }
}
