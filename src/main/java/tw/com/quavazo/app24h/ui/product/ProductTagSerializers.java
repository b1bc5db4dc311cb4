/*
 * Returns the shared HtmlTextVoSerializer.INSTANCE on every serializer() call.
 */
package tw.com.quavazo.app24h.ui.product;

public final class ProductTagSerializers {

    public final kotlinx.serialization.KSerializer serializer() {
        return HtmlTextVoSerializer.INSTANCE;
    }
}
