package tw.com.quavazo.shared24h.client.vo.product

/**
 * Which price a PriceVo shows: M the market price, P the sale price, Low the lowest price of a
 * product with a price range. [value] is the code sent on (e.g. as a search item's priceType).
 */
enum class PriceType(val value: String) {
    M("M"),
    P("P"),
    Low("Low"),
}
