/*
 * Serializable holder of a product's sign, region, category and store, each as an id, name and
 * URL, plus two pick flags. Every property has a default, so decoding accepts input that lacks any
 * of them.
 */
package tw.com.quavazo.app24h.ui.product

import kotlinx.serialization.Serializable

@Serializable
data class ProductLocationVo(
    val signId: String = "",
    val signName: String = "",
    val signUrl: String = "",
    val regionId: String = "",
    val regionName: String = "",
    val regionUrl: String = "",
    val categoryId: String = "",
    val categoryName: String = "",
    val categoryUrl: String = "",
    val storeId: String = "",
    val storeName: String = "",
    val storeUrl: String = "",
    val regionIsPick: Boolean = false,
    val storeIsPick: Boolean = false
)
