package app.serialization

/** One paragraph of a [ShipmentGroupResponse]: its text pieces in order. */
data class ShipmentBox(
    val items: MutableList<ShipmentItemResponse> = mutableListOf(),
)
