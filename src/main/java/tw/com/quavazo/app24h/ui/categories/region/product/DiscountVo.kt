/*
 * Serializable discount details whose defaults describe an empty entry still marked as loading.
 */
package tw.com.quavazo.app24h.ui.categories.region.product

@kotlinx.serialization.Serializable
data class DiscountVo(
    val isLoading: Boolean = true,
    val title: String = "",
    val shortTime: String = "",
    val fullTime: String = "",
    val subTitle: String = "",
    val full: String = "",
    val detail: List<String> = listOf(),
    val notices: List<String> = listOf(),
)
