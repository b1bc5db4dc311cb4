/*
 * Immutable holder for one combined product's fields; flags are stored as Int, and only mergedQty
 * may be null.
 */
package tw.com.quavazo.shared24h.client.vo.product

data class ProductCombineVo(
    val seq: Int,
    val id: String,
    val name: String,
    val pic: String,
    val qty: Int,
    val isBig: Int,
    val isHuge: Int,
    val isRecyclable: Int,
    val isSpec: Int,
    val isFoodContents: Int,
    val isMedical: Int,
    val spec: List<*>,
    val mergedQty: Int?
)
