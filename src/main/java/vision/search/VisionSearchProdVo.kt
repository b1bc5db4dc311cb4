package vision.search

/**
 * A product matched by vision search, with its score.
 */
data class VisionSearchProdVo(
    val productId: String,
    val productName: String,
    val score: Double,
)
