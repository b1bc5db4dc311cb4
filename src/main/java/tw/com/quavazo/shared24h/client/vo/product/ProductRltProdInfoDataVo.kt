/*
 * Holds an id, a name and copyWrite text for one entry.
 */
package tw.com.quavazo.shared24h.client.vo.product

data class ProductRltProdInfoDataVo(
    val id: String,
    val name: String,
    val copyWrite: String
)
