/*
 * Carries one search response: paged product list, query and spell-check data, tracking URLs and
 * flags.
 */
package tw.com.quavazo.shared24h.client.vo.product

/**
 * originalKeywordProds, isBookMerged and firstBookPic are var, so callers can reassign them after
 * construction; bibianHasNextPage defaults to null and isBookMerged to false.
 */
data class ProductSearchResultVo(

    val qTime: Int,
    val isMust: Int,
    val prods: List<Any>,
    val q: String?,
    val sign: String?,
    val subq: String,
    val totalPage: Int,
    val totalRows: Int,
    val keyword: String?,
    val spellCheckedKeyword: String?,
    val spellCheckedKeywordList: ArrayList<Any>,
    val spellCheckRelateProdIdList: ArrayList<Any>,
    val bibianHasNextPage: Boolean? = null,
    var originalKeywordProds: List<Any>? = null,
    val experiment: String?,
    val eventTrackingOriUrl: String,
    val eventTrackingFixUrl: String,
    val storeId: String?,
    var isBookMerged: Boolean? = false,
    var firstBookPic: String? = null,
    val isHotKeyword: Boolean
)
