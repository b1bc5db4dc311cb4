/*
 * Holds one related product's id, name, image string and integer price.
 */
package tw.com.quavazo.shared24h.client.vo.product

data class ProductOtherDataRltProdInfoDataVo(
        val id: String,
        val name: String,
        val img: String,
        val price: Int
)
