/*
 * Holds one product's id, image URL, title, five price figures, two tags, a flag and a nullable
 * frame list as a serializable value.
 */
package tw.com.quavazo.app24h.ui.categories.region.active

import kotlinx.serialization.Serializable

/**
 * Every property has a default, so each one is optional when decoding, and input that lacks any
 * key still decodes.
 */
@Serializable
data class HotSaleProductVo(
    val id: String = "",

    val imageUrl: String = "",

    val title: String = "",

    val lowPrice: Int = 0,

    val salePrice: Int = 0,

    val marketPrice: Int = 0,

    val mainPrice: Int = 0,

    val deletePrice: Int = 0,

    val discountTag: String = "",

    val marketTag: String = "",

    val isNc17: Boolean = false,

    val frameList: MutableList<String>? = null
)
