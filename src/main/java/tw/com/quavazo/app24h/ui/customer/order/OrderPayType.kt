package tw.com.quavazo.app24h.ui.customer.order

/**
 * How an order was paid (a Payway's PayType code) and the fee lines of its pay summary.
 * Guess: the codes are the PayType texts the order API sends; only CRD/ATM/IBO/PP/Voucher/Deposit
 * are seen elsewhere in the code.
 */
enum class OrderPayType(val code: String) {
    EMPTY(""),
    CRD("CRD"),
    CRDPeriod("CRDP"), // guessed code
    CUP("CUP"),
    FNP("FNP"),
    ATM("ATM"),
    IBO("IBO"),
    PI("PI"),
    PP("PP"),
    Subscription("Subscription"), // guessed code
    ShipFee("ShipFee"), // fee lines from OrderPay, not a PayType code
    GlobalFee("GlobalFee"),
    IntlFee("IntlFee"),
    BrokerFee("BrokerFee");

    companion object {
        /** PayType code -> pay type; unknown codes are absent (callers fall back to EMPTY). */
        val payTypeMap: Map<String, OrderPayType> = entries.associateBy { it.code }
    }
}
