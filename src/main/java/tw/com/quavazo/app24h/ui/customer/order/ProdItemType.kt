package tw.com.quavazo.app24h.ui.customer.order

/**
 * The kind of an ordered product line, from the order API's item type (unknown kinds are Normal).
 */
enum class ProdItemType {
    Normal,
    Voucher,
    Deposit,
    Ebook,
    KKBox
}
