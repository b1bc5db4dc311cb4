/*
 * Plain label row holding a title, optional content, and a flag for whether the content may be
 * copied.
 */
package tw.com.quavazo.app24h.ui.categories.region.active

data class LabelItemVo(
    val title: String,
    val content: String?,
    val isCopyable: Boolean
)
