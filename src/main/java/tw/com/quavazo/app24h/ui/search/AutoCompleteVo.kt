/*
 * One autocomplete suggestion: optional image, title, link and bold text, with a required plain
 * title and a result type.
 */
package tw.com.quavazo.app24h.ui.search

data class AutoCompleteVo(
    @JvmField
    val imageUrl: String?,
    @JvmField
    val title: String?,
    @JvmField
    val link: String?,
    @JvmField
    val boldTitle: String?,
    @JvmField
    val normalTitle: String,
    @JvmField
    val resultType: AutoCompleteResultTypeEnum
)
