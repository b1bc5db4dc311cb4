/*
 * Links a bonus activity id to a URL under a title.
 */
package marketing2

/**
 * title has a fixed default, so only url and actId are required.
 */
data class MarketingBonusNodeVo(
    val title : String = "\u73fe\u91d1\u7a4d\u9ede\u6d3b\u52d5\u8aaa\u660e",
    val url : String,
    val actId : String,
)
