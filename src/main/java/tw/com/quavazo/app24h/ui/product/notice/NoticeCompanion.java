/*
 * Returns the shared HtmlTextVoSerializer instance as this type's kotlinx serializer.
 */
package tw.com.quavazo.app24h.ui.product.notice;


public final class NoticeCompanion {
    public final kotlinx.serialization.KSerializer serializer() {
        return HtmlTextVoSerializer.INSTANCE;
    }
}
