package tw.com.quavazo.app24h.ui.customer.account;

/**
 * Mode 0 and the default pass only the invoice's orderId to the callback. Mode 1 passes the whole
 * InvoiceDataVo, so the callback's parameter type depends on mode.
 */
public final class InvoiceCallback implements h7.a_2 {
    public final int mode;
    public final h7.l_2 $callback;
    public final InvoiceDataVo $invoiceInfo;

    public InvoiceCallback(h7.l_2 callback, InvoiceDataVo invoiceInfo, int mode) {
        this.mode = mode;
        this.$callback = callback;
        this.$invoiceInfo = invoiceInfo;
    }

    @Override
    public final Object invoke() {
        switch (this.mode) {
            case 0: {
                String orderId = this.$invoiceInfo.orderId;
                this.$callback.invoke(orderId);
                return U6.u.a;
            }
            case 1:
                this.$callback.invoke(this.$invoiceInfo);
                return U6.u.a;
            default: {
                String orderId = this.$invoiceInfo.orderId;
                this.$callback.invoke(orderId);
                return U6.u.a;
            }
        }
    }
}
