package tw.com.quavazo.app24h.ui.search

/**
 * Only normalTitle and resultType are guaranteed; the other fields may be null.
 */
data class AutoCompleteVo(
    val imageUrl: String?,
    val title: String?,
    val link: String?,
    val boldTitle: String?,
    val normalTitle: String,
    val resultType: AutoCompleteResultTypeEnum
)
