/*
 * Immutable record of one ordered product line. It holds display strings, nested child items for
 * combine, diy and O2O cases, and three flags that default to false.
 */
package tw.com.quavazo.app24h.ui.customer.order

/**
 * Quantity and price are strings, so any arithmetic needs parsing first.
 */
data class OrderDetailProd (
    val prodItemType: ProdItemType,
    val prodId: String,
    val prodName: String,
    val prodSpec: String,
    val quantity: String,
    val prodPrice: String,
    val itemPics: String,
    val downloadItems: List<Any?>,
    val prodGift: List<Any?>,
    val prodCombine: List<OrderDetailProdChild>?,
    val prodDiy: ArrayList<MutableList<OrderDetailProdChild>>,
    val prodO2O: OrderDetailProdO2OChild?,
    val eTicketUrl: String,
    val isFresh: Boolean = false,
    val isMultiBox: Boolean = false,
    val isActGift: Boolean = false
)
