package tw.com.quavazo.app24h.ui.customer.account;

public final class CvsCompanion {
    public final A7.a_2 serializer() {
        // Hands out the single shared InvoiceDetailVoSerializer instance on every call.
        return InvoiceDetailVoSerializer.INSTANCE;
    }
}
