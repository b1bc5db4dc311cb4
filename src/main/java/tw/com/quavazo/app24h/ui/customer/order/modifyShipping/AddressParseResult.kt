/*
 * Immutable result of splitting one address into its administrative parts and postal code, all as
 * plain strings.
 */
package tw.com.quavazo.app24h.ui.customer.order.modifyShipping

data class AddressParseResult(
    /** 縣市 */
    val county: String,
    /** 鄉鎮市區 */
    val townShip: String,
    /** 詳細地址 */
    val address: String,
    /** 郵遞區號 */
    val zipCode: String,
)
