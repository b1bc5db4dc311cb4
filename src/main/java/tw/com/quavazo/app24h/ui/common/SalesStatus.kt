package tw.com.quavazo.app24h.ui.common

/**
 * A product's sales state as the lists show it. The first five share their names with
 * ButtonType (SalesStatus.valueOf(buttonType.name)); NotAvailable is for products that have none.
 */
enum class SalesStatus {
    ForSale,
    SoldOut,
    OrderRefill,
    NotReady,
    PreOrder,
    NotAvailable;

    /** The name the tracking events report for this state. */
    val status: String get() = name
}
