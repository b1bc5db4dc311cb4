package app.vo2

/** An activity (promotion) an order line takes part in. */
data class OrderActVo(
    val actDiscount: Int?,
    val actId: String,
    val actName: String,
    val actType: String,
    val actItems: List<String>?
)
