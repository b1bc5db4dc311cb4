/*
 * Supplies the kotlinx serializer by returning the shared MemoBookVoSerializer.INSTANCE singleton
 * on every call.
 */
package tw.com.quavazo.app24h.ui.customer.account;

public final class BrandSerializerCompanion {
    public final kotlinx.serialization.KSerializer serializer() {
        return MemoBookVoSerializer.INSTANCE;
    }
}
