/*
 * Serializable pair of fbclId and timestamp, defaulting to empty and zero.
 */
package tw.com.quavazo.app24h.ui.cart

import kotlinx.serialization.Serializable

@Serializable
data class FbclidVo (
    val fbclId: String = "",
    val timestamp: Long = 0L,
)
