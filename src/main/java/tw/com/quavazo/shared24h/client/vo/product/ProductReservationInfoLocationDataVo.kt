/*
 * Describes one reservation location by id, area, name and address.
 */
package tw.com.quavazo.shared24h.client.vo.product

data class ProductReservationInfoLocationDataVo(
    val id: String,
    val area: String,
    val name: String,
    val address: String
)
