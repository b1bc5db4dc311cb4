/*
 * Returns the serializer provided by VideoPromotionVo's companion.
 */
package tw.com.quavazo.app24h.ui.collection;


public final class CollectionItemListSerializers {
    public final kotlinx.serialization.KSerializer serializer() {
        return VideoPromotionVo.Companion.serializer();
    }
}
