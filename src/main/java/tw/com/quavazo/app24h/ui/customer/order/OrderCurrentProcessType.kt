package tw.com.quavazo.app24h.ui.customer.order

/**
 * The follow-up an order card offers: none, subscription info, repayment or instalment info.
 */
enum class OrderCurrentProcessType {
    Normal,
    SubInfo,
    Repay,
    InstallmentInfo
}
