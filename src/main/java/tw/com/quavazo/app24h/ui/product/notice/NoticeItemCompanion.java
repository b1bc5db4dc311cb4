/*
 * Returns the shared NoticeVoSerializer instance as this type's kotlinx serializer.
 */
package tw.com.quavazo.app24h.ui.product.notice;


public final class NoticeItemCompanion {
    public final kotlinx.serialization.KSerializer serializer() {
        return NoticeVoSerializer.INSTANCE;
    }
}
