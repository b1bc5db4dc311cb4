package app.serialization

/** One piece of paragraph text; [link] is "" when the piece links nowhere, [isNewLine] starts a new line. */
data class ShipmentItemResponse(
    val info: String,
    val link: String,
    val isNewLine: Boolean,
)
