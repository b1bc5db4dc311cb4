/*
 * Returns the shared InvoiceDataVoSerializer singleton as this companion's serializer.
 */
package tw.com.quavazo.app24h.ui.customer.account;

public final class ReceiveAddrCompanion {
    public final kotlinx.serialization.KSerializer serializer() {
        return InvoiceDataVoSerializer.INSTANCE;
    }
}
