package tw.com.quavazo.app24h.ui.customer.account;

public final class ReceiveAddrCompanion {
    /**
     * Hands out the single shared InvoiceDataVoSerializer instance on every call.
     */
    public final A7.a_2 serializer() {
        return InvoiceDataVoSerializer.INSTANCE;
    }
}
