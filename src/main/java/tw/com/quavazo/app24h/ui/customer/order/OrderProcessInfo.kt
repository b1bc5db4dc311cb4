/*
 * Pairs an order process type with a URL, and both fields can be changed.
 */
package tw.com.quavazo.app24h.ui.customer.order

data class OrderProcessInfo(
    var processType: OrderCurrentProcessType,
    var url: String
)
