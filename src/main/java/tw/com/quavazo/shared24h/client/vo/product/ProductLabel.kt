package tw.com.quavazo.shared24h.client.vo.product

/** A delivery/sales label of a product; each is shown as the matching DeliveryTag. */
enum class ProductLabel {
    SUBSCRIPTION,
    PREORDER,
    FRESH,
    ETICKET,
    EBOOK,
    ARRIVE24H,
    QUICK_SET,
}
