package tw.com.quavazo.app24h.ui.customer.order

/**
 * How an order is delivered; Empty when the order names no known way.
 */
enum class DeliverType {
    Empty,
    Normal,
    CVS,
    CVS_EXPRESS,
    IBOX;

    companion object {
        /** The order API's deliverType string as a DeliverType (see [DeliverTypeParser]). */
        fun parseDeliverType(type: String): DeliverType = DeliverTypeParser.parseDeliverType(type)
    }
}
