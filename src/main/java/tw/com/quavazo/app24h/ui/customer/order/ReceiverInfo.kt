/*
 * Holds a receiver's contact and delivery details; every field has a default, so ReceiverInfo() is
 * an empty value.
 */
package tw.com.quavazo.app24h.ui.customer.order

data class ReceiverInfo(
    val receiverName: String = "",
    val receiveType: DeliverType = DeliverType.Empty,
    val mobile: String = "",
    val tel: String = "",
    val postName: String = "",
    val address: String = "",
)
