package tw.com.quavazo.shared24h.client.vo.product

/** What a product's buy button offers; ForSale and PreOrder can be bought. */
enum class ButtonType {
    ForSale,
    PreOrder,
    SoldOut,
    OrderRefill,
    NotReady,
}
