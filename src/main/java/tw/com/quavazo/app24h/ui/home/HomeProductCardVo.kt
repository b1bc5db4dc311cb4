/*
 * Serializable value object for one product card. Every property has a default, so
 * kotlinx.serialization decoding accepts input that leaves out any key, and the class can be built
 * with no arguments.
 */
package tw.com.quavazo.app24h.ui.home

import kotlinx.serialization.Serializable

@Serializable
data class HomeProductCardVo(
    val id: String = "",
    val regionId: String = "",
    val storeId: String = "",
    val roadSignId: String = "",
    val categoryTitle: String = "",
    val categoryIndex: Int = 0,
    @JvmField
    val imageUrl: String = "",
    @JvmField
    val title: String = "",
    @JvmField
    val salePrice: String = "",
    @JvmField
    val price: String = "",
    @JvmField
    val link: String = "",
    val recommendId: String = "",
    val isAdProduct: Boolean = false,
    val isRmnProduct: Boolean = false,
    val is24hProduct: Boolean = false,
    val impressions: List<String> = emptyList(),
    val viewableImpressions: List<String> = emptyList(),
    val clicks: List<String> = emptyList()
) {
    /** The product id, as impression tracking and list keys name it. */
    val productId: String get() = id
}
