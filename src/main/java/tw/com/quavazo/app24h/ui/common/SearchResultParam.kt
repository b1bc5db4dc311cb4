/*
 * Holds one immutable snapshot of a search: the query and brand filters, spell-check corrections
 * and their products, related keywords, scope, paging and result totals. Every field has a
 * default, so SearchResultParam() stands for an idle first page with no keyword and the "全站"
 * category.
 */
package tw.com.quavazo.app24h.ui.common

import tw.com.quavazo.app24h.ui.search.PChomeSource

data class  SearchResultParam(
    val isLoading: Boolean = false,
    val searchId: String = "",
    @JvmField
    val searchKeyWord: String = "",//搜尋關鍵字
    val searchBrands: List<String> = listOf(),//品牌過濾條件

    val spellCheckKeyWordList: List<String> = listOf(),//自動修正關鍵字
    //自動修正關鍵字查詢商品Vo
    val spellCheckProductVoList: List<Any> = listOf(),
    val relatedKeywords: List<String> = listOf(),//搜尋建議
    val searchCategoryName: String ="全站",
    val searchType: SearchQueryType = SearchQueryType.Normal,//搜尋類型
    val endReached: Boolean = false,
    val isAccurate: Boolean = false,
    val totalRow: Int = 0,//查詢總數
    @JvmField
    val searchFilterScope: PChomeSource = PChomeSource.All,//搜尋範圍
    val requestUrl: String="",//call reques url

    val bookMergeInfo: BookMergeInfo = BookMergeInfo(),

    val experiment: String = "",//實驗編號
    val page: Int = 1,

)
