package tw.com.quavazo.shared24h.client.vo.product

/**
 * Product spec data structure
 */
data class ProductSpecVo(
        val group: String,
        val id: String,
        val name: String,
        val bigPic: String?,
        val smallPic: String?,
        val preOrdDate: String,
        val qty: Int,
        val seq: Int,
        val spec: String,
        val isPreOrder24h: Int
)
