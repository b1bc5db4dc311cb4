package tw.com.quavazo.app24h.ui.customer.order

import androidx.annotation.StringRes
import tw.com.quavazo.app24h.R

/**
 * How an order was paid (a Payway's PayType code) and the fee lines of its pay summary.
 * Guess: the codes are the PayType texts the order API sends; only CRD/ATM/IBO/PP/Voucher/Deposit
 * are seen elsewhere in the code.
 */
enum class OrderPayType(val code: String, @StringRes val typeName: Int) {
    EMPTY("", R.string.order_pay_type_empty),
    CRD("CRD", R.string.order_pay_type_crd),
    CRDPeriod("CRDP", R.string.order_pay_type_crd_period), // guessed code
    CUP("CUP", R.string.order_pay_type_cup),
    FNP("FNP", R.string.order_pay_type_fnp),
    ATM("ATM", R.string.order_pay_type_atm),
    IBO("IBO", R.string.order_pay_type_ibo),
    PI("PI", R.string.order_pay_type_pi),
    PP("PP", R.string.order_pay_type_pp),
    Subscription("Subscription", R.string.order_pay_type_subscription), // guessed code
    ShipFee("ShipFee", R.string.order_pay_type_ship_fee), // fee lines from OrderPay, not a PayType code
    GlobalFee("GlobalFee", R.string.order_pay_type_global_fee),
    IntlFee("IntlFee", R.string.order_pay_type_intl_fee),
    BrokerFee("BrokerFee", R.string.order_pay_type_broker_fee);

    companion object {
        /** PayType code -> pay type; unknown codes are absent (callers fall back to EMPTY). */
        val payTypeMap: Map<String, OrderPayType> = entries.associateBy { it.code }
    }
}
