/*
 * Groups an activity's header title, optional reminder, detail nodes and URLs.
 */
package marketing2

/**
 * detailNodes has no default, so callers must pass it, even as null.
 */
data class MarketingActivityDetailVo(
    val headerTitle: String?,
    val reminder: String? = null,
    val detailNodes: List<MarketingActDetailNodeVo>?,
    val registerUrl: String? = null,
    val goWebviewUrl: String? = null,
)
