/*
 * Holds the product detail fields as one serializable value, and because every property has a
 * default, decoding fills any key the input lacks.
 */
package tw.com.quavazo.app24h.ui.product

import kotlinx.serialization.Serializable

/**
 * Most flags default to false and most numbers to zero, but isBigCart defaults to true, qty to 1,
 * priceType to "M" and shipType to TRANS. priceDiscount is the only nullable field and stays null
 * when absent.
 */
@Serializable
data class ProductVo(
    val headerTitle: String = "",
    val productTitle: String = "",
    val titleBrand: String = "",
    val titleBrandId: String = "",
    val pics: List<String> = listOf(),
    val popPic: String = "",
    val shipType: ShipEnum = ShipEnum.TRANS,
    val discount: Int = 0,
    val priceDiscount: String? = null,
    val marketPrice: Int = 0,
    val salePrice: Int = 0,
    val lowPrice: Int = 0,
    val primePrice: Int = 0,
    val mainPrice: Int = 0,
    val deletePrice: Int = 0,
    val priceType: String = "M",

    val periodAmount: Int = 0,
    val periodCount: Int = 0,
    val isOrderDiscount: Boolean = false,
    val isArrival24h: Boolean = false,
    val isBidding: Boolean = false,
    val isCarrier: Boolean = false,
    val isSpec: Boolean = false,
    val isSubscription: Boolean = false,
    val isPreOrder24h : Boolean = false,
    val isO2O: Boolean = false,
    val isEbook: Boolean = false,
    val isDIY: Boolean = false,
    val isBigCart: Boolean = true,
    val isETicket: Boolean = false,
    val isPickAndGo: Boolean = false,

    val qty: Int = 1,

    val preOrdDate: String = "",
    val isPreOrdDateRange: String = "",

    val isVip: Boolean = false,
    val isPick: Boolean = false,
    val isBookProd: Boolean = false,
)
