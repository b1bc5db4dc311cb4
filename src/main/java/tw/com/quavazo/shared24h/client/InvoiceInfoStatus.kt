package tw.com.quavazo.shared24h.client

/**
 * The invoice lines an order's detail shows ([text], "{m}/{d}" filled in for GOING_TO_TO_SEND).
 * Guess: the codes (an order's InvoiceStatus, or a Payway's PayType for SHIPMENT_INV's rebuild)
 * and the texts are not in the code; both are stand-ins.
 */
enum class InvoiceInfoStatus(val code: String, val text: String) {
    EMPTY("", ""),
    SHIPMENT_INV("ShipmentInv", "發票將於商品出貨後開立"), // guessed
    SUBSCRIPTION_INVOICE("Subscription", "訂閱制發票將依每期付款開立"), // guessed
    EINVOICE_URL("EInvoiceUrl", "電子發票"), // guessed
    DEBIT_NOTE_URL("DebitNoteUrl", "折讓單"), // guessed
    GOING_TO_TO_SEND("GoingToSend", "發票預計於 {m}/{d} 開立"); // guessed

    companion object {
        /** Code -> status; an unknown code is absent. */
        val map: Map<String, InvoiceInfoStatus> = entries.associateBy { it.code }
    }
}
