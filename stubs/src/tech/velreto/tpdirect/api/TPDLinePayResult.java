// Stand-in for the payment SDK tech.velreto.tpdirect, of which the project holds only
// some files and which no registry here serves, so that the app's code compiles and runs; the real
// service is not reached.
package tech.velreto.tpdirect.api;

public final class TPDLinePayResult {
    private final int status;
    private final String recTradeId;
    private final String bankTransactionId;
    private final String orderNumber;

    private TPDLinePayResult(int status, String recTradeId, String bankTransactionId, String orderNumber) {
        this.status = status;
        this.recTradeId = recTradeId;
        this.bankTransactionId = bankTransactionId;
        this.orderNumber = orderNumber;
    }

    public static TPDLinePayResult generateTPDLinePayResult(int status, String recTradeId,
                                                            String bankTransactionId, String orderNumber) {
        return new TPDLinePayResult(status, recTradeId, bankTransactionId, orderNumber);
    }
}
