package tw.com.quavazo.app24h.ui.product

import kotlinx.serialization.Serializable

/**
 * One promotion line on the product page: the activity id, its kind, the text shown and the link
 * it opens. type has no default, so input must supply it.
 */
@Serializable
data class PromoVo(
    val id: String = "",
    val type: PromoEnum,
    val title: String = "",
    val url: String = "",
)
