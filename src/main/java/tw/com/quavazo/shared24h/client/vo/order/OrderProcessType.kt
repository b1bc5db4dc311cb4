package tw.com.quavazo.shared24h.client.vo.order

/**
 * The next step an order offers (Order.toDetail picks it from the pay ways): none, pay again,
 * apply for instalments, or the subscription's details.
 */
enum class OrderProcessType {
    NORMAL_ORDER,
    RE_PAY,
    FNP_APPLY_INSTALLMENT,
    SUBSCRIPTION_INFO
}
