package app.recommend.vo

/**
 * Same shape as MinoliaRespVo, but minoliaId, timedOut and took may be null.
 */
data class MinoliaWithRmnRespVo(
    val minoliaId: String?,
    val minoliaList: List<*>,
    val timedOut: Boolean?,
    val took: Double?
)
