package app.recommend.vo

/**
 * Unlike MinoliaWithRmnRespVo, every field here is non-null.
 */
data class MinoliaRespVo(
    val minoliaId: String,
    val minoliaList: List<*>,
    val timedOut: Boolean,
    val took: Double
)
