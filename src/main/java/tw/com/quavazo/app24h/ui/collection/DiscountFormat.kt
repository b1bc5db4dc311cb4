package tw.com.quavazo.app24h.ui.collection

/**
 * Display form of a discount value from the API: trimmed, and a number loses its trailing zeros
 * ("8.50" gives "8.5", "85.0" gives "85"). Null or blank gives "", and any other text is kept as
 * it is.
 */
fun formatDiscount(value: String?): String {
    val text = value?.trim().orEmpty()
    if (text.isEmpty()) return ""
    val number = text.toBigDecimalOrNull() ?: return text
    return if (number.signum() == 0) "0" else number.stripTrailingZeros().toPlainString()
}

