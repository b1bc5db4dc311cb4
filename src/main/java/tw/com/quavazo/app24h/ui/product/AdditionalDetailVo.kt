/*
 * Serializable holder of a detail text, a SpecInfoVo and a list of strings, defaulting to an empty
 * string, SpecInfoVo() and an empty list.
 */
package tw.com.quavazo.app24h.ui.product

import kotlinx.serialization.Serializable

@Serializable
data class AdditionalDetailVo(
    val detail: String = "",
    val spec: SpecInfoVo = SpecInfoVo(),
    val detailList: List<String> = emptyList()
)
