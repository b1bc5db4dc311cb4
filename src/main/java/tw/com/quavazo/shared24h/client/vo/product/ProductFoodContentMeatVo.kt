/*
 * Describes one meat entry by type and origin; ratio may be absent.
 */
package tw.com.quavazo.shared24h.client.vo.product

data class ProductFoodContentMeatVo(
    val type: String,
    val countryOrigin: String,
    val ratio: String?
)
