package tw.com.quavazo.shared24h.client

/** The products a dynamic widget's data source gives (NorteFenClient's recommendations). */
data class SearchResultVo(
    val prods: List<SearchResultProdVo>?,
)

/** One product of a [SearchResultVo]. */
data class SearchResultProdVo(
    val productId: String,
    val name: String,
)
