/*
 * Holds a store's id, name and address as mutable strings.
 */
package tw.com.quavazo.app24h.ui.customer.account

data class CvsInfoVo(
    var storeId: String,
    var storeName: String,
    var address: String
)
