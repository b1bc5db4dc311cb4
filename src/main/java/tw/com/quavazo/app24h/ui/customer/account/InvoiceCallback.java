/*
 * No-argument action that reports an invoice to a one-argument callback. Mode 1 passes the whole
 * InvoiceDataVo. Mode 0 and any other mode pass only the order ID from getOrderId.
 */
package tw.com.quavazo.app24h.ui.customer.account;

public final class InvoiceCallback implements kotlin.jvm.functions.Function0 {
    public final int mode;
    /**
     * A raw Function1, so its parameter type is not checked here. It must accept a String in modes
     * other than 1 and an InvoiceDataVo in mode 1.
     */
    public final kotlin.jvm.functions.Function1 $callback;
    public final InvoiceDataVo $invoiceInfo;

    public InvoiceCallback(kotlin.jvm.functions.Function1 callback, InvoiceDataVo invoiceInfo, int mode) {
        this.mode = mode;
        this.$callback = callback;
        this.$invoiceInfo = invoiceInfo;
    }

    @Override
    public final Object invoke() {
        switch (this.mode) {
            case 0: {
                // The order ID is read when the action runs, not when it is built.
                String orderId = this.$invoiceInfo.getOrderId();
                this.$callback.invoke(orderId);
                return kotlin.Unit.INSTANCE;
            }
            case 1:
                this.$callback.invoke(this.$invoiceInfo);
                return kotlin.Unit.INSTANCE;
            default: {
                String orderId = this.$invoiceInfo.getOrderId();
                this.$callback.invoke(orderId);
                return kotlin.Unit.INSTANCE;
            }
        }
    }
}
