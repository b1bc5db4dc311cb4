package marketing2

/**
 * Field names keep their capitalised spelling so they match the descriptor's element names.
 */
@A7.g_2
data class AddMarketingCouponSessionNode(
    val Id: String,
    val ProdId: String,
    val SendAmtMode: String,
    val SendAmt: Float,
    val Sort: Float,
    val Mac: String,
    val Expire: String,
) {
    // Decoding constructor: all seven fields must have been read
    constructor(
        seen: Int,
        Id: String?,
        ProdId: String?,
        SendAmtMode: String?,
        SendAmt: Float,
        Sort: Float,
        Mac: String?,
        Expire: String?,
    ) : this(
        if (127 != (seen and 0x7f)) E7.e0_2.m(seen, 127, AddMarketingCouponSessionNodeSerializer.descriptor) else Id!!,
        ProdId!!,
        SendAmtMode!!,
        SendAmt,
        Sort,
        Mac!!,
        Expire!!,
    )

    /**
     * Float fields print in Kotlin form, such as 5.0 for five.
     */
    override fun toString(): String {
        return "AddMarketingCouponSessionNodeVo(Id=$Id, ProdId=$ProdId, SendAmtMode=$SendAmtMode, " +
                "SendAmt=$SendAmt, Sort=$Sort, Mac=$Mac, Expire=$Expire)"
    }

    companion object {
        /**
         * This returns the shared object, so every call yields the same serializer instance.
         */
        fun serializer(): A7.a_2<AddMarketingCouponSessionNode> = AddMarketingCouponSessionNodeSerializer
    }
}
