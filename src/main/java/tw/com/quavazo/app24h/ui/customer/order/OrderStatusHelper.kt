/*
 * An order counts as active unless its status is Fail, Cancel or SubRefund.
 */
package tw.com.quavazo.app24h.ui.customer.order

object OrderStatusHelper {
    @JvmStatic
    fun isOrderActive(status: OrderStatus): Boolean =
        status !in listOf(OrderStatus.Fail, OrderStatus.Cancel, OrderStatus.SubRefund)
}
