/*
 * Returns the KSerializer supplied by VideoVo's companion.
 */
package tw.com.quavazo.app24h.ui.collection;


public final class CollectionSerializerHolderB {
    public final kotlinx.serialization.KSerializer serializer() {
        return VideoVo.Companion.serializer();
    }
}
