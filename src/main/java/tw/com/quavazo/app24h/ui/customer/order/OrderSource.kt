package tw.com.quavazo.app24h.ui.customer.order

/**
 * Where an order was placed: Funnow orders open a dialog, the others the order detail page.
 */
enum class OrderSource {
    Funnow,
    Pchome,
    Uniprosperity
}
