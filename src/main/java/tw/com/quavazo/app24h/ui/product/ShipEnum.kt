package tw.com.quavazo.app24h.ui.product

/** How a product ships: "Trans" (from the platform's warehouse) or "Consign" (by the seller). */
enum class ShipEnum {
    TRANS,
    CONSIGN,
}
