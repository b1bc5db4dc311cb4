package tw.com.quavazo.app24h.ui.product

/** Whether the product's timer counts down to the end of its sale. */
enum class OnSaleStatus {
    NONE,
    SELLING_COUNTDOWN,
}
