/*
 * Serializable brand record of an image string and a title; absent fields take their defaults.
 */
package tw.com.quavazo.app24h.ui.categories.region.product

import kotlinx.serialization.Serializable

@Serializable
data class BrandVo(
    val img: String = "",
    val title: String = "",
)
