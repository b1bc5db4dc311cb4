/*
 * Serializable pair of title and content text, both required.
 */
package tw.com.quavazo.app24h.ui.product

import kotlinx.serialization.Serializable

@Serializable
data class ApproveVo(
    val title: String,
    val content: String
)
