package tw.com.quavazo.shared24h.client.vo.product

/** A product's package size (VolumeData); a missing side is 0. */
data class VolumeVo(
    val length: Double = 0.0,
    val width: Double = 0.0,
    val height: Double = 0.0,
)
