/*
 * Returns the shared InvoiceDetailVoSerializer singleton as this companion's serializer.
 */
package tw.com.quavazo.app24h.ui.customer.account;

public final class CvsCompanion {
    public final kotlinx.serialization.KSerializer serializer() {
        return InvoiceDetailVoSerializer.INSTANCE;
    }
}
