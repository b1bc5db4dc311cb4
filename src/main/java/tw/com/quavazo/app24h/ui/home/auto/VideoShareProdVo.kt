/*
 * Serializable product shown under a video: id, price as text, name, image and link.
 */
package tw.com.quavazo.app24h.ui.home.auto

import kotlinx.serialization.Serializable

@Serializable
data class VideoShareProdVo(
    val prodId: String,
    val prodPrice: String,
    val prodName: String,
    val prodImg: String,
    val prodUrl: String,
)
