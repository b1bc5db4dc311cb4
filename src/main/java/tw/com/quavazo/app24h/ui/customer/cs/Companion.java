/*
 * serializer returns the same FAQVoSerializer.INSTANCE on every call.
 */
package tw.com.quavazo.app24h.ui.customer.cs;

public final class Companion {
    public final kotlinx.serialization.KSerializer serializer() {
        return FAQVoSerializer.INSTANCE;
    }
}
