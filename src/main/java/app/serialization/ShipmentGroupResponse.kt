package app.serialization

/** A titled group of download instructions; [boxes] collects its paragraphs in order. */
data class ShipmentGroupResponse(
    val title: String,
    val boxes: MutableList<ShipmentBox>? = mutableListOf(),
)
