package app.recommend.vo

/**
 * Pairs untyped suggestion and hot keyword lists with a nullable experimentId.
 */
data class HotKeywordVo(
    val suggestionKeywords: List<*>,
    val hotKeywords: List<*>,
    val experimentId: String?
)
