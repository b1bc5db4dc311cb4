/*
 * Serializable announcement model whose SerialName fixes the serial name used for it, independent
 * of this package.
 */
package announce

import kotlinx.serialization.SerialName
import kotlinx.serialization.Serializable

@Serializable
@SerialName("tw.com.quavazo.shared24h.network.model.announce.OrderImportant")
data class OrderImportant(
    val info: List<String>,
    val isVisible: Boolean,
    val level: Int,
    val level_title: String,
    val title: String
)
