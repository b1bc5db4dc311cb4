/*
 * Holds one gift item with its order seq and quantity; only pic may be null.
 */
package tw.com.quavazo.shared24h.client.vo.product

data class ProductGiftItemVo (
        val seq: Int,
        val id: String,
        val name: String,
        val spec: String,
        val group: String,
        val pic: String?,
        val qty: Int
        )
