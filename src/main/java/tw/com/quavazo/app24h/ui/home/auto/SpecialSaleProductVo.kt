/*
 * Serializable product data with prices, a link, promotion text and an optional frame list. Every
 * property has a default, so any key may be missing from decoded input.
 */
package tw.com.quavazo.app24h.ui.home.auto

import kotlinx.serialization.Serializable
import tw.com.quavazo.app24h.ui.common.FrameVo

/**
 * title, salePrice, price and promotion default to an empty string but still decode to null when
 * the input holds null.
 */
@Serializable
data class SpecialSaleProductVo(
    val id: String = "",
    val imageUrl: String = "",
    val title: String? = "",
    val salePrice: String? = "",
    val priceUnit: String = "",
    val price: String? = "",
    val link: String = "",
    val promotion: String? = "",
    val discount: String? = null,
    val ongoing: Boolean = false,
    val eventPrice: Float? = null,
    val frameList: List<FrameVo>? = null,
) {
    /**
     * This constructor takes every field except ongoing and eventPrice and sets them to true and
     * null. The primary constructor's defaults are false and null.
     */
    constructor(
        id: String,
        imageUrl: String,
        title: String?,
        salePrice: String?,
        priceUnit: String,
        price: String?,
        link: String,
        promotion: String?,
        discount: String?,
        frameList: List<FrameVo>?,
    ) : this(id, imageUrl, title, salePrice, priceUnit, price, link, promotion, discount, true, null, frameList)
}
