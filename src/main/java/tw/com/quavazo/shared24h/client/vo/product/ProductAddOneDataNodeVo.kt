/*
 * Describes one add-on item: sequence, spec, group, two prices, picture, quantity, warranty flag.
 */
package tw.com.quavazo.shared24h.client.vo.product

data class ProductAddOneDataNodeVo(

    val seq: Int,
    val id: String,
    val name: String,
    val spec: String,
    val group: String,
    val marketPrice: Int,
    val salePrice: Int,
    val pic: String,
    val qty: Int,
    val isWarranty: Int
)
